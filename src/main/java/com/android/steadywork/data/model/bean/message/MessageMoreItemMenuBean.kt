/*
 * Immutable menu entry that pairs a MessageMoreItemMenuType with an icon and a text.
 */
package com.android.steadywork.data.model.bean.message

data class MessageMoreItemMenuBean(
    val type: MessageMoreItemMenuType,
    val icon: String,
    val text: String
)
