/*
 * Holds one bindable string, the user alias. The field object is final, so only its value changes.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class SetUserAliasViewModel extends BaseViewModel {

    @NotNull
    private final StringObservableField userAlias;

    @NotNull
    public final StringObservableField getUserAlias() {
        return this.userAlias;
    }

    public SetUserAliasViewModel() {
        super();
        // Starts with no explicit value.
        this.userAlias = new StringObservableField();
    }
}
