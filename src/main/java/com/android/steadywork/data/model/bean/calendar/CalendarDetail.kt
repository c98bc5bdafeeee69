/*
 * Serializable model for one calendar's details, with the owner type User and the per-user type
 * UserScheduleInfo nested inside. Every CalendarDetail field has a default, so an instance can be
 * built from any subset of arguments. Only User.showName has logic: it reads the shared
 * appViewModel contact data to decide how a name is displayed.
 */
package com.android.steadywork.data.model.bean.calendar

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.enums.WorkStatusEnum
import java.io.Serializable

/**
 * Description 日历详情数据实体类
 */
data class CalendarDetail(
    /**
     * 是否开启消息提醒
     */
    val isRemind: Boolean = false,
    //系统归属日历id 0表示非系统创建的日历
    val calendarId: Long = 0L,
    //日历所属企业
    val tenantId: Int = 0,
    //日历名称
    val calendarName: String = "",
    //日历类别1:系统派生日历,2：自建日历,3:私人日历 4：联系人共享日历
    val calendarType: Int = 0,
    //日历订阅用户数量
    val subscribeUserCount: Int = 0,
    //日历类别color
    val color: String? = "",
    //前缀日历所有人
    val nickName: String = "",
    //用户头像地址
    val avatar: String = "",
    //创建日历用户id
    val userId: Long = 0L,
    //是否为他人默认系统日历,true:他人系统默认日历
    var isOtherDefaultCalendar: Boolean = false,
    //是否为默认日历 false
    var isDefaultSubscribe: Boolean = false,
    /**
     * 订阅用户类型0:成员1:关注
     */
    val subscribeType: Int = 0,
    /**
     * 订阅用户角色 1、拥有者 2、管理员3、创建者4、订阅者
     */
    val subscribeRole: Int = 0,
    /**
     * 订阅企业tenantId
     */
    val subscribeTenantId: Int = 0,
    /**
     * 是否可以删除日历.false：不可以删除.true：可以删除
     */
    val canDelete: Boolean = false,
    //日历拥有者信息
    val user: List<User> = ArrayList(),
    val visibilityRange: List<VisibilityRangeBean>? = ArrayList(),
    //被订阅同事关联企业id列表
    var intersectionTenantIds: List<Int> = ArrayList(),
    //派生日程创建权限。为空或长度大于0 - 有权限、值为null-无权限
    val createableScheduleTypes: List<CreateableScheduleTypes>? = null,
    //日程默认可创建权限类型
    val myCreateableScheduleTypes: List<CreateableScheduleTypes>? = null,
    /*
    * 订阅的联系人dataSource字段
    * */
    val defaultDataSource: String = ""
) : Serializable {

    /**
     * 日历拥有者信息
     */
    data class User(
        /**
         * 头像
         */
        var avatar: String = "",
        var tenantId: Int = 0,
        /**
         * 姓名
         */
        var nickName: String = "",
        var subscribeRole: Int = 0,
        var subscribeType: Int = 0,
        var userId: Long = 0,
        var imUserId: String = "",
        var createableScheduleTypes: MutableList<CreateableScheduleTypes>? = null
    ) : Serializable {
        /**
         * 离职成员前面加标识（~）
         */
        fun showName(): String {
            // The lookup uses both tenantId and userId, so a user's work status is read for this
            // tenant only; the result may be null.
            val contactUser = appViewModel.getContactUserInfo(tenantId, userId)
            // The safe call makes a missing contact fall through to the plain name instead of
            // throwing.
            if (contactUser?.workStatus == WorkStatusEnum.LeaveOffice.type) {
                // This keeps an empty name empty rather than turning it into a lone "~".
                if (!TextUtils.isEmpty(nickName)) {
                    // For example, nickName "Li" for a member who has left becomes "~Li".
                    return "~$nickName"
                }
            }
            // Reached for active members, contacts with no record and empty names; nickName is
            // returned unchanged.
            return nickName
        }
    }

    /**
     * Only isFilterSelect has a default (true); the festival fields and isFilterSelect are
     * mutable, while the calendar, tenant and user ids are fixed at construction.
     */
    data class UserScheduleInfo(
        var calendarFestivalType: Int,
        var calendarFestivalTypeId: Int,
        var calendarFestivalTypeName: String,
        var iconUrl: String,
        //日历信息
        val calendarId: Int,
        val calendarTenantId: Int,
        //用户tenantId或departmentId
        val tenantId: Int,
        //用户id
        val userId: Int,
        var isFilterSelect: Boolean = true
    ) : Serializable
}
