/*
 * Lists selectable mail providers plus CUSTOM as plain constants without integer codes, exposed as
 * one ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailType {
    QQ_EMAIL, // qq邮箱
    TENCENT_CORP_EMAIL,// 腾讯企业邮
    GMAIL, //谷歌
    EMAIL_163, // 网易
    EMAIL_126,//网易126
    SOHU,//搜狐
    OUTLOOK,
    CUSTOM,//自定义
    ;

    /**
     * With no type field, only name() or ordinal() identifies a constant, so inserting one shifts
     * the ordinals after it.
     */
    private static final EnumEntries<EmailType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EmailType> getEntries() {
        return ENTRIES;
    }
}
