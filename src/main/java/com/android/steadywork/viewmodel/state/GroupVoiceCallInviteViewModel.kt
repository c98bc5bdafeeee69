/*
 * Holds state for a group voice call invitation: group id, call type and the current user's tenant
 * and two user ids as observable fields, plus a plain invite mode and optional preselected user
 * ids.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class GroupVoiceCallInviteViewModel : BaseViewModel() {
    val groupId = StringObservableField("")
    var callType = IntObservableField(0)
    val myTenantId = IntObservableField(0)
    val myImUserId = StringObservableField("")
    val mySteadyWorkUserId = StringObservableField("")

    var inviteType = InviteType.START
    var preSelectedUserIds: Array<String>? = null

    enum class InviteType {
        START, ADD
    }
}
