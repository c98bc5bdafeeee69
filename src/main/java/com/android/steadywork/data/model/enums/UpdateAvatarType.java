/*
 * Encodes four avatar targets as codes 0 to 3, with MeAvatar as 0; getType returns the code, and
 * getEntries returns all four in declaration order as one list built at class load.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpdateAvatarType {
    MeAvatar(0),                    //我的头像设置
    OtherAvatar(1),                 //其他用户头像
    GroupAvatar(2),                 //群头像
    BusinessCardAvatar(3);          //名片头像

    private static final EnumEntries<UpdateAvatarType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    UpdateAvatarType(int type) {
        this.type = type;
    }

    public static EnumEntries<UpdateAvatarType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
