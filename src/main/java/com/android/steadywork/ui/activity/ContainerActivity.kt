/*
 * Builds intents that open ContainerActivity and carry a Fragment class's canonical name under
 * FRAGMENT, plus an optional argument bundle under BUNDLE. openActivity also starts the activity
 * right away, while buildIntent only returns the intent for the caller to use.
 */
package com.android.steadywork.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic

class ContainerActivity : BaseContainerActivity() {

    companion object {
        const val FRAGMENT = "fragment"
        const val BUNDLE = "bundle"
        val FRAGMENT_TAG: String = "content_fragment_tag"

        @JvmOverloads
        @JvmStatic
        fun openActivity(
            context: Context, fragmentClass: Class<out Fragment>, bundle: Bundle? = null, flags: Int = 0
        ) {
            val intent = Intent(context, ContainerActivity::class.java)
            // canonicalName is null for local or anonymous classes, so such classes put a null
            // name in the extra.
            intent.putExtra(FRAGMENT, fragmentClass.canonicalName)
            if (bundle != null) {
                intent.putExtra(BUNDLE, bundle)
            }
            // Only positive values are added, so the default 0 adds nothing.
            if(flags > 0){
                intent.addFlags(flags)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun buildIntent(context: Context, fragmentClass: Class<out Fragment>, bundle: Bundle?): Intent {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(FRAGMENT, fragmentClass.canonicalName)
            if (bundle != null) {
                intent.putExtra(BUNDLE, bundle)
            }
            return intent
        }
    }
}
