// Stand-in for JetpackMvvm's BaseVmDbActivity: BaseVmActivity whose content is the data binding
// named by its second type argument (inflated through the binding's static inflate, or through
// DataBindingUtil when layoutId() names a layout).
package me.hgj.jetpackmvvm.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.typeArgumentOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View {
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(layoutInflater, layoutId(), null, false)
        } else {
            val bindingClass = typeArgumentOf<DB>(this, ViewDataBinding::class.java)
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        }
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
