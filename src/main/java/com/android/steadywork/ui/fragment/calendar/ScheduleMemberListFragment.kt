/*
 * Shows the members of a schedule, handed over in the fragment arguments, as a list ordered by
 * each member's sort value, and opens that member's home page when a row is tapped. initView reads
 * the arguments first so that initAdapter already has the list and the isTodo flag when it
 * configures the adapter and fills it.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.databinding.FragmentScheduleMemberListBinding
import com.android.steadywork.ui.adapter.calendar.ScheduleMemberListAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.state.CalendarListViewModel

class ScheduleMemberListFragment : BaseFragment<CalendarListViewModel, FragmentScheduleMemberListBinding>() {

    /**
     * Taken from the "tenantId" argument, and left at 0 when that argument is absent.
     */
    private var tenantId = 0
    private val adapter by lazy { ScheduleMemberListAdapter() }
    private var memberList: MutableList<ScheduleDetailResp.Member> = mutableListOf()
    private var isTodo = false

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            tenantId = it.getInt("tenantId", 0)
            // The isTodo flag is read only when a "members" entry exists; without it, the list
            // stays empty and isTodo stays false.
            if (it.containsKey("members")) {
                @Suppress("UNCHECKED_CAST")
                memberList = it.getSerializable("members") as MutableList<ScheduleDetailResp.Member>
                isTodo = it.getBoolean("isTodo", false)
            }
        }
        mDatabind.viewModel = mViewModel

        mDatabind.titleLayout.titleLayout.initClose(
            activity,
            "",
            0,
            "navi_back_white.png",
            R.color.title_text_color,
            true
        )

        initAdapter()
    }

    private fun initAdapter() {
        // The adapter's type is set before any data is bound, so the rows are created with the
        // right mode.
        adapter.setType(isTodo)
        mDatabind.rvList.init(LinearLayoutManager(requireContext()), adapter)
        // The position indexes adapter.data, which holds the sorted list, so the ids sent on come
        // from the row that was actually tapped.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("imUserId", adapter.data[position].imUserId)
            bundle.putLong("userId", adapter.data[position].userId)
            // The member's own tenantId is sent as myTenantId, not this fragment's tenantId field.
            bundle.putInt("myTenantId", adapter.data[position].tenantId)

            Log.e(TAG, "initAdapter: ${adapter.data[position].imUserId},$tenantId")
            startFragmentJump(
                R.id.ScheduleMemberListFragment_to_OthersHomePageFragment,
                OthersHomePageFragment::class.java.canonicalName, bundle
            )
        }
        // sortedBy returns a new list and is stable, so sort values 2, 1, 2 become 1, 2, 2 with
        // tied members kept in bundle order, and memberList itself is not reordered.
        adapter.setList(memberList.sortedBy {
            it.sort
        })
    }

}
