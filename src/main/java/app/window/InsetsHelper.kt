/*
 * Keeps a view's bottom padding equal to its padding at attach time plus the navigation bar
 * height, on every insets pass.
 */
package app.window

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 底部弹出内容避开系统导航栏：按导航栏高度加底部内边距（保留原有内边距）
 */
object InsetsHelper {

    @JvmStatic
    fun attachInsetsHandler(view: View) {
        // Captured once, so each insets pass adds to the original padding rather than to the
        // padding the last pass already grew.
        val basePaddingBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePaddingBottom + navigationBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
