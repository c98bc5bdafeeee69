/*
 * Builds one tenant-specific text watermark and attaches it to views. setMarkList stores the
 * configs and runs init, which picks the config whose tenantId matches the current user and
 * composes the text from the enabled fields. init also derives color and spacing, loads them into
 * a single WaterMarkDrawable and posts seleWaterMark. setView and setViewToBackground attach that
 * drawable as foreground or background only when the view's scene type is listed in
 * effectiveScene, and remove it otherwise. All state sits in the companion object, so every
 * instance shares it.
 */
package com.android.steadywork.app.widget.watermaster

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.config.WaterMarkBean

/**
 * Constructed only through getInstance(); the fields live in the companion, so the instance holds
 * no state of its own.
 */
class WaterMarkManager private constructor() {

    /**
     * Restores defaults before each rebuild, so a config without a '#' color keeps #20E8EAEE
     * rather than the companion's initial #70C2C2C2.
     */
    private fun cleanMarkInfo() {
        markAllText = ""
        markNameText = ""
        markTimeTxt = ""
        markPhoneText = ""
        markEnterpriseAbbreviationText = ""
        waterMarkColor = "#20E8EAEE"
        waterarkHorizontalSpacing = 300f
        waterMarkVerticalSpacing = 300f
        waterOffSpace = 200f
    }


    fun init() {
        cleanMarkInfo()
        if (waterMarkList.isNotEmpty()) {
            val currentTanantId = appViewModel.getMyUserInfo()?.tenantId
            // If several configs share the tenant, the first in list order wins; no match hides
            // the watermark.
            waterMarkBean = waterMarkList.firstOrNull { it.tenantId == currentTanantId }
            isShowMark = waterMarkBean != null
        } else {
            isShowMark = false
        }
        if (isShowMark){
            waterMarkBean?.let { waterMarkBean ->
                if (waterMarkBean.watermarkInfo.contains(1)) {
                    markNameText = appViewModel.getMyUserInfo()?.nickName.toString()
                }
                if (waterMarkBean.watermarkInfo.contains(2)) {
                    // Keeps only the last four characters, e.g. 13800001234 becomes 1234.
                    markPhoneText = appViewModel.getMyUserInfo()?.phoneNo.toString().takeLast(4)
                }
                if (waterMarkBean.watermarkInfo.contains(3)) {
                    markEnterpriseAbbreviationText =
                        "@" + appViewModel.getTenantName(waterMarkBean.tenantId)
                }
                if (waterMarkBean.watermarkInfo.contains(4)) {
                    markTimeTxt = DatetimeUtil.getCurrentDatetoDay()
                }
                // Disabled fields stay empty but the separating spaces remain, e.g. with only name
                // and date enabled the text is the name, two spaces, then the date.
                val rawMarkText = markNameText + markEnterpriseAbbreviationText + " " +
                        markPhoneText + " " + markTimeTxt
                // A 30-character text becomes 25 characters, a newline, then 5 characters; breaks
                // can fall inside a word.
                markAllText = rawMarkText.insertNewlinesEvery25Chars()
                if (!TextUtils.isEmpty(waterMarkBean.watermarkColor) && waterMarkBean.watermarkColor.contains(
                        "#"
                    )
                ) {
                    // Adds a 70 alpha prefix: #FF0000 becomes #70FF0000, while #70FF0000 is left
                    // unchanged because of the lookahead.
                    waterMarkColor =
                        waterMarkBean.watermarkColor.insertAfterHashRegex("70")
                }
                // Density 1 gives the sparsest grid and 2 a denser one; any other value, including
                // 0, gives a spacing of 100.
                when (waterMarkBean.watermarkDensity) {
                    1 -> {
                        waterarkHorizontalSpacing = 300f
                        waterMarkVerticalSpacing = 300f
                        waterOffSpace=300f
                    }
                    2 -> {
                        waterarkHorizontalSpacing = 200f
                        waterMarkVerticalSpacing = 200f
                        waterOffSpace=250f
                    }
                    else -> {
                        waterarkHorizontalSpacing = 100f
                        waterMarkVerticalSpacing = 100f
                        waterOffSpace=200f
                    }
                }
            }
            // Every view given the watermark receives this one drawable object, so its settings
            // come from the latest init.
            drawable.waterMarkText = markAllText
            drawable.degrees = -15f
            drawable.textSize = 14f
            drawable.textColor = waterMarkColor
            drawable.waterMarkHorizontalSpacing = waterarkHorizontalSpacing
            drawable.waterMarkVerticalSpacing = waterMarkVerticalSpacing
            drawable.offSpace = waterOffSpace

        }
        // Posted on every run, including when no watermark is shown.
        eventViewModel.seleWaterMark.postValue(true)
    }

