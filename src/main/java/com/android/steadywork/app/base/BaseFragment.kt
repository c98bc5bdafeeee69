/*
 * A base fragment for screens built on a ViewModel and a data binding. It tracks whether the view
 * is torn down and whether the fragment is resumed, and it routes screen changes either through
 * the Navigation back stack or by starting a separate activity that hosts the target fragment by
 * class name. startFragmentJump and closePager choose the route by whether a NavController can be
 * found, and startFragmentJump also checks for a tablet device. finish resets the shared
 * selected-fragment state instead of popping when the start destination is showing.
 */
package com.android.steadywork.app.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.hideSoftKeyboard
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import kotlin.reflect.KClass

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * Taken from the runtime class, so each subclass gets its own tag.
     */
    val TAG: String = javaClass.simpleName
    /**
     * Set to true only in onDestroyView here, so it stays true once the view has been torn down.
     */
    var isViewDestroyed = false
    /**
     * Goes true in onResume and false in onPause.
     */
    var isShowFragment = false

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    override fun lazyLoadTime(): Long {
        return 100
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.titleLayout)
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {

    }

    override fun initData() {
    }

    override fun lazyLoadData() {
    }

    /**
     * 是否由Navigation管理
     */
    fun Fragment.isManagedByNavigation(): Boolean {
        // findNavController throws IllegalStateException when no NavController can be found for
        // this fragment, and the catch turns that into false.
        return try {
            findNavController()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the fragment pauses, so it does not stay open over the next
        // screen.
        hideSoftKeyboard(activity)
        this.isShowFragment = false
    }

    override fun onResume() {
        super.onResume()
        this.isShowFragment = true
    }

    open fun startNavJump(
        actionId: Int, args: Bundle?,
    ) {
        nav().navigateAction(actionId, args)
    }

    open fun <T : Fragment> startContainerActivity(
        clz: Class<T>
    ) {
        // canonicalName is null for anonymous and local classes, and then nothing is started.
        clz.canonicalName?.let {
            startContainerActivity(it, null)
        }
    }

    open fun <T : Fragment> startContainerActivity(
        clz: Class<T>,
        bundle: Bundle?
    ) {
        clz.canonicalName?.let {
            startContainerActivity(it, bundle)
        }
    }

    open fun <T : Fragment> startContainerActivity(
        clz: Class<T>,
        bundle: Bundle?,
        flags: Int
    ) {
        clz.canonicalName?.let {
            startContainerActivity(it, bundle, flags)
        }
    }

    open fun startContainerActivity(
        fragmentClass: KClass<out Fragment>,
        bundle: Bundle? = null
    ) {
        startContainerActivity(fragmentClass.java.canonicalName, bundle)
    }

    open fun startContainerActivity(
        canonicalName: String?
    ) {
        startContainerActivity(canonicalName, null)
    }

    /**
     * A flags value of 0 adds no flags. The fragment name goes in the "fragment" extra, and the
     * bundle is attached as "bundle" only when it is non-null.
     */
    open fun startContainerActivity(
        canonicalName: String?,
        bundle: Bundle?, flags: Int = 0,
    ) {
        startActivity(Intent(context, ContainerActivity::class.java).apply {
            if (flags != 0) {
                addFlags(flags)
            }
            putExtra("fragment", canonicalName)
            bundle?.let {
                putExtra("bundle", it)
            }
        })
    }

    open fun startChatActivity(
        canonicalName: String?,
        bundle: Bundle?,
        flags: Int,
    ) {
        startActivity(Intent(context, GroupChatActivity::class.java).apply {
            // Flags are added without a zero check here, but addFlags(0) changes nothing.
            addFlags(flags)
            putExtra("fragment", canonicalName)
            bundle?.let {
                putExtra("bundle", it)
            }
        })
    }

    /**
     * The Navigation action is used only on a tablet where this fragment has a NavController. On a
     * phone, or on a tablet without one, the named fragment opens in ContainerActivity with the
     * same bundle.
     */
    open fun startFragmentJump(
        @IdRes actionId: Int,
        canonicalName: String?,
        bundle: Bundle? = null,
    ) {
        // 平板且由Navigation管理时用导航跳转, 否则打开容器Activity
        if (isManagedByNavigation() && App.instance.isPadDevice()) {
            startNavJump(actionId, bundle)
        } else {
            startContainerActivity(canonicalName, bundle)
        }
    }

    /**
     * Returns false by default. Subclasses can override it.
     */
    open fun isBackPressed(): Boolean {
        return false
    }

    /**
     * If the current destination is the graph's start destination, nothing is popped. Instead the
     * selected fragment is reset: to the empty pad graph on tablets, or to 0 otherwise. Any
     * exception, such as having no NavController, falls back to finishing the host activity.
     */
    fun finish() {
        try {
            NavHostFragment.findNavController(this).apply {
                val destination = currentDestination
                if (destination != null && destination.id == graph.startDestinationId) { // 已在起始页时, 将选中的Fragment置空
                    eventViewModel.selectFragment.postValue(
                        FragmentBean(if (App.instance.isPadDevice()) R.navigation.nav_pad_empty else 0, null)
                    )
                    return@finish
                }
            }
            nav().popBackStack()
        } catch (e: Exception) {
            activity?.finish()
        }
    }

    /**
     * Without a NavController, finish would reach the same result through its exception path. This
     * check avoids raising that exception.
     */
    fun closePager() {
        if (isManagedByNavigation()) {
            finish()
        } else {
            activity?.finish()
        }
    }

    /**
     * 检查fragment当前是否显示
     */
    fun getIsVisible(): Boolean {
        // The fragment counts as visible only when it is resumed, not hidden, and its root view
        // exists with visibility VISIBLE.
        if (this.isResumed && !this.isHidden && view != null) {
            val rootView = view
            if (rootView != null && rootView.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }
}
