package com.android.steadywork.data.model.bean.login

/**
 * desc   : 国际区号
 */
data class CountryCodeItemMenuBean(
    val text: String
)
