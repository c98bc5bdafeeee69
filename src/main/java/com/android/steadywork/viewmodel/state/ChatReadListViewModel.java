/*
 * Keeps only a list of tab titles, a plain ArrayList shared by reference with no change
 * notifications.
 */
package com.android.steadywork.viewmodel.state;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class ChatReadListViewModel extends BaseViewModel {
    @NotNull
    private final List<String> tabArrays = new ArrayList<>();

    @NotNull
    public final List<String> getTabArrays() {
        return tabArrays;
    }
}
