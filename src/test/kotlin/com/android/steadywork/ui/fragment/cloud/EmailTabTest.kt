/*
 * Each test gets its own GreenMail server on free loopback ports. The server starts in the @Before
 * hook with the test address registered, and it stops after the app process ends. account() builds
 * the login JSON from the ports that the running server chose. The tests call the email fragment's
 * page-facing methods directly, then poll either lastJs (the last javascript: call the app made)
 * or the mail server, and pageData unwraps the JSON that such a call carries. Incoming mail goes
 * straight into the server's mailbox before the tab opens, so the inbox has something to list.
 */
package com.android.steadywork.ui.fragment.cloud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.data.model.enums.EmailInputType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.h5.WebEmailActivity
import com.google.gson.JsonParser
import com.android.steadywork.app.db.EmailAccountDbController
import com.android.steadywork.app.db.EmailFolderDbController
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The email tab against a mail server on this machine (GreenMail, IMAP and SMTP on loopback):
 * adding an account checks it with the server, the inbox lists its mail, a mail sent from the tab
 * arrives, a plain-text mail reads with its text, a picked file joins the mail's attachments; a wrong
 * password is refused. The calls are the ones the email page makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class EmailTabTest {

    companion object {
        /**
         * The address is also the login name in setUser and in the account JSON.
         */
        const val ADDRESS = "alice@mail.test"
        const val PASSWORD = "secret"

        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * dynamicPort lets GreenMail take free ports, so those ports are known only after start. JUnit
     * builds a new instance for each test, so each test starts with an empty server.
     */
    private val mailServer = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP))

    @Before
    fun startMailServer() {
        // This must run before account() is called, because account() reads the ports the server
        // is bound to.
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
        // The mail is delivered into the mailbox through GreenMail's user manager without going
        // through SMTP, so it is already in INBOX before the account is added.
        mailServer.userManager.getUser(ADDRESS).deliver(MimeMessage(Session.getInstance(java.util.Properties())).apply {
            setFrom(InternetAddress("bob@mail.test"))
            setRecipient(Message.RecipientType.TO, InternetAddress(ADDRESS))
            subject = "Quarterly report"
            setText("Figures attached.")
        })
        val email = app.openCloudTab(1)

        email.loginMailAccount(account(PASSWORD))
        // The test polls because the account may be saved after loginMailAccount returns.
        app.waitFor("account saved") { EmailAccountDbController.get().getEmailAccount(ADDRESS) != null }
        val accountId = EmailAccountDbController.get().getEmailAccount(ADDRESS)!!.id
        // The list request below names boxId INBOX, so the test waits until that folder is stored
        // for this account.
        app.waitFor("its folders") { EmailFolderDbController.get().getEmailFolder(accountId, "INBOX") != null }
        // showMails is the callback name, and the answer comes back as javascript:showMails(...),
        // which is what the next wait looks for.
        email.getMailMessageList("showMails", """{"accountId":"$accountId","boxId":"INBOX","timeStamp":0,"pageSize":20}""")
        app.waitFor("inbox") { email.lastJs?.startsWith("javascript:showMails(") == true }
        assertTrue(email.lastJs!!, email.lastJs!!.contains("Quarterly report"))

        // The mail travels as a string inside the request's data field, so its quotes are written
        // as backslash escapes, which the raw string keeps literally.
        val content = """{\"from\":\"$ADDRESS\",\"nickname\":\"Alice\",\"to\":[{\"userName\":\"Bob\",\"emailAddress\":\"bob@mail.test\"}],""" +
            """\"cc\":[],\"subject\":\"Lunch\",\"text\":\"Noon?\",\"html\":null,\"attachments\":[]}"""
        email.sendMail("mailSent", """{"accountId":$accountId,"uid":null,"boxId":"INBOX","data":"$content"}""")
        // This checks what GreenMail received over SMTP, which proves the mail left the app before
        // its recipient is examined.
        app.waitFor("mail received") { mailServer.receivedMessages.any { it.subject == "Lunch" } }
        val sent = mailServer.receivedMessages.first { it.subject == "Lunch" }
        assertEquals("bob@mail.test", (sent.getRecipients(Message.RecipientType.TO)[0] as InternetAddress).address)
        // The page callback is waited for separately from the server's copy of the mail.
        app.waitFor("page told") { email.lastJs?.startsWith("javascript:mailSent(") == true }
    }

    @Test
    fun aWrongPasswordIsRefused() {
        // an address of its own: the phone's database outlives a test in this JVM
        val address = "carol@mail.test"
        // This user gets the same password as the main one, so the refusal can only come from the
        // wrong password passed below.
        mailServer.setUser(address, address, PASSWORD)
        val email = app.openCloudTab(1)

        email.loginMailAccount(account("not-the-password", address))
        // The refusal is detected through the toast text, compared with the string resource the
        // tab shows.
        val refused = email.getString(R.string.email_type_4)
        app.waitFor("refusal") { app.toastText == refused }
        // Nothing of the refused account is kept: there is no database row and no mail service on
        // the fragment.
        assertNull(EmailAccountDbController.get().getEmailAccount(address))
        assertNull(email.mailService)
    }

    @Test
    fun aPlainTextMailReadsWithItsText() {
        mailServer.userManager.getUser(ADDRESS).deliver(MimeMessage(Session.getInstance(java.util.Properties())).apply {
            setFrom(InternetAddress("bob@mail.test"))
            setRecipient(Message.RecipientType.TO, InternetAddress(ADDRESS))
            subject = "Site visit"
            setText("Meet at the north gate.")
        })
        val email = app.openCloudTab(1)
        email.loginMailAccount(account(PASSWORD))
        app.waitFor("account saved") { EmailAccountDbController.get().getEmailAccount(ADDRESS) != null }
        val accountId = EmailAccountDbController.get().getEmailAccount(ADDRESS)!!.id
        app.waitFor("its folders") { EmailFolderDbController.get().getEmailFolder(accountId, "INBOX") != null }
        email.getMailMessageList("showMails", """{"accountId":"$accountId","boxId":"INBOX","timeStamp":0,"pageSize":20}""")
        app.waitFor("inbox") { email.lastJs?.startsWith("javascript:showMails(") == true && email.lastJs!!.contains("Site visit") }
        // pageData drops everything up to the first '(' and the final ')'. For example,
        // showMails("{\"data\":[...]}") leaves a JSON string literal, whose content is parsed
        // again and its data taken. The mail's uid is picked by subject, not by position.
        val uid = pageData(email.lastJs!!).asJsonArray.map { it.asJsonObject }.first { it["subject"].asString == "Site visit" }["uid"].asLong

        // Here the JSON comes first and the callback name second, which is the reverse of
        // getMailMessageList.
        email.getMailMessageDetail("""{"accountId":"$accountId","uid":"$uid","boxId":"INBOX"}""", "showMail")
        app.waitFor("detail") { email.lastJs?.startsWith("javascript:showMail(") == true }
        // Even a plain-text mail is read from the htmlBody field.
        val body = pageData(email.lastJs!!).asJsonObject["htmlBody"].asString
        assertTrue(body, body.contains("Meet at the north gate."))
    }

    @Test
    fun aChineseHtmlMailReadsWithItsText() {
        mailServer.userManager.getUser(ADDRESS).deliver(MimeMessage(Session.getInstance(java.util.Properties())).apply {
            setFrom(InternetAddress("bob@mail.test"))
            setRecipient(Message.RecipientType.TO, InternetAddress(ADDRESS))
            subject = "Schedule change"
            // The HTML part is encoded in GBK, so the body contains these characters only if the
            // app decodes it with the charset the mail declares.
            setText("<p>会议改到周五下午</p>", "GBK", "html")
        })
        val email = app.openCloudTab(1)
        email.loginMailAccount(account(PASSWORD))
        app.waitFor("account saved") { EmailAccountDbController.get().getEmailAccount(ADDRESS) != null }
        val accountId = EmailAccountDbController.get().getEmailAccount(ADDRESS)!!.id
        app.waitFor("its folders") { EmailFolderDbController.get().getEmailFolder(accountId, "INBOX") != null }
        email.getMailMessageList("showMails", """{"accountId":"$accountId","boxId":"INBOX","timeStamp":0,"pageSize":20}""")
        app.waitFor("inbox") { email.lastJs?.startsWith("javascript:showMails(") == true && email.lastJs!!.contains("Schedule change") }
        val uid = pageData(email.lastJs!!).asJsonArray.map { it.asJsonObject }.first { it["subject"].asString == "Schedule change" }["uid"].asLong

        email.getMailMessageDetail("""{"accountId":"$accountId","uid":"$uid","boxId":"INBOX"}""", "showMail")
        app.waitFor("detail") { email.lastJs?.startsWith("javascript:showMail(") == true }
        val body = pageData(email.lastJs!!).asJsonObject["htmlBody"].asString
        assertTrue(body, body.contains("会议改到周五下午"))
    }

    @Test
    fun aPickedFileJoinsTheMailsAttachmentsWithItsTypeIcon() {
        val email = app.openCloudTab(1)
        val main = email.requireActivity()
        // the mail's attachment panel, as it opens in a container
        main.startActivity(ContainerActivity.buildIntent(main, CloudInputFileFragment::class.java,
            Bundle().apply { putInt("type", EmailInputType.Attachment.type); putInt("tabType", 1) }))
        // The container is started through the real activity, so the test polls until the panel is
        // the fragment shown.
        app.waitFor("attachments") { app.fragment() is CloudInputFileFragment }
        val panel = app.fragment() as CloudInputFileFragment
        val buttons = panel.mDatabind.rvBtn
        // Rows bind after layout. The test treats the button at position 1 as the one that opens
        // the file picker.
        app.waitFor("buttons") { buttons.findViewHolderForAdapterPosition(1) != null }
        app.tap(buttons.findViewHolderForAdapterPosition(1)!!.itemView)
        val picked = File(panel.requireContext().cacheDir, "minutes.pdf").apply { writeText("minutes of the meeting") }
        // Robolectric routes the result to the request the panel started, so pick must match that
        // request's intent: any type, with the openable category.
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(panel.requireActivity()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val files = panel.mDatabind.rvFiles
        // The test waits for both conditions: the list is shown, and its first row is bound.
        app.waitFor("the file listed") { files.isShown && files.findViewHolderForAdapterPosition(0) != null }
        val row = files.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("minutes.pdf", row.findViewById<TextView>(R.id.tv_file_name).text.toString())
        // A drawable on the image view shows that an icon was set for the .pdf file.
        assertNotNull(row.findViewById<ImageView>(R.id.image).drawable)
        // The picked file also lands in fileList, which is held on the CloudFragment class rather
        // than on the panel.
        assertTrue(CloudFragment.fileList.any { it.fileName == "minutes.pdf" })
    }

    @Test
    fun aLinkToAnotherSiteInASharedMailOpensInTheBrowser() {
        val main = app.openCloudTab(1).requireActivity()
        // a mail shared into a chat, as tapping its message opens it
        WebEmailActivity.openActivity(main, 0, "emailDetails?emailFolderType=1&id=1&isFromMessage=1", false)
        // The page opens through an Intent, so the test waits for the new activity before touching
        // its WebView.
        val page = app.waitForActivity<WebEmailActivity>()
        val webView = page.mWebView!!
        // the email page's own pages open in the page
        assertFalse(app.tapLink(webView, UrlConfig.emailH5Url + "emailList"))
        // another site's page, e.g. a link in the mail's body, goes to the browser, away from the "android" bridge
        assertTrue(app.tapLink(webView, "https://elsewhere.example/page"))
        // Robolectric records the activities that were started, and the next one must carry the
        // tapped URL as its data.
        assertEquals("https://elsewhere.example/page", shadowOf(page).nextStartedActivity?.dataString)
    }

    /** The data of the answer the app handed its page: `javascript:<callback>("<json>")`. */
    private fun pageData(js: String) =
        JsonParser.parseString(JsonParser.parseString(js.substringAfter('(').removeSuffix(")")).asString).asJsonObject["data"]
}
