/*
 * Extension functions that let activities and fragments log in to and out of the IM service, open
 * screens, show dialogs and turn AppException codes into toasts. Most Fragment variants forward to
 * the host FragmentActivity through activity?, so they do nothing once the fragment is detached.
 * Login reads user info from appViewModel, sets up push ids, calls TUIUtils.login, and on success
 * opens an upgrade screen or MainActivity. Logout calls TUIUtils.logout on a background thread,
 * then clears tokens, tenant state, view models and per-user databases before returning to the
 * login screen. Toast helpers look up string resources named "E<code>" and keep a fixed list of
 * codes silent.
 */
package com.android.steadywork.app.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.db.BaseDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SettingUtil
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.TUIUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.login.LoginFragment
import com.android.steadywork.ui.fragment.upgrade.IMUpgradeFragment
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.db.WCDBEncryptHelper
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMCallback
import com.dalralia.util.MeetingCacheUtil

import app.util.Logger

import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.Error

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.Serializable

//--------------------------- 关于IM登录ToMain相关的扩展函数 START -------------------------------------------------------
//清除登录信息，跳转到登录页面
fun FragmentActivity.jumpLogin(){
    // The token is cleared in both appViewModel and CacheUtil before the login container starts.
    // The current activity then finishes, so it does not stay under the login page.
    appViewModel.token.value = null
    CacheUtil.token = null
    startContainerActivity(LoginFragment::class.java.canonicalName)
    appViewModel.loginStatus.value = false
    finish()
}

//清除登录信息，跳转到登录页面
fun Fragment.jumpLogin(){
    // A detached fragment has a null activity, so nothing happens.
    activity?.jumpLogin()
}

//外部登录成功后，跳转到MainActivity
fun FragmentActivity.loginIMToMain(jumpToLogin:Boolean = false,isSwitchAccount:Boolean = false,listener: ((Boolean) -> Unit)? = null){
    // If getMyUserInfo returns null, IM login is skipped. The listener gets false, the loading
    // indicator is dismissed, and the login screen opens only when jumpToLogin is true.
    val userInfo = appViewModel.getMyUserInfo()
    userInfo?.let {
        // pushType 1 reads the push id and also registers steadyWorkId as the external user id.
        // Type 3 only reads the push id. Any other type leaves App.pushId as it is, and that value
        // is still passed to TUIUtils.login.
        if (App.pushType == 1) {
            App.pushId = PushUtil.getPushId(App.instance)
            PushUtil.setExternalUserId(userInfo.steadyWorkId)
        } else if (App.pushType == 3) {
            App.pushId = PushUtil.getPushId(App.instance)
        }
        // An empty cached country code falls back to "SG".
        TUIUtils.login(userInfo.steadyWorkId,CacheUtil.getConfigCountryCode().ifEmpty { "SG" },AppConfig.IM_APP_ID,AppConfig.IM_SECRET_KEY,App.pushId,App.pushType,object :V2TIMCallback{
            override fun onSuccess() {
                // The listener runs first, before the loading indicator is dismissed and before
                // any navigation.
                listener?.invoke(true)
                dismissLoadingExt()
                // MainActivity is detected by a substring match on localClassName. When it
                // matches, no screen is opened; the only extra step is the switch-company event
                // when isSwitchAccount is set.
                if(localClassName.contains("MainActivity")) {
                    if (isSwitchAccount){
                        eventViewModel.switchCompanySuccess.postValue(true)
                    }
                }else{
                    try {
                        // A non-empty list from checkIMUpgrade sends the user to IMUpgradeFragment
                        // instead of MainActivity. The list's path strings are passed under the
                        // bundle key "data".
                        val pathList =
                            WCDBEncryptHelper.checkIMUpgrade(this@loginIMToMain, userInfo.steadyWorkId)
                        if (pathList != null && pathList.isNotEmpty()) {
                            appViewModel.loginStatus.value = true
                            eventViewModel.enterMainSuccess.postValue(true)
                            val bundle = Bundle()
                            val upgradeList = ArrayList<String>()
                            pathList.forEach {
                                upgradeList.add(it.path)
                            }
                            bundle.putStringArrayList("data", upgradeList)
                            this@loginIMToMain.startContainerActivity(
                                IMUpgradeFragment::class.java.canonicalName,
                                bundle
                            )
                            if (!localClassName.contains("MainActivity")) {
                                this@loginIMToMain.finish()
                            }
                            // The early return skips the shared
                            // loginStatus/enterMainSuccess/finish steps below, because this branch
                            // has already done them.
                            return
                        }
                    } catch (e: Exception) {
                        // If the upgrade check throws, the error is only logged and the flow
                        // continues to MainActivity.
                        Logger.error("loginIMToMain", e.message)
                    }
                    val intent = Intent(this@loginIMToMain, MainActivity::class.java)
                    this@loginIMToMain.startActivity(intent)
                    // The enter animation is 0 and the exit uses alpha_out, so the login screen
                    // fades out behind MainActivity.
                    this@loginIMToMain.overridePendingTransition(0, R.anim.alpha_out)
                }
                // This runs for both the MainActivity case and the normal case. The finish below
                // closes only a non-main activity, such as the login host.
                appViewModel.loginStatus.value = true
                eventViewModel.enterMainSuccess.postValue(true)
                if (!localClassName.contains("MainActivity")) {
                    this@loginIMToMain.finish()
                }
            }
            override fun onError(errorCode: Int, errorMessage: String?) {
                // A failure toast is shown only when a listener was supplied. Without one, the
                // failure shows only as the dismissed loading indicator.
                dismissLoadingExt()
                listener?.let {
                    showToast(getString(com.android.steadywork.R.string.failed_login_tip))
                    it.invoke(false)
                }
            }
        })
    }?:let{
        listener?.invoke(false)
        dismissLoadingExt()
        if (jumpToLogin){
            this.jumpLogin()
        }
    }
}

