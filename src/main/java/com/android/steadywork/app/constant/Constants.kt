package com.android.steadywork.app.constant

/**
 * 全局常量
 */
object Constants {
    /** 平板左右分栏时主栏（左侧）所占屏幕宽度比例 */
    const val PAD_MAIN_RATIO = 0.4f
}
