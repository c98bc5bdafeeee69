/*
 * Holds a filter type as a state flow starting at 0; only updateFilterType writes it, while
 * readers get a read-only view.
 */
package com.android.steadywork.viewmodel.state;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class CollectMessageViewModel extends BaseViewModel {

    @NotNull
    private final MutableStateFlow<Integer> _filterType = StateFlowKt.MutableStateFlow(0);

    @NotNull
    private final StateFlow<Integer> filterType = FlowKt.asStateFlow(_filterType);

    @NotNull
    public final StateFlow<Integer> getFilterType() {
        return filterType;
    }

    /**
     * Writes only when the value differs: from 0, updateFilterType(0) changes nothing, while
     * updateFilterType(2) makes collectors receive 2.
     */
    public final void updateFilterType(int type) {
        if(_filterType.getValue() != type){
            _filterType.setValue(type);
        }
    }
}
