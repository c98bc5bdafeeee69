/*
 * After chat history is cleared, shows a toast, broadcasts a group clear-message event carrying
 * the groupId, forces the conversation list to reload, then closes the pager 200 ms later if
 * mainHandler exists.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.R
import com.android.steadywork.app.util.ToastUtil
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.v1.V2TIMCallback
import com.tencent.qcloud.tuicore.TUICore

class GroupChatMoreDeleteChatHistoryCallback2(private val fragment: GroupChatMoreFragment) : V2TIMCallback{
    override fun onSuccess() {
        ToastUtil.showToast(fragment.getString(R.string.clear_complete))
        val map = HashMap<String, Any?>()
        map["groupId"] = fragment.groupId
        TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", map)
        BaseManager.getInstance().conversationListener?.onForceReload()
        fragment.mainHandler?.postDelayed({
            fragment.closePager()
        }, 200)
    }

    /**
     * Failures are ignored, so no toast appears and the pager stays open.
     */
    override fun onError(code: Int, message: String?) {
    }
}
