/*
 * Shows the user's friend requests, filtered by the selected enterprise, and handles agreeing to
 * or deleting them. All known requests are kept in allList, and setView filters that list by
 * mViewModel.tenantId into the adapter and toggles the empty layout. initData fills allList from
 * the database first, then starts a network fetch whose observer rewrites the pending rows in the
 * database and reloads allList. Agreement and deletion arrive from row taps, from sync events and
 * from the app-wide agreeFriendApply and deleteFriendApply LiveData, which are observed forever
 * and removed in onDestroy. A floating enterprise picker changes tenantId and refilters the list.
 */
package com.android.steadywork.ui.fragment.friend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.Logger
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.FriendApplicationDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CustomContentManager
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.enums.AddFriendType
import com.android.steadywork.data.model.enums.FriendRequestStatusType
import com.android.steadywork.data.model.enums.FriendSourceType
import com.android.steadywork.data.model.enums.FriendStatusType
import com.android.steadywork.databinding.FragmentFriendApplicationBinding
import com.android.steadywork.ui.adapter.contact.FriendApplicationItemDecoration
import com.android.steadywork.ui.adapter.friend.FriendsApplicationAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.FriendApplicationViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.group.GroupKey
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.MessageMapping
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import org.json.JSONObject

class FriendApplicationFragment :
    BaseFragment<FriendApplicationViewModel, FragmentFriendApplicationBinding>() {

    //最新的好友请求Adapter
    private val friendsApplicationAdapter: FriendsApplicationAdapter by lazy { FriendsApplicationAdapter() }

    /**
     * Scoped to this fragment; its friendRequestBeanResult and agreeFriendRequestResult are
     * observed in createObserver with viewLifecycleOwner.
     */
    private val requestContactViewModel: RequestContactViewModel by viewModels()

    /**
     * Unfiltered source list for setView. Any removal must also be applied here, or the next
     * setView would bring the removed row back.
     */
    private val allList = mutableListOf<FriendRequestBean>()

    /**
     * Stored so onDestroy can detach it, because an observeForever observer is not bound to any
     * lifecycle.
     */
    private var deleteFriendApplyObserver: Observer<Long?>? = null

    private var agreeFriendApplyObserver: Observer<Long?>? = null

    /**
     * A non-null info selects that enterprise directly. A null info opens the company manager
     * dialog: its first callback opens the company list bottom sheet, and its second selects the
     * chosen enterprise.
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        override fun onItemClick(info: EnterpriseInfo?) {
            if (info != null) {
                setEnterpriseSelect(info)
            } else {
                showCompanyManagerDialog(
                    mViewModel.mEnterpriseList,
                    mViewModel.tenantId.get(),
                    {
                        MessageCompanyListBottomDialog().show(
                            childFragmentManager, "MessageCompanyListBottomDialog"
                        )
                    },
                    {
                        setEnterpriseSelect(it)
                    })
            }
        }
    }

    /**
     * Ignores the selection during rapid repeat taps or while sortMode is on. Otherwise it stores
     * the tenant in the view model and in the float view state, then refilters the list.
     */
    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        if (ClickUtil.isFastClick() || mViewModel.sortMode.get()) {
            return
        }
        mViewModel.tenantId.set(info.tenantId)
        FloatUtils.setSelectTenantId(mViewModel.floatTag, info.tenantId)
        FloatUtils.setFloatImage(info, mViewModel.floatTag)
        setView()
    }

    override fun createObserver() {
        super.createObserver()

        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(
                2, mDatabind.waterView
            )
        }

        // Deletes every cached row still in FriendRequest status, then writes the server list, so
        // pending requests the server no longer returns disappear while rows already in Friend
        // status stay. The whole table is then reloaded and sorted by id, newest first. Example:
        // the cache holds 5 (pending) and 3 (friend), and the server returns 7 (pending); 5 is
        // removed, the table becomes {7, 3} and the list shows 7, then 3.
        requestContactViewModel.friendRequestBeanResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, onSuccess = {
                var list =
                    FriendApplicationDbController.get().searchAll().filter { item -> item.status == FriendRequestStatusType.FriendRequest.getType() }
                        .map { it.friendRequestId }
                FriendApplicationDbController.get().removeWithFriendRequestIds(list)
                FriendApplicationDbController.get().insertOrReplaceInTx(it)
                val sortList = FriendApplicationDbController.get().searchAll().toMutableList()
                sortList.sortByDescending { data -> data.friendRequestId }
                allList.clear()
                allList.addAll(sortList)
                setView()
            }, onError = {
                showToast(it)
                if (friendsApplicationAdapter.data.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    mDatabind.emptyLayout.tvEmpty.text = it.errorMsg
                }
            })
        }

        with(eventViewModel.syncEvent) {
            observe(this@FriendApplicationFragment) {
                // Type 6 sync events carry JSON with friendRequestId and type. Type 1 marks the
                // row agreed and type 2 deletes it. Only the first matching row in the adapter,
                // which holds the tenant-filtered list, is affected. Bad JSON or a missing key
                // throws and is only logged.
                if (it.syncType == 6) {
                    try {
                        val json = JSONObject(it.syncContent)
                        val friendRequestId = json.getLong("friendRequestId")
                        val action = json.getInt("type")
                        if (action == 1) {
                            for (i in friendsApplicationAdapter.data.indices) {
                                val itemRequestId = friendsApplicationAdapter.data[i].friendRequestId
                                if (itemRequestId != null && itemRequestId == friendRequestId) {
                                    // Called without result or item, so only the local status
                                    // change, the row refresh and the top-count refresh happen. No
                                    // sync message is sent and no navigation occurs.
                                    agreeFriendApplication(i)
                                    break
                                }
                            }
                        } else if (action == 2) {
                            //删除好友申请
                            for (i in friendsApplicationAdapter.data.indices) {
                                val itemRequestId = friendsApplicationAdapter.data[i].friendRequestId
                                if (itemRequestId != null && itemRequestId == friendRequestId) {
                                    deleteApplication(i)
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e.message)
                    }
                }
            }
        }

        // Removes the first adapter row whose id equals the event value from the database, the
        // adapter and allList, then rebuilds the adapter through setView. A null event value
        // matches nothing, because null item ids are skipped and non-null ones differ from null.
        val deleteObserver = Observer<Long?> { friendRequestId ->
            for (item in friendsApplicationAdapter.data) {
                val itemRequestId = item.friendRequestId
                if (itemRequestId == null || itemRequestId != friendRequestId) {
                    continue
                }
                FriendApplicationDbController.get().remove(friendRequestId)
                friendsApplicationAdapter.remove(item)
                allList.remove(item)
                setView()
                break
            }
        }
        deleteFriendApplyObserver = deleteObserver
        eventViewModel.deleteFriendApply.observeForever(deleteObserver)

        // Marks the first matching row as Friend, persists it and redraws only that row. Because
        // LiveData setValue notifies forever-observers synchronously, this runs inside the
        // agree-success handler below, right after it posts the id.
        val agreeObserver = Observer<Long?> { friendRequestId ->
            for (i in friendsApplicationAdapter.data.indices) {
                val data = friendsApplicationAdapter.getItem(i)
                val itemRequestId = data.friendRequestId
                if (itemRequestId != null && itemRequestId == friendRequestId) {
                    data.status = FriendRequestStatusType.Friend.getType()
                    FriendApplicationDbController.get().insertOrReplace(data)
                    friendsApplicationAdapter.notifyItemChanged(i)
                    return@Observer
                }
            }
        }
        agreeFriendApplyObserver = agreeObserver
        eventViewModel.agreeFriendApply.observeForever(agreeObserver)

        // Drops enterprises with tenantId ≤ 0 and sorts by sort, highest first. Unlike initData,
        // this keeps the list whatever its size, then redraws the float view.
        appViewModel.enterpriseList.observe(this) {
            val sortList = it.filter { data -> data.tenantId > 0 }
            val list = sortList.sortedByDescending { data -> data.sort }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            mViewModel.mEnterpriseList.addAll(list)
            showFloatView()
        }

        // position is the extra parameter passed to agreeFriend from the tv_status click. It
        // indexes the adapter's current data, so the row must still be at that position when the
        // response arrives. The row is persisted before its status changes. Setting
        // agreeFriendApply then runs agreeObserver, which flips the status and saves again. A
        // custom add-friend message is sent, and its callback creates the conversation titled with
        // the alias, or the nickname when the alias is null.
        requestContactViewModel.agreeFriendRequestResult.observe(viewLifecycleOwner) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, onSuccess = { result, position ->
                eventViewModel.addFriendSuccessEvent.value = result.imUserId
                val list = friendsApplicationAdapter.data
                val data = list[position as Int]
                SyncManager.syncFriendApplicationInfoChangeMessage(
                    1,
                    data.friendRequestId,
                    data.userId,
                    data.tenantId,
                    appViewModel.getMyImUserIdByTenantId(data.myTenantId)
                )
                FriendApplicationDbController.get().insertOrReplace(data)
                eventViewModel.agreeFriendApply.value = data.friendRequestId
                appViewModel.saveContactUserInfo(result, true)
                CustomContentManager.sendCustomContentMessage(
                    result.imGroupId,
                    result.myTenantId,
                    null,
                    FriendStatusType.ADD_FRIEND.getType()
                ) {
                    val key = GroupKey(
                        result.imGroupId,
                        result.myIMUserId,
                        result.myTenantId
                    )
                    ConversationManager.getInstance()
                        .createConversation(
                            key,
                            result.userAlias ?: result.nickName,
                            result.avatar,
                            0,
                            result.imUserId,
                            MessageMapping.getTMessage(it)
                        )
                }
            }, onError = { error, position ->
                if (error.errCode == 225 || error.errCode == 229) {
                    val item = friendsApplicationAdapter.getItem(position as Int)
                    if (error.errCode == 229) {
                        val deleteFriend =
                            TUIChatUtils.getResString(context, R.string.other_dont_have_permission)
                        ToastUtil.showToast(deleteFriend)
                    } else {
                        val deleteFriend =
                            TUIChatUtils.getResString(context, R.string.dont_have_permission)
                        ToastUtil.showToast(deleteFriend)
                    }
                    eventViewModel.deleteFriendApply.value = item.friendRequestId
                } else {
                    showToast(error)
                }
            })
        }
    }

    /**
     * With more than two enterprises, all are kept, sorted by realSort, highest first. With one or
     * two, the list stays empty and tenantId is pinned to the current tenant (0 if unknown).
     * Example: two enterprises give an empty list, and showFloatView gets false for its
     * size-greater-than-one flag.
     */
    override fun initData() {
        super.initData()
        val enterpriseList = appViewModel.enterpriseList.value
        if (enterpriseList != null) {
            val sortList = enterpriseList.sortedByDescending { it.realSort() }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            if (sortList.size > 2) {
                mViewModel.mEnterpriseList.addAll(sortList)
            } else {
                mViewModel.tenantId.set(appViewModel.currentTenantId.value ?: 0)
            }
        }
        //优先走缓存
        val list =
            FriendApplicationDbController.get().searchAll()
        allList.clear()
        allList.addAll(list)
        setView()
        //再走网络获取
        requestContactViewModel.getFriendRequest()
    }

    /**
     * tenantId 0 means all enterprises. Otherwise only rows whose myTenantId equals it are shown.
     * Example: rows with myTenantId 1, 2 and 1, and tenantId 1, give two rows.
     */
    private fun setView() {
        val list =
            if (mViewModel.tenantId.get() == 0) allList else allList.filter { it.myTenantId == mViewModel.tenantId.get() }
        friendsApplicationAdapter.setList(list)
        if (list.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(
            2,
            mDatabind.waterView
        )

        addLoadingObserve(requestContactViewModel)

        mDatabind.viewModel = mViewModel

        mDatabind.titleLayout.titleLayout.initClose(activity, getString(R.string.new_friend))

        // Only empties the text field; this fragment attaches no filtering to it.
        mDatabind.ivClear.setOnClickListener {
            mDatabind.editText.setText("")
        }

        initAdapter()
    }

    private fun initAdapter() {
        with(mDatabind.rvFriendApplication) {
            init(
                LinearLayoutManager(this@FriendApplicationFragment.context),
                friendsApplicationAdapter
            )
            addItemDecoration(FriendApplicationItemDecoration(this@FriendApplicationFragment.context))
        }

        friendsApplicationAdapter.run {
            addChildClickViewIds(
                R.id.layout_content,
                R.id.tv_status
            )
            // Only layout_content and tv_status, registered above, reach this listener. bean is
            // read from the adapter's filtered data by position.
            setOnItemChildClickListener { _, view, position ->
                val bean = friendsApplicationAdapter.data[position]
                when (view.id) {
                    R.id.layout_content -> {
                        val bundle = Bundle()
                        bundle.putParcelable("friendRequestBean", bean)
                        // Only pending requests open the verify page. Rows in Friend status open
                        // the other user's home page, and any other status does nothing.
                        if (bean.status == FriendRequestStatusType.FriendRequest.getType()) {
                            // applyUserId equal to userId means the other user sent the request,
                            // so the page opens in Verify mode.
                            if (bean.applyUserId == bean.userId) {
                                //对方向我申请好友
                                bundle.putInt("addFriendType", AddFriendType.Verify.getType())
                                startFragmentJump(
                                    R.id.FriendApplicationFragment_to_AddFriendVerifyFragment,
                                    AddFriendVerifyFragment::class.java.canonicalName,
                                    bundle
                                )
                            } else {
                                //我向对方主动申请好友
                                bundle.putInt("addFriendType", AddFriendType.AddFriend.getType())
                                // A new bean with only profile fields and applyUserId 0 replaces
                                // the one put earlier under the same key. myTenantId and a
                                // ScanQRCode source type travel as separate extras.
                                val newBean = FriendRequestBean()
                                newBean.userId = bean.userId
                                newBean.tenantId = bean.tenantId
                                newBean.gender = bean.gender
                                newBean.nickName = bean.nickName
                                newBean.orgName = bean.orgName
                                newBean.avatar = bean.avatar
                                newBean.imUserId = bean.imUserId
                                newBean.applyUserId = 0L
                                bundle.putParcelable("friendRequestBean", newBean)
                                bundle.putInt("myTenantId", bean.myTenantId)
                                bundle.putInt("sourceType", FriendSourceType.ScanQRCode.getType())
                                startFragmentJump(
                                    R.id.FriendApplicationFragment_to_AddFriendVerifyFragment,
                                    AddFriendVerifyFragment::class.java.canonicalName,
                                    bundle
                                )
                            }
                        } else if (bean.status == FriendRequestStatusType.Friend.getType()) {
                            // Navigates only when the contact is known locally; otherwise the tap
                            // does nothing.
                            val item =
                                appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)
                            if (item != null) {
                                bundle.putString("imUserId", bean.imUserId)
                                bundle.putInt("myTenantId", bean.myTenantId)
                                startFragmentJump(
                                    R.id.FriendApplicationFragment_to_OthersHomePageFragment,
                                    OthersHomePageFragment::class.java.canonicalName,
                                    bundle
                                )
                            }
                        }
                    }
                    R.id.tv_status -> {
                        //同意好友请求
                        if (bean.status == FriendRequestStatusType.FriendRequest.getType() && bean.applyUserId == bean.userId)
                            requestContactViewModel.agreeFriend(
                                bean.friendRequestId,
                                bean.imUserId,
                                bean.tenantId,
                                bean.userId,
                                position,
                                true,
                                bean.myTenantId
                            )
                    }
                }
            }
        }
    }

    /**
     * Changes the status only in the adapter row, not in the database. A sync message is sent only
     * when item is given, and the local friend is saved and the home page opened only when result
     * is given.
     */
    private fun agreeFriendApplication(
        position: Int,
        result: ContactUserBean? = null,
        item: FriendRequestBean? = null
    ) {
        eventViewModel.refreshMessageTopCount.value = true
        val data = friendsApplicationAdapter.data[position]
        data.status = FriendRequestStatusType.Friend.getType()
        friendsApplicationAdapter.notifyItemChanged(position)

        if (item != null) {
            SyncManager.syncFriendApplicationInfoChangeMessage(
                1,
                item.friendRequestId,
                item.userId,
                item.tenantId,
                appViewModel.getMyImUserIdByTenantId(data.myTenantId)
            )
        }

        if (result != null) updateLocalFriend(result)
    }

    /**
     * 同意好友申请，添加好友到本地
     */
    private fun updateLocalFriend(result: ContactUserBean) {
        // Saves the contact, signals a friend-list change, and sends an add-friend custom message
        // once the single chat is found. Lookup errors and a null chat are ignored.
        ContactUserDbController.get().insertOrReplace(result)
        eventViewModel.friendListChange.value = true
        ContactUtils.getSingleChat(
            result.imUserId,
            appViewModel.getMyImUserIdByTenantId(result.myTenantId),
            object : ContactUtils.OnSingleChatListener {
                override fun onError() {

                }

                override fun onSingleChatListener(bean: GroupInfoBean?) {
                    if (bean != null) {
                        CustomContentManager.sendCustomContentMessage(
                            bean.groupId,
                            result.myTenantId,
                            bean,
                            FriendStatusType.ADD_FRIEND.getType()
                        )
                    }
                }
            })
        // Skipped when no conversation listener is registered.
        BaseManager.getInstance().conversationListener?.onForceRefresh()

        // Navigation runs right away, without waiting for the single-chat lookup above to answer.
        val bundle = Bundle()
        bundle.putString("imUserId", result.imUserId)
        bundle.putInt("myTenantId", result.myTenantId)
        startFragmentJump(
            R.id.FriendApplicationFragment_to_OthersHomePageFragment,
            OthersHomePageFragment::class.java.canonicalName,
            bundle
        )
    }

    /**
     * 删除申请请求
     */
    private fun deleteApplication(position: Int) {
        // The row is removed from the database, allList and the adapter. The empty layout is shown
        // when the last row goes but is never hidden here.
        FriendApplicationDbController.get()
            .remove(friendsApplicationAdapter.data[position].friendRequestId)
        // Must run before removeAt, because it reads the row by the same position.
        allList.remove(friendsApplicationAdapter.data[position])
        friendsApplicationAdapter.removeAt(position)
        if (friendsApplicationAdapter.data.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Detaches the two forever-observers. Otherwise they would keep running, and keep this
     * fragment referenced, after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteFriendApplyObserver?.let { eventViewModel.deleteFriendApply.removeObserver(it) }
        agreeFriendApplyObserver?.let { eventViewModel.agreeFriendApply.removeObserver(it) }
    }

    /**
     * Enterprise switching is enabled only when more than one enterprise is listed.
     */
    private fun showFloatView() {
        FloatUtils.showFloatView(
            activity,
            mViewModel.floatTag,
            mViewModel.mEnterpriseList,
            floatClickListener,
            mViewModel.tenantId.get(),
            mViewModel.mEnterpriseList.size > 1
        )
    }

    /**
     * The float view is keyed by floatTag. It is hidden on pause, shown again on resume, and
     * dismissed when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    override fun onPause() {
        super.onPause()
        FloatUtils.hide(mViewModel.floatTag)
    }

    override fun onResume() {
        super.onResume()
        showFloatView()
    }
}
