/*
 * LoadSir callback whose page is inflated from the layout_empty resource.
 */
package com.android.steadywork.app.widget.loadCallBack

import com.android.steadywork.R
import com.kingja.loadsir.callback.Callback

/**
 * 无数据页面
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_empty
}
