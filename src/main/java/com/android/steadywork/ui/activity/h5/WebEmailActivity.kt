/*
 * Hosts the e-mail H5 page in a WebView built at runtime. openActivity passes the tenant id, page
 * path and download-floater flag as extras, and initView reads them back, writes cookies for the
 * H5 domain and loads the page. The page calls back through the JavaScript object "android" to
 * step back or set the title. Links to other hosts open in the browser, and onDestroy detaches the
 * interface and destroys the WebView.
 */
package com.android.steadywork.ui.activity.h5

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import com.android.steadywork.databinding.ActivityWebEmailBinding
import com.android.steadywork.viewmodel.request.RequestFileUploadViewModel
import com.android.steadywork.viewmodel.state.WebEmailViewModel
import app.util.UrlDomainUtil

/**
 * The server's e-mail H5 page (an e-mail shared into a chat) in its own activity.
 */
class WebEmailActivity : BaseActivity<WebEmailViewModel, ActivityWebEmailBinding>() {

    companion object {
        fun openActivity(context: Context, myTenantId: Int, path: String, showDownloadManager: Boolean = true) {
            val intent = Intent(context, WebEmailActivity::class.java)
            intent.putExtra("myTenantId", myTenantId)
            intent.putExtra("path", path)
            intent.putExtra("showDownloadManager", showDownloadManager)
            // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
            // so the flag is added only in that case.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Chunked uploads of the page's attachments, by file path.
     */
    val mBigFileUploadTaskQueue = HashMap<String, BigFileUploadBean>()

    val uploadImageViewModel: RequestFileUploadViewModel by viewModels()

    /**
     * Null until initView builds the WebView; the JavaScript callbacks reach it only through safe
     * calls.
     */
    var mWebView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.tenantId = intent.getIntExtra("myTenantId", mViewModel.tenantId)
        val path = intent.getStringExtra("path") ?: ""
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        mDatabind.title.text = getString(R.string.email)
        mDatabind.clDownloadFloating.visibility =
            if (intent.getBooleanExtra("showDownloadManager", true)) View.VISIBLE else View.GONE
        mDatabind.leftIcon.setOnClickListener { goBack() }
        mDatabind.imgClose.setOnClickListener { finish() }

        val webView = WebView(this)
        // Inserted at index 0, so it is drawn beneath the container's other children.
        mDatabind.webViewContainer.addView(webView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mWebView = webView
        val baseUrl = UrlConfig.emailH5Url
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // 离开H5域名的页面交给浏览器打开，不在带有 "android" 的WebView中加载
                if (request.url.host != Uri.parse(baseUrl).host) {
                    openBrowser(request.url.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mDatabind.loadingView.visibility = View.GONE
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Exposes this activity to the page's scripts as window.android; only the methods marked
        // @JavascriptInterface (goBack, setTitle) are callable from the page.
        webView.addJavascriptInterface(this, "android")
        val cookieManager = CookieManager.getInstance()
        val cookieUrl = UrlDomainUtil.getDomain(baseUrl)
        // The cookies go on the domain of the e-mail base URL: device id, server language, login
        // token and an in-app flag. flush persists them, and all of them are written before
        // loadUrl, so the first request carries them.
        cookieManager.setCookie(cookieUrl, "DeviceId=${App.myDeviceId}")
        cookieManager.setCookie(cookieUrl, "languageCode=${CacheUtil.getServerLanguage(this)}")
        cookieManager.setCookie(cookieUrl, "steady_work_token=${CacheUtil.token}")
        cookieManager.setCookie(cookieUrl, "isFromApp=1")
        cookieManager.flush()
        val tenantId = mViewModel.tenantId
        // Example: path "detail?id=5" with tenant 3 loads baseUrl +
        // "detail?id=5&needGoBackApp=1&chatTenantId=3". A path without "?" gets
        // "?needGoBackApp=1", and a tenant id of 0 or less adds no chatTenantId.
        webView.loadUrl(
            "$baseUrl$path${if (path.contains("?")) "&" else "?"}needGoBackApp=1" +
                    if (tenantId > 0) "&chatTenantId=$tenantId" else ""
        )
    }

    @JavascriptInterface
    fun goBack() {
        // JavaScript interface calls arrive on a WebView background thread, so the WebView is
        // touched only inside runOnUiThread. The title bar's back icon shares this path: it steps
        // back through the page history and finishes the activity when there is none.
        runOnUiThread {
            if (mWebView?.canGoBack() == true) mWebView?.goBack() else finish()
        }
    }

    @JavascriptInterface
    fun setTitle(title: String) {
        // Shows the page's title in the toolbar, on the UI thread for the same reason as goBack.
        runOnUiThread { mDatabind.title.text = title }
    }

    override fun onDestroy() {
        // The "android" object is removed and the WebView built in initView is destroyed before
        // super.onDestroy.
        mWebView?.removeJavascriptInterface("android")
        mWebView?.destroy()
        super.onDestroy()
    }
}
