package com.android.steadywork.data.model.bean.req

import com.blankj.utilcode.util.DeviceUtils

/**
 * deviceId defaults to DeviceUtils.getUniqueDeviceId(), called for each instance built without one
 * passed in.
 */
data class PushNotificationReq(
    // 是否允许推送通知
    var allowNotification: Boolean,
    // 是否开启免打扰
    var isNoDisturbPush: Boolean,
    // 是否在假日和请假期间免打扰
    var isFestivalAndLeaveNoDisturbPush: Boolean,
    // 免打扰的周几
    var noDisturbDayOfWeeks: String,
    // 免打扰开始时间
    var noDisturbStartTime: String,
    // 免打扰结束时间
    var noDisturbEndTime: String,
    // 推送内容显示类型
    var pushContentDisplayType: Int,
    var deviceId: String = DeviceUtils.getUniqueDeviceId()

)
