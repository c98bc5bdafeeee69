/*
 * Implements the IMAP side of an email service on top of the MailCore operations held by
 * MailCoreManager. It checks a login, builds a per-folder index of UIDs with received dates, pages
 * through that index to fetch message headers, and loads one message's content. Each remote
 * operation is posted to the main looper, and its callback counts down a CountDownLatch, so the
 * overriding methods block their caller until the result arrives; they must therefore run off the
 * main thread. The index stored in EmailFolderBean is the shared state: the list methods refresh
 * it for a first page, then fetchValidMessages re-sorts and reads it to choose UIDs.
 */
package com.android.steadywork.app.service

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.android.steadywork.R
import com.android.steadywork.app.db.EmailAccountDbController
import com.android.steadywork.app.db.EmailDbController
import com.android.steadywork.app.db.EmailFolderDbController
import com.android.steadywork.app.manger.MailCoreManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailConfig
import com.android.steadywork.data.model.bean.email.EmailFolderBean
import com.libmailcore.IMAPFetchMessagesOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPOperation
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import com.libmailcore.Range
import app.util.Logger

import java.util.concurrent.CountDownLatch

/**
 * The six server settings go to EmailServiceBase; login reads them back to initialise
 * MailCoreManager before any other operation can be built.
 */
class ImapEmailService(
    imapHost: String,
    imapPort: Int,
    imapConnectType: Int,
    smtpHost: String,
    smtpPort: Int,
    smtpConnectType: Int,
) : EmailServiceBase(
    imapHost, imapPort, imapConnectType,
    smtpHost, smtpPort, smtpConnectType
) {

    /**
     * Fetches one page of unread headers without blocking and appends them to the caller's list.
     * Completion is reported only through onFetchFinish, which gets 0 on success and, on failure,
     * the received date of the first requested UID.
     */
    fun fetchEmailList(
        emailFolderBean: EmailFolderBean,
        timeStamp: Long,
        pageSize: Int,
        folderName: String,
        accountId: Long,
        emails: MutableList<EmailBean>,
        onFetchFinish: ((Long) -> Unit)? = null
    ) {
        // With timeStamp 0 the first pageSize unread entries are taken in stored index order.
        // Otherwise the page is the first 20 unread entries received before timeStamp, whatever
        // pageSize is.
        val uids = if (timeStamp == 0L) {
            emailFolderBean.uidReceivedDateBeans
                .filter { !it.isRead }
                .take(pageSize)
                .map { it.uid }
        } else {
            emailFolderBean.uidReceivedDateBeans
                .filter { !it.isRead && it.receivedDate < timeStamp }
                .take(20)
                .map { it.uid }
        }
        uids.forEach { Log.d("TAG","uid:  $it") }
        // There is no early return: an empty UID list still starts the operation with an empty
        // set.
        val indexSet = IndexSet().apply {
            uids.forEach { addIndex(it) }
        }
        // request kind bit mask
        val operation: IMAPFetchMessagesOperation = MailCoreManager.IMAP.fetchMessagesByUIDOperation(
            folderName,
            523,
            indexSet
        )
        // The method returns before the callback runs, so the caller's list is only complete once
        // onFetchFinish is invoked.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            operation.start(object : OperationCallback {
                override fun failed(error: MailException) {
                    error.printStackTrace()
                    Log.e("TAG","uidList[0]:  ${uids.firstOrNull()}")
                    // If the first UID's entry has receivedDate 5000, onFetchFinish gets 5000;
                    // with no UIDs, or no matching entry, it gets 0.
                    val latestTimestamp = emailFolderBean.uidReceivedDateBeans.find {
                        it.uid == uids.firstOrNull()
                    }?.receivedDate
                    onFetchFinish?.invoke(latestTimestamp?: 0L)
                }

                override fun succeeded() {
                    val messages = operation.messages() ?: emptyList()
                    for (msg in messages) {
                        val message =  parseMessageBasic(msg as IMAPMessage, msg.uid(), folderName, accountId)
                        emails.add(message)
                    }
                    // The sort covers the whole list, including anything the caller put in before,
                    // and the whole list is then saved.
                    if(emails.size > 1){
                        emails.sortByDescending { it.timestamp }
                    }
                    EmailDbController.get().saveEmails(emails)

                    onFetchFinish?.invoke(0L)
                }
            })
        }
    }

    /**
     * Collects up to pageSize headers from the folder's stored index, reporting them once through
     * callback. It first asks for a batch of UIDs in one request. If that batch fails, it switches
     * to single-date mode, fetching all entries that share one received date and stepping to older
     * dates until the page is full or the index runs out.
     */
    private fun fetchValidMessages(
        bean: EmailFolderBean,
        timeStamp: Long,
        pageSize: Int,
        isUnread: Boolean,
        callback: (List<EmailBean>) -> Unit
    ) {
        // State shared by the nested fetchNext and its callbacks. singleFetchTimeStamp is 0 in
        // batch mode, a received date in single-date mode, and -1 once a batch has succeeded.
        // errorSize counts failed operations across rounds.
        val messages = mutableListOf<EmailBean>()
        val folderName = bean.name
        val accountId = bean.accountId
        var singleFetchTimeStamp = 0L
        var errorSize = 0
        // Fetches a page of messages; after a failed batch it continues one message at a time by received date
        fun fetchNext() {
            // Every round ends here once enough messages are collected, a batch has succeeded, or
            // pageSize operations have failed. For example, with pageSize 10, ten failed
            // single-date requests stop the loop even if nothing was fetched.
            if (messages.size >= pageSize || singleFetchTimeStamp == -1L || errorSize >= pageSize) {
                callback(messages)
                return
            }
            // The index is sorted in place, newest first, on every round. The indexOfFirst lookups
            // below depend on this order to find the newest date older than the current one.
            if (bean.uidReceivedDateBeans.size > 1) {
                bean.uidReceivedDateBeans.sortByDescending { it.receivedDate }
            }
            // Batch mode takes at most pageSize entries, newest first, optionally only unread
            // ones, and only entries older than timeStamp when timeStamp is non-zero.
            val uids = if (singleFetchTimeStamp == 0L){
                if(timeStamp == 0L) {
                    if(isUnread) {
                        bean.uidReceivedDateBeans
                            .filter { !it.isRead }
                            .take(pageSize)
                            .map { it.uid }
                    }else {
                        bean.uidReceivedDateBeans
                            .take(pageSize)
                            .map { it.uid }
                    }
                }else {
                    if(isUnread) {
                        bean.uidReceivedDateBeans
                            .filter { !it.isRead && it.receivedDate < timeStamp }
                            .take(pageSize)
                            .map { it.uid }
                    }else {
                        bean.uidReceivedDateBeans
                            .filter { it.receivedDate < timeStamp }
                            .take(pageSize)
                            .map { it.uid }
                    }
                }
            }else {
                // Single-date mode is not limited by pageSize: every entry with exactly that
                // received date goes into one request, so a round can add several messages.
                if(isUnread) {
                    bean.uidReceivedDateBeans
                        .filter { !it.isRead && it.receivedDate == singleFetchTimeStamp}
                        .map { it.uid }
                }else {
                    bean.uidReceivedDateBeans
                        .filter { it.receivedDate == singleFetchTimeStamp}
                        .map { it.uid }
                }
            }

            // An empty selection ends the loop with whatever has been collected, which may be
            // nothing.
            if (uids.isEmpty())
            {
                callback(messages)
                return
            }
            uids.forEach { Log.d("TAG"," singleFetchTimeStamp $singleFetchTimeStamp    uid:  $it") }
            val indexSet = IndexSet().apply {
                uids.forEach { addIndex(it) }
            }
            // request kind bit mask
            val operation = MailCoreManager.IMAP.fetchMessagesByUIDOperation(
                bean.name,
                541,
                indexSet
            )

            // Each round posts a new operation, and fetchNext is called again from the callback.
            Handler(Looper.getMainLooper()).post {
                operation.start(object : OperationCallback {
                    override fun failed(error: MailException) {
                        errorSize++
                        Log.e(TAG,"failed: errorSize $errorSize   error ${error.errorCode()}")
                        error.printStackTrace()
                        // After a failed batch, single-message mode starts at the received date of
                        // the batch's first UID. If that UID is not in the index, the value stays 0
                        // and the batch is tried again, counted by errorSize.
                        if(singleFetchTimeStamp == 0L) {
                            singleFetchTimeStamp = bean.uidReceivedDateBeans.find {
                                it.uid == uids.first()
                            }?.receivedDate?: 0L
                        }else{
                            // The position is found by received date, not by UID, so the next
                            // entry is the first one older than that date, unread when listing unread.
                            val nextIndex = bean.uidReceivedDateBeans.indexOfFirst {
                                it.receivedDate < singleFetchTimeStamp && (!isUnread || !it.isRead)
                            }

                            if(nextIndex >= 0){
                                singleFetchTimeStamp = bean.uidReceivedDateBeans[nextIndex].receivedDate
                            }else{
                                callback(messages)
                                return
                            }
                        }
                        fetchNext()
                    }

                    // Parsed headers are added to the shared list, which is re-sorted and saved in
                    // full after every successful round.
                    override fun succeeded() {
                        val fetchedMsgs = operation.messages() ?: emptyList()
                        for (msg in fetchedMsgs) {
                            val uid = (msg as IMAPMessage).uid()
                            messages.add(parseMessageBasic(msg, uid, folderName!!, accountId!!))
                        }
                        if(messages.size > 1){
                            messages.sortByDescending { it.timestamp }
                        }
                        EmailDbController.get().saveEmails(messages)
                        // In single-date mode, success advances to the next older date. For
                        // example, with dates 900, 900, 800, the current value 900 moves to 800;
                        // past the last date the callback fires and the loop ends.
                        if(singleFetchTimeStamp > 0){
                            val nextIndex = bean.uidReceivedDateBeans.indexOfFirst {
                                it.receivedDate < singleFetchTimeStamp && (!isUnread || !it.isRead)
                            }

                            if(nextIndex >= 0){
                                singleFetchTimeStamp = bean.uidReceivedDateBeans[nextIndex].receivedDate
                            }else{
                                callback(messages)
                                return
                            }
                        }else {
                            // A successful batch ends the loop even when it returned fewer than
                            // pageSize messages, because -1 makes the next fetchNext return at
                            // once.
                            singleFetchTimeStamp = -1L
                        }
                        fetchNext()
                    }
                })
            }
        }
        fetchNext()
    }

    /**
     * Returns a page of headers, read or unread. A zero timeStamp means a first page, so the
     * folder's UID index is rebuilt from the server before paging. Returns an empty list when the
     * folder is not stored locally.
     */
    override fun getLatestEmails(
        folderName: String, accountId: Long, timeStamp: Long, pageSize: Int
    ): List<EmailBean> {
        Log.e(TAG, "getLatestEmails: $folderName  $accountId  $timeStamp  $pageSize")
        val emails = mutableListOf<EmailBean>()
        // A zero-count latch makes the first await return at once when the index is not refreshed.
        var countDownLatch = CountDownLatch(0)
        val emailFolder =
            EmailFolderDbController.get().getEmailFolder(accountId, folderName) ?: return emails
        var isAuthenticationError = false
        // A later page reuses the stored index and only refreshes it if none has been saved yet.
        if (timeStamp == 0L || emailFolder.uidReceivedDateBeans == null) {
            countDownLatch = CountDownLatch(1)
            // The range from 1 to RangeMax selects every UID in the folder.
            val indexSet = IndexSet.indexSetWithRange(Range(1L, Range.RangeMax))

            // request kind bit mask
            val operation = MailCoreManager.IMAP.fetchMessagesByUIDOperation(
                folderName,
                9,
                indexSet
            )
            Handler(Looper.getMainLooper()).post {
                operation.start(object : OperationCallback {
                    override fun failed(error: MailException) {
                        // error code 5: authentication failure
                        if (error.errorCode() == 5) {
                            // The flag is written on the callback thread and read after await; the
                            // latch makes the write visible to the waiting thread.
                            isAuthenticationError = true
                            ToastUtil.showToast(R.string.email_auth_error)
                            val emailAccount =
                                EmailAccountDbController.get().getLatestEmailAccount()
                            emailAccount?.let {
                                it.setIsAuthError(true)
                                EmailAccountDbController.get().updateEmailAccount(it)
                            }
                        }
                        error.printStackTrace()
                        countDownLatch.countDown()
                    }

                    override fun succeeded() {
                        val fetched = operation.messages()
                        val uidReceivedDateBeans = mutableListOf<EmailFolderBean.UidReceivedDateBean>()
                        // Each message becomes one index entry holding its UID, its received time
                        // in milliseconds and a value taken from its lowest flag bit.
                        for (msg in fetched) {
                            uidReceivedDateBeans.add(
                                EmailFolderBean.UidReceivedDateBean(
                                    msg.uid(),
                                    msg.header().receivedDate().time,
                                    msg.flags() and 1 != 0
                                )
                            )
                        }
                        // The index is saved newest first, so the batch selections in
                        // fetchValidMessages take the newest entries.
                        if(uidReceivedDateBeans.size > 1){
                            uidReceivedDateBeans.sortByDescending { it.receivedDate }
                        }
                        emailFolder.uidReceivedDateBeans = uidReceivedDateBeans
                        EmailFolderDbController.get().saveEmailFolder(emailFolder)
                        countDownLatch.countDown()
                    }
                })
            }
        }
        // Blocks until the index fetch finishes, or returns at once if none was started.
        countDownLatch.await()
        // After an authentication failure, or with no index at all, the message fetch is skipped
        // and an empty list is returned.
        if(!isAuthenticationError && emailFolder.uidReceivedDateBeans != null) {
            countDownLatch = CountDownLatch(1)
            // isUnread false makes fetchValidMessages select among all messages, read or not.
            fetchValidMessages(emailFolder, timeStamp, pageSize,false) { messageList ->
                emails.addAll(messageList)
                countDownLatch.countDown()
            }
            countDownLatch.await()
        }
        return emails
    }

    /**
     * Same flow as getLatestEmails, but selects only unread entries. A failed index fetch is only
     * logged: it shows no toast and marks no account.
     */
    override fun getUnreadEmails(
        folderName: String,
        accountId: Long,
        timeStamp: Long,
        pageSize: Int
    ): List<EmailBean> {

        val emails = mutableListOf<EmailBean>()
        val emailFolder =
            EmailFolderDbController.get().getEmailFolder(accountId, folderName) ?: return emails
        var countDownLatch = CountDownLatch(0)
        if (timeStamp == 0L || emailFolder.uidReceivedDateBeans == null) {
            countDownLatch = CountDownLatch(1)
            val indexSet = IndexSet.indexSetWithRange(Range(1L, Range.RangeMax))

            // request kind bit mask
            val operation = MailCoreManager.IMAP.fetchMessagesByUIDOperation(
                folderName,
                9,
                indexSet
            )
            Handler(Looper.getMainLooper()).post {
                operation.start(object : OperationCallback {
                    override fun failed(error: MailException) {
                        error.printStackTrace()
                        countDownLatch.countDown()
                    }

                    override fun succeeded() {
                        val fetched = operation.messages()
                        val uidReceivedDateBeans = mutableListOf<EmailFolderBean.UidReceivedDateBean>()
                        for (msg in fetched) {
                            uidReceivedDateBeans.add(
                                EmailFolderBean.UidReceivedDateBean(
                                    msg.uid(),
                                    msg.header().receivedDate().time,
                                    msg.flags() and 1 != 0
                                )
                            )
                        }
                        if(uidReceivedDateBeans.size > 1){
                            uidReceivedDateBeans.sortByDescending { it.receivedDate }
                        }
                        emailFolder.uidReceivedDateBeans = uidReceivedDateBeans
                        EmailFolderDbController.get().saveEmailFolder(emailFolder)
                        countDownLatch.countDown()
                    }
                })
            }
        }
        // Unlike getLatestEmails, a failed index fetch does not stop the message fetch. The stored
        // index is used as it is; with no index at all, an empty list is returned.
        countDownLatch.await()
        if (emailFolder.uidReceivedDateBeans == null) return emails
        countDownLatch = CountDownLatch(1)
        // isUnread true filters both the batch and single-date selections to unread entries.
        fetchValidMessages(emailFolder, timeStamp, pageSize,true) { messageList ->
            emails.addAll(messageList)
            countDownLatch.countDown()
        }
        countDownLatch.await()

        return emails
    }

    /**
     * Stores the username, sets up MailCoreManager for both servers and blocks on an account
     * check. It returns true only when that check succeeds. emailConfig is not read here.
     */
    override fun login(
        username: String,
        password: String,
        emailConfig: EmailConfig,
        isOAuth: Boolean
    ): Boolean {
        this.username = username
        var result = false
        try {
            // Any exception from setup or from building the operation is caught below, leaving
            // result false.
            MailCoreManager.init(
                imapHost, imapPort, imapConnectType,
                smtpHost, smtpPort, smtpConnectType,
                username, password, isOAuth
            )
            val operation: IMAPOperation = MailCoreManager.IMAP.checkAccountOperation()
            val countDownLatch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                operation.start(object : OperationCallback {
                    override fun failed(error: MailException) {
                        error.printStackTrace()
                        Logger.error(TAG, "Failed to connect to IMAP server: $imapHost")
                        result = false
                        countDownLatch.countDown()
                    }

                    override fun succeeded() {
                        Logger.debug(TAG, "Connected to IMAP server: $imapHost")
                        result = true
                        countDownLatch.countDown()
                    }
                })
            }
            countDownLatch.await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Fills the given bean with the parsed content of its message and blocks until the fetch
     * finishes. messageId is converted to a Long and used as the UID, so a non-numeric value
     * throws before anything is posted.
     */
    override fun getMessageContent(emailBean: EmailBean): EmailBean {
        val countDownLatch = CountDownLatch(1)
        val operation = MailCoreManager.IMAP.fetchParsedMessageByUIDOperation(
            emailBean.folderName, emailBean.messageId.toLong(), true
        )
        Handler(Looper.getMainLooper()).post {
            operation.start(object : OperationCallback {
                override fun failed(error: MailException) {
                    // error code 5: authentication failure
                    if (error.errorCode() == 5) {
                        ToastUtil.showToast(R.string.email_auth_error)
                        val emailAccount =
                            EmailAccountDbController.get().getLatestEmailAccount()
                        emailAccount?.let {
                            it.setIsAuthError(true)
                            EmailAccountDbController.get().updateEmailAccount(it)
                        }
                    }
                    // On any failure the bean is returned unchanged; only error code 5 also
                    // updates the account.
                    countDownLatch.countDown()
                }

                override fun succeeded() {
                    // When parsing yields no parser, the bean is left as it was.
                    operation.parser()?.let {
                        parseParseMessageContent(it, emailBean)
                    }
                    countDownLatch.countDown()
                }
            })
        }
        countDownLatch.await()
        // The same object that was passed in is returned, whether or not the fetch succeeded.
        return emailBean
    }


}
