/*
 * Inflates country_code_popup, fills its RecyclerView once in onCreate from the shared view
 * model's country list, and sends row taps to the listener given at construction.
 */
package com.android.steadywork.app.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.ui.adapter.login.CountryCodeMenuAdapter
import com.lxj.xpopup.core.BubbleAttachPopupView

/**
 * 国家区号下拉菜单: the dial codes of appViewModel.countryList in a bubble; a tap reports the
 * country's position and closes the popup.
 */
@SuppressLint("ViewConstructor")
class CountryCodePopup(context: Context, private val listener: OnMenuItemClickListener) :
    BubbleAttachPopupView(context) {

    private val countryCodeMenuAdapter = CountryCodeMenuAdapter()

    override fun getImplLayoutId(): Int = R.layout.country_code_popup

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = countryCodeMenuAdapter
        countryCodeMenuAdapter.setList(appViewModel.countryList)
        countryCodeMenuAdapter.setOnItemClickListener { _, _, position ->
            listener.onItemClick(position)
            dismiss()
        }
    }

    interface OnMenuItemClickListener {
        /**
         * index is a position into appViewModel.countryList.
         */
        fun onItemClick(index: Int)
    }
}
