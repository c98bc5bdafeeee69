/*
 * Exercises the mail, mail folder, mail account and cloud download controllers against the
 * signed-in user's database. Before each test im1 of enterprise 7 is signed in, and the connection
 * is closed afterwards. The builders set a mail's uid as its messageId, give a folder one
 * UidReceivedDateBean per read flag, and derive a download's name and URL from its path. The
 * assertions cover per-account and per-folder filtering, newest-first order, replacement of an
 * account's whole folder set, the account used last, and which downloads outlast cleanFinished.
 */
package com.android.steadywork.app.db

import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailFolderBean
import com.android.steadywork.data.model.bean.email.EmailFolderBean.UidReceivedDateBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mail kept on the phone and the cloud download list. */
@RunWith(RobolectricTestRunner::class)
class MailAndCloudStoresTest {

    @Before
    fun signInAsMe() = signIn("SW1", "im1", 7)

    @After
    fun close() = closeDatabase()

    /**
     * accountId defaults to 1; mail 4 below uses 2 to check that listings stay within one account.
     */
    private fun mail(uid: Long, folder: String, timestamp: Long, read: Boolean, accountId: Long = 1) =
        EmailBean().apply {
            this.accountId = accountId
            messageId = uid
            folderName = folder
            this.timestamp = timestamp
            isRead = read
            subject = "mail $uid"
        }

    @Test
    fun aSavedMailIsListedInItsFolderNewestFirst() {
        val mails = EmailDbController.get()
        // saveEmails returns the number of mails saved, 4 for the four given.
        assertEquals(4L, mails.saveEmails(listOf(
            mail(1, "INBOX", 100, read = true), mail(2, "INBOX", 300, read = false),
            mail(3, "Sent", 200, read = true), mail(4, "INBOX", 200, read = false, accountId = 2)
        )))

        // Account 1's INBOX holds mails 1 and 2. Mail 2 with timestamp 300 comes before mail 1
        // with 100, and mail 4 of account 2 is left out.
        assertEquals(listOf(2L, 1L), mails.getEmailsFromLocal(1, "INBOX", 1, 20).map { it.messageId })
        // isUnread = true keeps only mail 2, the unread one in account 1's INBOX.
        assertEquals(listOf(2L), mails.getLatestEmailsByAccountId(1, "INBOX", isUnread = true)!!.map { it.messageId })
        // timestamp = 300 returns only mail 1, whose timestamp of 100 is below 300; mail 2, at
        // exactly 300, is not included.
        assertEquals(listOf(1L), mails.getLatestEmailsByAccountId(1, "INBOX", timestamp = 300)!!.map { it.messageId })
        assertEquals(3L, mails.getEmailByIdAndUid(1, "Sent", 3)?.messageId)
        // A null mail saves nothing and gives -1, while an empty list gives 0.
        assertEquals(-1L, mails.saveEmail(null))
        assertEquals(0L, mails.saveEmails(emptyList()))
    }

    /**
     * The unread count is the number of false flags, and flag i becomes a UidReceivedDateBean with
     * uid i and received date 1000 + i. For example, true, false, false gives 3 mails, 2 of them
     * unread, dated 1000 to 1002.
     */
    private fun folder(accountId: Long?, path: String, vararg read: Boolean) =
        EmailFolderBean(accountId, path, 0, path, read.size, read.count { !it }).apply {
            uidReceivedDateBeans = read.mapIndexed { i, r -> UidReceivedDateBean(i.toLong(), 1000L + i, r) }
        }

    @Test
    fun anAccountsFoldersAreReplacedAsAWholeAndCountTheirUnreadMail() {
        val folders = EmailFolderDbController.get()
        // Account 1 starts with INBOX and Old, and account 2 with its own INBOX.
        folders.saveEmailFolders(listOf(folder(1, "INBOX", true, false, false), folder(1, "Old"), folder(2, "INBOX", true)))
        // Saving account 1's folders again replaces its whole set: Old disappears, INBOX now holds
        // one unread mail, and the call returns 2 for the two folders saved.
        assertEquals(2L, folders.saveEmailFolders(listOf(folder(1, "INBOX", false), folder(1, "Sent"))))

        assertEquals(listOf("INBOX", "Sent"), folders.getEmailFolderById(1)!!.map { it.path }.sorted())
        // Account 2 keeps its single folder, untouched by the replacement of account 1's set.
        assertEquals(1, folders.getEmailFolderById(2)!!.size)
        assertEquals(1, folders.getEmailCountByAccountAndFolder(1, "INBOX", isRead = true))
        assertEquals(1, folders.getEmailCountByAccountAndFolder(2, "INBOX"))
        // a folder that names no account is refused and the call reports nothing saved
        assertEquals(0L, folders.saveEmailFolders(listOf(folder(null, "Lost"))))
        // A null list also reports 0 saved.
        assertEquals(0L, folders.saveEmailFolders(null))
    }

    @Test
    fun theMailPageOpensTheAccountUsedLast() {
        val accounts = EmailAccountDbController.get()
        // With no accounts stored, hasAnyAccounts is false and getLatestEmailAccount gives null.
        assertFalse(accounts.hasAnyAccounts())
        assertNull(accounts.getLatestEmailAccount())
        val work = EmailAccountBean(null, "me@work.test", "pw", "imap", false, 100L, 1L, null, false)
        // The lookup by email and type below expects insertEmailAccount to give work the id of its
        // stored row.
        accounts.insertEmailAccount(work)
        accounts.insertEmailAccount(EmailAccountBean(null, "me@home.test", "pw", "gmail", false, 200L, 2L, null, false))
        assertEquals("me@home.test", accounts.getLatestEmailAccount()?.email)

        // Raising work's lastUsedTime to 300 makes it the latest account once the update is saved.
        work.lastUsedTime = 300L
        accounts.updateEmailAccount(work)
        assertEquals("me@work.test", accounts.getLatestEmailAccount()?.email)
        assertEquals(work.id, accounts.getEmailAccountByEmailAndType("me@work.test", "imap")?.id)
        // The lookup needs both email and type to match, so the work address with type gmail finds
        // nothing.
        assertNull(accounts.getEmailAccountByEmailAndType("me@work.test", "gmail"))
    }

    /**
     * fileName is the part after the last slash, and fileUrl is the path prefixed with files.
     */
    private fun download(path: String, status: Int) = CloudDownloadBean().apply {
        filePath = path
        fileName = path.substringAfterLast('/')
        fileUrl = "files$path"
        fileSize = 2048
        this.status = status
    }

    @Test
    fun finishedDownloadsAreClearedWhileTheOthersStay() {
        val downloads = CloudDownloadDbController.get()
        // Three rows are saved, with statuses 3, 2 and 1.
        downloads.insertOrReplace(listOf(download("/cloud/a.pdf", 3), download("/cloud/b.pdf", 2), download("/cloud/c.pdf", 1)))
        // progress of a running download goes into its own row
        val b = downloads.getAll().first { it.filePath == "/cloud/b.pdf" }
        b.status = 3
        b.downloadSize = b.fileSize
        // Saving b again with status 3 replaces its row instead of adding one, so the count stays
        // at 3.
        downloads.insertOrReplace(b)
        assertEquals(3, downloads.getAll().size)

        // cleanFinished removes a and b, both now at status 3, and keeps c at status 1.
        downloads.cleanFinished()
        assertEquals(listOf("/cloud/c.pdf"), downloads.getAll().map { it.filePath })
        // remove takes the file path of the row to drop.
        downloads.remove("/cloud/c.pdf")
        assertTrue(downloads.getAll().isEmpty())
    }
}
