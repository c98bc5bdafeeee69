/*
 * Binds eleven views of the dialog_todo_remind layout to typed fields, among them a nested
 * ConstraintLayout, a FrameLayout, a LinearLayout and a MaxHeightScrollView. inflate creates the
 * view tree and, if asked, adds it to a parent. bind then checks each id in turn and constructs
 * the binding only when all are found. Any gap ends bind with a NullPointerException carrying the
 * missing id's resource name, and a root that is not a ConstraintLayout fails at the final cast.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.scrollView.MaxHeightScrollView;

public final class DialogTodoRemindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView btnConfirm2;

    @NonNull
    public final TextView btnDetail;

    /**
     * A second ConstraintLayout nested inside the root, found by id like any other child; it is
     * distinct from rootView, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clButton2;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final MaxHeightScrollView scrollView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    /**
     * Reached only from bind, after all eleven lookups returned non-null views.
     */
    private DialogTodoRemindBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnConfirm, @NonNull TextView btnConfirm2,
            @NonNull TextView btnDetail, @NonNull ConstraintLayout clButton2,
            @NonNull FrameLayout flContent, @NonNull LinearLayout llContent,
            @NonNull MaxHeightScrollView scrollView, @NonNull TextView tvContent,
            @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewLine2) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnConfirm2 = btnConfirm2;
        this.btnDetail = btnDetail;
        this.clButton2 = clButton2;
        this.flContent = flContent;
        this.llContent = llContent;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTodoRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place getRoot() into
        // a container or dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTodoRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root. The addView
        // afterwards makes attachToParent true take effect, and a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_todo_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTodoRemindBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups follow the order below and stop at the first miss. Example: if btn_confirm,
        // btn_confirm_2 and btn_detail are present but cl_button_2 is absent, id holds
        // R.id.cl_button_2 at the break and the message names that entry. fl_content onward is
        // never searched.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_confirm_2;
            TextView btnConfirm2 = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm2 == null) {
                break missingId;
            }

            id = R.id.btn_detail;
            TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnDetail == null) {
                break missingId;
            }

            id = R.id.cl_button_2;
            ConstraintLayout clButton2 = ViewBindings.findChildViewById(rootView, id);
            if (clButton2 == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after every child was found.
            return new DialogTodoRemindBinding((ConstraintLayout) rootView, btnConfirm, btnConfirm2,
                    btnDetail, clButton2, flContent, llContent, scrollView, tvContent, tvTitle,
                    viewLine, viewLine2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
