/*
 * Turns single taps on the RecyclerView into clicks on merged images. The tap's coordinates are
 * checked against the first item decoration, and on a hit that decoration's position is passed to
 * the callback.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 *  列表单击监听：点中合并图片时回调其位置
 */
class MyItemTouchListener(context: Context, private val mRecyclerView: RecyclerView, clickListener: (position: Int) -> Unit): RecyclerView.SimpleOnItemTouchListener() {

    private val mGestureDetector: GestureDetector

    init {
        mGestureDetector = GestureDetector(context,object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val x = e.x.toInt()
                val y = e.y.toInt()
                if (mRecyclerView.itemDecorationCount > 0) {
                    // Decoration index 0 must be a MergerImageItemDecoration, or this cast throws.
                    val decor = mRecyclerView.getItemDecorationAt(0) as MergerImageItemDecoration
                    if (decor.isClickSelectImage(x, y)) {
                        clickListener.invoke(decor.getPosition())
                        return true
                    }
                }
                // Returning false lets the tap go on to the child views.
                return false
            }
        })
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // When the detector reports a handled tap, the RecyclerView intercepts the gesture, so
        // child views do not get it.
        return mGestureDetector.onTouchEvent(e)
    }
}
