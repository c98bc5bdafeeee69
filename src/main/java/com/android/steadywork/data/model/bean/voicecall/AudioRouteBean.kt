/*
 * Describes one audio route entry by type and name, with a changeable selection flag.
 */
package com.android.steadywork.data.model.bean.voicecall

data class AudioRouteBean(
    val type: Int,
    val name: String,
    var isSelected: Boolean
)
