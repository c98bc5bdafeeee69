/*
 * Event with one read-only Boolean that is true when the caller omits it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class MessageLoadCompletedEvent(
	val boolean: Boolean = true
)
