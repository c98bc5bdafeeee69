/*
 * Fetches the other party's details for a one-to-one voice call, and reads or reports member call
 * states for a group channel. Peer info comes from the local contact cache first. If the contact
 * is not cached, a network request runs and its outcome lands in userInfoResult. Group call states
 * go through a raw HTTP client and are pushed either to shared event LiveData or to
 * userCallStatusResult.
 */
package com.android.steadywork.viewmodel.request

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.im.imsdk.common.Api
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestTelephoneViewModel  : BaseViewModel() {

    /**
     * Filled only by the network fallback in getRemoteUser. A cached contact is delivered on
     * eventViewModel.callRemoteUser instead, so observers of this field see nothing in that case.
     */
    var userInfoResult = UnPeekLiveData<ResultState<UserInfo>>()

    //是否沟通中
    var userCallStatusResult = UnPeekLiveData<List<VoiceCallUserStatusBean>>()


    /**
     * 获取对方信息
     */
    fun getRemoteUser(imUserId: String, userId: String, myTenantId: Int): ContactUserBean? {
        /**
         * userId 用户id imUserId 用户的im用户id
         * 查询是否存在好友或则群成员。
         */
        val contactUserBean = appViewModel.getContactUserInfo(imUserId, myTenantId)
        // Cache hit: the contact is broadcast on callRemoteUser and returned, and no request is
        // made.
        if (contactUserBean != null) {
            eventViewModel.callRemoteUser.postValue(contactUserBean)
            userInfoResult.value
        } else {
            if (!TextUtils.isEmpty(userId)) { // 非好友时userId为空，暂不处理
                // With an empty userId nothing is fetched and the caller just gets null. Otherwise
                // null is returned at once and the reply arrives later in userInfoResult.
                request({ apiService.userInfo(userId, myTenantId) }, userInfoResult, false, "")
            }
        }
        return contactUserBean
    }

    /**
     * Reads the call states of a channel's members (who is still being called, who answered or
     * left) for the ringing group call screen, which shows them from groupVoiceCallStatusList.
     */
    fun getInviteStatus(myImUserId: String, groupId: String) {
        // $1 is replaced with the caller's IM id and $2 with the group id. Errors are dropped
        // silently, so the shared list simply keeps its previous value.
        HttpClientUtils.get(Api.GET_USER_CALL_STATUS_BY_CHANNEL.replace("$1", myImUserId).replace("$2", groupId),
            object : HttpClientUtils.OnRequestCallBack {
                override fun onError(errorCode: Int, errorMsg: String) {
                }

                override fun onSuccess(response: String) {
                    val result = GsonUtil.jsonToList(response, VoiceCallUserStatusBean::class.java)
                    // An empty list is still posted here, unlike in postUserCallStatus. postValue
                    // is used because it may be called from any thread.
                    if (result != null) {
                        eventViewModel.groupVoiceCallStatusList.postValue(result)
                    }
                }
            })
    }

    /**
     * Takes groupId before myImUserId, the reverse of getInviteStatus. The body carries the
     * channel name and the new status, and the reply is parsed as a list of member states.
     */
    fun postUserCallStatus(groupId:String,myImUserId:String,status:Int) {
        val params = HashMap<String, Any>()
        params["channelName"] = groupId
        params["status"] = status
        HttpClientUtils.post(Api.POST_USER_CALL_STATUS.replace("$1",myImUserId),params,object : HttpClientUtils.OnRequestCallBack{
            override fun onError(errorCode: Int, errorMsg: String) {
            }

            override fun onSuccess(response: String) {
                val result = GsonUtil.jsonToList(response, VoiceCallUserStatusBean::class.java)
                // Empty or unparsable replies are ignored, so observers keep the last non-empty
                // list.
                if(result != null && result.size > 0) {
                    userCallStatusResult.postValue(result)
                }
            }
        })
    }

}
