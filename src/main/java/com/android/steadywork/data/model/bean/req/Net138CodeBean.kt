/*
 * Request holding an application type and tenant id, both defaulting to zero.
 */
package com.android.steadywork.data.model.bean.req

data class Net138CodeBean(
    val applicationType: Int = 0,
    val tenantId: Int = 0,
)
