/*
 * Holds bindable values for settings: a version label, a customer string and a network switch
 * flag. The version and the network switch are read once at construction from AppUtil and
 * CacheUtil. Later changes to either source do not show up unless the fields are set again.
 */
package com.android.steadywork.viewmodel.state;

import com.android.steadywork.app.util.AppUtil;
import com.android.steadywork.app.util.CacheUtil;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class SettingViewModel extends BaseViewModel {

    @NotNull
    private final StringObservableField version;
    @NotNull
    private final StringObservableField customer;
    @NotNull
    private final BooleanObservableField isNetworkSwitch;

    @NotNull
    public final StringObservableField getCustomer() {
        return this.customer;
    }

    @NotNull
    public final StringObservableField getVersion() {
        return this.version;
    }

    @NotNull
    public final BooleanObservableField isNetworkSwitch() {
        return this.isNetworkSwitch;
    }

    public SettingViewModel() {
        super();
        // The label is a space, a V, then the version name. For example, a name of 2.0 gives "
        // V2.0".
        this.version = new StringObservableField(" V" + AppUtil.INSTANCE.getAppVersionName());
        this.customer = new StringObservableField();
        // The flag's starting value comes from CacheUtil at construction; writing the field later
        // does not write back to the cache here.
        this.isNetworkSwitch = new BooleanObservableField(CacheUtil.INSTANCE.isNetworkSwitch());
    }
}
