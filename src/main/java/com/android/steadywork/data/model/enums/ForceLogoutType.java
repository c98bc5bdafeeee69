/*
 * Lists reasons for a forced logout as plain constants with no integer code, exposed through one
 * shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ForceLogoutType {
    LOGIN_BY_ANOTHER,
    ACCOUNT_BANNED,//账号停用
    LOGIN_INFO_INVALID,
    COMPANY_LEAVED,
    KICK_OFFLINE,//后台踢下线
    ;

    /**
     * Only name() or ordinal() identifies these constants, so reordering them changes any stored
     * ordinal.
     */
    private static final EnumEntries<ForceLogoutType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ForceLogoutType> getEntries() {
        return ENTRIES;
    }
}
