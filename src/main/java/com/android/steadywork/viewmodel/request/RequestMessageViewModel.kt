/*
 * Runs keyword searches and system-message requests for the messaging screens. searchByKeyword and
 * searchFriendAndGroupAndSelfCreateChannelByKeyword build one flat list of MultiSearchResultItem
 * rows from the local contact, external-friend and group tables. Each section is a header row
 * followed by its item rows, and the list goes to a SearchByKeywordCallBack. searchByKeyword also
 * adds a chat-record section after an asynchronous local message search through V2TIMManager.
 * searchResultList is shared state: each search starts a new list, and an asynchronous answer
 * whose list has since been replaced is dropped. Network calls go through the library request
 * helper and report on the UnPeekLiveData fields.
 */
package com.android.steadywork.viewmodel.request

import android.text.TextUtils
import android.util.Pair
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.ExternalFriendDbController
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.data.model.MessageCountBean
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.message.SystemMessageResponse
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.ui.adapter.message.MultiSearchResultItem
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.SearchConversationInfo
import com.im.imsdk.message.TextAtElement
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMMessage
import com.im.imsdk.v1.V2TIMMessageSearchParam
import com.im.imsdk.v1.V2TIMMessageSearchResult
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.tencent.qcloud.tuikit.tuisearch.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchMessageBean
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchLog
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils
import kotlin.comparisons.compareBy
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import com.android.steadywork.viewmodel.request.getMessageCount as GetMessageCountRequest
import com.android.steadywork.viewmodel.request.getSystemMessage as GetSystemMessageRequest
import com.android.steadywork.viewmodel.request.postSystemMessage as PostSystemMessageRequest

class RequestMessageViewModel : BaseViewModel() {

    /**
     * 执行查询的方法-结果集返回
     */
    var getSystemMessageResult = UnPeekLiveData<ResultState<SystemMessageResponse>>()

    /**
     * Receives the ResultState of postSystemMessage.
     */
    var postSystemMessageResult = UnPeekLiveData<ResultState<Any?>>()

    var readSystemMessageResult = UnPeekLiveData<ResultState<Any?>>()

    /**
     * Returns, in table order, each group of type 7 whose groupName contains key as a
     * case-sensitive substring or is accepted by PinyinUtil.match. An empty key matches every
     * name, because contains("") is true.
     */
    private fun searchChannels(key: String): MutableList<SGroupInfoBean> {
        // group type 7: channels
        val beans = SGroupsDbController.get().getAllByGroupType(7)
        val searchBeans = arrayListOf<SGroupInfoBean>()
        for (detailBean in beans) {
            if (detailBean.groupName.contains(key) || PinyinUtil.match(key, detailBean.groupName)
            ) {
                searchBeans.add(detailBean)
            }
        }
        return searchBeans
    }

    /**
     * Collects matches from ContactUserDbController first, then from ExternalFriendDbController,
     * in that order. A bean matches when nickName or userAlias contains key, or when
     * PinyinUtil.match accepts either field.
     */
    private fun searchContacts(key: String, isFilterInGroup: Boolean): MutableList<ContactUserBean> {
        val searchBeans = arrayListOf<ContactUserBean>()
        // Ids come from the app-wide user info map. This is null when the map holds no value, and
        // then the filter below lets every match through.
        val userIdInConversation =
            appViewModel.userInfoMap.value?.values?.map { userInfo -> userInfo.imUserId }
        for (bean in ContactUserDbController.get().searchAll()) {
            if (bean.nickName.contains(key) || bean.userAlias.contains(key) || PinyinUtil.match(
                    key,
                    bean.nickName
                )
                || PinyinUtil.match(key, bean.userAlias)
            ) {
                // A contact is added unless isFilterInGroup is true and the loaded user info map
                // already holds its imUserId.
                if (!isFilterInGroup || userIdInConversation?.contains(bean.imUserId) != true) {
                    searchBeans.add(bean)
                }
            }
        }
        // Uses the same match and filter as above, so external friends follow all matching
        // contacts in the returned list.
        for (bean in ExternalFriendDbController.get().searchAll()) {
            if (bean.nickName.contains(key) || bean.userAlias.contains(key) || PinyinUtil.match(
                    key,
                    bean.nickName
                )
                || PinyinUtil.match(key, bean.userAlias)
            ) {
                if (!isFilterInGroup || userIdInConversation?.contains(bean.imUserId) != true) {
                    searchBeans.add(bean)
                }
            }
        }
        return searchBeans
    }

