/*
 * Holds the user's profile in LiveData and a bindable sign length counter. The two fields are
 * independent of each other.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import com.android.steadywork.data.model.bean.UserInfo;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class PersonalInformationViewModel extends BaseViewModel {

    @NotNull
    private final MutableLiveData<UserInfo> userInfo;
    @NotNull
    private final IntObservableField signLength;

    @NotNull
    public final IntObservableField getSignLength() {
        return this.signLength;
    }

    @NotNull
    public final MutableLiveData<UserInfo> getUserInfo() {
        return this.userInfo;
    }

    public PersonalInformationViewModel() {
        super();
        // userInfo has no value, so getValue returns null until the first set.
        this.userInfo = new MutableLiveData<>();
        // signLength starts at 0 and is not worked out from userInfo here, so callers must update
        // it themselves.
        this.signLength = new IntObservableField(0);
    }
}
