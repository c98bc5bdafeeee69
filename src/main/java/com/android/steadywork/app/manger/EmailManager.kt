/*
 * Builds an email service from an EmailConfig by copying its IMAP and SMTP host, port and
 * connection type; despite the nullable return type, it always returns a new ImapEmailService.
 */
package com.android.steadywork.app.manger

import com.android.steadywork.app.service.EmailService
import com.android.steadywork.app.service.ImapEmailService
import com.android.steadywork.data.model.bean.email.EmailConfig

class EmailManager {

    fun getEmailService(emailConfig: EmailConfig): EmailService? {
        return ImapEmailService(
            imapHost = emailConfig.imapHost,
            imapPort = emailConfig.imapPort,
            imapConnectType = emailConfig.imapConnectionType,
            smtpHost = emailConfig.smtpHost,
            smtpPort = emailConfig.smtpPort,
            smtpConnectType = emailConfig.smtpConnectionType
        )
    }
}
