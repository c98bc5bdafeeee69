/*
 * LoadSir callback whose page is inflated from the layout_loading resource.
 */
package com.android.steadywork.app.widget.loadCallBack

import com.android.steadywork.R
import com.kingja.loadsir.callback.Callback

/**
 * 加载中页面
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loading
}
