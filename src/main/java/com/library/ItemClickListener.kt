package com.library

import android.view.View

/**
 * A tap on a preview page: the tapped view and the page's position.
 */
interface ItemClickListener {
    fun onClick(view: View, position: Int)
}
