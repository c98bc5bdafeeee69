/*
 * Gives eight tab kinds the codes 0 to 7, with More as 0; each code equals the constant's ordinal,
 * and getEntries returns one list of all eight, created when the class loads.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabBarType {

    More(0),            //更多选项
    Message(1),         //消息
    Schedule(2),        //日程
    WorkTable(3),       //工作台
    AddressBook(4),     //通讯录
    Email(5),           //邮件
    CloudDrive(6),      //云盘
    Meeting(7);         //会议

    private static final EnumEntries<TabBarType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    TabBarType(int type) {
        this.type = type;
    }

    public static EnumEntries<TabBarType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }

}
