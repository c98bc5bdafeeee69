/*
 * Shows the string passed in the fragment arguments under "text" in a scrolling text view, and
 * closes the page either from the back icon or on a double tap anywhere in the scroll area.
 */
package com.android.steadywork.ui.fragment.h5

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.databinding.FragmentBigTextPreviewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BigTextPreviewFragment : BaseFragment<BaseViewModel, FragmentBigTextPreviewBinding>() {

    private lateinit var text: String

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setLightMode(requireActivity())
        // Sizes the statusBar view to the system status bar height so the content below it starts
        // under the bar.
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        // A missing bundle or missing key both give an empty string, so the lateinit field is
        // always set before it is read.
        text = arguments?.getString("text") ?: ""
        mDatabind.tvContent.text = text

        mDatabind.ivBack.setOnClickListener {
            finish()
        }

        val gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                finish()
                return true
            }
        })

        // Every touch on the scroll view is passed to the detector; events it reports as handled
        // are consumed and counted as a click, and all others return false so the ScrollView still
        // scrolls normally.
        mDatabind.scrollView.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) {
                v.performClick()
                true
            } else {
                false
            }
        }
    }
}
