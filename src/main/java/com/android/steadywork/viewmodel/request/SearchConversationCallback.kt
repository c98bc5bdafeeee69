/*
 * Builds a conversation-level view of a message search. Each page of matching messages is grouped
 * by conversation, the conversations are fetched through the view model, and each resulting entry
 * gets a subtitle describing what matched before the list goes to the caller's callback. State
 * lives in three collections on RequestMessageViewModel: the keys of conversations already listed,
 * the list of result entries, and a map from conversation id to its search hit. Page 0 clears them
 * and later pages extend them, so pages are expected from index 0 upward and each success reports
 * the whole accumulated list. Errors from the message search or the conversation fetch are passed
 * straight to the same callback.
 */
package com.android.steadywork.viewmodel.request

import android.text.TextUtils
import android.util.Pair

import com.android.steadywork.R
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.ShareEmailElement
import com.im.imsdk.message.ShareNoticeElement
import com.im.imsdk.message.TextAtElement
import com.im.imsdk.message.TextElement
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuisearch.TUISearchService
import com.tencent.qcloud.tuikit.tuisearch.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchMessageBean
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils

import java.util.ArrayList
import java.util.Locale

import me.hgj.jetpackmvvm.base.appContext

/**
 * Turns message search results into conversation search entries and passes them to the given callback.
 */
