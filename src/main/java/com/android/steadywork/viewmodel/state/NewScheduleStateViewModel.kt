/*
 * Holds the form state for creating a schedule as data-binding observable fields that a bound
 * layout can read and update, each starting from a fixed default such as schedule type 2, mute
 * type 3, remind setting 2 and busy value 1. The one derived field, the clear-theme button flag,
 * is computed from the theme field on each read. Picked local and network media and the file
 * records saved after upload are kept in plain mutable lists, which notify no observers, so
 * whoever changes them must refresh the views.
 */
package com.android.steadywork.viewmodel.state

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.ScheduleUnitDetailFileBean
import com.luck.picture.lib.entity.LocalMedia
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * The remind list starts as a one-element list holding 3, because arrayListOf takes elements, not
 * a capacity.
 */
class NewScheduleStateViewModel : BaseViewModel() {
    //日程标题
    val theme = StringObservableField()

    //位置
    val place = StringObservableField()

    //备注
    val description = StringObservableField()

    //会议室ID
    val roomId = ObservableField<Int>(0)

    //会议室名称
    var roomName = StringObservableField("")

    //日程类型
    val scheduleType = ObservableField<Int>(2)

    //日程类型ID  区别于新增页面类型
    val scheduleTypeId = ObservableField<Int>(0)

    //重复结束日期
    val repeatEndTime = StringObservableField()

    //组织者id
    val organizerId = ObservableField<Long>(0)

    //组织者租户id
    val organizerTenantId = ObservableField<Int>(0)

    //参会人和会议室归属租户ID
    val roomTenantId = ObservableField<Int>(0)

    //日程所属租户
    val tenantId = ObservableField<Int>(0)

    //当前免打扰类型
    val currentMuteType = ObservableField<Int>(3)

    //当前的提醒设置
    val currentRemind = ObservableField<Int>(2)

    //会议密码
    val meetingPsw = ObservableField<String>("")

    //提醒类型
    val remind = arrayListOf<Int>(3)

    //默认日历
    var defaultCalendar: CalendarBean? = null

    //是否为全天事件
    val isAllDay = ObservableBoolean()

    //当前日程说明(忙或闲)
    val isBusy = ObservableField<Int>(1)

    val isSelectRoomAvailable = ObservableBoolean(false)

    //点击清空主题按钮是否可显示
    val clearThemeBtnVisible = object : ObservableBoolean(theme) {
        // Passing theme as a dependency makes every change to theme fire a change notification on
        // this field too, and get is recomputed from theme, so calling set never changes what get
        // returns.
        override fun get(): Boolean {
            // TextUtils.isEmpty counts both null and "" as empty: theme null or "" gives false,
            // "a" gives true.
            return !TextUtils.isEmpty(theme.get())
        }
    }

    /**
     * Declared var, so the whole list can be swapped for another instance as well as edited in
     * place.
     */
    var selectLocalPicList: MutableList<LocalMedia> = ArrayList()  //所选择的本地照片视频
    var selectNetPicList: MutableList<LocalMedia> = ArrayList()

    /**
     * A val, so the same list instance is kept and only its contents change as uploads finish.
     */
    val imageList: MutableList<ScheduleUnitDetailFileBean> = ArrayList()  //保存上传完成后图片Url信息

    val videoList: MutableList<ScheduleUnitDetailFileBean> = ArrayList()  //保存上传完成后视频Url信息

    var netFileList: MutableList<ScheduleUnitDetailFileBean> = ArrayList()
}
