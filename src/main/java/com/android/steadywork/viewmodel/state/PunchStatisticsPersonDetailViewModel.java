/*
 * Holds bindable state for a per-person punch statistics detail view: the current user's tenant
 * id, whether they are the host, and a searching flag with its search key. The fields are
 * independent of each other, and nothing here ties the search key to the searching flag.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class PunchStatisticsPersonDetailViewModel extends BaseViewModel {

    @NotNull
    private final IntObservableField myTenantId;
    @NotNull
    private final BooleanObservableField isHost;
    @NotNull
    private final BooleanObservableField isSearching;
    @NotNull
    private final StringObservableField searchKey;

    @NotNull
    public final IntObservableField getMyTenantId() {
        return this.myTenantId;
    }

    @NotNull
    public final StringObservableField getSearchKey() {
        return this.searchKey;
    }

    @NotNull
    public final BooleanObservableField isHost() {
        return this.isHost;
    }

    @NotNull
    public final BooleanObservableField isSearching() {
        return this.isSearching;
    }

    public PunchStatisticsPersonDetailViewModel() {
        super();
        // Tenant id starts at 0, host and searching start false, and the search key starts empty,
        // so every field has a set value from construction.
        this.myTenantId = new IntObservableField(0);
        this.isHost = new BooleanObservableField(false);
        this.isSearching = new BooleanObservableField(false);
        this.searchKey = new StringObservableField("");
    }
}
