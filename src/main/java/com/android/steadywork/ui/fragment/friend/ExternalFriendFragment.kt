/*
 * Shows the external address book as a grouped list: an "ungrouped" bucket first, then the friend
 * groups with their members, or a flat list of search matches, all filtered by the enterprise
 * picked in a floating selector. On lazy load the group list is fetched from the server. Its
 * success rewrites the local group table and starts the friend fetch, whose success rebuilds the
 * list and rewrites the local member table. Each resume with permission rebuilds from the local
 * tables instead. Members are matched through appViewModel.externalFriendKeyIMUserIdMap, keyed by
 * IM user id plus own enterprise id.
 */
package com.android.steadywork.ui.fragment.friend

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.ExternalFriendGroupDbController
import com.android.steadywork.app.db.ExternalFriendSubItemDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.setTitleMarginHorizontal
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showSetGroupIdNameDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.SubItemSortUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.data.model.enums.AddFriendType
import com.android.steadywork.data.model.enums.FriendSourceType
import com.android.steadywork.databinding.FragmentExternalFriendsBinding
import com.android.steadywork.ui.adapter.friend.ExternalFriendsAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.ExternalFriendViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.parseStateHasTime

//外部通讯录
class ExternalFriendFragment : BaseFragment<ExternalFriendViewModel, FragmentExternalFriendsBinding>() {

    //请求存储Friends服务器数据
    private val requestContactViewModel: RequestContactViewModel by viewModels()

    /**
     * Set from user info in initView or by a successful group fetch, and cleared by a
     * no-permission response. It decides whether onResume reloads from the database and whether
     * the enterprise selector reacts to clicks.
     */
    private var hasExternalPermission = false

    /**
     * Backing list for the grouped mode. Every rebuild clears it first, then setGroupData fills it
     * with the ungrouped node followed by the groups. Clearing the search text shows it again.
     */
    internal var allList: MutableList<GroupItemNode> = mutableListOf()
    /**
     * Groups from the last server fetch or database read. setGroupData removes members from these
     * same objects, so members must be reloaded before the list is filtered again.
     */
    private var mGroupList: MutableList<GroupItemNode> = mutableListOf()


    /**
     * Builds the synthetic "ungrouped" node with group id and sort -1 and appends it to allList.
     * Only friends of the selected enterprise are kept, or of every enterprise when the selected
     * id is 0.
     */
    private fun addNotGroupId(list: MutableList<ContactUserBean>) {
        //添加未分组的用户
        val notGroupNode = GroupItemNode().apply {
            name = getString(R.string.not_group_id)
            groupId = -1
            sort = -1
        }
        val groupList: MutableList<SubItemNode> = mutableListOf()
        list.forEach {
            // Example: with tenantId 5 only beans whose myTenantId is 5 pass, while tenantId 0
            // lets all pass.
            if (it.myTenantId == mViewModel.tenantId.get() || mViewModel.tenantId.get() == 0) {
                val notGroupId = SubItemNode().apply {
                    groupId = -1
                    userId = it.userId
                    tenantId = it.tenantId
                    myTenantId = it.myTenantId
                    contactUserBean = it
                    imUserId = it.imUserId
                }
                groupList.add(notGroupId)
            }
        }
        // An empty bucket starts collapsed, the same as an empty real group.
        if (groupList.isEmpty()) {
            notGroupNode.isExpanded = false
        }
        notGroupNode.members = groupList
        allList.add(notGroupNode)
    }

