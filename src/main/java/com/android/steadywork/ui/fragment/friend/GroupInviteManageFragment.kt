/*
 * Lists group-join requests and lets the user agree, refuse or open a request's details, filtered
 * by one enterprise tenant. A pull refresh resets pageIndex and asks requestGroupViewModel for the
 * list for the current tenantId. The result observer keeps the whole page in allList and shows
 * only entries whose tenantId matches, where tenantId 0 means every tenant. Choosing an enterprise
 * in the float view filters allList again locally, without a new request. Agree and refuse
 * requests carry a row position as an attached parameter, which their result observers read back
 * to mark that row through setProcessingResults.
 */
package com.android.steadywork.ui.fragment.friend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.showInviteGroupMemberApplyDialog
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberAgreeBean
import com.android.steadywork.data.model.bean.friend.InviteInfoBean
import com.android.steadywork.data.model.enums.GroupJoinMemberstatusEnum
import com.android.steadywork.databinding.FragmentInvitGroupMemberBinding
import com.android.steadywork.ui.adapter.friend.GroupInviteManageAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupInviteManageViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 邀请群成员成员
 */
class GroupInviteManageFragment : BaseFragment<GroupInviteManageViewModel, FragmentInvitGroupMemberBinding>(),
    OnRefreshListener {
    /**
     * Zero marks the first page: results replace the adapter rows and may show the empty layout,
     * while any other value appends rows.
     */
    private var pageIndex = 0

    /**
     * Its data is addressed by the positions sent with agree and refuse requests, so a row moved
     * while a request is pending would receive another row's result.
     */
    private val groupInviteManageAdapter by lazy { GroupInviteManageAdapter() }

    /**
     * Scoped to this fragment; initView ties its loading state to the base loading UI.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Page size sent with every list request.
     */
    private var limit = 20

    /**
     * Unfiltered copy of the latest loaded page, so that setEnterpriseSelect can filter it again
     * without a request.
     */
    private var allList: MutableList<InviteInfoBean> = arrayListOf()

    override fun createObserver() {
        super.createObserver()
        // Applies the watermark to waterView again whenever the watermark event fires, with the
        // same arguments as initView.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(
                2,
                mDatabind.waterView
            )
        }
        //邀请我的同列表
        requestGroupViewModel.inviteGroupMemberInfoResult.observe(this) { resultState ->
            parseState(resultState, { bean ->
                allList.clear()
                allList.addAll(bean.list)
                // Example: with tenantId 5, entries with tenantIds 5, 7 and 5 leave two rows; with
                // tenantId 0 all three stay.
                val list = bean.list.filter {
                    it.tenantId == mViewModel.tenantId.get() || mViewModel.tenantId.get() == 0
                }

                // Only the first page stops the refresh spinner and replaces the rows; a later
                // page adds only a non-empty filtered result.
                if (pageIndex == 0) {
                    mDatabind.refreshLayout.finishRefresh()
                    groupInviteManageAdapter.setList(list)
                } else {
                    if (list.isNotEmpty()) {
                        groupInviteManageAdapter.addData(list)
                    }
                }

                // The empty layout shows only when the first page has nothing left after
                // filtering, so an empty later page keeps the existing rows visible.
                if (pageIndex == 0 && list.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            }, {
                // On failure the message is shown as a toast and as the empty-layout text, and the
                // spinner stops so the user can pull again.
                showToast(it)
                mDatabind.refreshLayout.finishRefresh()
                mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                mDatabind.emptyLayout.tvEmpty.text = it.errorMsg
            })
        }

        //查看个人信息
        requestGroupViewModel.getUserInfoResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { userInfoBean, t2 ->
                    context?.let { context ->
                        ChatUtils.seeGroupMemberInfoByUserBean(
                            context,
                            userInfoBean, t2 as Int
                        )
                    }
                },
                { errorMsg, _ -> showToast(errorMsg) }
            )
        }

        //获取申请进群的详细信息
        requestGroupViewModel.joinGroupMembersDetailResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { request, t2 ->
                    val inviteInfoBean = t2 as InviteInfoBean
                    // The detail result carries the clicked bean, not a position, so the agree and
                    // refuse callbacks find the row with indexOf on the adapter data.
                    showInviteGroupMemberApplyDialog(
                        inviteInfoBean.createIMUserId,
                        inviteInfoBean.avatar,
                        inviteInfoBean.createName,
                        inviteInfoBean.applyReason,
                        inviteInfoBean.imGroupId,
                        inviteInfoBean.tenantId,
                        request.toMutableList(),
                        {
                            //同意
                            requestGroupViewModel.agreeInviteGroupMember(
                                inviteInfoBean.groupNo,
                                inviteInfoBean.tenantId,
                                groupInviteManageAdapter.data.indexOf(inviteInfoBean)
                            )
                        },
                        {
                            //拒绝
                            requestGroupViewModel.deleteInviteGroupMember(
                                inviteInfoBean.groupNo,
                                inviteInfoBean.tenantId,
                                groupInviteManageAdapter.data.indexOf(inviteInfoBean)
                            )
                        },
                        { item, t3 ->
                            context?.let {
                                // t3 goes out as the attached parameter and comes back as t2 in
                                // the getUserInfoResult observer, which casts it to Int.
                                requestGroupViewModel.getUserInfo(
                                    item.userId,
                                    item.tenantId,
                                    t3
                                )
                            }
                        }
                    )
                },
                { errorMsg, _ -> showToast(errorMsg) }
            )
        }

        //同意进群申请
        requestGroupViewModel.agreeInviteGroupMemberResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { friendGroupBean, t2 ->
                    setProcessingResults(
                        t2 as Int,
                        friendGroupBean,
                        GroupJoinMemberstatusEnum.Agree.type
                    )
                },
                { errorMsg, _ -> showToast(errorMsg) },
                onLoading = {},
                onEmpty = { friendGroupBean, t2 ->
                    if (friendGroupBean != null) {
                        // In this onEmpty branch the row status follows processStatus: Delete when
                        // it equals Delete.type, otherwise Agree. Agreeing to a request that
                        // someone else declined therefore shows it as declined.
                        setProcessingResults(
                            t2 as Int,
                            friendGroupBean,
                            if (friendGroupBean.processStatus == GroupJoinMemberstatusEnum.Delete.type) GroupJoinMemberstatusEnum.Delete.type else GroupJoinMemberstatusEnum.Agree.type
                        )
                        // processStatus values other than Agree and Delete still set the row
                        // status, but show no toast.
                        when (friendGroupBean.processStatus) {
                            GroupJoinMemberstatusEnum.Agree.type -> {
                                ToastUtil.showToast(R.string.others_have_agreed)
                            }
                            GroupJoinMemberstatusEnum.Delete.type -> {
                                ToastUtil.showToast(R.string.others_have_declined)
                            }
                        }
                    }
                }
            )
        }

        //拒绝进群申请
        requestGroupViewModel.deleteInviteGroupMember.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(
                resultState,
                { friendGroupBean, t2 ->
                    setProcessingResults(
                        t2 as Int,
                        friendGroupBean,
                        GroupJoinMemberstatusEnum.Delete.type
                    )
                },
                { errorMsg, _ -> showToast(errorMsg) },
                onLoading = {},
                onEmpty = { friendGroupBean, t2 ->
                    if (friendGroupBean != null) {
                        // This branch mirrors the agree case: Agree when processStatus equals
                        // Agree.type, otherwise Delete. Refusing a request that someone else
                        // already agreed therefore shows it as agreed.
                        setProcessingResults(
                            t2 as Int,
                            friendGroupBean,
                            if (friendGroupBean.processStatus == GroupJoinMemberstatusEnum.Agree.type) GroupJoinMemberstatusEnum.Agree.type else GroupJoinMemberstatusEnum.Delete.type
                        )
                        when (friendGroupBean.processStatus) {
                            GroupJoinMemberstatusEnum.Agree.type -> {
                                ToastUtil.showToast(R.string.others_have_agreed)
                            }
                            GroupJoinMemberstatusEnum.Delete.type -> {
                                ToastUtil.showToast(R.string.others_have_declined)
                            }
                        }
                    }
                }
            )
        }
        // Only entries with tenantId above 0 count. Example: tenantIds 0, 5 and 7 give a count of
        // 2, so 5 and 7 are stored, sorted by realSort from high to low, and the float view is
        // shown.
        appViewModel.enterpriseList.observe(this){
            val count = it.count { b -> b.tenantId > 0 }
            if(count > 1){
                val list = it.filter { b -> b.tenantId > 0 }
                    .sortedByDescending { c -> c.realSort() }.toMutableList()
                mViewModel.mEnterpriseList.clear()
                mViewModel.mEnterpriseList.addAll(list)
                showFloatView()
            }else{
                // With one or no positive tenant, the filter is fixed to the current tenant id, or
                // to 0, meaning all tenants, when that id is unset.
                mViewModel.tenantId.set(appViewModel.currentTenantId.value ?: 0)
            }
        }
    }

    private fun initAdapter(){
        mDatabind.rvList.init(LinearLayoutManager(context), groupInviteManageAdapter)
        groupInviteManageAdapter.addChildClickViewIds(
            R.id.layout_content, R.id.tv_agreed, R.id.tv_refuse
        )
        // The click position both selects the item and is sent with agree or refuse, and it later
        // comes back to setProcessingResults.
        groupInviteManageAdapter.setOnItemChildClickListener { _, view, position ->
            val inviteInfoBean = groupInviteManageAdapter.getItem(position)
            when (view.id) {
                R.id.layout_content -> {
                    val item = groupInviteManageAdapter.getItem(position)
                    // Processed rows ignore content taps, so details open only for pending
                    // requests.
                    if(!item.isProcess){
                        requestGroupViewModel.getJoinGroupMembersDetail(item.groupNo, item, item.tenantId)
                    }
                }
                R.id.tv_agreed -> {
                    requestGroupViewModel.agreeInviteGroupMember(
                        inviteInfoBean.groupNo,
                        inviteInfoBean.tenantId,
                        position
                    )
                }
                R.id.tv_refuse -> {
                    requestGroupViewModel.deleteInviteGroupMember(
                        inviteInfoBean.groupNo,
                        inviteInfoBean.tenantId,
                        position
                    )
                }
            }
        }
    }

    private fun initCompany() {}

    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        // Fast repeated taps and sortMode leave the tenant and the shown rows unchanged.
        if (ClickUtil.isFastClick() || mViewModel.sortMode.get()) {
            return
        }
        mViewModel.tenantId.set(info.tenantId)
        // Keeps the float view's selection and image in step with the chosen tenant before the
        // rows are filtered.
        FloatUtils.setSelectTenantId(mViewModel.floatTag, info.tenantId)
        FloatUtils.setFloatImage(info, mViewModel.floatTag)
        val canMeetList = arrayListOf<InviteInfoBean>()
        allList.forEach {
            if ((it.tenantId == mViewModel.tenantId.get()) || mViewModel.tenantId.get() == 0) {
                canMeetList.add(it)
            }
        }
        // Applies the same empty-layout rule as the list observer, here to the locally filtered
        // rows.
        if (pageIndex == 0 && canMeetList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        groupInviteManageAdapter.setList(canMeetList)
    }

    /**
     * A non-null info selects that enterprise directly. Null opens the company manager dialog for
     * the current tenant: one callback shows MessageCompanyListBottomDialog and the other selects
     * the enterprise that was picked.
     */
    private val floatClickListener: FloatUtils.OnItemClickListener =
        object : FloatUtils.OnItemClickListener {
            override fun onItemClick(info: EnterpriseInfo?) {
                if (null != info) {
                    setEnterpriseSelect(info)
                } else {
                    showCompanyManagerDialog(mViewModel.mEnterpriseList,
                        mViewModel.tenantId.get(),
                        { MessageCompanyListBottomDialog().show(childFragmentManager,"MessageCompanyListBottomDialog") },
                        { b ->
                            setEnterpriseSelect(b)
                        }
                    )
                }
            }
        }

    /**
     * Marks the row at position as processed with the given status and fills in who processed it,
     * then redraws only that row. The position must still index the same row that the request was
     * sent for.
     */
    private fun setProcessingResults(position: Int, inviteInfoBean: InviteGroupMemberAgreeBean, status: Int){
        val item = groupInviteManageAdapter.getItem(position)
        item.isProcess = true
        item.auditStatus = status
        // When the server reports the request as already processed, its processor name and IM id
        // are shown; otherwise the current user's profile for the selected tenant is used.
        if(inviteInfoBean.applicationProcessed){
            item.processName = inviteInfoBean.processName
            item.processIMUserId = inviteInfoBean.processIMUserId
        }else{
            val userInfo = appViewModel.getMyUserInfo(mViewModel.tenantId.get())
            // If getMyUserInfo returns null, the processor fields keep their previous values.
            userInfo?.let {
                item.processName = it.nickName
                item.processIMUserId = it.imUserId
            }
        }
        groupInviteManageAdapter.notifyItemChanged(position)
    }

    private fun showFloatView() {
        // The last argument tells the float view whether more than one enterprise is listed.
        FloatUtils.showFloatView(
            activity,
            mViewModel.floatTag,
            mViewModel.mEnterpriseList,
            floatClickListener,
            mViewModel.tenantId.get(),
            mViewModel.mEnterpriseList.size > 1
        )
    }

    override fun initData() {
        super.initData()

        //浮动视图显示
        appViewModel.enterpriseList.value?.let {
            // Only a sorted list longer than two entries is kept. Example: with two entries the
            // list stays empty, tenantId is fixed to the current tenant and showFloatView passes
            // false for the multi-enterprise flag.
            val list = it.sortedByDescending { b -> b.realSort() }.toMutableList()
            mViewModel.mEnterpriseList.clear()
            if(list.size > 2){
                mViewModel.mEnterpriseList.addAll(list)
            }else{
                mViewModel.tenantId.set(appViewModel.currentTenantId.value ?: 0)
            }
            showFloatView()
        }

        // Starts the first load: autoRefresh triggers the onRefresh listener set in initView.
        mDatabind.refreshLayout.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(
            2,
            mDatabind.waterView
        )
        // Links requestGroupViewModel's loading state to the base loading UI.
        addLoadingObserve(requestGroupViewModel)
        mDatabind.refreshLayout.setOnRefreshListener(this)
        mDatabind.titleLayout.titleLayout.initClose(
            activity,
            getString(R.string.group_invite)
        )
        initAdapter()
        initCompany()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the float view registered under floatTag so that it does not outlive this
        // fragment's view.
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Every refresh restarts at the first page and sends the tenantId that is current at that
        // moment.
        pageIndex = 0
        requestGroupViewModel.getInviteGroupMemberList(
            pageIndex,
            limit,
            mViewModel.tenantId.get()
        )
    }
}
