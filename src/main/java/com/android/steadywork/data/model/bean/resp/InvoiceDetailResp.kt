package com.android.steadywork.data.model.bean.resp

/**
 * Every field defaults to an empty string, so this can be built with no arguments.
 */
data class InvoiceDetailResp(
    val unitName: String = "",// 单位名称
    val dutyParagraph: String = "",// 税号
    val companyRegisteredAddress: String = "",// 公司注册地址
    val phoneNumber: String = "",// 电话
    val bankName: String = "",// 银行
    val bankCard: String = "" // 银行卡号
)
