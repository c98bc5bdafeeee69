/*
 * Binds a layout whose root is itself a single TextView, so there are no children to look up. bind
 * only rejects a null view and casts it, and both inflate overloads route through bind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

public final class ItemWorkSpaceHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ItemWorkSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull View root = inflater.inflate(R.layout.item_work_space_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private ItemWorkSpaceHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemWorkSpaceHeaderBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is what stops a null view from being wrapped.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a TextView fails this cast with ClassCastException.
        return new ItemWorkSpaceHeaderBinding((TextView) rootView);
    }
}
