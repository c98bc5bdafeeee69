/*
 * Holds typed references to the push-notification layout's views, a nested title binding and a
 * bindable view model. The static inflate and bind methods all reach ViewDataBinding with
 * R.layout.fragment_push_notification, using the default binding component unless one is passed.
 * Subclasses pass the found views to the constructor and must implement setViewModel, which is
 * where mViewModel is meant to be stored.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.viewmodel.state.PushNotificationViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Its fields are final, so the view references are fixed once the constructor has stored them.
 */
public abstract class FragmentPushNotificationBinding extends ViewDataBinding {

    @NonNull
    public final BaseView2 allowNotification;

    @NonNull
    public final BaseView2 contentNotification;

    @NonNull
    public final ConstraintLayout doNotDisturbDate;

    @NonNull
    public final FastImageView doNotDisturbDateImg;

    @NonNull
    public final TextView doNotDisturbDateText;

    @NonNull
    public final TextView doNotDisturbDateTitle;

    @NonNull
    public final ConstraintLayout doNotDisturbHolidays;

    @NonNull
    public final LinearLayout doNotDisturbLiner;

    @NonNull
    public final BaseView2 noDisturbPush;

    @NonNull
    public final BaseView2 pcLoginToPhoneSettingBtn;

    @NonNull
    public final View pointOne;

    @NonNull
    public final View pointThree;

    @NonNull
    public final View pointTwo;

    @NonNull
    public final TextView tipsText;

    /**
     * A separate binding for the included title layout, reached through this field rather than as
     * plain views.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    @NonNull
    public final ConstraintLayout viewPeriod;

    @NonNull
    public final FastImageView viewPeriodImg;

    @NonNull
    public final TextView viewPeriodText;

    @NonNull
    public final TextView viewPeriodTitle;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it, and it is null until a view
     * model is set.
     */
    @Bindable
    protected PushNotificationViewModel mViewModel;

    public FragmentPushNotificationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BaseView2 allowNotification, BaseView2 contentNotification,
        ConstraintLayout doNotDisturbDate, FastImageView doNotDisturbDateImg,
        TextView doNotDisturbDateText, TextView doNotDisturbDateTitle,
        ConstraintLayout doNotDisturbHolidays, LinearLayout doNotDisturbLiner,
        BaseView2 noDisturbPush, BaseView2 pcLoginToPhoneSettingBtn, View pointOne, View pointThree,
        View pointTwo, TextView tipsText, LayoutTitleBinding titleLayout,
        ConstraintLayout viewPeriod, FastImageView viewPeriodImg, TextView viewPeriodText,
        TextView viewPeriodTitle) {
        // _localFieldCount tells the base class how many observable slots the subclass uses for
        // its registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.allowNotification = allowNotification;
        this.contentNotification = contentNotification;
        this.doNotDisturbDate = doNotDisturbDate;
        this.doNotDisturbDateImg = doNotDisturbDateImg;
        this.doNotDisturbDateText = doNotDisturbDateText;
        this.doNotDisturbDateTitle = doNotDisturbDateTitle;
        this.doNotDisturbHolidays = doNotDisturbHolidays;
        this.doNotDisturbLiner = doNotDisturbLiner;
        this.noDisturbPush = noDisturbPush;
        this.pcLoginToPhoneSettingBtn = pcLoginToPhoneSettingBtn;
        this.pointOne = pointOne;
        this.pointThree = pointThree;
        this.pointTwo = pointTwo;
        this.tipsText = tipsText;
        this.titleLayout = titleLayout;
        this.viewPeriod = viewPeriod;
        this.viewPeriodImg = viewPeriodImg;
        this.viewPeriodText = viewPeriodText;
        this.viewPeriodTitle = viewPeriodTitle;
    }

    public abstract void setViewModel(@Nullable PushNotificationViewModel viewModel);

    @Nullable
    public PushNotificationViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static FragmentPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout and returns the binding built for it, cast to this
        // type.
        return ViewDataBinding.<FragmentPushNotificationBinding>inflateInternal(inflater, R.layout.fragment_push_notification, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attach, so the layout parameters of the root are not
        // resolved against any container.
        return ViewDataBinding.<FragmentPushNotificationBinding>inflateInternal(inflater, R.layout.fragment_push_notification, null, false, component);
    }

    public static FragmentPushNotificationBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPushNotificationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds the view against the layout id; the cast fails if that id produces a binding of
        // another type.
        return (FragmentPushNotificationBinding)bind(component, view, R.layout.fragment_push_notification);
    }
}
