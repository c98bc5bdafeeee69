/*
 * Holds watermark settings for a tenant: lists of scene and info codes, a color and a density,
 * with every field defaulting to empty or zero.
 */
package com.android.steadywork.data.model.bean.config

data class WaterMarkBean(
    val tenantId: Int = 0,
    val effectiveScene: List<Int> = emptyList(),
    val watermarkInfo: List<Int> = emptyList(),
    val watermarkColor: String = "",
    val watermarkDensity: Int = 0
)
