/*
 * Holds search state for a to-do list: a searching flag and a search key, both bindable.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class TodoViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isSearching;
    @NotNull
    private final StringObservableField searchKey;

    @NotNull
    public final StringObservableField getSearchKey() {
        return this.searchKey;
    }

    @NotNull
    public final BooleanObservableField isSearching() {
        return this.isSearching;
    }

    public TodoViewModel() {
        super();
        this.isSearching = new BooleanObservableField(false);
        // Starts not searching and with an empty key, the same starting values as
        // PinMessageViewModel, so the key is never null at the start.
        this.searchKey = new StringObservableField("");
    }
}
