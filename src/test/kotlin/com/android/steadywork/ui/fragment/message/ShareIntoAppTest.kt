package com.android.steadywork.ui.fragment.message

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartApp
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.cloud.endProcess
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import kotlin.concurrent.withLock

/**
 * Another app shares a file into the app while it is closed (the system starts it for the SEND, at SplashActivity): it comes up,
 * offers its chats, and the file goes to the one the user picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ShareIntoAppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val app = AppDriver()

    @After
    fun endApp() {
        app.endProcess()
    }

    @Test
    fun aFileSharedFromAnotherAppArrivesInTheChosenChat() {
        val api = StartStandIns.api
        val im = StartStandIns.im
        val (alice, ben) = api.state.lock.withLock {
            listOf("81230001", "81230002").map { api.state.membersOf(api.state.account("65", it)!!).first() }
        }
        val chat = "chat-${UUID.randomUUID().toString().take(8)}"
        im.addGroup(chat, 0, ben.account.nickName, ben.imUserId, alice.imUserId, ben.imUserId)
        StartApp.toLoginScreen(app)
        StartApp.enterPhoneAndCode(app, "81230001")
        val main = app.waitForActivity<MainActivity>()
        app.waitFor("IM connected") { im.online(alice.imUserId) }
        im.post(ben.imUserId, chat, 0, "send me the report")
        app.settle(1000)

        // Alice closes the app; later, in a files app, she shares a document into it, and the system starts the app for it
        val report = File(main.cacheDir, "report.txt").apply { writeText("quarterly report") }
        app.endProcess()
        app.launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(report)))
        app.waitFor("forward screen", java.time.Duration.ofSeconds(40)) {
            app.current.javaClass.simpleName == "ContainerActivity" && ben.account.nickName in app.visibleTexts()
        }
        app.tapText(ben.account.nickName)
        app.waitFor("forward dialog") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)

        app.waitFor("the file in Ben's chat") {
            im.messages(chat).any { it["fromId"].asString == alice.imUserId && it.toString().contains("report.txt") }
        }
    }

    /** Taps the list row that shows [text]. */
    private fun AppDriver.tapText(text: String) {
        fun all(view: View): List<View> =
            if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)
        var row: View? = all(current.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        tap(checkNotNull(row) { "no row for $text" })
    }
}
