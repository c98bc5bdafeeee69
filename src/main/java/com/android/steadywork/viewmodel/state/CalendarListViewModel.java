/*
 * Holds per-item expand states in an observable map keyed by integer.
 */
package com.android.steadywork.viewmodel.state;

import androidx.databinding.ObservableArrayMap;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class CalendarListViewModel extends BaseViewModel {

    /**
     * A key with no entry returns null from get, so callers must not unbox a missing state
     * straight to boolean.
     */
    @NotNull
    private final ObservableArrayMap<Integer, Boolean> expandStateMap = new ObservableArrayMap<>();

    @NotNull
    public final ObservableArrayMap<Integer, Boolean> getExpandStateMap() {
        return expandStateMap;
    }

}
