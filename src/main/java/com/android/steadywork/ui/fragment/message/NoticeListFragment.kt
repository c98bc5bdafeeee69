/*
 * Shows one category of message as a list. The caller passes an integer "type" in the arguments,
 * and for notices also "myTenantId". initView compares the type with the ordinals of
 * NoticeListAdapter.Type to pick the title bar text and the single row to show. Each branch puts
 * one default-constructed bean into list and hands it to NoticeListAdapter as a MultiItemEntity.
 * The title bar's back action finishes the screen, and its more action opens NoticeMoreFragment
 * with the same type, so both screens must agree on the Type ordinals.
 */
package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.data.model.bean.message.ApproveBean
import com.android.steadywork.data.model.bean.message.AttendanceBean
import com.android.steadywork.data.model.bean.message.ConferenceRoomBean
import com.android.steadywork.data.model.bean.message.NoticeBean
import com.android.steadywork.data.model.bean.message.PerformanceBean
import com.android.steadywork.data.model.bean.message.PunchBean
import com.android.steadywork.data.model.bean.message.SalaryBean
import com.android.steadywork.data.model.bean.message.ScheduleBean
import com.android.steadywork.databinding.FragmentNoticeListBinding
import com.android.steadywork.ui.adapter.message.NoticeListAdapter
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 显示通知列表fragment
 */
class NoticeListFragment : BaseFragment<MessageViewModel, FragmentNoticeListBinding>() {
  /** 打开的列表类型 */
  private var type = 0
  /**
   * Tenant id read from the arguments, defaulting to 0; only the Notice branch passes it on to
   * NoticeMoreFragment.
   */
  private var myTenantId = 0

  /** 通知列表 */
  private var list = mutableListOf<MultiItemEntity>()

  /** 适配器 */
  private val noticeListAdapter: NoticeListAdapter by lazy { NoticeListAdapter() }

  /**
   * The layout manager and adapter are attached before the arguments are read, so the RecyclerView
   * is ready when the matching branch calls setList.
   */
  override fun initView(savedInstanceState: Bundle?) {
    mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
    mDatabind.recyclerView.adapter = noticeListAdapter

    // Missing arguments and a missing key both give 0, so a caller that passes nothing gets the
    // Type whose ordinal is 0. If type matches no Type checked below, no title is set and the list
    // stays empty.
    type = arguments?.getInt("type") ?: 0
    myTenantId = arguments?.getInt("myTenantId") ?: 0

    // Matching is by enum ordinal, so reordering NoticeListAdapter.Type changes which screen each
    // passed integer opens. For example, a caller passing Type.Punch.ordinal reaches the Punch
    // branch only while both sides use the same enum order.
    if (type == NoticeListAdapter.Type.Schedule.ordinal) {
      mDatabind.titleLayout.titleLayout.init(resources.getString(R.string.schedule), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      // One empty ScheduleBean is the only row, and setList gives the adapter this list; each
      // later branch does the same with its own bean type.
      list.add(ScheduleBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.Attendance.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.attendance), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(AttendanceBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.Notice.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.notice), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        // Only this branch forwards myTenantId, so NoticeMoreFragment receives it for notices
        // alone.
        bundle.putInt("myTenantId", myTenantId)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(NoticeBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.Approve.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.approve), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(ApproveBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.Punch.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.punch), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(PunchBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.Performance.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.performance), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(PerformanceBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.ConferenceRoom.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.meeting_room), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(ConferenceRoomBean())
      noticeListAdapter.setList(list)
    } else if (type == NoticeListAdapter.Type.Salary.ordinal) {
      mDatabind.titleLayout.titleLayout.init(getString(R.string.payroll), "", "navi_more_dot_white.png", {
        //返回按钮逻辑
        finish()
      }, {
        //显示更多数据按钮
        val bundle = Bundle()
        bundle.putInt("type", type)
        startContainerActivity(NoticeMoreFragment::class.java, bundle)
      })

      list.add(SalaryBean())
      noticeListAdapter.setList(list)
    }
  }

  /**
   * Nothing is observed, so the rows stay the ones initView added.
   */
  override fun createObserver() {

  }
}
