/*
 * Declares the typed handle for the fragment_punch_update layout: final references to the layout's
 * views and its included title binding, plus a click proxy and a view model held as bindable
 * state. The static inflate and bind factories pass the layout id and a binding component to
 * ViewDataBinding, which builds the concrete binding and the view array; the constructor only
 * stores the views it is handed. Setting the proxy and the view model is left abstract, while the
 * getters return the stored fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PunchUpdateFragment;
import com.android.steadywork.viewmodel.state.PunchUpdateViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPunchUpdateBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group, whose visibility applies to every view it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final FastImageView ivAlertStatusOff;

    @NonNull
    public final FastImageView ivAlertStatusOn;

    @NonNull
    public final FastImageView ivPunch;

    @NonNull
    public final FastImageView ivWifi;

    @NonNull
    public final LinearLayout llPunch;

    /**
     * Binding of the included title layout, so its views are reached through this object rather
     * than as direct fields here.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvDescribe1;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final TextView tvPunchTimeOff;

    @NonNull
    public final TextView tvPunchTimeStart;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final ConstraintLayout waterView;

    /**
     * Returned by getClick; marked bindable so expressions that use it can be notified when it
     * changes.
     */
    @Bindable
    protected PunchUpdateFragment.ProxyClick mClick;

    @Bindable
    protected PunchUpdateViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches; the views
     * come from the array mapped at inflate or bind time.
     */
    public FragmentPunchUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Group group, FastImageView ivAlertStatusOff, FastImageView ivAlertStatusOn,
        FastImageView ivPunch, FastImageView ivWifi, LinearLayout llPunch,
        LayoutTitleBinding titleLayout, TextView tvDescribe, TextView tvDescribe1, TextView tvLine,
        TextView tvPunchTimeOff, TextView tvPunchTimeStart, TextView tvTitle, TextView tvTitle1,
        ConstraintLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.ivAlertStatusOff = ivAlertStatusOff;
        this.ivAlertStatusOn = ivAlertStatusOn;
        this.ivPunch = ivPunch;
        this.ivWifi = ivWifi;
        this.llPunch = llPunch;
        this.titleLayout = titleLayout;
        this.tvDescribe = tvDescribe;
        this.tvDescribe1 = tvDescribe1;
        this.tvLine = tvLine;
        this.tvPunchTimeOff = tvPunchTimeOff;
        this.tvPunchTimeStart = tvPunchTimeStart;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.waterView = waterView;
    }

    public abstract void setClick(@Nullable PunchUpdateFragment.ProxyClick Click);

    public abstract void setViewModel(@Nullable PunchUpdateViewModel ViewModel);

    @Nullable
    public PunchUpdateFragment.ProxyClick getClick() {
        return mClick;
    }

    @Nullable
    public PunchUpdateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; when attachToRoot is true, the inflated view is added to
     * root.
     */
    @NonNull
    public static FragmentPunchUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, through the default component.
     */
    @NonNull
    public static FragmentPunchUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPunchUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Both inflate paths end here with the layout id, so the binding type always matches
        // fragment_punch_update.
        return ViewDataBinding.<FragmentPunchUpdateBinding>inflateInternal(inflater, R.layout.fragment_punch_update, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPunchUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the root view's layout params are not resolved against any
        // container.
        return ViewDataBinding.<FragmentPunchUpdateBinding>inflateInternal(inflater, R.layout.fragment_punch_update, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default binding component.
     */
    public static FragmentPunchUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPunchUpdateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the binding found for the view belongs to fragment_punch_update.
        return (FragmentPunchUpdateBinding)ViewDataBinding.bind(component, view, R.layout.fragment_punch_update);
    }
}
