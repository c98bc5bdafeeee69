package com.android.steadywork.app.util

import android.graphics.Bitmap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the app's native library `image` (Utilities' stack blur of the screen behind a
 * message's long-press menu), which the JVM host cannot load: the library is not loaded and the
 * bitmap is left as it is (Robolectric draws no pixels to blur).
 */
@Implements(Utilities::class)
class ShadowUtilities {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }

        @JvmStatic
        @Implementation
        fun stackBlurBitmap(bitmap: Bitmap, radius: Int) {
        }
    }
}
