/*
 * Launches a container activity whose hosted fragment is picked by the caller. openActivity builds
 * the intent through buildIntent, which stores the fragment class name and an optional bundle as
 * extras. onNewIntent forwards any intent redelivered to an existing instance to initWithIntent.
 */
package com.android.steadywork.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.android.steadywork.ui.activity.BaseContainerActivity

class GroupChatActivity : BaseContainerActivity() {

    companion object {
        const val TAG = "GroupChatActivity"
        const val FRAGMENT = "fragment"
        const val BUNDLE = "bundle"

        @JvmStatic
        @JvmOverloads
        fun openActivity(
            context: Context,
            fragmentClass: Class<out Fragment>,
            bundle: Bundle? = null,
            flags: Int = 0
        ) {
            val intent = buildIntent(context, fragmentClass, bundle)
            // Only positive values are added, so the default 0 and any negative value leave the
            // intent's flags unchanged.
            if (flags > 0) {
                intent.addFlags(flags)
            }

            context.startActivity(intent)
        }

        @JvmStatic
        fun buildIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            bundle: Bundle?,
        ): Intent {
            val intent = Intent(context, GroupChatActivity::class.java)
            // Stores the class's canonical name rather than the class, and for local or anonymous
            // classes that name is null.
            intent.putExtra(FRAGMENT, fragmentClass.canonicalName)
            if (bundle != null) {
                intent.putExtra(BUNDLE, bundle)
            }
            return intent
        }

    }

    /**
     * Runs when an existing instance receives a new intent, for example through singleTop or
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initWithIntent(intent)
    }

}