    /**
     * Rebuilds the grouped list only from the local group and member tables, with no network call.
     * It uses isDual false, so the member table is not rewritten.
     */
    private fun getDbFriends() {
        val dbGroupList = ExternalFriendGroupDbController.get().searchAll()
        val freshGroup = mutableListOf<GroupItemNode>()
        dbGroupList.forEach { group ->
            val dbSubList = ExternalFriendSubItemDbController.get().searchByGroupId(group.groupId)
            group.members = dbSubList
            if (dbSubList.isEmpty()) {
                group.isExpanded = false
            }
            freshGroup.add(group)
        }
        allList.clear()
        mGroupList.clear()
        mGroupList.addAll(freshGroup)
        // Both allList and mGroupList were reset above, so this rebuild starts from the fresh
        // database objects alone.
        setGroupData(freshGroup, false)
        setView(allList)
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // Sets up the list and its click routing. Tapping the list icon on a group opens its
        // member management screen. Tapping a member opens a profile or friend request screen.
        // Tapping a group expands or collapses it.
        friendsAdapter = ExternalFriendsAdapter()
        mDatabind.rvFriends.run {
            val layoutManager = CustomLinearLayoutManager(requireContext())
            init(layoutManager, friendsAdapter, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The icon must be registered as a child click view, or the child click listener below
        // never fires for it.
        friendsAdapter.addChildClickViewIds(R.id.icon_list)
        friendsAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.icon_list) {
                val item = friendsAdapter.getItem(position)
                if (item is GroupItemNode) {
                    val bundle = Bundle()
                    bundle.putInt("groupId", item.groupId)
                    bundle.putString("groupName", item.name)
                    startFragmentJump(R.id.GroupMemberManagementFragment,
                        GroupMemberManagementFragment::class.java.canonicalName, bundle)
                }
            }
        }
        friendsAdapter.setOnItemClickListener { _, _, position ->
            val node = friendsAdapter.getItem(position)
            if (node is SubItemNode) {
                // A tapped member may come from the flat search list. Clearing the text returns
                // the screen to grouped mode through the text watcher.
                mDatabind.editText.text.apply {
                    if (this.isNotEmpty()) {
                        mDatabind.editText.setText("")
                    }
                }
                val bundle = Bundle()
                val userInfo = appViewModel.getMyUserInfo()
                // The stored id is a string, so the bean's id is converted before comparing. For
                // the user's own entry the bean's tenantId is passed, not myTenantId.
                if (userInfo?.steadyWorkUserId == node.contactUserBean.steadyWorkUserId.toString()) {//我自己
                    bundle.putString("imUserId", node.imUserId)
                    bundle.putInt("myTenantId", node.tenantId)
                    startFragmentJump(R.id.OthersHomePageFragment,
                        OthersHomePageFragment::class.java.canonicalName, bundle)
                } else {
                    //不是好友时,不能跳去个人信息界面
                    if (!node.contactUserBean.isFriend) {
                        // Non-friends go to the verification screen with a request bean built from
                        // the contact. myTenantId comes from the app's current enterprise, or 0
                        // when that is unset.
                        bundle.putInt("addFriendType", AddFriendType.AddFriend.type)
                        val curBean = FriendRequestBean().apply {
                            userId = node.contactUserBean.userId
                            tenantId = node.contactUserBean.tenantId
                            avatar = node.contactUserBean.avatar
                            nickName = node.contactUserBean.nickName
                            orgName = node.contactUserBean.enterpriseName
                            gender = node.contactUserBean.gender
                            imUserId = node.contactUserBean.imUserId
                            applyUserId = 0L
                        }
                        bundle.putParcelable("friendRequestBean", curBean)
                        bundle.putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
                        bundle.putInt("sourceType", FriendSourceType.ExternalContact.type)
                        startFragmentJump(R.id.AddFriendVerifyFragment,
                            AddFriendVerifyFragment::class.java.canonicalName, bundle)
                    } else {
                        bundle.putString("imUserId", node.imUserId)
                        // Friends open the profile with the enterprise under which this friend was
                        // added.
                        bundle.putInt("myTenantId", node.myTenantId)//传用户企业id
                        startFragmentJump(R.id.OthersHomePageFragment,
                            OthersHomePageFragment::class.java.canonicalName, bundle)
                    }
                }
            } else if (node is GroupItemNode) {
                // Group rows toggle in place. Member rows were handled above.
                friendsAdapter.expandOrCollapse(position)
            }
        }
    }

