// Stand-in for BRVAH v3's BaseDataBindingHolder: a BaseViewHolder carrying the data binding of its
// item view.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {

    val dataBinding: BD? = DataBindingUtil.bind(view)

    /** The same binding under the name most of the app's adapters read. */
    val binding: BD? get() = dataBinding
}
