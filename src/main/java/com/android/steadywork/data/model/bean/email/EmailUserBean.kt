package com.android.steadywork.data.model.bean.email

/**
 * 邮件的发件人/收件人:显示名与邮箱地址
 */
data class EmailUserBean(
    val name: String?,
    val email: String
)
