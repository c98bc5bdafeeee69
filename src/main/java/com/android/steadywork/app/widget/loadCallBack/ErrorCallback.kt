/*
 * LoadSir callback whose page is inflated from the layout_error resource.
 */
package com.android.steadywork.app.widget.loadCallBack

import com.android.steadywork.R
import com.kingja.loadsir.callback.Callback

/**
 * 加载失败页面
 */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_error
}
