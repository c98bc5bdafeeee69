package com.android.steadywork.data.model.bean.email

/**
 * An attachment of a mail that the email page sends (SendEmailBean.SendEmailContentBean.attachments).
 */
data class SendAttachment(
    val fileName: String,
    val filePath: String = "",
    val fileUrl: String = "",
    val size: Long = 0
)
