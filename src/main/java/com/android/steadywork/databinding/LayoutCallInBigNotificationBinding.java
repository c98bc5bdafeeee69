/*
 * Binds a layout with a RelativeLayout root and five required children: two ImageViews, a
 * LinearLayout and two TextViews. The root carries an id of its own, so the binding stores it
 * twice: once in the private rootView_ returned by getRoot, and once in the public rootView field.
 * bind passes the same cast object to both constructor slots. inflate delegates to bind, which
 * stops at the first missing child with a NullPointerException naming it.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class LayoutCallInBigNotificationBinding implements ViewBinding {
    // The root view itself carries the id "rootView", so it is also exposed as a public field.
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView acceptIcon;

    @NonNull
    public final LinearLayout acceptUnlock;

    @NonNull
    public final ImageView declineIcon;

    @NonNull
    public final TextView notificationContent;

    @NonNull
    public final TextView notificationTitle;

    /**
     * This is the same instance that getRoot returns; holding it here does not add a second view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public static LayoutCallInBigNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallInBigNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added by hand, so attachToParent true needs a
        // non-null parent.
        @NonNull View root = inflater.inflate(R.layout.layout_call_in_big_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    private LayoutCallInBigNotificationBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView acceptIcon, @NonNull LinearLayout acceptUnlock,
            @NonNull ImageView declineIcon, @NonNull TextView notificationContent,
            @NonNull TextView notificationTitle, @NonNull RelativeLayout rootView) {
        this.rootView_ = rootView_;
        this.acceptIcon = acceptIcon;
        this.acceptUnlock = acceptUnlock;
        this.declineIcon = declineIcon;
        this.notificationContent = notificationContent;
        this.notificationTitle = notificationTitle;
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutCallInBigNotificationBinding bind(@NonNull View rootView) {
        int id;
        // The root's own id is never looked up; the root is taken directly from the argument at
        // the end. id is overwritten before each child lookup, so it names the first child not
        // found when the block is left by break.
        missingId: {
            id = R.id.accept_icon;
            ImageView acceptIcon = ViewBindings.findChildViewById(rootView, id);
            if (acceptIcon == null) {
                break missingId;
            }

            id = R.id.acceptUnlock;
            LinearLayout acceptUnlock = ViewBindings.findChildViewById(rootView, id);
            if (acceptUnlock == null) {
                break missingId;
            }

            id = R.id.decline_icon;
            ImageView declineIcon = ViewBindings.findChildViewById(rootView, id);
            if (declineIcon == null) {
                break missingId;
            }

            id = R.id.notification_content;
            TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationContent == null) {
                break missingId;
            }

            id = R.id.notification_title;
            TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationTitle == null) {
                break missingId;
            }

            // Casting once and passing root for both rootView_ and rootView keeps the two fields
            // identical. A root that is not a RelativeLayout throws ClassCastException here, after
            // all five children have been found.
            RelativeLayout root = (RelativeLayout) rootView;
            return new LayoutCallInBigNotificationBinding(root, acceptIcon,
                    acceptUnlock, declineIcon, notificationContent, notificationTitle, root);
        }
        // This is reached only by break, with id set to the failed lookup, for example
        // R.id.decline_icon when the third child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