    val TAG = "RequestMessageViewModel"
    /**
     * LinkedHashSet keeps keys in insertion order and holds each key once.
     */
    val conversationSearchKeySet: MutableSet<String> = LinkedHashSet()
    internal val conversationSearchDataBeans: MutableList<SearchDataBean> =
        mutableListOf<SearchDataBean>()
    internal val msgCountInConversationMap: MutableMap<String, SearchMessageBean> =
        HashMap()
    /**
     * Replaced, never cleared, at the start of each search. The asynchronous branch of
     * searchByKeyword compares its captured list with this field by identity to tell whether a
     * newer search has started.
     */
    private var searchResultList = mutableListOf<MultiSearchResultItem>()
    internal val searchDataBeanList: MutableList<SearchDataBean> = ArrayList()

    private fun searchConversation(
        searchKeySet: List<String>?,
        messageTypes: List<Int>?,
        pageIndex: Int,
        callBack: IUIKitCallback<List<SearchDataBean>>
    ) {
        // With no keys the search is not started and callBack is not called at all, so a caller
        // gets no answer.
        if (searchKeySet == null || searchKeySet.isEmpty()) {
            return
        }
        // each conversation with found messages becomes a row: its group, title, type and icon,
        // and the message found (or how many were found)
        searchMessages(
            searchKeySet,
            messageTypes,
            null,
            pageIndex,
            SearchConversationCallback(pageIndex, this, callBack, messageTypes, searchKeySet)
        )
    }

    /**
     * Search local chat records by keywords, optionally limited to one conversation
     *
     * @param searchKeySet keywords
     * @param callBack Pair <Integer, List <SearchMessageBean>>
     */
    private fun searchMessages(
        searchKeySet: List<String>?,
        messageTypes: List<Int>?,
        key: ConversationKey?,
        pageIndex: Int,
        callBack: IUIKitCallback<Pair<Int, List<SearchMessageBean>>>
    ) {
        // Builds one page of a local search. pageSize is read from CONVERSATION_MESSAGE_PAGE_SIZE
        // at call time. pageIndex 0 is the first page, since searchMessage treats any index above
        // 0 as loading more.
        val searchParam = V2TIMMessageSearchParam()
        searchParam.keywordList = searchKeySet
        searchParam.messageTypeList = messageTypes
        searchParam.pageSize = CONVERSATION_MESSAGE_PAGE_SIZE
        searchParam.pageIndex = pageIndex
        // Without a key the search spans all conversations, which is how searchConversation uses
        // it; with a key it is limited to that conversation.
        if (key != null) {
            searchParam.setConversationKey(key)
        }
        V2TIMManager.getMessageManager().searchLocalMessages(
            searchParam,
            object : V2TIMValueCallback<V2TIMMessageSearchResult?> {
                override fun onSuccess(res: V2TIMMessageSearchResult?) {
                    TUISearchLog.i(
                        TAG,
                        "searchLocalMessages() onSuccess"
                    )
                    // A null result or a result with no items is reported as success with null
                    // data, not as an error, so callers must handle null.
                    if (res == null || res.messageSearchResultItems.isNullOrEmpty()) {
                        callBack.onSuccess(null)
                        return
                    }
                    val searchMessageBeans: MutableList<SearchMessageBean> =
                        mutableListOf<SearchMessageBean>()
                    for (item in res.messageSearchResultItems) {
                        val searchMessageBean = SearchMessageBean()
                        // setMessageInfo gets only the first message of the item, or null when the
                        // item has no messages.
                        searchMessageBean.setTimMessage(item)
                            .setMessageInfo(item?.messageList?.firstOrNull()?.let {
                                TUISearchUtils.transferToMessageInfo(
                                    it
                                )
                            })
                        // every message found in the item, each a row of the results
                        searchMessageBean.messageInfoList = item?.messageList?.mapNotNull { TUISearchUtils.transferToMessageInfo(it) }.orEmpty()
                        searchMessageBeans.add(searchMessageBean)
                    }
                    // The Pair carries the SDK's totalCount first and the beans built for this
                    // page second.
                    callBack.onSuccess(Pair(res.totalCount, searchMessageBeans))
                }

                // Errors are logged and passed on with TAG as the module name.
                override fun onError(errCode: Int, errMsg: String) {
                    TUISearchLog.e(TAG, "searchLocalMessages() errCode = $errCode,errMsg= $errMsg")
                    callBack.onError(TAG, errCode, errMsg)
                }
            })
    }