    fun String.insertAfterHashRegex(content: String): String {
        // Matches each '#' not already followed by content and inserts content after it.
        val regex = "#(?!$content)".toRegex()
        return this.replace(regex, "#$content")
    }


    fun String.insertNewlinesEvery25Chars(): String {
        // 短文本直接返回
        if (length <= 25) return this

        return chunked(25).joinToString("\n")
    }

    fun setMarkList(markList: List<WaterMarkBean>?) {
        waterMarkList.clear()
        //重置所有数据标记
        cleanMarkInfo()
        // Every call reruns init(), and a null or empty list hides the watermark.
        markList?.let {
            isShowMark = false
            waterMarkList.addAll(it)
            init()
        } ?: init()
    }

    /**
     * Clears the view's background watermark on every path and re-adds it only when the config
     * lists this scene type.
     */
    fun setViewToBackground(type: Int, view: View) {
        if (isShowMark) {
            waterMarkBean?.let {
                if (it.effectiveScene.contains(type)) {
                    WaterMarkHelper.removeWaterMark(view)
                    WaterMarkHelper.addWaterMarkToBackground(view, drawable)
                    return
                } else {
                    WaterMarkHelper.removeWaterMark(view)
                }
            }
        } else {
            WaterMarkHelper.removeWaterMark(view)
        }
    }

    fun removeViewToBackground(view: View) {
        WaterMarkHelper.removeWaterMark(view)
    }

    /**
     * Same decision as setViewToBackground, but for the foreground watermark.
     */
    fun setView(type: Int, view: View) {
        if (isShowMark) {
            waterMarkBean?.let {
                if (it.effectiveScene.contains(type)) {
                    WaterMarkHelper.removeWaterMarkToForeground(view)
                    WaterMarkHelper.addWaterMark(view, drawable)
                    return
                } else {
                    WaterMarkHelper.removeWaterMarkToForeground(view)
                }
            }
        } else {
            WaterMarkHelper.removeWaterMarkToForeground(view)
        }
    }

    fun removeViewToForeground(view: View) {
        WaterMarkHelper.removeWaterMarkToForeground(view)
    }

    /**
     * Scene type codes passed to setView and compared against effectiveScene.
     */
    companion object {
        const val CHAT = 1
        const val ADDRESSBOOK = 2
        const val SCHEDULE = 3
        const val CLOUDDRIVE = 4
        const val EMAIL = 5
        const val FLOWINSTANCE = 6
        const val PERFORMANCE = 7
        const val NOTICE = 8
        const val ATTENDANCE = 9

        private var waterMarkBean: WaterMarkBean? = null
        private val drawable = WaterMarkDrawable()

        private var markAllText = ""
        private var markNameText = ""
        private var markPhoneText = ""
        private var markTimeTxt = ""
        private var markEnterpriseAbbreviationText = ""
        private var isShowMark = false
        private var waterMarkColor = "#70C2C2C2"
        private var waterarkHorizontalSpacing = 300f
        private var waterMarkVerticalSpacing = 300f
        private var waterOffSpace = 200f
        private var waterMarkList: MutableList<WaterMarkBean> = mutableListOf()

        /**
         * Volatile so a thread reading sInstance outside the lock sees a fully constructed
         * instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sInstance: WaterMarkManager? = null

        /** The same instance as getInstance(), in the property form many callers use. */
        @get:JvmName("instance")
        val instance: WaterMarkManager
            get() = getInstance()

        // 获取单例实例（双重检查锁定）
        fun getInstance(): WaterMarkManager {
            return sInstance ?: synchronized(this) {
                sInstance ?: WaterMarkManager().also {
                    sInstance = it
                }
            }
        }
    }
}
