/*
 * Shows the meeting rooms for one chosen day and lets the user change the day, then pick a time
 * slot in a room to start a new schedule. Rooms are requested through
 * requestCalendarViewModel.getMeetingRoomList on each resume, after each date pick and on error
 * retry, with selectDate formatted by formatter and the tenantId of selectBean (0 when null).
 * createObserver routes the result into the adapter and the LoadSir page state. Tapping a room
 * opens MeetingSelectPopup with that room's occupations, and the chosen start and end times go in
 * a Bundle to NewScheduleFragment.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.databinding.FragmentMeetingRoomBinding
import com.android.steadywork.ui.adapter.calendar.MeetingAdapter
import com.android.steadywork.ui.dialog.CompanyFilterPopupView
import com.android.steadywork.ui.dialog.MeetingSelectPopup
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.kingja.loadsir.core.LoadService
import java.text.SimpleDateFormat
import java.util.Calendar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lxj.xpopup.XPopup

/**
 * 追加描述：会议室Fragment
 */
class MeetingRoomFragment(private var isSingle:Boolean = true):BaseFragment<MeetingViewModel,FragmentMeetingRoomBinding>(),View.OnClickListener{
    /**
     * Scoped to this fragment; every room request in this class goes through it, and
     * createObserver listens to its getMeetingRoomResult.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    /**
     * Obtained in initView from the parent fragment's ViewModelStore so both fragments share one
     * instance; requireParentFragment throws if this fragment has no parent fragment.
     */
    private lateinit var calendarHomeViewModel: CalendarHomeViewModel //事件日历ViewModel
    private val adapter by lazy { MeetingAdapter() }
    /**
     * lateinit, assigned in initView; the result observer calls it, so it must be set before a
     * result is delivered.
     */
    private lateinit var loadSir: LoadService<Any>//LoadSir空页面

    private var popupView:CompanyFilterPopupView?=null   //下拉列表

    private var timePickerView: TimePickerView? = null  //时间选择弹框
    /**
     * Turns a day into a four-digit year, two-digit month and two-digit day joined by hyphens, the
     * form every room request sends.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Starts at the current moment and is changed in place by the date picker, so the adapter and
     * popups holding this same object see the new day.
     */
    var selectDate:Calendar= Calendar.getInstance()
    /**
     * Its tenantId, or 0 when it is null, goes with each room request, the adapter, the popup and
     * the booking bundle.
     */
    var selectBean: EnterpriseInfo?=null  //选中的团队

