/*
 * Records where a friend was added from, pairing six sources with integer codes 0 to 5, None
 * taking 0, read through getType.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//好友来源
public enum FriendSourceType {
    None(0),
    AccountToSearch(1), //账号搜索
    ScanQRCode(2),//扫描二维码
    GroupChat(3), //群聊
    Square(4),    //广场
    ExternalContact(5)    //外部联系人
    ;

    /**
     * Built once from values() at class load; getEntries returns this same list every time.
     */
    private static final EnumEntries<FriendSourceType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    FriendSourceType(int type) {
        this.type = type;
    }

    public static EnumEntries<FriendSourceType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
