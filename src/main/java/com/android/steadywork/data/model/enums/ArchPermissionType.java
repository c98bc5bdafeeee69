/*
 * Names nine archive permission settings, each carrying an integer code from 0 to 8, and exposes
 * them as a Kotlin EnumEntries list built once at class load.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//档案权限设置
public enum ArchPermissionType {
    /**
     * None holds code 0; the other eight settings run from 1 to 8 in the order they are declared.
     */
    None(0),
    ProhibitAll(1), //禁止所有人访问
    Designate(2),
    Dept(3),  //指定部门可访问
    DesignateDept(4),//允许查看部分人档案
    ProhibitContacts(5),//不允许下属查看档案
    SpecifiedDepart(6),//查看指定人员的部分信息
    AllowSearch(7),//允许被搜索
    DesignateSearch(8),//指定被搜索人员
    ;

    private static final EnumEntries<ArchPermissionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ArchPermissionType(int type) {
        this.type = type;
    }

    public static EnumEntries<ArchPermissionType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
