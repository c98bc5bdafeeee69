/*
 * Packs the chat arguments into a Bundle and opens the chat, either by navigation or by starting
 * GroupChatActivity with MergeGroupChatFragment. Navigation is used only on a pad device with a
 * navController and a popId above 0, so the default popId of -1 always leads to the activity.
 */
package com.android.steadywork.ui.fragment.message

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * Opens a chat (group, one-to-one, application notices…) from a list: on a pad inside the given
 * navigation host (action [popId]), otherwise in the chat activity, reusing an open chat.
 */
fun Fragment.startChatActivity(
    groupId: String,
    groupType: Int,
    tenantId: Int,
    chatName: String?,
    isNoDisturb: Boolean,
    appBottomButtonStyle: Int = 0,
    fromNotification: Boolean = false,
    navController: NavController? = null,
    popId: Int = -1
) {
    val bundle = Bundle()
    bundle.putString("groupId", groupId)
    bundle.putInt("groupType", groupType)
    bundle.putInt("myTenantId", tenantId)
    // A null chatName is stored as an empty string.
    bundle.putString("chatName", chatName ?: "")
    bundle.putBoolean("isNoDisturb", isNoDisturb)
    bundle.putInt("appBottomButtonStyle", appBottomButtonStyle)
    bundle.putBoolean("fromNotification", fromNotification)
    // navigateAction gets the same bundle as the activity path, so the chat screen reads the same
    // keys either way.
    if (App.instance.isPadDevice() && navController != null && popId > 0) {
        navController.navigateAction(popId, bundle)
        return
    }
    // A detached fragment opens nothing.
    val context = context ?: return
    // With CLEAR_TOP and SINGLE_TOP, an existing GroupChatActivity in the task has the activities
    // above it cleared and receives the new intent, instead of a second instance being created.
    GroupChatActivity.openActivity(
        context,
        MergeGroupChatFragment::class.java,
        bundle,
        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
}
