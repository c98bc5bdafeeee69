/*
 * Wraps a NavHostFragmentHideShow child and loads a navigation graph into it. The graph's resource
 * ID comes from its arguments under NAV_GRAPH_ID, and the start arguments come under BUNDLE. On
 * view setup it inflates that graph, except on a non-pad device asked for nav_pad_empty; there it
 * posts a zero-ID FragmentBean back through eventViewModel.selectFragment.
 */
package com.android.steadywork.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.databinding.FragmentPadmainNavigationBinding
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel

import me.hgj.jetpackmvvm.navigation.NavHostFragmentHideShow

class PadMainNavigationFragment : BaseFragment<LoginRegisterViewModel, FragmentPadmainNavigationBinding>() {


    companion object{
        const val NAV_GRAPH_ID="nav_graph_id"
        const val BUNDLE="bundle"
    }

    @SuppressLint("CommitTransaction")
    override fun initView(savedInstanceState: Bundle?) {

        val navGraphId = arguments?.getInt(NAV_GRAPH_ID,0)?:0

        val isPad = App.instance.isPadDevice()
        // PadMainFragment's observer receives the posted FragmentBean(0, null), skips the
        // replacement because the ID is not positive, and only clears the event.
        if (!isPad&& navGraphId== R.navigation.nav_pad_empty){
            eventViewModel.selectFragment.postValue(FragmentBean(0,null))
            return
        }
        setNavGraph(navGraphId,arguments?.getBundle(BUNDLE))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "PadMainNavigationFragment: onCreate $this")
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "PadMainNavigationFragment: onDestroy $this")
    }


    /**
     * Reloads the graph ID stored in the arguments with a new start bundle, and does nothing when
     * arguments is null.
     */
    fun refreshBundle(bundle: Bundle?) {
        // 获取navgraph
        arguments?.let {
            val navGraphId = it.getInt(NAV_GRAPH_ID, 0)
            setNavGraph(navGraphId, bundle)
        }
    }

    fun setNavGraph(navGraphId: Int, bundle: Bundle?) {
        // 获取NavController导航控制器
        val navHostFragment = childFragmentManager.findFragmentById(R.id.pad_main_fragment_container) as NavHostFragmentHideShow
        val navController = navHostFragment.navController

        val graph = navController.navInflater.inflate(navGraphId)
        // setGraph replaces the current graph and its back stack, so navigation restarts at the
        // graph's start destination with the given bundle.
        navController.setGraph(graph, bundle)
    }

}
