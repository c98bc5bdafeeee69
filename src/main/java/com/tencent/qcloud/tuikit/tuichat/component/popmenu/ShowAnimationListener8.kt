/*
 * Makes the pop-up menu fragment's message container visible when its animation starts; end and
 * repeat events do nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.component.popmenu

import android.view.View
import android.view.animation.Animation

class ShowAnimationListener8(private val fragment: ChatPopMenuDialogFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // Changing visibility here rather than at the end lets the animation play on a visible
        // container.
        fragment.flMsgContainer.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
