/*
 * Holds the dark-mode choice for a settings screen, seeded from CacheUtil when the view model is
 * created, together with the type value of SystemStyleType.FollowSystem.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.SystemStyleType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class DarkModeViewModel : BaseViewModel() {

    var darkModelType = IntObservableField(CacheUtil.getDarkMode())


    var systemType = SystemStyleType.FollowSystem.type
}
