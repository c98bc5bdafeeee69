/*
 * Holds the full detail of one calendar schedule, with its time, repeat, place, meeting room,
 * calendar and tenant data, as plain fields. The nested Member type describes one person and is
 * used for both the attendee list and the copied-recipient list. Member.showName asks the shared
 * appViewModel for the person's contact record by tenant and user id, and marks people who have
 * left office with a "~" prefix.
 */
package com.android.steadywork.data.model.bean.calendar

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.WorkStatusEnum
import java.io.Serializable

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. The var
 * fields, such as scope, authority, isOperate and intersectionTenantIds, can be changed after
 * creation. The String? fields may still hold null even though their default is an empty string.
 * Serializable only works if nested values are serializable too, which is why Member also
 * implements it.
 */
data class ScheduleDetailResp(
    val attachment: String? = "",//附近 文件id
    val content: String? = "",//日程描述
    val calendarId: Long = 0L,//日历Id
    val createdBy: Long = 0,//创建者的UserId
    val createdByTenantId: Int = 0,//创建都的TenantId
    val calendarTenantId: Int = 0,//日历的TenantId
    val createdName: String = "",//创建者用户名称
    val calendarName: String = "",//日历名称
    val createdPicture: String = "",//创建者头像
    val color: String? = "",//日历颜色
    val endTime: String = "",//结束日期
    val endTimeMark: Int = 1,//结束时间标志
    val name: String = "",//日程名称
    val isAllDay: Boolean = false,//是否是全天日程
    val containMe: Boolean = false,//是否包含我
    val isJoin: Boolean = false,//是否为我的日程
    val members: List<Member> = emptyList(), //参会人列表
    val notifiers: List<Member> = emptyList(), //抄送人
    val place: String? = "",//日程地点
    val remind: List<Int>? = emptyList(),//日程提醒列表
    val remind_Json: String = "",//日程提醒列表
    val repeat: Int = 0,//日程重复
    val repeatEndDateStatus: Int = 0,// 重复的结束时间类型
    val repeatEndTime: String = "",//重复的结束时间
    val roomId: Int = 0,// 会议室编号
    val roomTenantId: Int = 0,// 会议室所属TenantId
    val roomName: String? = "",//会议室预约名称
    val createSource: Int = 0,// 日程创建来源
    val scheduleId:  String= "",//日程Id
    val startTime: String = "",//开始日期
    val startTimeMark: Int = 1,//开始时间标志
    val tenantName: String = "",//租户名称
    val firstStartTime: String = "",//重复日程开始时间
    val firstEndTime: String = "",//重复日程结束时间

    var scope: Int = 3,//可见范围
    var tenantId: Int = 0,
    var neverRepeat: Boolean = false,//是否是永远重复的日程
    var subscribeCalendarTenantId: Int = 0,//日程的TenantId
    var isMyDefaultCalendar: Boolean = false,//是否是我的商户的默认日历
    var isOtherDefaultCalendar: Boolean = false,//是否是别人的商户的默认日历
    var authority: Int = 0,//权限
    var isOperate: Boolean = false,//是否可操作
    var isShowCalendar: Boolean = false,//是否是可查看管理的日历
    val createdByTenantName: String? = "",//创建者的TenantName
    val roomTenantName: String = "",//会议室的TenantName
    val createdByTenantColor: String? = "",//创建者的Tenant颜色
    val createdIMUserId: String = "",//创建者的IMUserId
    val roomTenantColor: String = "",//会议室的Tenant颜色
    var intersectionTenantIds: MutableList<Int> = mutableListOf(),//与当前登录人有关系的TenantId
    var createdBySteadyWorkUserId: Int = 0,//直接使用的SteadyWorkUserId
    var isEmailNotice: Boolean? = false,// 是否发送邮件通知
    var organizer: Long = 0,//日程组织者的UserId
    var organizerTenantId: Int = 0,//日程组织者的TenantId
    var organizerName: String = "",//日程组织者的名称
    var organizerAvatar: String = "",//日程组织者的头像
    var calendarFestivalType: Int = 0,//节日日历类型
    var calendarFestivalTypeId:Int = 0,//节日日历类型Id
    var busyType: Int = 0,//忙闲类型
    val extendValue1: String? = "",//日程的日期（系列日程的单独某一天）
    val meeting: CreateNewScheduleReq.MeetingSetting? = null ,//会议设置
    val meetingId: String = "",//meetingId
    var age:Int = 0,//几周年
    var timeShowType:Int = 0,//时间显示类型
    var userType:Int = 1,//操作者用户类型

    var isShowCreator:Boolean = false,//是否显示日程创建者
    var isAllowAddMeetingRoom:Boolean = false,//是否可以添加会议室

    val meetingRooms:List<ScheduleEventBean.Schedule.MeetingRoom> = emptyList()
):Serializable{
    // One person linked to the schedule. userStatus, email, tenantName and isMeetingRemind are
    // var, so they can be updated in place after the list is built.
    data class Member(
        val imUserId: String = "",//imUserID
        val name: String = "",// 用户名称
        val picture: String = "", //头像
        val scheduleId: String = "",//日程ID
        val userId: Long = 0,// 用户Id
        val tenantId: Int = 0,// 租户Id
        var userStatus:Int = 0, //参会人状态
        var email:String = "",
        var tenantName:String = "",
        var isMeetingRemind:Boolean = false,//是否需要会议提醒

        val  sort:Int = 0
    ): Serializable {
        /***当员工离职之后，名字前加一个前缀"~"***/
        fun showName():String{
            // The lookup uses both tenantId and userId, so the same userId under another tenant
            // gives a different record. When no record is found, contactUserInfo is null and the
            // status check below is false.
            val contactUserInfo: ContactUserBean? = appViewModel.getContactUserInfo(tenantId, userId)
            // Example: name "Li" with workStatus equal to LeaveOffice.type returns "~Li". An empty
            // name never gets the prefix and is returned as "".
            return if(contactUserInfo?.workStatus == WorkStatusEnum.LeaveOffice.type && !TextUtils.isEmpty(name)){
                "~$name"
            }else{
                name
            }
        }
    }
}
