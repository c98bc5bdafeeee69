/*
 * Login settings for an email account: credentials, descriptive fields, and the SMTP and IMAP
 * host, port and connection type.
 */
package com.android.steadywork.data.model.bean.req

/**
 * The id, ports and connection types have no defaults and must always be passed, while the
 * nullable string fields default to empty.
 */
data class EmailAccountLoginReq(
    var emailAddress: String?="",
    var authorizationCode: String?="",
    var id:Int,
    var mailName: String?="",
    var key: String?="",
    var mailDescription: String?="",
    var smtpHost: String?="",
    var smtpPort: Int,
    var smtpConnectionType: Int,
    var imapHost: String?="",
    var imapPort: Int,
    var imapConnectionType: Int
)
