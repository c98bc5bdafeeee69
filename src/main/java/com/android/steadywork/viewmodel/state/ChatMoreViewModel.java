/*
 * Bundles the state of a chat details screen: the friend's contact data as LiveData, a mood image
 * string, three conversation toggles, and three visibility flags. Views read and write these
 * through getters that return the same field objects on each call.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import com.android.steadywork.data.model.bean.contact.ContactUserBean;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class ChatMoreViewModel extends BaseViewModel {

    /**
     * Null until set, so observers see no contact until data is loaded into it.
     */
    @NotNull
    private final MutableLiveData<ContactUserBean> friendInfo = new MutableLiveData<>();


    //心情
    @NotNull
    private final StringObservableField moodImg = new StringObservableField();

    //是否免打扰 ，是否星标好友，是否置顶
    @NotNull
    private final BooleanObservableField isNoDisturb = new BooleanObservableField();

    /**
     * Star and pin flags, like the do-not-disturb flag above, are created without an initial
     * value.
     */
    @NotNull
    private final BooleanObservableField isStar = new BooleanObservableField();

    @NotNull
    private final BooleanObservableField isTop = new BooleanObservableField();

    /**
     * These three visibility flags start false; showPhoneNumber and showPhoneNo are independent
     * fields, so setting one leaves the other unchanged.
     */
    @NotNull
    private final BooleanObservableField showPhoneNumber = new BooleanObservableField(false);

    @NotNull
    private final BooleanObservableField showPhoneNo = new BooleanObservableField(false);

    @NotNull
    private final BooleanObservableField showPost = new BooleanObservableField(false);



    @NotNull
    public final MutableLiveData<ContactUserBean> getFriendInfo() {
        return friendInfo;
    }

    @NotNull
    public final StringObservableField getMoodImg() {
        return moodImg;
    }

    @NotNull
    public final BooleanObservableField getShowPhoneNo() {
        return showPhoneNo;
    }

    @NotNull
    public final BooleanObservableField getShowPhoneNumber() {
        return showPhoneNumber;
    }

    @NotNull
    public final BooleanObservableField getShowPost() {
        return showPost;
    }

    @NotNull
    public final BooleanObservableField isNoDisturb() {
        return isNoDisturb;
    }

    @NotNull
    public final BooleanObservableField isStar() {
        return isStar;
    }

    @NotNull
    public final BooleanObservableField isTop() {
        return isTop;
    }

}
