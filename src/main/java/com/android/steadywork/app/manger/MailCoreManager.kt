/*
 * Holds one shared IMAP session and one SMTP session, configured together from host, port,
 * connection type and credentials. init must run before reading IMAP or SMTP, which throw
 * IllegalStateException while the matching session is still null. When isOAuth2 is true, the
 * password argument is used as an OAuth2 token, and refreshOAuth2Token later swaps that token on
 * whichever sessions exist. checkEmailAccount tests a stored account on its own separate IMAP
 * session and writes the auth-error flag back through EmailAccountDbController from the operation
 * callback.
 */
package com.android.steadywork.app.manger

import android.util.Log
import com.android.steadywork.app.db.EmailAccountDbController
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.libmailcore.AuthType
import com.libmailcore.IMAPSession
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import com.libmailcore.SMTPSession

object MailCoreManager {

    private const val TAG = "MailCoreManager"
    /**
     * Each init call assigns a new session object instead of reconfiguring the old one, so a
     * caller still holding an earlier session keeps its old settings.
     */
    private var imapSession: IMAPSession? = null
    private var smtpSession: SMTPSession? = null

    /**
     * 初始化IMAP SMTP
     *
     * @param imapHost IMAP服务器地址
     * @param imapPort IMAP服务器端口
     * @param smtpHost SMTP服务器地址
     * @param smtpPort SMTP服务器端口
     * @param username 用户名
     * @param password 密码
     */
    fun init(
        imapHost: String,
        imapPort: Int = 993,
        imapConnectionType: Int,
        smtpHost: String,
        smtpPort: Int = 465,
        smtpConnectionType: Int,
        username: String,
        password: String,
        isOAuth2: Boolean = false,
    ) {
        // Both sessions get the same username, password and OAuth2 flag; the default ports 993 and
        // 465 apply only when the caller omits them.
        initIMAP(imapHost, imapPort, username, password, imapConnectionType, isOAuth2)
        initSMTP(smtpHost, smtpPort, username, password, smtpConnectionType, isOAuth2)
    }

    private fun initIMAP(
        hostname: String,
        port: Int = 993,
        username: String,
        password: String,
        connectionType: Int,
        isOAuth2: Boolean = false,
    ) {
        imapSession = IMAPSession()
        imapSession?.apply {
            this.setHostname(hostname)
            this.setPort(port)
            this.setUsername(username)
            // In OAuth2 mode setPassword is never called, so the password parameter is used only
            // as the token.
            if (isOAuth2) {
                this.setAuthType(AuthType.AuthTypeXOAuth2)
                this.setOAuth2Token(password)
            } else {
                this.setPassword(password)
            }
            // Map the stored connection type to libmailcore's connection type flags
            when (connectionType) {
                0 -> this.setConnectionType(1)
                1 -> this.setConnectionType(2)
                2 -> this.setConnectionType(4)
            }
            // The client identity is set only on IMAP sessions; initSMTP sets none.
            this.setAllowsFolderConcurrentAccessEnabled(true)
            this.clientIdentity().setName("ExampleMail")
            this.clientIdentity().setVersion("1.0.32")
            this.clientIdentity().setVendor("ExampleMail")
            this.clientIdentity().setInfoForKey("support-email", "support@mail.example")
        }
    }

    private fun initSMTP(
        hostname: String,
        port: Int = 465,
        username: String,
        password: String,
        connectionType: Int,
        isOAuth2: Boolean,
    ) {
        smtpSession = SMTPSession()
        smtpSession?.apply {
            this.setHostname(hostname)
            this.setPort(port)
            this.setUsername(username)
            if (isOAuth2) {
                this.setAuthType(AuthType.AuthTypeXOAuth2)
                this.setOAuth2Token(password)
            } else {
                this.setPassword(password)
            }
            // Map the stored connection type to libmailcore's connection type flags
            when (connectionType) {
                0 -> this.setConnectionType(1)
                1 -> this.setConnectionType(2)
                2 -> this.setConnectionType(4)
            }
        }
    }

    /**
     * 获取IMAP
     *
     * @return IMAPSession
     */
    val IMAP: IMAPSession
        get() = imapSession ?: throw IllegalStateException("IMAPSession 未初始化")

    /**
     * 获取SMTP
     *
     * @return SMTPSession
     */
    val SMTP: SMTPSession
        get() = smtpSession ?: throw IllegalStateException("SMTPSession 未初始化")

    /**
     * The safe calls make this a silent no-op for any session not yet created, and the auth type
     * is left unchanged, so a session set up for password auth just stores an unused token.
     */
    fun refreshOAuth2Token(token: String) {
        imapSession?.setOAuth2Token(token)
        smtpSession?.setOAuth2Token(token)
    }

    fun checkEmailAccount(account: EmailAccountBean) {
        val emailConfigBean = account.getEmailConfig()
        val imapHost = emailConfigBean?.imapHost
        // A missing config or host, or any host containing the lowercase text "gmail", returns
        // before any network call, so the stored auth-error flag is left as it was.
        if (emailConfigBean == null || imapHost == null || imapHost.contains("gmail")) {
            return
        }
        // A separate local session, so checking never replaces or reconfigures the shared session
        // from IMAP. It always uses password authentication.
        val imapSession = IMAPSession()
        imapSession.apply {
            this.setHostname(imapHost)
            this.setPort(emailConfigBean.imapPort)
            this.setUsername(account.email)
            this.setPassword(account.password)
            // Map the stored connection type to libmailcore's connection type flags
            when (emailConfigBean.imapConnectionType) {
                0 -> this.setConnectionType(1)
                1 -> this.setConnectionType(2)
                2 -> this.setConnectionType(4)
            }
            this.setAllowsFolderConcurrentAccessEnabled(true)
            this.clientIdentity().setName("ExampleMail")
            this.clientIdentity().setVersion("1.0.32")
            this.clientIdentity().setVendor("ExampleMail")
            this.clientIdentity().setInfoForKey("support-email", "support@mail.example")
        }
        // The outcome is reported only through the callback; this method returns nothing to its
        // caller.
        imapSession.checkAccountOperation().start(object : OperationCallback {
            override fun succeeded() {
                Log.d(
                    TAG,
                    "${account.email} checkEmailAccount succeeded"
                )
                // Success clears the flag and persists the whole account object.
                account.setIsAuthError(false)
                EmailAccountDbController.get().updateEmailAccount(account)
            }

            // Failures with any error code other than 5 are only logged, so a flag that was
            // already true stays true in the database.
            override fun failed(error: MailException) {
                Log.e(
                    TAG,
                    "${account.email} checkEmailAccount failed ${error.errorCode()} ${error.message}"
                )
                error.printStackTrace()
                // Only error code 5 flags the account as failing authentication
                if (error.errorCode() == 5) {
                    account.setIsAuthError(true)
                    EmailAccountDbController.get().updateEmailAccount(account)
                }
            }
        })
    }

}
