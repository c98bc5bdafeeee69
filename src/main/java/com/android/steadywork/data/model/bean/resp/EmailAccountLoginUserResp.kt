/*
 * Holds one mailbox login record: address, authorization code, provider details, and SMTP and IMAP
 * settings; string fields default to empty, while integer fields must be supplied.
 */
package com.android.steadywork.data.model.bean.resp

data class EmailAccountLoginUserResp(
    var emailAddress: String? = "",//邮箱
    var authorizationCode: String? = "",//授权码
    var id: Int,
    var mailName: String? = "",//邮箱服务提供商
    var key: String? = "",//邮箱服务提供商唯一码
    var mailDescription: String? = "",//邮箱服务提供商描述
    var smtpHost: String? = "",
    var smtpPort: Int,
    var smtpConnectionType: Int,
    var imapHost: String? = "",
    var imapPort: Int,
    var imapConnectionType: Int,
)
