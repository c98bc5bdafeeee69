package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Codes are sparse: they start at 2, skip 5, 8 and 9, and jump to 98 and 99. getType() never
 * equals ordinal(); for example, SystemAdmin has ordinal 9 and type 99.
 */
public enum UserType {

    Creator(2),
    /**
     * 管理员
     */
    Manager(3),
    /**
     * 员工
     */
    Employee(4),
    HRS(6),
    HRA(7),

    /**
     * DIR  显示 可荣誉设置和记件考勤设置
     */
    DIR(10),
    /**
     * 可以操作所有问题里面的功能
     * 移动端目前使用 考核和绩效考核分析 可以处理 待办  主页显示 待办
     */
    Performance(11),

    /**
     * 财务 可以操作所有问题里面的功能
     * 移动端目前使用 考核统计分析 可以查看  直接进入主页
     */
    Financial(12),
    /**
     * 系统子管理员
     */
    SystemSubAdmin(98),
    /**
     * 系统管理员
     */
    SystemAdmin(99);

    private static final EnumEntries<UserType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    UserType(int type) {
        this.type = type;
    }

    public static EnumEntries<UserType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
