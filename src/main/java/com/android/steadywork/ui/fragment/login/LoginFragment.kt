/*
 * Login screen with three ways in: phone login, QR code login, and login authorised by the app
 * whose package is AppConfig.APPLICATION_ID_STEADY. Every way in is gated by the agreement flag in
 * mViewModel. When a login from that app is pending, onResume reads App.uri into an octet-stream
 * body and calls loginByOauth. The OAuth observer caches the token and requests the enterprise
 * list, and the enterprise observer sorts and caches the list, then opens ChooseCompanyFragment.
 * The agreement text with its two links is built from spans in initAgreementView and again in
 * showNoAgreeDialog, whose confirm button turns the agreement on and repeats the blocked action.
 */
package com.android.steadywork.ui.fragment.login

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.PackageUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentLoginBinding
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel

import java.io.ByteArrayOutputStream
import java.io.InputStream

import app.util.Logger

import me.hgj.jetpackmvvm.ext.parseState

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils

/**
 * 登录fragment
 */
class LoginFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginBinding>() {
    /**
     * Scoped to this fragment through viewModels(). It owns the cancel-QR, OAuth and enterprise
     * requests observed in createObserver, and initView passes it to addLoadingObserve.
     */
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    /**
     * Kept in a field because observeForever needs the same instance handed back to removeObserver
     * in onDestroy.
     */
    private var enterMainObserver: Observer<Boolean>? = null

    override fun createObserver() {
        super.createObserver()

        // Observed with the fragment as owner, not viewLifecycleOwner. Each cancel event forwards
        // its clientId, qrCodeContent and userId to the cancel request.
        eventViewModel.cancelQrcode.observe(this) {
            requestLoginRegisterViewModel.getCancelQRLogin(it.clientId, it.qrCodeContent, it.userId)
        }
        // Only the error branch does anything, showing the message. Success produces no visible
        // result.
        requestLoginRegisterViewModel.loginByQrCancelCodeResult.observe(viewLifecycleOwner) {
            parseState(it, {

            }, {
                showToast(it)

            }, null, {
            })
        }

        // Finishes this screen once enterMainSuccess turns true. A false value is ignored.
        enterMainObserver = Observer {
            if (it) {
                finish()
            }
        }
        enterMainObserver?.let {
            // A forever observer keeps receiving while the fragment is stopped, so it stays
            // registered until onDestroy removes it.
            eventViewModel.enterMainSuccess.observeForever(it)
        }

        // On success the token is cached before getEnterprise is called. An empty token only
        // dismisses the loading dialog and shows no message.
        requestLoginRegisterViewModel.loginByOauthResult.observe(viewLifecycleOwner) {
            parseState(it, {
                //缓存token
                if (it.token.isNotEmpty()) {
                    CacheUtil.setToken(it.token)
                    requestLoginRegisterViewModel.getEnterprise()
                } else {
                    dismissLoading()
                }
            }, {
                dismissLoading()
                showToast(it)
            }, {
            }, {
            })
        }
        // The error branch dismisses loading and shows the message, the same as the OAuth error
        // branch.
        requestLoginRegisterViewModel.getEnterpriseResult.observe(viewLifecycleOwner) {
            parseState(it, {
                if (it.isNotEmpty()) {
                    //多个组织时按 realSort 降序排序
                    if (it.size > 1) {
                        // Sorts the received list in place, so the appViewModel value, the cache
                        // and the bundle all get the same order. For example, realSort() values 1,
                        // 3, 2 end up in the order 3, 2, 1.
                        it.sortByDescending { info -> info.realSort() }
                    }
                    //公司列表缓存
                    appViewModel.enterpriseList.value = it
                    CacheUtil.setEnterpriseList(it)
                    val bundle = Bundle().apply {
                        // putParcelableArrayList needs an ArrayList, so the list is copied into
                        // one under the key "data".
                        putParcelableArrayList("data", ArrayList(it))
                    }
                    startContainerActivity(
                        ChooseCompanyFragment::class.java.canonicalName,
                        bundle
                    )
                } else {
                    //未绑定组织
                    CacheUtil.setToken("")
                    // An empty list means no organisation is bound: the cached token is cleared
                    // first, and then an alert is shown with an empty confirm action.
                    showCommonAlertDialog(
                        getString(R.string.alert),
                        getString(R.string.no_bind_org),
                    ) {
                    }
                }
            }, {
                dismissLoading()
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            StatusBarUtil.setLightMode(it)
        }
        // Connects the request view model's loading state to the base class's loading handling.
        addLoadingObserve(requestLoginRegisterViewModel)
        // Clears any pending scheme-open event by setting it to null.
        eventViewModel.openPageBySchemeEvent.value = null
        // DataBinding 设定实体类
        mDatabind.viewModel = mViewModel
        // The layout's click bindings call into ProxyClick. toSteadyLogin also reaches
        // toPhoneLogin through mDatabind.click.
        mDatabind.click = ProxyClick()
        // Checked once when the view is created. toSteadyLogin checks again at click time.
        mViewModel.isSteadyInstalled.set(PackageUtil.isInstalledSteady(requireContext()))
        initAgreementView()
        context
    }

    /**
     * Joins four strings and puts links on the second and fourth. For example, with lengths 5, 6,
     * 3 and 4, the terms link covers [5, 11) and the privacy link covers [14, 18). Each link gets
     * a ClickableSpan and a theme-colour span.
     */
    private fun initAgreementView() {
        val firstText = getString(R.string.login_text01)
        val startUserAgreement = firstText.length
        val userAgreement = getString(R.string.login_text02)
        val secondText = firstText + userAgreement
        val endUserAgreement = secondText.length

        val privacyPolicyText = getString(R.string.login_text03)
        val thirdText = secondText + privacyPolicyText

        val startPrivacyPolicy = thirdText.length
        val privacyAgreement = getString(R.string.login_text04)
        val fourText = thirdText + privacyAgreement

        val endPrivacyPolicy = fourText.length

        val spannableString = SpannableString(fourText)
        // Opens the terms page in WebActivity. The context?.let makes a tap after the fragment is
        // detached do nothing.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        WebActivity.openActivity(
                            it,
                            getString(R.string.terms_of_service),
                            AppConfig.termsofserviceUrl,
                            0,
                            false
                        )
                    }
                }