class SearchConversationCallback(
    private val pageIndex: Int,
    private val viewModel: RequestMessageViewModel,
    private val callback: IUIKitCallback<List<SearchDataBean>>,
    private val messageTypeList: List<Int>?,
    private val keywordList: List<String?>,
) : IUIKitCallback<Pair<Int, List<SearchMessageBean>>> {
    /**
     * Called with the message search result, where first is the total match count and second is
     * this page's hits. A null data leaves both values null, so no hits are processed.
     */
    override fun onSuccess(data: Pair<Int, List<SearchMessageBean>>?) {
        val messageBeanList: List<SearchMessageBean>? = data?.second
        val totalCount: Int? = data?.first
        // Page 0 starts a new search, so state from an earlier query is dropped. A total of 0 on
        // that page ends the search with error code -1 and skips the conversation lookup; a zero
        // total on a later page is not checked.
        if (pageIndex == 0) {
            viewModel.conversationSearchKeySet.clear()
            viewModel.conversationSearchDataBeans.clear()
            viewModel.msgCountInConversationMap.clear()
            if (totalCount == 0) {
                TUISearchUtils.callbackOnError(callback, -1, "search conversation , total count is 0")
                return
            }
        }
        // Collects only conversations not listed on an earlier page. The set is filled with
        // conversationStringKey values further down, so the skip relies on those matching the
        // conversationId compared here.
        val conversationKeyList: MutableList<ConversationKey> = ArrayList()
        for (messageBean in messageBeanList.orEmpty()) {
            // Null beans are skipped. The safe calls let the set check run before the null test
            // without throwing.
            if (viewModel.conversationSearchKeySet.contains(messageBean?.getConversationKey()?.conversationId) || messageBean == null) {
                continue
            }
            conversationKeyList.add(messageBean.getConversationKey())
            // Stores the hit under its conversationId, and the loop below looks it up by each
            // entry's conversationStringKey. Two hits with the same id on one page both add a key,
            // and the later hit replaces the earlier one in the map.
            viewModel.msgCountInConversationMap[messageBean.getConversationKey().conversationId] = messageBean
        }

        // All further work happens in this callback once the view model has resolved the keys into
        // ConversationInfo objects; nothing reaches the caller before it fires.
        viewModel.getConversationList(conversationKeyList, object : IUIKitCallback<List<ConversationInfo>> {
            override fun onSuccess(data: List<ConversationInfo>?) {
                if (data != null) {
                    for (info in data) {
                        // Each fetched conversation becomes one entry, with the lead id stored as
                        // userID and a missing tenant id or group type defaulting to 0.
                        val dataBean = SearchDataBean()
                        dataBean.groupID = info?.getGroupId()
                        dataBean.setTenantId(info?.getTenantId() ?: 0)
                        dataBean.setGroupType(info?.getGroupType() ?: 0)
                        dataBean.setUserID(info?.getLeadId())
                        dataBean.iconPath = info?.getIconPath()
                        dataBean.title = info?.getTitle()
                        dataBean.setGroupType(info?.getGroupType() ?: 0)
                        viewModel.conversationSearchDataBeans.add(dataBean)
                        // The key is recorded even if the entry is later dropped for an empty
                        // subtitle, so that conversation is not fetched again on later pages of
                        // the same search.
                        viewModel.conversationSearchKeySet.add(dataBean.conversationStringKey)
                    }
                }
                // Walks every entry in the accumulated list, not only those fetched now, so
                // entries from earlier pages are recomputed from whatever hit the map now holds.
                // An entry with no map hit keeps the subtitle it already has.
                if (viewModel.conversationSearchDataBeans.size > 0) {
                    for (i in viewModel.conversationSearchDataBeans.indices) {
                        val searchMessageBean = viewModel.msgCountInConversationMap[viewModel.conversationSearchDataBeans[i].conversationStringKey]
                        if (searchMessageBean != null) {
                            // A single matching message is shown as a snippet of that message,
                            // marked with subTextMatch 1. Several matches become a count line
                            // marked with subTextMatch 0, and a count of 0 or less leaves the
                            // entry untouched.
                            if (searchMessageBean.getMessageCount() == 1) {
                                viewModel.conversationSearchDataBeans[i].subTextMatch = 1
                                // With no message info the entry gets an empty subtitle and no
                                // locate target, which gets it removed from the result at the end.
                                if (searchMessageBean.getMessageInfoList().size > 0) {
                                    val messageInfo = searchMessageBean.getMessageInfoList()[0]
                                    var needFilter = false
                                    // A 0 in the requested type list switches to per-element
                                    // keyword matching; a null list means no such filtering.
                                    if (messageTypeList?.contains(0) == true) {
                                        needFilter = true
                                    }
                                    // Only messages with more than one element go through element
                                    // matching. Single-element messages take the view model's
                                    // getMessageText as the subtitle.
                                    if (messageInfo.timMessage.message.getMessageBaseElements().size > 1) {
                                        // Only the first keyword is matched. An empty list or a
                                        // null first keyword gives an empty key, which every
                                        // element passes.
                                        val key = if (keywordList.isNotEmpty()) keywordList[0] ?: "" else ""
                                        val lowerKey = key.lowercase(Locale.ROOT)
                                        if (needFilter) {
                                            // Takes the first text, mention, shared notice or
                                            // shared email element whose content contains the key,
                                            // ignoring case, and skips other element types.
                                            // Example: key "Report" against text "Q3 REPORT draft"
                                            // compares "report" with "q3 report draft" and sets
                                            // the subtitle to the original text.
                                            for (j in messageInfo.timMessage.message.getMessageBaseElements().indices) {
                                                val element = messageInfo.timMessage.message.getMessageBaseElements()[j]
                                                if (element is TextElement) {
                                                    if (!TextUtils.isEmpty(lowerKey) && !element.getTextContent().lowercase(Locale.ROOT)
                                                            .contains(lowerKey)
                                                    ) {
                                                        continue
                                                    }
                                                    viewModel.conversationSearchDataBeans.get(i).subTitle = element.getTextContent()
                                                    break
                                                } else if (element is TextAtElement) {
                                                    if (!TextUtils.isEmpty(lowerKey) && !element.getAtTextContent().lowercase(Locale.ROOT)
                                                            .contains(lowerKey)
                                                    ) {
                                                        continue
                                                    }
                                                    viewModel.conversationSearchDataBeans.get(i).subTitle = element.getAtTextContent()
                                                    break
                                                } else if (element is ShareNoticeElement) {
                                                    if (!TextUtils.isEmpty(lowerKey) && !element.getTitle().lowercase(Locale.ROOT).contains(lowerKey)) {
                                                        continue
                                                    }
                                                    // Notice and email subtitles are prefixed with a
                                                    // localized label. The email test checks getTitle(),
                                                    // while the text shown comes from showTitle().
                                                    viewModel.conversationSearchDataBeans[i].subTitle = appContext.getString(R.string.notice) + element.getTitle()
                                                    break
                                                } else if (element is ShareEmailElement) {
                                                    if (!TextUtils.isEmpty(lowerKey) && !element.getTitle().lowercase(Locale.ROOT).contains(lowerKey)) {
                                                        continue
                                                    }
                                                    viewModel.conversationSearchDataBeans[i].subTitle = appContext.getString(R.string.email) + element.showTitle()
                                                    break
                                                }
                                            }
                                        } else if (messageInfo.timMessage.message.getOriginalMessageType() == 24 ||
                                            messageInfo.timMessage.message.getOriginalMessageType() == 8 ||
                                            messageInfo.timMessage.message.getOriginalMessageType() == 7
                                        ) {
                                            // For these three original message types the whole
                                            // message is flattened into one line. builder is the
                                            // display text, with localized labels for files,
                                            // pictures and videos, while seperateBuilder holds
                                            // only the text and file names used for keyword
                                            // matching.
                                            val builder = StringBuilder()
                                            val seperateBuilder = StringBuilder()
                                            for (element in messageInfo.timMessage.message.getMessageBaseElements()) {
                                                // Element types: 1 text, 3 image, 5 video, 6 file, 11/12 text with mentions
                                                when (element.elementType) {
                                                    1 -> {
                                                        val textElement = element as TextElement
                                                        builder.append(textElement.getTextContent())
                                                        seperateBuilder.append(textElement.getTextContent())
                                                    }
                                                    6 -> {
                                                        builder.append(appContext.getString(R.string.file_extra))
                                                        val fileElement = element as FileElement
                                                        builder.append(fileElement.fileName)
                                                        seperateBuilder.append(fileElement.fileName)
                                                    }
                                                    3 -> builder.append(appContext.getString(R.string.picture_extra))
                                                    5 -> builder.append(appContext.getString(R.string.video_extra))
                                                    11, 12 -> {
                                                        val textAtElement = element as TextAtElement
                                                        builder.append(textAtElement.getAtTextContent())
                                                    }
                                                }
                                            }
                                            // The subtitle is set only if the key occurs in the
                                            // text or file names; an empty key always matches.
                                            // Example: text "see " plus file "report.pdf" gives
                                            // match text "see report.pdf", which contains
                                            // "report", so the subtitle becomes "see " plus the
                                            // file label plus "report.pdf". Mention text appears
                                            // in the display but is not searched.
                                            if (seperateBuilder.toString().lowercase(Locale.ROOT).contains(lowerKey)) {
                                                viewModel.conversationSearchDataBeans[i].subTitle = builder.toString()
                                            }
                                        }
                                        // Fallback when neither branch above produced a subtitle:
                                        // the first file element whose name contains the key is
                                        // shown after the localized file label. If none matches,
                                        // the subtitle stays empty and the entry is removed later.
                                        if (TextUtils.isEmpty(viewModel.conversationSearchDataBeans[i].subTitle)) {
                                            for (j in messageInfo.timMessage.message.getMessageBaseElements().indices) {
                                                val element = messageInfo.timMessage.message.getMessageBaseElements()[j]
                                                if (element is FileElement) {
                                                    if (!TextUtils.isEmpty(lowerKey) && !element.fileName.lowercase(Locale.ROOT)
                                                            .contains(lowerKey)
                                                    ) {
                                                        continue
                                                    }
                                                    viewModel.conversationSearchDataBeans[i].subTitle = appContext.getString(R.string.file_extra) + element.fileName
                                                    break
                                                }
                                            }
                                        }
                                    } else {
                                        // A single-element message is shown as whatever text the
                                        // view model derives for it, with no keyword check here.
                                        viewModel.conversationSearchDataBeans[i].subTitle =
                                            viewModel.getMessageText(searchMessageBean.getMessageInfoList()[0])
                                    }
                                    // The first message is kept as the jump target for this entry,
                                    // even when no subtitle was found and the entry is about to be
                                    // removed.
                                    viewModel.conversationSearchDataBeans[i].locateTimMessage = searchMessageBean.getMessageInfoList()[0].timMessage
                                } else {
                                    viewModel.conversationSearchDataBeans[i].subTitle = ""
                                    viewModel.conversationSearchDataBeans[i].locateTimMessage = null
                                }
                                // Refreshes the entry from the locally held Conversation looked up
                                // by the stored userID and tenant id. For type 0 the
                                // conversation's lead id becomes userID; for type 1 its group name
                                // is copied and the looked-up id is stored as groupID. A null
                                // userID or a missing conversation leaves the entry as fetched.
                                if (viewModel.msgCountInConversationMap.containsKey(viewModel.conversationSearchDataBeans[i].conversationStringKey)) {
                                    var groupID = viewModel.conversationSearchDataBeans[i].userID
                                    var tenantId = viewModel.conversationSearchDataBeans[i].tenantId
                                    var conversation: Conversation? = null
                                    if (groupID != null) {
                                        conversation = ConversationManager.getInstance().getConversation(groupID, tenantId)
                                    }
                                    if (conversation != null) {
                                        viewModel.conversationSearchDataBeans[i].groupType = conversation.groupType
                                        if (conversation.groupType == 0) {
                                            viewModel.conversationSearchDataBeans[i].userID = conversation.leadId
                                        } else if (conversation.groupType == 1) {
                                            viewModel.conversationSearchDataBeans[i].groupName = conversation.groupName
                                            viewModel.conversationSearchDataBeans[i].groupID = groupID
                                        }
                                    }
                                }
                            } else if (searchMessageBean.getMessageCount() > 1) {
                                // Example: a count of 3 is formatted into the localized
                                // more-records string, and subTextMatch 0 marks the subtitle as a
                                // count rather than message text.
                                val title = String.format(
                                    TUISearchService.getAppContext().getString(R.string.conversation_search_more_records), searchMessageBean.getMessageCount()
                                )
                                viewModel.conversationSearchDataBeans[i].subTitle = title
                                viewModel.conversationSearchDataBeans[i].subTextMatch = 0
                                // Same refresh from ConversationManager as for single hits,
                                // applied to entries shown as a count.
                                var groupID = viewModel.conversationSearchDataBeans[i].userID
                                var tenantId = viewModel.conversationSearchDataBeans[i].tenantId
                                var conversation: Conversation? = null
                                if (groupID != null) {
                                    conversation = ConversationManager.getInstance().getConversation(groupID, tenantId)
                                }
                                if (conversation != null) {
                                    viewModel.conversationSearchDataBeans[i].groupType = conversation.groupType
                                    if (conversation.groupType == 0) {
                                        viewModel.conversationSearchDataBeans[i].userID = conversation.leadId
                                    } else if (conversation.groupType == 1) {
                                        viewModel.conversationSearchDataBeans[i].groupName = conversation.groupName
                                        viewModel.conversationSearchDataBeans[i].groupID = groupID
                                    }
                                }
                            }
                        }
                    }
                }
                // Drops entries with an empty subtitle from the view model's list itself, so they
                // are also absent on later pages, while their keys stay in
                // conversationSearchKeySet.
                val iterator = viewModel.conversationSearchDataBeans.iterator()
                while (iterator.hasNext()) {
                    val dataBean = iterator.next()
                    if (TextUtils.isEmpty(dataBean.subTitle)) {
                        iterator.remove()
                    }
                }
                // Reports the accumulated list held by the view model, including entries from
                // earlier pages, rather than only this page's results.
                TUISearchUtils.callbackOnSuccess(callback, viewModel.conversationSearchDataBeans)
            }

            // A conversation fetch failure reaches the caller unchanged, and state already cleared
            // for page 0 stays cleared.
            override fun onError(module: String, errCode: Int, errMsg: String) {
                TUISearchUtils.callbackOnError(callback, module, errCode, errMsg)
            }
        })
    }

    /**
     * A message search failure is forwarded unchanged before any view model state is touched.
     */
    override fun onError(module: String, errCode: Int, errMsg: String) {
        TUISearchUtils.callbackOnError(callback, module, errCode, errMsg)
    }
}
