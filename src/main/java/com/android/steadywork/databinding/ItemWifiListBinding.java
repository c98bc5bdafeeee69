/*
 * Wraps an inflated list-item layout whose ConstraintLayout root holds one FastImageView and two
 * TextViews, and exposes them as final fields. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and only then calls the private constructor, so an instance
 * holds all three views or is not built. A missing child makes bind throw a NullPointerException
 * naming the first absent id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class ItemWifiListBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.yz.fastimage.FastImageView ivSelect;

    @NonNull
    public final android.widget.TextView tvSubtitle;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here. The view is then added by hand, which needs a non-null parent whenever
        // attachToParent is true.
        @NonNull View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemWifiListBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.yz.fastimage.FastImageView ivSelect,
            @NonNull android.widget.TextView tvSubtitle,
            @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemWifiListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it names the first view not found.
        // For example, if tvSubtitle is absent, id is R.id.tvSubtitle when the block exits.
        missingId: {
            id = R.id.ivSelect;
            com.yz.fastimage.FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            android.widget.TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root class throws
            // ClassCastException here.
            return new ItemWifiListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivSelect, tvSubtitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
