package com.android.steadywork.data.model.bean.me

/**
 * description PC 端登录手机端时通知设置
 */
data class PcLoginToPhoneNtfSettingBean(
    var title: String,
    var isSelect: Boolean = false,
    var ntfType: Int = 0,
)
