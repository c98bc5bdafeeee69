/*
 * Keeps the current user's member type as a bindable int, the same kind of field
 * PublisherMoreViewModel uses to choose its button label.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class SubscriberManagerViewModel extends BaseViewModel {

    @NotNull
    private final IntObservableField myMemberType;

    @NotNull
    public final IntObservableField getMyMemberType() {
        return this.myMemberType;
    }

    public SubscriberManagerViewModel() {
        super();
        // Starts at 0 until a caller sets the real type.
        this.myMemberType = new IntObservableField(0);
    }
}