//外部登录成功后，跳转到MainActivity
fun Fragment.loginIMToMain(jumpToLogin:Boolean = false,isSwitchAccount:Boolean = false,listener: ((Boolean) -> Unit)? = null){
    activity?.let {
        it.loginIMToMain(jumpToLogin,isSwitchAccount, listener)
    }
}

//主动登出IM账号
fun FragmentActivity.logout(closeAccount: Boolean = false,isSwitchCompany:Boolean = false,listener: ((Boolean) -> Unit)? = null){
    // An ongoing call is ended through GroupVoiceCallManger before the logout starts.
    if (CallManager.checkIsCalling(false)){
        GroupVoiceCallManger.instance.handlerExceptionLogout()
    }
    // These cleanups run at once on the calling thread: the meeting token is blanked, pending
    // messages are cancelled and file downloads are stopped.
    MeetingCacheUtil.setToken("")
    MessageCenter.getInstance().cancelAllMessage()
    HttpClientUtils.stopFileDownloadTask()
    // TUIUtils.logout is started on a new thread named "Logout-Thread", so the caller does not
    // wait for it.
    val thread = Thread {
        TUIUtils.logout(object :
            V2TIMCallback {
            override fun onSuccess() {
                // Per-user cleanup runs straight away in the success callback, before the delayed
                // block. closeAccount passes through so account closing also deletes the user's
                // databases.
                logoutCLearInfo(closeAccount)
                App.emojiTabSelect = 0
                val handler = Handler(Looper.getMainLooper())
                // After 100 ms on the main looper, the view models, the current enterprise and the
                // tenant id are reset. When isSwitchCompany is true, the token is kept and the
                // login screen is skipped, so the caller can log in again under another company.
                // The listener gets true last.
                handler.postDelayed({
                    appViewModel.clear()
                    eventViewModel.clear()
                    CacheUtil.currentEnterprise = null
                    appViewModel.currentTenantId.value = 0
                    if(!isSwitchCompany){
                        CacheUtil.token = null
                        appViewModel.token.value = null
                        jumpLogin()
                    }
                    listener?.invoke(true)
                }, 100)
            }

            // On failure, logoutCLearInfo is not called and isSwitchCompany is ignored. The token
            // and tenant are cleared, the login screen opens, and the listener gets false.
            override fun onError(errorCode: Int, errorMessage: String?) {
                CacheUtil.token = null
                appViewModel.token.value = null
                CacheUtil.currentEnterprise = null
                appViewModel.currentTenantId.value = 0
                jumpLogin()
                listener?.invoke(false)
            }
        })
    }
    thread.name = "Logout-Thread"
    thread.start()
}

