package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.UserInfo

/**
 * Puts a signed-in user where the app keeps one (its own user info in the current enterprise),
 * so that the controllers open that user's database "app_<steadyWorkId>".
 */
internal fun signIn(steadyWorkId: String, imUserId: String, tenantId: Int) {
    closeDatabase() // a database another test left open belongs to another user
    val me = UserInfo().apply {
        this.steadyWorkId = steadyWorkId
        this.imUserId = imUserId
        this.tenantId = tenantId
        this.myTenantId = tenantId
    }
    appViewModel.userInfoMap.value = hashMapOf(tenantId to me)
    appViewModel.currentTenantId.value = tenantId
}

/** What the app does when the user leaves: the next user gets a database of their own. */
internal fun closeDatabase() {
    BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.closeConnection()
}
