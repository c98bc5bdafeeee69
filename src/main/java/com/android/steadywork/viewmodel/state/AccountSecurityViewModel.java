/*
 * Holds the account security screen's bindable state: the bound phone and email, a login type
 * code, whether each of three social accounts is linked, and whether a password has been set.
 * Every field is a final observable field exposed only through its getter, so views update the
 * field in place rather than replacing it.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

/**
 * 安全设置
 */
public final class AccountSecurityViewModel extends BaseViewModel {



    /**
     * Phone and email start as empty strings rather than null, so bound text shows blank until
     * real values arrive.
     */
    @NotNull
    private final StringObservableField boundPhone = new StringObservableField("");

    @NotNull
    private final StringObservableField boundEmail = new StringObservableField("");

    /**
     * Created without an initial value, unlike the other fields here.
     */
    @NotNull
    private final IntObservableField loginType = new IntObservableField();

    /**
     * The three linking flags and the password flag start false until real data sets them.
     */
    @NotNull
    private final BooleanObservableField boundTwitter = new BooleanObservableField(false);

    @NotNull
    private final BooleanObservableField boundGoogle = new BooleanObservableField(false);

    @NotNull
    private final BooleanObservableField boundFacebook = new BooleanObservableField(false);

    @NotNull
    private final BooleanObservableField isSettingsPassword = new BooleanObservableField(false);


    @NotNull
    public final StringObservableField getBoundEmail() {
        return boundEmail;
    }

    @NotNull
    public final BooleanObservableField getBoundFacebook() {
        return boundFacebook;
    }

    @NotNull
    public final BooleanObservableField getBoundGoogle() {
        return boundGoogle;
    }

    @NotNull
    public final StringObservableField getBoundPhone() {
        return boundPhone;
    }

    @NotNull
    public final BooleanObservableField getBoundTwitter() {
        return boundTwitter;
    }

    @NotNull
    public final IntObservableField getLoginType() {
        return loginType;
    }

    @NotNull
    public final BooleanObservableField isSettingsPassword() {
        return isSettingsPassword;
    }



}
