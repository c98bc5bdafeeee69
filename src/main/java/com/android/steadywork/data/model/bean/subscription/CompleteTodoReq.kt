/*
 * Request marking a to-do in a given tenant as complete or not.
 */
package com.android.steadywork.data.model.bean.subscription

data class CompleteTodoReq(
    val toDoId: Int,
    val todoTenantId: Int,
    val complete: Boolean
)
