/*
 * Gives eight upload resource categories the codes 0 to 7, with Default as 0. Because codes match
 * ordinals, indexing getEntries by a code in that range yields its constant; for example, index 6
 * gives CloudDrive.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UploadResourceType {
    Default(0),     // 通用
    FlowInstances(1),   //  流程实例的资源
    Schedule(2),    //  日程资源
    Notice(3),      //  公告
    RegisterEnterprise(4), // 用户注册企业node1资源
    Email(5),           // 邮件
    CloudDrive(6),      // 云盘
    EnterpriseLogo(7);  // 企业 logo

    private static final EnumEntries<UploadResourceType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    UploadResourceType(int type) {
        this.type = type;
    }

    public static EnumEntries<UploadResourceType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
