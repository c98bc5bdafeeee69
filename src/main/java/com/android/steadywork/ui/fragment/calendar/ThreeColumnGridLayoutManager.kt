/*
 * Lays out items in a fixed three-column grid and reports vertical scrolling as unavailable.
 */
package com.android.steadywork.ui.fragment.calendar

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class ThreeColumnGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
