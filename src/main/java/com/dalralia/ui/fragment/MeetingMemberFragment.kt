/*
 * Shows the attendees of one meeting in two lists and opens a member's home page when their tenant
 * is a key of the app's userInfoMap. initView reads the meeting id and ended flag from the
 * arguments, sets up both RecyclerViews and starts the detail request. createObserver then fills
 * the lists when the result arrives. Before the meeting has ended, only the in list is used and it
 * shows every attendee. After it has ended, attendees are split by status into present and absent
 * groups, each with a counted header. haveEnd is read when the result is handled, so it must be
 * set from the arguments first.
 */
package com.dalralia.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initLeft
import com.android.steadywork.databinding.ActivityMeetingMemberBinding
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestScheduleViewModel
import com.dalralia.adapter.MeetingMemberAdapter
import com.dalralia.data.model.MeetingDetailResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @Description 参会成员
 */
class MeetingMemberFragment : BaseFragment<BaseViewModel, ActivityMeetingMemberBinding>() {

    /**
     * Argument keys a caller puts in this fragment's Bundle: the meeting id as a String and the
     * ended flag as a Boolean.
     */
    companion object {
        const val MEETING_ID = "meeting_Id"
        const val HAVE_END = "have_end"
    }

    //参会Id
    var meetingId: String = ""

    //是否已经过会议结束时间
    var haveEnd: Boolean = false

    /**
     * Starts the detail request in initView and exposes meetingDetailResult, which createObserver
     * observes.
     */
    private val requestScheduleViewModel = RequestScheduleViewModel()

    /**
     * Lists the present attendees, or every attendee while the meeting has not ended.
     */
    private val inAdapter by lazy { MeetingMemberAdapter() }

    /**
     * Lists the absent attendees and is filled only for an ended meeting.
     */
    private val outAdapter by lazy { MeetingMemberAdapter() }

    /**
     * 初始化标题栏、参会/未参会成员列表，并请求会议详情
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initLeft(getString(R.string.meeting_join_member)) {
            //返回按钮被点击了
            closePager()
        }
        mDatabind.inRecyclerView.adapter = inAdapter
        mDatabind.inRecyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.outRecyclerView.adapter = outAdapter
        mDatabind.outRecyclerView.layoutManager = LinearLayoutManager(context)

        // One decoration instance serves both lists, so if the drawable does not resolve, neither
        // list gets a divider.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireActivity(), R.drawable.divider_2dp)?.let {
            divider.setDrawable(it)
            mDatabind.inRecyclerView.addItemDecoration(divider)
            mDatabind.outRecyclerView.addItemDecoration(divider)
        }

        // These are read before the request below so that it uses the passed id. With no
        // arguments, meetingId stays empty and haveEnd stays false.
        arguments?.let {
            meetingId = it.getString(MEETING_ID).toString()
            haveEnd = it.getBoolean(HAVE_END, false)
        }
        //获取会议详情请求
        requestScheduleViewModel.getMeetingDetailById(meetingId)

        //item点击查看个人信息
        inAdapter.setOnItemClickListener { _, _, position ->
            val item = inAdapter.getItem(position)
            //检测是否是企业内部成员，如果是就去跳转主页
            if (appViewModel.userInfoMap.value?.keys?.contains(item.tenantId) == true) {
                // This is reached only for attendees whose tenantId is a key of userInfoMap, so
                // tapping anyone else does nothing. The tenant and the user id, converted to Long,
                // are passed under these keys.
                val bundle = Bundle()
                bundle.putInt("myTenantId", item.tenantId)
                bundle.putLong("userId", item.userId.toLong())
                startFragmentJump(
                    R.id.OthersHomePageFragment,
                    OthersHomePageFragment::class.java.canonicalName,
                    bundle
                )
            }
        }
        //item点击查看个人信息
        outAdapter.setOnItemClickListener { _, _, position ->
            val item = outAdapter.getItem(position)
            //检测是否是企业内部成员，如果是就去跳转主页
            if (appViewModel.userInfoMap.value?.keys?.contains(item.tenantId) == true) {
                // The same rule applies as for the in list: navigation happens only for attendees
                // whose tenantId is a key of userInfoMap.
                val bundle = Bundle()
                bundle.putInt("myTenantId", item.tenantId)
                bundle.putLong("userId", item.userId.toLong())
                startFragmentJump(
                    R.id.OthersHomePageFragment,
                    OthersHomePageFragment::class.java.canonicalName,
                    bundle
                )
            }
        }
    }

    /**
     * 布局观察者
     */
    override fun createObserver() {
        super.createObserver()
        //请求成功，会议详情
        requestScheduleViewModel.meetingDetailResult.observe(this, Observer { resultState ->
            parseState(resultState, { meetingDetailResp ->
                //未结束的会议
                if (!haveEnd) {
                    // Both headers are hidden because the single list is not split and carries no
                    // count.
                    mDatabind.inMemberTv.visibility = View.GONE
                    mDatabind.outMemberTv.visibility = View.GONE
                    mDatabind.inRecyclerView.visibility = View.VISIBLE
                    mDatabind.outRecyclerView.visibility = View.GONE
                    inAdapter.setList(meetingDetailResp.attendees)
                } else { //已经过结束时间的会议，需要给参会人员统计分组
                    // The keys are true for status 1 and false for any other status, so there are
                    // at most two entries, and sorting puts true first. For statuses 1, 0, 1, 2,
                    // the true group holds two attendees and the false group holds the other two,
                    // including the one with status 2.
                    val groupList = meetingDetailResp.attendees.groupBy { it.status == 1 }
                        .entries.sortedByDescending { it.toPair().first }

                    val inList = ArrayList<MeetingDetailResp.Attendee>()
                    val outList = ArrayList<MeetingDetailResp.Attendee>()

                    groupList.forEach { entry ->
                        //添加到对应数据源
                        if (entry.toPair().first) {
                            inList.addAll(entry.value)
                        } else {
                            outList.addAll(entry.value)
                        }
                    }

                    // An empty group hides both its header and its list. Otherwise the header
                    // shows the group's size through the format string, which is 2 for the example
                    // above.
                    if (inList.isNotEmpty()) {
                        mDatabind.inMemberTv.visibility = View.VISIBLE
                        mDatabind.inRecyclerView.visibility = View.VISIBLE
                        inAdapter.setList(inList)
                        mDatabind.inMemberTv.text =
                            getString(R.string.meeting_in_member, inList.size)
                    } else {
                        mDatabind.inMemberTv.visibility = View.GONE
                        mDatabind.inRecyclerView.visibility = View.GONE
                    }

                    // The absent group follows the same show-or-hide rule and counts its own size.
                    if (outList.isNotEmpty()) {
                        mDatabind.outMemberTv.visibility = View.VISIBLE
                        mDatabind.outRecyclerView.visibility = View.VISIBLE
                        outAdapter.setList(outList)
                        mDatabind.outMemberTv.text =
                            getString(R.string.meeting_out_member, outList.size)
                    } else {
                        mDatabind.outMemberTv.visibility = View.GONE
                        mDatabind.outRecyclerView.visibility = View.GONE
                    }
                }
            }, {

            })
        })
    }

}
