/*
 * Wraps a single mutable Boolean flag in a data class.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class RecyclerviewStopScrollerEvent(var isStopScroller: Boolean)
