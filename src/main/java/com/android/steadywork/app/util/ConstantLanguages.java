/*
 * Language code strings, reachable as static fields or through the single INSTANCE. All are
 * two-letter codes except TRADITIONAL_CHINESE, whose suffix tells it apart from
 * SIMPLIFIED_CHINESE's plain "zh".
 */
package com.android.steadywork.app.util;

import org.jetbrains.annotations.NotNull;

public final class ConstantLanguages {
    @NotNull
    public static final String ENGLISH = "en";

    @NotNull
    public static final String FRANCE = "fr";

    @NotNull
    public static final String GERMAN = "de";

    @NotNull
    public static final String HINDI = "hi";

    @NotNull
    public static final ConstantLanguages INSTANCE = new ConstantLanguages();

    @NotNull
    public static final String ITALIAN = "it";

    @NotNull
    public static final String SIMPLIFIED_CHINESE = "zh";

    @NotNull
    public static final String TRADITIONAL_CHINESE = "zh-hant";

    private ConstantLanguages() {
    }
}
