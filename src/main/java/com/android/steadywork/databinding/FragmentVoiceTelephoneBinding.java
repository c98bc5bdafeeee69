/*
 * Declares the view handles and the view-model slot for the voice-call screen layout, plus static
 * entry points that inflate or bind that layout. A concrete subclass maps the layout's views and
 * passes them to the constructor, which stores each one in a public final field. setViewModel is
 * left to that subclass so it can flag the change and rebind. The inflate variants without a
 * component argument fall through to the default DataBindingComponent, and every variant resolves
 * the same layout resource, fragment_voice_telephone.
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

import com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentVoiceTelephoneBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected VoiceTelephoneViewModel mViewModel;
    /**
     * Each view field is final and is filled once by the constructor from the views the subclass
     * mapped.
     */
    @NonNull
    public final FastImageView btnAnswer;
    @NonNull
    public final FastImageView btnClose;

    @NonNull
    public final FastImageView btnHangUp;
    @NonNull
    public final FastImageView btnHangUp2;
    @NonNull
    public final FastImageView btnMute;
    @NonNull
    public final FastImageView btnSpeaker;
    @NonNull
    public final ConstraintLayout cl1;
    @NonNull
    public final ConstraintLayout cl2;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final FastImageView imgHeader;
    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final LinearLayout ll3;
    @NonNull
    public final LinearLayout ll4;
    @NonNull
    public final LinearLayout ll5;

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * statusBar is typed as a plain View, so only base View operations are available on it without
     * a cast.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView tvMute;
    @NonNull
    public final TextView tvRemarks;
    @NonNull
    public final TextView tvSpeaker;
    @NonNull
    public final TextView tvTime;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass may register.
     * The view arguments must arrive in exactly this parameter order, which differs from the
     * layout's slot order.
     */
    public FragmentVoiceTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount, FastImageView btnAnswer, FastImageView btnClose, FastImageView btnHangUp, FastImageView btnHangUp2, FastImageView btnMute, FastImageView btnSpeaker, ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout clBottom, FastImageView imgHeader, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4, LinearLayout ll5, ConstraintLayout rootView, View statusBar, TextView tvMute, TextView tvRemarks, TextView tvSpeaker, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount              );
        this.btnAnswer = btnAnswer;
        this.btnClose = btnClose;
        this.btnHangUp = btnHangUp;
        this.btnHangUp2 = btnHangUp2;
        this.btnMute = btnMute;
        this.btnSpeaker = btnSpeaker;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.clBottom = clBottom;
        this.imgHeader = imgHeader;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.ll5 = ll5;
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.tvMute = tvMute;
        this.tvRemarks = tvRemarks;
        this.tvSpeaker = tvSpeaker;
        this.tvTime = tvTime;
    }
    // variable getters and setters

    @Nullable
    public VoiceTelephoneViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before the first call.
        return mViewModel;
    }

    /**
     * Abstract so the implementation can record the change in its dirty flags before rebinding.
     */
    public abstract void setViewModel(@Nullable VoiceTelephoneViewModel ViewModel);

    @NonNull
    public static FragmentVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. With
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentVoiceTelephoneBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_voice_telephone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoiceTelephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentVoiceTelephoneBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_voice_telephone, null, false, component);
    }

    public static FragmentVoiceTelephoneBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout; view must be that layout's
        // root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceTelephoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because bind is asked for this layout's id.
        return (FragmentVoiceTelephoneBinding)bind(component, view, com.android.steadywork.R.layout.fragment_voice_telephone);
    }
}
