/*
 * Maps five verification-code purposes to integer codes 0 to 4, Register taking 0, and keeps them
 * in a shared ENTRIES list.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CodeType {
    Register(0), //注册
    Login(1),
    ForgetPassword(2),//忘记密码
    Authentication(3),
    BindAccount(4),  //绑定
    ;

    private static final EnumEntries<CodeType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    CodeType(int type) {
        this.type = type;
    }

    public static EnumEntries<CodeType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the code fixed in the constructor, independent of ordinal().
     */
    public int getType() {
        return type;
    }
}
