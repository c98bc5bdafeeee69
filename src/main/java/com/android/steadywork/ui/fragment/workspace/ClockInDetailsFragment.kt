/*
 * Shows one day's start-of-work or off-work punch for a tenant, and lets the user view or file a
 * correction request or a leave request through an H5 page. Each onResume asks for the personal
 * holiday statistics; their success stores the bean and then asks for either today's record or a
 * past-date record, depending on how selectedDate compares with today. Each record result copies
 * the fields for the chosen punch into the fragment's fields. It then scans the stored reissues
 * for an active correction of the same kind and calls setView to render. The correction click runs
 * a chain: reissueLimit, then getAskLeave(1), then getAskLeaveData, then it opens H5. The leave
 * click goes straight from getAskLeave(4) to H5. The two ask-leave observers are registered with
 * observeForever and removed in onDestroy.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.workspace.AskLeaveDataBean
import com.android.steadywork.data.model.bean.workspace.AskLeaveH5Req
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.enums.ClockInVerifyEnum
import com.android.steadywork.data.model.enums.PhoneClockInType
import com.android.steadywork.data.model.enums.PunchApplyApprovalStatus
import com.android.steadywork.data.model.enums.PunchInStateEnum
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.databinding.FragmentClockInDetailsBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.android.steadywork.viewmodel.request.RequestWorkSpaceViewModel
import com.android.steadywork.viewmodel.state.ClockInDetailsViewModel
import com.im.imsdk.gson.GsonUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * BaseFragment supplies mDatabind, the loading dialog and the createObserver hook that this class
 * fills in.
 */
