/*
 * Glide target for File loads that ignores every callback, so a load into it only leaves the
 * result in Glide's caches.
 */
package app.imageload

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File

open class EmptyFileTarget : Target<File> {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
    }

    /**
     * No request is stored, since setRequest discards it, so getRequest always returns null.
     */
    override fun getRequest(): Request? = null
    override fun setRequest(request: Request?) {}

    override fun getSize(cb: SizeReadyCallback) {
        // Int.MIN_VALUE on both sides is Glide's original-size value, so the file is not resized.
        cb.onSizeReady(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    override fun removeCallback(cb: SizeReadyCallback) {}
    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
