package com.android.steadywork.ui.fragment.cloud

import com.android.steadywork.R
import com.android.steadywork.app.db.EmailAccountDbController
import com.android.steadywork.app.db.EmailFolderDbController
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The email tab against a mail server on this machine (GreenMail, IMAP and SMTP on loopback):
 * adding an account checks it with the server, the inbox lists its mail, a mail sent from the tab
 * arrives; a wrong password is refused. The calls are the ones the email page makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class EmailTabTest {

    companion object {
        const val ADDRESS = "alice@mail.test"
        const val PASSWORD = "secret"

        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val mailServer = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP))

    @Before
    fun startMailServer() {
        mailServer.start()
        mailServer.setUser(ADDRESS, ADDRESS, PASSWORD)
    }

    private val app = AppDriver()

    @After
    fun stop() {
        app.endProcess()
        mailServer.stop()
    }

    private fun account(password: String, address: String = ADDRESS) =
        """{"emailType":"CUSTOM","email":"$address","password":"$password","emailConfig":{"id":1,"mailName":"Local",""" +
            """"imapHost":"127.0.0.1","imapPort":${mailServer.imap.port},"imapConnectionType":0,""" +
            """"smtpHost":"127.0.0.1","smtpPort":${mailServer.smtp.port},"smtpConnectionType":0}}"""

    @Test
    fun anAddedAccountShowsItsInboxAndSendsMail() {
        mailServer.userManager.getUser(ADDRESS).deliver(MimeMessage(Session.getInstance(java.util.Properties())).apply {
            setFrom(InternetAddress("bob@mail.test"))
            setRecipient(Message.RecipientType.TO, InternetAddress(ADDRESS))
            subject = "Quarterly report"
            setText("Figures attached.")
        })
        val email = app.openCloudTab(1)

        email.loginMailAccount(account(PASSWORD))
        app.waitFor("account saved") { EmailAccountDbController.get().getEmailAccount(ADDRESS) != null }
        val accountId = EmailAccountDbController.get().getEmailAccount(ADDRESS)!!.id
        app.waitFor("its folders") { EmailFolderDbController.get().getEmailFolder(accountId, "INBOX") != null }
        email.getMailMessageList("showMails", """{"accountId":"$accountId","boxId":"INBOX","timeStamp":0,"pageSize":20}""")
        app.waitFor("inbox") { email.lastJs?.startsWith("javascript:showMails(") == true }
        assertTrue(email.lastJs!!, email.lastJs!!.contains("Quarterly report"))

        val content = """{\"from\":\"$ADDRESS\",\"nickname\":\"Alice\",\"to\":[{\"userName\":\"Bob\",\"emailAddress\":\"bob@mail.test\"}],""" +
            """\"cc\":[],\"subject\":\"Lunch\",\"text\":\"Noon?\",\"html\":null,\"attachments\":[]}"""
        email.sendMail("mailSent", """{"accountId":$accountId,"uid":null,"boxId":"INBOX","data":"$content"}""")
        app.waitFor("mail received") { mailServer.receivedMessages.any { it.subject == "Lunch" } }
        val sent = mailServer.receivedMessages.first { it.subject == "Lunch" }
        assertEquals("bob@mail.test", (sent.getRecipients(Message.RecipientType.TO)[0] as InternetAddress).address)
        app.waitFor("page told") { email.lastJs?.startsWith("javascript:mailSent(") == true }
    }

    @Test
    fun aWrongPasswordIsRefused() {
        // an address of its own: the phone's database outlives a test in this JVM
        val address = "carol@mail.test"
        mailServer.setUser(address, address, PASSWORD)
        val email = app.openCloudTab(1)

        email.loginMailAccount(account("not-the-password", address))
        val refused = email.getString(R.string.email_type_4)
        app.waitFor("refusal") { app.toastText == refused }
        assertNull(EmailAccountDbController.get().getEmailAccount(address))
        assertNull(email.mailService)
    }
}
