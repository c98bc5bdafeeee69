/*
 * Binds a small layout with a RelativeLayout root and two required TextViews. inflate always
 * inflates detached and routes through bind, which resolves notification_content first and then
 * notification_title. The binding is built only when both exist; otherwise bind throws a
 * NullPointerException with the missing resource name.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class LayoutCallInNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView notificationContent;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public static LayoutCallInNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallInNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of the flag; the manual addView afterwards needs
        // parent to be non-null when attachToParent is true.
        @NonNull View root = inflater.inflate(R.layout.layout_call_in_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private LayoutCallInNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView notificationContent, @NonNull TextView notificationTitle) {
        this.rootView = rootView;
        this.notificationContent = notificationContent;
        this.notificationTitle = notificationTitle;
    }

    @NonNull
    public static LayoutCallInNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Because id is overwritten before each lookup, a break leaves it on the failed one. With
        // notification_content present but notification_title absent, the message names
        // notification_title.
        missingId: {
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

            // A root of any class other than RelativeLayout fails this cast with
            // ClassCastException.
            return new LayoutCallInNotificationBinding((RelativeLayout) rootView, notificationContent, notificationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