//主动登出IM账号
fun Fragment.logout(closeAccount: Boolean = false,isSwitchCompany:Boolean = false,listener: ((Boolean) -> Unit)? = null){
    // The call is forwarded only while the host activity exists and is not destroyed.
    if (activity != null && activity!!.isDestroyed.not()){
        activity?.let {
            it.logout(closeAccount, isSwitchCompany, listener)
        }
    }
}

fun FragmentActivity.openBrowser(url: String){
    try {
        // An empty url or a finishing activity makes this a no-op. Any exception from
        // startActivity, such as no app being able to handle the url, is logged and swallowed.
        if (!isFinishing && url.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            this.startActivity(intent)
        }
    } catch (e: Exception) {
        Logger.error("openBrowser", e.message)
    }
}

fun Fragment.openBrowser(url: String){
    activity?.let {
        it.openBrowser(url)
    }
}

/**
 * On API 33 and above, the typed getSerializable is used. Older versions use the untyped getter
 * with a safe cast, so a value of the wrong type comes back as null instead of throwing.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

/**
 * This is the Intent-extra version of the same API-level split.
 */
inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

/**
 * The dialog is cancelable and bound to this activity's lifecycle. The negative button is added
 * only when negativeButtonText is non-empty; an empty string means a single-button dialog.
 */
fun FragmentActivity.showMessage(message:String,
                                 title:String = getString(R.string.warm_reminder),
                                 positiveButtonText:String = getString(R.string.ok),
                                 positiveAction:()->Unit = {  },
                                    negativeButtonText:String = "",
                                    negativeAction:()->Unit = {  }
){
    MaterialDialog(this).cancelable(true).lifecycleOwner(this).apply {
        title(text = title)
        message(text = message)
        positiveButton(text = positiveButtonText){
            positiveAction.invoke()
        }
        if (negativeButtonText.isNotEmpty()){
            negativeButton(text = negativeButtonText){
                negativeAction.invoke()
            }
        }
        // Both action buttons are tinted with the color from SettingUtil.getColor, including the
        // negative one when it was never added.
        getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(this@showMessage))
        getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(this@showMessage))
    }.show()
}

/**
 * The title defaults to an empty string here. The dialog binds to viewLifecycleOwner, which the
 * fragment only provides while its view exists, so call this between view creation and view
 * destruction.
 */
fun Fragment.showMessage(message:String,
                         title:String = "",
                         positiveButtonText:String = getString(R.string.ok),
                         positiveAction:()->Unit = {  },
                         negativeButtonText:String = "",
                         negativeAction:()->Unit = {  }){
    activity?.let {
        MaterialDialog(it).cancelable(true).lifecycleOwner(viewLifecycleOwner).apply {
            title(text = title)
            message(text = message)
            positiveButton(text = positiveButtonText){
                positiveAction.invoke()
            }
            if (negativeButtonText.isNotEmpty()){
                negativeButton(text = negativeButtonText){
                    negativeAction.invoke()
                }
            }
            getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(it))
            getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(it))
        }.show()
    }
}

/**
 * 显示提示信息
 */
