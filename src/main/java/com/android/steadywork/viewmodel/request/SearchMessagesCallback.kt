/*
 * Adapts the IM SDK's message search result into the Pair of total count and SearchMessageBean
 * list that an IUIKitCallback expects, the shape that SearchMessageCallback accepts.
 */
package com.android.steadywork.viewmodel.request

import android.util.Pair

import com.im.imsdk.v1.V2TIMMessageSearchResult
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBeanUtil
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchMessageBean
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchLog
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils

class SearchMessagesCallback(
    private val callBack: IUIKitCallback<android.util.Pair<Int, List<SearchMessageBean>>>,
    private val viewModel: RequestMessageViewModel
) : V2TIMValueCallback<V2TIMMessageSearchResult> {

    override fun onSuccess(messageSearchResult: V2TIMMessageSearchResult?) {
        val searchMessageBeanList =
            SearchDataBeanUtil.convertSearchResultItems2SearchMessageBeans(
                messageSearchResult?.messageSearchResultItems
            )
        // A null result gives a null count, and null items are passed to the converter.
        TUISearchUtils.callbackOnSuccess(callBack,
            Pair<Int, List<SearchMessageBean>>(messageSearchResult?.totalCount, searchMessageBeanList)
        )
    }

    override fun onError(code: Int, desc: String) {
        TUISearchLog.e(viewModel.TAG, "searchMessages code = $code, desc = $desc")
        // The view model's TAG is passed as the error module.
        TUISearchUtils.callbackOnError(callBack, viewModel.TAG, code, desc)
    }

}
