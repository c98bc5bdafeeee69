/*
 * Holds one bindable flag, isSendBtn, which starts false. Callers read and flip it through the
 * returned field object.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

import org.jetbrains.annotations.NotNull;

public final class SwitchBtnViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isSendBtn;

    @NotNull
    public final BooleanObservableField isSendBtn() {
        return this.isSendBtn;
    }

    public SwitchBtnViewModel() {
        super();
        this.isSendBtn = new BooleanObservableField(false);
    }
}
