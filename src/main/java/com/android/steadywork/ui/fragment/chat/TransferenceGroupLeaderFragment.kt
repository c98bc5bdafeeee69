/*
 * Shows a group's members so the user can pick a new owner, asks for confirmation, and sends the
 * transfer request. initView reads groupId, groupType and myTenantId from the arguments and fills
 * the list from the local GroupMemberManager cache. initData then asks the server for fresh
 * members, and the observer merges that result into the cache and redraws through setData.
 * Choosing a row opens a confirmation dialog that sends the transfer request. On success the cache
 * roles are swapped, backToChatEvent is raised and the screen closes. leaderBean, allDate and
 * isActive are shared between the list, search, result and IM event paths.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentTransferenceGroupLeaderBinding
import com.android.steadywork.ui.adapter.chat.TransferenceGroupLeaderAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.TransferenceGroupLeaderViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.view.afterTextChange

class TransferenceGroupLeaderFragment : BaseFragment<TransferenceGroupLeaderViewModel, FragmentTransferenceGroupLeaderBinding>() {

    //item适配器
    private val mAdapter: TransferenceGroupLeaderAdapter by lazy { TransferenceGroupLeaderAdapter() }

    //布局管理器
    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    /**
     * Switches the recycler view between empty, error and success states; it is assigned in
     * initView before initAdapter because setData uses it right away.
     */
    private lateinit var loadsir: LoadService<Any>
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private var groupId: String = ""
    /**
     * Only values 7 and 1 change behaviour here; 7 picks the subscription wording, as the comment
     * in onEvent notes.
     */
    private var groupType = 1
    private var myTenantId: Int = 0
    private var backToChatEventObserver: Observer<Boolean>? = null
    /**
     * True from confirming a transfer until a failure result comes back, so onEvent skips the "no
     * longer owner" toast when the change came from this screen.
     */
    private var isActive = false
    /**
     * The member with memberType 1 found by the last setData call; it is left out of the list and
     * demoted locally after a successful transfer.
     */
    private var leaderBean: SGroupUserInfoBean? = null
    /**
     * The sorted, leader-free list from setData, reused when the search box is cleared.
     */
    private val allDate = mutableListOf<SGroupUserInfoBean>()

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        mDatabind.rvUser.init(mManager, mAdapter)
        mAdapter.myTenantId = myTenantId
        (mDatabind.rvUser.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A tap on the row and a tap on its img_select child both lead to the same confirmation.
        mAdapter.setOnItemClickListener { _, _, position ->
            setAsGroupLeader(position)
        }
        mAdapter.addChildClickViewIds(R.id.img_select)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            setAsGroupLeader(position)
        }
        // Fills the list from cache at once, before the network result arrives.
        setData(GroupMemberManager.searchByGroupId(groupId,myTenantId))
    }

    /**
     * 设置群主
     */
    private fun setAsGroupLeader(position: Int) {
        // The position refers to the adapter's current list, which may be a search result rather
        // than allDate.
        val selectedBean = mAdapter.getItem(position)
        (activity as AppCompatActivity).showCommonAlertDialog(
            if (groupType == 7) getString(R.string.transfer_subscription_ownership) else getString(R.string.transfer_of_group_owner),
            if (groupType == 7) getString(R.string.select_transferor_confirm,selectedBean.nickName) else getString(R.string.sel_user_to_group_leader,selectedBean.nickName)
        ) {
            // Set before the request goes out, so a type-5 system notice that arrives first does
            // not show the toast.
            isActive = true
            requestGroupViewModel.setAsGroupLeader(groupId,myTenantId,selectedBean)
        }
    }

    private fun setData(list: List<SGroupUserInfoBean>) {
        val items = ArrayList<SGroupUserInfoBean>()
        // For example, [A type 1, B type 2, C type 0] gives leaderBean = A and items = [B, C].
        for (item in list) {
            if (item.memberType == 1) {
                leaderBean = item
                continue
            }
            items.add(item)
        }
        // 根据拼音排序
        // 根据创建时间排序
        items.sortWith(
            compareBy(
                // 是否群主
                { it.memberType != 1 },
                // 是否管理员
                { it.memberType != 2 },
                // 根据拼音排序
                {
                    StrUtil.toPinyin(it.target ?: "").uppercase()
                },
                // 加入时间
                { it.creationDate }
            )
        )
        mAdapter.setList(items)
        if (items.isEmpty()) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }
        allDate.clear()
        allDate.addAll(items)
    }

    /**
     * 创建LiveData数据观察者
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getGroupUserResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The server list is merged into the cache and then read back, so the screen
                // always shows the cache's view of the members.
                GroupMemberManager.insertWithDiff(groupId,it,myTenantId)
                setData(GroupMemberManager.searchByGroupId(groupId,myTenantId))
            }, {
                showToast(it)
                // The error view's retry sends the same member request again.
                loadsir.showError {
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
            })
        })
        requestGroupViewModel.setAsGroupLeaderResult.observe(this, Observer { resultState ->
            parseStateAndRequestAttachedParameters(resultState,{ _, _ -> },{ it,attachedState ->
                showToast(it)
                isActive = false
                if (it.errCode == 92) {
                    closePager()
                }
            },{},{_,any ->
                val list = ArrayList<SGroupUserInfoBean>()
                // The attached parameter is the bean given to
                // requestGroupViewModel.setAsGroupLeader, so the cast matches what
                // setAsGroupLeader sent.
                val selectedBean = any as SGroupUserInfoBean
                // Roles are swapped locally, with the chosen member set to 1 and the old leader to
                // 0, and both are written in one transaction.
                selectedBean.memberType = 1
                list.add(selectedBean)
                leaderBean?.let {
                    it.memberType = 0
                    list.add(it)
                }
                GroupMemberManager.insertOrReplaceInTx(groupId,false,list,myTenantId)
                ToastUtil.showToast(getString(R.string.transference_success))
                // Raising the event also fires this fragment's own observer, which closes the
                // screen, besides any other listeners.
                eventViewModel.backToChatEvent.value = true
                closePager()
            })
        })
        backToChatEventObserver = Observer {
            if (it) {
                closePager()
            }
        }
        // observeForever is not bound to a lifecycle, so onDestroy has to remove this observer.
        eventViewModel.backToChatEvent.observeForever(backToChatEventObserver!!)
    }

    override fun initData() {
        super.initData()
        // Refreshes members from the server; the result reaches the observer registered in
        // createObserver.
        requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
    }
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing groupId string becomes its toString form here; the tenant id and type
            // default to 0 through getInt.
            groupId = it.getString("groupId").toString()
            groupType = it.getInt("groupType")
            myTenantId = it.getInt("myTenantId")
            mDatabind.titleLayout.titleLayout.initClose(
                this,
                if (groupType == 7) getString(R.string.select_transferor)
                else getString(R.string.sel_new_leader))
        }
        loadsir = mDatabind.rvUser.loadServiceInit {
        }
        //初始化列表
        initAdapter()
        //注册eventBus
        IMEventManager.register(this)
        mDatabind.editText.afterTextChange {key->
            mAdapter.setSearchKey(key)
            // An empty key reuses allDate. Otherwise the cache is queried again, members with
            // memberType 1 are dropped, and the rest are matched by contact alias (when one
            // exists) or nickname, using a case-insensitive substring or PinyinUtil.match.
            val list = if (key.isEmpty()) {
                allDate
            } else {
                GroupMemberManager.searchByGroupId(groupId, myTenantId)
                    .filter { groupMemberBean ->
                        if (groupMemberBean.memberType != 1) {
                            val contactUserInfo = appViewModel.getContactUserInfo(groupMemberBean.imUserId, groupMemberBean.tenantId)
                            if (contactUserInfo != null) {
                                contactUserInfo.userAlias.contains(key,true)
                                        || PinyinUtil.match(key,contactUserInfo.userAlias)
                                        || groupMemberBean.nickName.contains(key,true)
                                        || PinyinUtil.match(key,groupMemberBean.nickName)
                            } else {
                                groupMemberBean.nickName.contains(key,true)
                                        || PinyinUtil.match(key,groupMemberBean.nickName)
                            }
                        } else {
                            false
                        }
                    }.toMutableList()
            }

            if (list.isEmpty()) {
                loadsir.showEmpty()
            } else {
                loadsir.showSuccess()
            }
            // The adapter is cleared before the new list is set, so the sort that follows never
            // works on the list the adapter is showing.
            mAdapter.setList(ArrayList())
            // 根据拼音排序
            // 根据创建时间排序
            list.sortWith(
                compareBy(
                    // 是否群主
                    { it.memberType != 1 },
                    // 是否管理员
                    { it.memberType != 2 },
                    // 根据拼音排序
                    {
                        StrUtil.toPinyin(it.target ?: "").uppercase()
                    },
                    // 加入时间
                    { it.creationDate }
                )
            )
            mAdapter.setList(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the forever-observer registered in createObserver.
        backToChatEventObserver?.run {
            eventViewModel.backToChatEvent.removeObserver(this)
        }
        IMEventManager.unregister(this)
    }

    fun onEvent(event: SystemMessageEvent) {
        // Events for other groups or tenants are ignored.
        if (groupId == event.groupId && myTenantId == event.myTenantId) {
            val systemMessageBean = event.systemMessageBean
            val mImUserId = appViewModel.getMyImUserIdByTenantId(event.myTenantId)
            when (systemMessageBean.noticeType) {
                5 -> {
                    if (systemMessageBean.fromId == mImUserId) {
                        // Notice 5 from the current user is handled on the main thread; the toast
                        // shows only when this screen did not start a transfer, and the screen
                        // closes either way.
                        mainHandler?.post {
                            if (!isActive) {
                                if (groupType == 7) { // 订阅号
                                    ToastUtil.showToast(R.string.you_not_owner)
                                } else if (groupType == 1) { // 普通
                                    ToastUtil.showToast(R.string.you_not_group_owner)
                                }
                            }
                            closePager()
                        }
                    }
                }
                19, 20 -> {
                    // Notices 19 and 20 close the screen when the current user appears in the
                    // notice's user info.
                    if (systemMessageBean.isUserInfoContains(mImUserId)) {
                        closePager()
                    }
                }
                else -> {
                }
            }
        }
    }
}
