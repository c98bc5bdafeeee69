/*
 * Holds the in-progress and finished download lists, plus a Boolean EventLiveData for signalling
 * download count changes.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * Description:下载管理 ViewModel
 */
class CloudDownloadManagerViewModel : BaseViewModel() {
    var downloadingList = mutableListOf<CloudDownloadBean>()
    var downloadFinishList = mutableListOf<CloudDownloadBean>()
    var downloadCountChanged = EventLiveData<Boolean>()
}
