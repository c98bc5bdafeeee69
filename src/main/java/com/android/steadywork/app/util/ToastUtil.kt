/*
 * Shows toast messages through Toaster, resolving string resource ids through the application
 * instance's resources first.
 */
package com.android.steadywork.app.util

import com.android.steadywork.app.App
import com.hjq.toast.Toaster

object ToastUtil {

    @JvmStatic
    fun showToast(message: String) {
        Toaster.show(message)
    }

    @JvmStatic
    fun showToast(messageId: Int) {
        val resources = App.instance.getResources()
        val text: String = resources.getString(messageId)
        showToast(text)
    }
}
