/*
 * Open multi-type adapter whose empty convert leaves row binding to subclasses. isStop and
 * isGetPosition are plain mutable fields not read here. isGetPosition starts at -1.
 */
package com.android.steadywork.ui.adapter.friend

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

open class BaseMultiAdapter<T : MultiItemEntity>(list: MutableList<T>) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(list) {
    var isStop = false
    var isGetPosition: Int = -1

    override fun convert(holder: BaseViewHolder, item: T) {

    }
}