    override fun createObserver() {
        super.createObserver()
        // Reapplies the watermark to waterView each time seleWaterMark emits, on top of the one
        // set in initView.
        eventViewModel.seleWaterMark.observe(this){
            //设置水印
            WaterMarkManager.instance.setView(
                WaterMarkManager.SCHEDULE,
                mDatabind.waterView
            )
        }
        requestCalendarViewModel.getMeetingRoomResult.observe(this) {
            parseState(it, { result ->
                if (result.isNotEmpty()) {
                    // Set before setList so the rows are bound with the current tenant.
                    adapter.myTenantId = selectBean?.tenantId ?: 0
                    // Switches back to the list first, because an earlier empty or error page
                    // would otherwise keep covering it.
                    loadSir.showSuccess()
                    adapter.setList(result)
                } else {
                    loadSir.showEmpty()
                }
            }, {error ->
                showToast(error)
                // The retry callback reads selectDate and selectBean when it runs, so it requests
                // the day that is selected at retry time.
                loadSir.showError {
                    requestCalendarViewModel.getMeetingRoomList(formatter.format(selectDate.time),null,selectBean?.tenantId?:0)
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置水印
        WaterMarkManager.instance.setView(
            WaterMarkManager.SCHEDULE,
            mDatabind.waterView
        )
        //与父fragment共用数据
        calendarHomeViewModel = ViewModelProvider(this.requireParentFragment()).get(CalendarHomeViewModel::class.java)
        mDatabind.viewModel=this.mViewModel
        mDatabind.appViewModel=appViewModel
        mDatabind.click=ProxyClick()
        // isInited lives in MeetingViewModel, so the constructor's isSingle is stored only the
        // first time; when the view is rebuilt, the stored value wins.
        if(!mViewModel.isInited.get()){
            //仅首次初始化时记录是否单独显示
            mViewModel.isSingle.set(isSingle)
            mViewModel.isInited.set(true)
        }
        mDatabind.rvMeeting.adapter=adapter
        // Standalone mode shows a title bar whose left icon finishes and whose right icon opens
        // MyReservationListFragment; embedded mode hides the bar.
        if(mViewModel.isSingle.get()){
            mDatabind.titleLayout.titleLayout.init(
                mDatabind.titleLayout.titleLayout.context.getString(R.string.meeting_room),
                "navi_back_white.png","navi_schedule_black.png",{finish()},
                {startFragmentJump(R.id.CalendarHomeFragment_to_MyReservationListFragment,MyReservationListFragment::class.java.canonicalName)})
        }else{
            mDatabind.titleLayout.titleLayout.visibility=View.GONE
        }
        mDatabind.ivChooseDate.setOnClickListener(this)
        mDatabind.tvChooseDate.setOnClickListener(this)
        mDatabind.tvChooseDate.text= DatetimeUtil.formatCalendarToDo(selectDate,true,false)
        //初始化加载View
        loadSir=mDatabind.rvMeeting.loadServiceInit{
            //初始化方法回调
        }
        // Copies the tapped room into a MeetingRoomIdleResp and opens the slot popup for
        // selectDate; a null roomOccupations is replaced by an empty list.
        adapter.setOnItemClickListener { _, _, position ->
            val mRoom =
                adapter.data[position] as MeetingRoomBean
            val selectMeetingRoom=MeetingRoomIdleResp(mRoom.devices,
                0,mRoom.name,mRoom.roomId,mRoom.tenantId)
            XPopup.Builder(context).enableDrag(false).moveUpToKeyboard(false).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                .asCustom(MeetingSelectPopup(requireActivity(),mRoom.name, selectDate,null,null,(adapter.data[position] as MeetingRoomBean).roomOccupations?: ArrayList(), (selectBean?.tenantId ?: 0),{ start, end ->
                    val bundle=Bundle()
                    // Kotlin Pair and Calendar are both Serializable, which lets the pair go into
                    // the Bundle with putSerializable.
                    val selectTimePair=Pair<Calendar,Calendar>(start,end)
                    bundle.putSerializable("selectMeetingRoom", selectMeetingRoom)
                    bundle.putSerializable("selectTimePair",selectTimePair)
                    bundle.putInt("tenantId",selectBean?.tenantId?:0)
                    Log.e(TAG, "initView: ${selectBean?.tenantId}" )
                    startContainerActivity(NewScheduleFragment::class.java.canonicalName, bundle)
                })).show()
        }
    }

    /**
     *  点击事件
     */
    inner class ProxyClick
    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // The whole handler is skipped when ClickUtil.isFastClick reports a rapid repeat tap.
        if (!ClickUtil.isFastClick()){ when(v.id){
            R.id.ivChooseDate,R.id.tvChooseDate->{  //选择时间
                val start = Calendar.getInstance()//起始时间
                val end = Calendar.getInstance()//结束时间10年后
                // The picker range runs from now to ten years ahead, so days before today cannot
                // be picked.
                end.add(Calendar.YEAR, 10)
                showChooseTimeDialog(start,end,selectDate){
                        // Setting time instead of assigning a new Calendar keeps the object shared
                        // with the adapter and later popups.
                        date, calendar-> selectDate.time=date
                    adapter.setCurrentSelectDate(selectDate)
                    //更新UI
                    mDatabind.tvChooseDate.text= DatetimeUtil.formatCalendarToDo(selectDate,true,false)
                    // Reloads the rooms for the day just picked; date holds the same moment as
                    // selectDate.
                    requestCalendarViewModel.getMeetingRoomList(formatter.format(date),null,selectBean?.tenantId?:0)

                }
            }
            else -> return
        }}
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume also reloads occupations when the user comes back from
        // NewScheduleFragment.
        requestCalendarViewModel.getMeetingRoomList(formatter.format(selectDate.time),null,selectBean?.tenantId?:0)
    }
    /**
     * 选择日期的选择器
     */
    private fun showChooseTimeDialog(startDate:Calendar,endDate:Calendar,selectedDate:Calendar,listener: OnTimeSelectListener){
        // setType shows year, month and day wheels only, and the blank labels hide the unit text.
        val builder = TimePickerBuilder(context, listener)
            .setType(booleanArrayOf( true, true, true, false,false,false))
            .isDialog(true) //是否显示为对话框样式
            .setItemVisibleCount(7) //设置可见条目个数
            .setLineSpacingMultiplier(1.5f)//间距
            .setContentTextSize(23)
            .setDividerColor(resources.getColor(R.color.text_color_2D2D2D))
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setBgColor(resources.getColor(R.color.dialog_item_color_FFFFFF))
            .setLabel("", "","", "", "", "")
            .isCenterLabel(true)
            .setLayoutRes(R.layout.pickerview_time_custom_normal) {v, _ ->
                val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                // The custom layout brings its own Cancel and OK buttons, which act on the
                // timePickerView field.
                val tvConfirm = v.findViewById<TextView>(R.id.tvOk)
                //cancel按钮
                tvCancel.setOnClickListener { timePickerView?.dismiss() }
                //确定按钮
                tvConfirm.setOnClickListener{
                    // returnData passes the wheel's date to the listener, and it runs before
                    // dismiss.
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
            }.setRangDate(startDate, endDate)
            .setDate(selectedDate)

        // A new picker is built on every open and stored in the field, so the button handlers
        // always act on the one being shown.
        timePickerView = builder.build()
        //获取对话框
        val dialog = timePickerView?.dialog
        // The window is only adjusted when the picker provides a dialog, which it can because
        // isDialog(true) was set.
        if (dialog != null) {
            //布局参数（不然无法控制显示位置）
            val params = FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            // Full-width, bottom-aligned params with no side margins pin the content to the bottom
            // edge.
            timePickerView?.dialogContainerLayout?.layoutParams = params
            dialog.window?.let {
                val dialogWindow = it
                // The window width is set to the screen width, and is left unchanged when the
                // fragment has no context.
                dialogWindow.attributes=dialogWindow.attributes.apply {
                    context?.let {
                        width=it.getScreenWidth()
                    }
                }
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //设置灰色背景的透明度
            }
        }
        // Shown last, after the layout and window settings are applied.
        timePickerView?.show()
    }
}
