/*
 * Holds one bindable flag for whether image messages merge automatically, which callers read and
 * write through the returned field.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

import org.jetbrains.annotations.NotNull;

public final class SettingMessageViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isImageMessageAutoMerge;

    @NotNull
    public final BooleanObservableField isImageMessageAutoMerge() {
        return this.isImageMessageAutoMerge;
    }

    public SettingMessageViewModel() {
        super();
        // Starts at the library default; no stored setting is read here.
        this.isImageMessageAutoMerge = new BooleanObservableField();
    }
}
