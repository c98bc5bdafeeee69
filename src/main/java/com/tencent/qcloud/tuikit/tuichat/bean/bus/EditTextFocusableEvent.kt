/*
 * Event holding one mutable flag, showSoftInput, compared by value as a data class.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class EditTextFocusableEvent(
    var showSoftInput: Boolean
)
