/*
 * Holds the app's endpoint addresses as mutable process-wide state, set at runtime through the
 * vars and the setH5 setters. The H5 getters turn stored base addresses into hash-route form by
 * appending "/#/". replaceInternalDomains rewrites text in two passes, first with the meeting
 * domain list and then with the share domain list, and both lists grow as a side effect of being
 * read. getConfigHeader builds per-request headers, with a fresh nonce and timestamp on each call.
 */
package com.android.steadywork.app.config

import com.android.steadywork.app.App
import com.blankj.utilcode.util.LogUtils
import com.im.imsdk.utils.AESUtil
import java.io.File
import java.util.UUID

object UrlConfig {
    var apiUrl: String = "https://test-web-api.company.example/"
    var uploadUrl: String = ""
    var supportEmail: String = ""
    var imageUrl: String = ""
    var fileUrl: String = ""
    var cloudDriveUploadUrl: String = ""
    var emailDownloadUrl: String = ""
    var emailUploadUrl: String = ""
    var moodStatusUrl: String = ""
    var avatarUrl: String = ""
    var shareUrl: String = ""
    var isApproveLocal: Boolean=false
    /**
     * Only a true result is cached, so while the file is missing every h5Url read checks the disk
     * again.
     */
    private var isApproveSiteExist=false

    var h5Url: String=""
        get() {
            // In local mode, if index.html exists under the app's files directory, the fixed
            // appassets address is returned and the stored field is ignored.
            if (isApproveLocal) {
                if (!isApproveSiteExist ){
                    isApproveSiteExist=File(App.instance.filesDir, "assetfiles/approvesite/index.html").exists()
                }
                if (isApproveSiteExist) {
                    return "https://appassets.androidplatform.net/files/assetfiles/approvesite/index.html#/"
                }
            }
            return if (field.isEmpty()) {
                field
            } else {
                "${field}/#/"
            }
        }
    /**
     * 中台地址
     */
    private var cloudH5Base: String = ""

    /**
     * 邮件地址
     */
    private var emailH5Base: String = ""

    /**
     * 薪水单地址
     */
    private var paySlipH5Base: String = "https://flow.company.example/PaySlip"

    /**
     * 绩效地址
     */
    private var performanceH5Base: String = ""
    var cloudDriveUrl: String = ""
    var steadyPolicyUrl: String = ""
    var webSiteUrl: String = ""

    /**
     * 会议地址
     */
    var meetingBaseUrl: String = "https://test-meeting-api.company.example/"

    /** 内部会议域名集合（始终包含会议基地址，传入空集合时不覆盖） */
    var internalMeetingDomains: MutableList<String> = mutableListOf()
        get() {
            // Reading this list changes it: the current meetingBaseUrl is added once, and an
            // earlier meetingBaseUrl that was added stays in the list after the base changes.
            if (!field.contains(meetingBaseUrl)) {
                field.add(meetingBaseUrl)
            }
            return field
        }
        set(value) {
            // An empty list is ignored and the previous domains are kept.
            if (value.isEmpty()) {
                return
            }
            field = value
        }

    /** 内部分享域名集合，设置时统一补全 `/#/` */
    var internalShareDomains: MutableList<String> = mutableListOf()
        get() {
            // As with the meeting list, a read adds the current non-empty cloudH5Url to the
            // backing list.
            if (cloudH5Url.isNotEmpty() && !field.contains(cloudH5Url)) {
                field.add(cloudH5Url)
            }
            return field
        }
        set(value) {
            if (value.isEmpty()) {
                return
            }
            field = value.mapNotNull { item ->
                when {
                    item.isEmpty() -> null
                    item.contains("/#/") -> item
                    else -> "$item/#/"
                }
            }.toMutableList()
        }

    /**
     * The four derived getters below share one rule: an empty base stays empty, otherwise "/#/" is
     * appended.
     */
    val cloudH5Url: String
        get() {
            return if (cloudH5Base.isEmpty()) {
                cloudH5Base
            } else {
                "${cloudH5Base}/#/"
            }
        }

    val emailH5Url: String
        get() {
            return if (emailH5Base.isEmpty()) {
                emailH5Base
            } else {
                "${emailH5Base}/#/"
            }
        }

    val paySlipH5Url: String
        get() {
            return if (paySlipH5Base.isEmpty()) {
                paySlipH5Base
            } else {
                "${paySlipH5Base}/#/"
            }
        }

    val performanceH5Url :String get() {
        return if (performanceH5Base.isEmpty()){
            performanceH5Base
        }else{
            "${performanceH5Base}/#/"
        }
    }

