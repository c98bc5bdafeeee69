/*
 * Looks up tenant (enterprise) display names, colors, membership and meeting-room access. It reads
 * the enterprise list from CacheUtil.getEnterpriseList(true), and the enterprise and
 * enterprise-app lists held by appViewModel. Nothing is stored between calls, so every result
 * reflects the lists at the moment of the call. Most lookups treat a null or 0 tenantId as "no
 * tenant", and several then fall back to the first enterprise in the list.
 */
package com.android.steadywork.app.util

import android.text.TextUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.enums.ApplicationType

object TenantUtil {

    /**
     * Recomputed on every read. It returns the entries of appViewModel.enterpriseList whose
     * tenantId matches at least one enterprise app of the MeetingRoom type, in enterpriseList
     * order. The result is empty when either list value is null or no app matches.
     */
    val haveMeetingRoomEnterpriseList: MutableList<EnterpriseInfo>
        get() {
            val filterEnterpriseAppList = appViewModel.enterpriseAppList.value?.filter {
                val applicationType = it.applicationType
                val applicationType1 = ApplicationType.MeetingRoom.type
                applicationType == applicationType1
            }
            if (!filterEnterpriseAppList.isNullOrEmpty()) {
                val enterpriseList = appViewModel.enterpriseList.value
                val temp: MutableList<EnterpriseInfo> =
                    ArrayList()
                // The break adds each enterprise entry at most once. Example: enterprise tenantIds
                // [1, 3, 5] and meeting-room app tenantIds [5, 3] give the enterprises for 3 and
                // 5, in that order.
                enterpriseList?.forEach { task ->
                    if (filterEnterpriseAppList.isEmpty()) {
                        return@forEach
                    }
                    for (item2 in filterEnterpriseAppList) {
                        if (item2.tenantId == task.tenantId) {
                            temp.add(task)
                            break
                        }
                    }
                }
                return if (temp.isNotEmpty()) {
                    temp.toMutableList()
                } else {
                    mutableListOf()
                }
            } else {
                return mutableListOf()
            }
        }

    /**
     * 会议日历用的,不能用getTenantNameById
     */
    fun getCalendarTenantNameById(
        tenantId: Int?,
        isShowAt: Boolean = false,
        isCalendar: Boolean = false
    ): String {
        val enterpriseList = CacheUtil.getEnterpriseList(true)
        var tenantName = ""
        // With no tenant, the first enterprise stands in. It uses its name, or its shortName when
        // isShowAt is set, and a null or empty shortName then yields "" rather than the name.
        if (tenantId == null || tenantId == 0) {
            if (enterpriseList.isNotEmpty()) {
                if (!isShowAt) tenantName = enterpriseList[0].name
                else tenantName = enterpriseList[0].shortName ?: ""
            }
            return if (!TextUtils.isEmpty(tenantName)) {
                "@" + tenantName
            } else
                ""
        } else {
            if (enterpriseList.isNotEmpty()) {
                val temp = enterpriseList.find {
                    it.tenantId == tenantId
                }
                if (temp != null) {
                    tenantName =
                        if (isShowAt) {
                            // With isShowAt set, a blank shortName falls back to the full name.
                            if (!temp.shortName.isNullOrEmpty()) temp.shortName ?: "" else temp.name
                        } else temp.name
                } else {
                    // An unknown tenantId also falls back to the first enterprise, so with a
                    // non-empty list the calendar label is only empty when that enterprise's
                    // chosen name is empty. Example: tenantId 7 is absent and the first name is
                    // "A", giving "@A".
                    tenantName =
                        if (isShowAt) enterpriseList[0].shortName ?: "" else enterpriseList[0].name
                }
            } else {
                tenantName = ""
            }
            // Every non-empty calendar label gets the "@" prefix.
            return if (!TextUtils.isEmpty(tenantName)) {
                "@" + tenantName
            } else
                ""
        }
    }

    /**
     *
     * @param isChat 是否显示@
     */
    fun getTenantNameById(
        tenantId: Int?,
        isShowAt: Boolean = false,
        isChat: Boolean = true
    ): String {
        val enterpriseList = CacheUtil.getEnterpriseList(true)
        var tenantName = ""
        // Unlike the calendar variant, a missing tenant, an unknown tenantId or an empty list all
        // give "".
        if (tenantId == null || tenantId == 0) {
            return ""
        } else {
            if (enterpriseList.isNotEmpty()) {
                val temp = enterpriseList.find {
                    it.tenantId == tenantId
                }
                if (temp != null) {
                    tenantName =
                        if (isShowAt) {
                            if (!temp.shortName.isNullOrEmpty()) temp.shortName ?: "" else temp.name
                        } else temp.name
                } else
                    return ""
            } else {
                tenantName = ""
            }
            return if (tenantName.isEmpty()) {
                ""
            } else {
                val temp = tenantName
                if (!TextUtils.isEmpty(temp)) {
                    // isChat alone decides the "@" prefix. Example: a match with an empty
                    // shortName and name "B", with isShowAt=true, gives "@B" by default and "B"
                    // when isChat=false.
                    if (isChat) "@" + temp else temp
                } else
                    ""
            }
        }
    }

    /**
     *
     * @return 返回颜色值
     */
    fun getColorByTenantId(tenantId: Int?): String {
        val enterpriseList = CacheUtil.getEnterpriseList(true)
        // A null or 0 tenantId and an unknown tenantId both take the first enterprise's color. The
        // fixed default string is used only when the list is empty.
        return if (tenantId == null || tenantId == 0) {
            if (enterpriseList.isNotEmpty()) {
               enterpriseList[0].color
            } else
                "#327edc"
        } else {
            if (enterpriseList.isNotEmpty()) {
                val temp = enterpriseList.find {
                    it.tenantId == tenantId
                }
                if (temp != null) {
                    temp.color
                } else
                    enterpriseList[0].color
            } else
                "#327edc"
        }
    }

    //判断是否有多个客户
    fun isMultipleTenant() = CacheUtil.getEnterpriseList(true).size > 1

    //判断是否是我的客户
    fun haveThisTenant(tenantId: Int): Boolean {
        val enterpriseList = CacheUtil.getEnterpriseList(true)
        // A tenantId of 0 is rejected before the lookup, even if some entry carries tenantId 0.
        return if (tenantId == 0) {
            false
        } else {
            if (enterpriseList.isNotEmpty()) {
                val temp = enterpriseList.find {
                    it.tenantId == tenantId
                }
                temp != null
            } else
                false
        }
    }

    //这个客户是否有会议室资源
    fun thisTenantHasMeetingRoom(tenantId: Int): Boolean {
        // True only when some enterprise app has both this tenantId and the MeetingRoom type; a
        // null app list gives false.
        val filterEnterpriseAppList = appViewModel.enterpriseAppList.value?.filter {
            it.tenantId == tenantId && it.applicationType == ApplicationType.MeetingRoom.type
        }
        return if (!filterEnterpriseAppList.isNullOrEmpty()) {
            filterEnterpriseAppList.isNotEmpty()
        } else
            false
    }

}
