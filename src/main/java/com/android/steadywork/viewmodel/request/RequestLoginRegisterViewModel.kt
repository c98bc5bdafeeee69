/*
 * Runs the login, account and enterprise network calls for screens, each through the library
 * request helper, which invokes one apiService call and publishes its outcome as a ResultState on
 * the matching UnPeekLiveData field. A screen observes a field and then calls the method that
 * feeds it. The methods share no state besides these fields, and none needs another to run first.
 * Most calls wrap their arguments in a request object, but the third-party login builds a
 * multipart form with an optional avatar part and one text part per field.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.CountryRespBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.TokenBean
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.config.WaterMarkBean
import com.android.steadywork.data.model.bean.contact.CompanyTagResp
import com.android.steadywork.data.model.bean.me.AccountSettingResp
import com.android.steadywork.data.model.bean.req.BoundOpenidReq
import com.android.steadywork.data.model.bean.req.CheckSmsCodeReq
import com.android.steadywork.data.model.bean.req.LoginByOauthReq
import com.android.steadywork.data.model.bean.req.LoginByPhoneCodeReq
import com.android.steadywork.data.model.bean.req.SendQrCodeReq
import com.android.steadywork.data.model.bean.req.SendSmsReq
import com.android.steadywork.data.model.bean.req.UnBoundOpenidReq
import com.android.steadywork.data.model.bean.resp.LoginQrCodeResp
import com.android.steadywork.data.model.bean.resp.LoginResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestLoginRegisterViewModel : BaseViewModel() {
    //登录的结果
    var loginResult = UnPeekLiveData<ResultState<TokenBean>>()
    //三方登录返回结果
    var loginByOauthResult = UnPeekLiveData<ResultState<TokenBean>>()
    //手机号登录的结果
    var loginByPhoneCodeResult = UnPeekLiveData<ResultState<LoginResp> >()
    //请求二维码数据
    var loginByQrCodeResult = UnPeekLiveData<ResultState<LoginQrCodeResp> >()
    //校验账号结果
    var checkAccountResult = UnPeekLiveData<ResultState<Boolean>>()
    //发送短信验证码的结果
    var sendCodeResult = UnPeekLiveData<ResultState<Boolean>>()
    //获取全部用户信息的返回结果
    var getAllMeResult = UnPeekLiveData<ResultState<MutableList<UserInfo>>>()
    //获取国家区号的返回结果
    var getCountryListResult = UnPeekLiveData<ResultState<MutableList<CountryRespBean>>>()
    //自动登录的结果
    var autoLoginResult = UnPeekLiveData<ResultState<LoginResp>>()
    //绑定的结果
    var boundOpenidResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * Fed by unBoundOpenid; the payload is typed Any because nothing in this class reads the
     * response body.
     */
    var unBoundOpenidResult = UnPeekLiveData<ResultState<Any>>()
    var accountSettingResult = UnPeekLiveData<ResultState<AccountSettingResp>>()
    //验证验证码结果
    var checkCodeResult = UnPeekLiveData<ResultState<Any>>()
    var logoutResult = UnPeekLiveData<ResultState<Any>>()
    var closeAccountResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * Fed by getEnterprise with the list of EnterpriseInfo returned by the server.
     */
    var getEnterpriseResult = UnPeekLiveData<ResultState<MutableList<EnterpriseInfo>>>()
    //标签列表结果
    var getCompanyTagResult = UnPeekLiveData<ResultState<MutableList<CompanyTagResp>>>()
    //水印信息
    var getWaterMarkResult = UnPeekLiveData<ResultState<MutableList<WaterMarkBean>>>()

    /**
     * Fed by selectEnterprise, which answers with a single UserInfo.
     */
    var selectEnterpriseResult = UnPeekLiveData<ResultState<UserInfo>>()
    var updateUserAvatarResult = UnPeekLiveData<ResultState<Any>>()
    var saveUserEnterpriseAppSettingsResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * Fed by getCancelQRLogin, not by getQRCodeInfo, which posts to loginByQrCodeResult.
     */
    var loginByQrCancelCodeResult = UnPeekLiveData<ResultState<Any>>()

    fun loginByPhoneCodeReq(areaCode: String, phoneNo: String, code: String) {
        request({ apiService.loginByPhoneCode(LoginByPhoneCodeReq(
            areaCode = areaCode,
            phoneNo = phoneNo,
            code = code
        )) }, loginByPhoneCodeResult, false, "")
    }

    /**
     * The three arguments go unchanged into a SendQrCodeReq, which is the same request type that
     * getCancelQRLogin sends.
     */
    fun getQRCodeInfo(clientId: String,qrCodeContent:String,userId:Int) {
        request({ apiService.getQrCodeInfo(SendQrCodeReq(
            clientId = clientId,
            qrCodeContent = qrCodeContent,
            userId = userId
        )) }, loginByQrCodeResult, false, "")
    }

    fun getCancelQRLogin(clientId: String,qrCodeContent:String,userId:Int) {
        request({ apiService.getCancelQRLogin(SendQrCodeReq(
            clientId = clientId,
            qrCodeContent = qrCodeContent,
            userId = userId
        )) }, loginByQrCancelCodeResult, false, "")
    }

    /**
     * 三方登录的接口
     */
    fun loginByOauth(requestBody: RequestBody?, loginByOauthReq: LoginByOauthReq) {
        // The parts are built inside the request block, so they are created only when that block
        // runs.
        request({
            // Null when no requestBody is given, and then loginByOauth receives a null avatar.
            // Otherwise the part uses the form field "avatar" with a fixed file name.
            val avatar = requestBody?.let { MultipartBody.Part.createFormData("avatar", "steady_user_header", it) }

            // Each text field becomes its own RequestBody keyed by its part name, instead of one
            // serialized object, to fit the multipart form.
            val stringRequestBodyMap: MutableMap<String, RequestBody> =
                mutableMapOf()
            stringRequestBodyMap["openId"] =
                loginByOauthReq.openId.toRequestBody("text/plain;charset=UTF-8".toMediaType())
            stringRequestBodyMap["phoneNo"] =
                loginByOauthReq.phoneNo.toRequestBody("text/plain;charset=UTF-8".toMediaType())
            stringRequestBodyMap["areaCode"] =
                loginByOauthReq.areaCode.toRequestBody("text/plain;charset=UTF-8".toMediaType())
            // loginType and registerChannel are turned into text with toString, so a loginType of
            // 2 is sent as the plain text "2".
            stringRequestBodyMap["loginType"] =
                loginByOauthReq.loginType.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())
            stringRequestBodyMap["registerChannel"] =
                loginByOauthReq.registerChannel.toString().toRequestBody("text/plain;charset=UTF-8".toMediaType())

            // The avatar part and the map of text fields are passed separately.
            apiService.loginByOauth(avatar,stringRequestBodyMap)
        }, loginByOauthResult, true, "")
    }

    /**
     * 绑定三方登录结果
     */
    fun boundOpenId(openId: String,loginType: Int) {
        // Binds a third-party openId of the given loginType, and the result goes to
        // boundOpenidResult.
        request({ apiService.boundOpenid(BoundOpenidReq(
            openId = openId,
            loginType = loginType
        )) }, boundOpenidResult, true, "")
    }

    fun unBoundOpenid(loginType: Int) {
        // Only loginType is sent, so the server picks which binding to remove from that value
        // alone.
        request({ apiService.unBoundOpenid(UnBoundOpenidReq(
            loginType = loginType
        )) }, unBoundOpenidResult, true, "")
    }

    /**
     * 自动登录
     */
    fun autoLogin() {
        request({ apiService.autoLogin() }, autoLoginResult, false, "")
    }

    /**
     * 获取所有用户的接口
     */
    fun getAllMe(isShowMsg: Boolean = false) {
        // isShowMsg defaults to false here, but it defaults to true in getAllTagList,
        // getEnterprise and selectEnterprise.
        request({ apiService.getAllMe() }, getAllMeResult, isShowMsg, "")
    }

    fun getAllTagList(isShowMsg: Boolean = true) {
        // The tag list goes to getCompanyTagResult, whose name does not follow the method name.
        request({ apiService.getAllTagList() }, getCompanyTagResult, isShowMsg, "")
    }

    fun getAccountSettings(){
        // The flag is fixed at true, and callers cannot change it.
        request({ apiService.accountsettings() }, accountSettingResult, true, "")
    }

    /**
     * 获取国家区域列表
     */
    fun getCountryList() {
        // The flag is fixed at false, as it is for autoLogin, getWaterMarkInfo and both QR calls.
        request({ apiService.getCountryList() }, getCountryListResult, false, "")
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(areaCode: String, phoneNo: String, type: Int) {
        // The result is a Boolean on sendCodeResult.
        request({ apiService.sendSmsCode(SendSmsReq(
            areaCode = areaCode,
            phoneNo = phoneNo,
            type = type
        )) }, sendCodeResult, true, "")
    }

    /**
     * 校验短信验证码
     */
    fun checkSmsCode(areaCode: String, phoneNo: String, type: Int, code: String) {
        // Posts to checkCodeResult, not to checkAccountResult.
        request({ apiService.checkSmsCode(CheckSmsCodeReq(
            areaCode = areaCode,
            phoneNo = phoneNo,
            type = type,
            code = code
        )) }, checkCodeResult, true, "")
    }

    /**
     * 清除账户的接口
     */
    fun closeAccount() {
        // closeAccount and logout both take no arguments and post an untyped result, so observers
        // can only tell success from failure.
        request({ apiService.closeAccount() }, closeAccountResult, true, "")
    }

    fun logout() {
        request({ apiService.logout() }, logoutResult, true, "")
    }

    fun getEnterprise(isShowMsg: Boolean = true) {
        request({ apiService.getEnterprise() }, getEnterpriseResult, isShowMsg, "")
    }

    fun selectEnterprise(tenantId: Int, isShowMsg: Boolean = true) {
        // tenantId is passed straight to apiService as a bare argument rather than wrapped in a
        // request object.
        request({ apiService.selectEnterprise(tenantId) }, selectEnterpriseResult, isShowMsg, "")
    }

    fun getWaterMarkInfo() {
        // Takes no arguments, and the watermark list is posted to getWaterMarkResult.
        request({
            apiService.getWaterMarkInfo()
        }, getWaterMarkResult, false, "")
    }

}
