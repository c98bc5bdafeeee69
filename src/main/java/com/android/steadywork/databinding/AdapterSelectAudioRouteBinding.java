/*
 * Gives typed access to the status image and name text of the adapter_select_audio_route layout,
 * along with static factories. The inflate overloads build new views through inflateInternal with
 * that layout id. The bind overloads wrap a view that already exists. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones that do the
 * work.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterSelectAudioRouteBinding extends ViewDataBinding {
    /**
     * Both fields are final and set only in the constructor, so one binding always refers to the
     * same two views.
     */
    @NonNull
    public final FastImageView ivStatus;
    @NonNull
    public final TextView tvName;
    /**
     * The subclass must pass the views in this order: the image first, then the text.
     */
    public AdapterSelectAudioRouteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView ivStatus
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.tvName = tvName;
    }
    @NonNull
    public static AdapterSelectAudioRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as false while giving root lets the parent's layout parameters
        // apply without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSelectAudioRouteBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout parameters of the root view are not resolved against any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterSelectAudioRouteBinding bind(@NonNull View view) {
        // Use this on an item view that is already inflated rather than inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSelectAudioRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectAudioRouteBinding>inflateInternal(inflater, R.layout.adapter_select_audio_route, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AdapterSelectAudioRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectAudioRouteBinding>inflateInternal(inflater, R.layout.adapter_select_audio_route, null, false, component);
    }
    @Deprecated
    public static AdapterSelectAudioRouteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the superclass result to this binding type.
        return (AdapterSelectAudioRouteBinding)bind(component, view, R.layout.adapter_select_audio_route);
    }
}
