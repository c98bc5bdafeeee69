/*
 * Switches the end anchor of rlList depending on whether the llSelectMessages row is currently
 * visible. It must be called again whenever that row's visibility changes.
 */
package com.android.steadywork.app.ext

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.R
import com.android.steadywork.databinding.FragmentSelectUserBinding

/**
 * 「我的留言」行可见时 rlList 的 end 约束到父布局，否则约束到 btn_ok 的 start。
 */
fun FragmentSelectUserBinding.syncRlListConstraintWithMessagesRowVisibility() {
    val messagesRowVisible = llSelectMessages.visibility == View.VISIBLE
    val lp = rlList.layoutParams as ConstraintLayout.LayoutParams
    if (messagesRowVisible) {
        // The opposite end anchor is cleared first so that only one end constraint is active at a
        // time.
        lp.endToStart = ConstraintLayout.LayoutParams.UNSET
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    } else {
        lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        lp.endToStart = R.id.btn_ok
    }
    // Reassigning layoutParams requests a new layout so the changed constraint takes effect.
    rlList.layoutParams = lp
}
