/*
 * Fetches the chat pinning settings list from the API and publishes it as a ResultState on
 * getChatTopResult.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.GetChatTopSetResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestChatTopViewModel : BaseViewModel() {

    var getChatTopResult = UnPeekLiveData<ResultState<MutableList<GetChatTopSetResp>>>()

    /**
     * 获取聊天置顶设置列表
     */
    fun getChatTop() {
        // Passing false turns the loading dialog off, and the empty string is its message.
        request(
            { apiService.getChatTop() },
            getChatTopResult,
            false,
            ""
        )
    }
}
