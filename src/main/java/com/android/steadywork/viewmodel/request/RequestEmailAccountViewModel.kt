/*
 * Sends a signed-in mail account to the server, with its password and the server settings from its
 * EmailConfig; nothing reads the reply.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.email.EmailConfig
import com.android.steadywork.data.model.bean.req.EmailAccountLoginReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * @Description: 邮箱账号的viewmodel
 */
class RequestEmailAccountViewModel : BaseViewModel() {

    /*登录成功的邮箱账号同步到服务端*/
    fun getEmailAccountLogin(email: String, pass: String, emailConfig: EmailConfig) {
        request({
            // Arguments go by position: account and password, then the config's id, name, key and
            // description, then host, port and connection type for SMTP and after that for IMAP.
            apiService.getEmailAccountLogin(
                EmailAccountLoginReq(
                    email, pass, emailConfig.id, emailConfig.mailName, emailConfig.key, emailConfig.mailDescription,
                    emailConfig.smtpHost, emailConfig.smtpPort, emailConfig.smtpConnectionType,
                    emailConfig.imapHost, emailConfig.imapPort, emailConfig.imapConnectionType
                )
            )
        }, {})
    }
}
