/*
 * A bottom popup lets the user choose between two config lines, the CN URL and the default URL,
 * and stores the chosen country code. onCreate builds the two entries and marks the entry that
 * matches the cached country code as both default and selected. It also dims Save until a
 * different entry is picked. Save writes that entry's code through CacheUtil, calls
 * CallBack.onConfirm and closes.
 */
package com.android.steadywork.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.window.InsetsHelper
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.data.model.bean.config.ConfigUrlBean
import com.android.steadywork.ui.adapter.me.SwitchConfigUrlAdapter
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SwitchConfigUrlPopup(context: Context, val callBack: CallBack) :
    BottomPopupView(context) {

    val adapter: SwitchConfigUrlAdapter = SwitchConfigUrlAdapter()
    private var defaultIndex = 0
    private lateinit var tvSave: TextView
    override fun getImplLayoutId(): Int = R.layout.dialog_switch_config_url
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Insets are applied to the first child of the bottom container, which holds the inflated
        // content.
        bottomPopupContainer.getChildAt(0)?.let {
            InsetsHelper.attachInsetsHandler(it)
        }
        val list = ArrayList<ConfigUrlBean>()
        list.add(ConfigUrlBean(context.getString(R.string.line1_cn), AppConfig.CONFIG_URL_CN, "CN", 0))
        list.add(
            ConfigUrlBean(
                context.getString(R.string.line2_sg),
                AppConfig.CONFIG_URL,
                AppConfig.defaultCountryCode,
                0
            )
        )
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        tvSave = findViewById<TextView>(R.id.tvSave)
        tvSave.setOnClickListener {
            if (ClickUtil.isFastClick() || adapter.selectIndex == -1 || adapter.selectIndex == defaultIndex) {
                return@setOnClickListener
            }
            val item: ConfigUrlBean = adapter.data[adapter.selectIndex]
            //设置配置national字段值
            CacheUtil.setConfigCountryCode(item.countryCode)
            callBack.onConfirm()
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectIndex = position
            // Save is dimmed whenever the tapped entry is the current line.
            tvSave.alpha= if(defaultIndex == position) 0.5f else 1f
        }
        //设置默认选中
        val countryCode = CacheUtil.getConfigCountryCode()
        // If no entry matches, defaultIndex stays 0; if both match (defaultCountryCode equal to
        // "CN"), the later index 1 wins.
        list.forEachIndexed { index, configUrlBean ->
            if(configUrlBean.countryCode==countryCode){
                defaultIndex = index
            }
        }

        adapter.selectIndex = defaultIndex
        // Dimmed at start because the preselected entry is always the default one.
        tvSave.alpha = 0.5f
    }
    //选择回调
    interface CallBack{
        fun onConfirm()
    }
}
