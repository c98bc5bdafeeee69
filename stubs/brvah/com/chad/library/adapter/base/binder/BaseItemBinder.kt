// Stand-in for BRVAH v3's BaseItemBinder: creates and binds the rows of one item class in a
// BaseBinderAdapter.
package com.chad.library.adapter.base.binder

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemBinder<T, VH : BaseViewHolder> {

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, data: T)
}
