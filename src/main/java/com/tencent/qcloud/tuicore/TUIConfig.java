package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.im.imsdk.utils.FileUtil;

/**
 * Where the chat kit keeps its files: the download folders of one chat account, as the IM SDK lays
 * them out, and the application context that TUILogin was started with.
 */
public class TUIConfig {

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    public static String getImageBaseDir() {
        return FileUtil.getImageBaseDir();
    }

    public static String getImageDownloadDir(String groupId, String myImUserId) {
        return FileUtil.getImageDownloadDir(groupId, myImUserId);
    }

    public static String getVideoDownloadDir(String groupId, String myImUserId) {
        return FileUtil.getVideoDownloadDir(groupId, myImUserId);
    }

    public static String getFileDownloadDir(String groupId, String myImUserId) {
        return FileUtil.getFileDownloadDir(groupId, myImUserId);
    }
}
