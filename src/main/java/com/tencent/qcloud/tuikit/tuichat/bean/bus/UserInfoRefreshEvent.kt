/*
 * Wraps one mutable Boolean, so equality compares only that flag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class UserInfoRefreshEvent(
    var isRefresh: Boolean
)
