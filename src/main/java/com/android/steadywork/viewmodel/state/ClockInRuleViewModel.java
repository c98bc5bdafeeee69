/*
 * Exposes one flag, isRenewApply, which starts false and is read and set through the getter of the
 * same name.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

import org.jetbrains.annotations.NotNull;

public final class ClockInRuleViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isRenewApply = new BooleanObservableField (false);

    @NotNull
    public final BooleanObservableField isRenewApply() {
        return isRenewApply;
    }
}
