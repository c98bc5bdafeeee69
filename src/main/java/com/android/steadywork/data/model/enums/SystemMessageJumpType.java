/*
 * Encodes four jump kinds for system messages as codes 0 to 3, with None as 0; getType returns the
 * code, and getEntries returns a list of all four built once at class load.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SystemMessageJumpType {
    None(0),           //  不需要跳转
    Unallowed(1),      //    不需要原生处理跳转但是一页面打开运营内容内容
    InternalWeb(2),    //    跳转到内部页面内容一页面类型打开
    ExternalWeb(3);     //    跳转到webView的跳转打开需要原生跳转

    private static final EnumEntries<SystemMessageJumpType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    SystemMessageJumpType(int type) {
        this.type = type;
    }

    public static EnumEntries<SystemMessageJumpType> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
