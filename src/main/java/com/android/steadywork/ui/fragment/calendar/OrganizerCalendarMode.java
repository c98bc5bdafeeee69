/*
 * Two calendar modes, General then Meeting, with getEntries exposing them as a Kotlin EnumEntries
 * list.
 */
package com.android.steadywork.ui.fragment.calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrganizerCalendarMode {
    General,
    Meeting;


    @NotNull
    public static EnumEntries<OrganizerCalendarMode> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once during class initialization, after both constants exist, so it holds them in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
