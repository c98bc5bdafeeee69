/*
 * Holds four bindable flags for push notification settings: notifications allowed, a separate
 * setting-level allow flag, no-disturb push, and no-disturb push for festivals and leave. The two
 * allow flags are separate fields and nothing here keeps them equal, so each must be set on its
 * own.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

import org.jetbrains.annotations.NotNull;

public final class PushNotificationViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField allowNotification;
    @NotNull
    private final BooleanObservableField settingAllowNotification;
    @NotNull
    private final BooleanObservableField isNoDisturbPush;
    @NotNull
    private final BooleanObservableField isFestivalAndLeaveNoDisturbPush;

    @NotNull
    public final BooleanObservableField getAllowNotification() {
        return this.allowNotification;
    }

    @NotNull
    public final BooleanObservableField getSettingAllowNotification() {
        return this.settingAllowNotification;
    }

    @NotNull
    public final BooleanObservableField isFestivalAndLeaveNoDisturbPush() {
        return this.isFestivalAndLeaveNoDisturbPush;
    }

    @NotNull
    public final BooleanObservableField isNoDisturbPush() {
        return this.isNoDisturbPush;
    }

    public PushNotificationViewModel() {
        super();
        // All four use the no-argument constructor, so each starts at the library default until a
        // caller writes its value.
        this.allowNotification = new BooleanObservableField();
        this.settingAllowNotification = new BooleanObservableField();
        this.isNoDisturbPush = new BooleanObservableField();
        this.isFestivalAndLeaveNoDisturbPush = new BooleanObservableField();
    }
}
