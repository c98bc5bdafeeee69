/*
 * Holds two changeable flags; the selection flag defaults to false when omitted.
 */
package com.android.steadywork.data.model.bean.workspace

data class BusySwitchBean(
    var isBusyText: Boolean,//是否显示BusyText
    var isSelect: Boolean = false
)