class ClockInDetailsFragment :
    BaseFragment<ClockInDetailsViewModel, FragmentClockInDetailsBinding>() {

    /**
     * A value of 1 selects the start-of-work fields everywhere. Any other value takes the off-work
     * branch in the observers and in viewMap, but setView renders status only for 1 and 2.
     */
    private var clockInType = 0

    /**
     * Set only by the holiday statistics result. Both record observers dereference it with !!,
     * which works because record requests are sent only from that result's success callback.
     */
    private var statisticsHolidayBean: StatisticsHolidayBean? = null

    /**
     * Read from the arguments and sent with every request. A value of 0 or below also hides the
     * approval action row.
     */
    private var tenantId = 0

    /**
     * True when a reissue of the matching type is in Initiate or Approve state. The correction
     * button then opens that request's detail page instead of applying again.
     */
    private var hasClockInRecord: Boolean = false

    private var clockInWay: Int = 0

    /**
     * Only today's record assigns it. For past dates it keeps its previous value, which is empty
     * on first load, so the Wi-Fi row stays hidden.
     */
    private var phoneClockInType = listOf<Int>()

    /**
     * Compared with ClockInVerifyEnum.PhoneWifi in setView to decide whether the Wi-Fi row
     * appears.
     */
    private var clockVerify = 0

    private val requestWorkSpaceViewModel: RequestWorkSpaceViewModel by viewModels()

    private val requestPunchViewModel: RequestPunchViewModel by viewModels()

    /**
     * Produces ISO dates such as 2024-05-01 for the single-day range of a past-date record
     * request.
     */
    val formatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            "yyyy-MM-dd"
        )
    }

    /**
     * Holds the string returned by getAskLeave and passes it as the selectedIds query value of the
     * H5 page.
     */
    private var selectedIds = ""

    /**
     * Copied from the record. When no active correction exists, it lets setView offer the
     * correction apply button for missing, late or early punches.
     */
    private var isRenewApply = false

    private var startWorkStatus: Int = 0 // 上班新状态

    private var offWorkStatus: Int = 0 // 下班新状态

    /**
     * Read only to colour the Wi-Fi row. Only today's record assigns it, so past dates keep the
     * previous value.
     */
    private var recordType: Int = 0 // 打卡记录类型

    private var startWorkRecordType: Int = 0 // 上班新打卡记录类型

    private var offWorkRecordType: Int = 0//下班新打卡记录类型

    /**
     * Left empty when the punch is Missing. setView also treats the literal text "null" as no
     * time.
     */
    private var clockInTime = ""

    private var clockInWifi = ""

    /**
     * Nullable because it comes straight from the record's SN field. setView shows the none text
     * for null, empty or "null".
     */
    private var device: String? = ""

    /**
     * These six fields are read only by viewMap. Each record result fills only the pair for the
     * current clockInType.
     */
    var startWorkAddress: String? = ""
    var offWorkAddress: String? = ""
    var startWorkLng: Float? = 0f
    var startWorkLat: Float? = 0f
    var offWorkLng: Float? = 0f
    var offWorkLat: Float? = 0f

    /**
     * Holds the selected date unpadded with dashes, e.g. 2024-5-1. It is sent to reissueLimit and
     * getAskLeaveData and stays empty until a record result arrives.
     */
    private var data: String = ""

    /**
     * Holds the selected date zero-padded with slashes, e.g. 2024/05/01, and becomes the first
     * value of AskLeaveH5Req.
     */
    private var todayDate: String = ""
    /**
     * Replaced in initView by the selectDate argument. LocalDate.parse needs ISO yyyy-MM-dd and
     * throws on null or any other format.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    /**
     * Fixed when the fragment is created, so a fragment that stays open past midnight still
     * compares against the earlier day.
     */
    private val today: LocalDate = LocalDate.now()//当天

    /**
     * The reissue scan does not break, so the last matching reissue in the list decides this id.
     */
    private var flowInstanceId = ""

    // 1 补卡申请 4 请假
    private var askLeaveType = 0

    /**
     * Assigned only on the correction path, just before getAskLeaveData. The data observer writes
     * into it, so that observer must not run on the leave path.
     */
    private lateinit var askLeaveH5Req: AskLeaveH5Req

    /**
     * Kept in a field because observeForever is not tied to a lifecycle, and onDestroy needs the
     * same instance to remove it.
     */
    private var getAskLeaveObserver: Observer<ResultState<String>>? = null

    private var getAskLeaveDataObserver: Observer<ResultState<List<AskLeaveDataBean>>>? = null

    /**
     * Wires the click proxy and the title bar, whose back action calls closePager, then applies
     * the attendance watermark and reads the arguments.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(ProxyClick())
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.clock_in_details),
            "navi_back_white.png",
            "",
            { closePager() },
            { }
        )
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        // Without arguments the defaults stay: type 0, tenant 0 and today as the selected date.
        arguments?.let {
            clockInType = it.getInt("clockInType")
            tenantId = it.getInt("tenantId")
            selectedDate = LocalDate.parse(it.getString("selectDate"))
        }
    }

    /**
     * Hides the whole action row and both buttons when the tenant id is not positive or the cache
     * reports flow instances disabled. When enabled it shows only the row and the leave button, so
     * the correction button keeps whatever visibility setView gave it.
     */
    private fun applyApprovalActionButtonsVisibility() {
        val enabled = tenantId > 0 && CacheUtil.isFlowInstanceAppEnabled(tenantId)
        // The row is taken as the leave button's parent; the cast fails if that parent is not a
        // View.
        val row = mDatabind.tvAskForLeave.parent as View
        if (!enabled) {
            row.visibility = View.GONE
            mDatabind.tvCardReplacement.visibility = View.GONE
            mDatabind.tvAskForLeave.visibility = View.GONE
            return
        }
        row.visibility = View.VISIBLE
        mDatabind.tvAskForLeave.visibility = View.VISIBLE
    }

    /**
     * Renders the current fields. Time, device and Wi-Fi come first, then the tips text and
     * correction button by punch status and record type, and finally the approval row gate. The
     * gate runs last, so it can hide a button that was shown earlier.
     */
    fun setView() {
        if (clockInTime.isNotEmpty() && clockInTime != "null") {
            val formattedTime: String = formatTime(clockInTime)
            mDatabind.tvTime.setRightText(formattedTime)
        } else {
            mDatabind.tvTime.setRightText(getString(R.string.none))
        }

        if (device?.isNotEmpty() == true && device != "null") {
            mDatabind.tvDevice.setRightText(device!!)
        } else {
            mDatabind.tvDevice.setRightText(getString(R.string.none))
        }

        // The Wi-Fi row appears only when verification is PhoneWifi and the allowed phone types
        // include Wifi. Otherwise it keeps its layout visibility.
        if (clockVerify == ClockInVerifyEnum.PhoneWifi.type && phoneClockInType.contains(
                PhoneClockInType.Wifi.type
            )
        ) {
            mDatabind.tvWifi.visibility = View.VISIBLE
            if (recordType == PunchRecordType.OutOfRange.type) {
                val content = getString(R.string.not_connected_to_company_specified_wifi)
                val spannableString = SpannableString(content)
                val color = resources.getColor(R.color.text_color_EF5E5E)
                val colorSpan = ForegroundColorSpan(color)
                // The span covers the whole message, from 0 to its length, so all of it is drawn
                // in the red text colour.
                spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mDatabind.tvWifi.setRightText(spannableString)
            } else {
                mDatabind.tvWifi.setRightText(clockInWifi)
            }
        }
        // Hidden by default, then shown as "view requests" when an active correction exists. The
        // status branches below can override this.
        mDatabind.tvCardReplacement.visibility = View.GONE
        context?.let {
            if (hasClockInRecord) {
                mDatabind.tvCardReplacement.visibility = View.VISIBLE
                mDatabind.tvCardReplacement.text = it.getString(R.string.view_clock_in_correction_requests)
            }
        }
        // Example: start status LATELY, isRenewApply true and no active correction gives the apply
        // button. Status NORMAL with record type NORMAL clears the tips and hides the button even
        // if a correction exists.
        if (clockInType == 1) {
            if (arrayOf(PunchStatus.NORMAL.type, PunchStatus.NOT_MUST.type).contains(startWorkStatus)) {
                if (startWorkRecordType == PunchRecordType.CORRECT.type) {
                    mDatabind.tvTips.text = getString(R.string.record_added_by_admin)
                } else if (startWorkRecordType == PunchRecordType.NORMAL.type || startWorkRecordType == PunchRecordType.HOLIDAY.type || startWorkRecordType == PunchRecordType.GoOut.type) {
                    // Normal, holiday and go-out records need no correction action, so the button
                    // is hidden here.
                    mDatabind.tvTips.text = ""
                        mDatabind.tvCardReplacement.visibility = View.GONE
                } else {
                    mDatabind.tvTips.text = getString(R.string.record_added_via_correction_request)
                }
            } else if (startWorkStatus == PunchStatus.LACK.type || startWorkStatus == PunchStatus.LATELY.type) {
                if (isRenewApply && !hasClockInRecord) {
                    mDatabind.tvCardReplacement.visibility = View.VISIBLE
                    mDatabind.tvCardReplacement.text = resources.getString(R.string.card_replacement_apply)
                }
            }
        } else if (clockInType == 2) {
            if (arrayOf(PunchStatus.NORMAL.type, PunchStatus.NOT_MUST.type).contains(offWorkStatus)) {
                if (offWorkRecordType == PunchRecordType.CORRECT.type) {
                    mDatabind.tvTips.text = getString(R.string.record_added_by_admin)
                } else if (offWorkRecordType == PunchRecordType.NORMAL.type || offWorkRecordType == PunchRecordType.HOLIDAY.type || offWorkRecordType == PunchRecordType.GoOut.type) {
                    mDatabind.tvTips.text = ""
                    mDatabind.tvCardReplacement.visibility = View.GONE
                } else {
                    mDatabind.tvTips.text = getString(R.string.record_added_via_correction_request)
                }
            } else if (offWorkStatus == PunchStatus.LACK.type || offWorkStatus == PunchStatus.EARLY.type) {
                if (isRenewApply && !hasClockInRecord) {
                    mDatabind.tvCardReplacement.visibility = View.VISIBLE
                    mDatabind.tvCardReplacement.text = resources.getString(R.string.card_replacement_apply)
                }
            }
        }
        // Must stay last so the tenant gate can override the correction button's visibility.
        applyApprovalActionButtonsVisibility()
    }


    /**
     * ZonedDateTime.parse throws DateTimeParseException on input that does not match the pattern,
     * for example a value without milliseconds. The output keeps the input's own offset, e.g.
     * 2024-05-01 09:00.
     */
    private fun formatTime(dateTimeString: String): String {
        // A server date-time, e.g. 2024-05-01T09:00:00.000+0800, as the punch and statistics pages read it.
        val zonedDateTime = ZonedDateTime.parse(dateTimeString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        return zonedDateTime.format(formatter)
    }


    /**
     * Registers every result observer. The lifecycle-bound ones use this fragment as owner, while
     * the two ask-leave observers are added with observeForever.
     */
    @SuppressLint("DefaultLocale")
    override fun createObserver() {
        super.createObserver()
        // Reapplies the attendance watermark whenever the watermark selection event fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }

        // Handles today's record. It copies the start or off-work fields, recomputes
        // hasClockInRecord from the holiday bean's reissues, builds both date strings and renders.
        requestPunchViewModel.mineStatisticsTodayResult.observe(this) {
            parseState(it, { data ->
                clockInWay = data.clockInWay
                if (clockInType == 1) {
                    // For a Missing punch only the time is cleared. Location, address and phone
                    // types keep earlier values.
                    if (data.startWorkStatus == PunchInStateEnum.Missing.type) {
                        clockInTime = ""
                    } else {
                        clockInTime = data.startWorkDateTime
                        startWorkLat = data.startWorkLat
                        startWorkLng = data.startWorkLng
                        startWorkAddress = data.startWorkAddress
                        phoneClockInType = data.phoneClockInType
                    }
                    startWorkStatus = data.startWorkStatus
                    clockVerify = data.startWorkVerify

                    recordType = data.startWorkRecordType
                    startWorkRecordType = data.startWorkRecordType
                    device = data.startWorkSN
                    clockInWifi = data.startWorkWifiName
                    // Reset before the scan, so a correction that was withdrawn since the last
                    // load no longer counts. Reissue type 1 pairs with start-of-work.
                    hasClockInRecord = false
                    for (reissue in statisticsHolidayBean!!.clockInReissues) {
                        if (reissue.type == 1 && arrayOf(
                                PunchApplyApprovalStatus.Initiate.type,
                                PunchApplyApprovalStatus.Approve.type
                            ).contains(reissue.approvalStatus)
                        ) {
                            hasClockInRecord = true
                            flowInstanceId = reissue.flowInstanceId
                        }
                    }
                } else {
                    if (data.offWorkStatus == PunchInStateEnum.Missing.type) {
                        clockInTime = ""
                    } else {
                        clockInTime = data.offWorkDateTime
                        offWorkLat = data.offWorkLat
                        offWorkLng = data.offWorkLng
                        offWorkAddress = data.offWorkAddress
                    }
                    clockVerify = data.offWorkVerify

                    recordType = data.offWorkRecordType
                    offWorkStatus = data.offWorkStatus
                    offWorkRecordType = data.offWorkRecordType
                    phoneClockInType = data.phoneClockInType
                    device = data.offWorkSN
                    clockInWifi = data.offWorkWifiName
                    // Reissue type 2 pairs with off-work.
                    hasClockInRecord = false
                    for (reissue in statisticsHolidayBean!!.clockInReissues) {
                        if (reissue.type == 2 && arrayOf(
                                PunchApplyApprovalStatus.Initiate.type,
                                PunchApplyApprovalStatus.Approve.type
                            ).contains(reissue.approvalStatus)
                        ) {
                            hasClockInRecord = true
                            flowInstanceId = reissue.flowInstanceId
                        }
                    }
                }
                isRenewApply = data.isRenewApply
                // Example: selectedDate 2024-05-01 gives data "2024-5-1" and todayDate
                // "2024/05/01".
                this.data = "${selectedDate.year}-${selectedDate.monthValue}-${selectedDate.dayOfMonth}"
                todayDate = String.format("%04d/%02d/%02d", selectedDate.year, selectedDate.monthValue, selectedDate.dayOfMonth)
                setView()

            }, { errorMsg -> // 处理错误情况
                if (errorMsg.errCode == 150) {
                } else {
                    // Errors with code 150 are dropped silently; every other error is shown as a
                    // toast.
                    showToast(errorMsg)
                }
            }, {
                // 当请求数据为空时调用的函数
            })
        }

        // Handles a past-date record list. Each item overwrites the same fields, so the last item
        // wins. setView runs once after the loop, even for an empty list, which renders the
        // earlier state.
        requestPunchViewModel.mineStatisticsBeforeResult.observe(this) {
            parseState(it, { data ->
                data.forEach { data ->
                    if (clockInType == 1) {
                        if (data.startWorkStatus == PunchInStateEnum.Missing.type) {
                            clockInTime = ""
                        } else {
                            // The ClockTime field also goes through formatTime, so it must use the
                            // same server pattern.
                            clockInTime = data.startWorkClockTime
                        }
                        clockVerify = data.startWorkVerify
                        startWorkLat = data.startWorkLat
                        startWorkLng = data.startWorkLng
                        startWorkAddress = data.startWorkAddress
                        startWorkStatus = data.startWorkStatus
                        startWorkRecordType = data.startWorkRecordType
                        device = data.startWorkSN
                        hasClockInRecord = false
                        for (reissue in statisticsHolidayBean!!.clockInReissues) {
                            if (reissue.type == 1 && arrayOf(
                                    PunchApplyApprovalStatus.Initiate.type,
                                    PunchApplyApprovalStatus.Approve.type
                                ).contains(reissue.approvalStatus)
                            ) {
                                hasClockInRecord = true
                                flowInstanceId = reissue.flowInstanceId
                            }
                        }
                    } else {
                        if (data.offWorkStatus == PunchInStateEnum.Missing.type) {
                            clockInTime = ""
                        } else {
                            clockInTime = data.offWorkClockTime
                        }
                        clockVerify = data.offWorkVerify
                        offWorkLat = data.offWorkLat
                        offWorkLng = data.offWorkLng
                        offWorkAddress = data.offWorkAddress
                        offWorkStatus = data.offWorkStatus
                        offWorkRecordType = data.offWorkRecordType
                        device = data.offWorkSN
                        hasClockInRecord = false
                        for (reissue in statisticsHolidayBean!!.clockInReissues) {
                            if (reissue.type == 2 && arrayOf(
                                    PunchApplyApprovalStatus.Initiate.type,
                                    PunchApplyApprovalStatus.Approve.type
                                ).contains(reissue.approvalStatus)
                            ) {
                                hasClockInRecord = true
                                flowInstanceId = reissue.flowInstanceId
                            }
                        }
                    }
                    isRenewApply = data.isRenewApply
                    this.data = "${selectedDate.year}-${selectedDate.monthValue}-${selectedDate.dayOfMonth}"
                    todayDate = String.format("%04d/%02d/%02d", selectedDate.year, selectedDate.monthValue, selectedDate.dayOfMonth)
                }
                setView()
            }, { errorMsg ->//失败回调
                showToast(errorMsg)
            }, {
            })
        }


        // Once the holiday data is stored it picks the record request. Today uses the today
        // endpoint, and earlier dates use a one-day range. A future date sends no record request,
        // so nothing is rendered.
        requestWorkSpaceViewModel.getPersonaStatisticsHolidayResult.observe(this) {
            parseState(it, { data ->
                statisticsHolidayBean = data
                if (selectedDate.isEqual(today)) {
                    // The !! throws if no user info exists for this tenant.
                    requestPunchViewModel.getMineStatisticsTodayRecord(appViewModel.getMyUserInfo(tenantId)?.userId!!, tenantId)
                } else if (selectedDate.isBefore(today)) {
                    // Begin and end are the same day. Note that the call takes the end time before
                    // the begin time.
                    val endTime = selectedDate.format(formatter)
                    val beginTime = selectedDate.format(formatter)
                    requestPunchViewModel.getMineStatisticsBeforeRecord(appViewModel.getMyUserInfo(tenantId)?.userId!!, endTime, beginTime, tenantId)
                }
            }, { errorMsg ->///失败回调
                showToast(errorMsg)
            })
        }

        // askLeaveType decides the branch. Type 1 continues to fetch the clock data for the
        // correction form, while any other type opens the H5 form with only selectedIds.
        getAskLeaveObserver = Observer<ResultState<String>> {
            parseState(it, { data ->
                selectedIds = data
                if (askLeaveType == 1) {
                    // The two null slots are filled by the data observer: the first by startWork,
                    // the second by endWork.
                    askLeaveH5Req = AskLeaveH5Req(todayDate, null, null)
                    requestWorkSpaceViewModel.getAskLeaveData(this.data, clockInType, tenantId)
                } else {
                    dismissLoading()
                    context?.let { it1 ->
                        WebH5Activity.openActivity(
                            it1, tenantId,
                            "addbill2?selectedIds=$selectedIds", false, R.id.ClockInDetailsFragment_to_WebH5Activity,
                            if (App.instance.isPadDevice()) nav() else null
                        )
                    }
                }

            }, { errorMsg ->
                dismissLoading()
                showToast(errorMsg)
            }, {

            }, {
                dismissLoading()
            })
        }
        // observeForever delivers results even while the fragment is stopped, which is why
        // onDestroy removes this observer.
        requestWorkSpaceViewModel.getAskLeaveResult.observeForever(getAskLeaveObserver!!)

        // Puts the returned data into the field that matches clockInType, then serializes the
        // whole request with Gson into the data query value. selectDisabled is set true.
        getAskLeaveDataObserver = Observer<ResultState<List<AskLeaveDataBean>>> {
            parseState(it, { data ->
                dismissLoading()
                context?.let { it1 ->
                    if (clockInType == 1) {
                        askLeaveH5Req.startWork = data
                    } else {
                        askLeaveH5Req.endWork = data
                    }

                    WebH5Activity.openActivity(
                        it1, tenantId,
                        "addbill2?selectedIds=${selectedIds}&data=${GsonUtil.toJsonString(askLeaveH5Req)}&selectDisabled=true", false, R.id.ClockInDetailsFragment_to_WebH5Activity,
                        if (App.instance.isPadDevice()) nav() else null
                    )
                }
            }, { errorMsg ->
                dismissLoading()
                showToast(errorMsg)
            }, {

            }, {
                dismissLoading()
            })
        }
        requestWorkSpaceViewModel.getAskLeaveDataResult.observeForever(getAskLeaveDataObserver!!)


        // Checks run in a fixed order and the first failing one shows its toast. Example: 3
        // allowed and 3 used gives used 3, remaining 0. Only when every check passes does it
        // continue with getAskLeave(1), which keeps the loading dialog open.
        requestWorkSpaceViewModel.reissueLimitResult.observe(this) {
            parseState(it, { data ->//成功回调
                if (!data.isRenewApply) {//是否有补卡权限
                    dismissLoading()
                    val noCorrectionPermission = getString(R.string.no_correction_permission)
                    showToast(noCorrectionPermission)
                } else if (!data.isAllowRenewDays) {//是否在允许补卡的有效天数内
                    dismissLoading()
                    showToast(getString(R.string.admin_allows_correction_within_past_x_days, data.allowRenewDays))
                } else if (!data.isMonthlyRenewCount) {//是否已用完 补卡次数
                    dismissLoading()
                    showToast(getString(R.string.correction_request_info, data.monthlyRenewUsedCount, data.monthlyRenewCount - data.monthlyRenewUsedCount))
                } else if (!data.isMonthlyRenewUntilDay) {//是否已超过允许补卡的截止日期
                    dismissLoading()
                    showToast(getString(R.string.exceeded_monthly_correction_deadline))
                } else {
                    requestWorkSpaceViewModel.getAskLeave(1, tenantId)
                }
            }, { errorMsg ->//失败回调
                dismissLoading()
                showToast(errorMsg)
            })
        }

    }

    /**
     * Click handlers bound to the layout through setClick in initView.
     */
    inner class ProxyClick {
        //补卡申请
        fun cardReplacement() {
            // An active correction opens its detail page by flowInstanceId, with the tenant name
            // as billName, instead of starting a new one.
            if (hasClockInRecord) {
                context?.let {
                    WebH5Activity.openActivity(
                        it, tenantId,
                        "ExamineDetail?id=${flowInstanceId}&billName=${appViewModel.getTenantName(tenantId)}", false, R.id.ClockInDetailsFragment_to_WebH5Activity,
                        if (App.instance.isPadDevice()) nav() else null
                    )
                }
                return
            }
            showLoading()
            // Set before the request so the getAskLeave observer takes the correction branch.
            // reissueLimit receives the unpadded data date, which stays empty until a record
            // result has arrived.
            askLeaveType = 1
            requestWorkSpaceViewModel.reissueLimit(data, tenantId)
        }

        //请假
        fun askForLeave() {
            showLoading()
            // Type 4 makes the getAskLeave observer open the H5 form directly, without fetching
            // clock data.
            askLeaveType = 4
            requestWorkSpaceViewModel.getAskLeave(4, tenantId)
        }

        /**
         * Fills a bundle with the latitude, longitude and address of the current punch. If either
         * coordinate is null, the bundle stays empty.
         */
        fun viewMap() {
            val bundle = Bundle()
            if (clockInType == 1) {
                if (startWorkLat == null || startWorkLng == null) {
                } else {
                    bundle.putFloat("latitude", startWorkLat ?: 0f)
                    bundle.putFloat("longitude", startWorkLng ?: 0f)
                    bundle.putString("address", startWorkAddress)
                }

            } else {
                if (offWorkLat == null || offWorkLng == null) {

                } else {
                    bundle.putFloat("latitude", offWorkLat ?: 0f)
                    bundle.putFloat("longitude", offWorkLng ?: 0f)
                    bundle.putString("address", offWorkAddress)
                }
            }
        }
    }

    /**
     * Removes the forever observers. The lifecycle-bound ones are cleared by their owner.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (getAskLeaveObserver != null) {
            requestWorkSpaceViewModel.getAskLeaveResult.removeObserver(getAskLeaveObserver!!)
        }
        if (getAskLeaveDataObserver != null) {
            requestWorkSpaceViewModel.getAskLeaveDataResult.removeObserver(getAskLeaveDataObserver!!)
        }
    }

    /**
     * Reloads on every resume, so returning from an H5 page refreshes the reissue state and the
     * buttons. Start and end are the same ISO date.
     */
    override fun onResume() {
        super.onResume()
        val startDate = selectedDate.toString()
        val endDate = selectedDate.toString()
        requestWorkSpaceViewModel.getPersonStatisticsHoliday(startDate, endDate, appViewModel.getMyUserInfo(tenantId)?.userId!!, tenantId)
    }
}
