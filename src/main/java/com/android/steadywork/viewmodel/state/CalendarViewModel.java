/*
 * Keeps a list of calendar ids and two reminder flags for a calendar screen.
 */
package com.android.steadywork.viewmodel.state;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

import org.jetbrains.annotations.NotNull;

public final class CalendarViewModel extends BaseViewModel {

    /**
     * A plain ArrayList handed out by reference: callers add or remove ids directly, and no
     * observer is told.
     */
    @NotNull
    private final List<Long> calendarIds = new ArrayList<>();

    @NotNull
    private final BooleanObservableField calendarIsRemind = new BooleanObservableField();

    @NotNull
    public final List<Long> getCalendarIds() {
        return calendarIds;
    }

    @NotNull
    public final BooleanObservableField getCalendarIsRemind() {
        return calendarIsRemind;
    }

    /**
     * Separate from calendarIsRemind; both flags start with no explicit value.
     */
    @NotNull
    private final BooleanObservableField isShowCalendarRemind = new BooleanObservableField();

    @NotNull
    public final BooleanObservableField isShowCalendarRemind() {
        return isShowCalendarRemind;
    }
}
