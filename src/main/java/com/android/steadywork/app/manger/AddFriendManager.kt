/*
 * Posts a greeting text into a group chat over HTTP and then creates a matching local text
 * message. sendFirstMessageToFriend builds the request from the group id and the sender's profile.
 * It posts to a path built from the sender's IM user id, and on success it parses the returned
 * message id so the local copy carries it.
 */
package com.android.steadywork.app.manger

import android.text.TextUtils
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.im.imsdk.bean.message.ExtendValueBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.MessageCenter

object AddFriendManager {
    fun sendFirstMessageToFriend(groupInfo: GroupInfoBean, myImUserId: String) {
        val map = HashMap<String, Any?>()
        map["messageType"] = 0
        map["groupId"] = groupInfo.groupId
        // Stays empty when no profile is found for the sender's tenant, so both the posted and the
        // local message then have empty text.
        var message = ""
        val bean = ExtendValueBean()
        val myUserInfo =
            appViewModel.getMyUserInfo(TenantImUserIdMapping.getTenantIdByImUserId(myImUserId))
        if (myUserInfo != null) {
            message = App.instance.getString(R.string.i_am) + " " + myUserInfo.nickName
            bean.nickName = myUserInfo.nickName
            bean.setFaceUrl(myUserInfo.avatar)
        }
        bean.platform = "1"
        map["extendValue"] = bean
        map["message"] = message
        map["messageEncrypt"] = false
        // The "$1" placeholder takes the IM user id, so "u42" gives
        // "u42/groupchatmessage/sendmsg".
        val url = "\$1/groupchatmessage/sendmsg".replace("\$1", myImUserId)
        HttpClientUtils.post(url, map, object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(response: String) {
                var messageId = 0L
                // An empty response or "0" leaves messageId at 0, so the local message gets the id
                // "0".
                if (!TextUtils.isEmpty(response) && response != "0") {
                    val messageBean =
                        GsonUtil.jsonToBean(response, MessageBean::class.java)
                    messageId = messageBean.messageId
                }

                MessageCenter.getInstance()
                    .createLocalTextMessage(groupInfo, myImUserId, message, messageId.toString())
            }

            // On failure nothing happens and no local message is created.
            override fun onError(errorCode: Int, errorMsg: String) {}
        })
    }
}
