/*
 * Shows cloud download entries from CloudDownloadManager.list split into two pages, in progress
 * and finished, in a ViewPager2 whose tabs carry each list's size. initView fills the lists and
 * builds the pager and tabs, and createObserver keeps the lists and tab labels current afterwards.
 * The lists live in an activity-scoped view model, so they outlive this fragment's views and start
 * with whatever a previous visit left in them.
 */
package com.android.steadywork.ui.fragment.cloud

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.manger.CloudDownloadManager
import com.android.steadywork.databinding.FragmentCloudDownloadManagerBinding
import com.android.steadywork.viewmodel.state.CloudDownloadManagerViewModel
import com.google.android.material.tabs.TabLayoutMediator

class CloudDownloadManagerFragment :
    BaseFragment<CloudDownloadManagerViewModel, FragmentCloudDownloadManagerBinding>() {

    /**
     * Resolved from the hosting activity, so any fragment in that activity asking for this type by
     * activityViewModels gets the same instance and the same lists.
     */
    private val viewModel: CloudDownloadManagerViewModel by activityViewModels()

    override fun createObserver() {
        // Rebuilds both lists from CloudDownloadManager.list on each change and relabels both
        // tabs. Newest timestamp first, as in initView.
        eventViewModel.cloudDownloadChangedEvent.observe(this) {
            // status 3 marks a finished download
            viewModel.downloadingList =
                CloudDownloadManager.list.filter { it.status != 3 }.sortedByDescending { it.timeStamp }
                    .toMutableList()
            // Unlike initView, which refills the existing lists, this assigns new list objects, so
            // any earlier reference to the old lists stops seeing updates.
            viewModel.downloadFinishList =
                CloudDownloadManager.list.filter { it.status == 3 }.sortedByDescending { it.timeStamp }
                    .toMutableList()
            // getTabAt returns null before the mediator has created the tabs, and the safe call
            // then skips the relabel.
            mDatabind.tabLayout.getTabAt(0)
                ?.setText(getString(R.string.cloud_downloading_title, viewModel.downloadingList.size))
            mDatabind.tabLayout.getTabAt(1)
                ?.setText(getString(R.string.cloud_download_finish_title, viewModel.downloadFinishList.size))
        }

        // Only relabels the tabs and does not rebuild the lists, so the counts shown are whatever
        // the lists hold when the event fires.
        viewModel.downloadCountChanged.observe(this) {
            mDatabind.tabLayout.getTabAt(0)
                ?.setText(getString(R.string.cloud_downloading_title, viewModel.downloadingList.size))
            mDatabind.tabLayout.getTabAt(1)
                ?.setText(getString(R.string.cloud_download_finish_title, viewModel.downloadFinishList.size))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.download_manager))

        // Newest timestamp first. The activity-scoped lists are cleared before they are
        // filled.
        viewModel.downloadingList.clear()
        viewModel.downloadFinishList.clear()
        // For example, entries with statuses 1, 3 and 2 leave two entries here and one in the
        // finished list.
        viewModel.downloadingList.addAll(CloudDownloadManager.list.filter { it.status != 3 }.sortedByDescending { it.timeStamp }
            .toMutableList())
        viewModel.downloadFinishList.addAll(CloudDownloadManager.list.filter { it.status == 3 }.sortedByDescending { it.timeStamp }
            .toMutableList())
        // page 1: downloads in progress, page 2: finished downloads
        val fragments = listOf(
            CloudDownloadManagerChildFragment(1),
            CloudDownloadManagerChildFragment(2)
        )
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Returns the same prebuilt instances every time instead of creating new ones, with
            // index 0 being page 1.
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }

        // Labels use the list sizes at attach time; later count changes reach the tabs only
        // through the observers in createObserver.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, position ->
            when (position) {
                // Position 0 is the in-progress page, and every other position, which here is only
                // 1, gets the finished label.
                0 -> tab.text = getString(R.string.cloud_downloading_title, viewModel.downloadingList.size)
                else -> tab.text = getString(R.string.cloud_download_finish_title, viewModel.downloadFinishList.size)
            }
        }.attach()
    }
}
