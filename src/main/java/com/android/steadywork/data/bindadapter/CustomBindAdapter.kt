package com.android.steadywork.data.bindadapter

import android.view.View
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.app.widget.groupedControls.BaseView2
import com.yz.fastimage.FastImageView

/**
 * Binding adapters that the data-binding classes call for their layouts' bound attributes.
 */
object CustomBindAdapter {

    /**
     * Click with debounce: a tap on the same view within 300 ms of its last accepted one is
     * dropped (per view, so the handlers' own ClickUtil.isFastClick() check still passes). A null
     * listener clears the view's listener.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        view.setOnClickListener {
            if (ClickUtil.isFastClick(it, 300))
                return@setOnClickListener
            listener.onClick(it)
        }
    }

    /**
     * Image by its resource name, e.g. "switch_on.png"; null or empty clears the image.
     */
    @JvmStatic
    fun databindImageName(view: FastImageView, imageName: String?) {
        view.setImageName(imageName)
    }

    /**
     * Right-hand icon of a settings row by its image name; null keeps the current icon.
     */
    @JvmStatic
    fun databindRightIconName(view: BaseView2, iconName: String?) {
        if (iconName != null) {
            view.setRightIconName(iconName)
        }
    }

    /**
     * Enables the button, which also switches it to its enabled or disabled colours.
     */
    @JvmStatic
    fun databindEnable(view: CommonButton, enable: Boolean) {
        view.isEnabled = enable
    }

    /**
     * User avatar from its url, with the default avatar for an empty one.
     */
    @JvmStatic
    fun databindImageHeaderUrl(view: FastImageView, url: String?) {
        view.setImageHeaderUrl(url)
    }

    /**
     * Subscription account avatar from its url, with the subscription default for an empty one.
     */
    @JvmStatic
    fun databindSubscriptionImageHeaderUrl(view: FastImageView, url: String?) {
        view.setSubscriptionImageHeaderUrl(url)
    }
}
