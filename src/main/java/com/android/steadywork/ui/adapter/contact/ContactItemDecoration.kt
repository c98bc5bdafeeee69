/*
 * Draws index-letter bands for a ContactCompanyAdapter list. getItemOffsets leaves headerHeight of
 * space above each row that starts a group, and onDraw paints a band and the group name into that
 * space. onDrawOver then paints a pinned band for the first visible row over everything. Adapter
 * header views are subtracted from layout positions, so indexes match adapter.data.
 */
package com.android.steadywork.ui.adapter.contact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import app.util.NightModeManager

/**
 * Index-letter titles of the contact list: a band above each letter's first row, and one pinned
 * at the top for the letter in view.
 */
class ContactItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Band height in pixels, also used as the top offset of each group's first row.
     */
    private val headerHeight = DensityUtil.dp2px(35f)
    private val leftMargin = DensityUtil.dp2px(21f).toFloat()
    private val headPaint = Paint()
    private val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = context?.resources?.getDimension(R.dimen.text_size_6) ?: 0f
    }
    private val textRect = Rect()

    init {
        // Night colours apply only when a context is given and night mode is supported. Without a
        // context, the text keeps Paint's default colour and a text size of 0.
        val night = context != null && NightModeManager.isNightModeSupported(context)
        headPaint.color = Color.parseColor(if (night) "#171717" else "#FFFFFF")
        context?.let {
            textPaint.color = ContextCompat.getColor(it, if (night) R.color.color_FFFFFF else R.color.color_2d2d2d)
        }
    }

    /**
     * Example: with one header view, layout position 1 is data index 0; header views give negative
     * indexes and are skipped.
     */
    private fun dataIndex(adapter: ContactCompanyAdapter, layoutPosition: Int) =
        layoutPosition - adapter.headerLayoutCount

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Other adapter types, out-of-range positions and header views leave the offsets
        // untouched.
        val adapter = parent.adapter as? ContactCompanyAdapter ?: return
        val index = dataIndex(adapter, parent.getChildLayoutPosition(view))
        if (index < 0 || index >= adapter.data.size) return
        outRect.set(0, if (adapter.isGroupHeader(index)) headerHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ContactCompanyAdapter ?: return
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val index = dataIndex(adapter, parent.getChildLayoutPosition(child))
            if (index < 0 || index >= adapter.data.size || !adapter.isGroupHeader(index)) continue
            // A band that would start above the top padding is skipped here; the pinned band
            // covers that area.
            if (child.top - headerHeight - parent.paddingTop < 0) continue
            c.drawRect(left, (child.top - headerHeight).toFloat(), right, child.top.toFloat(), headPaint)
            drawTitle(c, adapter.getGroupName(index), child.top - headerHeight / 2)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ContactCompanyAdapter ?: return
        // Needs a LinearLayoutManager. An empty list gives position -1 and so a negative index,
        // and no pinned band is drawn.
        val first = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        val index = dataIndex(adapter, first)
        if (index < 0 || index >= adapter.data.size) return
        val firstView = parent.findViewHolderForAdapterPosition(first)?.itemView ?: return
        val top = parent.paddingTop
        // The pinned band yields to the next letter's band as that one scrolls up.
        val bottom = if (index + 1 < adapter.data.size && adapter.isGroupHeader(index + 1)) {
            // Example: with headerHeight 105 px and the first row's bottom 40 px below the top,
            // the band is 40 px tall. The title, centred half a band above the bottom, slides up
            // with it.
            top + minOf(headerHeight, firstView.bottom - top)
        } else {
            top + headerHeight
        }
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), headPaint)
        drawTitle(c, adapter.getGroupName(index), bottom - headerHeight / 2)
    }

    /**
     * Puts the baseline half the measured text height below centreY, so the text sits vertically
     * centred there.
     */
    private fun drawTitle(c: Canvas, title: String, centreY: Int) {
        textPaint.getTextBounds(title, 0, title.length, textRect)
        c.drawText(title, leftMargin, (centreY + textRect.height() / 2).toFloat(), textPaint)
    }
}
