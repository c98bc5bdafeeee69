/*
 * Lists ten login methods with integer codes 0 to 9, Other taking 0, exposed through getType and a
 * single ENTRIES list built at class load.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginType {
    Other(0),
    Account(1),
    Phone(2),
    Email(3),
    Google(4),
    FaceBook(5),
    Twitter(6),
    AppleID(7),
    QRCode(8),
    Steady(9),
    ;

    private static final EnumEntries<LoginType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    LoginType(int type) {
        this.type = type;
    }

    public static EnumEntries<LoginType> getEntries() {
        return ENTRIES;
    }

    /**
     * Code equals ordinal() for every constant here, but only this value is fixed.
     */
    public int getType() {
        return type;
    }
}
