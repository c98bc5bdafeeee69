/*
 * Lists the choices of a message item's extra menu. getEntries returns a Kotlin EnumEntries view
 * that is built once from values().
 */
package com.android.steadywork.data.model.bean.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MessageMoreItemMenuType {
    DEFAULT,
    SET_STAR,
    DELETE_FRIEND;
    @NotNull
    public static EnumEntries<MessageMoreItemMenuType> getEntries() {
        return $ENTRIES;
    }
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
