/*
 * Maps a language code to a Locale: "en" gives English, any other code gives Chinese.
 */
package com.android.steadywork.app.util;

import java.util.Locale;

public class LocaleTransform {

    public static Locale getLanguage(String language){
        switch (language){
            case "en":
                return Locale.ENGLISH;
            default:
                return Locale.CHINESE;
        }
    }
}
