// Stand-in for JetpackMvvm's BaseVmFragment: creates the screen's view model from its generic
// type, runs initView/createObserver/initData when the view exists, calls lazyLoadData once,
// lazyLoadTime() ms after the first resume, shows the view model's loading events and passes
// network changes to onNetworkStateChanged.
package me.hgj.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.typeArgumentOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    private val handler = Handler(Looper.getMainLooper())

    private val lazyLoad = Runnable {
        lazyLoadData()
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) { onNetworkStateChanged(it) }
    }

    private var isFirst = true

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    /** A layout to show; 0 lets a data-binding subclass build the view from its binding type. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun lazyLoadData()

    open fun initData() {}

    open fun lazyLoadTime(): Long = 300

    abstract fun showLoading(message: String = "")

    abstract fun dismissLoading()

    open fun onNetworkStateChanged(netState: NetState) {}

    /** The view of a data-binding subclass; null means layoutId() is inflated. */
    open fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initDataBind(inflater, container) ?: inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mViewModel = ViewModelProvider(this)[typeArgumentOf<VM>(this, BaseViewModel::class.java)]
        initView(savedInstanceState)
        createObserver()
        registerUiChange()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst && view != null) {
            isFirst = false
            handler.postDelayed(lazyLoad, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(lazyLoad)
        super.onDestroyView()
    }

    /** Shows and dismisses the loading dialog on the loading events of other view models too. */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        viewModels.forEach { viewModel ->
            viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it ?: "") }
            viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        }
    }

    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
    }
}
