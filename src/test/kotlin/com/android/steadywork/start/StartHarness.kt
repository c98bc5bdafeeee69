package com.android.steadywork.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.download.DownloadFiles
import app.download.DownloadManager
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.ui.activity.SplashActivity
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.socket.IMWebSocketClient
import com.im.imsdk.v1.V2TIMManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.apiserver.Member
import stubs.apiserver.ApiStandIn
import stubs.apiserver.ChatRoutes
import stubs.apiserver.DeviceRoutes
import stubs.apiserver.StandIns
import stubs.imserver.ImServer
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.concurrent.withLock

/** A phone's screen (Robolectric's default is a small 320x470 mdpi one). */
const val PHONE = "w393dp-h851dp-port-xhdpi"

/**
 * The server stand-ins the app's start talks to, started once per test JVM: the IM server
 * (its users are the API stand-in's accounts, logging in by steadyWorkId) and the API/config
 * server, whose config answer points the app's IM client at the IM server.
 */
object StartStandIns {
    val im: ImServer by lazy { ImServer(AppConfig.IM_APP_ID, AppConfig.IM_SECRET_KEY) }

    val api: ApiStandIn by lazy {
        StandIns.startApi(im.baseUrl)
        val api = StandIns.api!!
        api.state.members.forEach { im.addUser(it.account.steadyWorkId, it.imUserId, it.account.nickName) }
        // what the API server pushes to a user over IM (a locked PC's unlock request)
        DeviceRoutes.of(api).imNotify = im::notify
        // what the API server posts into a group (a published notice into the company's notice group)
        ChatRoutes.of(api).imPost = im::post
        // a one-to-one chat asked of the IM server is the API server's (made there on first use)
        im.onSingleChat = { imUserId, other ->
            api.state.lock.withLock {
                val (me, them) = listOf(imUserId, other).map { id -> api.state.members.find { it.imUserId == id } }
                if (me != null && them != null) ChatRoutes.of(api).single(me, them)
            }
        }
        // the groups the API server makes or changes (chats, meetings' groups) are routed by the IM
        // server, and so are those it seeded (the companies' notice groups)
        api.state.lock.withLock {
            val chat = ChatRoutes.of(api)
            chat.imGroups = { id, type, name, lead, members, dissolved -> im.addGroup(id, type, name, lead, *members.toTypedArray(), dissolved = dissolved) }
            chat.groups.forEach { chat.publish(it) }
        }
        // the IM ack fills the API server's read table (groupmessage/readlist, unreadlist)
        im.onRead = { groupId, messageId, reader ->
            api.state.lock.withLock {
                ChatRoutes.of(api).reads.getOrPut(groupId) { mutableMapOf() }.getOrPut(messageId.toString()) { mutableSetOf() } += reader
            }
        }
        api
    }

    /** The seeded member who has this phone number (+65), in the first company. */
    fun member(phone: String): Member = api.state.lock.withLock { api.state.membersOf(api.state.account("65", phone)!!).first() }

    /** A new IM group id: 24 hex digits, as the IM server makes them (the SDK acks a read only for such an id). */
    fun newImGroupId(): String = java.util.UUID.randomUUID().toString().replace("-", "").take(24)

    /** The setting the app's AppConfig.initConfig reads: both config addresses go to the API stand-in. */
    fun pointAppAtStandIns() {
        System.setProperty("steadywork.config.url", api.baseUrl)
        System.setProperty("steadywork.config.url.cn", api.baseUrl)
    }
}

