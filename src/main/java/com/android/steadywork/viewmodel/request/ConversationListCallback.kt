/*
 * Adapts the IM SDK's conversation-list callback to a UI kit callback. A successful result is
 * converted to ConversationInfo objects and forwarded, while an error is logged under the view
 * model's TAG and then forwarded with its code and description.
 */
package com.android.steadywork.viewmodel.request

import com.im.imsdk.v1.V2TIMConversation
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuisearch.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuisearch.util.ConversationUtils
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchLog
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils

internal class ConversationListCallback(private val callBack: IUIKitCallback<List<ConversationInfo>>?, val viewModel: RequestMessageViewModel) :
    V2TIMValueCallback<List<V2TIMConversation>?> {
    override fun onSuccess(v2TIMConversations: List<V2TIMConversation>?) {
        val conversations = ConversationUtils.convertV2TIMConversationList(v2TIMConversations)
        TUISearchUtils.callbackOnSuccess(callBack, conversations)
    }

    override fun onError(code: Int, desc: String) {
        // The view model is used here only to supply its TAG, so the log entry is grouped with
        // that view model's output.
        TUISearchLog.e(viewModel.TAG, "getConversation code = $code" + ", desc = " + desc)
        TUISearchUtils.callbackOnError(callBack, code, desc)
    }
}
