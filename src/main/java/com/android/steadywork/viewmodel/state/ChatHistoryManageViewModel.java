/*
 * Holds one UserInfo in LiveData for a chat history management screen; its value is null until
 * set, so observers should handle that first state.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import com.android.steadywork.data.model.bean.UserInfo;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class ChatHistoryManageViewModel extends BaseViewModel {

    @NotNull
    private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<UserInfo> getUserInfo() {
        return userInfo;
    }
}
