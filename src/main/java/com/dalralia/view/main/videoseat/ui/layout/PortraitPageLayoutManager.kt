/*
 * A custom layout manager that keeps its own horizontal offset in offsetX. Each layout pass or
 * scroll clamps the offset to the pages that exist, then rebuilds the children from scratch. Only
 * seats whose rectangle overlaps the visible width are laid out. seat() maps a position to a
 * rectangle in page coordinates through pageOf(), and fill() shifts that rectangle by offsetX. The
 * setters for height, orientation and speaker mode only store the value and request a layout, so a
 * change shows on the next pass.
 */
package com.dalralia.view.main.videoseat.ui.layout

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.view.main.videoseat.constant.Constants
import kotlin.math.ceil

/**
 * Lays the video seats out in horizontal pages of Constants.ONE_PAGE_MEMBER_COUNT seats (a 3 x 3
 * grid); one seat fills its page and two share it. In speaker mode the first seat has page 0 to
 * itself and the others follow on the next pages. Pages are setLayoutHeight() high (the list's
 * height until set).
 */
class PortraitPageLayoutManager : RecyclerView.LayoutManager() {
    private var layoutHeight = 0
    private var landScreen = false
    private var speakerMode = false
    private var offsetX = 0

    val totalPageCount: Int
        get() {
            val count = itemCount
            if (count == 0) return 0
            // Taking a page as 9 seats, 11 items give 2 pages normally. In speaker mode the first
            // item has page 0 and the other 10 need 2 more pages, so 3.
            return if (speakerMode) 1 + pagesFor(count - 1) else pagesFor(count)
        }

    /**
     * Rounds up, so 10 seats at 9 a page need 2 pages.
     */
    private fun pagesFor(count: Int): Int = ceil(count / Constants.ONE_PAGE_MEMBER_COUNT.toDouble()).toInt()

    fun setLayoutHeight(height: Int) {
        layoutHeight = height
        requestLayout()
    }

    fun setLandScreen(landScreen: Boolean) {
        this.landScreen = landScreen
        requestLayout()
    }

    fun enableSpeakerMode(enable: Boolean) {
        if (speakerMode == enable) return
        speakerMode = enable
        requestLayout()
    }

    fun scrollToPage(page: Int) {
        // Pages are exactly one list width apart. The next layout clamps the offset, so a page
        // past the end lands on the last page.
        offsetX = page * width
        requestLayout()
    }

    override fun scrollToPosition(position: Int) {
        scrollToPage(pageOf(position))
    }

    private fun pageOf(position: Int): Int = when {
        !speakerMode -> position / Constants.ONE_PAGE_MEMBER_COUNT
        position == 0 -> 0
        else -> 1 + (position - 1) / Constants.ONE_PAGE_MEMBER_COUNT
    }

    /** Where the seat at the position lies, in page coordinates (page n starts at n * width). */
    private fun seat(position: Int): Rect {
        val pageWidth = width
        val pageHeight = if (layoutHeight > 0) layoutHeight else height
        // In speaker mode seat 0 fills page 0 whatever the item count.
        if (speakerMode && position == 0) return Rect(0, 0, pageWidth, pageHeight)
        val first = if (speakerMode) 1 else 0
        val page = pageOf(position)
        // index is the seat's slot within its page, counted from the first non-speaker seat.
        val index = (position - first) % Constants.ONE_PAGE_MEMBER_COUNT
        val left = page * pageWidth
        val seats = itemCount - first
        // A lone seat, besides any speaker, fills its page; in speaker mode that is page 1.
        if (seats == 1) return Rect(left, 0, left + pageWidth, pageHeight)
        // When the seat count matches the two-person constant, the page is split in halves. With
        // width 1080 in landscape, slot 1 spans x 540 to 1080; in portrait the halves are stacked.
        if (seats == Constants.TWO_PERSON_VIDEO_CONFERENCE_MEMBER_COUNT) {
            return if (landScreen) {
                Rect(left + index * pageWidth / 2, 0, left + (index + 1) * pageWidth / 2, pageHeight)
            } else {
                Rect(left, index * pageHeight / 2, left + pageWidth, (index + 1) * pageHeight / 2)
            }
        }
        // Otherwise the seats form a 3 x 3 grid with integer division. For width 1080 and height
        // 1920, slot 4 is column 1, row 1: x 360 to 720, y 640 to 1280.
        val columns = 3
        val rows = 3
        val column = index % columns
        val row = index / columns
        return Rect(
            left + column * pageWidth / columns, row * pageHeight / rows,
            left + (column + 1) * pageWidth / columns, (row + 1) * pageHeight / rows
        )
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    private fun maxOffset(): Int = ((totalPageCount - 1) * width).coerceAtLeast(0)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Clamping here keeps the offset valid after items are removed or the width changes.
        offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returning less than dx at either end tells RecyclerView that the edge was reached.
        val target = (offsetX + dx).coerceIn(0, maxOffset())
        val consumed = target - offsetX
        offsetX = target
        fill(recycler)
        return consumed
    }

    /** Lays out the seats that show at the current offset and recycles the others. */
    private fun fill(recycler: RecyclerView.Recycler) {
        // All children are scrapped first and re-added below, so each pass rebuilds the visible
        // set.
        detachAndScrapAttachedViews(recycler)
        for (position in 0 until itemCount) {
            val rect = seat(position)
            // Skips seats lying wholly left or right of the visible window.
            if (rect.right - offsetX <= 0 || rect.left - offsetX >= width) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)
            )
            // Subtracting offsetX turns page coordinates into on-screen ones.
            layoutDecorated(view, rect.left - offsetX, rect.top, rect.right - offsetX, rect.bottom)
        }
        // Scrap views not re-added in this pass are recycled. The list is copied first because
        // recycling changes the scrap list.
        for (holder in recycler.scrapList.toList()) recycler.recycleView(holder.itemView)
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = offsetX

    /**
     * The range covers every page in pixels; offset and extent use the same units.
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = totalPageCount * width

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = width
}
