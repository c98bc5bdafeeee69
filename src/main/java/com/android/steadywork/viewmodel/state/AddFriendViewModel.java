/*
 * Holds input state for adding a friend: the entered search text, an authentication message, a
 * remark, and an id held in LiveData.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class AddFriendViewModel extends BaseViewModel{

    @NotNull
    private final StringObservableField add = new StringObservableField();

    /**
     * Unlike the other three fields, this is LiveData, so lifecycle owners observe it; its value
     * stays null until something sets or posts it.
     */
    @NotNull
    private final MutableLiveData<String> steadyId = new MutableLiveData<>();

    @NotNull
    private final StringObservableField authenticationInformation = new StringObservableField();

    @NotNull
    private final StringObservableField remark = new StringObservableField();


    @NotNull
    public final StringObservableField getAdd() {
        return add;
    }

    @NotNull
    public final StringObservableField getAuthenticationInformation() {
        return authenticationInformation;
    }

    @NotNull
    public final StringObservableField getRemark() {
        return remark;
    }

    @NotNull
    public final MutableLiveData<String> getSteadyId() {
        return steadyId;
    }



}
