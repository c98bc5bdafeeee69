package com.android.steadywork.ui.fragment.cloud

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.db.BaseDbController
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartApp
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.tab.MainTabMoreAdapter
import com.android.steadywork.ui.fragment.MainFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Logs Alice in through the start chain and opens her email (1) or cloud (2) tab as she does: "more", then the tab. */
internal fun AppDriver.openCloudTab(tabType: Int): CloudFragment {
    StartApp.toLoginScreen(this)
    StartApp.enterPhoneAndCode(this, "81230001")
    val main = waitForActivity<MainActivity>()
    val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)
    // the stand-in's tab settings keep email and cloud behind "more", the last tab
    waitFor("more tab") { bottom.adapter?.itemCount?.let { bottom.findViewHolderForAdapterPosition(it - 1) } != null }
    tap(bottom.findViewHolderForAdapterPosition(bottom.adapter!!.itemCount - 1)!!.itemView)

    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    val grid = popup.contentView.findViewById<RecyclerView>(R.id.recyclerView)
    val type = if (tabType == 1) TabBarType.Email.type else TabBarType.CloudDrive.type
    val position = (grid.adapter as MainTabMoreAdapter).data.indexOfFirst { it.applicationType == type }
    popup.contentView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    popup.contentView.layout(0, 0, 1080, 1920)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    val mainFragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
    var tab: CloudFragment? = null
    waitFor("tab $tabType") {
        tab = mainFragment.childFragmentManager.fragments.filterIsInstance<CloudFragment>()
            .firstOrNull { it.arguments?.getInt("tabType") == tabType && it.mWebView != null }
        tab != null
    }
    return tab!!
}

/** What the tab last handed its page: `javascript:<callback>("<json>")`. */
internal val CloudFragment.lastJs: String?
    get() = mWebView?.let { shadowOf(it).lastEvaluatedJavascript }

/**
 * The app's process ends: its activities go once what they posted has run, and what a new process
 * would not have is let go as the app's own logout does (the user's database connection) or as a
 * new process starts (the night mode, utilcode's state).
 */
internal fun AppDriver.endProcess() {
    shadowOf(Looper.getMainLooper()).idle() // what the app still posted (e.g. the recreation after a night-mode change)
    end()
    BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.closeConnection()
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    // utilcode's process-wide state: its preferences objects (the language a test applied, on files
    // a new process no longer has) and its list of the live activities (which a language change recreates)
    (Class.forName("com.blankj.utilcode.util.SPUtils").getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }
        .get(null) as MutableMap<*, *>).clear()
    val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
    (lifecycle.getDeclaredField("mActivityList").apply { isAccessible = true }
        .get(lifecycle.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)) as MutableList<*>).clear()
}
