/*
 * Holds the font-size settings for a screen, reading whether to follow the system scale and the
 * stored scale from CacheUtil once, when the view model is created.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.app.util.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.FloatObservableField

class FontSizeViewModel : BaseViewModel() {

    var fontScaleFollowSystem = BooleanObservableField(CacheUtil.getFontScaleFollowSystem())

    var fontScale = FloatObservableField(CacheUtil.getFontScale())
}
