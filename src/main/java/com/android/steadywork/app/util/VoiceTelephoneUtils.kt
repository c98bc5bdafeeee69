/*
 * Sorts chat messages by the businessID inside a custom-content message. The message content is
 * JSON whose "customContent" field is itself a JSON string holding businessID. Both checks parse
 * it the same way and differ only in which IDs they accept.
 */
package com.android.steadywork.app.util

import android.text.TextUtils
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import org.json.JSONException
import org.json.JSONObject

/**
 * 根据自定义消息的 businessID 判断消息类型
 */
object VoiceTelephoneUtils {
    // 是否是 自定义消息的 表情信息
    fun isEmojiMessage(msg: TUIMessageBean): Boolean {
        // Any other element type returns false before the cast to CustomContentMessageBean.
        if (msg.v2TIMMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT) return false
        try {
            if (!TextUtils.isEmpty((msg as CustomContentMessageBean).content)) {
                val businessID = JSONObject(JSONObject(msg.content).getString("customContent")).getString("businessID")
                return businessID == "steady_message_emoji"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A missing key or malformed JSON is caught above and, like empty content, returns false
        // here.
        return false
    }

    // 是否是 自定义消息的 语音/视频通话信息
    fun isVoiceCallMessage(msg: TUIMessageBean): Boolean {
        if (msg.v2TIMMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT) return false
        try {
            if (!TextUtils.isEmpty((msg as CustomContentMessageBean).content)) {
                val businessID = JSONObject(JSONObject(msg.content).getString("customContent")).getString("businessID")
                // Either ID counts, so voice and video calls are not told apart here.
                return businessID == "steady_message_voicecall" || businessID == "message_videocall"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }
}
