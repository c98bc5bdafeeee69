/*
 * Identifies one mail by account ID, folder ID and mail ID, all required.
 */
package com.android.steadywork.data.model.bean.cloud

data class EditEmailBean(
    val accountId: String, // 账号ID,
    val boxId: String, // 文件夹id
    val uid: String, // 邮件id
)
