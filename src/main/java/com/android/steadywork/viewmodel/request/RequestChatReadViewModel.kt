package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.chat.ReadListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestChatReadViewModel : BaseViewModel() {

    /**
     * A var: assigning a new instance here leaves observers of the old one without updates, so
     * observe after any reassignment.
     */
    var getReadListResult = UnPeekLiveData<ResultState<MutableList<ReadListBean>>>()

    fun getReadList(
        groupId: String,
        messageId: String,
        myTenantId: Int,
    ) {
        // Success and failure of the calls both arrive as a ResultState on getReadListResult: the
        // members who read the message, then those who have not.
        request(
            {
                apiService.getReadList(groupId, messageId, myTenantId).let { read ->
                    read.copy(data = (read.data.orEmpty() + apiService.getUnReadList(groupId, messageId, myTenantId).data.orEmpty()).toMutableList())
                }
            },
            getReadListResult,
            true,
            ""
        )
    }
}
