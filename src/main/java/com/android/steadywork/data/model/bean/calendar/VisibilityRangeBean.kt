/*
 * Serializable holder of a nullable orgId and userId, each defaulting to zero.
 */
package com.android.steadywork.data.model.bean.calendar

import java.io.Serializable

data class VisibilityRangeBean(
        val orgId: Int? = 0,
        val userId: Long? = 0
) : Serializable
