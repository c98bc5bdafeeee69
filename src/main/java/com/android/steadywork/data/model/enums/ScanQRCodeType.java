/*
 * Gives eight kinds of scanned code the ints 0 to 7, with None as 0; getType exposes the code, and
 * getEntries returns the constants in declaration order, built once.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanQRCodeType {
    None(0),
    Friend(1),
    Login(2),
    Group(3),
    LoginBackend(4),
    ClockInWifi(5),
    URL(6),
    SSO(7);

    private static final EnumEntries<ScanQRCodeType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ScanQRCodeType(int type) {
        this.type = type;
    }

    public static EnumEntries<ScanQRCodeType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