                // Takes the text colour from linkColor, removes the underline and sets a
                // bg_color_FFFFFF background behind the link text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置文本颜色
                    // 去除下划线
                    ds.isUnderlineText = false
                    ds.bgColor = resources.getColor(R.color.bg_color_FFFFFF)
                }
            },
            startUserAgreement,
            endUserAgreement,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Adds the theme colour over the same range as the terms link.
        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.theme_color)),  // 前景色
            startUserAgreement,
            endUserAgreement,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        ) // Span的模式

        // Same as the terms link, but opens AppConfig.privacypolicyUrl under the privacy_policy
        // title.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        WebActivity.openActivity(
                            it,
                            getString(R.string.privacy_policy),
                            AppConfig.privacypolicyUrl,
                            0,
                            false
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置文本颜色
                    // 去除下划线
                    ds.isUnderlineText = false
                    ds.bgColor = resources.getColor(R.color.bg_color_FFFFFF)
                }
            },
            startPrivacyPolicy,
            endPrivacyPolicy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Adds the theme colour over the privacy link range.
        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.theme_color)),  // 前景色
            startPrivacyPolicy,
            endPrivacyPolicy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        ) // Span的模式
// 设置SpannableString到TextView
        mDatabind.tvAgree.setMovementMethod(LinkMovementMethod.getInstance()); // 使链接可点击
        // The movement method set just above is what sends taps to the ClickableSpans. Without it
        // the links are drawn but do not respond.
        mDatabind.tvAgree.setText(spannableString);
    }

    /**
     * Finishes the screen, then exits the whole app after 500 ms. Returning true marks the back
     * press as handled.
     */
    override fun isBackPressed(): Boolean {
        finish()
        Handler(Looper.getMainLooper()).postDelayed({
            // 延时退出应用
            AppUtils.exitApp()
        }, 500)
        return true
    }

    /**
     * Removes the forever observer. Without this it would still hold this fragment after
     * destruction and call finish on it.
     */
    override fun onDestroy() {
        super.onDestroy()
        enterMainObserver?.let {
            eventViewModel.enterMainSuccess.removeObserver(it)
        }
    }

    // 判断是否从 Steady 跳转过来
    override fun onResume() {
        super.onResume()
        // App.isEmpowerLogin, App.uri and App.loginByOauthReq are process-wide statics read here
        // on every resume.
        if (App.isEmpowerLogin) {
            context?.let {
                // A non-null uri is read in full into a request body. uriToRequestBody returns
                // null if the resolver gives no stream.
                val reqBody = if (App.uri != null) {
                    it.uriToRequestBody(App.uri!!)
                } else {
                    null
                }
                // Both branches apply the same phone check. An empty phoneNo shows the alert,
                // while a null phoneNo makes the == true test false, so the login goes ahead.
                if (reqBody != null && App.loginByOauthReq != null) {
                    if (App.loginByOauthReq?.phoneNo?.isEmpty() == true) {
                        //未绑定手机号，提示
                        showCommonAlertDialog(
                            getString(R.string.alert),
                            getString(R.string.steady_no_bind_phone)
                        ) {}
                    } else {
                        requestLoginRegisterViewModel.loginByOauth(reqBody, App.loginByOauthReq!!)
                    }
                } else {
                    // With no uri, or a stream that could not be opened, the login still goes
                    // ahead with a null body as long as a request object exists.
                    if (App.loginByOauthReq != null) {
                        if (App.loginByOauthReq?.phoneNo?.isEmpty() == true) {
                            //未绑定手机号，提示
                            showCommonAlertDialog(
                                getString(R.string.alert),
                                getString(R.string.steady_no_bind_phone)
                            ) {}
                        } else {
                            requestLoginRegisterViewModel.loginByOauth(null, App.loginByOauthReq!!)
                        }
                    }
                }
            }
            // Cleared after handling so the next resume does not repeat the login. This runs even
            // when context was null, but isEmpowerLogin itself is not reset here.
            App.uri = null
            App.loginByOauthReq = null
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, writing only the bytesRead
     * bytes of each chunk.
     */
    private fun InputStream.readBytes(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Returns null when openInputStream returns null. Otherwise the whole content becomes an
     * application/octet-stream body, and use closes the stream. Exceptions from openInputStream
     * propagate to onResume.
     */
    private fun Context.uriToRequestBody(uri: Uri): RequestBody? {
        var requestBody: RequestBody? = null
        contentResolver.openInputStream(uri)?.use { inputStream ->
            // 读取文件内容
            val byteArray = inputStream.readBytes()
            // 创建 RequestBody
            requestBody = RequestBody.create(
                "application/octet-stream".toMediaTypeOrNull(),
                byteArray
            )
        }
        return requestBody
    }

    /**
     * Each action first checks the agreement flag. If the flag is off, it opens showNoAgreeDialog
     * with a tag naming the action: 1 for phone, 2 for the companion app, 3 for QR code.
     */
    inner class ProxyClick {
        /**
         * 跳转手机号登录界面
         */
        fun toPhoneLogin() {
            if (mViewModel.agreement.get() == false) {
                showNoAgreeDialog(1)
                return
            }
            startContainerActivity(LoginPhoneFragment::class.java)
        }

        fun toQrcodeLogin() {
            if (mViewModel.agreement.get() == false) {
                showNoAgreeDialog(3)
                return
            }
            startContainerActivity(LoginQrCodeFragment::class.java)
        }

        /**
         * 跳转 steady 重新登录
         */
        fun toSteadyLogin() {
            // If the app was not installed when the view was created, the button falls back to
            // phone login, which does its own agreement check.
            if (mViewModel.isSteadyInstalled.get()) {
                if (mViewModel.agreement.get() == false) {
                    showNoAgreeDialog(2)
                    return
                }
                activity?.let { activity ->
                    if (!PackageUtil.isInstalledSteady(activity)) {
                        ToastUtil.showToast(activity.getString(R.string.not_install_steady))
                        return
                    }

                    try {
                        // 使用目标应用的包名
                        val packageName = AppConfig.APPLICATION_ID_STEADY
                        // getLaunchIntentForPackage can return null, and then nothing is started.
                        // The component is replaced with an explicit entry activity in the target
                        // package. The extras set the empowered-login flag and pass a class name
                        // and an application ID.
                        val launchIntent =
                            activity.packageManager.getLaunchIntentForPackage(packageName)
                                ?.apply {
                                    // 指定目标包和入口 Activity（需知 Activity 名称）
                                    setComponent(
                                        ComponentName(
                                            packageName,
                                            "com.android.steady.ui.activity.SplashActivity"
                                        )
                                    )
                                    putExtra("isEmpowerLogin", true)
                                    putExtra(
                                        "className",
                                        "com.android.steadywork.ui.activity.SplashActivity"
                                    )
                                    putExtra("applicationID", "com.diffusion.steadywork")
                                }
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // Only ActivityNotFoundException is caught. It is logged and the user sees
                        // a failure toast.
                        Logger.error(TAG, "ActivityNotFoundException")
                        activity.showToast(activity.getString(R.string.steady_login_failed))
                    }
                }
            } else {
                mDatabind.click?.toPhoneLogin()
            }
        }

        /**
         * 同意或者取消同意
         */
        fun check() {
            // Flips the agreement flag. The layout is bound to mViewModel, so the checkbox state
            // follows the flag.
            mViewModel.agreement.set(!mViewModel.agreement.get())
        }
    }

    /**
     * Same layout as the agreement line, but the user agreement link starts with a space (the
     * dialog's first text ends without one), and that space lies inside its span; login_text03
     * brings its own spaces. With login_dialog_text01 = 4 and text02 = 5 characters, the user
     * agreement span is [4, 10).
     */
    fun showNoAgreeDialog(tag: Int) {
        val firstText = getString(R.string.login_dialog_text01)
        val startUserAgreement = firstText.length
        val userAgreement = " " + getString(R.string.login_text02)
        val secondText = firstText + userAgreement
        val endUserAgreement = secondText.length

        val privacyPolicyText = getString(R.string.login_text03)
        val thirdText = secondText + privacyPolicyText

        val startPrivacyPolicy = thirdText.length
        val privacyAgreement = getString(R.string.login_text04)
        val fourText = thirdText + privacyAgreement

        val endPrivacyPolicy = fourText.length

        val spannableString = SpannableString(fourText)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        WebActivity.openActivity(
                            it,
                            getString(R.string.terms_of_service),
                            AppConfig.termsofserviceUrl,
                            0,
                            false
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置文本颜色
                    // 去除下划线
                    ds.isUnderlineText = false
                    ds.bgColor = resources.getColor(R.color.bg_color_FFFFFF)
                }
            },
            startUserAgreement,
            endUserAgreement,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.theme_color)),  // 前景色
            startUserAgreement,
            endUserAgreement,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        ) // Span的模式

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        WebActivity.openActivity(
                            it,
                            getString(R.string.privacy_policy),
                            AppConfig.privacypolicyUrl,
                            0,
                            false
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor //设置文本颜色
                    // 去除下划线
                    ds.isUnderlineText = false
                    ds.bgColor = resources.getColor(R.color.bg_color_FFFFFF)
                }
            },
            startPrivacyPolicy,
            endPrivacyPolicy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.theme_color)),  // 前景色
            startPrivacyPolicy,
            endPrivacyPolicy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        ) // Span的模式

        // Confirm turns the agreement on before repeating the action, so the action's own check
        // passes and the dialog does not open again. Any tag other than 1 to 3 only sets the flag.
        // Cancel does nothing.
        showCommonAlertDialog(
            getString(R.string.warm_reminder),
            spannableString,
            getString(R.string.agree2),
            confirmListener = {
                mViewModel.agreement.set(true)
                when (tag) {
                    1 -> {
                        // A fresh ProxyClick works here because it is an inner class that reads
                        // the same fragment state as mDatabind.click.
                        ProxyClick().toPhoneLogin()
                    }

                    2 -> {
                        ProxyClick().toSteadyLogin()
                    }

                    3 -> {
                        ProxyClick().toQrcodeLogin()
                    }
                }
            },
            cancelListener = {},
            colorResId = R.color.theme_color
        )
    }
}
