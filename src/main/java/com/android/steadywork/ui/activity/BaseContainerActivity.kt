/*
 * Hosts a single Fragment whose class name arrives in the launching Intent. onCreate checks the
 * app is alive, sets up edge-to-edge insets and the status bar, and registers observers on the
 * shared eventViewModel. It then calls initWithIntent, which builds the Fragment by reflection
 * through initFromIntent and places it in R.id.content. The hosted Fragment is held in a weak
 * reference that state saving and configuration handling read back, and back presses are offered
 * to it first. Touches outside a focused EditText hide the keyboard, and on tablets the content
 * height is reset after configuration changes.
 */
package com.android.steadywork.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showForceLogoutDialog
import com.android.steadywork.app.ext.showScheduleRemindDialog
import com.android.steadywork.app.ext.showTodoRemindDialog
import com.android.steadywork.app.ext.startContainerActivity
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.util.AndroidBug5497Workaround
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.ui.activity.pad.PadFullScreenActivity
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.me.FontSizeFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LanguageUtils
import app.util.Logger
import app.util.NightModeManager
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

/**
 * @describe: 容器Activity，通过intent传入fragment类名，
 * 由容器加载对应的Fragment，Fragment所需参数通过bundle传进Fragment
 */
open class BaseContainerActivity : AppCompatActivity() {
    //应用未存活时不再继续初始化
    private var dontResume = false
    /**
     * Fully qualified class name read from the FRAGMENT extra; the font-size observer compares it
     * with FontSizeFragment's canonical name.
     */
    private var fragmentName: String? = ""
    /**
     * Key under which the hosted Fragment is stored in, and looked up from, the saved-state
     * Bundle.
     */
    val FRAGMENT_TAG = "content_fragment_tag"
    /**
     * Intent extra holding the fully qualified Fragment class name; initFromIntent reads it.
     */
    val FRAGMENT = "fragment"
    /**
     * Intent extra holding the Bundle that is passed on as the Fragment's arguments.
     */
    val BUNDLE = "bundle"

