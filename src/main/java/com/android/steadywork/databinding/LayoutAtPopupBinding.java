/*
 * Binds a popup layout with a LinearLayout root and thirteen required children, among them an
 * EditText, two FastImageViews, an IndexBar1, a VerticalRecyclerView, three TextViews and an
 * AppCompatButton. Both inflate overloads inflate the layout detached and hand the root to bind,
 * which resolves every child by id in declaration order before calling the private constructor.
 * Once construction succeeds, every field is final and non-null. If a child is missing, bind
 * instead raises a NullPointerException carrying its resource name, and the later lookups are
 * skipped.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;
import com.yz.fastimage.FastImageView;

public final class LayoutAtPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final IndexBar1 contactIndexBar;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RelativeLayout flBg;

    @NonNull
    public final FastImageView ivSearch;

    @NonNull
    public final FastImageView popupClose;

    /**
     * The field is typed as ConstraintLayout under the id relativeLayout3; the declared type, not
     * the name, decides what bind casts to.
     */
    @NonNull
    public final ConstraintLayout relativeLayout3;

    @NonNull
    public final RelativeLayout rlIndexBar;

    @NonNull
    public final VerticalRecyclerView rvFriends;

    @NonNull
    public final TextView tvCancel;

    /**
     * The field is named like a TextView but typed as AppCompatButton. Because findChildViewById
     * casts generically, a view of another class under tv_finish would fail with
     * ClassCastException at the assignment in bind rather than yield null.
     */
    @NonNull
    public final AppCompatButton tvFinish;

    @NonNull
    public final TextView tvMulti;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static LayoutAtPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAtPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view. When attachToParent is true, the addView call below then
        // requires a non-null parent.
        @NonNull View root = inflater.inflate(R.layout.layout_at_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private LayoutAtPopupBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBottom,
            @NonNull IndexBar1 contactIndexBar, @NonNull EditText editText,
            @NonNull RelativeLayout flBg, @NonNull FastImageView ivSearch,
            @NonNull FastImageView popupClose, @NonNull ConstraintLayout relativeLayout3,
            @NonNull RelativeLayout rlIndexBar, @NonNull VerticalRecyclerView rvFriends,
            @NonNull TextView tvCancel, @NonNull AppCompatButton tvFinish, @NonNull TextView tvMulti,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.contactIndexBar = contactIndexBar;
        this.editText = editText;
        this.flBg = flBg;
        this.ivSearch = ivSearch;
        this.popupClose = popupClose;
        this.relativeLayout3 = relativeLayout3;
        this.rlIndexBar = rlIndexBar;
        this.rvFriends = rvFriends;
        this.tvCancel = tvCancel;
        this.tvFinish = tvFinish;
        this.tvMulti = tvMulti;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutAtPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so after any break, id holds the first missing
        // view. If rv_friends, the ninth lookup, were absent, the exception would name it and the
        // four later lookups would never run.
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.contact_indexBar;
            IndexBar1 contactIndexBar = ViewBindings.findChildViewById(rootView, id);
            if (contactIndexBar == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.fl_bg;
            RelativeLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.iv_search;
            FastImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.popup_close;
            FastImageView popupClose = ViewBindings.findChildViewById(rootView, id);
            if (popupClose == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            ConstraintLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.rl_indexBar;
            RelativeLayout rlIndexBar = ViewBindings.findChildViewById(rootView, id);
            if (rlIndexBar == null) {
                break missingId;
            }

            id = R.id.rv_friends;
            VerticalRecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
            if (rvFriends == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            AppCompatButton tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            // The resource name is tv_Multi with a capital M, so this constant must match that
            // exact spelling in the layout.
            id = R.id.tv_Multi;
            TextView tvMulti = ViewBindings.findChildViewById(rootView, id);
            if (tvMulti == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all thirteen children are found, so a
            // wrong root type surfaces as ClassCastException rather than as a missing-view error.
            return new LayoutAtPopupBinding((LinearLayout) rootView, clBottom, contactIndexBar,
                    editText, flBg, ivSearch, popupClose, relativeLayout3, rlIndexBar, rvFriends,
                    tvCancel, tvFinish, tvMulti, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message;
        // Resources throws NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
