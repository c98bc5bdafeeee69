/*
 * Wraps one mutable tenantId integer, the only field in the class.
 */
package com.android.steadywork.data.model.bean.req

data class SelectEnterpriseReq(
    var tenantId: Int,
)
