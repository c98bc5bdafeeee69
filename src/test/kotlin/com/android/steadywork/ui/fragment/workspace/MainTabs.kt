package com.android.steadywork.ui.fragment.workspace

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartApp
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.MainFragment

/**
 * Logs the user of [phoneNo] in through the start chain and taps the bottom tab of [tabType]
 * (a TabBarType's type); returns that tab's page once it shows.
 */
internal inline fun <reified T : Fragment> AppDriver.openMainTab(phoneNo: String, tabType: Int): T {
    StartApp.toLoginScreen(this)
    StartApp.enterPhoneAndCode(this, phoneNo)
    return showMainTab(tabType)
}

/** On the main screen, taps the bottom tab of [tabType]; returns that tab's page once it shows. */
internal inline fun <reified T : Fragment> AppDriver.showMainTab(tabType: Int): T {
    val main = waitForActivity<MainActivity>()
    val bottom = main.findViewById<RecyclerView>(R.id.mainBottom)
    waitFor("bottom tab $tabType") {
        val position = tabPosition(bottom, tabType)
        position >= 0 && bottom.findViewHolderForAdapterPosition(position) != null
    }
    bottom.findViewHolderForAdapterPosition(tabPosition(bottom, tabType))!!.itemView.performClick()
    val mainFragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainFragment
    var page: T? = null
    waitFor(T::class.java.simpleName) {
        page = mainFragment.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
        page != null
    }
    return page!!
}

@Suppress("UNCHECKED_CAST")
internal fun tabPosition(bottom: RecyclerView, tabType: Int): Int =
    ((bottom.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<TabBarSettingBean, *>)?.data ?: emptyList())
        .indexOfFirst { it.applicationType == tabType }

/** Scrolls the list to the row that shows [position] of its adapter's data (header rows skipped) and taps it. */
internal fun AppDriver.tapRow(list: RecyclerView, position: Int, headers: Int = 0) {
    list.scrollToPosition(position + headers)
    waitFor("row $position") { list.findViewHolderForAdapterPosition(position + headers) != null }
    list.findViewHolderForAdapterPosition(position + headers)!!.itemView.performClick()
}
