package com.android.steadywork.data.model.bean.email

/**
 * 邮件页面读取的邮件数据
 */
class MessageBean {

    /**
     * One mail as the email page reads it: uid is the mail's messageId, boxId the folder it was
     * asked for in; the rest are the stored mail's fields of the same names.
     */
    data class Message(
        val uid: Long,
        val accountId: Long,
        val boxId: String,
        val subject: String?,
        val summary: String?,
        val from: List<EmailUserBean>?,
        val to: List<EmailUserBean>?,
        val cc: List<EmailUserBean>?,
        val timestamp: Long,
        val isRead: Boolean,
        val hasAttachments: Boolean,
        val htmlBody: String?,
        val attachments: List<Attachment>?,
        val cidMap: Map<String, String>?
    ) {
        companion object {
            fun toMessage(email: EmailBean, boxId: String): Message = Message(
                email.messageId ?: 0L,
                email.accountId ?: 0L,
                boxId,
                email.subject,
                email.summary,
                email.fromAddress,
                email.toAddresses,
                email.ccAddresses,
                email.timestamp,
                email.isRead,
                email.hasAttachments,
                email.htmlBody,
                email.attachments,
                email.cidMap
            )
        }
    }
}
