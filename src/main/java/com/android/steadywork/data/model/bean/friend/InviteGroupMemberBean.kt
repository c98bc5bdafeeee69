/*
 * One page of invite entries with count and page number, all defaulted.
 */
package com.android.steadywork.data.model.bean.friend

data class InviteGroupMemberBean(
    val count:Int=0,
    val list:List<InviteInfoBean> = emptyList(),
    val page: Int=0,
)
