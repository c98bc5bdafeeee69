package com.dalralia.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a horizontally scrolling RecyclerView move by whole pages: when a drag or fling ends, the list
 * settles on the nearest page, and the listener hears of each new page.
 */
class PagingScrollHelper {

    fun interface OnPageChangeListener {
        fun onPageChange(index: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var listener: OnPageChangeListener? = null
    private var currentPage = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val width = recyclerView.width
            if (width <= 0) return
            val offset = recyclerView.computeHorizontalScrollOffset()
            val page = (offset + width / 2) / width
            if (offset != page * width) {
                recyclerView.smoothScrollBy(page * width - offset, 0)
            }
            if (page != currentPage) {
                currentPage = page
                listener?.onPageChange(page)
            }
        }
    }

    fun setUpRecycleView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        this.listener = listener
    }

    /** The list's layout manager may have been replaced: paging starts again from its page 0. */
    fun updateLayoutManager() {
        currentPage = 0
    }

    fun scrollToPosition(position: Int) {
        val view = recyclerView ?: return
        view.scrollToPosition(position)
        view.post {
            val width = view.width
            val page = if (width > 0) view.computeHorizontalScrollOffset() / width else 0
            if (page != currentPage) {
                currentPage = page
                listener?.onPageChange(page)
            }
        }
    }
}
