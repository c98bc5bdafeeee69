/*
 * Shows an overtime list with two option pickers, one for the accounting method and one for the
 * date type. initView binds the click handler and fills the adapter with a fixed list of three
 * strings. Each picker only shows the chosen label as a toast; it does not filter the list.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showCommonOptionPicker
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentPersonStatisticsOvertimeBinding
import com.android.steadywork.ui.adapter.workspace.PersonStatisticsOvertimeAdapter
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel

class PersonStatisticsOvertimeFragment : BaseFragment<PunchStatisticsPersonDetailViewModel,
        FragmentPersonStatisticsOvertimeBinding>() {

    val adapter: PersonStatisticsOvertimeAdapter by lazy { PersonStatisticsOvertimeAdapter() }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.recyclerView.layoutManager= LinearLayoutManager(context)
        mDatabind.recyclerView.adapter=adapter

        // These three strings are the only items shown; nothing else in this class sets the list.
        adapter.setList(mutableListOf("1", "2", "3"))
    }


    inner class ProxyClick {
        fun clickCalculateFilter() {
            // Picking any label only shows it as a toast; the adapter keeps the same items.
            val options = listOf("全部", "调休", "加班费", "无核算方式")
            this@PersonStatisticsOvertimeFragment.showCommonOptionPicker(options, "核算方式") { _, s ->
                ToastUtil.showToast(s)
            }
        }

        fun clickOverTimeFilter() {
            // The picked date type is also only shown as a toast; the position passed to the
            // callback is ignored.
            val options = listOf("全部", "工作日加班", "休息日加班", "节假日加班")
            this@PersonStatisticsOvertimeFragment.showCommonOptionPicker(options, "日期类型") { _, s ->
                ToastUtil.showToast(s)
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    companion object {
        fun newInstance(): PersonStatisticsOvertimeFragment {
            val args = Bundle()
            val fragment = PersonStatisticsOvertimeFragment()
            // The arguments hold a single int under "data"; no code in this class reads it.
            args.putInt("data", 1)
            fragment.arguments = args
            return fragment
        }
    }
}
