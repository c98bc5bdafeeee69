/*
 * Sends three user-setting changes to the server: language, push-notification settings and the
 * notification system mode. Each method wraps its input in a request body where one is needed. It
 * then passes the call to request with the same flag and an empty string, and the outcome goes
 * into that method's own result field.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.LanguageReq
import com.android.steadywork.data.model.bean.req.PushNotificationReq
import com.android.steadywork.data.model.bean.req.SystemStyleReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestPushNotificationViewModel : BaseViewModel() {

    /**
     * These fields are typed Any, so observers get no typed payload, only the ResultState outcome.
     */
    var changeNotificationResult = UnPeekLiveData<ResultState<Any>>()
    var changeSystemStyleResult = UnPeekLiveData<ResultState<Any>>()
    var changeLanguageResult = UnPeekLiveData<ResultState<Any>>()


    /**
     * 修改语言状态
     */
    fun changeLanguage(language: String) {
        request({ apiService.changeLanguage(LanguageReq(language)) }, changeLanguageResult, true, "")
    }

    /**
     * 推送通知
     */
    fun changeNotification(pushNotificationReq: PushNotificationReq) {
        request(
            { apiService.changeNotification(pushNotificationReq) },
            changeNotificationResult,
            true,
            ""
        )
    }


    /**
     * 修改通知的系统模式
     */
    fun changeSystemStyle(systemStyle: Int) {
        request({ apiService.changeSystemStyle(SystemStyleReq(systemStyle)) }, changeSystemStyleResult, true, "")
    }
}