fun Fragment.showToast(message: String) {
    // This forwards to FragmentActivity.showToast(String), which passes the message to ToastUtil.
    activity?.let {
        it.showToast(message)
    }
}

/**
 * Unlike the activity version, isNoDisturb has no default here and must be passed.
 */
fun Fragment.startChannelActivity(
    chatId: String?,
    groupType: Int,
    createId: Int,
    chatName: String?,
    leadId: String?,
    memberStatus: Int,
    isNoDisturb:Boolean
) {
    activity?.let {
        it.startChannelActivity(
            chatId,
            groupType,
            createId,
            chatName,
            leadId,
            memberStatus,
            isNoDisturb
        )
    }
}


fun FragmentActivity.startChannelActivity(
    chatId: String?,
    groupType: Int,
    createId: Int,
    chatName: String?,
    leadId: String?,
    memberStatus: Int,
    isNoDisturb:Boolean = false
) {
    // A null or empty chatId opens nothing. createId is stored under the key "myTenantId".
    if (TextUtils.isEmpty(chatId)) {
        return
    }
    val bundle = Bundle()
    bundle.putString("groupId", chatId)
    bundle.putString("chatName", chatName)
    bundle.putInt("groupType", groupType)
    bundle.putInt("myTenantId", createId)
    bundle.putBoolean("isNoDisturb",isNoDisturb)
    bundle.putInt("memberStatus", memberStatus)
    bundle.putString("leadId", leadId)
    // On the UI thread, finishActivity is first set to MergeGroupChatFragment's simple name, and
    // then a new container is opened with the chat bundle.
    runOnUiThread {
        eventViewModel.finishActivity.setValue(MergeGroupChatFragment::class.java.simpleName)
        startContainerActivity(
            MergeGroupChatFragment::class.java.canonicalName,
            bundle
        )
    }
}

//跳转到GroupChatActivity
fun FragmentActivity.startChatActivity(clName: String?,bundle: Bundle?) {
    // The extras match startContainerActivity: "fragment" holds the class name and "bundle" is
    // added only when non-null. The target here is GroupChatActivity.
    val intent = Intent(this, GroupChatActivity::class.java)
    intent.putExtra("fragment", clName)
    bundle?.let {
        intent.putExtra("bundle", it)
    }
    this.startActivity(intent)
}

//跳转到GroupChatActivity
fun FragmentActivity.startChatActivity(clName: String?,bundle: Bundle?,flags: Int) {
    val intent = Intent(this, GroupChatActivity::class.java)
    // Caller flags are added before the extras. The chat routing below passes CLEAR_TOP |
    // SINGLE_TOP so an existing GroupChatActivity can be reused.
    intent.addFlags(flags)
    intent.putExtra("fragment", clName)
    bundle?.let {
        intent.putExtra("bundle", it)
    }
    this.startActivity(intent)
}

fun FragmentActivity.startChatActivity(clName: String?) {
    this.startChatActivity(clName,null)
}

/**
 * 跳转到群聊页面
 */
fun Fragment.startChatActivity(
    chatId: String?,
    groupType: Int,
    createId: Int,
    chatName: String?,
    isNoDisturb:Boolean = false,
    appBottomButtonStyle: Int = 0,
    navController: NavController? = null,
    navId: Int = -1,
    padShowLeftIcon:Boolean = false,
    showNavMore: Boolean = true
) {
    // This forwards every argument unchanged, including navController and navId for the pad
    // layout.
    activity?.let {
        it.startChatActivity(chatId,groupType,createId,chatName,isNoDisturb,appBottomButtonStyle,navController,navId,padShowLeftIcon,showNavMore)
    }
}

/**
 * 跳转到群聊页面
 */
