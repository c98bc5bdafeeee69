/*
 * Encodes five download states as 0 to 4, from RES_NOTHING through two separate error states to
 * RES_DOWNLOAD_FINISH; getEntries returns them in that order, with each code equal to its index.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResDownloadStatusType {

    RES_NOTHING(0),
    RES_DOWNLOADING(1),
    RES_DOWNLOAD_ERROR(2),
    RES_UNZIP_ERROR(3),
    RES_DOWNLOAD_FINISH(4);

    private static final EnumEntries<ResDownloadStatusType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ResDownloadStatusType(int type) {
        this.type = type;
    }

    public static EnumEntries<ResDownloadStatusType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
