/*
 * Holds bindable state for choosing contacts: a name for a group to create, whether messages are
 * included in the selection, and the current tenant id.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class SelectContactsViewModel extends BaseViewModel {

    @NotNull
    private final StringObservableField createGroupName;
    @NotNull
    private final BooleanObservableField includeMessageSelected;
    @NotNull
    private final IntObservableField myTenantId;

    @NotNull
    public final StringObservableField getCreateGroupName() {
        return this.createGroupName;
    }

    @NotNull
    public final BooleanObservableField getIncludeMessageSelected() {
        return this.includeMessageSelected;
    }

    @NotNull
    public final IntObservableField getMyTenantId() {
        return this.myTenantId;
    }

    public SelectContactsViewModel() {
        super();
        this.createGroupName = new StringObservableField();
        // The include-messages flag starts explicitly false.
        this.includeMessageSelected = new BooleanObservableField(false);
        // Unlike the explicit 0 used for tenant ids in other view models here, this uses the
        // no-argument constructor, so it starts at the library default until set.
        this.myTenantId = new IntObservableField();
    }
}
