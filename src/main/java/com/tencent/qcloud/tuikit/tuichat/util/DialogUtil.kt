/*
 * Shows a bottom-sheet list of forward modes and reports the tapped position to a callback.
 */
package com.tencent.qcloud.tuikit.tuichat.util

import android.content.Context
import com.lxj.xpopup.widget.VerticalRecyclerView
import com.tencent.qcloud.tuikit.tuichat.R
import com.lxj.xpopup.XPopup
import app.util.NightModeManager

class DialogUtil {
    companion object {


        /**
         * Without ss, the list offers one-by-one forwarding at position 0 and merged forwarding at
         * position 1. After show(), the popup's recyclerView is fetched so its divider and
         * background can be styled to match night mode.
         */
        fun forwardDialog(context: Context, ss: Array<String>? = null, listener: (index: Int) -> Unit) {
            val s = ss ?: arrayOf(
                context.resources.getString(R.string.forward_mode_onebyone),
                context.resources.getString(R.string.forward_mode_merge)
            )
            val task = XPopup.Builder(context)
                .isDarkTheme(NightModeManager.isNightModeSupported(context))
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asBottomList(
                    "",
                    s,
                    null,
                    -1, { position, text ->
                        return@asBottomList listener(position)
                    },
                    com.android.steadywork.R.layout.chat_delete_layout,
                    com.android.steadywork.R.layout.chat_forward_item
                )
                .show().findViewById<VerticalRecyclerView>(R.id.recyclerView)
            task.setupDivider(NightModeManager.isNightModeSupported(context))
            task.setBackgroundResource(R.drawable.bg_fff_top_8)
        }
    }

}
