/*
 * Shows a web page in a WebView, with the title, URL, tenant id and right-button flag read from
 * the intent extras that openActivity puts. The more button opens a URL handler dialog. Its result
 * is built into a text message, kept in message, and passed to ReceivedShareManager with source
 * 17. A ForwardEvent with that same source, delivered over EventBus, then sends the kept message
 * to contacts. Text zoom follows either the system font size or the app's private font scale, and
 * the back key walks the WebView history before closing.
 */
package com.android.steadywork.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showWebUrlHandlerDialog
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.FontSizeUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.databinding.ActivityWebBinding
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebActivity : BaseActivity<BaseViewModel, ActivityWebBinding>() {

    lateinit var mTitle: String
    lateinit var mUrl: String
    var mTenantId: Int=0
    /**
     * Stays null until the dialog callback builds a message, so a ForwardEvent that arrives
     * earlier does nothing. It is replaced each time the dialog result comes back.
     */
    private var message: TUIMessageBean? = null
    var showRightButton: Boolean = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setLightMode(this)
        mTitle = intent.getStringExtra(BUNDLE_TITLE_KEY).toString()
        mUrl = intent.getStringExtra(BUNDLE_URL_KEY).toString()
        showRightButton = intent.getBooleanExtra(BUNDLE_SHOW_RIGHT_BUTTON, true)

        // The current tenant fallback applies only when the extra is absent. openActivity always
        // puts one, with 0 as its default.
        mTenantId = intent.getIntExtra(BUNDLE_TENANT_ID_KEY, appViewModel.currentTenantId.value?:0)
        mDatabind.titleLayout.titleLayout.init(mTitle,
            "navi_back_white.png", if(showRightButton)"navi_more_dot_white.png" else "", {
                finish()
            }, {
                showWebUrlHandlerDialog(mUrl){
                    // Nothing is built or shared if getMyUserInfo returns null for this tenant.
                    mainHandler.post {
                        appViewModel.getMyUserInfo(mTenantId) ?: return@post
                        message =
                            ChatMessageBuilder.buildTextMessage(it)
                        message?.let { msg ->
                            ReceivedShareManager.toShareMessage(
                                this@WebActivity,
                                arrayListOf(msg),
                                "",
                                17,
                                mTenantId
                            )
                        }

                    }
                }
            }
        )

        // A private font scale of 0 is treated as 1. For example, 0 gives 1, which gives a text
        // zoom of 100.
        val webSetting = if (AutoSizeConfig.getInstance().getPrivateFontScale()==0f) 1f else AutoSizeConfig.getInstance().getPrivateFontScale()
        // Both branches give a percentage. A system font size of 1.3 gives 130, and a private
        // scale of 1.15 gives 115.
        val uiFontSize =
            if (CacheUtil.getFontScaleFollowSystem()) FontSizeUtil.getSystemFontSize()
                .times(100) else webSetting.times(
                100
            )
        //Settings
        val webSettings: WebSettings = mDatabind.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // toInt truncates, so 114.9 becomes 114.
        webSettings.textZoom = uiFontSize.toInt()
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        mDatabind.webView.webViewClient = object : WebViewClient() {
            // Returning false for every other scheme lets the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    // wxwork links go to an outside app. NEW_TASK is set because the view's
                    // context may not be an activity. If starting it throws, the link is ignored
                    // and the current page stays.
                    if (request?.url?.scheme == "wxwork") {
                        val intent = Intent(Intent.ACTION_VIEW, request.url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        view?.context?.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
                return false
            }
        }
        mDatabind.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // onReceivedTitle can fire after the activity is destroyed. This check stops it
                // from touching the binding then.
                if (isDestroyed) return
                super.onReceivedTitle(view, title)
                // The page's own title is shown only when the caller passed an empty title.
                if (TextUtils.isEmpty(mTitle)) {
                    mDatabind.titleLayout.title.text = title
                }
            }
        }

        // With an empty URL the WebView stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mDatabind.webView.loadUrl(mUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with unregistering in onDestroy, so events are received for the
        // whole life of the activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back goes to the previous page until the history is empty, then falls through to the
        // default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack() //goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        // Only events with source 17 are handled, the value passed when the share started.
        if (event.source != 17) {
            return
        }
        message?.let { message->
            message.v2TIMMessage.message.msgID = "0"
            message.isSelf = true
            ReceivedShareManager.shareToContacts(event, this, message, false)
        }
    }

    companion object {
        private const val BUNDLE_TITLE_KEY = "BUNDLE_TITLE_KEY"
        private const val BUNDLE_TENANT_ID_KEY = "BUNDLE_TENANT_ID_KEY"
        private const val BUNDLE_URL_KEY = "BUNDLE_URL_KEY"
        private const val BUNDLE_SHOW_RIGHT_BUTTON = "BUNDLE_SHOW_RIGHT_BUTTON"
        /**
         * Every value is sent as an extra. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
         * start this screen.
         */
        fun openActivity(context: Context, title: String, url: String, tenantId:Int = 0,showRightButton: Boolean = true) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(BUNDLE_TITLE_KEY, title)
            intent.putExtra(BUNDLE_URL_KEY, url)
            intent.putExtra(BUNDLE_TENANT_ID_KEY, tenantId)
            intent.putExtra(BUNDLE_SHOW_RIGHT_BUTTON, showRightButton)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
