/*
 * Answers a web page request for one mail's detail. It parses the account, box and uid from JSON
 * params, reads the stored email, fills a missing HTML body and inline-image map from files on
 * disk, and returns the email through callJs. When there is no email or no body, it asks
 * syncCompleted whether syncing has finished, then either reloads the message list or hands off to
 * mailMessageDetailSynced. Any exception, including bad params, ends in a failure callback with
 * code -1.
 */
package com.android.steadywork.ui.fragment.cloud

import app.util.Logger
import com.android.steadywork.app.db.EmailDbController
import com.android.steadywork.app.service.EmailParseHelper
import com.android.steadywork.data.model.bean.email.MessageBean
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载邮件详情
 * 参数: {"accountId":"456","uid":"456","boxId":"INBOX"}
 */
internal suspend fun CloudFragment.loadMailMessageDetail(params: String, callbackName: String) {
    try {
        val json = JsonParser.parseString(params).asJsonObject
        // Ids arrive as strings, so a missing key or a value like "abc" throws and lands in the
        // catch with code -1.
        val accountId = json.get("accountId").asString.toLong()
        val boxId = json.get("boxId").asString
        val uid = json.get("uid").asString.toLong()

        val emailDbController = EmailDbController.get()
        var emailModel = emailDbController.getEmailByIdAndUid(accountId, boxId!!, uid)
        // 尝试从文件加载html正文
        if ((emailModel?.htmlBody.isNullOrEmpty()) && emailModel != null && !emailModel.htmlPath.isNullOrEmpty()) {
            emailModel.htmlBody = EmailParseHelper.loadHtmlFromFile(requireContext(), emailModel.accountId, emailModel.htmlPath)
        }
        // 尝试从文件加载内联附件
        if ((emailModel?.cidMap.isNullOrEmpty()) && emailModel != null && emailModel.inlineAttachments?.isNotEmpty() == true) {
            emailModel.cidMap = LinkedHashMap()
            emailModel.inlineAttachments.forEach { attachment ->
                val base64Str = EmailParseHelper.fileToBase64(
                    EmailParseHelper.loadAttachmentFile(requireContext(), emailModel.accountId, attachment.partId, attachment.filename)
                )
                emailModel.cidMap[attachment.partId] = base64Str
            }
        }
        // This check runs after the disk fallback, so a body found in the HTML file skips the sync
        // path.
        if (emailModel == null || emailModel.htmlBody.isNullOrEmpty()) {
            // 磁盘和数据库都没有
            // 检查同步是否完成
            val isCompleted = withContext(Dispatchers.IO) {
                syncCompleted()
            } as Boolean
            if (!isCompleted) {
                // 同步未完成
                withContext(Dispatchers.Main) {
                    reloadMailMessageList(mailService!!, callbackName)
                }
                return
            }
            // 同步完成
            withContext(Dispatchers.IO) {
                mailMessageDetailSynced(mailService!!, callbackName, params)
            }
            return
        }
        // 获取到本地邮件，返回详情数据
        val js = MessageBean.Message.toMessage(emailModel, boxId)
        callJs(callbackName, CloudFragment.BaseResponse.onSuccess(js))
    } catch (e: Exception) {
        Logger.errorWithException(TAG, "获取邮件列表失败: ${e.message}", e)
        callJs(callbackName, CloudFragment.BaseResponse.onFailed(-1, "获取邮件列表失败: ${e.message}"))
    }
}