/**
 * Plays the part of the system for the app under Robolectric: launches the launcher intent,
 * starts each activity the app asks for, runs the main looper while the app works, and reads
 * what the screen holds. All decisions are the app's own.
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    private companion object {
        /** Apps launched and not ended yet (a test may end without ending its app). */
        val running = mutableListOf<AppDriver>()
    }

    /** The front activity: the newest one started that is still alive. */
    val current: Activity
        get() = controllers.map { it.get() }.last { !it.isFinishing && !it.isDestroyed }

    /** A new process for [intent]: the launcher's, or what the system starts the app for (another app's SEND). */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): AppDriver {
        freshProcess()
        running += this
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        controllers += Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        return this
    }

    /**
     * A launch is a new app process. Robolectric keeps the app's classes (and their static state)
     * loaded for every test of the JVM, so what a new process would start afresh is set back here:
     * the click debounce (ClickUtil, read against SystemClock, which Robolectric restarts for every
     * test) and App's own process-wide fields start empty; the download folder is again the one on this test's external storage
     * (set when DownloadFiles is loaded; an earlier test's folder is gone), so is the IM SDK's files folder (kept once read,
     * where the chats' downloads lie and the storage page measures them) and no download manager
     * exists yet (an earlier test's unfinished download would block the same URL); the night mode is the
     * system's. An earlier test's app that was not ended is ended first: its activities stay in
     * process-wide lists (AppCompat's delegates, which recreate them on a night-mode change, the
     * event bus) and would act in this test's app (whose App, created before the test, already
     * set up the IM SDK: that stays).
     */
    private fun freshProcess() {
        running.toList().forEach { it.endActivities() }
        // App's start asks LanguageUtils for its language, whose check recreates every activity 16 ms on: it runs out
        // before the launcher activity, as on a device in the app's language (a recreated splash asked for its config twice)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        runCatching {
            val util = Class.forName("com.android.steadywork.app.util.ClickUtil")
            util.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
            (util.getDeclaredField("clickViewMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        DownloadFiles.downloadDir = Environment.getExternalStorageDirectory().absolutePath + "/dFuseDownload/"
        com.im.imsdk.utils.FileUtil::class.java.getDeclaredField("appDir").apply { isAccessible = true }.set(null, "")
        DownloadManager.INSTANCE.set(null)
        // Glide starts anew too: its disk cache is the cache folder of the process that made it (an
        // earlier test's), so clearing it would leave this test's cache as it was
        com.bumptech.glide.Glide.tearDown()
        // App's process-wide fields as a new process has them (times are read against the clock
        // Robolectric restarts for every test)
        App.lastChangeDarkModeTime = 0
        App.lastToBackgroundTime = 0
        App.openedPushBean = null
        App.callInAction = null
        App.nowGroupId = ""
        App.isEmpowerLogin = false
        App.loginByOauthReq = null
        App.uri = null
        App.shareUri = null
        // databases left open on an earlier test's files (a new process opens the user's anew)
        closeOpen(com.android.steadywork.app.db.BaseDbController::class.java, "instance")
        closeOpen(com.im.imsdk.greendao.BaseDbController::class.java, "baseDbController")
    }

    private fun closeOpen(controller: Class<*>, field: String) {
        runCatching {
            val open = controller.getDeclaredField(field).apply { isAccessible = true }.get(null) ?: return
            controller.getMethod("closeConnection").invoke(open)
        }
    }

    /** A user's tap: a moment after the last one (the app ignores taps within 300 ms), then the click. */
    fun tap(view: View) {
        repeat(4) { frame() }
        check(view.isShown) { "tapped view is not shown; screen: ${visibleTexts()}" }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tapped link to url in the page: true when the page's client takes the load away from it. */
    fun tapLink(webView: WebView, url: String): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    /**
     * 100 ms of the main looper, then the screen's frame is drawn (Robolectric draws none itself):
     * views that move in computeScroll, such as the drawer sliding open, move as on a device.
     */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach { runCatching { it.draw(Canvas()) } }
    }

    /**
     * Destroys the activities that finished, as the system does once they are off the screen,
     * then starts the activities the app asked for since the last call.
     */
    private fun startRequested() {
        for (controller in controllers) {
            val activity = controller.get()
            if (!activity.isFinishing || activity.isDestroyed) continue
            runCatching { controller.pause() }
            runCatching { controller.stop() }
            runCatching { controller.destroy() }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            val className = intent.component?.className ?: continue
            val type = Class.forName(className).asSubclass(Activity::class.java)
            controllers += Robolectric.buildActivity(type, intent).setup()
        }
    }

    /** Runs the main looper (and its delayed tasks), starting requested activities, until [condition] holds. */
    fun waitFor(what: String, timeout: Duration = Duration.ofSeconds(40), condition: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (true) {
            frame()
            startRequested()
            if (condition()) return
            check(System.nanoTime() < end) { "timed out waiting for $what; screen: ${screenName()} ${visibleTexts()}" }
            Thread.sleep(20)
        }
    }

    /** The front activity and its fragments, for messages. */
    private fun screenName(): String = runCatching { current }.getOrNull()?.let { a ->
        a.javaClass.simpleName + ((a as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName } ?: "")
    } ?: "no activity"

    /** Lets the app settle for a while (no condition). */
    fun settle(millis: Long = 500) {
        val end = System.nanoTime() + Duration.ofMillis(millis).toNanos()
        while (System.nanoTime() < end) {
            frame()
            startRequested()
            Thread.sleep(20)
        }
    }

    inline fun <reified T : Activity> waitForActivity(timeout: Duration = Duration.ofSeconds(40)): T {
        waitFor(T::class.java.simpleName, timeout) { runCatching { current }.getOrNull() is T }
        return current as T
    }

    /** The text of the last toast (the app's toasts carry their own view, AppToastStyle). */
    val toastText: String?
        get() {
            val toast = ShadowToast.getLatestToast() ?: return null
            ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }?.let { return it }
            return toast.view?.let { v -> views(v).filterIsInstance<TextView>().firstOrNull { it.text.isNotEmpty() }?.text?.toString() }
        }

    /** The app's process ends: every activity still alive is destroyed, newest first. */
    fun end() {
        endActivities()
        // the process is gone, and with it the IM SDK's connection to the IM server and the timer that
        // reconnects it: left running, with the socket address and this user's token still set, it opened
        // a socket as this user again, which the next launch's login took for its own (so its user was
        // never online) or, while that socket was connecting, never heard back from (the login hung); nor is
        // it logged in (left at 1, the next launch's MainActivity took the IM login as done, and with no
        // socket address its sends failed)
        IMWebSocketClient.stopTimerService()
        BaseManager.connectorDomain = ""
        BaseManager.getInstance().setLoginStatus(0)
        runCatching { V2TIMManager.getInstance().unInitSDK() }
    }

    /** Destroys the activities still alive. */
    private fun endActivities() {
        running -= this
        for (controller in controllers.reversed()) {
            val activity = controller.get()
            if (activity.isDestroyed) continue
            if (!activity.isFinishing) activity.finish()
            runCatching { controller.pause() }
            runCatching { controller.stop() }
            runCatching { controller.destroy() }
        }
        // what the ended screens still had queued (e.g. a recreate for a night-mode change) finds
        // them destroyed: such a task's failure is dropped and the rest of the queue runs
        repeat(20) { if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) return }
    }

    /** The dialog shown last, while it shows. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The dialogs showing, in the order they came up, those of ended activities left out: the app may put one over
     * another (a schedule's reminder comes up over whatever shows when it is due).
     */
    val dialogs: List<Dialog>
        get() = ShadowDialog.getShownDialogs().asReversed().distinct().asReversed()
            .filter { it.isShowing && it.ownerActivity?.isDestroyed != true }

    /** The front showing dialog that shows a view with this id (not necessarily the last one to come up). */
    fun dialog(id: Int): Dialog? = dialogs.lastOrNull { it.findViewById<View>(id)?.isShown == true }

    /** Window roots from back to front: the front activity, then the showing dialogs. */
    private fun roots(): List<View> = listOfNotNull(runCatching { current.window.decorView }.getOrNull()) + dialogs.mapNotNull { it.window?.decorView }

    /** The visible texts of the screen, in drawing order (pages scrolled off screen left out). */
    fun visibleTexts(): List<String> = roots().flatMap { root ->
        views(root).filter { it is TextView && it.onScreen() && it.text.isNotBlank() }.map { (it as TextView).text.toString() }
    }

    /** Shown and at least partly inside the window. */
    private fun View.onScreen(): Boolean = isShown && Rect().let { getGlobalVisibleRect(it) && !it.isEmpty }

    /** Clicks the shown view with this id, looking in a showing dialog first. */
    fun click(id: Int) {
        val view = roots().reversed().firstNotNullOfOrNull { root -> views(root).firstOrNull { it.id == id && it.isShown } }
            ?: error("no shown view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}; screen: ${visibleTexts()}")
        tap(view)
    }

    /** Types into the shown edit field with this id. */
    fun type(id: Int, text: String) {
        val view = roots().reversed().firstNotNullOfOrNull { root -> views(root).firstOrNull { it.id == id && it.isShown } }
        (view as EditText).setText(text)
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /**
     * Writes a PNG of the window: each shown view's frame, images shaded, texts written where
     * they are laid out (Robolectric's legacy graphics draw no pixels, so the picture is drawn
     * from the laid-out view tree).
     */
    fun writeScreenPng(file: File) {
        System.setProperty("java.awt.headless", "true")
        val root = current.window.decorView
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, width, height)
        g.stroke = BasicStroke(1f)
        val density = root.resources.displayMetrics.density
        for (rootView in roots()) {
            val origin = IntArray(2).also { rootView.getLocationOnScreen(it) }
            for (view in views(rootView).filter { it.onScreen() && it.width > 0 && it.height > 0 }) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                val x = at[0] - origin[0]
                val y = at[1] - origin[1]
                if (view is ImageView) {
                    g.color = Color(0xE8, 0xEE, 0xF6)
                    g.fillRect(x, y, view.width, view.height)
                }
                g.color = Color(0xC8, 0xCC, 0xD4)
                g.drawRect(x, y, view.width - 1, view.height - 1)
                if (view is TextView && view.text.isNotBlank()) {
                    g.color = Color(view.currentTextColor).let { if (it.rgb == Color.WHITE.rgb) Color.DARK_GRAY else it }
                    g.font = Font(Font.SANS_SERIF, Font.PLAIN, (view.textSize).toInt().coerceAtLeast((10 * density).toInt()))
                    val clip = g.clip
                    g.clipRect(x, y, view.width, view.height)
                    g.drawString(view.text.toString(), x + 2, y + (view.height + g.fontMetrics.ascent) / 2)
                    g.clip = clip
                }
            }
        }
        g.dispose()
        file.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
    }
}
