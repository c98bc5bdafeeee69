/*
 * Pairs a channel name with its integer channel type, and both fields are mutable.
 */
package com.android.steadywork.data.model.bean.videochat

data class MessageContentBean(
    var channelName: String,
    var channelType: Int
)
