/*
 * Lists the two contact item kinds. Each carries a fixed integer code, 1 or 2, that getValue
 * returns. getEntries returns the constants in declaration order.
 */
package com.android.steadywork.data.model.bean.contact;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContactItemType {

   /*
        公司/部门
    */
    TYPE_COMPANY(1),

    TYPE_TAG(2);

    /**
     * Built once from values() when the class loads. getEntries hands back this same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ContactItemType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ContactItemType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
