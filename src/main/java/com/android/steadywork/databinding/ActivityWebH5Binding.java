/*
 * Declares typed references to the views of the activity_web_h5 layout: the title bar parts, a web
 * view, a loading indicator, and an edit menu made of frames, each holding an icon. A subclass
 * supplies every view through the constructor. The static inflate and bind methods build or find
 * the binding through ViewDataBinding, using DataBindingUtil's default component when none is
 * given. No bindable variable is declared, so the binding only provides view access.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ActivityWebH5Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clEditMenu;
    @NonNull
    public final FrameLayout flMenuBold;
    @NonNull
    public final FrameLayout flMenuFile;
    @NonNull
    public final FrameLayout flMenuImage;
    @NonNull
    public final FrameLayout flMenuKeyboard;
    @NonNull
    public final FrameLayout flMenuList;
    @NonNull
    public final FrameLayout flMenuTop;
    @NonNull
    public final FastImageView imgClose;
    @NonNull
    public final FastImageView ivMenuBold;
    @NonNull
    public final FastImageView ivMenuFile;
    @NonNull
    public final FastImageView ivMenuImage;
    @NonNull
    public final FastImageView ivMenuKeyboard;
    @NonNull
    public final FastImageView ivMenuList;
    @NonNull
    public final FastImageView ivMenuTop;
    @NonNull
    public final FastImageView leftIcon;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final FastImageView rightArrow;
    @NonNull
    public final LinearLayout rightBtn;
    @NonNull
    public final FastImageView rightIcon;
    @NonNull
    public final FastImageView rightIcon2;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final WebView webView;
    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0 because this layout has
     * no bindable data.
     */
    public ActivityWebH5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clEditMenu, android.widget.FrameLayout flMenuBold
        , android.widget.FrameLayout flMenuFile, android.widget.FrameLayout flMenuImage
        , android.widget.FrameLayout flMenuKeyboard, android.widget.FrameLayout flMenuList
        , android.widget.FrameLayout flMenuTop, com.yz.fastimage.FastImageView imgClose
        , com.yz.fastimage.FastImageView ivMenuBold, com.yz.fastimage.FastImageView ivMenuFile
        , com.yz.fastimage.FastImageView ivMenuImage, com.yz.fastimage.FastImageView ivMenuKeyboard
        , com.yz.fastimage.FastImageView ivMenuList, com.yz.fastimage.FastImageView ivMenuTop
        , com.yz.fastimage.FastImageView leftIcon, android.widget.ProgressBar loadingView
        , com.yz.fastimage.FastImageView rightArrow, android.widget.LinearLayout rightBtn
        , com.yz.fastimage.FastImageView rightIcon, com.yz.fastimage.FastImageView rightIcon2
        , android.widget.TextView rightText, android.widget.RelativeLayout rlRoot
        , android.view.View statusBar, android.widget.TextView subTitle, android.widget.TextView title
        , android.widget.RelativeLayout titleLayout, android.webkit.WebView webView
    ) {
        // The parent must be built first because it records the root and field count. Each field
        // is then assigned exactly once, since all of them are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.clEditMenu = clEditMenu;
        this.flMenuBold = flMenuBold;
        this.flMenuFile = flMenuFile;
        this.flMenuImage = flMenuImage;
        this.flMenuKeyboard = flMenuKeyboard;
        this.flMenuList = flMenuList;
        this.flMenuTop = flMenuTop;
        this.imgClose = imgClose;
        this.ivMenuBold = ivMenuBold;
        this.ivMenuFile = ivMenuFile;
        this.ivMenuImage = ivMenuImage;
        this.ivMenuKeyboard = ivMenuKeyboard;
        this.ivMenuList = ivMenuList;
        this.ivMenuTop = ivMenuTop;
        this.leftIcon = leftIcon;
        this.loadingView = loadingView;
        this.rightArrow = rightArrow;
        this.rightBtn = rightBtn;
        this.rightIcon = rightIcon;
        this.rightIcon2 = rightIcon2;
        this.rightText = rightText;
        this.rlRoot = rlRoot;
        this.statusBar = statusBar;
        this.subTitle = subTitle;
        this.title = title;
        this.titleLayout = titleLayout;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_web_h5 and returns its binding. When attachToRoot is
        // true, the view is added to root.
        return ViewDataBinding.<ActivityWebH5Binding>inflateInternal(inflater, R.layout.activity_web_h5, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the view is not attached and LayoutInflater derives no
        // layout params from a parent.
        return ViewDataBinding.<ActivityWebH5Binding>inflateInternal(inflater, R.layout.activity_web_h5, null, false, component);
    }

    public static ActivityWebH5Binding bind(@NonNull View view) {
        // Binds a view that is already inflated, rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebH5Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding to build for the given view; the result is
        // narrowed to this type.
        return (ActivityWebH5Binding)bind(component, view, R.layout.activity_web_h5);
    }
}
