/*
 * Data holder for one group join application: who applied and why, the target group, and whether
 * and by whom it was processed.
 */
package com.android.steadywork.data.model.bean.friend

/**
 * Every property has a default, so it can be built with no arguments; only processIMUserId is
 * nullable.
 */
data class InviteInfoBean(
    val applyReason: String = "",
    val createName: String = "",
    val groupAvatar: String = "",
    val groupName: String = "",
    val groupNo: String = "",
    val imGroupId: String = "",
    var isProcess:Boolean = false,
    var processName:String = "",
    val createDate:String = "",
    val createUserId:Long = 0L,
    val createIMUserId:String = "",
    val createSteadyId:String = "",
    val avatar:String = "",
    var processIMUserId:String? = null,
    var applyMemberTotalCnt:Int = 0,
    var auditStatus:Int = 0,
    var tenantId:Int = 0
)
