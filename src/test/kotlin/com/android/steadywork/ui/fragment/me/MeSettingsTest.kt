/*
 * Robolectric tests that drive the app from login through the main screen's drawer and its
 * settings pages, then check each result both on screen and in the server state held by
 * StartStandIns.api. Each test logs an account in by phone number, moves through pages with
 * AppDriver taps, and polls with waitFor until a page or value appears. Server records are read
 * and changed only inside the state's lock. The class setup points the app at StartStandIns once
 * before any test, and the app process is ended after every test. Tests that change account or
 * company data at the server restore it in a finally block, so later tests see it as it was.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkDrawable
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.h5.DocumentPasswordBean
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.cloud.endProcess
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.content.ClipDescription
import android.content.ClipboardManager
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.ui.activity.MainTabMoreEditActivity
import com.android.steadywork.ui.activity.PreviewPictureActivity
import com.android.steadywork.ui.adapter.me.DrawerCompanyAdapter
import com.android.steadywork.ui.adapter.me.ManageChatHistoryAdapter
import com.android.steadywork.ui.adapter.tab.MainTabAdapter
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.WaterMarkEvent
import com.im.imsdk.gson.GsonUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.DragEventBuilder
import android.view.MotionEvent
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.ui.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.apiserver.ChatRoutes
import stubs.apiserver.MeRoutes
import java.io.File
import java.time.Duration
import kotlin.concurrent.withLock

/**
 * Settings reached from the main screen's drawer (appearance, language, font size, notifications,
 * storage, about, customer service), the nickname shown in it, the document password kept on the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class MeSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver.
     */
    private val app = AppDriver()

    @After
    fun endApp() {
        // Runs after every test, whether it passed or failed, on the same driver that test used.
        app.endProcess()
    }

    /**
     * Goes through the login screen with the code step for [phoneNo], then waits for MainActivity
     * and returns it; the phone number chooses which account the server answers for.
     */
    private fun toMain(app: AppDriver, phoneNo: String): MainActivity {
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, phoneNo)
        return app.waitForActivity()
    }

    /** Opens the drawer as the main screen's avatar does; the frames of its slide are drawn (Robolectric draws none). */
    private fun openDrawer(main: MainActivity) {
        // Setting the event's value is the only thing that starts the slide here; the loop below
        // plays it out.
        eventViewModel.mainDrawerOpenEvent.value = true
        // 40 steps of 20 ms move the main looper 800 ms forward, and computeScroll after each step
        // advances the slide by one frame.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.mDatabind.drawerLayout.computeScroll()
        }
    }

    /** Logs [phoneNo] in and opens the settings from the drawer's gear. */
    private fun openSettings(phoneNo: String): SettingFragment {
        val main = toMain(app, phoneNo)
        openDrawer(main)
        app.tap(main.mDatabind.ivSetting)
        // Polls until the top fragment is the settings page, so the cast on the next line runs
        // only after that page was seen.
        app.waitFor("settings") { app.fragment() is SettingFragment }
        return app.fragment() as SettingFragment
    }

    @Test
    fun choosingDarkAppearanceTurnsTheAppsNightModeOn() {
        val main = toMain(app, "81230002")
        // Day mode is set first, so the later MODE_NIGHT_YES can only come from the click and not
        // from a value left over from another test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        openDrawer(main)
        app.tap(main.mDatabind.ivSetting)
        app.waitFor("settings") { app.fragment() is SettingFragment }
        // each row shows its word
        assertTrue(app.visibleTexts().containsAll(listOf(R.string.account_security_item, R.string.push_notification, R.string.dark_mode_title, R.string.about_steady).map { main.getString(it) }))
        // viewAppearance leads to DarkModeFragment, whose rows set the mode.
        app.tap((app.fragment() as SettingFragment).mDatabind.viewAppearance)
        app.waitFor("appearance") { app.fragment() is DarkModeFragment }
        // rlDarkMode3 is the row this test expects to give MODE_NIGHT_YES; rlDarkMode2 is later
        // expected to give MODE_NIGHT_NO.
        val dark = (app.fragment() as DarkModeFragment).mDatabind.rlDarkMode3
        app.settle(400) // past the app's click debounce
        dark.performClick()
        // the mode as the click leaves it: AppCompat then recreates its live activities, and the
        // harness never destroys the finished SplashActivity, whose start sets the day mode again
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // then Light, past the page's gap between two changes and the click debounce
        app.settle(1100)
        // A further 400 ms on the main looper lets the rebuild of the live activities that the
        // mode change queued run before the page is looked up again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The fragment is fetched again instead of reusing the one behind `dark`, since that one
        // belongs to the activity from before the mode change.
        app.waitFor("appearance again") { app.fragment() is DarkModeFragment }
        (app.fragment() as DarkModeFragment).mDatabind.rlDarkMode2.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aChangedNicknameShowsInTheDrawer() {
        // Account 81230003; the server record checked at the end is found by the "65" key and this
        // number.
        val main = toMain(app, "81230003")
        // no menu opens this screen in this version; it opens the way every screen does, in a container
        main.startActivity(ContainerActivity.buildIntent(main, UpdateNicknameFragment::class.java, null))
        app.waitFor("nickname screen") { app.fragment() is UpdateNicknameFragment }
        (app.fragment() as UpdateNicknameFragment).mDatabind.etContent.setText("Chloe")
        // The title bar's right text saves; the wait for MainActivity that follows shows the
        // container has closed.
        app.tap((app.fragment() as UpdateNicknameFragment).mDatabind.titleLayout.rightText)
        app.waitForActivity<MainActivity>()

        // The drawer is opened again so its nickname view shows the value after the change.
        openDrawer(main)
        app.waitFor("the new nickname in the drawer") { main.mDatabind.tvNickName.text.toString() == "Chloe" }
        val state = StartStandIns.api.state
        // The record is read under the state's lock, as every server access in this class is; the
        // !! fails the test if the account is missing.
        assertEquals("Chloe", state.lock.withLock { state.account("65", "81230003")!!.nickName })
    }

    @Test
    fun aNicknameWithASpaceIsKeptOnThePhoneAsTheServerKeepsIt() {
        val main = toMain(app, "81230003")
        main.startActivity(ContainerActivity.buildIntent(main, UpdateNicknameFragment::class.java, null))
        app.waitFor("nickname screen") { app.fragment() is UpdateNicknameFragment }
        (app.fragment() as UpdateNicknameFragment).mDatabind.etContent.setText("Chloe Li")
        app.tap((app.fragment() as UpdateNicknameFragment).mDatabind.titleLayout.rightText)
        app.waitForActivity<MainActivity>()

        val state = StartStandIns.api.state
        val kept = state.lock.withLock { state.account("65", "81230003")!!.nickName }
        // Only requires the phone and the server to agree, whether or not the server changed the
        // spaced name; the !! fails the test if no user info is cached.
        assertEquals(kept, appViewModel.getMyUserInfo()!!.nickName)
    }

    @Test
    fun aDocumentPasswordIsKeptOnceBothEntriesMatch() {
        val main = toMain(app, "81230002")
        main.startActivity(ContainerActivity.buildIntent(main, DocumentSettingFragment::class.java, null))
        app.waitFor("document settings") { app.fragment() is DocumentSettingFragment }
        val screen = (app.fragment() as DocumentSettingFragment).mDatabind
        // ivCheck1 is tapped first; the bean saved at the end has true as its first field.
        app.tap(screen.ivCheck1)
        screen.etPassword.setText("abcd1234")
        // The two entries differ only in the last character, so saving must stay off.
        screen.etPassword2.setText("abcd1235")
        // 200 ms lets the page react to the text change before the button is checked.
        app.settle(200)
        assertFalse(screen.btnSave.isEnabled)

        screen.etPassword2.setText("abcd1234")
        app.settle(200)
        assertTrue(screen.btnSave.isEnabled)
        app.tap(screen.btnSave)
        // Compares, by equals, the bean the page saved with the one CacheUtil reads back.
        assertEquals(DocumentPasswordBean(true, "abcd1234"), CacheUtil.getDocumentPassword())
    }

    @Test
    fun theNotificationSwitchesTurnAndAreKeptAtTheServer() {
        val settings = openSettings("81230002")
        app.tap(settings.mDatabind.viewPushNotification)
        app.waitFor("notifications") { app.fragment() is PushNotificationFragment }
        val push = app.fragment() as PushNotificationFragment
        val shown = push.mViewModel
        // Notifications start off for this account, so the switch below must turn them on.
        assertFalse(shown.allowNotification.get())
        app.tap(push.mDatabind.allowNotification)
        // Polled rather than read once, since the view model may change after the tap returns.
        app.waitFor("notifications allowed") { shown.allowNotification.get() }
        app.waitFor("the tip") { push.getString(R.string.push_notification_tips) in app.visibleTexts() }
        app.tap(push.mDatabind.noDisturbPush)
        app.waitFor("do not disturb on") { shown.isNoDisturbPush.get() }
        app.tap(push.mDatabind.doNotDisturbHolidays)
        app.waitFor("quiet on holidays") { shown.isFestivalAndLeaveNoDisturbPush.get() }

        val api = StartStandIns.api
        // userSettings gives a JSON map; a missing key makes kept[it]?.asBoolean null, which also
        // fails the list comparison below.
        val kept = api.state.lock.withLock { MeRoutes.of(api).userSettings(api.state.account("65", "81230002")!!) }
        assertEquals(listOf(true, true, true),
            listOf("allowNotification", "isNoDisturbPush", "isFestivalAndLeaveNoDisturbPush").map { kept[it]?.asBoolean })
    }

    @Test
    fun choosingSimplifiedChineseRestartsTheMainScreenInChinese() {
        val settings = openSettings("81230003")
        app.tap(settings.mDatabind.btnBeCurrent)
        app.waitFor("general") { app.fragment() is BeCurrentFragment }
        app.tap((app.fragment() as BeCurrentFragment).mDatabind.viewLanguage)
        app.waitFor("languages") { app.fragment() is SettingLanguageFragment }
        val rows = (app.fragment() as SettingLanguageFragment).mDatabind.rvCountry
        // The row at position 1 is the one chosen; the check below expects the server to then hold
        // "zh-Hans".
        app.waitFor("language rows") { rows.findViewHolderForAdapterPosition(1) != null }
        app.tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        // A Chinese title showing on screen proves the pages have switched language.
        app.waitFor("the pages in Chinese") { "语言" in app.visibleTexts() }

        // the app restarts its main screen as a new task, which clears the settings pages above it
        // (Robolectric starts no task stack: the system's part is played here)
        app.waitFor("the main screen") { (app.current as? ContainerActivity)?.finish(); app.current is MainActivity }
        // Two tab labels in Chinese on the restarted main screen.
        app.waitFor("its tabs in Chinese") { app.visibleTexts().containsAll(listOf("消息", "通讯录")) }
        val api = StartStandIns.api
        // The language choice must reach the server's user settings as well.
        assertEquals("zh-Hans", api.state.lock.withLock { MeRoutes.of(api).userSettings(api.state.account("65", "81230003")!!)["appLanguageCode"]?.asString })
    }

    @Test
    fun aLargerFontSizeIsKeptOnSave() {
        val settings = openSettings("81230002")
        app.tap(settings.mDatabind.btnBeCurrent)
        app.waitFor("general") { app.fragment() is BeCurrentFragment }
        app.tap((app.fragment() as BeCurrentFragment).mDatabind.viewFontSize)
        app.waitFor("font size") { app.fragment() is FontSizeFragment }
        val page = app.fragment() as FontSizeFragment
        // If the scale follows the system, ivCheck1 turns that off; the last assertion expects the
        // saved flag to be false.
        if (page.mViewModel.fontScaleFollowSystem.get()) app.tap(page.mDatabind.ivCheck1)
        val slider = page.mDatabind.fontSizeView
        val before = page.mDatabind.tvContent1.textSize
        // the user taps the slider's last mark
        val x = slider.width - slider.paddingRight - 1f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A DOWN then an UP at the same point, vertically centered, with zero down time, event
            // time and meta state, makes a tap.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0))
        }
        app.settle(200)
        // The sample text grows before anything is saved, so the preview follows the slider.
        assertTrue(page.mDatabind.tvContent1.textSize > before)
        app.tap(page.mDatabind.titleLayout.rightText)
        // The last mark is expected to save exactly 1.3f; the float is compared with ==.
        app.waitFor("saved") { CacheUtil.getFontScale() == 1.3f }
        assertFalse(CacheUtil.getFontScaleFollowSystem())
    }

    @Test
    fun clearingTheCacheEmptiesItAndItsSizeReadsZero() {
        // Ben's chats with Alice and Chloe, each with a message and a file he downloaded from it
        val ben = StartStandIns.member("81230002")
        // For each other account the test finds the single chat it shares with 81230002, posts one
        // message from that account into it, and writes a downloaded file into the folder named
        // after the chat id and the IM user id of 81230002.
        val chats = listOf("81230001", "81230003").map { StartStandIns.member(it) }.map { other ->
            val chat = StartStandIns.api.state.lock.withLock { ChatRoutes.of(StartStandIns.api).single(other, ben).groupId }
            StartStandIns.im.post(other.imUserId, chat, 0, "the plan")
            // Each file is 100 × 1024 = 102400 bytes, so the two chats add up to the 200 KiB the
            // chat history size is later expected to start with.
            File(RuntimeEnvironment.getApplication().filesDir, "file/download/${chat}_${ben.imUserId}").apply { mkdirs() }.resolve("plan.pdf").writeBytes(ByteArray(100 * 1024))
            chat
        }
        val settings = openSettings("81230002")
        // images the app has kept in its cache
        val cache = File(settings.requireContext().cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(cache, "avatar.0").writeBytes(ByteArray(300 * 1024))
        app.tap(settings.mDatabind.viewStorage)
        app.waitFor("storage") { app.fragment() is StorageManageFragment }
        val storage = (app.fragment() as StorageManageFragment).mDatabind
        // startsWith checks only the number, not the unit that follows it.
        app.waitFor("cache size") { storage.tvSteadyStorageCacheSize.text.startsWith("300") }
        app.tap(storage.tvClearCache)
        // Waits for a dialog that has a confirm button before clicking it by id.
        app.waitFor("confirm") { app.dialog?.findViewById<android.view.View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)
        app.waitFor("cleared") { app.toastText == settings.getString(R.string.clear_complete) }
        app.waitFor("size 0") { storage.tvSteadyStorageCacheSize.text.startsWith("0") }
        // listFiles gives null when the folder itself is gone, and orEmpty treats that as empty,
        // so removing the folder passes too.
        assertTrue(cache.listFiles().orEmpty().isEmpty())
        // the chat history holds the two chats
        app.waitFor("chat history size") { storage.tvSteadyChatHistorySize.text.startsWith("200") }
        app.tap(storage.tvManageChatHistory)
        app.waitFor("chat history") { app.fragment() is ChatHistoryManageFragment }
        val list = (app.fragment() as ChatHistoryManageFragment).mDatabind.recyclerView
        // containsAll allows other chats in the list besides the two made here.
        app.waitFor("the chats listed") { (list.adapter as ManageChatHistoryAdapter).data.map { it.groupId }.containsAll(chats) }
    }

    @Test
    fun theAboutPageTellsOfANewerVersionAndOpensThePrivacyPolicy() {
        val settings = openSettings("81230002")
        app.tap(settings.mDatabind.viewAboutSteady)
        app.waitFor("about") { app.fragment() is AboutSteadyFragment }
        val about = (app.fragment() as AboutSteadyFragment).mDatabind
        val state = StartStandIns.api.state
        // The server is told to offer version 99.0.0 with update level 1 and these notes, before
        // the version row is tapped.
        state.lock.withLock {
            state.newAppVersion = "99.0.0"
            state.updateLevel = 1
            state.updateContent = "Faster sync"
        }
        // The finally block puts the server back to no update, even when an assertion fails, so
        // other tests are not offered one.
        try {
            app.tap(about.viewVersion)
            app.waitFor("update notes") { app.dialog != null && "Faster sync" in app.visibleTexts() }
            app.click(R.id.btn_confirm)
            // The confirm button starts an activity with a URL; java.net.URL.readText makes a real
            // GET to it, and the page must name the new version.
            assertTrue(java.net.URL(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString).readText().contains("SteadyWork 99.0.0"))
        } finally {
            state.lock.withLock {
                state.newAppVersion = ""
                state.updateLevel = 0
                state.updateContent = ""
            }
        }
        app.tap(about.viewPrivacyPolicy)
        val page = app.waitForActivity<WebActivity>()
        // The web page must load exactly the privacy URL from AppConfig.
        app.waitFor("policy loaded") { shadowOf(page.mDatabind.webView).lastLoadedUrl == AppConfig.privacypolicyUrl }
        // That URL must point at the server these tests run against.
        assertTrue(AppConfig.privacypolicyUrl.startsWith(StartStandIns.api.baseUrl))
    }

    @Test
    fun customerServiceShowsTheSupportAddressAndCopiesIt() {
        val settings = openSettings("81230002")
        app.tap(settings.mDatabind.viewContactCustomerService)
        app.waitFor("customer service") { app.fragment() is CustomerFragment }
        val page = app.fragment() as CustomerFragment
        app.waitFor("support address") { "support@localhost" in app.visibleTexts() }
        app.tap(page.mDatabind.imgCopy)
        // A null clip would make the value null and fail the assertion.
        val clipboard = page.requireContext().getSystemService(ClipboardManager::class.java)
        assertEquals("support@localhost", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun aColleagueInTwoCompaniesSwitchesToTheOther() {
        // Account 81230006 belongs to two companies.
        val main = toMain(app, "81230006")
        openDrawer(main)
        val companies = main.mDatabind.recyclerView
        // the drawer first lists the companies as the login cached them, then reorders its rows once its own reload
        // comes in (by tenant id, the newest first): the row is picked in that order
        app.waitFor("both companies") {
            // Waits for two rows, the second row bound, a current tenant id above 0, and rows in
            // descending tenant id, e.g. tenants 7 and 12 listed as 12 then 7.
            companies.adapter?.itemCount == 2 && companies.findViewHolderForAdapterPosition(1) != null && (appViewModel.currentTenantId.value ?: 0) > 0 &&
                (companies.adapter as DrawerCompanyAdapter).data.map { it.tenantId }.let { it == it.sortedDescending() }
        }
        val list = (companies.adapter as DrawerCompanyAdapter).data
        // With two rows, the first row whose tenant is not the current one is the other company.
        val other = list.indexOfFirst { it.tenantId != appViewModel.currentTenantId.value }
        // The chosen tenant id is kept for both checks below.
        val chosen = list[other].tenantId
        app.tap(companies.findViewHolderForAdapterPosition(other)!!.itemView)

        app.waitFor("the other company") { appViewModel.currentTenantId.value == chosen }
        val state = StartStandIns.api.state
        // The server must record the switch as the account's last tenant.
        app.waitFor("the choice kept at the server") { state.lock.withLock { state.account("65", "81230006")!!.lastTenantId } == chosen }
    }

    @Test
    fun aTabDraggedOutOfTheBarIsSavedAtTheServer() {
        val state = StartStandIns.api.state
        val fay = state.lock.withLock { state.account("65", "81230006")!! }
        // The tab list held before the test; the finally block puts it back into the account.
        val saved = state.lock.withLock { fay.tabBar }
        try {
            val main = toMain(app, "81230006")
            val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)
            // Waits until the bar's last row, the "more" tab, is bound.
            app.waitFor("more tab") { bottom.adapter?.itemCount?.let { bottom.findViewHolderForAdapterPosition(it - 1) } != null }
            app.tap(bottom.findViewHolderForAdapterPosition(bottom.adapter!!.itemCount - 1)!!.itemView)
            // The popup that the tap on "more" opened; tv_edit leads to the edit screen.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            popup.contentView.findViewById<View>(R.id.tv_edit).performClick()
            val edit = app.waitForActivity<MainTabMoreEditActivity>()
            val bar = edit.mDatabind.recyclerView2
            app.waitFor("the bar's tabs") { bar.findViewHolderForAdapterPosition(0) != null }
            // first throws if the bar holds no contacts tab, which fails the test.
            val contacts = (bar.adapter as MainTabAdapter).data.first { it.applicationType == TabBarType.AddressBook.type }
            // A long click on the contacts tab starts its drag.
            bar.findViewHolderForAdapterPosition((bar.adapter as MainTabAdapter).data.indexOf(contacts))!!.itemView.performLongClick()
            // the drag ends over the "more" grid: the platform tells the grid of the drag, then drops the dragged tab on it
            val json = GsonUtil.toJsonString(contacts)
            // Started, drop and ended events go to the grid (recyclerView, not the bar's
            // recyclerView2) at (1, 1); the tab's JSON is the clip's label, and only the drop
            // event carries it as clip data.
            for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
                edit.mDatabind.recyclerView.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(1f).setY(1f)
                    .setClipDescription(ClipDescription(json, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)))
                    .setClipData(if (action == DragEvent.ACTION_DROP) ClipData.newPlainText(json, json) else null).setResult(true).build())
            }
            // 300 ms lets the drop's changes settle before saving.
            app.settle(300)
            app.tap(edit.mDatabind.tvSave)

            // Saved means the server's list holds the contacts tab with isDisplay false.
            app.waitFor("saved") { state.lock.withLock { fay.tabBar.any { it.applicationType == TabBarType.AddressBook.type && !it.isDisplay } } }
            // The bar no longer shows the contacts label.
            app.waitFor("the bar without contacts") { main.getString(R.string.bottom_contacts) !in app.visibleTexts() }
        } finally {
            state.lock.withLock { fay.tabBar = saved }
        }
    }

    @Test
    fun theBarsLastTabMovedWithinTheBarStaysAndIsSaved() {
        val state = StartStandIns.api.state
        val fay = state.lock.withLock { state.account("65", "81230006")!! }
        val saved = state.lock.withLock { fay.tabBar }
        try {
            val main = toMain(app, "81230006")
            val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)
            app.waitFor("more tab") { bottom.adapter?.itemCount?.let { bottom.findViewHolderForAdapterPosition(it - 1) } != null }
            app.tap(bottom.findViewHolderForAdapterPosition(bottom.adapter!!.itemCount - 1)!!.itemView)
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_edit).performClick()
            val edit = app.waitForActivity<MainTabMoreEditActivity>()
            val bar = edit.mDatabind.recyclerView2
            app.waitFor("the bar's tabs") { bar.findViewHolderForAdapterPosition(0) != null }
            // Sends the same started, drop and ended sequence as the test above to [target], then
            // waits 300 ms.
            fun dragTo(target: RecyclerView, json: String) {
                for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
                    target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(1f).setY(1f)
                        .setClipDescription(ClipDescription(json, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)))
                        .setClipData(if (action == DragEvent.ACTION_DROP) ClipData.newPlainText(json, json) else null).setResult(true).build())
                }
                app.settle(300)
            }
            // all but the first tab go to the "more" grid; the one left is dragged to another spot in the bar
            (bar.adapter as MainTabAdapter).data.drop(1).map { GsonUtil.toJsonString(it) }.forEach { dragTo(edit.mDatabind.recyclerView, it) }
            // single() throws unless exactly one tab is left, which proves each drop took a tab
            // out of the bar.
            val last = (bar.adapter as MainTabAdapter).data.single()
            // The lone tab is dropped on the bar itself; the assertion after it requires the bar
            // to still hold just that tab.
            dragTo(bar, GsonUtil.toJsonString(last))
            assertEquals(listOf(last.applicationType), (bar.adapter as MainTabAdapter).data.map { it.applicationType })
            app.tap(edit.mDatabind.tvSave)

            // The server must show only that tab as displayed.
            app.waitFor("saved") { state.lock.withLock { fay.tabBar.filter { it.isDisplay }.map { it.applicationType } == listOf(last.applicationType) } }
        } finally {
            state.lock.withLock { fay.tabBar = saved }
        }
    }

    @Test
    fun aPictureFromTheGalleryBecomesTheAvatar() {
        val main = toMain(app, "81230003")
        openDrawer(main)
        // The drawer's header opens the picture preview.
        app.tap(main.mDatabind.ivHeader)
        val preview = app.waitForActivity<PreviewPictureActivity>()
        // The right icon opens the choice of picture sources.
        app.tap(preview.findViewById(R.id.right_icon))
        app.waitFor("picture choices") { app.dialog?.findViewById<View>(R.id.btn_gallery) != null }
        app.click(R.id.btn_gallery)
        // Reads a PNG from the app's assets to serve as the picked picture.
        val bytes = preview.assets.open("images/res_image_d/default_avatar.png").use { it.readBytes() }
        val picked = File(preview.cacheDir, "portrait.png").apply { writeBytes(bytes) }
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        // receiveResult looks up the request the activity made by its intent, so the pick intent
        // must match the app's in action, category and type; the result points at the file written
        // above.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val state = StartStandIns.api.state
        val chloe = state.lock.withLock { state.account("65", "81230003")!! }
        // A key starting "avatar-" shows the account now has a newly uploaded avatar.
        app.waitFor("the new avatar at the server") { state.lock.withLock { chloe.avatar.startsWith("avatar-") } }
        // The bytes the server stored must equal the bytes of the picked file.
        assertTrue(bytes.contentEquals(state.lock.withLock { state.files[chloe.avatar] }))
    }

    @Test
    fun theWatermarkIsTakenOffWhenItsReloadBringsNone() {
        val api = StartStandIns.api
        // first throws if no company has this name.
        val demo = api.state.lock.withLock { api.state.companies.first { it.name == "Demo Company" } }
        // Turns the watermark on for the chat scene, with an info list of one entry.
        api.state.lock.withLock { demo.watermarkScenes = mutableListOf(WaterMarkManager.CHAT); demo.watermarkInfo = mutableListOf(1) }
        try {
            val main = toMain(app, "81230002")
            val chat = View(main)
            // Each call applies the manager to the same plain view and checks whether its
            // foreground is a WaterMarkDrawable.
            fun marked() = WaterMarkManager.instance.setView(WaterMarkManager.CHAT, chat).let { chat.foreground is WaterMarkDrawable }
            app.waitFor("the company's watermark") { marked() }
            // the server's watermark notice reloads it, and the reload fails: the caller passes no list
            api.beforeServe = { path -> if (path.endsWith("/watermark")) error("watermark unavailable") }
            // Posting the event stands for the server's watermark notice that triggers the reload.
            IMEventManager.post(WaterMarkEvent())
            // With the failed reload passing no list, the manager must remove the drawable.
            app.waitFor("the watermark taken off") { !marked() }
        } finally {
            // The hook and the company's watermark data are cleared even when the test fails.
            api.beforeServe = null
            api.state.lock.withLock { demo.watermarkScenes = mutableListOf(); demo.watermarkInfo = mutableListOf() }
        }
    }
}
