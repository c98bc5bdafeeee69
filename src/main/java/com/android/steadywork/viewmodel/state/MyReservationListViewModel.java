/*
 * Keeps a list of calendar ids as screen state. The getter returns the list object itself, so
 * callers change it in place.
 */
package com.android.steadywork.viewmodel.state;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class MyReservationListViewModel extends BaseViewModel {

    @NotNull
    private final List<Long> calendarIds;

    @NotNull
    public final List<Long> getCalendarIds() {
        return this.calendarIds;
    }

    public MyReservationListViewModel() {
        super();
        // The list starts empty and can be changed.
        this.calendarIds = new ArrayList<>();
    }
}
