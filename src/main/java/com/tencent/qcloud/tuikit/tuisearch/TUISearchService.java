package com.tencent.qcloud.tuikit.tuisearch;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * The chat search's access to the application.
 */
public class TUISearchService {

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
