package com.android.steadywork.start

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.ui.fragment.login.LoginFragment
import com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment
import com.android.steadywork.ui.fragment.login.LoginPhoneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app's start, from the launcher intent to the main screen: first launch (config from the
 * API stand-in, privacy agreement, resources), login screen, phone number, the SMS code the
 * stand-in made, IM login against the IM stand-in, MainActivity with its tabs.
 *
 * It is also the start command (README): `mvn -B -o test -Dtest=StartApp -Dsteadywork.start=1`
 * prints each screen's visible texts and writes target/start-<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()

        /** Launches the app and brings it, through the privacy agreement, to the login screen. */
        fun toLoginScreen(app: AppDriver) {
            app.launch()
            app.waitFor("privacy agreement") { app.dialog?.findViewById<android.view.View>(R.id.btn_confirm) != null }
            app.click(R.id.btn_confirm)
            app.waitFor("login screen") { app.fragment() is LoginFragment }
        }

        /** From the login screen, asks for a code for this phone and types the one the stand-in sent (or, [wrong], another). */
        fun enterPhoneAndCode(app: AppDriver, phoneNo: String, wrong: Boolean = false) {
            val login = app.fragment() as LoginFragment
            app.tap(login.mDatabind.checkBox)
            // the main button logs in with the Steady app when it is installed (tvPhone then offers the
            // phone); without it, the main button itself is the phone login
            app.tap(if (login.mDatabind.tvPhone.isShown) login.mDatabind.tvPhone else login.mDatabind.btnSteadyLogin)
            app.waitFor("phone screen") { app.fragment() is LoginPhoneFragment }
            val phone = app.fragment() as LoginPhoneFragment
            app.waitFor("area code") { phone.mViewModel.area.get().isNotEmpty() }
            phone.mDatabind.etPhone.setText(phoneNo)
            app.tap(phone.mDatabind.btnLogin)
            app.waitFor("send code dialog") { app.dialog?.findViewById<android.view.View>(R.id.btn_confirm) != null }
            // a code that an earlier login left unused is not the one this page sends
            val api = StartStandIns.api
            val earlier = api.state.lastSmsCode("65", phoneNo)
            app.click(R.id.btn_confirm)
            app.waitFor("code screen") { app.fragment() is LoginPhoneCodeFragment }
            app.waitFor("SMS code") { api.state.lastSmsCode("65", phoneNo).let { it != null && it != earlier } }
            val sent = api.state.lastSmsCode("65", phoneNo)!!
            val typed = if (wrong) sent.dropLast(1) + ((sent.last() - '0' + 1) % 10) else sent
            (app.fragment() as LoginPhoneCodeFragment).mDatabind.SmsCodeView.setText(typed)
        }
    }

    private val show = System.getProperty("steadywork.start") != null

    private fun show(app: AppDriver, screen: String) {
        if (!show) return
        println("=== $screen (${app.current.javaClass.simpleName}) ===")
        app.visibleTexts().forEach { println("  $it") }
        val png = File("target/start-$screen.png")
        app.writeScreenPng(png)
        println("  -> ${png.absolutePath}")
    }

    @Test
    fun loginWithTheStandInsCodeReachesTheMainTabs() {
        val app = AppDriver()
        toLoginScreen(app)
        show(app, "login")
        enterPhoneAndCode(app, "81230001")
        val main = app.waitForActivity<MainActivity>()
        app.waitFor("main tabs") { (main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? MainFragment)?.view != null }
        val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)!!
        app.waitFor("bottom tabs") { (bottom.adapter?.itemCount ?: 0) > 0 }
        show(app, "main")
        // Alice's company opened every app: message, calendar, workspace, contacts stay in the
        // bar (the stand-in's tab settings), the others sit behind "more"
        val texts = app.visibleTexts()
        for (tab in listOf(R.string.bottom_message, R.string.bottom_calendar, R.string.bottom_workspace, R.string.bottom_contacts, R.string.more)) {
            assertTrue(main.getString(tab) + " in $texts", texts.contains(main.getString(tab)))
        }
        assertEquals(5, bottom.adapter!!.itemCount)
    }
}

/** The fragment a ContainerActivity shows, or null. */
fun AppDriver.fragment() = (runCatching { current }.getOrNull() as? ContainerActivity)
    ?.let { (it as FragmentActivity).supportFragmentManager.findFragmentById(R.id.content) }
