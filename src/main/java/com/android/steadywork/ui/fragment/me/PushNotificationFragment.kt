/*
 * Shows and edits the user's push notification settings, with the system notification permission
 * checked on every resume. initView fills the observable flags and local fields from the cached
 * user info, then setClick attaches handlers to each control. Each handler sends a complete
 * PushNotificationReq through the request view model and records in `type` which control fired.
 * createObserver watches the shared result. On success it flips the matching switch for types 0 to
 * 2, then copies every current value back into the cached user info.
 */
package com.android.steadywork.ui.fragment.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showDoNotDisturbDateDialog
import com.android.steadywork.app.ext.showNotificationContentDialog
import com.android.steadywork.app.ext.showTimeDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.me.NotDistrubDateBean
import com.android.steadywork.data.model.bean.me.PushShowContentBean
import com.android.steadywork.data.model.bean.req.PushNotificationReq
import com.android.steadywork.data.model.enums.PushContentDisplayType
import com.android.steadywork.databinding.FragmentPushNotificationBinding
import com.android.steadywork.viewmodel.request.RequestPushNotificationViewModel
import com.android.steadywork.viewmodel.state.PushNotificationViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PushNotificationFragment : BaseFragment<PushNotificationViewModel, FragmentPushNotificationBinding>() {
    private val requestPushNotificationViewModel: RequestPushNotificationViewModel by viewModels()

    /**
     * Start and end of the do-not-disturb period as text. initView uses "23:00" and "8:00" when
     * the cached values are empty.
     */
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    /**
     * Comma-joined dayIndex values of the selected days, e.g. "1,3,0". setDoNotDisturbDateText
     * rebuilds it from weekList.
     */
    private var noDisturbDayOfWeeksStr: String = ""
    /**
     * Display type code sent with every request. The content dialog sets it directly from the
     * chosen position.
     */
    private var pushContentDisplayType: Int = 0

    //标记操作类型，当前接口公用，所以使用type
    private var type: Int = 0

    /**
     * Monday comes first and Sunday last, but Sunday's dayIndex is 0. The isSelect flags drive
     * both the shown text and noDisturbDayOfWeeksStr.
     */
    private var weekList = mutableListOf(
        NotDistrubDateBean(App.instance.resources.getString(R.string.mon), false, 1),
        NotDistrubDateBean(App.instance.resources.getString(R.string.tue), false, 2),
        NotDistrubDateBean(App.instance.resources.getString(R.string.wed), false, 3),
        NotDistrubDateBean(App.instance.resources.getString(R.string.thu), false, 4),
        NotDistrubDateBean(App.instance.resources.getString(R.string.fri), false, 5),
        NotDistrubDateBean(App.instance.resources.getString(R.string.sat), false, 6),
        NotDistrubDateBean(App.instance.resources.getString(R.string.sun), false, 0)
    )

    private fun setClick() {
        //PC登录提醒
        mDatabind.pcLoginToPhoneSettingBtn.setOnClickListener {
            startFragmentJump(
                R.id.PushNotificationFragment_to_PcToPhoneNtfSettingFragment,
                PcToPhoneNtfSettingFragment::class.java.canonicalName,
                null
            )
        }

        //消息通知
        mDatabind.allowNotification.setOnClickListener {
            // Only the negated value is sent; the switch itself is not changed here. The observer
            // flips it after a successful reply, so a failed request leaves the switch as it was.
            type = 0
            requestPushNotificationViewModel.changeNotification(
                PushNotificationReq(
                    !mViewModel.allowNotification.get(), mViewModel.isNoDisturbPush.get(),
                    mViewModel.isFestivalAndLeaveNoDisturbPush.get(), noDisturbDayOfWeeksStr, mStartTime, mEndTime, pushContentDisplayType
                )
            )
        }

        //通知免打扰
        mDatabind.noDisturbPush.setOnClickListener {
            type = 1
            requestPushNotificationViewModel.changeNotification(
                PushNotificationReq(
                    mViewModel.allowNotification.get(), !mViewModel.isNoDisturbPush.get(),
                    mViewModel.isFestivalAndLeaveNoDisturbPush.get(), noDisturbDayOfWeeksStr, mStartTime, mEndTime, pushContentDisplayType
                )
            )
        }

        //节假日和请假期间
        mDatabind.doNotDisturbHolidays.setOnClickListener {
            type = 2
            requestPushNotificationViewModel.changeNotification(
                PushNotificationReq(
                    mViewModel.allowNotification.get(), mViewModel.isNoDisturbPush.get(),
                    !mViewModel.isFestivalAndLeaveNoDisturbPush.get(), noDisturbDayOfWeeksStr, mStartTime, mEndTime, pushContentDisplayType
                )
            )
        }

        //免打扰日期
        mDatabind.doNotDisturbDate.setOnClickListener {
            activity?.let {
                // weekList is replaced and the day string rebuilt before the request, so the
                // request carries the newly chosen days.
                showDoNotDisturbDateDialog(it, weekList) { list ->
                    weekList = list.toMutableList()
                    type = 4
                    //设置免打扰日期文字
                    setDoNotDisturbDateText()
                    requestPushNotificationViewModel.changeNotification(
                        PushNotificationReq(
                            mViewModel.allowNotification.get(), mViewModel.isNoDisturbPush.get(),
                            mViewModel.isFestivalAndLeaveNoDisturbPush.get(), noDisturbDayOfWeeksStr, mStartTime, mEndTime, pushContentDisplayType
                        )
                    )

                }
            }

        }

        //时段
        mDatabind.viewPeriod.setOnClickListener {
            activity?.let {
                // The new times are stored before the request, but viewPeriodText is only
                // refreshed by the observer on success.
                showTimeDialog(it, mStartTime, mEndTime) { startTime, endTime ->
                    mStartTime = startTime
                    mEndTime = endTime
                    type = 3
                    requestPushNotificationViewModel.changeNotification(
                        PushNotificationReq(
                            mViewModel.allowNotification.get(), mViewModel.isNoDisturbPush.get(),
                            mViewModel.isFestivalAndLeaveNoDisturbPush.get(), noDisturbDayOfWeeksStr, mStartTime, mEndTime, pushContentDisplayType
                        )
                    )
                }
            }

        }

        //通知显示内容
        mDatabind.contentNotification.setOnClickListener {
            // Builds one entry per PushContentDisplayType value in reverse order. The position the
            // dialog returns is stored as the display type without mapping back through this list.
            val list = PushContentDisplayType.entries.map {
                PushShowContentBean(it.type)
            }.reversed()
            showNotificationContentDialog(
                requireActivity(), getString(R.string.push_show_content_title), list, pushContentDisplayType
            ) { position ->
                type = 5
                pushContentDisplayType = position
                // Updates the row's right text right away from the new type, before the server
                // replies.
                mDatabind.contentNotification.setRightText(PushShowContentBean(pushContentDisplayType).getText())
                requestPushNotificationViewModel.changeNotification(
                    PushNotificationReq(
                        mViewModel.allowNotification.get(), mViewModel.isNoDisturbPush.get(),
                        mViewModel.isFestivalAndLeaveNoDisturbPush.get(), noDisturbDayOfWeeksStr, mStartTime, mEndTime, pushContentDisplayType
                    )
                )
            }
        }
    }

    private fun setDoNotDisturbDateText() {
        // Both values come from the selected days in list order. With Monday and Wednesday
        // selected, the text is the two day names joined by "、" and the string is "1,3". With
        // nothing selected, both are empty.
        mDatabind.doNotDisturbDateText.setText(weekList.filter { it.isSelect }.joinToString("、") { it.day })
        noDisturbDayOfWeeksStr = weekList.filter { it.isSelect }.joinToString(",") { it.dayIndex.toString() }
    }

    /**
     * 设置每周显示
     * @param weekList List<NotDistrubDateBean>
     * @param list List<String>
     */
    private fun setWeekList(weekList: List<NotDistrubDateBean>, list: List<String>) {
        // Only sets flags to true and never clears them. initView calls it once on the freshly
        // built list. Input "1,0" marks Monday and Sunday.
        weekList.forEach {
            if (list.contains(it.dayIndex.toString())) {
                it.isSelect = true
            }
        }
        setDoNotDisturbDateText()
    }

    override fun createObserver() {
        super.createObserver()
        // One result stream serves every control, so `type` is the only record of which change
        // this reply belongs to.
        requestPushNotificationViewModel.changeNotificationResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { }, {
                showToast(it)
            }, { }, {
                // Types 3, 4 and 5 need no flag change here because their local fields were
                // already set before the request.
                when (type) {
                    0 -> {
                        mViewModel.allowNotification.set(!mViewModel.allowNotification.get())
                    }
                    1 -> {
                        mViewModel.isNoDisturbPush.set(!mViewModel.isNoDisturbPush.get())
                    }
                    2 -> {
                        mViewModel.isFestivalAndLeaveNoDisturbPush.set(!mViewModel.isFestivalAndLeaveNoDisturbPush.get())
                    }
                }

                // Writes every current value into the cached user info, so reopening the page
                // shows them. Without cached user info nothing is written back and the texts are
                // not refreshed.
                appViewModel.getMyUserInfo()?.let { userinfo ->
                    userinfo.isNoDisturbPush = mViewModel.isNoDisturbPush.get()
                    userinfo.allowNotification = mViewModel.allowNotification.get()
                    userinfo.isFestivalAndLeaveNoDisturbPush = mViewModel.isFestivalAndLeaveNoDisturbPush.get()
                    userinfo.noDisturbStartTime = mStartTime
                    userinfo.noDisturbEndTime = mEndTime
                    userinfo.noDisturbDayOfWeeks = noDisturbDayOfWeeksStr

                    userinfo.pushContentDisplayType = pushContentDisplayType
                    mDatabind.viewPeriodText.setText(mStartTime + "-" + mEndTime)
                    //设置免打扰日期文字
                    setDoNotDisturbDateText()
                    // The updated object is stored under its tenantId. If the map's value is null,
                    // the put is skipped.
                    val userInfoMap = appViewModel.userInfoMap.value
                    userInfoMap?.put(userinfo.tenantId, userinfo)
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        //标题
        mDatabind.titleLayout.titleLayout.initClose(this, resources.getString(R.string.push_notification))
        // Without cached user info the flags keep their current values and the fields keep their
        // defaults: empty times, no days, display type 0.
        appViewModel.getMyUserInfo()?.let { userinfo ->
            mViewModel.allowNotification.set(userinfo.allowNotification)
            mViewModel.isNoDisturbPush.set(userinfo.isNoDisturbPush)
            mViewModel.isFestivalAndLeaveNoDisturbPush.set(userinfo.isFestivalAndLeaveNoDisturbPush)

            noDisturbDayOfWeeksStr = userinfo.noDisturbDayOfWeeks ?: ""
            if (!TextUtils.isEmpty(noDisturbDayOfWeeksStr)) {
                // "1,3" splits into ["1","3"], and setWeekList matches these against each dayIndex
                // as strings.
                val list = noDisturbDayOfWeeksStr.split(",")
                //设置每周显示
                setWeekList(weekList, list)
            }
            mStartTime = userinfo.noDisturbStartTime
            if (TextUtils.isEmpty(mStartTime)) {
                mStartTime = "23:00"
            }
            mEndTime = userinfo.noDisturbEndTime
            if (TextUtils.isEmpty(mEndTime)) {
                mEndTime = "8:00"
            }
            mDatabind.viewPeriodText.setText(mStartTime + "-" + mEndTime)
            pushContentDisplayType = userinfo.pushContentDisplayType
            mDatabind.contentNotification.setRightText(PushShowContentBean(pushContentDisplayType).getText())
        }
        setClick()
    }

    /**
     * Reads the system-level switch for this app's notifications, which is separate from the
     * server-side allowNotification flag.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.settingAllowNotification.set(isNotificationEnabled(requireContext()))
        // Runs on every resume, so returning from system settings checks the permission again.
        // Confirming opens the system settings; cancelling closes this page.
        if (!mViewModel.settingAllowNotification.get()) {
            showCommonAlertDialog(
                title = getString(R.string.hint),
                content = getString(R.string.no_alert_authorization_tip),
                confirmText = getString(R.string.no_alert_authorization_setting),
                cancelText = getString(R.string.schedule_disband_group_off),
                confirmListener = { openNotificationSettings(requireContext()) },
                cancelListener = {
                    finish()
                }
            )
        }

    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent().apply {
            // These are the system action and extra-key strings for the per-app notification
            // settings screen, opened for this app's package.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }
        context.startActivity(intent)
    }
}
