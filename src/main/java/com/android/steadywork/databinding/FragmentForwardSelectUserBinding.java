/*
 * Declares the binding for the forward-select-user layout. Its public final fields hold the title
 * bar and empty-state include bindings, the search field and clear button, three RecyclerViews,
 * the index bar, and the confirm button with its selection controls. The inflate overloads build
 * the view tree from fragment_forward_select_user and return the binding the library pairs with
 * that layout. The bind overloads wrap a view tree that is already inflated. The binding library
 * fills the fields once, through the constructor, from views it has already looked up.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;
import com.yz.fastimage.FastImageView;

public abstract class FragmentForwardSelectUserBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnClean;
    @NonNull
    public final CommonButton btnOk;
    @NonNull
    public final IndexBar1 contactIndexBar;
    @NonNull
    public final EditText editText;
    /**
     * A nested binding for the included empty-state layout, not a plain view; its own views are
     * reached through it.
     */
    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final com.yz.fastimage.FastImageView imgSelect;
    @NonNull
    public final LinearLayout llSelectMessages;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rlEditText;
    @NonNull
    public final RelativeLayout rlIndexBar;
    @NonNull
    public final RecyclerView rlList;
    @NonNull
    public final RelativeLayout rlSelect;
    @NonNull
    public final RecyclerView rvHeader;
    @NonNull
    public final ConstraintLayout selectUser;
    /**
     * A nested binding for the included title layout, accessed the same way as emptyLayout.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvMessages;
    @NonNull
    public final LinearLayout waterView;
    /**
     * _localFieldCount is how many observable fields the concrete subclass tracks. The view
     * arguments arrive already resolved and are stored unchanged.
     */
    public FragmentForwardSelectUserBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout btnClean, CommonButton btnOk, IndexBar1 contactIndexBar,
        EditText editText, LayoutEmptySelectUserBinding emptyLayout, FastImageView imgSelect,
        LinearLayout llSelectMessages, RecyclerView recyclerView, LinearLayout rlEditText,
        RelativeLayout rlIndexBar, RecyclerView rlList, RelativeLayout rlSelect,
        RecyclerView rvHeader, ConstraintLayout selectUser, LayoutTitleBinding titleLayout,
        TextView tvMessages, LinearLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClean = btnClean;
        this.btnOk = btnOk;
        this.contactIndexBar = contactIndexBar;
        this.editText = editText;
        this.emptyLayout = emptyLayout;
        this.imgSelect = imgSelect;
        this.llSelectMessages = llSelectMessages;
        this.recyclerView = recyclerView;
        this.rlEditText = rlEditText;
        this.rlIndexBar = rlIndexBar;
        this.rlList = rlList;
        this.rlSelect = rlSelect;
        this.rvHeader = rvHeader;
        this.selectUser = selectUser;
        this.titleLayout = titleLayout;
        this.tvMessages = tvMessages;
        this.waterView = waterView;
    }

    @NonNull
    public static FragmentForwardSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, so custom binding adapters set there
        // apply to this layout.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentForwardSelectUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. The caller must attach the returned
        // root, and layout params on the XML root are not resolved against any parent.
        return ViewDataBinding.<FragmentForwardSelectUserBinding>inflateInternal(inflater, R.layout.fragment_forward_select_user, null, false, component);
    }

    @NonNull
    public static FragmentForwardSelectUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Like the single-argument form, but lets the caller give a parent for layout-param
        // resolution and choose whether the root is attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentForwardSelectUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentForwardSelectUserBinding>inflateInternal(inflater, R.layout.fragment_forward_select_user, root, attachToRoot, component);
    }


    public static FragmentForwardSelectUserBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated, using the default component. The view should
        // be the root of fragment_forward_select_user.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForwardSelectUserBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The library looks up a binding by layout id; the cast assumes it returns this layout's
        // binding type.
        return (FragmentForwardSelectUserBinding)bind(component, view, R.layout.fragment_forward_select_user);
    }
}
