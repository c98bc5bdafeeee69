/*
 * Shows the people who are outside a meeting and lets the user call one of them, or all eligible
 * ones at once. A call stores the chosen people in pendingCallList and asks
 * RequestMeetingJoinModel for the IM group's members. When those members arrive,
 * executeCallOutMeeting keeps only people found in the group and sends the notify request; when
 * that succeeds, the observer marks those users as Calling through RequestRealTimeViewModel.
 * pendingCallList also serves as the in-flight flag and is cleared after each member result,
 * whether it succeeded or failed. The shown list is copied into ConferenceController's
 * userState.allOutPeopleList whenever it is set or updated.
 */
package com.dalralia.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.req.CallMemberReq
import com.android.steadywork.databinding.FragmentPeopleOutMeetingBinding
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.dalralia.adapter.PeopleOutMeetingAdapter
import com.dalralia.data.enum_.CallType
import com.dalralia.data.model.MeetingCallingTypeReq
import com.dalralia.data.model.MeetingMemberBean
import com.dalralia.data.model.PeopleMeetingBean
import com.dalralia.manager.ConferenceController
import com.dalralia.viewmodel.request.RequestMeetingJoinModel
import com.dalralia.viewmodel.request.RequestRealTimeViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson

class PeopleOutMeetingFragment :
    BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPeopleOutMeetingBinding>() {
    /**
     * People waiting for the member lookup; a non-null value means a lookup is in flight.
     */
    private var pendingCallList: List<PeopleMeetingBean>? = null

    companion object {
        const val ANONYMOUS = "anonymous"
        const val LIST_KEY = "list"
        const val MEETING_ID = "meetingId"

        /**
         * The list and meeting id put in the arguments here are read back by initRecycleView.
         */
        fun newInstance(list: List<PeopleMeetingBean>, meetingId: String): PeopleOutMeetingFragment {
            return PeopleOutMeetingFragment().also {
                it.arguments = Bundle().apply {
                    putParcelableArrayList(LIST_KEY, ArrayList(list))
                    putString(MEETING_ID, meetingId)
                }
            }
        }
    }

    private val adapter by lazy {
        PeopleOutMeetingAdapter()
    }

    private val requestMeetingViewModel: RequestMeetingJoinModel by viewModels()
    private val requestRealTimeViewmodel: RequestRealTimeViewModel by viewModels()
    private var meetingId = ""

    override fun createObserver() {
        requestMeetingViewModel.getMemberResult.observe(this) {
            parseState(it, {
                executeCallOutMeeting(bean = it)
                // The list is cleared only after executeCallOutMeeting runs, because that method
                // reads it to match members.
                pendingCallList = null
            }, {
                pendingCallList = null
            })
        }
        requestMeetingViewModel.getNoticeResult.observe(this) {
            parseState(it, {
                // This local meetingId comes from the room state and hides the field set from the
                // arguments.
                val meetingId: String = ConferenceController.getInstance().roomState.meetingId.get()
                // Marks every user collected in targetUserId by the last executeCallOutMeeting as
                // Calling; a failed notify changes nothing.
                requestRealTimeViewmodel.setMeetingCallType(meetingId, MeetingCallingTypeReq(
                    CallType.Calling.type,targetUserId
                ))
            }, {

            })
        }
        // The result of setting the call type is observed, but neither outcome does anything.
        requestRealTimeViewmodel.meetingCallTypeResult.observe(this){
            parseState(it,{

            },{

            })
        }
    }

    /**
     * Written by executeCallOutMeeting and read later by the getNoticeResult observer, so it must
     * hold the ids from the most recent invite.
     */
    var targetUserId = mutableListOf<String>()

    // 执行实际的呼叫逻辑
    private fun executeCallOutMeeting(bean: MeetingMemberBean) {
        val inviteList = ArrayList<CallMemberReq.User>()
        // Ids from an earlier call are dropped so the Calling update covers only this invite.
        targetUserId.clear()
        val groupMember = bean.groupMembers
        // 从群成员中筛选出待呼叫的用户
        val remainingGroupMembers = groupMember?.filter { groupMember ->
            pendingCallList?.any {
                // A pending person matches a group member when sub, parsed as a Long, equals
                // steadyWorkUserId. For example, sub "42" matches a member with steadyWorkUserId
                // 42.
                it.sub.toLong() == groupMember.steadyWorkUserId
            } ?: false
        }
        remainingGroupMembers?.map {
            inviteList.add(CallMemberReq.User(it.nickName, it.imUserId))
        }
        // Only pending users who are group members, and so are in inviteList, are added here.
        pendingCallList?.forEach {
            if (remainingGroupMembers?.any { m -> it.sub.toLong() == m.steadyWorkUserId } == true) {
                targetUserId.add(it.userId)
            }
        }
        Log.e("executeCallOutMeeting","targetUserId = ${targetUserId.toJson()}")
        Log.e("executeCallOutMeeting","inviteList = ${inviteList.toJson()}")
        // No group member matched, so only a dialog is shown and no notify is sent; the observer
        // still clears pendingCallList.
        if (inviteList.isEmpty()) {
            val content = getString(R.string.chat_group_call_not_in_group)
            showSingleButtonDialog(content = content) {

            }
            return
        }
        // 获取自己的tenantId
        val selfMember = bean.groupMembers?.firstOrNull { member ->
            val mySteadywordId =
                ConferenceController.getInstance().roomState.mySub.get().toLong()
            member.steadyWorkUserId == mySteadywordId
        }
        // If the current user is not among the group members, the request is sent with tenant id
        // 0.
        val selfTenantId: Long = selfMember?.tenantId ?: 0L

        val callMemberReq = CallMemberReq(meetingId, selfTenantId, inviteList)
        requestMeetingViewModel.getNotify(callMemberReq)
    }

    private fun initRecycleView() {
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        arguments?.let { bundle ->
            val list = bundle.getParcelableArrayList<PeopleMeetingBean>(LIST_KEY)
            list?.let {
                if (it.isNotEmpty()) {
                    adapter.setList(it)
                    mDatabind.recyclerView.visibility = View.VISIBLE
                    mDatabind.emptyText.visibility = View.GONE
                } else {
                    mDatabind.recyclerView.visibility = View.GONE
                    mDatabind.emptyText.visibility = View.VISIBLE
                }
                // The global list is replaced, not merged, so it always mirrors the arguments
                // list.
                ConferenceController.getInstance().userState.allOutPeopleList.clear()
                ConferenceController.getInstance().userState.allOutPeopleList.addAll(it)
            }
        }

        meetingId = arguments?.getString(MEETING_ID)!!

        // 添加子item点击监听
        adapter.addChildClickViewIds(R.id.callIcon)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.callIcon -> {
                    // 获取点击的数据项
                    val item = adapter.data[position] as PeopleMeetingBean
                    // A tap on someone whose state is already Calling is ignored.
                    if (item.isCall != CallType.Calling.type) {
                        callOutMeeting(arrayListOf(item))
                        Log.e("23423424234", "呼叫的人${item.toJson()}")

                    }
                }
            }
        }

    }

    /**
     * 待呼叫的用户列表（未在呼叫中且appId不为anonymous）
     */
    var nonCallingUsers = mutableListOf<PeopleMeetingBean>()

    /**
     * 开始呼叫所有用户
     */
    private fun startAllCallProcess() {
        nonCallingUsers.clear()
        // 筛选未在呼叫中且appId不为anonymous的用户
        val offlineUser = adapter.data.filter {
            // Excludes people already being called and anonymous participants.
            it.isCall != CallType.Calling.type && it.appId != "anonymous"
        }.toMutableList()
        // 呼叫所有用户
        nonCallingUsers.addAll(offlineUser)
        // Unlike callOutMeeting, an empty selection here returns silently with no toast.
        if (nonCallingUsers.isEmpty()) {
            return
        }
        // 获取群信息
        callOutMeeting(nonCallingUsers)
    }

    /**
     * 呼叫用户列表
     */
    fun callOutMeeting(peopleList: List<PeopleMeetingBean>) {
        // An empty selection shows the not-in-group toast and starts no lookup.
        if (peopleList.isEmpty()) {
            ToastUtil.showToast(R.string.chat_group_call_not_in_group)
            return
        }
        // The member lookup is asynchronous. getMemberResult reads this field later, so a second
        // call before the result arrives is merged into the pending list and waits for that result.
        val lookupInFlight = this.pendingCallList != null
        // The new people are merged in and duplicates are dropped by equality. For example, with
        // [A] pending, a call with [A, B] leaves [A, B] and returns without a second request.
        this.pendingCallList = (this.pendingCallList.orEmpty() + peopleList).distinct()
        if (lookupInFlight) {
            return
        }
        // The member lookup is keyed by the room's IM group id, not by meetingId.
        val imGroupId: String = ConferenceController.getInstance().roomState.imGroupId.get()
        // 获取群信息
        requestMeetingViewModel.getMeetingMember(imGroupId)
    }

    /**
     * The call-all click is wired before the list loads, and startAllCallProcess reads whatever
     * adapter.data holds at click time.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.callAllTv.setOnClickListener {
            startAllCallProcess()
        }
        initRecycleView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<PeopleMeetingBean>) {
        // Updates that arrive while the fragment is not attached, or has no context, are dropped,
        // and the global list is left unchanged.
        if (!isAdded || isDetached || context == null) return
        adapter.data.clear()
        adapter.data.addAll(data)
        // 同步更新全局成员列表
        ConferenceController.getInstance().userState.allOutPeopleList.clear()
        ConferenceController.getInstance().userState.allOutPeopleList.addAll(data)
        // Empty data hides the RecyclerView and shows the empty text; otherwise the adapter gets a
        // fresh copy of the data.
        if (data.toMutableList().isNotEmpty()) {
            adapter.setList(data.toMutableList())
            mDatabind.recyclerView.visibility = View.VISIBLE
            mDatabind.emptyText.visibility = View.GONE
        } else {
            mDatabind.recyclerView.visibility = View.GONE
            mDatabind.emptyText.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }
}
