/*
 * Request to delete a friend by user id and tenant id, with a flag for whether to keep the
 * session.
 */
package com.android.steadywork.data.model.bean.req

data class DeleteFriendReq(var userId:Long, var userTenantId: Int,var isKeepSession:Boolean)
