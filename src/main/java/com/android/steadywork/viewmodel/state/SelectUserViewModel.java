/*
 * Holds the group-name string and the include-messages flag for a user picker. Both fields are
 * final, so the same objects last as long as the view model and callers change only their values.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class SelectUserViewModel extends BaseViewModel {

    @NotNull
    private final StringObservableField createGroupName;
    @NotNull
    private final BooleanObservableField includeMessageSelected;

    @NotNull
    public final StringObservableField getCreateGroupName() {
        return this.createGroupName;
    }

    @NotNull
    public final BooleanObservableField getIncludeMessageSelected() {
        return this.includeMessageSelected;
    }

    public SelectUserViewModel() {
        super();
        this.createGroupName = new StringObservableField();
        // The flag starts false, while createGroupName gets no explicit starting value.
        this.includeMessageSelected = new BooleanObservableField(false);
    }
}
