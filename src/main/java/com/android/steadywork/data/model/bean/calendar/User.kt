/*
 * Calendar participant record tying a user to a schedule and tenant; only status and sort can be
 * changed after creation.
 */
package com.android.steadywork.data.model.bean.calendar

data class User(
    val imUserId: String = "",

    val name: String,

    val scheduleId:String = "",

    val tenantId: Int = 0,

    val tenantName: String,

    val userId: Long = 0,

    var userStatus: Int = 0,

    val email:String = "",

    var sort:Int = 0,
)