    var getMessageCountResult: UnPeekLiveData<ResultState<MessageCountBean>> = UnPeekLiveData()

    //定义全局搜索聊天记录时每个会话下的分页条数
    var CONVERSATION_MESSAGE_PAGE_SIZE: Int = 10
    /**
     * 执行查询的方法
     */
    fun searchByKeyword(
        keyword: String,
        messageTypeList: List<Int>,
        callback: RequestMessageViewModel.SearchByKeywordCallBack
    ) {
        // A new list is started here and then filled in section order before the callback.
        searchResultList = mutableListOf()
        // Captured so the callback below can tell whether this search is still current: any later
        // call to either search method assigns a new list to searchResultList.
        val resultList = searchResultList
        // true drops contacts whose imUserId is already in the app's user info map.
        val contactUserBeans = searchContacts(keyword,true)
        val iterator = contactUserBeans.iterator()
        while (iterator.hasNext()){
            val next = iterator.next()
            // A LeaveOffice contact skips both removal checks below, so it stays in the list even
            // with an empty imGroupId.
            if (next.workStatus == WorkStatusEnum.LeaveOffice.type){
                continue
            }else{
                // Looks up per-tenant ids from SWContactsFilterTool. A contact whose userId is
                // listed under its tenantId is removed; a tenant with no entry removes nobody.
                val removeUserIds = SWContactsFilterTool.instance.setSearchRemoveUserIds[next.tenantId]
                if (removeUserIds != null) {
                    if (removeUserIds.contains(next.userId)){
                        // Removing through the iterator, not the list, keeps the loop valid while
                        // contactUserBeans changes.
                        iterator.remove()
                        continue
                    }
                }
            }
            // Any remaining contact with an empty or null imGroupId is removed.
            if (TextUtils.isEmpty(next.imGroupId)){
                iterator.remove()
            }
        }

        // item type -99 is a section header; 1 contacts, 2 channels, 3 groups, 4 messages
        if (contactUserBeans.isNotEmpty()) {
            // compareBy orders first by the boolean, then by the key, and false sorts before true.
            // Names whose uppercased pinyin key starts with a letter come first, in key order.
            // Names whose key starts with another character, or that use "*" for an empty
            // showName, come after. Example: keys "B", "A" and "*" sort as "A", "B", "*".
            contactUserBeans.sortWith(compareBy<ContactUserBean>(
                { item ->
                    val name = if (TextUtils.isEmpty(item.showName)) {
                        "*"
                    } else
                        StrUtil.toPinyin(item.showName).uppercase()
                    !(name.firstOrNull()?.isLetter() ?: false)
                },
                { item ->
                    if (TextUtils.isEmpty(item.showName)) {
                        "*"
                    } else
                        StrUtil.toPinyin(item.showName).uppercase()
                }
            ))
            // The header carries section type 1 and the row count, and it is added only when the
            // section has rows.
            searchResultList.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        1,
                        contactUserBeans.size
                    ),
                    true
                )
            )
            for (bean in contactUserBeans) {
                searchResultList.add(
                    MultiSearchResultItem(
                        1,
                        bean,
                        false
                    )
                )
            }

        }
        // Channels and groups below use the same letter-first pinyin order on groupName. Each
        // section is added only when it is non-empty.
        val channels = searchChannels(keyword)
        if (channels.isNotEmpty()) {
            channels.sortWith(compareBy<SGroupInfoBean>(
                { item ->
                    val name = if (TextUtils.isEmpty(item.groupName)) {
                        "*"
                    } else
                        StrUtil.toPinyin(item.groupName).uppercase()
                    !(name.firstOrNull()?.isLetter() ?: false)
                },
                { item ->
                    if (TextUtils.isEmpty(item.groupName)) {
                        "*"
                    } else
                        StrUtil.toPinyin(item.groupName).uppercase()
                }
            ))
            searchResultList.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        2,
                        channels.size
                    ),
                    true
                )
            )
            for (channel in channels) {
                searchResultList.add(
                    MultiSearchResultItem(
                        2,
                        channel,
                        false
                    )
                )
            }
        }
        // Groups come third with header type 3, after contacts and channels, so the sections
        // appear in their numbered order.
        val groups = searchGroups(keyword)
        if (groups.isNotEmpty()) {
            groups.sortWith(compareBy<SGroupInfoBean>(
                { item ->
                    val name = if (TextUtils.isEmpty(item.groupName)) {
                        "*"
                    } else
                        StrUtil.toPinyin(item.groupName).uppercase()
                    !(name.firstOrNull()?.isLetter() ?: false)
                },
                { item ->
                    if (TextUtils.isEmpty(item.groupName)) {
                        "*"
                    } else
                        StrUtil.toPinyin(item.groupName).uppercase()
                }
            ))
            searchResultList.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        3,
                        groups.size
                    ),
                    true
                )
            )
            for (group in groups) {
                searchResultList.add(
                    MultiSearchResultItem(
                        3,
                        group,
                        false
                    )
                )
            }
        }
        // The rows added so far stay in searchResultList. The callback runs only after the message
        // search answers, so every section reaches the caller in one call. The search covers page
        // 0 with a single keyword.
        searchConversation(listOf(keyword), messageTypeList,0,
            object : IUIKitCallback<List<SearchDataBean>> {
                override fun onSuccess(data: List<SearchDataBean>?) {
                    // Drops this answer if another search has replaced searchResultList in the
                    // meantime. Without this check, an older search could append to or deliver a
                    // newer list.
                    if (resultList !== searchResultList) return
                    if (data != null && data.isNotEmpty()) {
                        // Chat-record rows sort by the pinyin of their title with the same
                        // letter-first rule. sortedWith returns a new list and leaves data
                        // unchanged.
                        val sortedData = data.sortedWith(compareBy<SearchDataBean>(
                            { item ->
                                val title = if (TextUtils.isEmpty(item.title)) {
                                    "*"
                                } else
                                    StrUtil.toPinyin(item.title).uppercase()
                                !(title.firstOrNull()?.isLetter() ?: false)
                            },
                            { item ->
                                if (TextUtils.isEmpty(item.title)) {
                                    "*"
                                } else
                                    StrUtil.toPinyin(item.title).uppercase()
                            }
                        ))
                        searchResultList.add(
                            MultiSearchResultItem(
                                -99,
                                SearchResultHeaderBean(
                                    4,
                                    sortedData.size
                                ),
                                true
                            )
                        )
                        for (bean in sortedData) {
                            searchResultList.add(
                                MultiSearchResultItem(
                                    4,
                                    bean,
                                    false
                                )
                            )
                        }
                    }
                    // Also runs when data is null or empty, and then delivers only the local
                    // sections.
                    callback.callback(searchResultList)
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    if (resultList !== searchResultList) return
                    // An error still delivers the local sections collected above.
                    callback.callback(searchResultList)
                }
            })

    }

    private fun searchSelfCreateChannels(key: String): List<SGroupInfoBean> {
        // Matching is left entirely to the database controller's searchMySelfCreateSubscription.
        return SGroupsDbController.get().searchMySelfCreateSubscription(key)
    }

    /**
     * Uses the same matching as searchChannels, but over groups of type 1.
     */
    private fun searchGroups(key: String): MutableList<SGroupInfoBean> {
        // group type 1: groups
        val beans =
            SGroupsDbController.get().getAllByGroupType(1)
        val searchBeans = arrayListOf<SGroupInfoBean>()
        for (detailBean in beans) {
            if (detailBean.groupName.contains(key) || PinyinUtil.match(key, detailBean.groupName)
            ) {
                searchBeans.add(detailBean)
            }
        }
        return searchBeans
    }

    fun getSystemMessage(pageNum: Int, pageSize: Int, messageTypes: Int) {
        // The alias calls the top-level request function. A bare getSystemMessage here would
        // resolve to this member method itself. The ResultState lands in getSystemMessageResult.
        request({ GetSystemMessageRequest(pageNum, pageSize, messageTypes) }, getSystemMessageResult, false, "")
    }

    /**
     * searchType picks the sections. GROUP skips contacts, FRIEND returns after contacts, and any
     * other value yields contacts, self-created channels and groups. Unlike searchByKeyword, rows
     * keep table order, with no sorting and no leave-office or tenant filtering. The callback runs
     * before the method returns.
     */
    fun searchFriendAndGroupAndSelfCreateChannelByKeyword(
        keyword: String,
        searchType: Int,
        isFilterInGroup: Boolean,
        callback: RequestMessageViewModel.SearchByKeywordCallBack
    ) {
        // Assigning a new list here also makes any pending searchByKeyword message search drop its
        // answer.
        searchResultList = mutableListOf()
        if (searchType != SearchType.GROUP.type) {
            val contactUserBeans = searchContacts(keyword, isFilterInGroup)
            if (contactUserBeans.isNotEmpty()) {
                searchResultList.add(
                    MultiSearchResultItem(
                        -99,
                        SearchResultHeaderBean(
                            1,
                            contactUserBeans.size
                        ),
                        true
                    )
                )
                for (bean in contactUserBeans) {
                    searchResultList.add(
                        MultiSearchResultItem(
                            1,
                            bean,
                            false
                        )
                    )
                }
            }
            if (searchType == SearchType.FRIEND.type) {
                callback.callback(searchResultList)
                return
            }
        }

        // This channel section lists only the results of searchMySelfCreateSubscription, not every
        // type 7 group as searchByKeyword does.
        val channels = searchSelfCreateChannels(keyword)
        if (channels.isNotEmpty()) {
            searchResultList.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        2,
                        channels.size
                    ),
                    true
                )
            )
            for (channel in channels) {
                searchResultList.add(
                    MultiSearchResultItem(
                        2,
                        channel,
                        false
                    )
                )
            }
        }
        val groups = searchGroups(keyword)
        if (groups.isNotEmpty()) {
            searchResultList.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        3,
                        groups.size
                    ),
                    true
                )
            )
            for (group in groups) {
                searchResultList.add(
                    MultiSearchResultItem(
                        3,
                        group,
                        false
                    )
                )
            }
        }
        callback.callback(searchResultList)
    }

    fun searchMessage(
        keywordList: List<String>?,
        messageTypes: List<Int>?,
        key: ConversationKey?,
        pageIndex: Int,
        callback: IUIKitCallback<List<SearchDataBean>>
    ) {
        TUISearchLog.d(TAG, "searchMessage() index = $pageIndex")
        // pageIndex 0 is a fresh search; 1 and above count as loading more.
        val isLoadMore = pageIndex > 0
        searchMessages(
            keywordList,
            messageTypes,
            key,
            pageIndex,
            // each found message becomes a row (its text, sender and the message to open), appended
            // to the accumulated list when loading more
            SearchMessageCallback(isLoadMore, this, callback, keywordList, messageTypes)
        )
    }

    /**
     * Receives the flat row list. The list passed is searchResultList itself, which the next
     * search replaces rather than clears.
     */
    interface SearchByKeywordCallBack {
        fun callback(results: List<MultiSearchResultItem>)
    }

    fun getMessageCount() {
        // Calls the aliased top-level request, and the ResultState goes to getMessageCountResult.
        request({ GetMessageCountRequest() }, getMessageCountResult, false, "")
    }

    /**
     * Builds preview text in two steps: a base chosen by element type, then a suffix for file,
     * shared-notice, shared-email and rich-text messages. Null info or group tips give "", an @
     * message gives its atTextContent, and any other type gives info.extra.
     */
    fun getMessageText(info: MessageInfo?): String {
        var messageText = ""
        if (info == null || info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            messageText = ""
        } else if (info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_AT) {
            // 12: text with @ mentions
            val textElem = info.timMessage.message.messageBaseElements[0] as TextAtElement
            // The cast and !! need the first base element to be a TextAtElement with non-null
            // atTextContent; otherwise this throws.
            messageText = textElem.atTextContent!!
        } else {
            // Needs extra to be a non-null String; any other value makes the cast throw.
            messageText = info.extra as String
        }
        // 6: file
        if (info != null && info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            // The file name is appended after the extra text, not used in its place.
            messageText += info.timMessage.fileElem.fileName
        }
        // 55: shared notice
        if (info != null && info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE) {
            // Example: with a notice string "Notice" and title "Plan", the base text is followed
            // by "[Notice]Plan".
            messageText += "[${App.instance.getString(R.string.notice)}]" + info.timMessage.shareNoticeElem.title
        }
        // 56: shared email
        if (info != null && info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL) {
            messageText += "[${App.instance.getString(R.string.email)}]" + info.timMessage.shareEmailElem.title
        }
        // 61: rich text
        if (info != null && info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_RICH_TEXT) {
            messageText += info.timMessage.richTextElem.text
        }

        return messageText

    }


    fun postSystemMessage(ids: List<Long>,messageBoxFileLocation:Int) {
        // ids and messageBoxFileLocation are passed unchanged to the aliased request, and the
        // result arrives on postSystemMessageResult.
        request({ PostSystemMessageRequest(ids,messageBoxFileLocation) }, postSystemMessageResult, false, "")
    }

    fun getConversationList(
        conversationKeyList: List<ConversationKey>?,
        callBack: IUIKitCallback<List<ConversationInfo>>
    ) {
        // Fetches conversations for the given keys and converts each one into the search kit's
        // ConversationInfo.
        V2TIMManager.getConversationManager().getConversationList(
            conversationKeyList,
            object : V2TIMValueCallback<List<SearchConversationInfo?>?> {
                override fun onSuccess(timConversationList: List<SearchConversationInfo?>?) {
                    TUISearchLog.i(
                        TAG,
                        "getConversationList() onSuccess"
                    )
                    // A null or empty list is reported as success with null, as searchMessages
                    // does.
                    if (timConversationList == null || timConversationList.isEmpty()) {
                        callBack.onSuccess(null)
                        return
                    }
                    val tuiConversationInfoList: MutableList<ConversationInfo> =
                        ArrayList<ConversationInfo>()
                    for (timConversation in timConversationList) {
                        // Each entry, nullable in the SDK type, goes through
                        // timConversation2TUIConversation, and the list keeps input order.
                        tuiConversationInfoList.add(TUISearchUtils.timConversation2TUIConversation(timConversation))
                    }
                    callBack.onSuccess(tuiConversationInfoList)
                }

                override fun onError(errCode: Int, errMsg: String) {
                    TUISearchLog.e(
                        TAG,
                        "getConversationList() errCode = $errCode,errMsg= $errMsg"
                    )
                    // Errors are logged and passed on with TAG as the module name.
                    callBack.onError(TAG, errCode, errMsg)
                }
            })
    }
}
