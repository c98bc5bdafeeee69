/*
 * Actions offered in a file preview menu: download and open, download again, forward, open in
 * another app, save locally, and save to cloud.
 */
package com.android.steadywork.data.model.bean.workspace;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum H5FilePreviewMenuType {
    DOWNLOAD_AND_OPEN, //下载并打开
    DOWNLOAD_AND_OPEN_AGAIN, //重新下载并打开
    FORWARD, //转发
    OPEN_BY_OTHER_APP, //第三方应用打开
    SAVE_LOCAL, //保存到本地
    SAVE_CLOUD; //保存到云空间

    /**
     * Built once from values(), so getEntries returns the same list in declaration order each
     * time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<H5FilePreviewMenuType> getEntries() {
        return $ENTRIES;
    }
}
