/*
 * Stops the bottom sheet holding a MaterialDialog from being dragged down to close.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 底部弹窗（BottomSheet）禁止下滑拖动关闭
 */
object SheetDragUtil {

    fun disableDragSlide(dialog: MaterialDialog, activity: Activity) {
        if (activity.isFinishing) return
        // Walks up from the dialog's view to the first ancestor whose CoordinatorLayout params
        // carry a BottomSheetBehavior. If none is found, nothing changes.
        var view: View? = dialog.view
        while (view != null) {
            val behavior = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.isDraggable = false
                return
            }
            view = view.parent as? View
        }
    }
}
