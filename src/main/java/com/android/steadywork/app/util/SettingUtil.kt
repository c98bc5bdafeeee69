/*
 * Reads interface settings: the theme colour from resources, the dark-mode choice from CacheUtil,
 * and a fixed list-animation mode. setLoadingColor tints the progress ring of the LoadSir loading
 * page.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.widget.loadCallBack.LoadingCallback
import com.kingja.loadsir.core.LoadService

/**
 * 界面设置：主题色、列表动画、深色模式
 */
object SettingUtil {

    /** 主题色 */
    fun getColor(context: Context): Int = ContextCompat.getColor(context, R.color.theme_color)

    /**
     * A single-state list, so the colour applies in every view state.
     */
    fun getOneColorStateList(context: Context): ColorStateList = getOneColorStateList(getColor(context))

    fun getOneColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    /** 加载页的进度圈使用主题色 */
    fun setLoadingColor(color: Int, loadService: LoadService<Any>) {
        // Runs against the loading callback's view and tints only if that view contains
        // loading_progress.
        loadService.setCallBack(LoadingCallback::class.java) { _, view ->
            view.findViewById<ProgressBar>(R.id.loading_progress)?.indeterminateTintList = getOneColorStateList(color)
        }
    }

    /** 深色模式设置（SystemStyleType） */
    fun getSystemStyle(): Int = CacheUtil.darkMode

    /** 列表动画：0 不使用动画（见 setAdapterAnimation） */
    fun getListMode(): Int = 0
}
