package com.android.steadywork.app.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showForceLogoutDialog
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showScheduleRemindDialog
import com.android.steadywork.app.ext.showTodoRemindDialog
import com.android.steadywork.app.util.AndroidBug5497Workaround
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.SplashActivity
import com.android.steadywork.ui.activity.pad.PadFullScreenActivity
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment
import com.blankj.utilcode.util.LanguageUtils
import com.dalralia.ui.activity.MeetingActivity
import app.util.Logger
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Arrays
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 *  <pre>
 *     desc   : Activity基类
 * </pre>
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>()
{

    /**
     * Set to true only in onCreate's branch for when the app is not live.
     */
    private var dontResume : Boolean = false

    /**
     * Handler bound to the main looper and created once per activity instance, so anything posted
     * through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * javaClass is resolved on the instance, so this holds the concrete subclass's fully qualified
     * name rather than BaseActivity's.
     */
    val TAG: String = javaClass.name

    /**
     * Lets one external object see key-down events before the activity does; returning true marks
     * the event as consumed.
     */
    interface OnKeyDownListener
    {
        fun onKeyDown(keyCode: Int , event: KeyEvent): Boolean
    }

    /**
     * Holds at most one listener, so setOnKeyDownListener replaces any earlier one instead of
     * chaining it.
     */
    private var mOnKeyDownListener: OnKeyDownListener? = null


    /**
     * 以下是Fragment的启动方法
     */

    fun <T : Fragment> startContainerActivity(clz: Class<T>)
    {
        // canonicalName is null for local and anonymous classes, and in that case no activity is
        // started.
        val canonicalName = clz.canonicalName
        canonicalName?.let { startContainerActivity(it, null) }
    }


    /**
     * Same as the single-argument form, but forwards the optional bundle to the string-based
     * overload.
     */
    fun <T : Fragment> startContainerActivity(clz: Class<T>, bundle: Bundle?)
    {
        val canonicalName = clz.canonicalName
        canonicalName?.let { startContainerActivity(it, bundle) }
    }


    fun startContainerActivity(fragmentName: String?)
    {
        startContainerActivity(fragmentName, null)
    }


    /**
     * Every fragment launch ends here: ContainerActivity gets the fragment's class name under the
     * "fragment" extra.
     */
    fun startContainerActivity(fragmentName: String?, bundle: Bundle?)
    {
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra("fragment", fragmentName)
        // The "bundle" extra is added only when arguments were given, so a null bundle leaves no
        // key in the intent.
        if (bundle != null)
        {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }

    override fun initView(savedInstanceState: Bundle?)
    {
    }


    open override fun lazyLoadData()
    {
    }



    /**
     * Called from onCreate before super.onCreate, so the requested orientation is in place before
     * the base class sets up the window.
     */
    private fun setScreenOrientation()
    {
        if (App.instance.isPadDevice())
        {
            //平板不限制方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        else
        {
            //设置竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        // The class names are compared by simple name, so MeetingActivity keeps whatever
        // orientation it sets itself.
        if (javaClass.simpleName != MeetingActivity::class.java.simpleName)
        {
            setScreenOrientation()
        }
        super.onCreate(savedInstanceState)

        Log.e("TAG", "=====onCreate:   "+this.localClassName)
        // When the process has no live app state, this activity does not set up its UI.
        // SplashActivity just finishes, and any other activity asks App to restart and then
        // returns.
        if (!App.isAppLive)
        {
            dontResume = true
            if (javaClass.simpleName == SplashActivity::class.java.simpleName)
            {
                finish()
                return
            }

            Log.e(TAG , "跳转到闪屏页或退出 " + javaClass.simpleName)
            App.instance.restartApp(this)
            return
        }

        //键盘未弹出时底部留出导航栏高度，弹出时不留
        val group = findViewById<ViewGroup>(android.R.id.content)!!
        val bottom = group.getChildAt(0)
        Log.e("TAG", "======bottom: ${bottom} ")
        // Applies insets to the first child of android.R.id.content. With a 48 px navigation bar
        // inset, the bottom padding is 48 while the keyboard is hidden and 0 while it is shown.
        ViewCompat.setOnApplyWindowInsetsListener(bottom) { view, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            Log.e("TAG" , "======navBarInsets: ${navBarInsets.bottom}  systemBarInsets${systemBarInsets.bottom} ")
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                Log.e("TAG", "======view.paddingbottom: ${view.paddingBottom}   ${(group.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0}  insets.systemWindowInsets.bottom${insets.systemWindowInsets.bottom}")
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, if (isKeyboardVisible)  0 else navBarInsets.bottom)
                // The insets are returned as received, not consumed.
                insets
        }



        // Runs only when the activity is recreated. It empties the restored bundle and resets a
        // pending true switchCompanySuccess to false, so the recreated activity does not see that
        // flag still set.
        if (savedInstanceState != null)
        {
            savedInstanceState.clear()
            if (eventViewModel.switchCompanySuccess.value == true)
            {
                eventViewModel.switchCompanySuccess.value = false
            }
        }
        if (dontResume)
        {
            finish()
        }
        // Full class names are compared here, so MainActivity alone skips
        // AndroidBug5497Workaround.
        if (javaClass.name != MainActivity::class.java.name)
        {
            AndroidBug5497Workaround.assistActivity(this)
        }
        // The build flag isWorkIM decides whether the status bar is put in light mode or dark
        // mode.
        if (BuildConfig.isWorkIM)
        {
            StatusBarUtil.setLightMode(this)
        }
        else
        {
            StatusBarUtil.setDarkMode(this)
        }
    }

    override fun showLoading(message: String)
    {
        showLoadingExt(message)
    }

    /**
     * Wraps the incoming context with LanguageUtils before the framework attaches it, so the
     * language LanguageUtils applies holds for this activity's resources.
     */
    public override fun attachBaseContext(newBase: Context?)
    {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }


    override fun dismissLoading()
    {
        dismissLoadingExt()
    }

    override fun createObserver()
    {
        // The event is cleared before the dialog is shown, and the dialog is passed this
        // activity's name and the tenant id from forceLogoutTenantId.
        eventViewModel.logoutEvent.observe(this) {
            eventViewModel.logoutEvent.clear()
            showForceLogoutDialog(it, this.localClassName, eventViewModel.forceLogoutTenantId.value)
        }

        // A true value recreates the activity so its layout is inflated again under the new font
        // scale; false is ignored.
        eventViewModel.appFontScaleEvent.observe(this) {
            if (it == true)
            {
                this.recreate()
            }
        }

        eventViewModel.showScheduleReminderDialog.observe(this) { show ->
            Logger.debug(TAG , " eventViewModel.showScheduleReminderDialog")
            // Reminders are handled only while the window's decor view is visible and the event
            // value is true.
            if (window?.decorView?.visibility == View.VISIBLE && show == true)
            {
                if (appViewModel.scheduleReminderList.isNotEmpty())
                {
                    // The shared list is copied and then cleared, so the dialog and its click
                    // handler work on this snapshot and a later event does not show the same
                    // reminders again.
                    val tempList = mutableListOf<ScheduleRemindBean>()
                    tempList.addAll(appViewModel.scheduleReminderList)
                    appViewModel.scheduleReminderList.clear()
                    this.showScheduleRemindDialog(tempList) {
                        //弹框点击回调 跳转到日程详情或日历
                        if (tempList.size == 1)
                        {
                            // A single reminder opens its schedule detail. calendarId is widened
                            // to Long, and tenantId falls back to 0 when no current tenant is set.
                            val bundle = Bundle()
                            bundle.putString("scheduleId", tempList[0].scheduleId)
                            bundle.putString("scheduleStartTime", tempList[0].startTime)
                            bundle.putInt("repeat", tempList[0].repeat)
                            bundle.putLong("calendarId", tempList[0].calendarId.toLong())
                            bundle.putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
                            if (App.instance.isPadDevice())
                            {
                                val intent = Intent(this, PadFullScreenActivity::class.java)
                                intent.putExtra("navId", R.navigation.nav_schedule_detail)
                                intent.putExtras(bundle)
                                this.startActivity(intent)
                            }
                            else
                            {
                                this.startContainerActivity(ScheduleDetailFragment::class.java.canonicalName, bundle)
                            }
                        }
                        else
                        {
                            // With several reminders the calendar opens. isToday becomes true if
                            // any reminder's start date, read through deprecated local-time Date
                            // getters, matches today's year, month and day.
                            var isToday = false //不包含今天的
                            val nowDate = Date()
                            tempList.forEach {
                                val startTimeDate = it.startTime.getDateWithServerTimeStampToDate()
                                if (startTimeDate != null)
                                {
                                    if (startTimeDate.year == nowDate.year && startTimeDate.month == nowDate.month && startTimeDate.date == nowDate.date)
                                    {
                                        isToday = true
                                    }
                                }
                            }

                            val bundle = Bundle()
                            bundle.putBoolean("isSingle", true)
                            // Only when no reminder starts today is the first reminder's startTime
                            // passed as "date". For example, with three reminders of which one is
                            // today, the key is left out.
                            if (!isToday)
                            {
                                bundle.putString("date", tempList[0].startTime)
                            }

                            if (App.instance.isPadDevice())
                            {
                                // The tablet path adds isNavBack and isShowCalendarBack and runs
                                // the nav_calendar graph inside PadFullScreenActivity instead of
                                // ContainerActivity.
                                bundle.putBoolean("isNavBack", true)
                                bundle.putBoolean("isShowCalendarBack", true)
                                val intent = Intent(this, PadFullScreenActivity::class.java)
                                intent.putExtra("navId", R.navigation.nav_calendar)
                                intent.putExtras(bundle)
                                this.startActivity(intent)
                            }
                            else
                            {
                                this.startContainerActivity(CalendarHomeFragment::class.java,bundle)
                            }
                        }
                    }
                }
            }
        }

        eventViewModel.showTodoReminderDialog.observe(this) { showDialog ->
            if (window?.decorView?.visibility == View.VISIBLE && showDialog)
            {
                if (appViewModel.todoReminderList.isNotEmpty())
                {
                    val tempList = mutableListOf<TodoRemindBean>()
                    tempList.addAll(appViewModel.todoReminderList)
                    appViewModel.todoReminderList.clear()
                    this.showTodoRemindDialog(tempList) {
                        if (tempList.size > 1)
                        {
                            //如果是多条日程，则跳转到日历模块的日程列表
                            val bundle = Bundle()
                            bundle.putBoolean("isSingle", true)
                            if (App.instance.isPadDevice())
                            {
                                bundle.putBoolean("isNavBack", true)
                                bundle.putBoolean("isShowCalendarBack", true)
                                val intent = Intent(this, PadFullScreenActivity::class.java)
                                intent.putExtra("navId", R.navigation.nav_calendar)
                                intent.putExtras(bundle)
                                this.startActivity(intent)
                            }
                            else
                            {
                                this.startContainerActivity(CalendarHomeFragment::class.java,bundle)
                            }
                            // changeScheduleTabBarIndex is set to 1 only 50 ms after the
                            // navigation call, on the main looper.
                            Handler(Looper.getMainLooper()).postDelayed({
                                eventViewModel.changeScheduleTabBarIndex.value = 1
                            }, 50)
                        }
                    }
                }
            }
        }
    }
    /**
     * Clears the listener so later key events go straight to the framework handling.
     */
    fun removeOnKeyDownListener()
    {
        mOnKeyDownListener = null
    }

    fun setOnKeyDownListener(onKeyDownListener: OnKeyDownListener)
    {
        mOnKeyDownListener = onKeyDownListener
    }

    /** 监听器消费了按键时返回true，否则交给父类处理 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        return if (mOnKeyDownListener != null)
        {
            if (mOnKeyDownListener!!.onKeyDown(keyCode, event))
            {
                return true
            }
            super.onKeyDown(keyCode, event)
        }
        else super.onKeyDown(keyCode, event)
    }


    /**
     * Builds two key pairs in-process, derives the same X25519 secret from each side, turns part
     * of it into an AES key, then encrypts and decrypts one message, printing each step.
     */
    fun test()
    {
        // 1. 生成 X25519 密钥对
        val keyPairGenerator = KeyPairGenerator.getInstance("X25519")
        val keyPairA = keyPairGenerator.generateKeyPair()
        // Both pairs come from the same generator instance and stay local to this method; no key
        // leaves it except through the printed output.
        val keyPairB = keyPairGenerator.generateKeyPair()

        val privateKeyA = keyPairA.private
        val publicKeyA = keyPairA.public
        val privateKeyB = keyPairB.private
        val publicKeyB = keyPairB.public

        println("A 公钥: ${Arrays.toString(publicKeyA.encoded)}")
        println("B 公钥: ${Arrays.toString(publicKeyB.encoded)}")

        // 2. 计算共享密钥
        val keyAgreementA = KeyAgreement.getInstance("X25519")
        keyAgreementA.init(privateKeyA)
        keyAgreementA.doPhase(publicKeyB, true)
        // Each side combines its own private key with the other side's public key. With lastPhase
        // true, generateSecret returns the 32-byte X25519 result.
        val sharedSecretA = keyAgreementA.generateSecret()

        val keyAgreementB = KeyAgreement.getInstance("X25519")
        keyAgreementB.init(privateKeyB)
        keyAgreementB.doPhase(publicKeyA, true)
        val sharedSecretB = keyAgreementB.generateSecret()

        println("共享密钥 A: ${Arrays.toString(sharedSecretA)}")
        println("共享密钥 B: ${Arrays.toString(sharedSecretB)}")
        // The comparison should print true, because both agreements compute the same X25519
        // output.
        println("共享密钥一致: ${Arrays.equals(sharedSecretA, sharedSecretB)}")

        // 3. 使用共享密钥生成 AES 密钥（截取前16字节）
        val aesKey = SecretKeySpec(sharedSecretA, 0, 16, "AES")

        // 4. 加密演示
        val iv = ByteArray(12) // GCM建议12字节IV
        // A fresh random 12-byte nonce is used for this single encryption and is reused only for
        // the matching decryption below.
        SecureRandom().nextBytes(iv)

        val cipherEncrypt = Cipher.getInstance("AES/GCM/NoPadding")
        // The tag length is 128 bits, so doFinal appends a 16-byte authentication tag after the
        // encrypted bytes.
        cipherEncrypt.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv))

        val plaintext = "Hello ECCDH!"
        // "Hello ECCDH!" is 12 ASCII characters, so it is 12 UTF-8 bytes, and with the tag the
        // ciphertext is 28 bytes.
        val ciphertext = cipherEncrypt.doFinal(plaintext.toByteArray(StandardCharsets.UTF_8))

        println("加密消息: ${Arrays.toString(ciphertext)}")

        // 5. 解密演示
        val cipherDecrypt = Cipher.getInstance("AES/GCM/NoPadding")
        // Decryption needs the same key, nonce and tag length. doFinal checks the tag and throws
        // AEADBadTagException if any byte of the ciphertext was altered.
        cipherDecrypt.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(128, iv))

        val decrypted = cipherDecrypt.doFinal(ciphertext)
        println("解密消息: ${String(decrypted, StandardCharsets.UTF_8)}")
    }
}
