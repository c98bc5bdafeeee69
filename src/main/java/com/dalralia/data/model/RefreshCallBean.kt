/*
 * Pairs one mutable call state value with the list of user ids it applies to.
 */
package com.dalralia.data.model

data class RefreshCallBean(
    var isCall: Int = 0, // 呼叫状态
    val userIds: MutableList<String>
)
