/*
 * Shows the message settings page with one toggle for automatic merging of image messages, with
 * the view model bound to the layout. The toggle is loaded from CacheUtil when the view is
 * created, and each tap flips the view model value and writes it back to the cache.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.databinding.FragmentSettingMessageBinding
import com.android.steadywork.viewmodel.state.SettingMessageViewModel

class SettingMessageFragment : BaseFragment<SettingMessageViewModel, FragmentSettingMessageBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.run{
            setViewModel(mViewModel)
        }

        mDatabind.titleLayout.titleLayout.initClose(
            this, getString(R.string.setting_message))

        // Seeded from the cache before any tap, so the first tap inverts the stored value, e.g.
        // stored true becomes false.
        mViewModel.isImageMessageAutoMerge.set(CacheUtil.isImageMessageAutoMerge)
        mDatabind.viewAutoMerge.setOnClickListener {
            mViewModel.isImageMessageAutoMerge.set(!mViewModel.isImageMessageAutoMerge.get())

            CacheUtil.setImageMessageAutoMerge(mViewModel.isImageMessageAutoMerge.get())
        }

    }

}
