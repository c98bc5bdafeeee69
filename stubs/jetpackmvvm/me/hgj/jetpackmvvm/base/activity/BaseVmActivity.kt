// Stand-in for JetpackMvvm's BaseVmActivity: creates the screen's view model from its generic
// type, runs initView/createObserver, shows the view model's loading events, calls lazyLoadData
// on the first resume and passes network changes to onNetworkStateChanged.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.typeArgumentOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    private var isFirstResume = true

    /** A layout to show; 0 lets a data-binding subclass build the view from its binding type. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    /** Runs once, on the first onResume. */
    abstract fun lazyLoadData()

    abstract fun showLoading(message: String = "")

    abstract fun dismissLoading()

    open fun onNetworkStateChanged(netState: NetState) {}

    /** The content view of a data-binding subclass; null means layoutId() is shown. */
    open fun initDataBind(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = initDataBind()
        if (content != null) setContentView(content) else setContentView(layoutId())
        mViewModel = ViewModelProvider(this)[typeArgumentOf<VM>(this, BaseViewModel::class.java)]
        registerUiChange()
        initView(savedInstanceState)
        createObserver()
        NetworkStateManager.instance.mNetworkStateCallback.observe(this) { onNetworkStateChanged(it) }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            lazyLoadData()
        }
    }

    /** Shows and dismisses the loading dialog on the loading events of other view models too. */
    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        viewModels.forEach { viewModel ->
            viewModel.loadingChange.showDialog.observe(this) { showLoading(it ?: "") }
            viewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        }
    }

    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
