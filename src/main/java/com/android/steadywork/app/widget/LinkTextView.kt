/*
 * Turns URLs, bare domains and IPv4 addresses in text into clickable spans when the enableAutoLink
 * attribute is set, then routes each click by the link's domain. setText runs the regex, trims
 * trailing punctuation and attaches a span whose click opens a cloud-drive page, a meeting detail
 * screen, an in-app web page or a system browser chooser. performLongClick records a timestamp
 * that the click handler reads, so the click that ends a long press is dropped.
 */
package com.android.steadywork.app.widget

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.bus.MeetingDetailBus
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.view.LinkMovementClickMethod
import app.util.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 可直接设置setText的通用url链接识别跳转
 */
class LinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    /**
     * Stays false when the view is built without attributes.
     */
    private var enableAutoLink = false // 默认关闭自动链接识别
    /**
     * Uptime in milliseconds of the last long press. It stays 0 until the first one, so earlier
     * clicks all go through.
     */
    private var lastLongPressTime: Long = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.LinkTextView,
            )
            // 读取自定义属性，默认 false
            enableAutoLink = typedArray.getBoolean(
                0,
                false,
            )
            typedArray.recycle()
        }
    }

    override fun performLongClick(): Boolean {
        // 记录长按时间戳
        lastLongPressTime = SystemClock.uptimeMillis()
        // The timestamp is taken before the long click is handled, whatever the result turns out
        // to be.
        return super.performLongClick()
    }

    /**
     * Only host names ending in one of these labels are linked by urlRegex.
     */
    private val topLevelDomains = listOf(
        "com", "org", "net", "int", "edu", "gov", "mil",
        "info", "biz", "xyz", "online", "site", "club", "top",
        "vip", "live", "app", "shop", "store", "cloud", "pro",
        "design", "ai", "io", "dev", "tech",
        "art", "love", "fun",
        "news", "today", "world", "agency", "solutions",
        "studio", "media", "marketing", "expert",
        "tools", "company", "group", "life", "center",
        "school", "work", "team",
        "space", "blog", "games", "digital",
        "money", "finance",
        "photo", "gallery",
        "services", "care", "health", "foundation",
        "law", "lawyer", "charity",
        "energy", "academy", "university",
        "network", "business", "consulting", "training",
        "jobs", "software", "recipes", "family",
        // 国家和地区顶级域名
        "cn", "us", "uk", "de", "jp", "fr", "au", "ru", "in",
        "ca", "it", "br", "es", "nl", "ch", "se", "no", "fi", "dk",
        "kr", "hk", "tw", "sg", "my", "id", "th", "ph", "vn",
        "mx", "za", "ar", "cl", "co", "ve",
        "eg", "pk", "bd", "il", "sa", "ae", "nz", "ie", "pl",
        "cz", "ro", "hu", "at", "be", "bg", "sk", "si", "lt", "lv", "ee",
        "by", "ua", "kz", "az", "md",
        "ge", "am", "tr", "ir", "iq", "sy", "kr", "jo", "lb", "ye", "om", "kw", "qa", "bh",
        "tz", "ng", "ke", "gh",
        "cm",
        "af", "al", "ad", "ao", "ag", "ar", "as", "aw", "az",
        "ba", "bb", "bd", "bf", "bh", "bi", "bj", "bn", "bo", "bt", "bw", "by", "bz",
        "cc", "cd", "cf", "cg", "ci", "ck", "cl", "cr", "cu", "cv", "cw",
        "dj", "dm", "do", "dz",
        "ec", "ee", "eg", "er", "et",
        "fj", "fm", "ga", "gd", "gl", "gm", "gn", "gq", "gt", "gw", "gy",
        "hn", "ht", "jm", "ki", "km", "kn", "kp", "lc", "lr", "ls", "ly",
        "mg", "mh", "mk", "ml", "mm", "mr", "mt", "mv", "mw", "mz",
        "na", "ne", "nf", "nr", "nu", "pa", "pe", "pg", "pw", "py", "qa",
        "rw", "sb", "sc", "sd", "sl", "sm", "sn", "so", "sr", "ss", "st", "sv", "sx", "sz",
        "td", "tg", "tj", "tk", "tl", "to", "tt", "tv", "ug", "uy", "uz",
        "vc", "vu", "ws", "zm", "zw",
    )

    private val topLevelDomainsRegex =
        topLevelDomains.joinToString(separator = "|") { domain ->
            Regex.escape(domain)
        }

    // 文本自动链接识别正则
    private val urlRegex = Regex(
        // 1. (?: ... ) : 创建一个非捕获组，用于分组和应用量词，而不会创建捕获组。
        // 2. (?!-) : 否定先行断言，确保域名的第一个标签不以短横线 '-' 开头。
        // 3. [a-zA-Z0-9_-]{1,63} : 匹配域名标签本身，允许字母、数字、下划线和短横线，长度在1到63之间。
        "(?i)((?:https?|ftp)://(?:www\\.)?(?!-)(?:[a-zA-Z0-9_-]{1,63}\\.)+(?:" +
                "$topLevelDomainsRegex" + ")(?::\\d+)?(?:[\\/[a-zA-Z0-9_]#@:%\\-.+~?=&]*)?" +
                "|(?:www\\.)?(?!-)(?:[a-zA-Z0-9_-]{1,63}\\.)+(?:$topLevelDomainsRegex)(?::\\d+)?(?:[\\/[a-zA-Z0-9_]#@:%\\-.+~?=&]*)?" +
                "|(?:https?|ftp)://(?:(?:\\d{1,3}\\.){3}\\d{1,3})(?::\\d+)?(?:[\\/[a-zA-Z0-9_]#@:%\\-.+~?=&]*)?" +
                // IPv4 address
                "|(?:(?:\\d{1,3}\\.){3}\\d{1,3})(?::\\d+)?(?:[\\/[a-zA-Z0-9_]#@:%\\-.+~?=&]*)?)"
    )

    // 自定义属性 -> 是否开启文本自动链接识别跳转
    override fun setText(
        text: CharSequence?,
        type: TextView.BufferType?,
    ) {
        // Text set from XML goes through the TextView constructor before the init block reads the
        // attribute, while enableAutoLink is still false, so that text takes this plain path.
        if (!enableAutoLink || text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }

        val spannable = SpannableString(text)
        // findAll yields matches that don't overlap, from left to right.
        val matches = urlRegex.findAll(text)

        for (match in matches) {
            val originalUrl = match.value
            // The path character class includes '.' and '?', so a sentence-ending period is first
            // matched as part of the link and then removed here.
            val url =
                originalUrl.trimEnd(
                    '。',
                    '，',
                    '！',
                    '？',
                    '.',
                    ',',
                    '!',
                    '?',
                )
            val start = match.range.first
            val end = start + url.length

            val clickable =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 阻止长按后点击 -> 优化长按触发和点击触发的冲突
                        val threshold = ViewConfiguration.getLongPressTimeout() + 150
                        if (SystemClock.uptimeMillis() - lastLongPressTime < threshold) return // 减去长按时间内不触发点击

                        val urlString = url.trim()
                        if (urlString.startsWith("http://", ignoreCase = true) ||
                            urlString.startsWith("https://", ignoreCase = true) ||
                            urlString.startsWith("ftp://", ignoreCase = true)
                        ) {
                            // 协议前缀不影响后续处理,所有链接都交给 openBrowser
                        }

                        // A local function, so each branch can return early while still using
                        // widget and the span's url.
                        fun openBrowser(url: String) {
                            // A "shareKey" link is checked against the share domains. A non-empty
                            // match opens the cloud-drive page; otherwise control falls through to
                            // the browser chooser below.
                            if (url.contains("shareKey")) {
                                // 是工作云域名的链接
                                val result =
                                    UrlConfig.isUrlContainsAnyDomain(
                                        url,
                                        UrlConfig.internalShareDomains,
                                    )
                                if (!result.isNullOrEmpty()) {
                                    // Cloud-drive access is checked for the tenant of the current
                                    // chat. When access is off, the user only sees a toast.
                                    if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.CloudDrive, ChatPresenter.chatTenantId)) {
                                        ToastUtil.showToast(R.string.app_no_open)
                                        return
                                    }
                                    // 跳转
                                    WebCloudActivity.openActivity(
                                        widget.context,
                                        ChatPresenter.chatTenantId,
                                        url,
                                        result,
                                        false,
                                        false,
                                        -1,
                                        null,
                                    )
                                    return
                                }
                            } else {
                                // 不是工作云域名的链接
                                val result =
                                    UrlConfig.isUrlContainsAnyDomain(
                                        url,
                                        UrlConfig.internalMeetingDomains,
                                    )
                                // Without shareKey, a meeting-domain match opens the meeting
                                // detail and any other link opens WebActivity, so both branches
                                // return before the chooser.
                                if (result != null) {
                                    // 是会议的链接
                                    if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting)) {
                                        ToastUtil.showToast(R.string.app_no_open)
                                        return
                                    }
                                    val lastTerm =
                                        url.split(Regex("/"))
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    val lastTermString = lastTerm[lastTerm.size - 1]
                                    val bundle = Bundle()
                                    bundle.putString("meetingNum", lastTermString)
                                    // On a tablet the detail is sent as an EventBus event; on a
                                    // phone ContainerActivity hosts MeetingDetailFragment with the
                                    // same bundle.
                                    if (AppUtil.isPad(App.instance)) {
                                        EventBus.getDefault().post(
                                            MeetingDetailBus(R.id.MeetingDetailFragment, bundle),
                                        )
                                    } else {
                                        ContainerActivity.openActivity(
                                            widget.context,
                                            MeetingDetailFragment::class.java,
                                            bundle,
                                        )
                                    }
                                    return
                                } else {
                                    // 普通的链接
                                    WebActivity.openActivity(
                                        widget.context,
                                        "",
                                        url,
                                        0,
                                        true,
                                    )
                                    return
                                }
                            }
                            // Reached only by shareKey links whose domain is not among the share
                            // domains.
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val content_url = Uri.parse(url)
                                intent.data = content_url
                                // NEW_TASK lets the chooser start even when the context used below
                                // is the application context rather than an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val chooser = Intent.createChooser(intent, "选择浏览器打开")
                                ((context as? Activity) ?: context.applicationContext).startActivity(chooser)
                            } catch (e: Exception) {
                                // Errors here are logged and not rethrown, so the outer catch only
                                // sees ActivityNotFoundException raised by the in-app openActivity
                                // calls.
                                Logger.errorWithException("openBrowser", "打开外部链接失败：${e.message}", e)
                            }
                        }
                        try {
                            openBrowser(url)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The colour comes from the view's link text colour, so
                        // android:textColorLink controls it.
                        ds.color =
                            this@LinkTextView.linkTextColors.defaultColor // 设置链接颜色
                        ds.isUnderlineText = true // 显示下划线
                    }
                }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spannable.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        super.setText(spannable, type)
        // Only the linked path installs LinkMovementClickMethod; the plain path above leaves the
        // movement method as it was.
        movementMethod =
            LinkMovementClickMethod.getInstance()
    }
}