fun FragmentActivity.startChatActivity(
    chatId: String?,
    groupType: Int,
    createId: Int,
    chatName: String?,
    isNoDisturb:Boolean = false,
    appBottomButtonStyle: Int = 0,
    navController: NavController? = null,
    navId: Int = -1,
    padShowLeftIcon:Boolean = false,
    showNavMore: Boolean = true
) {
    // A null or empty chatId opens nothing.
    if (TextUtils.isEmpty(chatId)) {
        return
    }
    val bundle = Bundle()
    bundle.putString("groupId", chatId)
    bundle.putString("chatName", chatName)
    bundle.putInt("groupType", groupType)
    bundle.putInt("myTenantId", createId)
    bundle.putBoolean("isNoDisturb",isNoDisturb)
    bundle.putBoolean("showNavMore",showNavMore)
    bundle.putInt("appBottomButtonStyle",appBottomButtonStyle)
    // For groupType 0, leadId is read from the contact found by chatId and createId. If no contact
    // is found, the key is left out.
    if (groupType == 0 && chatId != null){
        val userBean = appViewModel.getContactUserInfo(chatId, createId)
        userBean?.let {
            bundle.putString("leadId", it.imUserId)
        }
    }
    runOnUiThread {
        eventViewModel.finishActivity.setValue(MergeGroupChatFragment::class.java.simpleName)
        // Pad check: App.instance.isPadDevice() comes from the Context extension defined below
        // (smallestScreenWidthDp >= 600).
        if (App.instance.isPadDevice()){
            // When padShowLeftIcon is true, the chat is posted to selectFragment with
            // padShowLeftIcon set to false in the bundle. Otherwise a valid navId above 0 with a
            // navController navigates in place with padShowLeftIcon set to true. Example: a pad
            // with navController null and navId -1 falls back to GroupChatActivity.
            if (padShowLeftIcon) {
                bundle.putBoolean("padShowLeftIcon",false)
                eventViewModel.selectFragment.postValue(
                    FragmentBean(
                        R.navigation.nav_merge_group_chat,
                        bundle
                    )
                )
            }else{
                if (navController != null && navId > 0) {
                    bundle.putBoolean("padShowLeftIcon",true)
                    navController.navigateAction(navId, bundle)
                } else {
                    startChatActivity(
                        MergeGroupChatFragment::class.java.canonicalName,
                        bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
            }
        }else {
            // Non-pad devices always open GroupChatActivity with CLEAR_TOP | SINGLE_TOP.
            startChatActivity(
                MergeGroupChatFragment::class.java.canonicalName,
                bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
    }
}

//跳转到ContainerActivity
fun Fragment.startContainerActivity(clName: String?,bundle: Bundle?) {
    // This builds the Intent from the fragment's context and starts it through the fragment.
    val intent = Intent(context, ContainerActivity::class.java)
    intent.putExtra("fragment", clName)
    bundle?.let {
        intent.putExtra("bundle", it)
    }
    this.startActivity(intent)
}

//跳转到ContainerActivity
fun FragmentActivity.startContainerActivity(clName: String?,bundle: Bundle?) {
    val intent = Intent(this, ContainerActivity::class.java)
    intent.putExtra("fragment", clName)
    bundle?.let {
        intent.putExtra("bundle", it)
    }
    this.startActivity(intent)
}

fun Fragment.startContainerActivity(clName: String?) {
    this.startContainerActivity(clName,null)
}

fun FragmentActivity.startContainerActivity(clName: String?) {
    this.startContainerActivity(clName,null)
}

/**
 * This is the same as the two-argument version, but the caller's flags are added to the Intent
 * first.
 */
fun FragmentActivity.startContainerActivity(clName: String?,bundle: Bundle?,flags: Int) {
    val intent = Intent(this, ContainerActivity::class.java)
    intent.addFlags(flags)
    intent.putExtra("fragment", clName)
    bundle?.let {
        intent.putExtra("bundle", it)
    }
    this.startActivity(intent)
}
//--------------------------- Activity跳转相关的扩展函数 END-------------------------------------------------------

//--------------------------- Toast相关的扩展函数 START -------------------------------------------------------

fun FragmentActivity.showToast(message:String){
    // This passes the message straight to ToastUtil.
    ToastUtil.showToast(message)
}

/**
 * A detached fragment shows nothing.
 */
fun Fragment.showToast(e: AppException,isChannel:Boolean){
    activity?.let {
        it.showToast(e,isChannel)
    }
}

/** [Fragment.showToast] in function form */
@JvmName("showFragmentToast")
fun showToast(fragment: Fragment, e: AppException) = fragment.showToast(e)

/**
 * The channel wording is turned off here. The format args are forwarded to fill the "E<code>"
 * string.
 */
fun Fragment.showToast(e: AppException,vararg args: Any){
    activity?.let {
        it.showToast(e, false, *args)
    }
}

fun FragmentActivity.showToast(
    e: AppException,
    isChannel:Boolean = false,
    vararg formatArgs:Any
){
    // These codes show no toast, and the method returns at once, before the code 81 check below.
    val error = arrayOf(2, 3, 4, 10, 28, 138, 401, 148)
    if (error.contains(e.errCode)){
       return
    }
    when (e.errCode) {
        // UNKNOWN is matched on purpose and shows nothing.
        Error.UNKNOWN.key -> {
        }
        Error.NETWORK_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error)
        }
        Error.PARSE_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_parse)
        }
        Error.SSL_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_cert)
        }
        Error.TIMEOUT_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_timeout)
        }
        Error.SERVER_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_server)
        }
        else -> {
            // Any other code is looked up as a string resource named "E<code>", filled with the
            // format args. Example: errCode 79 with isChannel set shows E79_Channel. Any other
            // code with isChannel set has the group_chat text replaced by the subscription text.
            val errorStr = StrUtil.getStrByName(this,"E${e.errCode}",arrayOf(*formatArgs))
            if (errorStr.isNotEmpty()){
                if (isChannel){
                    if (e.errCode == 79){
                        ToastUtil.showToast(getString(R.string.E79_Channel))
                    }else {
                        val text = errorStr.replace(
                            getString(R.string.group_chat),
                            getString(R.string.subscription)
                        )
                        ToastUtil.showToast(text)
                    }
                }else {
                    ToastUtil.showToast(errorStr)
                }
            }else{
                // If no "E<code>" string is found, the generic E9999 text is shown only when
                // AppConfig.SHOW_UNKNOWN_ERROR is on.
                if(AppConfig.SHOW_UNKNOWN_ERROR){
                    ToastUtil.showToast(getString(R.string.E9999))
                }
            }
        }
    }
    // Code 81 also fires backToChatEvent and finishes this activity, after any toast above.
    if (e.errCode == 81){
        eventViewModel.backToChatEvent.value = true
        finish()
    }
}

