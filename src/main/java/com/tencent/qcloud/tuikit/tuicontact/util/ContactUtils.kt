package com.tencent.qcloud.tuikit.tuicontact.util

import android.os.Handler
import android.os.Looper
import com.im.imsdk.common.Api
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.group.GroupManager
import com.im.imsdk.gson.GsonUtil

/**
 * Contact helpers of the chat kit.
 */
object ContactUtils {

    interface OnSingleChatListener {
        /** The one-to-one chat with the contact (its group); null if the server sent none. */
        fun onSingleChatListener(bean: GroupInfoBean?)

        fun onError()
    }

    /**
     * Asks the IM server for the one-to-one chat between me and the contact (the server creates it
     * on first use) and caches its group. The listener hears on the main thread.
     */
    @JvmStatic
    fun getSingleChat(imUserId: String?, myImUserId: String?, listener: OnSingleChatListener?) {
        val main = Handler(Looper.getMainLooper())
        if (imUserId.isNullOrEmpty() || myImUserId.isNullOrEmpty()) {
            main.post { listener?.onError() }
            return
        }
        val url = Api.GET_SINGLE_CHAT.replace("\$1", myImUserId).replace("\$2", imUserId)
        HttpClientUtils.get(url, object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(result: String?) {
                val bean = try {
                    GsonUtil.jsonToBean(result, GroupInfoBean::class.java)
                } catch (e: Exception) {
                    null
                }
                bean?.groupsBean?.let { groups ->
                    try {
                        GroupManager.getInstance().insertOrReplaceGroup(groups)
                    } catch (ignored: Exception) {
                    }
                }
                main.post { listener?.onSingleChatListener(bean) }
            }

            override fun onError(errorCode: Int, error: String?) {
                main.post { listener?.onError() }
            }
        })
    }
}
