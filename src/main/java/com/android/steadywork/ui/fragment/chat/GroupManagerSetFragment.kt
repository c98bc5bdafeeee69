/*
 * Shows a group's managers and lets the user open an add screen or remove a manager. initData
 * first fills the list from GroupMemberManager's cache, and every onResume refetches members
 * through requestGroupViewModel. Both sources pass through setData, which keeps only members with
 * memberType 2 and may put a placeholder row with id -1 at the top. A removal request carries its
 * row bean, so the success observer can demote, store and drop that row. System message events for
 * the same group and tenant either close the page or change the user's own member type and
 * refetch.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.databinding.FragmentGroupManagerSetBinding
import com.android.steadywork.ui.adapter.chat.GroupManagerAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupManagerSetViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

class GroupManagerSetFragment : BaseFragment<GroupManagerSetViewModel, FragmentGroupManagerSetBinding>() {

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * getString(...).toString() turns a missing key into the text "null" rather than an empty
     * string.
     */
    private var groupId = ""
    /**
     * These defaults remain only when arguments is null; Bundle.getInt returns 0 for a missing
     * key.
     */
    private var groupType = 1
    private var groupMember = 2
    private var myTenantId = 0
    private var sGroupInfoBean: SGroupInfoBean? = null
    /**
     * Built lazily on first use, which is in initAdapter.
     */
    private val mAdapter by lazy { GroupManagerAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        arguments?.let {
            groupId = it.getString("groupId").toString()
            groupMember = it.getInt("groupMember")
            groupType = it.getInt("groupType")
            myTenantId = it.getInt("myTenantId")
            mViewModel.groupType.set(groupType)
            mViewModel.myMemberType.set(groupMember)
            sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
            // groupType 7 picks the subscriber title; every other type gets the group manager
            // title.
            mDatabind.titleLayout.titleLayout.initClose(
                this,
                titleStr = if (groupType == 7) getString(R.string.subscriber_manager) else getString(
                    R.string.group_manager_user
                ))
        }
        // Must run after the arguments block, because initAdapter reads myMemberType from the view
        // model.
        initAdapter()
        // Paired with unregister in onDestroy; while registered, onEvent receives
        // SystemMessageEvent.
        IMEventManager.register(this)
    }

    override fun initData() {
        super.initData()
        // Shows cached members at once; the fetch started in onResume later replaces them through
        // the observer.
        setData(GroupMemberManager.searchByGroupId(groupId, myTenantId))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the add screen reloads the list with any new
        // managers.
        requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
    }

    private fun initAdapter() {
        mDatabind.rvUser.init(LinearLayoutManager(context), mAdapter)
        // The adapter gets the user's own member type now and again each time onEvent changes it.
        mAdapter.setGroupMember(mViewModel.myMemberType.get())
        mAdapter.setOnItemClickListener { _, _, position ->
            val sGroupUserInfoBean = mAdapter.data[position] as SGroupUserInfoBean
            // id -1 marks the placeholder row that setData inserts, so tapping it opens the add
            // screen instead of a profile.
            if (sGroupUserInfoBean.id == -1L) {
                addGroupManager()
            } else {
                context?.let {
                    // On pad devices the nav controller and action id are passed; otherwise null
                    // is passed for navigation.
                    ChatUtils.seeGroupMemberInfo(
                        it,
                        mAdapter.data[position] as SGroupUserInfoBean, if (App.instance.isPadDevice()) nav() else null,
                        R.id.GroupManagerSetFragment_to_OthersHomePageFragment
                    )
                }
            }
        }
        // Only taps on tv_remove reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_remove)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter.data[position] as SGroupUserInfoBean
            val list = mutableListOf<AddGroupManagerReq.ManagerBean>()
            list.add(
                AddGroupManagerReq.ManagerBean(
                    bean.imUserId,
                    bean.userId.toLong(),
                    bean.nickName
                )
            )
            // The bean goes along as an attached parameter so that the success handler gets the
            // same row object back.
            requestGroupViewModel.removeGroupManager(groupId, myTenantId, list, bean)
        }
    }

    /**
     * 设置数据
     */
    private fun setData(list: List<SGroupUserInfoBean>) {
        // Example: 5 members, two with memberType 2, userMaxCount 5 and own type 1 gives userCount
        // 2 and three rows, with the placeholder first.
        val managers: MutableList<SGroupUserInfoBean> = mutableListOf()
        list.forEach {
            if (it.memberType == 2) {
                managers.add(it)
            }
        }
        // Counted before the placeholder is added, so the placeholder never counts toward the
        // total.
        mViewModel.userCount.set(managers.size)
        // Once managers reach userMaxCount, no add row is shown, whatever the user's own type is.
        if (managers.size < mViewModel.userMaxCount.get()) {//添加管理员图标
            if (mViewModel.myMemberType.get() == 1) {
                val addUser = SGroupUserInfoBean()
                addUser.id = -1
                managers.add(0, addUser)
            }
        }
        mAdapter.setList(managers)
    }

    /**
     * 打开添加管理员界面
     */
    private fun addGroupManager() {
        // Carries the same keys initView reads, except groupMember.
        val bundle = Bundle()
        bundle.putString("groupId", groupId)
        bundle.putInt("groupType", groupType)
        bundle.putInt("myTenantId", myTenantId)
        startFragmentJump(
            R.id.GroupManagerSetFragment_to_AddGroupManagerFragment,
            AddGroupManagerFragment::class.java.canonicalName, bundle
        )
    }

    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getGroupUserResult.observe(this, Observer { resultState ->
            parseState(
                resultState, {
                    // Stores the fresh list in the cache before showing it.
                    GroupMemberManager.insertWithDiff(groupId, it, myTenantId)
                    setData(it)
                },
                { showToast(it) })
        })

        // On success the removed row is set to memberType 0 and stored, then taken out of the
        // adapter. setData then rebuilds from the remaining rows, which updates userCount and the
        // placeholder.
        requestGroupViewModel.setGroupManagerResult.observe(this, Observer { resultState ->
            parseStateAndRequestAttachedParameters(resultState, onError = { error, _ ->
                showToast(error)
            }, onSuccess = { _, parameters ->
                val data = parameters as SGroupUserInfoBean
                data.memberType = 0
                GroupMemberManager.insertOrReplace(groupId, false, data)
                mAdapter.remove(data)
                setData(mAdapter.data)
            })
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    fun onEvent(event: SystemMessageEvent) {
        // Events for other groups or tenants are ignored; each handled branch returns after
        // acting.
        if (event.groupId == groupId && event.myTenantId==myTenantId) {
            val systemMessageBean = event.systemMessageBean
            val imUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            when (systemMessageBean.noticeType) {
                19 -> {
                    // Closes the page when the user's own IM id is among the notice's users.
                    if (systemMessageBean.isUserInfoContains(imUserId)) {
                        closePager()
                        return
                    }
                }
                20 -> {
                    if (systemMessageBean.isUserInfoContains(imUserId)) {
                        closePager()
                        return
                    }
                }
                25 ->{
                    // Compares each entry's userId with the user's own IM id; the toast and close
                    // are posted to mainHandler, so nothing happens if it is null.
                    systemMessageBean.getUserInfos().forEach {
                        if (it.userId==imUserId){
                            mainHandler?.post {
                                ToastUtil.showToast(R.string.you_not_manager)
                                closePager()
                            }
                            return
                        }
                    }
                }
                24 -> {//普通群成员被设置为管理员
                    if (systemMessageBean.isUserInfoContains(imUserId)) {
                        // Sets own type to 2, updates the adapter and refetches so the list is
                        // rebuilt.
                        mViewModel.myMemberType.set(2)
                        mAdapter.setGroupMember(mViewModel.myMemberType.get())
                        requestGroupViewModel.getGroupUser(mutableListOf(groupId),myTenantId)
                        return
                    }
                }
                5 -> {//群主变更
                    // When the sender is the user, a toast is shown only for groupType 7 or 1,
                    // then the page closes.
                    if (systemMessageBean.fromId == imUserId) {
                        mainHandler?.post {
                            when (groupType) {
                                7 -> {
                                    ToastUtil.showToast(R.string.you_not_owner)
                                }
                                1 -> {
                                    ToastUtil.showToast(R.string.you_not_group_owner)
                                }
                            }
                            closePager()
                        }
                        return
                    }
                    // Otherwise, if the user is listed, own type becomes 1; the next setData can
                    // then add the placeholder row.
                    systemMessageBean.getUserInfos().forEach {
                        val userId = it.userId
                        if (imUserId == userId) {
                            mViewModel.myMemberType.set(1)
                            mAdapter.setGroupMember(mViewModel.myMemberType.get())
                            requestGroupViewModel.getGroupUser(mutableListOf(groupId),myTenantId)
                            return
                        }
                    }
                }
            }
        }
    }

}
