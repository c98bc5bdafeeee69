/*
 * Hosts a container that swaps in a new PadMainNavigationFragment whenever the shared event model
 * publishes a selectPadMainFullScreen value. Each value carries a navigation id and an optional
 * bundle; createObserver forwards both to replacePadFragment. That method packs them into the
 * child fragment's arguments and replaces whatever the container currently holds.
 */
package com.android.steadywork.ui.activity.pad

import android.annotation.SuppressLint
import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.databinding.FragmentPadmainBinding
import com.android.steadywork.ui.fragment.PadMainNavigationFragment
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel

/**
 * 通讯录-全屏切换容器Fragment
 */
class PadMainFullScreenFragment : BaseFragment<LoginRegisterViewModel, FragmentPadmainBinding>() {


    override fun createObserver() {
        super.createObserver()
        // Observing with the fragment itself as owner ties delivery to this fragment's lifecycle,
        // so values arrive only while it is active.
        eventViewModel.selectPadMainFullScreen.observe(this){
            replacePadFragment(it.navigationID,it.bundle)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {

    }

    @SuppressLint("CommitTransaction", "ResourceType")
    fun replacePadFragment(navId: Int,bundle: Bundle?) {
        val newFragment = PadMainNavigationFragment()
        val args = Bundle()
        // A null bundle is stored as a null entry under "bundle", so the child must handle its
        // absence.
        args.putBundle("bundle",bundle)
        newFragment.arguments = args
        args.putInt("nav_graph_id", navId)
        // commitAllowingStateLoss lets the swap go through even after state has been saved, but
        // such a late replacement is not restored after recreation.
        childFragmentManager.beginTransaction()
            .replace(R.id.pad_main_contact_fragment_container, newFragment)
            .commitAllowingStateLoss()

    }

}
