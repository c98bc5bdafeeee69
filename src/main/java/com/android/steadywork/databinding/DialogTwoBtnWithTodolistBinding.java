/*
 * Binds six views of the dialog_two_btn_with_todolist layout, three as TextView fields and three
 * as plain View fields, behind the ViewBinding interface. All construction goes through bind, so a
 * binding exists only when each of the six ids resolved.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogTwoBtnWithTodolistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView delTv;

    @NonNull
    public final View line0;

    @NonNull
    public final View line1;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView topTv;

    private DialogTwoBtnWithTodolistBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView delTv, @NonNull View line0,
            @NonNull View line1, @NonNull View line3, @NonNull TextView topTv) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.delTv = delTv;
        this.line0 = line0;
        this.line1 = line1;
        this.line3 = line3;
        this.topTv = topTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTwoBtnWithTodolistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTwoBtnWithTodolistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_two_btn_with_todolist, parent, false);
        // Runs after inflation, so the parent gains the root only when asked; a null parent here
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTwoBtnWithTodolistBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The six lookups run in constructor order. Example: with btn_cancel, delTv and line0
        // present and line1 missing, id ends as R.id.line1. The break skips line3 and topTv, and
        // the message names line1.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.delTv;
            // Assigning to TextView fixes the expected class, so a non-TextView view with this id
            // causes ClassCastException, not the missing-view message.
            TextView delTv = ViewBindings.findChildViewById(rootView, id);
            if (delTv == null) {
                break missingId;
            }

            id = R.id.line0;
            View line0 = ViewBindings.findChildViewById(rootView, id);
            if (line0 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            return new DialogTwoBtnWithTodolistBinding((ConstraintLayout) rootView, btnCancel, delTv,
                    line0, line1, line3, topTv);
        }
        // Only one missing id is ever reported, the first in lookup order, even if several views
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