    fun getConfigHeader(): Map<String, String> {
        val header = HashMap<String, String>()
        val timeStamp = System.currentTimeMillis()
        val uuid = UUID.randomUUID().toString()
        var license: String = ""
        try {
            val source = uuid + timeStamp + AppConfig.STEADY_APP_CODE
            // The license is the AES encryption of nonce + timestamp + app code, so it changes on
            // every call.
            license = AESUtil.encrypt(source, AppConfig.STEADY_APP_KEY)
        } catch (e: java.lang.Exception) {
            // If encryption throws, the error is only logged and the headers are still returned
            // with an empty license.
            LogUtils.e(e.message)
        }
        header["appCode"] = AppConfig.STEADY_APP_CODE
        header["nonce"] = uuid
        header["timeStamp"] = timeStamp.toString()
        header["license"] = license
        return header
    }

    /**
     * 分享链接的替换基地址，优先使用包含 `/#/` 的云盘地址，否则回退云中台地址。
     */
    private fun getShareReplacementUrl(): String {
        // cloudDriveUrl is used only when it is non-blank and already hash-routed; otherwise
        // cloudH5Url is used, and the result is normalized.
        return normalizeH5BaseUrl(cloudDriveUrl.takeIf { it.isNotBlank() && it.contains("/#/") } ?: cloudH5Url)
    }

    /**
     * 将基地址规范化为包含 `/#/` 的形式，为空时回退云中台地址。
     */
    private fun normalizeH5BaseUrl(baseUrl: String): String {
        val trimmed = baseUrl.trim()
        if (trimmed.isEmpty()) {
            // The fallback cloudH5Url can itself be empty, and then replaceDomainsInText leaves
            // the text unchanged.
            return cloudH5Url
        }
        return if (trimmed.contains("/#/")) trimmed else "$trimmed/#/"
    }

    /**
     * 将会议基地址统一补全末尾斜杠。
     */
    private fun normalizeMeetingBaseUrl(baseUrl: String): String {
        val trimmed = baseUrl.trim()
        if (trimmed.isEmpty()) {
            return trimmed
        }
        return if (trimmed.endsWith("/")) {
            trimmed
        } else {
            "$trimmed/"
        }
    }

    /**
     * 将文本中命中的内部域名整体替换为当前指定基地址，较长的域名优先替换。
     */
    private fun replaceDomainsInText(text: String, domains: List<String>, replacementBase: String): String {
        // A blank replacement turns the whole pass into a no-op.
        if (text.isEmpty() || replacementBase.isBlank()) {
            return text
        }
        val replacement = replacementBase.trim()
        var result = text
        domains.asSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .filterNot { it.equals(replacement, ignoreCase = true) }
            .sortedByDescending { it.length }
            .forEach { domain ->
                if (result.contains(domain, ignoreCase = true)) {
                    // The domain is escaped so that dots match literally, and the match ignores
                    // case.
                    result = Regex(Regex.escape(domain), RegexOption.IGNORE_CASE).replace(result, replacement)
                }
            }
        return result
    }

    /**
     * 将文本中的内部会议/分享域名替换为配置中的地址。
     */
    @JvmStatic
    fun replaceInternalDomains(text: String): String {
        if (text.isEmpty()) {
            return text
        }
        // The share pass runs on the output of the meeting pass, so any text produced by the first
        // pass can be rewritten again.
        var result = replaceDomainsInText(text, internalMeetingDomains, meetingBaseUrl)
        result = replaceDomainsInText(result, internalShareDomains, getShareReplacementUrl())
        return result
    }

    /**
     * 判断 URL 是否包含列表中的任一域名
     */
    fun isUrlContainsAnyDomain(url: String, domainList: List<String>?): String? {
        try {
            // 列表为 null 时返回 null，否则返回第一个命中的域名
            return domainList?.firstOrNull { domain ->
                url.contains(domain) // 检查 URL 是否包含该域名
            }
        } catch (e: Exception) {
            return null
        }
    }


    fun setCloudH5Url(url: String?) {
        // Null is stored as empty, so cloudH5Url then returns empty.
        this.cloudH5Base = url ?: ""
    }

    fun setEmailH5Url(url: String?) {
        this.emailH5Base = url ?: ""
    }

    fun setPaySlipH5Url(url: String?) {
        this.paySlipH5Base = url ?: ""
    }

    fun setPerformanceH5Url(url: String?) {
        this.performanceH5Base = url ?: ""
    }
}
