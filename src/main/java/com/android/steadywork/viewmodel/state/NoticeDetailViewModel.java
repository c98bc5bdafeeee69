/*
 * Holds one announcement message in LiveData, so observers receive the value whenever it is set or
 * posted.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import com.tencent.qcloud.tuikit.tuichat.bean.message.AnnouncementMessageBean;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class NoticeDetailViewModel extends BaseViewModel {

    @NotNull
    private final MutableLiveData<AnnouncementMessageBean> announcementMessageBean;

    @NotNull
    public final MutableLiveData<AnnouncementMessageBean> getAnnouncementMessageBean() {
        return this.announcementMessageBean;
    }

    public NoticeDetailViewModel() {
        super();
        // Created with no value, so getValue returns null until the first set or post.
        this.announcementMessageBean = new MutableLiveData<>();
    }
}