    /**
     * For each group it keeps only members present in the friend map and belonging to the selected
     * enterprise (or any, at id 0). Kept members get their bean replaced with the map's current
     * bean. Every dropped member is removed from the group objects themselves. Map beans not
     * placed in any kept group fall into the ungrouped node.
     */
    private fun setGroupData(list: MutableList<GroupItemNode>, isDual: Boolean) {
        val totalChildList = mutableListOf<ContactUserBean>()
        val groupList = mutableListOf<GroupItemNode>()
        val subListAll = mutableListOf<SubItemNode>()
        list.forEach { group ->
            val subListRemove = mutableListOf<SubItemNode>()
            group.members.forEach { bu ->
                val keyId = "${bu.imUserId}_${bu.myTenantId}"//用企业隔离不同企业下的外部好友
                // Example: imUserId "a" and myTenantId 7 give key "a_7". A member missing from the
                // map is dropped from the group.
                if (appViewModel.externalFriendKeyIMUserIdMap.containsKey(keyId)) {
                    // Collected before the enterprise check, so members of all enterprises survive
                    // the table rewrite below.
                    if (isDual) subListAll.add(bu)
                    if (bu.myTenantId == mViewModel.tenantId.get() || mViewModel.tenantId.get() == 0) {
                        bu.contactUserBean = appViewModel.externalFriendKeyIMUserIdMap[keyId]
                        totalChildList.add(bu.contactUserBean)
                    } else {
                        subListRemove.add(bu)
                    }
                } else {
                    subListRemove.add(bu)
                }
            }
            // Removes from the caller's own group objects. This is why setEnterpriseSelect reloads
            // members from the database before filtering again.
            group.members.removeAll(subListRemove)
            if (group.members.isEmpty()) {
                group.isExpanded = false
            }
            groupList.add(group)
        }
        // Only after a fresh server fetch is the local sub-item table rewritten, keeping just the
        // members still present in the friend map, for every enterprise.
        if (isDual) {//校正数据
            ExternalFriendSubItemDbController.get().deleteAll()
            if (subListAll.isNotEmpty()) {
                ExternalFriendSubItemDbController.get().insertOrReplaceInTx(subListAll)
            }
        }

        // totalChildList holds the very bean objects taken from the map, so removing them leaves
        // only the friends not shown in any group. addNotGroupId then filters these by enterprise
        // again.
        val notGrouped = appViewModel.externalFriendKeyIMUserIdMap.values.toMutableList()
        notGrouped.removeAll(totalChildList)

        // Called before addAll, so the ungrouped node is always the first entry of allList.
        addNotGroupId(notGrouped)
        allList.addAll(groupList)
    }

    /**
     * Assigned in initAdapter, which initView runs before any list method can use it.
     */
    private lateinit var friendsAdapter: ExternalFriendsAdapter

    /**
     * Shows search results as one flat, sorted list with no group rows. An empty result shows the
     * empty state and leaves the adapter untouched.
     */
    internal fun setSearchView(friends: MutableList<SubItemNode>) {
        if (friends.isEmpty()) {
            showEmpty()
            return
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
            mDatabind.errorLayout.llError.visibility = View.GONE
        }
        SubItemSortUtil.sort(friends)
        friendsAdapter.setList(friends)
    }

    /**
     * Called when the group fetch succeeds. It shows the search bar area and the "manage" title
     * action, which initView hid.
     */
    private fun setHasExternalPermissionView() {
        hasExternalPermission = true
        mDatabind.topLayout.visibility = View.VISIBLE
        mDatabind.titleLayout.rightText.visibility = View.VISIBLE
    }

