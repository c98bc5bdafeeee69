/*
 * Request to delete a single friend request, identified only by its id.
 */
package com.android.steadywork.data.model.bean.req

data class DeleteFriendRequestReq(var friendRequestId:Long)
