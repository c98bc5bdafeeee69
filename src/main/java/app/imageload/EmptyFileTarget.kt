package app.imageload

import a9.e_2
import android.graphics.drawable.Drawable
import b9.o
import b9.p
import c9.f_2
import java.io.File

open class EmptyFileTarget : p<File> {
    override fun onResourceReady(resource: File, transition: f_2<in File>?) {
    }

    /**
     * Holds no request: getRequest always returns null.
     */
    override fun getRequest(): e_2? = null
    override fun setRequest(request: e_2?) {}

    override fun getSize(cb: o) {
        // Answers the size callback at once, with Int.MIN_VALUE for both dimensions.
        cb.d(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    override fun removeCallback(cb: o) {}
    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
