/*
 * Turns MailCore-parsed IMAP messages into EmailBean records: header fields, a short text summary,
 * an HTML body written to a file, and inline and regular attachment metadata whose data is saved
 * to disk on background threads. Summary extraction tries sources in a fixed order. It first looks
 * for GBK-labelled text or HTML attachments, then the main part (a multipart is searched for plain
 * text before HTML), then the parser's plain-text rendering. Every path ends in generateSummary,
 * which collapses whitespace and cuts at 100 characters. GBK and GB2312 charset labels are both
 * decoded with the GBK charset. Local storage goes through EmailDbController, and close,
 * checkConnection and isConnected are stubs.
 */
package com.android.steadywork.app.service

import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.android.steadywork.app.App
import com.android.steadywork.app.db.EmailDbController
import com.android.steadywork.data.model.bean.email.EmailBean
import com.libmailcore.Attachment
import com.libmailcore.IMAPMessage
import com.libmailcore.MessageFlag
import com.libmailcore.MessageParser
import com.libmailcore.Multipart

import java.nio.charset.Charset
import java.util.UUID

abstract class EmailServiceBase(
    val imapHost: String,
    val imapPort: Int,
    val imapConnectType: Int,
    val smtpHost: String,
    val smtpPort: Int,
    val smtpConnectType: Int
) : EmailService {

    val TAG = "EmailServiceBase"
    
    // 本地数据库操作类
    val dbController: EmailDbController = EmailDbController.get()

    /**
     * 从 MailCore 的 Attachment 中提取文本内容
     */
    private fun extractFromMailCoreAttachment(attachment: Attachment): String {
        // The MIME type is lower-cased so the prefix checks match regardless of case, e.g.
        // "Text/Plain; charset=gbk" starts with "text/plain"; a null type reaches the final ""
        // result.
        val mimeType = attachment.mimeType()?.lowercase()
        Log.d(TAG, "Extracting from attachment, MIME type: $mimeType")

        // 处理纯文本附件
        if (mimeType?.startsWith("text/plain") == true) {
            // A null from the decoder, meaning no data or a decode failure, becomes "" instead of
            // a summary.
            val content = extractTextFromMailCoreAttachment(attachment)
            return content?.let { generateSummary(it) } ?: ""
        }

        // 处理 HTML 附件
        if (mimeType?.startsWith("text/html") == true) {
            // stripHtmlTags decodes entities such as &amp; before generateSummary runs its own tag
            // removal and whitespace collapse.
            val content = extractHtmlFromMailCoreAttachment(attachment)
            return content?.let { generateSummary(stripHtmlTags(it)) } ?: ""
        }

        // 其他类型的附件不提取文本
        return ""
    }

    /**
     * 从 MailCore 的 Multipart 中提取内容
     */
    private fun extractFromMailCoreMultipart(multipart: Multipart): String {
        // The whole scan is guarded, so an exception from a MailCore accessor is logged and the
        // method returns "" instead of propagating.
        try {
            // A null parts() list gives a count of 0, which skips both loops and returns "".
            val partCount = multipart.parts()?.size ?: 0
            Log.d(TAG, "MailCore Multipart parts count: $partCount")

            // 首先尝试找到纯文本内容
            for (i in 0 until partCount) {
                val part = multipart.parts()?.get(i)
                if (part is Attachment) {
                    val mimeType = part.mimeType()?.lowercase()
                    Log.d(TAG, "Part $i MIME type: $mimeType")

                    if (mimeType?.startsWith("text/plain") == true) {
                        val content = extractTextFromMailCoreAttachment(part)
                        // An empty or undecodable plain part does not end the search; the loop
                        // moves on to the next part.
                        if (!content.isNullOrEmpty()) {
                            Log.d(TAG, "Found plain text content: $content")
                            return generateSummary(content)
                        }
                    }
                }
            }

            // 如果没有找到纯文本，尝试找到 HTML 内容
            for (i in 0 until partCount) {
                val part = multipart.parts()?.get(i)
                if (part is Attachment) {
                    val mimeType = part.mimeType()?.lowercase()

                    if (mimeType?.startsWith("text/html") == true) {
                        val htmlContent = extractHtmlFromMailCoreAttachment(part)
                        if (!htmlContent.isNullOrEmpty()) {
                            // This pass runs only when no plain part produced text; the first HTML
                            // part that decodes to non-empty text wins.
                            val strippedHtml = stripHtmlTags(htmlContent)
                            Log.d(TAG, "Found HTML content, converted to: $strippedHtml")
                            return generateSummary(strippedHtml)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "从 MailCore Multipart 提取内容时出错: ${e.message}", e)
        }

        return ""
    }

    /**
     * 从 MailCore 的 Attachment 中提取HTML内容
     */
    private fun extractHtmlFromMailCoreAttachment(attachment: Attachment): String? {
        try {
            // A null or empty data() returns null, which lets callers fall back to other sources.
            val data = attachment.data()
            if (data != null && data.size > 0) {
                // A part with no declared charset is decoded as UTF-8.
                val charsetName = attachment.charset() ?: "UTF-8"
                Log.d(TAG, "HTML Attachment charset: $charsetName")
                // 处理中文编码
                val charset = when {
                    // GB2312 is mapped to GBK, its superset, so both labels decode with one
                    // charset; any other name goes straight to Charset.forName.
                    charsetName.equals("GBK", ignoreCase = true) ||
                    charsetName.equals("GB2312", ignoreCase = true) ->
                        Charset.forName("GBK")
                    else -> Charset.forName(charsetName)
                }
                // An unknown or unsupported charset name makes Charset.forName throw; the catch
                // below logs it and the method returns null.
                return String(data, charset)
            }
        } catch (e: Exception) {
            Log.e(TAG, "提取HTML附件时出错: ${e.message}", e)
        }
        return null
    }

    /**
     * 从 MailCore 的 Attachment 中提取文本内容
     */
    private fun extractTextFromMailCoreAttachment(attachment: Attachment): String? {
        // The decoding steps match extractHtmlFromMailCoreAttachment: null or empty data gives
        // null, the default is UTF-8, and GB2312 maps to GBK.
        try {
            val data = attachment.data()
            if (data != null && data.size > 0) {
                val charsetName = attachment.charset() ?: "UTF-8"
                Log.d(TAG, "Attachment charset: $charsetName")

                // 处理中文编码
                val charset = when {
                    charsetName.equals("GBK", ignoreCase = true) ||
                    charsetName.equals("GB2312", ignoreCase = true) ->
                        Charset.forName("GBK")
                    else -> Charset.forName(charsetName)
                }
                return String(data, charset)
            }
        } catch (e: Exception) {
            Log.e(TAG, "提取文本附件时出错: ${e.message}", e)
        }
        return null
    }

    /**
     * 生成邮件内容摘要
     */
    private fun generateSummary(content: String, maxLength: Int = 100): String {
        // Empty input returns early. Otherwise the text is trimmed, anything between < and > is
        // removed, it is trimmed again, and whitespace runs become one space. For example, "
        // Hi\n\n<b>there</b> " becomes "Hi there". With the default maxLength of 100, a
        // 150-character result keeps its first 100 characters, trimmed, plus "...", so it is at
        // most 103 long. A result of exactly 100 characters is returned unchanged.
        if (content.isEmpty()) return ""

        // 清理HTML标签和多余空白
        val cleanContent = content
            .trim()
            .replace(Regex("<[^>]*>"), "") // 移除HTML标签
            .trim()
            .replace(Regex("\\s+"), " ") // 将多个空白字符替换为单个空格

        // 限制摘要长度
        return if (cleanContent.length > maxLength) {
            "${cleanContent.substring(0, maxLength).trim()}..."
        } else {
            cleanContent
        }
    }

    /**
     * 获取原始 HTML 内容的字符编码
     */
    private fun getRawHtmlContent(parser: MessageParser): String? {
        // The method returns a charset name, not content. It tries these sources in order: the
        // first text/html attachment; then, for each child of a multipart main part, the first
        // nested part of a multipart child that has a non-empty charset, or a direct HTML child
        // that has data; and finally the charset of a single-attachment main part. Missing
        // charsets default to UTF-8. The result is null when nothing matches or an error occurs.
        try {
            // 首先检查附件
            val attachments = parser.attachments()
            if (attachments?.isNotEmpty() == true) {
                for (attachment in attachments) {
                    val mimeType = attachment.mimeType()?.lowercase()
                    if (mimeType?.startsWith("text/html") == true) {
                        return attachment.charset() ?: "UTF-8"
                    }
                }
            }

            // 检查主正文部分
            val mainPart = parser.mainPart()
            if (mainPart is Multipart) {
                for (i in 0 until (mainPart.parts()?.size ?: 0)) {
                    val subPart = mainPart.parts()?.get(i)
                    if (subPart is Multipart) {
                        // 处理嵌套的 multipart，返回第一个带字符编码的部分的编码
                        for (j in 0 until (subPart.parts()?.size ?: 0)) {
                            val part = subPart.parts()?.get(j)
                            // Inside a nested multipart, any part qualifies whatever its MIME
                            // type. For an alternative of [plain(gbk), html(gbk)], "gbk" comes
                            // from the plain part.
                            if (!part?.charset().isNullOrEmpty()) {
                                return part?.charset()
                            } else {
                                Log.d(TAG, "getRawHtmlContent:   " + (part?.charset() ?: "找不到"))
                            }
                        }
                    }
                    Log.d("getRawHtmlContent", "${i}     $subPart")
                    if (subPart is Attachment) {
                        if (subPart.mimeType()?.lowercase()?.startsWith("text/html") == true) {
                            // A direct HTML child counts only when it carries data; otherwise the
                            // scan continues with the next child.
                            if (subPart.data() != null && subPart.data().isNotEmpty()){
                                return subPart.charset() ?: "UTF-8"
                            }
                        }
                    }
                }
            } else if (mainPart is Attachment) {
                // When the main part is a single Attachment, its charset is returned regardless of
                // its MIME type.
                return mainPart.charset() ?: "UTF-8"
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取原始 HTML 内容时出错: ${e.message}")
        }
        return null
    }

    /**
     * 处理GBK编码内容
     */
    private fun handleGBKContent(parser: MessageParser): String {
        // Only attachments whose charset label contains "gbk" or "gb2312" are considered, and
        // plain text is preferred over HTML. The bytes are decoded as GBK whatever the exact
        // label. Returning "" lets extractEmailSummary move on to its next source.
        try {
            // 尝试直接从 parser 获取原始内容
            val attachments = parser.attachments()
            if (attachments?.isNotEmpty() == true) {
                // 首先尝试纯文本内容
                for (attachment in attachments) {
                    val mimeType = attachment.mimeType()?.lowercase()
                    val charset = attachment.charset()?.lowercase()

                    if (mimeType?.startsWith("text/plain") == true &&
                        (charset?.contains("gbk") == true || charset?.contains("gb2312") == true)) {
                        // Parts that are not Attachment instances yield null data and are skipped.
                        val data = (attachment as? Attachment)?.data()
                        if (data != null && data.isNotEmpty()) {
                            val content = String(data, Charset.forName("GBK"))
                            return generateSummary(content)
                        }
                    }
                }

                // 尝试HTML内容
                for (attachment in attachments) {
                    val mimeType = attachment.mimeType()?.lowercase()
                    val charset = attachment.charset()?.lowercase()

                    if (mimeType?.startsWith("text/html") == true &&
                        (charset?.contains("gbk") == true || charset?.contains("gb2312") == true)) {
                        val data = (attachment as? Attachment)?.data()
                        if (data != null && data.isNotEmpty()) {
                            val htmlContent = String(data, Charset.forName("GBK"))
                            val strippedContent = stripHtmlTags(htmlContent)
                            return generateSummary(strippedContent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "处理 GBK 内容时出错: ${e.message}")
        }
        return ""
    }

    /**
     * 去除HTML标签
     */
    private fun stripHtmlTags(html: String): String {
        // Tags are removed first, then five entities are decoded; other entities stay as written.
        // For example, "<p>a &amp; b</p>" becomes "a & b".
        return html.replace(Regex("<[^>]*>"), "")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
    }

    /**
     * 关闭连接
     */
    override fun close() {
        // 基类默认实现为空，由子类根据需要重写
    }
    
    /**
     * 检查连接是否有效
     */
    fun checkConnection() {
        // 基类默认实现为空
    }

    /**
     * Builds a bean from the header and flags of an IMAPMessage alone, with no parsed body. The
     * fields are filled in the order of the steps below.
     */
    fun parseMessageBasic(
        message: IMAPMessage,
        index: Long,
        folder: String,
        accountId: Long
    ): com.android.steadywork.data.model.bean.email.EmailBean {
        val header = message.header()
        val emailBean = EmailBean()
        // messageId takes the index supplied by the caller, not the header's Message-ID.
        emailBean.messageId = index
        emailBean.accountId = accountId
        val allExtraHeadersNames = message.header().allExtraHeadersNames()
        for (s in allExtraHeadersNames) {
            Log.d("TAG", "allExtraHeadersNames:   $s")
        }
        Log.d("TAG", "partialExtractedSubject:   "+header?.partialExtractedSubject())
        Log.d("TAG", "extractedSubject:   "+header?.extractedSubject())
        Log.d("TAG", "subject:   "+header?.subject())
        emailBean.subject = header?.subject()
        // 发件人
        header?.from()?.let {
            emailBean.fromAddress = arrayListOf<com.android.steadywork.data.model.bean.email.EmailUserBean>()
            // A missing display name falls back to the mailbox, so a sender with no name has the
            // address in both fields.
            emailBean.fromAddress!!.add(  com.android.steadywork.data.model.bean.email.EmailUserBean(it.displayName() ?: it.mailbox(), it.mailbox()))
        }
        header?.to()?.let { toList ->
            emailBean.toAddresses =  arrayListOf<com.android.steadywork.data.model.bean.email.EmailUserBean>()
            toList.forEach { addr ->
                emailBean.toAddresses!!.add(  com.android.steadywork.data.model.bean.email.EmailUserBean(addr.displayName() ?: addr.mailbox(), addr.mailbox()))
            }
        }
        // Only CC parsing is guarded. An exception there is printed, and the date, flag and
        // attachment fields below are still filled.
        try {
            header?.cc()?.let { ccList ->
                emailBean.ccAddresses =   arrayListOf<com.android.steadywork.data.model.bean.email.EmailUserBean>()
                ccList.forEach { addr ->
                    emailBean.ccAddresses!!.add(  com.android.steadywork.data.model.bean.email.EmailUserBean(addr.displayName() ?: addr.mailbox(), addr.mailbox()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 日期
        header?.receivedDate()?.let {
            // The received date fills both sentDate and the millisecond timestamp.
            emailBean.sentDate = it
            emailBean.timestamp = it.time
        }
        // 内容
        val htmlBody = emailBean.htmlBody
        // The summary comes from the bean's htmlBody, with null treated as "", so it is produced
        // by the same cleanup and truncation.
        emailBean.summary = generateSummary(htmlBody ?: "")
        // 其他字段
        emailBean.folderName = folder
        // The message counts as read exactly when the Seen bit is set in its flag mask.
        emailBean.isRead = (message.flags() and MessageFlag.MessageFlagSeen) != 0
        val attachments = message.attachments()
        emailBean.hasAttachments = !attachments.isEmpty()
        // accountEmail copies the username property as it is when this call runs.
        emailBean.accountEmail = username
        return emailBean
    }

    // 获取摘要方式
    fun extractEmailSummary(parser: MessageParser): String {
        // 首先尝试处理 GBK 内容
        val gbkSummary = handleGBKContent(parser)
        // Sources are tried in order: GBK-labelled attachments, then the main part, then the
        // plain-text rendering. The first non-empty result is returned.
        if (gbkSummary.isNotEmpty()) {
            return gbkSummary
        }

        // 如果没有找到 GBK 内容，继续原有的摘要提取逻辑
        val multipartSummary = extractSummaryFromMultipart(parser)
        if (multipartSummary.isNotEmpty()) {
            return multipartSummary
        }
        return getBestSummary(parser)
    }

    /**
     * 从多部分消息中提取摘要
     */
    fun extractSummaryFromMultipart(parser: MessageParser): String {
        // A Multipart main part goes to the two-pass search and a single Attachment is handled by
        // its type. Those results are returned even when empty. Any other main part, or an
        // exception, falls back to the parser's plain-text rendering.
        try {
            val mainPart = parser.mainPart()

            if (mainPart is Multipart) {
                return extractFromMailCoreMultipart(mainPart)
            } else if (mainPart is Attachment) {
                return extractFromMailCoreAttachment(mainPart)
            }
        } catch (e: Exception) {
            Log.e(TAG, "提取 multipart 内容时出错: ${e.message}")
        }
        return getBestSummary(parser)
    }

    /**
     * 从最佳来源获取摘要
     */
    fun getBestSummary(parser: MessageParser): String {
        // 首先尝试从纯文本部分获取
        val plainText = parser.plainTextBodyRendering(true)
        // A null or empty rendering gives "", which is the final fallback for extractEmailSummary.
        if (!plainText.isNullOrEmpty()) {
            return generateSummary(plainText)
        }
        return ""
    }

    /**
    * 获取邮箱地址
    */
    override var username: String? = null


    /**
     * 获取本地邮件
     */
    override fun getLocalEmails(): List<com.android.steadywork.data.model.bean.email.EmailBean>? {
        // The list comes straight from the database controller and may be null, as the return type
        // allows.
        return dbController.getAllEmails()
    }

    /**
     * 保存邮件到本地数据库
     */
    override fun saveEmailToLocal(emailBean: com.android.steadywork.data.model.bean.email.EmailBean): Long {
        // The Long result from EmailDbController.saveEmail is returned unchanged.
        return dbController.saveEmail(emailBean)
    }

    private var password: String? = null

    /**
     * Fills an existing bean in place from a fully parsed message: addresses, dates, summary,
     * subject, the HTML body and its file, and attachments. Attachments with a content ID go to
     * inlineAttachments and cidMap (content ID to Base64 data); those without one go to
     * attachments. The file writes run on background threads that are started and not awaited, so
     * the method can return before the files exist.
     */
    fun parseParseMessageContent(
        parser: MessageParser,
        email: com.android.steadywork.data.model.bean.email.EmailBean
    ) {
        // 解析 发件人
        parser.header().from()?.let {
            // The display name is passed through as is, even when null, unlike parseMessageBasic,
            // which falls back to the mailbox.
            email.fromAddress =  mutableListOf(
                com.android.steadywork.data.model.bean.email.EmailUserBean(
                    it.displayName(), it.mailbox()
                )
            )
        }
        // 收件人
        parser.header().to()?.let { toList ->
            email.toAddresses = mutableListOf<com.android.steadywork.data.model.bean.email.EmailUserBean>().apply {
                toList.forEach { addr ->
                    add(  com.android.steadywork.data.model.bean.email.EmailUserBean(addr.displayName(), addr.mailbox()))
                }
            }
        }

        // 抄送人
        parser.header().cc()?.let { ccList ->
            email.ccAddresses = mutableListOf<com.android.steadywork.data.model.bean.email.EmailUserBean>().apply {
                ccList.forEach { addr ->
                    add(  com.android.steadywork.data.model.bean.email.EmailUserBean(addr.displayName(), addr.mailbox()))
                }
            }
        }

        // 发送与接收日期
        parser.header().receivedDate()?.let {
            // One received date fills sentDate, receivedDate and the millisecond timestamp.
            email.sentDate = it
            email.receivedDate = it
            email.timestamp = it.time
        }

        // 摘要
        email.summary = getBestSummary(parser)

        // 邮件主题
        email.subject = parser.header().subject()

        // 正文
        if(!parser.htmlBodyRendering().isNullOrEmpty()) {
            // The rendering is filtered by EmailParseHelper before any charset correction.
            var htmlBodyRendering = EmailParseHelper.filterHTMLForMessage(parser.htmlBodyRendering())
            try {
                val rawHtmlContent = getRawHtmlContent(parser)
                if (rawHtmlContent != null) {
                    // Re-decoding happens only when the charset found by getRawHtmlContent is not
                    // UTF-8 (compared case-insensitively). A null result leaves the body
                    // unchanged.
                    if (rawHtmlContent.lowercase() != "utf-8") {
                        // 按原始编码重新解码正文和摘要
                        htmlBodyRendering =
                            if (!Charsets.ISO_8859_1.newEncoder().canEncode(htmlBodyRendering)) htmlBodyRendering
                            else String(htmlBodyRendering.toByteArray(Charsets.ISO_8859_1), Charset.forName(rawHtmlContent))
                        // If the text contains characters outside ISO-8859-1, it is left
                        // unchanged. Otherwise each character is turned back into one byte and the
                        // bytes are decoded with the declared charset. This turns a Latin-1
                        // mis-decoding back into the proper characters, e.g. two Latin-1
                        // characters that form one GBK character become that single character. The
                        // summary gets the same treatment only when it is non-empty.
                        if (!email.summary.isNullOrEmpty() && Charsets.ISO_8859_1.newEncoder().canEncode(email.summary)) {
                            email.summary = String(
                                email.summary.toByteArray(Charsets.ISO_8859_1),
                                Charset.forName(rawHtmlContent)
                            )
                        }
                    }
                }
            } catch (E: Exception) {
                // An unknown charset name throws in Charset.forName and lands here; the filtered
                // body is kept as it was.
                E.printStackTrace()
            }
            // 将 HTML 正文保存到文件
            var htmlPath = "${System.currentTimeMillis()}_${UUID.randomUUID()}.html"
            // The file name combines the current millis and a random UUID, so repeated parses of
            // the same message get distinct files.
            email.htmlPath = htmlPath
            email.htmlBody = htmlBodyRendering
            // The body is also kept on the bean, so readers do not depend on the background write
            // having finished.
            Thread {
                EmailParseHelper.saveEmailHtmlToFile(App.instance, email.accountId, htmlPath, htmlBodyRendering)
            }.start()


        }

        //附件信息
        email.attachments = ArrayList<com.android.steadywork.data.model.bean.email.Attachment>()
        // Fresh collections replace any earlier attachment data on the bean each time this runs.
        email.inlineAttachments = ArrayList<com.android.steadywork.data.model.bean.email.Attachment>()
        email.cidMap = HashMap<String, String>()

        Log.e("=====", "parser.htmlInlineAttachments().size:  "+parser.htmlInlineAttachments().size )

        val htmlInlineAttachments = parser.htmlInlineAttachments()
        if (!htmlInlineAttachments.isNullOrEmpty()) {
            // Inline parts with no content ID are skipped entirely. The rest are added to
            // inlineAttachments before the Attachment check, so non-Attachment parts are listed
            // but get no cidMap entry and no saved file.
            for (htmlInlineAttachment in htmlInlineAttachments) {
                val attachment = com.android.steadywork.data.model.bean.email.Attachment()
                attachment.filename = htmlInlineAttachment.filename()
                attachment.contentType = htmlInlineAttachment.mimeType()
                if (htmlInlineAttachment.contentID().isNullOrEmpty()){
                    continue
                }
                attachment.partId = htmlInlineAttachment.contentID()
                email.inlineAttachments.add(attachment)

                if (htmlInlineAttachment is Attachment) {

                    if (TextUtils.isEmpty(attachment.filename)) {
                        // A missing filename becomes the content ID plus the MIME subtype, e.g.
                        // "img1" with "image/png" gives "img1.png". The name is also set on the
                        // part, so the saved file uses it.
                        attachment.filename =
                            "${htmlInlineAttachment.contentID()}.${htmlInlineAttachment.mimeType().substring(
                                htmlInlineAttachment.mimeType().lastIndexOf("/") + 1)}"
                        htmlInlineAttachment.setFilename(attachment.filename)
                    }


                    Log.i(
                        TAG, ": mimeType " + (htmlInlineAttachment as Attachment).mimeType() +
                                "    filename " + htmlInlineAttachment.filename() + "   contentID " + htmlInlineAttachment.contentID()
                    )
                    // The Base64 of the part's data is stored under its content ID, so HTML
                    // references can be resolved from the bean.
                    email.cidMap.put(
                        (htmlInlineAttachment as Attachment).contentID(),
                        Base64.encodeToString(
                            htmlInlineAttachment.data(),
                            Base64.NO_WRAP or Base64.DEFAULT
                        )
                    )
                    val htmlInlineAttachment = htmlInlineAttachment
                    Thread{
                        // The data is saved on its own thread under the content ID.
                        EmailParseHelper.saveAttachmentToFile(App.instance, email.accountId, htmlInlineAttachment.contentID(), htmlInlineAttachment.filename(), htmlInlineAttachment.data())
                    }.start()
                }
            }
        }

        Log.e("=====", "parser.attachments().size:  "+parser.attachments().size )
        if(!parser.attachments().isNullOrEmpty()) {
            val partList = parser.attachments()
            // Regular attachments are sorted by content ID. Parts without one are stored as normal
            // attachments keyed by uniqueID; parts with one are handled like the inline loop
            // above.
            for (bandAttachment in partList) {
                val attachment = com.android.steadywork.data.model.bean.email.Attachment()
                attachment.filename = bandAttachment.filename()
                attachment.contentType = bandAttachment.mimeType()
                if (bandAttachment.contentID().isNullOrEmpty()){
                    // The uniqueID also seeds the fallback name, e.g. "u1" with "application/pdf"
                    // gives "u1.pdf".
                    attachment.partId = bandAttachment.uniqueID()
                    if (TextUtils.isEmpty(attachment.filename)) {
                        attachment.filename =
                            "${attachment.partId}.${bandAttachment.mimeType().substring(
                                bandAttachment.mimeType().lastIndexOf("/") + 1
                            )}"
                        bandAttachment.setFilename(attachment.filename)
                    }
                    if (bandAttachment is Attachment) {
                        // The size and the saved file exist only for Attachment instances; other
                        // parts are still listed below.
                        attachment.size  = bandAttachment.data().size.toLong()
                        val bandAttachment = bandAttachment
                        Thread{
                            EmailParseHelper.saveAttachmentToFile(App.instance, email.accountId, bandAttachment.uniqueID(), bandAttachment.filename(), bandAttachment.data())
                        }.start()
                    }
                    email.attachments.add(attachment)
                    continue
                }
                attachment.partId = bandAttachment.contentID()
                // The same object is added before the filename fallback, so the later name change
                // is visible through the list.
                email.inlineAttachments.add(attachment )

                if (TextUtils.isEmpty(attachment.filename)) {
                    attachment.filename =
                        "${attachment.partId}.${bandAttachment.mimeType().substring(
                            bandAttachment.mimeType().lastIndexOf("/") + 1
                        )}"
                    bandAttachment.setFilename(attachment.filename)
                }
                if (bandAttachment is Attachment) {
                    // HashMap.put replaces any entry with the same content ID, so a part reached
                    // by both loops keeps the value from this loop.
                    email.cidMap.put(
                        bandAttachment.contentID(),
                        Base64.encodeToString(bandAttachment.data(), Base64.NO_WRAP or Base64.DEFAULT)
                    )
                    val bandAttachment = bandAttachment
                    Thread{
                        EmailParseHelper.saveAttachmentToFile(App.instance, email.accountId, bandAttachment.contentID(), bandAttachment.filename(), bandAttachment.data())
                    }.start()
                }


            }
        }
        // Only attachments without a content ID set this flag; inline parts do not.
        email.hasAttachments = !email.attachments.isEmpty()
    }

    /**
     * Always true; no connection state is tracked here.
     */
    override fun isConnected(): Boolean {
        return true
    }
}
