package com.android.steadywork.app.widget.flowLayout

import android.view.View

/**
 * Supplies the tags of a [TagFlowLayout]: one view per item of [mTagDatas]. After changing the
 * items, call [notifyDataChanged] to rebuild the tags.
 */
abstract class TagAdapter<T> {

    protected var mTagDatas: List<T> = emptyList()

    private var onDataChangedListener: (() -> Unit)? = null

    val count: Int
        get() = mTagDatas.size

    fun getItem(position: Int): T = mTagDatas[position]

    abstract fun getView(layout: FlowLayout?, i: Int, t: T?): View

    fun notifyDataChanged() {
        onDataChangedListener?.invoke()
    }

    internal fun setOnDataChangedListener(listener: () -> Unit) {
        onDataChangedListener = listener
    }
}
