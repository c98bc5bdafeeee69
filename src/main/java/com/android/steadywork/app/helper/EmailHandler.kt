/*
 * Wraps mail-library IMAP and SMTP operations for deleting, marking read, saving drafts and
 * sending. Each public suspend function builds a UID set or message bytes and starts an operation,
 * most of them from a post to the main looper. It then resumes its continuation from the operation
 * callback, guarded by isActive so that only the first outcome counts. Deletion is a callback
 * chain: copy to the trash folder, then flag the originals and expunge, or fall back to flagging
 * alone if the copy fails. Error code 5 shows a toast and sets isAuthError on the latest stored
 * account, writing it only when the flag is still clear.
 */
package com.android.steadywork.app.helper

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.steadywork.R
import com.android.steadywork.app.db.EmailAccountDbController
import com.android.steadywork.app.db.EmailFolderDbController
import com.android.steadywork.app.manger.MailCoreManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.MessageBuilder
import com.libmailcore.OperationCallback
import com.libmailcore.Range
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object EmailHandler {

    /**
     * Log tag shared by the logging in this object.
     */
    private const val TAG = "EmailHandler"

    //超时时间
    const val TIME_OUT = 60 * 1000L

    //构建邮件
    private fun buildTextAndHtmlMessage(from: String, fromNickname: String = "", to: List<String>, cc: List<String>?, subject: String?, text: String?, html: String?, localAttachments: List<CloudInputFileBean>?): ByteArray {
        // Serializes one outgoing message for both IMAP append (saveDraft) and SMTP send
        // (sendMail). Headers come first, then bodies, then attachments read fully from disk.
        val builder = MessageBuilder()
        // With a nickname, From carries a display name; an empty nickname, the default, gives a
        // bare mailbox address.
        if (fromNickname.isNotEmpty()) {
            builder.header().from = Address.addressWithDisplayName(fromNickname, from)
        } else {
            builder.header().from = Address.addressWithMailbox(from)
        }

        // Each To entry becomes one mailbox address in list order; an empty list yields an empty
        // To header.
        builder.header().to = to.map {
            Address.addressWithMailbox(it)
        }
        builder.header().subject = subject
        // Cc is assigned only for a non-empty list, so null and empty both leave the header
        // untouched.
        if (cc != null && cc.isNotEmpty()) {
            builder.header().cc = cc.map {
                Address.addressWithMailbox(it)
            }
        }


        // Text and HTML bodies are independent: both may be set, and null or empty strings are
        // skipped.
        if (text != null && text.isNotEmpty()) {
            builder.setTextBody(text)
        }
        if (html != null && html.isNotEmpty()) {
            builder.setHTMLBody(html)
        }

        // Per attachment entry, localMedia wins over filePath, and an entry with neither is
        // silently skipped. File.readBytes loads the whole file into memory, and an unreadable
        // path throws out of this method and out of the caller.
        if (localAttachments != null) {
            localAttachments.forEach {
                if (it.localMedia != null) {
                    val path = it.localMedia!!.availablePath
                    //从路径中获取文件
                    val file = File(path)
                    // The attachment name is the file's last path segment, not the full path.
                    builder.addAttachment(Attachment.attachmentWithData(file.name, file.readBytes()))
                } else if (it.filePath.isNotEmpty()) {
                    //从路径中获取文件
                    val file = File(it.filePath)
                    builder.addAttachment(Attachment.attachmentWithData(file.name, file.readBytes()))
                }
            }
        }

        // The serialized message bytes, ready to hand to appendMessageOperation or
        // sendMessageOperation.
        return builder.data()
    }

    /**
     * 从源文件夹（如 INBOX）中彻底删除邮件
     */
    private fun deleteMessagesFromSource(folder: String, uids: LongArray, callback: (Boolean) -> Unit) {
        // Turns the UID array into the library's IndexSet, one index per UID; duplicates collapse
        // into one index.
        val uidSet = IndexSet()
        uids.forEach { uidSet.addIndex(it) }
        // 2 = 设置标记，8 = 已删除
        val operation = MailCoreManager.IMAP.storeFlagsByUIDOperation(folder, uidSet, 2, 8)
        // Started on the calling thread. deleteMail posts to the main looper first, while
        // moveToTrashFolder calls this from the copy callback.
        operation.start(object : OperationCallback {
            override fun failed(error: MailException) {
                // 5 = 认证失败
                if (error.errorCode() == 5) {
                    // Auth failure handling: toast, then mark the most recent account, but only if
                    // it is not already marked, to avoid redundant writes.
                    ToastUtil.showToast(R.string.email_auth_error)
                    val emailAccountModel = EmailAccountDbController.get().getLatestEmailAccount()
                    if (emailAccountModel != null && !emailAccountModel.isAuthError) {
                        emailAccountModel.isAuthError = true
                        EmailAccountDbController.get().updateEmailAccount(emailAccountModel)
                    }
                }
                error.printStackTrace()
                // Any failure, auth or otherwise, ends the chain with false and skips the expunge.
                callback(false)
            }

            // Expunge only after the flag store succeeds; expunging earlier would remove nothing
            // because the messages are not yet flagged.
            override fun succeeded() {
                // Passes the expunge result straight through, so true means both the flag store
                // and the expunge succeeded.
                expungeDeletedMessages(folder) { success ->
                    if (success) callback(true) else callback(false)
                }
            }
        })
    }

    /**
     * 必须强制执行物理删除 (触发 IMAP 中的 EXPUNGE 指令)
     */
    private fun expungeDeletedMessages(folder: String, callback: (Boolean) -> Unit) {
        // Creates the expunge operation here but starts it in a main-looper post, so the callback
        // always arrives asynchronously. Exceptions from creation or from start both map to false.
        try {
            val operation = MailCoreManager.IMAP.expungeOperation(folder)
            // The outer try covers only creation and posting; an exception thrown inside the
            // posted block is caught by the inner try.
            Handler(Looper.getMainLooper()).post {
                try {
                    operation.start(object : OperationCallback {
                        override fun failed(error: MailException) {
                            // The error is dropped here without logging and reported only as
                            // false.
                            callback(false)
                        }

                        override fun succeeded() {
                            callback(true)
                        }
                    })
                } catch (e: Exception) {
                    callback(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(false)
        }
    }

    /**
     * 降级方案：仅将邮件标记为已删除
     */
    private fun fallbackToFlagDelete(folder: String, uids: LongArray, callback: (Boolean) -> Unit) {
        // Same flag store as deleteMessagesFromSource but with no expunge, so the messages stay in
        // the folder carrying the flag.
        val uidSet = IndexSet()
        uids.forEach { uidSet.addIndex(it) }
        // 2 = 设置标记，8 = 已删除
        val operation = MailCoreManager.IMAP.storeFlagsByUIDOperation(folder, uidSet, 2, 8)
        operation.start(object : OperationCallback {
            override fun failed(error: MailException) {
                // 5 = 认证失败
                if (error.errorCode() == 5) {
                    // Same auth-failure handling as the other operations: toast plus a one-time
                    // isAuthError write.
                    ToastUtil.showToast(R.string.email_auth_error)
                    val emailAccountModel = EmailAccountDbController.get().getLatestEmailAccount()
                    if (emailAccountModel != null && !emailAccountModel.isAuthError) {
                        emailAccountModel.isAuthError = true
                        EmailAccountDbController.get().updateEmailAccount(emailAccountModel)
                    }
                }
                Log.e(TAG, "标记邮件删除失败: ${error.message}")
                callback(false)
            }

            override fun succeeded() {
                // Success is reported as soon as the flag store completes.
                Log.i(TAG, "标记邮件删除成功: ${uids.contentToString()}")
                callback(true)
            }
        })
    }

    /**
     * 获取已删除文件夹名称
     * @param accountId 账户ID
     * @return 已删除文件夹名称
     */
    private fun getTrashFolderName(accountId: Long): String {
        // Looks up the stored folder with box type 5 for this account and returns its name.
        val emailFolderDbModel = EmailFolderDbController.get().getEmailFolderByBoxType(accountId, 5)
        if (emailFolderDbModel != null) {
            Log.i(TAG, "已删除文件夹名称: ${emailFolderDbModel.name}")
            return emailFolderDbModel.name
        } else {
            // With no stored folder for the account, the literal "Deleted Messages" is used. If
            // the server has no such folder, the copy fails and the move falls back to flag-only
            // deletion.
            return "Deleted Messages"
        }
    }

    /**
     * 将邮件复制到已删除文件夹，然后从原文件夹删除
     */
    private fun moveToTrashFolder(accountId: Long, folder: String, uids: LongArray, callback: (Boolean) -> Unit) {
        // The UID set is built for the copy; the later delete steps rebuild their own sets from
        // the same uids array.
        val uidSet = IndexSet()
        uids.forEach { uidSet.addIndex(it) }

        // 其他平台 "Deleted Messages" 或 "Deleted" 等名字有差异，会找不到已删除文件夹
        val trashFolder = getTrashFolderName(accountId)

        // 先尝试复制到已删除文件夹（trashFolderName）
        val copyOperation = MailCoreManager.IMAP.copyMessagesOperation(folder, uidSet, trashFolder)
        // The copy starts on the main looper; every later step in the chain is triggered from its
        // callback.
        Handler(Looper.getMainLooper()).post {
            copyOperation.start(object : OperationCallback {
                // A failed copy still deletes via fallbackToFlagDelete. The overall result then
                // reflects only the flag store, so true does not mean the copy happened.
                override fun failed(error: MailException) {
                    // 5 = 认证失败
                    if (error.errorCode() == 5) {
                        // Auth failure is recorded before falling back, so the fallback usually
                        // fails the same way and returns false.
                        ToastUtil.showToast(R.string.email_auth_error)
                        val emailAccountModel = EmailAccountDbController.get().getLatestEmailAccount()
                        if (emailAccountModel != null && !emailAccountModel.isAuthError) {
                            emailAccountModel.isAuthError = true
                            EmailAccountDbController.get().updateEmailAccount(emailAccountModel)
                        }
                    }
                    error.printStackTrace()
                    // 复制失败，降级为标记删除
                    fallbackToFlagDelete(folder, uids, callback)
                }

                // Copy succeeded: flag the originals and expunge them so they leave the source
                // folder.
                override fun succeeded() {
                    // 复制成功，尝试从原文件夹彻底删除
                    deleteMessagesFromSource(folder, uids, callback)
                }
            })
        }
    }

    /**
     * 删除邮件
     * @param accountId 账户ID
     * @param folderName 文件夹名
     * @param uids 邮件UID集合
     * @param isExpunge true=直接彻底删除，false=移到已删除文件夹
     */
    suspend fun deleteMail(accountId: Long, folderName: String, uids: LongArray, isExpunge: Boolean): Boolean {
        // Suspends until the chosen chain reports, or for up to TIME_OUT (60,000 ms). On timeout
        // withTimeoutOrNull yields null, the elvis turns it into false, and a late callback finds
        // the continuation inactive and is ignored.
        return withTimeoutOrNull(TIME_OUT) {
            suspendCancellableCoroutine { cont ->
                if (uids.isEmpty()) {
                    // An empty UID array resumes with false and returns without touching the server.
                    if (cont.isActive) {
                        // The empty cancellation handler means nothing extra is done if the
                        // coroutine is cancelled while resuming.
                        cont.resume(false) { }
                    }
                    return@suspendCancellableCoroutine
                }
                // With isExpunge true, no trash copy is made: flag and expunge in place. Otherwise
                // the copy-then-delete chain runs.
                if (isExpunge) {
                    // 彻底删除：先标记删除，再执行物理删除
                    Handler(Looper.getMainLooper()).post {
                        // The flag store is started from the main looper, matching the other
                        // operation starts.
                        deleteMessagesFromSource(folderName, uids) { success ->
                            if (cont.isActive) {
                                cont.resume(success) { }
                            }
                        }
                    }
                } else {
                    // 移到垃圾箱：复制到已删除文件夹，然后标记删除并执行物理删除
                    moveToTrashFolder(accountId, folderName, uids) { success ->
                        if (cont.isActive) {
                            // moveToTrashFolder does its own main-looper post, so no post is
                            // needed here.
                            cont.resume(success) { }
                        }
                    }
                }
            }
        } ?: false
    }

    /**
     * 标记邮件为已读
     */
    fun markAsRead(folder: String, uids: LongArray, callBack: (Boolean) -> Unit) {

        // 1️⃣ 构建 UID 集合
        val uidSet = IndexSet()
        // Each UID becomes one index; the same set is used for the single flag store below.
        uids.forEach { uidSet.addIndex(it) }

        // 2️⃣ 创建 IMAP 操作（0 = 添加标记，1 = 已读）
        val operation = MailCoreManager.IMAP.storeFlagsByUIDOperation(folder, uidSet, 0, 1)

        // 3️⃣ 执行操作
        Handler(Looper.getMainLooper()).post {
            // Started on the main looper; callBack runs from the operation's callback, not
            // synchronously.
            operation.start(object : OperationCallback {
                override fun failed(error: MailException) {
                    Log.e(TAG, "标记已读失败" + error.message)
                    callBack(false)
                }

                override fun succeeded() {
                    // Only the first UID is logged, even when several were marked.
                    Log.i(TAG, "标记已读成功  ${uids[0]}")
                    callBack(true)
                }
            })
        }
    }

    /**
     * 保存草稿
     * @param uid 草稿UID（如果是更新草稿，传入UID；如果是新建草稿，传null）
     * @return 保存后的草稿UID，失败返回0
     */
    suspend fun saveDraft(draftFolder: String, from: String, fromNickname: String = "", to: List<String>, cc: List<String>, subject: String?, text: String?, html: String?, localAttachments: List<CloudInputFileBean>?, uid: String? = null): Long {
        // Appends the new draft and returns its UID, or 0L on failure or on the TIME_OUT timeout.
        // When uid names an older draft, that draft is flagged and expunged in parallel; that
        // outcome never affects the return value.
        return withTimeoutOrNull(TIME_OUT) {
            suspendCancellableCoroutine { cont ->
                val data = buildTextAndHtmlMessage(from = from, fromNickname = fromNickname, to = to, cc = cc, subject = subject, text = text, html = html, localAttachments = localAttachments)

                // 先追加新草稿（16 = 草稿标记）
                val appendOperation = MailCoreManager.IMAP.appendMessageOperation(draftFolder, data, 16)
                // The append starts on the main looper; the message bytes are already built
                // synchronously above.
                Handler(Looper.getMainLooper()).post {
                    appendOperation.start(object : OperationCallback {
                        // A failed append resumes with 0L, the documented failure value.
                        override fun failed(error: MailException) {
                            // 5 = 认证失败
                            if (error.errorCode() == 5) {
                                ToastUtil.showToast(R.string.email_auth_error)
                                val emailAccountModel = EmailAccountDbController.get().getLatestEmailAccount()
                                if (emailAccountModel != null && !emailAccountModel.isAuthError) {
                                    emailAccountModel.isAuthError = true
                                    EmailAccountDbController.get().updateEmailAccount(emailAccountModel)
                                }
                            }
                            error.printStackTrace()
                            if (cont.isActive) {
                                cont.resume(0L) { }
                            }
                        }

                        // UID resolution happens in two tiers: the server-reported UID first, then
                        // a refetch of the folder.
                        override fun succeeded() {
                            // 1. 直接从操作结果获取新草稿的真实 UID
                            val newUid = appendOperation.createdUID()
                            if (newUid > 0) {
                                if (cont.isActive) {
                                    cont.resume(newUid) { }
                                }
                            } else {
                                // 2. 兜底方案：如果 MailCore 无法返回，则执行一次服务端重拉取
                                if (cont.isActive) {
                                    // 拉取整个文件夹范围 (1到*) 以确保包含刚 Append 的邮件
                                    val fetchRange = IndexSet.indexSetWithRange(Range(1, Range.RangeMax))
                                    // Fetches every UID in the drafts folder (1 to RangeMax) with
                                    // request kind 9, to locate the draft just appended.
                                    val fetchOperation = MailCoreManager.IMAP.fetchMessagesByUIDOperation(draftFolder, 9, fetchRange)

                                    // Started directly from the append callback, without another
                                    // main-looper post.
                                    fetchOperation.start(object : OperationCallback {
                                        override fun failed(error: MailException?) {
                                            error?.printStackTrace()
                                            if (cont.isActive) cont.resume(0L) { }
                                        }

                                        override fun succeeded() {
                                            val messages = fetchOperation.messages()
                                            // Null or no messages yield 0L, the same as a failure.
                                            if (messages.isNullOrEmpty()) {
                                                if (cont.isActive) cont.resume(0L) { }
                                                return
                                            }

                                            // 3. 按接收时间降序排列 (最新的在第一个)
                                            messages.sortByDescending { it.header().receivedDate().time }
                                            // After the descending sort, first() has the latest
                                            // receivedDate. For drafts received at 10:00 and
                                            // 10:05, the 10:05 one's UID is returned. Equal dates
                                            // keep fetch order, because sortByDescending is
                                            // stable.
                                            val newestFetchedUid = messages.first().uid()

                                            if (cont.isActive) cont.resume(newestFetchedUid) { }
                                        }
                                    })
                                }
                            }
                        }
                    })
                }

                // 删除旧草稿
                if (!uid.isNullOrEmpty() && uid != "0") {
                    // uid is parsed with toLong, so it must be a numeric UID string; null, empty
                    // and "0" skip this branch.
                    val uidSet = IndexSet.indexSetWithIndex(uid.toLong())
                    // 2 = 设置标记，8 = 已删除
                    val deleteOperation = MailCoreManager.IMAP.storeFlagsByUIDOperation(draftFolder, uidSet, 2, 8)
                    // The old-draft deletion is posted independently of the append, so the two may
                    // finish in either order.
                    Handler(Looper.getMainLooper()).post {
                        deleteOperation.start(object : OperationCallback {
                            override fun failed(error: MailException) {
                                error.printStackTrace()
                            }

                            override fun succeeded() {
                                // Expunge runs only after the deleted flag is set, physically
                                // removing the old draft.
                                val expungeOperation = MailCoreManager.IMAP.expungeOperation(draftFolder)
                                expungeOperation.start(object : OperationCallback {
                                    override fun failed(error: MailException) {
                                        error.printStackTrace()
                                    }

                                    override fun succeeded() {

                                    }
                                })
                            }
                        })
                    }
                }

                // Cancellation, including the TIME_OUT timeout, cancels only the append; the
                // old-draft deletion and any refetch keep running.
                cont.invokeOnCancellation {
                    appendOperation.cancel()
                }
            }
        } ?: 0L
    }

    /**
     * 发送邮件（不保存草稿箱），发送邮件会走 SMTP 协议
     */
    suspend fun sendMail(from: String, fromNickname: String = "", to: List<String>, cc: List<String>, subject: String?, text: String?, html: String?, localAttachments: List<CloudInputFileBean>?): Boolean {
        // Sends over SMTP with no copy saved anywhere. Returns true on success, and false on
        // failure or when TIME_OUT expires.
        return withTimeoutOrNull(TIME_OUT) {
            suspendCancellableCoroutine { cont ->
                val data = buildTextAndHtmlMessage(from = from, fromNickname = fromNickname, to = to, cc = cc, subject = subject, text = text, html = html, localAttachments = localAttachments)

                // The same serialized bytes a draft would append are handed to the SMTP session.
                val operation = MailCoreManager.SMTP.sendMessageOperation(data)
                Handler(Looper.getMainLooper()).post {
                    // The send starts on the main looper; the continuation resumes from its
                    // callback.
                    operation.start(object : OperationCallback {
                        override fun failed(error: MailException) {
                            // 5 = 认证失败
                            if (error.errorCode() == 5) {
                                // Same auth-failure handling as the IMAP paths, marking the latest
                                // account once.
                                ToastUtil.showToast(R.string.email_auth_error)
                                val emailAccountModel = EmailAccountDbController.get().getLatestEmailAccount()
                                if (emailAccountModel != null && !emailAccountModel.isAuthError) {
                                    emailAccountModel.isAuthError = true
                                    EmailAccountDbController.get().updateEmailAccount(emailAccountModel)
                                }
                            }
                            error.printStackTrace()
                            if (cont.isActive) {
                                cont.resume(false) { }
                            }
                        }

                        override fun succeeded() {
                            if (cont.isActive) {
                                cont.resume(true) { }
                            }
                        }

                    })
                }

                // On cancellation or timeout the in-flight send operation is cancelled.
                cont.invokeOnCancellation {
                    operation.cancel()
                }
            }
        } ?: false
    }

}
