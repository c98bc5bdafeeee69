// Stand-in for BRVAH v3's BaseSectionQuickAdapter: rows of a SectionEntity list, header items
// bound by convertHeader() in the header layout, the others by convert().
package com.chad.library.adapter.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSectionQuickAdapter<T : SectionEntity, VH : BaseViewHolder>(
    @LayoutRes sectionHeadResId: Int,
    data: MutableList<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data) {

    constructor(@LayoutRes sectionHeadResId: Int, @LayoutRes layoutResId: Int, data: MutableList<T>? = null) :
        this(sectionHeadResId, data) {
        setNormalLayout(layoutResId)
    }

    init {
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId)
    }

    protected fun setNormalLayout(@LayoutRes layoutResId: Int) {
        addItemType(SectionEntity.NORMAL_TYPE, layoutResId)
    }

    protected abstract fun convertHeader(helper: VH, item: T)

    /**
     * Here section headers fill a grid row through isFullSpan. The library instead counts
     * HEADER_TYPE as a fixed view type, so its headers also skip animation.
     */
    override fun isFullSpan(viewType: Int): Boolean = viewType == SectionEntity.HEADER_TYPE

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == SectionEntity.HEADER_TYPE) {
            convertHeader(holder, getItem(position - headerLayoutCount))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
