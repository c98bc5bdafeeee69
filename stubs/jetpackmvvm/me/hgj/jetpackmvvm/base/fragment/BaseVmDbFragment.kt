// Stand-in for JetpackMvvm's BaseVmDbFragment: BaseVmFragment whose view is the data binding named
// by its second type argument (the binding's static inflate, or DataBindingUtil when layoutId()
// names a layout).
package me.hgj.jetpackmvvm.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.typeArgumentOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mDatabind: DB

    /** The binding while the fragment's view exists, else null. */
    fun databindIsNull(): DB? = if (::mDatabind.isInitialized && view != null) mDatabind else null

    /** The same, as a property: null once the view is destroyed. */
    @Suppress("PropertyName")
    val _binding: DB? get() = databindIsNull()

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            val bindingClass = typeArgumentOf<DB>(this, ViewDataBinding::class.java)
            bindingClass.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ).invoke(null, inflater, container, false) as DB
        }
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }
}
