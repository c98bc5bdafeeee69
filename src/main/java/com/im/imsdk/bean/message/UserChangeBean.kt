/*
 * Holds a user ID, tenant ID, work status and IM user ID.
 */
package com.im.imsdk.bean.message

data class UserChangeBean(val userId: Long,val tenantId:Int,val workStatus:Int,val imUserId:String)
