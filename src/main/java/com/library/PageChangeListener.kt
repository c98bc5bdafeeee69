package com.library

/**
 * Told when the preview pager settles on another page.
 */
interface PageChangeListener {
    fun onPageSelected(position: Int)
}
