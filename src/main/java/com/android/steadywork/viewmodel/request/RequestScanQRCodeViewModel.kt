/*
 * Sends QR-code requests to the backend: the group QR seed, resolving scanned content, resetting
 * the QR code, and confirming or cancelling a web login. Each public method runs its API call
 * through the framework's request helper, which publishes the call's ResultState to that method's
 * own UnPeekLiveData field. The UI calls a method and observes the matching field. No state is
 * shared between the calls, so they need no fixed order.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.ScanRQCodeReq
import com.android.steadywork.data.model.bean.req.WebRQLoginReq
import com.android.steadywork.data.model.bean.resp.GroupQRCodeResp
import com.android.steadywork.data.model.bean.subscription.ScanQRCodeResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * @Description: 扫描二维码ViewModel
 */
class RequestScanQRCodeViewModel : BaseViewModel() {
    /*网络二维码解析接口返回数据*/
    var scanQRCodeResult: UnPeekLiveData<ResultState<ScanQRCodeResp>> = UnPeekLiveData()
    var resetQRCodeResult: UnPeekLiveData<ResultState<String>> = UnPeekLiveData()
    var webQRLoginResult: UnPeekLiveData<ResultState<String>> = UnPeekLiveData()
    /**
     * Typed as Any, so the cancel response is accepted without a specific model.
     */
    var cancelQRLoginResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()
    var getGroupQRCodeResult: UnPeekLiveData<ResultState<GroupQRCodeResp>> = UnPeekLiveData()

    fun getGroupQRCode(groupId: String) {
        request({ apiService.generateGroupSeed(groupId) }, getGroupQRCodeResult,true, "")
    }

    /**
     * The scanned text is sent unparsed inside ScanRQCodeReq, with the tenantId passed alongside
     * it.
     */
    fun scanQRCode(content: String, tenantId: Int) {
        request({ apiService.getUserInfoByQRCode(ScanRQCodeReq(content), tenantId) }, scanQRCodeResult, true, "")
    }

    fun resetQRCode() {
        request({ apiService.resetQRCode() }, resetQRCodeResult, true, "")
    }

    fun webQRCodeLogin(clientId: String, tenantId: Int) {
        request({ apiService.webQRCodeLogin(WebRQLoginReq(clientId), tenantId) }, webQRLoginResult, true, "")
    }

    /**
     * Uses the same WebRQLoginReq(clientId) shape as webQRCodeLogin, so the clientId from the
     * scanned web login identifies the session to cancel.
     */
    fun cancelLoginByQrcode(clientId: String, tenantId: Int) {
        request({ apiService.cancelLoginByQrcode(WebRQLoginReq(clientId), tenantId) }, cancelQRLoginResult, true, "")
    }
}
