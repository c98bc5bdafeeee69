/*
 * Lists enterprises in a RecyclerView inside a partial-shadow popup. A tap on a row forwards that
 * row's entry to the listener and then dismisses the popup. The constructor's list is handed to
 * the adapter in onCreate. setTodoCount passes per-tenant counts straight to the same adapter, so
 * they can be supplied separately from the list.
 */
package com.android.steadywork.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.TenantCount
import com.android.steadywork.ui.adapter.calendar.CompanyFilterAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

class CompanyFilterPopupView(context: Context, val list: List<EnterpriseInfo>) :
    PartShadowPopupView(context) {
    lateinit var rvCompany: RecyclerView
    /**
     * Lazy, so a setTodoCount call made before onCreate creates the adapter early, and onCreate
     * then fills that same instance.
     */
    val mAdapter: CompanyFilterAdapter by lazy { CompanyFilterAdapter() }
    private var onCompanySelectListener: OnCompanySelectListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.company_filter_popup
    }

    override fun onCreate() {
        super.onCreate()
        rvCompany = findViewById(R.id.rvCompany)
        mAdapter.setList(list)
        rvCompany.adapter = mAdapter
        // Draws dividers between rows in split_line_color.
        rvCompany.addItemDecoration(DefaultItemDecoration(resources.getColor(R.color.split_line_color)))

        // Reads the entry from the adapter's current data rather than from the constructor list,
        // so it reports whatever the adapter holds when the row is tapped.
        mAdapter.setOnItemClickListener { _, _, position ->
            onCompanySelectListener?.onSelect(mAdapter.data[position])
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    override fun onShow() {
        super.onShow()
    }

    fun setOnCompanySelectListener(listener: OnCompanySelectListener) {
        this.onCompanySelectListener = listener
    }

    interface OnCompanySelectListener {
        fun onSelect(enterpriseInfo: EnterpriseInfo)
    }

    fun setTodoCount(count: List<TenantCount>?) {
        mAdapter.setTodoCount(count)
    }
}
