/*
 * A one-shot global layout listener. After the first layout pass it reads the measured height of
 * the referenced ConstraintLayout and sets it as the dialog's bottom sheet peek height, so the
 * sheet opens showing its full content.
 */
package com.android.steadywork.app.ext

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import kotlin.jvm.internal.Ref

class PublicPermissionSheetLayoutListener6(
    private val root: Ref.ObjectRef<ConstraintLayout>,
    private val dialog: MaterialDialog,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * root.element is read when the callback runs, so the Ref must already hold the attached
     * layout by the time the first layout pass completes.
     */
    override fun onGlobalLayout() {
        // 移除监听器，防止重复回调
        root.element.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // 计算内容部分的实际高度，并设置给 BottomSheetDialog
        val contentHeight = root.element.measuredHeight
        dialog.setPeekHeight(contentHeight) // 设置 BottomSheetDialog 展开时的初始高度
    }
}
