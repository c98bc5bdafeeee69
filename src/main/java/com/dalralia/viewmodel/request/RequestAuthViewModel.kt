/*
 * Issues two independent network calls and reports each outcome as a ResultState in its own
 * UnPeekLiveData. getMeetingToken asks apiService for a token, and identity sends the user's
 * details to meetingApiService. Neither call depends on the other, so they can run in any order.
 */
package com.dalralia.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.dalralia.data.model.IdentityReq
import com.dalralia.network.meetingApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestAuthViewModel : BaseViewModel() {
    var identityResult = UnPeekLiveData<ResultState<String>>()
    var getMeetingTokenResult = UnPeekLiveData<ResultState<String?>>()

    fun getMeetingToken() {
        request(
            { apiService.getMeetingToken() },
            getMeetingTokenResult,
            false,
            ""
        )
    }

    fun identity(
        sub: String,
        avatar: String,
        name: String,
        appId: String,
        signature: String
    ) {
        // The five arguments go, unchanged and in this order, into one IdentityReq body.
        request(
            { meetingApiService.identity(IdentityReq(sub, avatar, name, appId, signature)) },
            identityResult,
            false,
            ""
        )
    }
}
