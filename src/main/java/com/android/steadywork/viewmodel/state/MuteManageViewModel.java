/*
 * Holds bindable state for managing mutes: a flag for muting everyone and the current user's
 * member type. Callers get the field objects themselves and read or write their values.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class MuteManageViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isMuteAll;
    @NotNull
    private final IntObservableField myMemberType;

    @NotNull
    public final IntObservableField getMyMemberType() {
        return this.myMemberType;
    }

    @NotNull
    public final BooleanObservableField isMuteAll() {
        return this.isMuteAll;
    }

    public MuteManageViewModel() {
        super();
        this.isMuteAll = new BooleanObservableField();
        // The member type starts at 0 and keeps that value until a caller sets it.
        this.myMemberType = new IntObservableField(0);
    }
}
