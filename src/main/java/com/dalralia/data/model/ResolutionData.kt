/*
 * Holds one resolution option: label text, ResolutionType code, and selected flag.
 */
package com.dalralia.data.model

import com.dalralia.data.enum_.ResolutionType

data class ResolutionData(
    var resolutionText: String = "720",
    val resolutionType: Int = ResolutionType.LD.type,
    var isSelect: Boolean = false
)
