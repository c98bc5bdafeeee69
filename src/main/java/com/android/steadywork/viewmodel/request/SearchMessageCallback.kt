/*
 * Turns one page of message search results into display rows for a search list, filtering and
 * labelling each message by its elements and the search keyword. onSuccess receives a Pair of a
 * total count and a SearchMessageBean list, reads messageInfoList from the first bean only, and
 * appends SearchDataBean rows to viewModel.searchDataBeanList, a list it shares with
 * RequestMessageViewModel. A fresh search clears that list first, while a paged load appends to
 * the rows already there. Every success path and the error path end by handing the shared list, or
 * the error, to the wrapped IUIKitCallback through TUISearchUtils.
 */
package com.android.steadywork.viewmodel.request

import android.text.TextUtils
import android.util.Pair

import com.android.steadywork.R
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.RichTextElement
import com.im.imsdk.message.ShareEmailElement
import com.im.imsdk.message.ShareNoticeElement
import com.im.imsdk.message.TextAtElement
import com.im.imsdk.message.TextElement
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchMessageBean
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchLog
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils

import me.hgj.jetpackmvvm.base.appContext

/**
 * isGetByPage chooses between appending to and replacing the shared list. From keywordList only
 * the first entry is used, as the match key. messageTypeList sets text mode by whether it holds 0.
 * Either list may be null.
 */
