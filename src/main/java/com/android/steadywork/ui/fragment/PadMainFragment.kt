/*
 * Hosts a child container whose content is swapped whenever the shared
 * eventViewModel.selectFragment emits a FragmentBean. A positive navigationID leads to
 * replacePadFragment, which puts the ID and bundle into the arguments of a new
 * PadMainNavigationFragment and replaces the container's child with it. The chosen ID is stored in
 * PadMainViewModel.currentNavigationId, and getCurrentNavigationId reads it back.
 */
package com.android.steadywork.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log

import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentPadmainBinding
import com.android.steadywork.viewmodel.state.PadMainViewModel

import me.hgj.jetpackmvvm.ext.util.toJson

class PadMainFragment : BaseFragment<PadMainViewModel, FragmentPadmainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "PadMainFragment: onCreate  $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "PadMainFragment: onDestroy  $this")
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.selectFragment.observe(this) {
            it?.let {
                Log.e("TAG", "eventViewModel.selectFragment: ${it.toJson()}")

                // A zero or negative ID replaces nothing but is still cleared below; one example
                // is the FragmentBean(0, null) that PadMainNavigationFragment posts on non-pad
                // devices.
                if (it.navigationID > 0) {
                    replacePadFragment(it.navigationID, it.bundle)
                }
                // Resetting to null stops LiveData from handing the last selection to an observer
                // that attaches later, and the let above skips the null.
                eventViewModel.selectFragment.postValue(null)
            }
        }
    }


    @SuppressLint("CommitTransaction", "ResourceType")
    fun replacePadFragment(navigationID: Int, bundle: Bundle?) {
        // A new instance is built on every call, so the previous child and its navigation state
        // are discarded, even when the ID is the same.
        val padMainNavigationFragment = PadMainNavigationFragment()
        val navFragment = Bundle()
        navFragment.putBundle(PadMainNavigationFragment.BUNDLE, bundle)
        navFragment.putInt(PadMainNavigationFragment.NAV_GRAPH_ID, navigationID)
        padMainNavigationFragment.arguments = navFragment
        Log.e("TAG","currentNavigationId: ${mViewModel.currentNavigationId}     navigationID: ${navigationID}")
        // commitAllowingStateLoss lets the swap go ahead after state is saved, but the transaction
        // can be lost if the activity is later restored.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.pad_main_contact_fragment_container,
                padMainNavigationFragment,
                "PadMainNavigationFragment"
            )
            .commitAllowingStateLoss()

        // The commit runs asynchronously, so this ID can be read before the new child fragment
        // exists.
        mViewModel.currentNavigationId=navigationID
        Log.e("TAG", "currentNavigationId: ${mViewModel.currentNavigationId}")
    }

    fun getCurrentNavigationId(): Int {
        return mViewModel.currentNavigationId
    }
}
