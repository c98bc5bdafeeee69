/*
 * Wraps a list of per-company sort entries in one request.
 */
package com.android.steadywork.data.model.bean.req

/**
 * 更新公司排序
 */
class SaveCompanyOrderReq(
    var settingList: List<CompanyOrder>
) {
    /**
     * Both fields default to 0 when omitted.
     */
    data class CompanyOrder(
        // 公司ID
        val tenantId: Int = 0,
        // 排序
        var sort: Int = 0
    )
}
