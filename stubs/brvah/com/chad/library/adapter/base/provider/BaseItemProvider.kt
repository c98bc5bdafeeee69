// Stand-in for BRVAH v3's BaseItemProvider: binds one view type (itemViewType, layoutId) of a
// provider-based adapter.
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemProvider<T> {

    lateinit var context: Context

    abstract val itemViewType: Int

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    /** Called for a row click when the adapter has no OnItemClickListener. */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}
}
