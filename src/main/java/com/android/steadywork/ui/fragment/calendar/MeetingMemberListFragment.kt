/*
 * Shows a list of meeting rooms for a chosen date and enterprise. initView binds the view model
 * and click proxy, copies the single flag into the view model once, and sets up the title bar.
 * createObserver watches the room-list result: a non-empty list fills the adapter, an empty one
 * shows the empty page, and a failure shows a toast plus a retry that repeats the request.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.databinding.FragmentMeetingMemberListBinding
import com.android.steadywork.ui.adapter.calendar.MeetingAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * isSingle reaches the view model only on the first initView call.
 */
class MeetingMemberListFragment(private var isSingle: Boolean = true) : BaseFragment<MeetingViewModel, FragmentMeetingMemberListBinding>(),View.OnClickListener {
    private lateinit var loadSir: LoadService<Any>
    //日历接口请求
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val adapter: MeetingAdapter by lazy {
        MeetingAdapter()
    }

    inner class ProxyClick() {
        //开启关闭麦克风
        fun switchMicro() {
        }
    }

    /**
     * Formats selectDate as year-month-day text for the room-list request.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    var selectDate: Calendar = Calendar.getInstance()
    /**
     * Its tenantId is used for both the adapter and the request, with 0 used when nothing is
     * selected.
     */
    var selectBean: EnterpriseInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.click = ProxyClick()
        // This guard keeps a flag already stored in MeetingViewModel from being overwritten when
        // the view is created again.
        if(!mViewModel.isInited.get()) {
            mViewModel.isSingle.set(isSingle)
            mViewModel.isInited.set(true)
        }

        mDatabind.titleLayout.titleLayout.run {
            // The left icon closes the page and the right icon opens the reservation list.
            init(context.getString(R.string.meeting_room), "navi_back_white.png", "navi_schedule_black.png", {
                finish()
            }, {
                startFragmentJump(R.id.CalendarHomeFragment_to_MyReservationListFragment,MyReservationListFragment::class.java.canonicalName)
            })
        }

        adapter.setOnItemClickListener { _, _, position ->
            val meetingRoomBean = adapter.data[position] as MeetingRoomBean
        }

    }

    override fun onClick(v: View) {
        // Repeated fast clicks are dropped before any id is matched.
        if (ClickUtil.isFastClick())
            return
        when (v.id) {
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestCalendarViewModel.getMeetingRoomResult.observe(this) { resultState ->
            parseState(resultState, { result ->
                if (!result.isEmpty()) {
                    // The tenant id is set before setList so that rows bound by the new list see
                    // the current value.
                    adapter.myTenantId = selectBean?.tenantId ?: 0
                    loadSir.showSuccess()
                    adapter.setList(result)
                } else {
                    loadSir.showEmpty()
                }
            }, {
                showToast(it)
                loadSir.showError {
                    //重试
                    requestCalendarViewModel.getMeetingRoomList(formatter.format(selectDate.time),null,selectBean?.tenantId ?: 0)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
