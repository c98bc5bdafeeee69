// Stand-in for EasyFloat's FloatCallbacks: what registerCallback { } can listen to.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {

    internal var createResult: ((Boolean, String?, View?) -> Unit)? = null
    internal var dragEnd: ((View) -> Unit)? = null

    inner class Builder {
        /** Whether the float was created (and why not). */
        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createResult = action
        }

        fun dragEnd(action: (view: View) -> Unit) {
            dragEnd = action
        }
    }
}
