/*
 * Decides per screen how AutoSize rescales density. Objects marked CancelAdapt are left alone, and
 * CustomAdapt ones use their own size and axis. Everything else goes to the phone or tablet
 * branch, chosen from the activity's orientation and device type.
 */
package com.android.steadywork.app.util

import android.app.Activity

import com.android.steadywork.app.ext.isLandscape
import com.android.steadywork.app.ext.isPadDevice

import me.jessyan.autosize.AutoAdaptStrategy
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CancelAdapt
import me.jessyan.autosize.internal.CustomAdapt

class AppAutoAdaptStrategy : AutoAdaptStrategy {

    override fun applyAdapt(o: Any?, activity: Activity?) {
        if (o is CancelAdapt) {
            return
        }

        if (o is CustomAdapt) {
            AutoSize.autoConvertDensity(
                activity,
                o.sizeInDp.toFloat(),
                o.isBaseOnWidth
            )
            return
        }

        // 默认逻辑
        val isLandscape = activity?.isLandscape()
        // The !! makes a null activity throw here rather than skip adaptation.
        val isPad = activity!!.isPadDevice()
        if (isPad && isLandscape != null) {
            adaptForTablet(activity, isLandscape)
        } else if (isLandscape != null) {
            adaptForPhone(isLandscape, activity)
        }
    }

    private fun adaptForTablet(activity: Activity, isLandscape: Boolean) {
        // TODO 平板逻辑
    }

    private fun adaptForPhone(isLandscape: Boolean, activity: Activity) {
        if (isLandscape) {
            // Landscape still adapts on width but uses the long design side, so a landscape phone
            // is treated as 812 dp wide and a portrait one as 375 dp.
            AutoSize.autoConvertDensity(activity, PHONE_PORTRAIT_HEIGHT, true)
        } else {
            AutoSize.autoConvertDensity(activity, PHONE_PORTRAIT_WIDTH, true)
        }
    }

    companion object {
        // 设计稿横竖相反
        const val PHONE_PORTRAIT_WIDTH = 375f
        const val PHONE_PORTRAIT_HEIGHT = 812f
        const val TABLET_PORTRAIT_WIDTH = 820f
        const val TABLET_PORTRAIT_HEIGHT = 1180f
    }
}