fun FragmentActivity.showToast(
    e: AppException
){
    // This variant also silences 191 to 194. It has no channel wording, no format args and no code
    // 81 handling.
    val error = arrayOf(2, 3, 4, 10, 28, 138, 401, 148, 191, 192, 193, 194)
    if (error.contains(e.errCode)){
        return
    }
    when (e.errCode) {
        Error.UNKNOWN.key -> {
        }
        Error.NETWORK_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error)
        }
        Error.PARSE_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_parse)
        }
        Error.SSL_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_cert)
        }
        Error.TIMEOUT_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_timeout)
        }
        Error.SERVER_ERROR.key -> {
            ToastUtil.showToast(R.string.net_error_server)
        }
        else -> {
            val errorStr = StrUtil.getStrByName(this,"E${e.errCode}")
            if (errorStr.isNotEmpty()){
                ToastUtil.showToast(errorStr)
            }else{
                if(AppConfig.SHOW_UNKNOWN_ERROR){
                    ToastUtil.showToast(getString(R.string.E9999))
                }
            }
        }
    }

}

//--------------------------- Toast相关的扩展函数 END -------------------------------------------------------

// 扩展函数，用于在列表上安全地获取指定索引处的元素
fun <T> List<T?>?.getChild(index: Int): T? {
    // A null list, or an index of size or more, returns null. Example: size 3 and index 3 gives 3
    // + 1 > 3, so null. A null element stored at a valid index also returns null.
    if (this == null) {
        return null
    }
    if (index + 1 > this.size) {
        return null
    }
    return this[index]
}

