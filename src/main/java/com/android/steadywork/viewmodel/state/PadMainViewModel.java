/*
 * Remembers the id of the current navigation item as a plain int with a getter and setter.
 * Changing it notifies no observers.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class PadMainViewModel extends BaseViewModel {

    private int currentNavigationId;

    public final int getCurrentNavigationId() {
        return this.currentNavigationId;
    }

    public final void setCurrentNavigationId(int currentNavigationId) {
        this.currentNavigationId = currentNavigationId;
    }
}
