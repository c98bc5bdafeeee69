/*
 * Keeps meeting screen state: the current user's tenant id, a forced-landscape flag and a screen
 * rotation type.
 */
package com.dalralia.viewmodel.state

import com.android.steadywork.app.appViewModel
import com.dalralia.data.enum_.ScreenRotationType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MeetingModel: BaseViewModel() {
    val tenantId: Int
    var isForcedLandscape = false

    init {
        val myUserInfo = appViewModel.getMyUserInfo()
        // Falls back to 0 when no user info is available.
        tenantId = myUserInfo?.tenantId ?: 0
    }


    var screenRotationType = ScreenRotationType.unspecified.type

}
