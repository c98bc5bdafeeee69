/*
 * Binds the views of the dialog_sing_choice layout to typed fields. Both inflate overloads lead to
 * bind, which looks up nine child views in a fixed order. It reaches the private constructor only
 * when every one is found, so each field of a built instance is non-null. The first missing view
 * ends bind with a NullPointerException naming its id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class DialogSingChoiceBinding implements ViewBinding {
    /**
     * Kept private so the root is reached only through getRoot, which returns this same
     * ConstraintLayout on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final RelativeLayout btnClose;

    @NonNull
    public final RelativeLayout btnOpen;

    @NonNull
    public final FastImageView imgClose;

    @NonNull
    public final FastImageView imgOpen;

    @NonNull
    public final View line0;

    @NonNull
    public final View line1;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller, and every argument it receives has already passed a
     * null check.
     */
    private DialogSingChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
            @NonNull RelativeLayout btnClose, @NonNull RelativeLayout btnOpen,
            @NonNull FastImageView imgClose, @NonNull FastImageView imgOpen, @NonNull View line0,
            @NonNull View line1, @NonNull View line3, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnOpen = btnOpen;
        this.imgClose = imgClose;
        this.imgOpen = imgOpen;
        this.line0 = line0;
        this.line1 = line1;
        this.line3 = line3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSingChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent, and that root is what bind needs. The parent, when given, still lets the root's
        // layout attributes be resolved before any addView below.
        View root = inflater.inflate(R.layout.dialog_sing_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingChoiceBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break from this block skips the constructor and falls through to the error path with
        // id still set to the failed lookup. Example: with btn_cancel and btnClose present but
        // btnOpen absent, id ends as R.id.btnOpen and the break fires; imgClose through tvTitle
        // are never looked up.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnClose;
            RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            RelativeLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.imgClose;
            FastImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgOpen;
            FastImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgOpen == null) {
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

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here even though all nine lookups succeeded.
            return new DialogSingChoiceBinding((ConstraintLayout) rootView, btnCancel, btnClose,
                    btnOpen, imgClose, imgOpen, line0, line1, line3, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
