/*
 * Callback that posts the system message to the shared group-delete LiveData on success and
 * ignores errors.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.app.eventViewModel
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.v1.V2TIMCallback

class MergerImageGroupDeleteCallback(private val systemMessageBean: SystemMessageBean) : V2TIMCallback {
    override fun onSuccess() {
        // postValue lets this run off the main thread.
        eventViewModel.groupMessageDelete.postValue(systemMessageBean)
    }

    override fun onError(code: Int, desc: String?) {
    }
}
