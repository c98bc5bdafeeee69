/*
 * Request body that sets or removes group manager status for the listed members, depending on
 * setType.
 */
package com.android.steadywork.data.model.bean.req

class AddGroupManagerReq(
    /**
     * 设置群管理员或取消群管理员字段，true：设置群管理员。false：取消群管理员
     */
    var setType: Boolean,
    var setGroupMembers: List<ManagerBean>
) {

    data class ManagerBean(
        val imUserId: String,
        val userId: Long,
        val nickName: String
    )
}