class SearchMessageCallback(
    private val isGetByPage: Boolean,
    private val viewModel: RequestMessageViewModel,
    private val callback: IUIKitCallback<List<SearchDataBean>>,
    private val keywordList: List<String>?,
    private val messageTypeList: List<Int>?
) : IUIKitCallback<Pair<Int, List<SearchMessageBean>>> {
    /**
     * Rows are built in message order, and a multi-element message can add one row, several rows
     * or none, depending on the branch chosen below. A null pair is treated as an empty list.
     */
    override fun onSuccess(searchMessageBeanPair: Pair<Int, List<SearchMessageBean>>?) {
        val searchMessageBeanList: List<SearchMessageBean> = searchMessageBeanPair?.second ?: ArrayList()
        val totalCount: Int? = searchMessageBeanPair?.first
        if (!isGetByPage) {
            // Clearing happens before any early return, so a fresh search with no hits reports an
            // empty list rather than the previous results.
            viewModel.searchDataBeanList.clear()
        }
        if (searchMessageBeanList.isEmpty()) {
            TUISearchLog.i(
                viewModel.TAG, "searchMessages searchMessageBeanList is empty"
            )
            // On a paged load this sends the rows from earlier pages again, unchanged.
            TUISearchUtils.callbackOnSuccess(callback, viewModel.searchDataBeanList)
            return
        }
        // Only the first bean is read, and any further beans in the list are ignored.
        val searchMessageBean: SearchMessageBean? = searchMessageBeanList[0]
        val messageInfoList: List<MessageInfo>? = searchMessageBean?.messageInfoList
        // A bean with no messages reports the list at once: empty for a fresh search, the earlier
        // rows for a paged load.
        if (messageInfoList == null || messageInfoList.isEmpty()) {
            TUISearchUtils.callbackOnSuccess(callback, viewModel.searchDataBeanList)
            return
        }
        if (messageInfoList != null && messageInfoList.isNotEmpty()) {
            // The key is the first keyword in lowercase, and every check below lowercases the
            // candidate text too, so matching ignores case. For example, the keyword "Report"
            // becomes "report" and matches a file named "Q1_REPORT.pdf". With no keyword the key
            // stays empty, which selects the no-key branches.
            var key = ""
            if (keywordList != null) {
                val keyword: String? = keywordList[0]
                if (keyword != null) {
                    key = keyword.lowercase()
                }
            }
            // Each message starts one SearchDataBean. Each branch then adds that bean, adds
            // separate file rows in its place, or skips the message with continue.
            for (messageInfo in messageInfoList) {
                val searchDataBean = SearchDataBean()
                // The title takes the first non-empty value among friend remark, name card and
                // nickname, and otherwise falls back to the group ID. With an empty remark and the
                // name card "Ann", the title is "Ann".
                val title: String? =
                    if (!TextUtils.isEmpty(messageInfo.friendRemark)) messageInfo.friendRemark else if (!TextUtils.isEmpty(
                            messageInfo.nameCard
                        )
                    ) messageInfo.nameCard else if (!TextUtils.isEmpty(messageInfo.nickName)) messageInfo.nickName else messageInfo.groupId
                val icon: String? = messageInfo.faceUrl
                searchDataBean.title = title
                searchDataBean.nickName = title
                searchDataBean.iconPath = icon
                // These sender, group and tenant fields go onto the row alongside the title.
                searchDataBean.userID = messageInfo.fromUser
                searchDataBean.groupID = messageInfo.groupId
                searchDataBean.tenantId = messageInfo.getTimMessage().getMyTenantId()
                searchDataBean.iconPath = messageInfo.faceUrl
                // isTextType stays false when messageTypeList is null, so such searches take the
                // file-only paths for multi-element messages.
                var isTextType = false
                if (messageTypeList != null) {
                    // message type 0: text messages
                    isTextType = messageTypeList.contains(0)
                }

                //设置内容
                if (messageInfo.getTimMessage().getMessage().getMessageBaseElements().size > 1) {
                    // Set when any element of the message is a FileElement, not only the first.
                    var isFileType = false
                    for (i in messageInfo.getTimMessage().getMessage().getMessageBaseElements().indices) {
                        if (messageInfo.getTimMessage().getMessage().getMessageBaseElements().get(i) is FileElement) {
                            isFileType = true
                        }
                    }
                    // A multi-element message with neither text mode nor a file element produces
                    // no row.
                    if (!isTextType && !isFileType) {
                        continue
                    }
                    // With an empty key, the message is shown without checking which element would
                    // match.
                    if (TextUtils.isEmpty(key)) {
                        // In text mode the subtitle comes from the first element alone. If that
                        // element is none of the three handled types, the row is still added, with
                        // no subtitle.
                        if (isTextType) {
                            if (messageInfo.getTimMessage().getMessage()
                                    .getMessageBaseElements().get(0) is TextElement
                            ) {
                                searchDataBean.subTitle =
                                    (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(0) as TextElement).getTextContent()
                            } else if (messageInfo.getTimMessage().getMessage()
                                    .getMessageBaseElements().get(0) is TextAtElement
                            ) {
                                searchDataBean.subTitle =
                                    (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(0) as TextAtElement).atTextContent
                            } else if (messageInfo.getTimMessage().getMessage()
                                    .getMessageBaseElements().get(0) is FileElement
                            ) {
                                val subTitle: String
                                // The label depends on the message's overall elemType. For a file
                                // message it is the file_extra string followed by the name;
                                // otherwise it is the name in square brackets, as in
                                // "[notes.txt]".
                                subTitle = if (messageInfo.getTimMessage().elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                                    (appContext
                                        .getString(R.string.file_extra) + (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(0) as FileElement).fileName)
                                } else {
                                    "[" + (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(0) as FileElement).fileName.toString() + "]"
                                }
                                searchDataBean.subTitle = subTitle
                                // The file name and size are copied onto the row as well as into
                                // the subtitle text.
                                searchDataBean.fName =
                                    (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(0) as FileElement).fileName
                                searchDataBean.fileSize =
                                    (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(0) as FileElement).fileSize
                            }
                            // The row keeps the whole original message as its locate target.
                            searchDataBean.locateTimMessage = messageInfo.getTimMessage()
                            viewModel.searchDataBeanList.add(searchDataBean)
                        } else {
                            // Without text mode, each FileElement gets its own row, walking from
                            // the last element to the first. For elements [text, a.pdf, b.pdf] the
                            // rows are b.pdf then a.pdf, and the bean built at the top of the loop
                            // is never added.
                            for (i in messageInfo.getTimMessage().getMessage()
                                .getMessageBaseElements().size - 1 downTo 0) {
                                if (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(i) is FileElement
                                ) {
                                    // Each file row is a fresh bean carrying the same title, icon,
                                    // user and group as the message.
                                    val offlineSearchBean = SearchDataBean()
                                    offlineSearchBean.title = title
                                    offlineSearchBean.iconPath = icon
                                    offlineSearchBean.userID = messageInfo.fromUser
                                    offlineSearchBean.groupID = messageInfo.groupId
                                    offlineSearchBean.iconPath = messageInfo.faceUrl
                                    var subTitle = ""
                                    subTitle = if (messageInfo.getTimMessage().elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                                        (appContext
                                            .getString(R.string.file_extra) + (messageInfo.getTimMessage()
                                            .getMessage()
                                            .getMessageBaseElements().get(i) as FileElement).fileName)
                                    } else {
                                        "[" + (messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) as FileElement).fileName.toString() + "]"
                                    }
                                    offlineSearchBean.subTitle = subTitle
                                    offlineSearchBean.fName =
                                        (messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) as FileElement).fileName
                                    offlineSearchBean.fileSize =
                                        (messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) as FileElement).fileSize
                                    // A new message is built that holds only this file element,
                                    // with the original timestamp as both server and client time.
                                    // The row therefore carries a single-file message rather than
                                    // the whole mixed message.
                                    val v2TIMMessage = V2TIMMessage()
                                    v2TIMMessage.getMessage()
                                        .setServerTime(messageInfo.getTimMessage().getMessage().getTimestamp())
                                    v2TIMMessage.getMessage()
                                        .setClientTime(messageInfo.getTimMessage().getMessage().getTimestamp())
                                    v2TIMMessage.getMessage().getMessageBaseElements()
                                        .add(
                                            messageInfo.getTimMessage().getMessage()
                                                .getMessageBaseElements().get(i)
                                        )
                                    offlineSearchBean.locateTimMessage = v2TIMMessage
                                    viewModel.searchDataBeanList.add(offlineSearchBean)
                                }
                            }
                        }
                    } else {
                        // With a non-empty key, the subtitle is built only from text that contains
                        // the key.
                        if (isTextType) {
                            // For these four original message types, the subtitle summarises every
                            // element rather than only the matching one.
                            if (messageInfo.getTimMessage().getMessage()
                                    .getOriginalMessageType() == 24 || messageInfo.getTimMessage().getMessage()
                                    .getOriginalMessageType() == 8 || messageInfo.getTimMessage().getMessage()
                                    .getOriginalMessageType() == 7 || messageInfo.getTimMessage().getMessage()
                                    .getOriginalMessageType() == 48
                            ) {
                                val builder = StringBuilder()
                                val key1 = StringBuilder()
                                val elementArrayList: List<MessageBaseElement> =
                                    messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements()
                                // builder collects the displayed summary. key1 collects only text
                                // and file names, which are the parts the key is tested against.
                                for (element in elementArrayList) {
                                    when (element.getElementType()) {
                                        // Each branch casts according to the element type number,
                                        // so a number that does not fit the element's class throws
                                        // ClassCastException.
                                        1 -> {
                                            builder.append((element as TextElement).getTextContent())
                                            key1.append(element.getTextContent())
                                        }
                                        // The file label follows the same elemType rule as the
                                        // no-key branch, but only the bare file name goes into
                                        // key1.
                                        6 -> if (messageInfo.getTimMessage().elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                                            builder.append(
                                                appContext.getString(
                                                    R.string.file_extra
                                                )
                                            )
                                            builder.append((element as FileElement).fileName)
                                            key1.append(element.fileName)
                                        } else {
                                            builder.append(
                                                "["
                                                        + (element as FileElement).fileName
                                                        + "]"
                                            )
                                            key1.append(element.fileName)
                                        }
                                        // Elements of types 3 and 5 add only their picture_extra
                                        // or video_extra label to the summary, so they can never
                                        // be what the key matches.
                                        3 -> builder.append(
                                            appContext.getString(
                                                R.string.picture_extra
                                            )
                                        )
                                        5 -> builder.append(
                                            appContext.getString(
                                                R.string.video_extra
                                            )
                                        )
                                        // Both 11 and 12 are read as TextAtElement. Their text is
                                        // shown in the summary but is not added to key1.
                                        11, 12 -> builder.append((element as TextAtElement).atTextContent)
                                    }
                                }
                                // If key1 lacks the key, subTitle stays unset, yet the row is
                                // still added below. For example, text "Meeting at 3" followed by
                                // a type-3 element, with key "meet", matches, and the subtitle
                                // becomes that text followed by the picture_extra label.
                                if (key1.toString().lowercase().contains(key)) {
                                    searchDataBean.subTitle = builder.toString()
                                }
                            } else {
                                // For other message types, the first element in order whose text,
                                // @ text or file name contains the key supplies the subtitle, and
                                // the loop stops there.
                                for (i in messageInfo.getTimMessage().getMessage()
                                    .getMessageBaseElements().indices) {
                                    if (messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) is TextElement
                                    ) {
                                        if ((messageInfo.getTimMessage().getMessage()
                                                .getMessageBaseElements().get(i) as TextElement).getTextContent()
                                                .lowercase()
                                                .contains(key)
                                        ) {
                                            searchDataBean.subTitle =
                                                (messageInfo.getTimMessage().getMessage()
                                                    .getMessageBaseElements().get(i) as TextElement).getTextContent()
                                            break
                                        }
                                    } else if (messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) is TextAtElement
                                    ) {
                                        if ((messageInfo.getTimMessage().getMessage()
                                                .getMessageBaseElements().get(i) as TextAtElement).atTextContent
                                                .lowercase()
                                                .contains(key)
                                        ) {
                                            searchDataBean.subTitle =
                                                (messageInfo.getTimMessage().getMessage()
                                                    .getMessageBaseElements().get(i) as TextAtElement).atTextContent
                                            break
                                        }
                                    } else if (messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) is FileElement
                                    ) {
                                        // A file match always prefixes file_extra regardless of
                                        // elemType, and it also fills fName and fileSize.
                                        if ((messageInfo.getTimMessage().getMessage()
                                                .getMessageBaseElements().get(i) as FileElement).fileName.lowercase()
                                                .contains(key)
                                        ) {
                                            searchDataBean.subTitle =
                                                appContext.getString(
                                                    R.string.file_extra
                                                ) + (messageInfo.getTimMessage().getMessage()
                                                    .getMessageBaseElements().get(i) as FileElement).fileName
                                            searchDataBean.fName =
                                                (messageInfo.getTimMessage().getMessage()
                                                    .getMessageBaseElements().get(i) as FileElement).fileName
                                            searchDataBean.fileSize =
                                                (messageInfo.getTimMessage().getMessage()
                                                    .getMessageBaseElements().get(i) as FileElement).fileSize
                                            break
                                        }
                                    }
                                }
                            }
                            // This add runs whether or not any element matched.
                            searchDataBean.locateTimMessage = messageInfo.getTimMessage()
                            viewModel.searchDataBeanList.add(searchDataBean)
                        } else {
                            // Without text mode, rows come from file elements in reverse order, as
                            // in the no-key case, but only for files whose lowercased name
                            // contains the key. A message with no matching file adds nothing.
                            for (i in messageInfo.getTimMessage().getMessage()
                                .getMessageBaseElements().size - 1 downTo 0) {
                                if (messageInfo.getTimMessage().getMessage()
                                        .getMessageBaseElements().get(i) is FileElement
                                ) {
                                    if ((messageInfo.getTimMessage().getMessage()
                                            .getMessageBaseElements().get(i) as FileElement).fileName.lowercase()
                                            .contains(key)
                                    ) {
                                        // Unlike the no-key file rows, this bean also copies
                                        // tenantId, and its subtitle always uses the file_extra
                                        // prefix.
                                        val offlineSearchBean = SearchDataBean()
                                        offlineSearchBean.title = title
                                        offlineSearchBean.iconPath = icon
                                        offlineSearchBean.userID = messageInfo.fromUser
                                        offlineSearchBean.groupID = messageInfo.groupId
                                        offlineSearchBean.tenantId =
                                            messageInfo.getTimMessage().getMyTenantId()
                                        offlineSearchBean.iconPath = messageInfo.faceUrl
                                        offlineSearchBean.subTitle =
                                            appContext.getString(
                                                R.string.file_extra
                                            ) + (messageInfo.getTimMessage().getMessage()
                                                .getMessageBaseElements().get(i) as FileElement).fileName
                                        offlineSearchBean.fName =
                                            (messageInfo.getTimMessage().getMessage()
                                                .getMessageBaseElements().get(i) as FileElement).fileName
                                        offlineSearchBean.fileSize = (messageInfo.getTimMessage()
                                            .getMessage().getMessageBaseElements()[i] as FileElement).fileSize
                                        // This builds the same single-element message as the
                                        // no-key branch, so the row points at this file only.
                                        val v2TIMMessage = V2TIMMessage()
                                        v2TIMMessage.getMessage()
                                            .setServerTime(
                                                messageInfo.getTimMessage().getMessage()
                                                    .getTimestamp()
                                            )
                                        v2TIMMessage.getMessage()
                                            .setClientTime(
                                                messageInfo.getTimMessage().getMessage()
                                                    .getTimestamp()
                                            )
                                        v2TIMMessage.getMessage().getMessageBaseElements()
                                            .add(
                                                messageInfo.getTimMessage().getMessage()
                                                    .getMessageBaseElements().get(i)
                                            )
                                        offlineSearchBean.locateTimMessage = v2TIMMessage
                                        viewModel.searchDataBeanList.add(offlineSearchBean)
                                    }
                                }
                            }
                        }
                    }

                    //单个
                } else {
                    // A message with at most one element is kept only when its first element is
                    // one of these six types; any other element type skips the message.
                    if (messageInfo.getTimMessage().getMessage()
                            .getMessageBaseElements().get(0) is TextElement
                        || messageInfo.getTimMessage().getMessage()
                            .getMessageBaseElements().get(0) is TextAtElement
                        || messageInfo.getTimMessage().getMessage()
                            .getMessageBaseElements().get(0) is FileElement
                        || messageInfo.getTimMessage().getMessage()
                            .getMessageBaseElements().get(0) is ShareNoticeElement
                        || messageInfo.getTimMessage().getMessage()
                            .getMessageBaseElements().get(0) is ShareEmailElement
                        || messageInfo.getTimMessage().getMessage()
                            .getMessageBaseElements().get(0) is RichTextElement
                    ) {
                        // The view model's getMessageText builds the subtitle. On this path
                        // neither the key nor messageTypeList is checked.
                        searchDataBean.subTitle =
                            viewModel.getMessageText(messageInfo)
                        searchDataBean.locateTimMessage = messageInfo.getTimMessage()
                        viewModel.searchDataBeanList.add(searchDataBean)
                    } else {
                        continue
                    }
                }
            }
            // This runs once after all messages and sends the whole accumulated list, which on a
            // paged load includes rows from earlier pages.
            TUISearchUtils.callbackOnSuccess(callback, viewModel.searchDataBeanList)
        }
    }

    /**
     * Logs the failure before changing the list, so the log entry is written even if a later step
     * fails.
     */
    override fun onError(errorModule: String, errCode: Int, errMsg: String) {
        TUISearchLog.e(viewModel.TAG, "searchMessages code = $errCode, desc = $errMsg")
        // A fresh search drops its stale rows. A paged load keeps the earlier pages so they
        // survive a failed next page.
        if (!isGetByPage) {
            viewModel.searchDataBeanList.clear()
        }
        // The module, code and message are forwarded unchanged to the wrapped callback.
        TUISearchUtils.callbackOnError(callback, errorModule, errCode, errMsg)
    }

}
