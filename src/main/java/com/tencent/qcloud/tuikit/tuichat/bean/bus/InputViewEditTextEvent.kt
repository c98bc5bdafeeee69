/*
 * Event carrying one mutable flag, contentEmpty, with data-class equality and copy.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class InputViewEditTextEvent(
    var contentEmpty: Boolean
)
