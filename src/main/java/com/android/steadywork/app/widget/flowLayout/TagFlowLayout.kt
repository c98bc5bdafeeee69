/*
 * Rebuilds all its children whenever an adapter is set or the adapter calls notifyDataChanged.
 * Every old view is removed, one view per item is asked of the adapter and wired to report its
 * position, and the single moreTag view is appended last. moreTag lives across rebuilds, so its
 * text, visibility and click listener survive, and setTotalCount works whether it is called before
 * or after setAdapter.
 */
package com.android.steadywork.app.widget.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * [FlowLayout] filled from a [TagAdapter]; tapping a tag reports its position. After the tags comes
 * a "more" tag showing the total count set through [setTotalCount] (hidden while it is 0).
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    private var adapter: TagAdapter<*>? = null
    private var onTagClickListener: OnTagClickListener? = null
    private var onMoreTagClickListener: OnMoreTagClickListener? = null
    /**
     * Created once and re-added at the end of every rebuild, so it is always the last child.
     */
    private val moreTag = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
        setOnClickListener { view -> onMoreTagClickListener?.onClick(view) }
    }

    fun setAdapter(adapter: TagAdapter<*>) {
        this.adapter = adapter
        // The adapter holds only one listener, so a later layout that sets the same adapter takes
        // over its notifications.
        adapter.setOnDataChangedListener { changeAdapter() }
        changeAdapter()
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    fun setOnMoreTagClickListener(listener: OnMoreTagClickListener?) {
        onMoreTagClickListener = listener
    }

    fun setTotalCount(count: Int) {
        moreTag.text = count.toString()
        moreTag.visibility = if (count > 0) VISIBLE else GONE
    }

    private fun changeAdapter() {
        removeAllViews()
        val tagAdapter = adapter ?: return
        for (i in 0 until tagAdapter.count) {
            val tagView = getTagView(tagAdapter, i)
            // The lambda captures i and reads the listener only at click time, so
            // setOnTagClickListener also works after setAdapter. The Boolean returned by the
            // listener is ignored.
            tagView.setOnClickListener { onTagClickListener?.onTagClick(it, i, this) }
            addView(tagView)
        }
        addView(moreTag)
    }

    /**
     * The generic helper binds T of the star-projected adapter, so getItem's result can be passed
     * to getView.
     */
    private fun <T> getTagView(tagAdapter: TagAdapter<T>, position: Int): View =
        tagAdapter.getView(this, position, tagAdapter.getItem(position))

    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }

    fun interface OnMoreTagClickListener {
        fun onClick(view: View): Boolean
    }
}