    /**
     * Weak so the activity does not keep the Fragment alive on its own; readers must handle get()
     * returning null.
     */
    private var mFragment: WeakReference<Fragment>? = null
    var canCloseByEmpty = true // 点击输入框以外区域时是否收起软键盘
    /**
     * Creates the Fragment by reflection, so the named class needs a no-argument constructor and
     * must be a Fragment subclass. A null Intent or an empty name throws at once, and the three
     * reflective exceptions are logged and turned into one RuntimeException.
     */
    private fun initFromIntent(intent: Intent?): Fragment {
        if (intent == null) {
            throw RuntimeException("you must provide a page info to display")
        }
        try {
            fragmentName = intent.getStringExtra(FRAGMENT)
            Logger.info("JetpackMvvm","打开："+fragmentName)
            // Thrown inside try but not caught below, so it reaches the caller as an
            // IllegalArgumentException.
            if (null == fragmentName || "" == fragmentName) {
                throw IllegalArgumentException("can not find page fragmentName")
            }
            val fragmentClass = Class.forName(fragmentName)
            // Class.newInstance calls the no-argument constructor; a class that is not a Fragment
            // fails the cast with ClassCastException, which is not caught here.
            val fragment = fragmentClass.newInstance() as Fragment
            val args = intent.getBundleExtra(BUNDLE)
            // With no BUNDLE extra the Fragment keeps the default null arguments.
            if (args != null) {
                fragment.arguments=args
            }
            return fragment
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        throw RuntimeException("fragment initialization failed!")
    }


    /**
     * Restores the Fragment that onSaveInstanceState stored under FRAGMENT_TAG when a saved Bundle
     * is given; otherwise it builds a new one from the Intent. Either way it replaces whatever is
     * in R.id.content.
     */
    fun initWithIntent(intent: Intent,savedInstanceState: Bundle?=null){
        val fragmentManager=supportFragmentManager
        var fragment=if (savedInstanceState != null)   fragmentManager.getFragment(savedInstanceState, FRAGMENT_TAG) else null
        if(fragment == null){
            fragment = initFromIntent(intent)
        }
        val ft=fragmentManager.beginTransaction()
        ft.replace(R.id.content,fragment)
        // commitAllowingStateLoss lets this run even after state has been saved, where a plain
        // commit would throw.
        ft.commitAllowingStateLoss()
        // Saved so that onSaveInstanceState and onConfigurationChanged can reach the Fragment
        // again.
        mFragment= WeakReference(fragment)
    }


    //Activity 事件处理
    private var mOnKeyDownListener: BaseActivity.OnKeyDownListener? = null

    /**
     * Only KEYCODE_BACK events reach this listener; see onKeyDown.
     */
    fun setOnKeyDownListener(listener: BaseActivity.OnKeyDownListener) {
        this.mOnKeyDownListener = listener
    }


    fun removeOnKeyDownListener() {
        this.mOnKeyDownListener = null
    }


    /**
     * The Fragment's isBackPressed returns true when it consumed the back press; only a false
     * result, or a Fragment that is not a BaseFragment, falls back to the system behaviour.
     */
    override fun onBackPressed() {
        //返回时先由子fragment处理，未处理时调用系统回退
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment is BaseFragment<*, *>) {
            if (!fragment.isBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The listener is asked only for the back key. If it returns true the event is consumed; every
     * other path goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (this.mOnKeyDownListener != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.mOnKeyDownListener!!.onKeyDown(keyCode, event)) return true
                return super.onKeyDown(keyCode, event)
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stores the hosted Fragment under FRAGMENT_TAG so initWithIntent can retrieve it on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val fragmentManager=supportFragmentManager
        val fragment=mFragment!!.get()
         fragmentManager.putFragment(outState, FRAGMENT_TAG, fragment!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate so the activity starts in the right orientation.
        setScreenOrientation()
        super.onCreate(savedInstanceState)
        // When the app process is not live, the app is restarted and setup stops here, so no
        // layout, observers or Fragment are created.
        if (!App.isAppLive) {
            dontResume = true
            Log.e("JetpackMvvm", "跳转到闪屏页或退出")
            App.instance.restartApp(this)
            return
        } else {
            if (savedInstanceState != null) {
                //在重新创建时清除保存的状态
                savedInstanceState.clear();
                // Resets the company-switch flag on recreation so a value left true from before is
                // not handled again.
                if(eventViewModel.switchCompanySuccess.value == true){
                    eventViewModel.switchCompanySuccess.value=false
                }
            }
        }
        if (dontResume) {
            finish()
            return
        }
        // Each later step looks up R.id.content, so the layout must be set first.
        setContentView(R.layout.activity_container)
        //底部留出导航栏高度，软键盘弹出时不留
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.content)!!
        ) { v: View, insets: WindowInsetsCompat ->
            val bar: Boolean = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).run {
                // Here bar is true while the soft keyboard is visible; run only scopes the call,
                // and its receiver is unused.
                insets.isVisible(WindowInsetsCompat.Type.ime())
            }
            // For example, with a 48px navigation bar and the keyboard hidden, bottom padding is
            // 48; while the keyboard is shown it is 0.
            val bottom: Int = if (bar) 0 else insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            Log.e("TAG", "bottom: $bottom    $localClassName")
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            // Insets are returned unchanged so child views still receive them.
            insets
        }
        AndroidBug5497Workaround.assistActivity(this)
        //内容延伸到状态栏下方
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val flag = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws the content behind the status bar, and the
        // transparent colour set below lets it show through.
        window.decorView.systemUiVisibility = flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置透明状态栏
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        // The build flag picks whether the status bar uses the light or the dark style.
        if(BuildConfig.isWorkIM){
            StatusBarUtil.setLightMode(this)
        }else{
            StatusBarUtil.setDarkMode(this)
        }


        //被强制登出时弹框提示
        eventViewModel.logoutEvent.observe(this,{type->
            eventViewModel!!.logoutEvent.clear()
            // The event is cleared before the dialog is shown so the same logout is not handled
            // again.
            showForceLogoutDialog(type,localClassName,eventViewModel.forceLogoutTenantId.value)
        })

        //字体大小修改后关闭当前页面，字体设置页除外
        eventViewModel.appFontScaleEvent.observe(this,{
            // Every container page closes after a font-scale change except the one hosting
            // FontSizeFragment, which stays open.
            if(it == true){
                if(fragmentName == FontSizeFragment::class.java.canonicalName){

                }else{
                finish()
                }
            }
        })


        //日程提醒弹框
        eventViewModel.showScheduleReminderDialog.observe(this,{
            //用window来判断当前是否正处于最上面的界面，如果不是最上面的界面，则不显示提醒弹框

            Logger.debug("JetpackMvvm", " eventViewModel.showScheduleReminderDialog2")
            // A visible decor view is taken as this activity being the one in front.
            if (window != null && window.decorView != null && window.decorView.visibility == View.VISIBLE) {
                //显示弹框
                if (it) {
                    if (appViewModel!!.scheduleReminderList.isNotEmpty()) {
                        val scheduleRemindList :ArrayList<ScheduleRemindBean> =ArrayList<ScheduleRemindBean>()
                        // Reminders are copied and the shared list emptied, so another activity
                        // receiving the same event finds nothing to show.
                        scheduleRemindList.addAll(appViewModel.scheduleReminderList)
                        appViewModel.scheduleReminderList.clear()
                        showScheduleRemindDialog(scheduleRemindList,{
                            // One reminder opens its detail page; several open the calendar.
                            if(scheduleRemindList.size ==1){
                                //单个日程
                                val bundle = Bundle()
                                bundle.putString("scheduleId", scheduleRemindList[0].scheduleId)
                                bundle.putString("scheduleStartTime", scheduleRemindList[0].startTime)
                                bundle.putInt("repeat", scheduleRemindList[0].repeat)
                                bundle.putLong("calendarId", scheduleRemindList[0].calendarId)
                                // Falls back to tenant 0 when no current tenant is set.
                                bundle.putInt("tenantId",appViewModel.currentTenantId.value?:0)
                                // Tablets open a full-screen activity with a navigation graph id;
                                // phones open another container activity with the Fragment name.
                                if(App.instance.isPadDevice()){
                                    val intent=Intent(this, PadFullScreenActivity::class.java)
                                    intent.putExtra("navId",R.navigation.nav_schedule_detail)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }else{
                                    startContainerActivity(ScheduleDetailFragment::class.java.canonicalName,bundle)
                                }
                            }else{
                                //多个日程,跳转日程日历
                                val breakDateDate = Date()
                                //判断是否有当天日程,没有则显示第一个日程的日期

                                val hasTodayDate=scheduleRemindList.any {
                                    // Compares local calendar year, month and day; a start time
                                    // that cannot be parsed counts as not today.
                                    it.startTime.getDateWithServerTimeStampToDate()?.let { d -> d.year==breakDateDate.year && d.month==breakDateDate.month && d.date==breakDateDate.date }==true
                                }
                                val bundle = Bundle()
                                bundle.putBoolean("isSingle", true)
                                // Without a reminder for today, the calendar opens on the first
                                // reminder's date; otherwise no date is passed.
                                if(!hasTodayDate){
                                    bundle.putString("date", scheduleRemindList[0].startTime)
                                }
                                if(App.instance.isPadDevice()){
                                    bundle.putBoolean("isNavBack", true)
                                    bundle.putBoolean("isShowCalendarBack", true)
                                    val intent=Intent(this, PadFullScreenActivity::class.java)
                                    intent.putExtra("navId",R.navigation.nav_calendar)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }else{
                                    startContainerActivity(CalendarHomeFragment::class.java.canonicalName, bundle)
                                }

                            }

                        })
                    }
                }

            }
        })

        //待办提醒弹框
        eventViewModel.showTodoReminderDialog.observe(this,{
            //用window来判断当前是否正处于最上面的界面，如果不是最上面的界面，则不显示提醒弹框
            if (window != null && window.decorView != null && window.decorView.visibility == View.VISIBLE ) {
                //显示弹框
                if (it) {
                    // As with schedule reminders, the shared list is copied and then cleared so
                    // the same reminders are not shown twice.
                    if (appViewModel.todoReminderList.isNotEmpty()) {
                        val scheduleRemindList :ArrayList<TodoRemindBean> =ArrayList<TodoRemindBean>()
                        scheduleRemindList.addAll(appViewModel.todoReminderList)
                        appViewModel.todoReminderList.clear()
                        showTodoRemindDialog(scheduleRemindList,{
                            // Only a click on a dialog listing more than one to-do opens the
                            // calendar; a single to-do does nothing here.
                            if(scheduleRemindList.size >1){
                                val bundle = Bundle()
                                bundle.putBoolean("isSingle", true)
                                if(App.instance.isPadDevice()){
                                    bundle.putBoolean("isNavBack", true)
                                    bundle.putBoolean("isShowCalendarBack", true)
                                    val intent=Intent(this, PadFullScreenActivity::class.java)
                                    intent.putExtra("navId",R.navigation.nav_calendar)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }else{
                                    startContainerActivity(CalendarHomeFragment::class.java.canonicalName, bundle)
                                }
                                // After a 50 ms delay, tab index 1 is selected in the calendar
                                // page that was just started.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    eventViewModel.changeScheduleTabBarIndex.value=1
                                },50)

                            }


                        })
                    }
                }
            }
        })

        //根据intent加载Fragment
        initWithIntent(intent, savedInstanceState)
    }


    /**
     * Wraps the base context through LanguageUtils so resources follow the app's chosen language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }




    /**
     * Recreates the page when the system's day or night mode no longer matches what
     * NightModeManager allows. The merge-group-chat page and an ongoing call are left alone, and
     * tablets have their content height reset on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        //系统日夜间模式与应用当前模式不一致时重建界面，合并群聊页和通话中除外
        if (newConfig!!.uiMode == (Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO) && NightModeManager.isNightModeSupported(
                this
            ) || newConfig.uiMode == (Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES) && !NightModeManager.isNightModeSupported(
                this
            )
        ) {
            val baseFragment : Fragment? = mFragment?.get()
            val className=baseFragment?.let { it::class.java.simpleName }
            // When the weak reference has been cleared, className is null and this check is
            // skipped.
            if(!TextUtils.isEmpty(className) && className == MergeGroupChatFragment::class.java.simpleName){
                return
            }
            if(CallManager.checkIsCalling(false)){
                return
            }
            Logger.debug("onConfigurationChanged","recreate")
            recreate()
        }
        //平板上重新设置内容高度
        if(App.instance.isPadDevice()){
            // Posted so the height is applied after the new configuration has been laid out.
            findViewById<FrameLayout>(R.id.content)!!.post{
                setLayoutHeightToScreenHeight()
            }
        }


    }


    //点击非EditText 收起软键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event is always passed on afterwards, so hiding the
        // keyboard never swallows a touch.
        if (canCloseByEmpty) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                currentFocus?.let {
                    if (isShouldHideInput(it, ev)) {
                        if (KeyboardUtils.isSoftInputVisible(this)) {
                            Logger.debug("TAG", "dispatchTouchEvent: hide->>>>>>>>>")
                            KeyboardUtils.hideSoftInput(it)
                            // 收起软键盘后清除光标
                            val view = currentFocus
                            // currentFocus is read again after hiding, and focus is cleared only
                            // if it is still an EditText.
                            if (view is EditText) {
                                val edit = view
                                edit.clearFocus()
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    //是否隐藏键盘(判断view范围)
    private fun isShouldHideInput(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.height
            val right = left + view.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // A focused view that is not an EditText never triggers hiding.
        return false
    }

    /**
     * 设置布局高度为屏幕高度（去除底部系统栏）
     */
    private fun setLayoutHeightToScreenHeight() {
        // The listener is attached on every call but removes itself on its first layout pass, so
        // each call adjusts the height once.
        val  observer=findViewById<FrameLayout>(R.id.content)!!.viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            @SuppressLint("CutPasteId")
            override fun onGlobalLayout() {
                findViewById<FrameLayout>(R.id.content)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // 屏幕高度减去底部系统栏高度
                    val statusBarHeight: Int
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics = this@BaseContainerActivity.windowManager.currentWindowMetrics
                        val insets = windowMetrics.windowInsets
                                .getInsets(WindowInsets.Type.systemBars())
                        // On API 30 and above, height is the window bounds minus the system bars'
                        // bottom inset; for example, 2560 minus 48 gives 2512.
                        statusBarHeight =  windowMetrics.bounds.height() - insets.bottom
                    } else {
                        // Below API 30 the display height in pixels is used as is.
                        statusBarHeight =  resources.displayMetrics.heightPixels
                    }
                    val params = findViewById<FrameLayout>(R.id.content)!!.layoutParams as FrameLayout.LayoutParams
                params.height = statusBarHeight
                findViewById<FrameLayout>(R.id.content)!!.layoutParams = params
                findViewById<FrameLayout>(R.id.content)!!.requestLayout()
                findViewById<FrameLayout>(R.id.content)!!.invalidate()
            }
        })


    }

    /**
     * @Description: 平板跟随系统方向，其他设备竖屏
     */
    private fun setScreenOrientation() {
          // Tablets follow the sensor and the user's rotation settings; all other devices are
          // locked to portrait.
          requestedOrientation=if(App.instance.isPadDevice()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED   else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
