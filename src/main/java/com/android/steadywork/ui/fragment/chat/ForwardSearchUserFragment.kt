/*
 * Runs a search screen that picks a chat target to forward to or select, given a typed key.
 * initView reads the fragment arguments and wires the search box so that each new, non-empty key
 * calls search(). search() rebuilds the adapter as a flat list of header rows and item rows, in
 * the order contacts, subscriptions, groups and file-transfer assistants. Tapping a row posts an
 * EventBus event and closes the screen. A contact that has no IM group first triggers
 * createFriendGroup; the createGroupResult observer then finishes that selection through
 * clickUser.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initEditText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SWContactsFilterTool
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.ContactSelectBus
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentForwardSearchUserBinding
import com.android.steadywork.ui.adapter.message.MultiSearchResultItem
import com.android.steadywork.ui.adapter.message.SearchResultAdapter
import com.android.steadywork.ui.fragment.contact.ContactSelectFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ForwardSearchUserViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Locale

class ForwardSearchUserFragment :
    BaseFragment<ForwardSearchUserViewModel, FragmentForwardSearchUserBinding>() {

    /**
     * The adapter's text field holds the last searched key, and initView compares against it to
     * skip repeat searches.
     */
    private val mSearchResultAdapter by lazy { SearchResultAdapter(arrayListOf()) }

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Compared with ContactSelectFragment's canonical name, and passed on in ChangeForwardBus when
     * single selection is used.
     */
    private var fromFragmentName: String = ""
    /**
     * Used to look up the user's own IM id. That id removes the user from the contact results and
     * decides group ownership and manager checks.
     */
    private var myTenantId: Int = 0 //当前选中的企业租户
    private var isMultiple: Boolean = false
    private var searchType = SearchType.ALL.type
    private var isForward: Boolean = false //是否是转发
    private var source: Int = 5
    /**
     * When false, external friends and external groups are dropped from the results.
     */
    private var canSelectExternal = true
    /**
     * Contacts are kept only if their myTenantId is in this list, so an empty list shows no
     * contacts at all.
     */
    private val intersectionTenantIds = mutableListOf<Int>()
    private var isSubscriber = false
    /**
     * Only takes effect on a pad device, where it makes every exit use popBackStack instead of
     * finish.
     */
    private var isPadStyleType = false
    /**
     * Position of the tapped row when the group creation was requested.
     */
    private var clickPosition = 0 //点击的位置
    // Kept so the asynchronous group-creation result can find the tapped contact.
    private var clickUser: ContactUserBean? = null

    /**
     * Assigned in initView and used by search to switch between the empty and success states, so
     * search must not run before initView.
     */
    private lateinit var loadSir: LoadService<Any>

    override fun createObserver() {
        super.createObserver()
        // Re-applies the address-book watermark to the result list whenever the watermark event
        // fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        }
        // Reads clickUser, which was stored when the group creation was requested.
        // A missing contact is ignored.
        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                val itemData = clickUser
                if (itemData is ContactUserBean) {
                    val user = itemData
                    user.imGroupId = data.groupId
                    // Compares by reference, so the row is found only while the same bean object
                    // is still in the list; a missing row (-1) skips the redraw.
                    val position = mSearchResultAdapter.data.indexOfFirst { it.data === user }
                    if (position >= 0) {
                        mSearchResultAdapter.notifyItemChanged(position)
                    }
                    // Saves the new imGroupId, so a later tap on this contact goes straight to
                    // checkFriend without another request.
                    appViewModel.saveContactUserInfo(user, true)
                    // Completes the selection that the tap started, which also closes the screen.
                    checkFriend(user.imGroupId, user)
                }
            }, {
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        arguments?.let {
            // The string template turns a missing value into the text "null" rather than an empty
            // string.
            fromFragmentName = "${it.getString("fromFragmentName")}"
            // Keys read with getInt or getBoolean and no guard fall back to 0 or false, so source
            // becomes 0 rather than its field default 5 whenever arguments exist.
            myTenantId = it.getInt("myTenantId", 0)
            isMultiple  = it.getBoolean("isMultiple")
            searchType = it.getInt("searchType")
            isForward = it.getBoolean("isForward")
            source = it.getInt("source")
            // The containsKey guards keep the field defaults (true and false) when the caller
            // leaves these keys out.
            if (it.containsKey("canSelectExternal")) {
                canSelectExternal = it.getBoolean("canSelectExternal", true)
            }
            if (it.containsKey("isSubscriber")) {
                isSubscriber = it.getBoolean("isSubscriber", false)
            }
            if (it.containsKey("intersectionTenantIds")) {
                it.getIntArray("intersectionTenantIds")?.let { ids ->
                    intersectionTenantIds.addAll(ids.toMutableList())
                }
            }
            isPadStyleType = if (it.containsKey("isPadStyleType")) {
                it.getBoolean("isPadStyleType")
            } else {
                false
            }
        }
        mDatabind.searchTitle.searchTitleRoot.let { root ->
            root.initEditText(root.resources.getString(R.string.message_search)) {
                if (App.instance.isPadDevice() && isPadStyleType) {
                    nav().popBackStack()
                } else {
                    finish()
                }
            }
        }
        // Limits the search key to 50 characters.
        mDatabind.searchTitle.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        mDatabind.searchTitle.editText.inputType = InputType.TYPE_CLASS_TEXT

        mDatabind.searchTitle.editText.initSearch(activity, true, 0L) { text ->
            val key = text.trim().toString()
            // Skips blank keys and the key whose results are already shown. For example, retyping
            // "an" after searching "an" does nothing.
            if (!TextUtils.isEmpty(key) && mSearchResultAdapter.text != key) {
                search(key)
            }
        }
        KeyboardUtils.showSoftInput(mDatabind.searchTitle.editText)

        // Creates the load-state wrapper around the list, with an empty retry callback.
        loadSir = mDatabind.recyclerView.loadServiceInit {

        }
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mSearchResultAdapter
        mSearchResultAdapter.setOnItemClickListener { _, _, position ->
            val adapterItem = mSearchResultAdapter.getItem(position)
            // Header rows (itemType -99) ignore taps.
            if (!adapterItem.isHeader) {
                when (adapterItem.itemType) {
                    // Type 1 rows carry a ContactUserBean, as built in search.
                    1 -> {
                        val user = adapterItem.data as ContactUserBean
                        // With no IM group yet, the position and user are stored and a friend
                        // group is requested; the result is handled in createObserver.
                        if (TextUtils.isEmpty(user.imGroupId)) {
                            clickPosition = position
                            clickUser = user
                            val id: Long = user.userId
                            val contactsImUserId = user.imUserId
                            val contactsTenantId = user.myTenantId // 当前企业租户
                            val contactsCorpId = user.tenantId // 对应企业租户
                            requestGroupViewModel.createFriendGroup(
                                id,
                                contactsImUserId,
                                contactsTenantId,
                                contactsCorpId,
                                true
                            )
                        } else {
                            checkFriend(user.imGroupId, user)
                        }
                    }
                    // Subscriptions (2), groups (3) and file-transfer assistants (5) all carry an
                    // SGroupInfoBean and share one handler.
                    2,
                    3,
                    5,
                    -> {
                        val group = adapterItem.data as SGroupInfoBean
                        checkGroup(group)
                    }
                }
            }
        }
    }

    private fun checkFriend(
        groupId: String,
        bean: ContactUserBean,
    ) {
        // In selection mode opened from ContactSelectFragment, the contact bean itself is posted.
        // Otherwise it is wrapped as a forward target.
        if (!isForward && fromFragmentName == ContactSelectFragment::class.java.canonicalName) {
            EventBus.getDefault()
                .post(
                    ContactSelectBus(
                        bean,
                        true,
                    ),
                )
        } else {
            // The fourth argument is false here and true in checkGroup. The group-type slot is 0
            // here and carries the bean's tenant, myTenantId, last.
            val forwardUserBean = ForwardUserBean(
                bean.avatar,
                bean.nickName,
                bean.userAlias ?: "",
                false,
                groupId,
                bean.imUserId,
                0,
                bean.myTenantId
            )
            EventBus.getDefault()
                .post(ChangeForwardBus(
                    forwardUserBean,
                    false,
                    if (isMultiple) "" else fromFragmentName)
                )
        }
        // The screen closes after either event is posted.
        if (App.instance.isPadDevice() && isPadStyleType) {
            nav().popBackStack()
        } else {
            finish()
        }
    }

    /**
     * 选中群聊和通知
     * @param bean SGroupInfoBean
     */
    private fun checkGroup(bean: SGroupInfoBean) {
        // A null groupId becomes "", which also matches the placeholder assistant rows built in
        // searchApplications.
        val forwardUserBean = ForwardUserBean(
            bean.groupAvatar,
            bean.groupName,
            "",
            true,
            bean.groupId ?: "",
            "",
            bean.groupType,
            bean.tenantId
        )
        // Posts the group as a forward target with the same multiple-selection rule as
        // checkFriend.
        EventBus.getDefault()
            .post(
                ChangeForwardBus(
                    forwardUserBean,
                    false,
                    if (isMultiple) "" else fromFragmentName
                )
            )
        if (App.instance.isPadDevice() && isPadStyleType) {
            nav().popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Each non-empty section adds a header row (itemType -99, holding the section number and row
     * count) followed by its rows. The result list replaces the adapter contents in one step.
     */
    fun search(key: String) {
        val results = mutableListOf<MultiSearchResultItem>()
        // 搜索联系人
        var searchUsers = appViewModel.contactKeyIMUserIdMap.values.toMutableList()
        searchUsers.addAll(appViewModel.externalFriendKeyIMUserIdMap.values.toMutableList())
        // Filters in this order: tenant membership, then key match, then the external rule.
        searchUsers = searchUsers.filter { user ->
            intersectionTenantIds.contains(user.myTenantId)
        }.filter {
            // Matching is case-insensitive on alias or nickname, or by pinyin. For example, key
            // "AN" becomes "an" and matches the nickname "Anna".
            it.userAlias.lowercase(Locale.ROOT)
                .contains(key.lowercase(Locale.ROOT)) || it.nickName.lowercase(Locale.ROOT)
                .contains(key.lowercase(Locale.ROOT)) || PinyinUtil.match(
                key,
                it.userAlias
            ) || PinyinUtil.match(key, it.nickName)
        }.filter {
            if (!canSelectExternal) {
                !it.isExternalFriend
            } else {
                true
            }
        }.toMutableList()

        var filterHeadMembers: List<ContactUserBean> = searchUsers.filter {
            // Removes the user's own IM id and anyone whose status is LeaveOffice. It then removes
            // users listed for their tenant in setSearchRemoveUserIds and users with
            // isDeleteByFriend; a tenant with no list is checked only for isDeleteByFriend.
            if (it.imUserId != appViewModel.getMyImUserIdByTenantId(myTenantId) && it.workStatus != WorkStatusEnum.LeaveOffice.type) {
                SWContactsFilterTool.getInstance().setSearchRemoveUserIds[it.tenantId]?.let { list ->
                    !list.contains(it.userId) && !it.isDeleteByFriend
                } ?: !it.isDeleteByFriend
            } else {
                false
            }
        }
        if (filterHeadMembers.isNotEmpty()) {
            // For example, three matching contacts give a header holding (1, 3) followed by three
            // type 1 rows, four rows in all.
            results.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        1,
                        filterHeadMembers.size
                    ),
                    true
                )
            )
            for (member in filterHeadMembers) {
                results.add(MultiSearchResultItem(1, member, false))
            }
        }
        // 搜索订阅号
        var subscriptionListSearchResult =
            SGroupsDbController.get().searchSpeechAbleSubscription(key, 0)
        // Subscriptions are not filtered here beyond what the database query returns.
        if (subscriptionListSearchResult.isNotEmpty()) {
            results.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        2,
                        subscriptionListSearchResult.size
                    ),
                    true
                )
            )
            for (item in subscriptionListSearchResult) {
                results.add(MultiSearchResultItem(2, item, false))
            }
        }
        // 搜索群聊和通知
        var groupListSearchResult =
            SGroupsDbController.get().searchSpeechAbleGroup(key, 0)
        // Status 4 keeps groups the user owns or manages, or where memberStatus is 1. Status 1
        // with memberStatus 2 keeps only owned or managed groups; otherwise it needs memberStatus
        // 0. Any other status is dropped. For example, status 1, memberStatus 2, as a plain
        // member, is excluded.
        groupListSearchResult = groupListSearchResult.filter { group ->
            // 按群状态和成员状态筛选
            if (group.groupStatus == 1 || group.groupStatus == 4) {
                val imUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
                if (group.groupStatus == 4) {
                    imUserId == group.imUserId || group.managerIds.contains(imUserId) || group.memberStatus == 1
                } else {
                    if (group.memberStatus == 2) {
                        imUserId == group.imUserId || group.managerIds.contains(imUserId)
                    } else {
                        group.memberStatus == 0
                    }
                }
            } else {
                false
            }
        }.toMutableList()
        // Applies the external rule after the status filter.
        groupListSearchResult = groupListSearchResult.filter { group ->
            if (!canSelectExternal) {
                !group.isExternalGroup
            } else {
                true
            }
        }.toMutableList()
        if (groupListSearchResult.isNotEmpty()) {
            results.add(
                MultiSearchResultItem(
                    -99,
                    SearchResultHeaderBean(
                        3,
                        groupListSearchResult.size
                    ),
                    true
                )
            )
            for (group in groupListSearchResult) {
                results.add(MultiSearchResultItem(3, group, false))
            }
        }
        // The assistant section, if any, always comes last.
        searchApplications(results, key)
        // Records the key so initView can ignore the same key next time.
        mSearchResultAdapter.text = key
        // setNewInstance replaces the data list, so the earlier results and their indexes no
        // longer apply.
        mSearchResultAdapter.setNewInstance(results)
        mSearchResultAdapter.notifyDataSetChanged()
        // With no section at all, the empty state is shown over the list.
        if (results.isEmpty()) {
            loadSir.showEmpty()
        } else {
            loadSir.showSuccess()
        }
    }

    /**
     * 搜索文件互传助手
     */
    private fun searchApplications(results: MutableList<MultiSearchResultItem>, key: String) {
        val applicationResults = mutableListOf<MultiSearchResultItem>()
        // 文件互传助手
        val fileAssistantName = getString(R.string.file_transfer_assistant)
        // Matches the key against the localized assistant name, either as case-insensitive text or
        // by pinyin.
        if (fileAssistantName.contains(key, ignoreCase = true) || PinyinUtil.match(key, getString(R.string.file_transfer_assistant))) {
            val assistantList = SGroupManager.getFileTransferAssistant()
            val sdList = appViewModel.enterpriseList.value
            // A null enterprise list adds no rows. Otherwise each enterprise with tenantId > 0
            // adds one row.
            sdList?.forEach { sdInfo: EnterpriseInfo ->
                if (sdInfo.tenantId > 0) {
                    var info = assistantList.find {
                        it.tenantId == sdInfo.tenantId
                    }
                    // Uses the tenant's existing assistant group when one is found. Otherwise it
                    // builds a placeholder with groupType 11, groupStatus 1 and an empty groupId.
                    if (info != null) {
                        applicationResults.add(MultiSearchResultItem(5, info, false, info.tenantId))
                    } else {
                        info = SGroupInfoBean()
                        info.groupType = 11
                        info.groupStatus = 1
                        info.tenantId = sdInfo.tenantId
                        info.groupId = ""
                        applicationResults.add(MultiSearchResultItem(5, info, false, sdInfo.tenantId))
                    }
                }
            }
        }
        if (applicationResults.isNotEmpty()) {
            // The header count here is fixed at 1, even when several tenants add rows.
            val defaultHeader = SearchResultHeaderBean(5, 1)
            // Inserted at index 0 so the header comes before this section's rows when appended.
            applicationResults.add(0, MultiSearchResultItem(-99, defaultHeader, true))
            results.addAll(applicationResults)
        }
    }
}
