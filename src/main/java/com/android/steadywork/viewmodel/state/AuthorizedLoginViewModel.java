/*
 * Stores three strings for an authorized-login screen: the requesting app's name, its request
 * text, and the user's name.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

/**
 * 授权登录
 */
public final class AuthorizedLoginViewModel extends BaseViewModel {


    //app名字
    @NotNull
    private final StringObservableField appName = new StringObservableField();


    //app请求信息
    @NotNull
    private final StringObservableField appRequestText = new StringObservableField();

    //用户名字
    @NotNull
    private final StringObservableField userName = new StringObservableField();

    /**
     * All three fields start with no value and are returned by reference, so callers set them
     * through the returned fields.
     */
    @NotNull
    public final StringObservableField getAppName() {
        return appName;
    }

    @NotNull
    public final StringObservableField getAppRequestText() {
        return appRequestText;
    }

    @NotNull
    public final StringObservableField getUserName() {
        return userName;
    }
}