/**
 * 获取进程号对应的进程名
 *
 * @param pid 进程号
 * @return 进程名
 */
fun getProcessName(pid:Int): String? {
    var processName: String? = null
    var reader: BufferedReader? = null
    try {
        // This reads the first line of /proc/<pid>/cmdline. Any failure, such as a pid that does
        // not exist, is printed and leaves the result null. The reader is closed in finally.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        processName = reader.readLine()
        if (!processName.isNullOrEmpty()) {
            processName = processName.trim()
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            if (reader != null) {
                reader.close()
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return processName
}

/**
 * 检查集合是否不为空
 *
 * @return 如果集合不为空，返回true；否则返回false
 */
fun List<*>?.isNotNull(): Boolean {
    // A null list counts as empty, so this is false for null and for an empty list.
    return !(this == null || this.isEmpty())
}

/**
 * 检查集合是否为空
 *
 * @return 如果集合为空，返回true；否则返回false
 */
fun List<*>?.isNull(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * 显示错误码对应的提示信息
 *
 * @param code 错误码
 */
fun Fragment.showErrorCodeToast(code:Int){
    // Code 138 is silent. Lookup goes through context, so a detached fragment shows nothing.
    if (code == 138){
        return
    }
    context?.let {
        val errorStr = StrUtil.getStrByName(it,"E${code}")
        if (!errorStr.isNullOrEmpty()){
            ToastUtil.showToast(errorStr)
        }else{
            if(AppConfig.SHOW_UNKNOWN_ERROR){
                ToastUtil.showToast(getString(R.string.E9999))
            }
        }
    }
}
/**
 * 扩展函数：登出时清理信息
 *
 * 该函数用于在退出登录时，清理与用户相关的信息，包括数据库连接、联系人信息、推送信息等。
 * 需要注销账号时，还会删除当前用户相关的数据库。
 *
 * @param closeAccount 是否关闭账号标志
 */
fun logoutCLearInfo(closeAccount: Boolean = false){
    // Account closing deletes the user's own databases, named by steadyWorkId: app_<id>, im_<id> and
    // the IM stores im_<id>_message_... . Nothing is deleted when user info is null.
    if (closeAccount){
        //注销登录
        val databaseNames = App.instance.applicationContext.databaseList()
        for (databaseName in databaseNames){
            // The user info is read again on each pass. When it is null, no database is deleted.
            val bean = appViewModel.getMyUserInfo()
            bean?.let {
                if (databaseName == "app_${bean.steadyWorkId}" || databaseName == "im_${bean.steadyWorkId}" || databaseName.startsWith("im_${bean.steadyWorkId}_message")){
                    App.instance.applicationContext.deleteDatabase(databaseName)
                }
            }
        }
    }
    // The connection closed is the one named "app_<steadyWorkId>"; with null user info the name
    // becomes "app_null". On account closing, the deletions above run before this close.
    val instance = BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")
    instance?.closeConnection()
    // The contact-loaded flag is reset, the three IM user id maps are emptied and push is turned
    // off, so the next account starts with no cached contact mapping.
    eventViewModel.contactLoadCompletedEvent.value = false
    appViewModel.contactKeyIMUserIdMap.clear()
    appViewModel.externalFriendKeyIMUserIdMap.clear()
    appViewModel.externalFriendDeleteKeyIMUserIdMap.clear()
    PushUtil.setPushEnabled(false)
}

/**
 * 是否平板：最小宽度 600dp 及以上（与 sw600dp 资源一致）
 */
fun Context.isPadDevice(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
