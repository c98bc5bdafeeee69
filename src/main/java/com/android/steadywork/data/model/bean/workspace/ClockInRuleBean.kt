package com.android.steadywork.data.model.bean.workspace

/**
 *@descripition 打卡规则
 */
data class ClockInRuleBean(
    //通行记录查看权限
    val accessControlSettings: String = "",
    //补卡天数
    val allowRenewDays: Int = 0,
    //管理权限
    val assistManageAuthority: String = "",
    //例外日期
    val clockInRuleSpecialDates: List<ClockInRuleSpecialDate> = listOf(),
    //打卡时间/班次
    val clockInTimes: List<ClockInTime> = listOf(),
    //ID
    val id: Int = 0,
    //是否节假日不打卡
    val isFestivalAndLeaveNotClockIn: Boolean = false,
    //是否允许补卡
    val isRenewApply: Boolean = false,
    //是否开启补卡提醒
    val isRenewRemind: Boolean = false,
    //月度补卡上限次数
    val monthlyRenewCount: Int = 0,
    //每月允许补卡天数
    val monthlyRenewUntilDay: Int = 0,
    //规则名称
    val name: String = "",
    //下班异常提醒
    val offWorkExceptionRemind: Int = 0,
    //下班电话提醒
    val offWorkPhoneRemind: Int = 0,
    //提醒天数,补卡提醒
    val renewRemindDay: Int = 0,
    //上班异常提醒
    val startWorkExceptionRemind: Int = 0,
    //上班电话提醒
    val startWorkPhoneRemind: Int = 0,
    //规则生效日期类型
    val takeEffectDateType: Int = 0,
    //规则类型
    val type: Int = 0
)
