/*
 * Holds the user's profile in LiveData, and observers are told each time a value is set.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import com.android.steadywork.data.model.bean.UserInfo;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class StorageManageViewModel extends BaseViewModel {

    @NotNull
    private final MutableLiveData<UserInfo> userInfo;

    @NotNull
    public final MutableLiveData<UserInfo> getUserInfo() {
        return this.userInfo;
    }

    public StorageManageViewModel() {
        super();
        // Starts with no value, so getValue returns null until the first set.
        this.userInfo = new MutableLiveData<>();
    }
}