    /**
     * Sets up the title bar and the search box. The right action clears any search, then opens
     * group management. The right icon is forced to 20 dp square, for example 60 px at density 3.
     */
    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.external_address_book),
            "navi_back_white.png", mDatabind.titleLayout.titleLayout.context.getString(R.string.manager), {
                finish()
            }, {
                mDatabind.editText.setText("")
                startFragmentJump(R.id.ExternalFriendGroupManagerFragment,
                    ExternalFriendGroupManagerFragment::class.java.canonicalName, null)
            })
        val rightIcon = mDatabind.titleLayout.titleLayout.findViewById<FastImageView>(R.id.right_icon)
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
            mDatabind.titleLayout.titleLayout.resources.displayMetrics).toInt()
        val params = rightIcon.layoutParams
        params.width = width
        params.height = width
        rightIcon.layoutParams = params

        mDatabind.titleLayout.middleContainer.setTitleMarginHorizontal(50f)
        mDatabind.titleLayout.line.visibility = View.GONE
        mDatabind.ivClear.setOnClickListener {
            mDatabind.editText.setText("")
        }
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text restores the grouped list and the add-group controls. Any other text
            // hides them and searches all friend beans in the map.
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable?.toString())) {
                    mDatabind.ivClear.visibility = View.GONE
                    setView(allList)
                    mDatabind.btnGroup.visibility = View.VISIBLE
                    mDatabind.addGroupIcon.visibility = View.VISIBLE
                    mDatabind.tvAddGroup.visibility = View.VISIBLE
                } else {
                    mDatabind.ivClear.visibility = View.VISIBLE
                    mDatabind.btnGroup.visibility = View.GONE
                    mDatabind.addGroupIcon.visibility = View.GONE
                    mDatabind.tvAddGroup.visibility = View.GONE
                    val subItemNode: MutableList<SubItemNode> = mutableListOf()
                    appViewModel.externalFriendKeyIMUserIdMap.values.forEach {
                        // A bean matches on nickname or alias, either as a case-insensitive
                        // substring or through PinyinUtil.match on the typed text.
                        if (it.nickName.contains(editable.toString(),
                                true) || PinyinUtil.match(editable.toString(),
                                it.nickName) || it.userAlias.contains(editable.toString(),
                                true) || PinyinUtil.match(editable.toString(), it.userAlias)
                        ) {
                            // Matches are still limited to the selected enterprise (any at id 0).
                            // The built nodes carry no group id.
                            if (it.myTenantId == mViewModel.tenantId.get() || mViewModel.tenantId.get() == 0) {
                                val node = SubItemNode().apply {
                                    tenantId = it.tenantId
                                    contactUserBean = it
                                    userId = it.userId
                                    imUserId = it.imUserId
                                    myTenantId = it.myTenantId
                                }
                                subItemNode.add(node)
                            }
                        }
                    }
                    setSearchView(subItemNode)
                }
            }
        })
    }

    /**
     * Shows the grouped list, or the empty state when it has no groups. Before display, each
     * group's members are sorted in place.
     */
    @SuppressLint("SetTextI18n")
    internal fun setView(friends: MutableList<GroupItemNode>) {
        if (friends.isEmpty()) {
            showEmpty()
            return
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
            mDatabind.errorLayout.llError.visibility = View.GONE
        }
        friends.forEach {
            SubItemSortUtil.sort(it.members)
        }
        friendsAdapter.setList(friends)
    }

    /**
     * Also hides the error layout, so the empty and error states never show together.
     */
    private fun showEmpty() {
        mDatabind.errorLayout.llError.visibility = View.GONE
        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        mDatabind.emptyLayout.imgEmpty.setImageName("external_friends_no_data.png")
        mDatabind.emptyLayout.tvEmpty.text = getString(R.string.dont_have_user)
    }

    /**
     * The last argument tells the selector whether more than one enterprise exists.
     */
    private fun showFloatView() {
        FloatUtils.showFloatView(activity, mViewModel.floatTag, mViewModel.mEnterpriseList, floatClickListener,
            mViewModel.tenantId.get(), mViewModel.mEnterpriseList.size > 1)
    }

    override fun createObserver() {
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.rvFriends)
        }

        //观察外部通讯录分组接口
        requestContactViewModel.externalFriendGroupResult.observe(this) { resp ->
            parseStateHasTime(resp, { list, _ ->
                setHasExternalPermissionView()
                // The server's group list fully replaces the local group table.
                ExternalFriendGroupDbController.get().removeAll()
                ExternalFriendGroupDbController.get().insertOrReplaceInTx(list)
                mGroupList.clear()
                mGroupList.addAll(list)
                // Friends are fetched only after groups arrive, because the friend result is
                // distributed over mGroupList.
                requestContactViewModel.getFriends()
            }, {
                showToast(it)
                // The error layout, with a retry that fetches groups again, appears only when no
                // friends are cached. Otherwise the existing list stays visible after the toast.
                if (appViewModel.externalFriendKeyIMUserIdMap.values.toMutableList().isEmpty()) {
                    mDatabind.errorLayout.run {
                        llError.visibility = View.VISIBLE
                        errorText.setOnClickListener {
                            requestContactViewModel.getExternalFriendsGroup()
                        }
                    }
                }
            }, onNoPermission = {
                hasExternalPermission = false
                showEmpty()
                mDatabind.topLayout.visibility = View.GONE
                mDatabind.titleLayout.rightText.visibility = View.GONE
            })
        }

        //观察好友数据获取结果
        requestContactViewModel.friendResult.observe(this) { resp ->
            parseStateHasTime(resp, { list, _ ->
                ContactUtil.saveFriendInfo(list)
                // setGroupData appends to allList, so it must be cleared first. isDual true
                // rewrites the local member table from this result.
                allList.clear()
                setGroupData(mGroupList, true)
                setView(allList)
            }, {
                showToast(it)
                if (appViewModel.externalFriendKeyIMUserIdMap.values.toMutableList().isEmpty()) {
                    mDatabind.errorLayout.run {
                        llError.visibility = View.VISIBLE
                        errorText.setOnClickListener {
                            requestContactViewModel.getFriends()
                        }
                    }
                }
            })
        }

        //观察新建外部通讯分组接口
        requestContactViewModel.newGroupResult.observe(this) { resp ->
            parseStateHasTime(resp, { node, _ ->
                node.isExpanded = false
                // A new group starts collapsed and empty. It is added to the list, the local table
                // and the adapter, then its member management screen opens.
                allList.add(node)
                ExternalFriendGroupDbController.get().insertOrReplace(node)
                friendsAdapter.addData(node)
                val bundle = Bundle()
                bundle.putInt("groupId", node.groupId)
                bundle.putString("groupName", node.name)
                startFragmentJump(R.id.GroupMemberManagementFragment,
                    GroupMemberManagementFragment::class.java.canonicalName, bundle)
            }, {
                showToast(it)
            })
        }

        // Each update replaces the selector's list, sorted by sort descending, and redraws the
        // floating view.
        appViewModel.enterpriseList.observe(this) { list ->
            mViewModel.mEnterpriseList.clear()
            mViewModel.mEnterpriseList.addAll(list.sortedByDescending { it.sort })
            showFloatView()
        }

    }

    /**
     * Switches the enterprise filter and rebuilds the grouped list. The switch is skipped on a
     * fast repeat click or while sortMode is set.
     */
    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        if (!ClickUtil.isFastClick() && !mViewModel.sortMode.get()) {
            mViewModel.tenantId.set(info.tenantId)
            FloatUtils.setSelectTenantId(mViewModel.floatTag, info.tenantId)
            FloatUtils.setFloatImage(info, mViewModel.floatTag)
            allList.clear()
            // Restores the members that earlier filtering removed from these shared group objects,
            // so members of the new enterprise appear again.
            mGroupList.forEach { group ->
                group.members = ExternalFriendSubItemDbController.get().searchByGroupId(group.groupId)
            }
            setGroupData(mGroupList, false)
            setView(allList)
        }
    }

    override fun initData() {
        super.initData()
        appViewModel.enterpriseList.value?.let {
            mViewModel.mEnterpriseList.clear()
            // The initial enterprise list is filled, sorted by realSort descending, only when more
            // than two enterprises exist. Otherwise it stays empty until the enterprise list
            // observer fills it.
            if (it.size > 2) {
                mViewModel.mEnterpriseList.addAll(it.sortedByDescending { info -> info.realSort() })
            }
        }
    }

    /**
     * Any user info entry with a non-empty externalCommunicationType grants permission up front.
     * The top area and manage action stay hidden until onResume or the group fetch shows them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.rvFriends)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        appViewModel.userInfoMap.value?.values?.forEach {
            if (it.externalCommunicationType.isNotEmpty()) {
                hasExternalPermission = true
            }
        }
        initAdapter()
        setTitle()
        mDatabind.topLayout.visibility = View.GONE
        mDatabind.titleLayout.rightText.visibility = View.GONE
        mDatabind.errorLayout.llError.visibility = View.GONE
        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
    }

    /**
     * Starts the server flow: groups first, then friends from the group result observer.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        requestContactViewModel.getExternalFriendsGroup()
    }

    override fun onPause() {
        super.onPause()
        FloatUtils.hide(mViewModel.floatTag)
    }

    /**
     * With permission, each resume shows cached data from the local tables at once. The server
     * fetch runs only from lazyLoadData.
     */
    override fun onResume() {
        super.onResume()
        showFloatView()
        if (hasExternalPermission) {
            mDatabind.topLayout.visibility = View.VISIBLE
            mDatabind.titleLayout.rightText.visibility = View.VISIBLE
            getDbFriends()
        }
    }

    /**
     * The floating selector is only hidden on pause, but it is dismissed once the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    /**
     * Click handlers bound through data binding as "click".
     */
    inner class ProxyClick {
        fun addGroupId() {
            showSetGroupIdNameDialog {
                // A new group sorts after all local groups. Example: local max sort 4 gives 5.
                val sort = ExternalFriendGroupDbController.get().maxSort + 1
                requestContactViewModel.newGroup(it, sort)
            }
        }
    }

    /**
     * Ignored without permission. A concrete enterprise is applied directly. A null item opens the
     * company manager dialog, whose choice also goes through setEnterpriseSelect.
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        override fun onItemClick(info: EnterpriseInfo?) {
            if (!hasExternalPermission) {
                return
            }
            if (info != null) {
                setEnterpriseSelect(info)
            } else {
                val tenantId = mViewModel.tenantId.get()
                showCompanyManagerDialog(mViewModel.mEnterpriseList, tenantId, {
                    MessageCompanyListBottomDialog().show(childFragmentManager, "MessageCompanyListBottomDialog")
                }, ::setEnterpriseSelect)
            }
        }
    }
}
