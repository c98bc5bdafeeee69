// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker, not served): builds Android's own
// intents, the camera (the photo goes to the file Uri in EXTRA_OUTPUT, under the app's cache) or the
// gallery (the picked image comes back as the result's data Uri).
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

class ImagePicker {
    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private var camera = false
        private var mimeTypes = arrayOf("image/*")

        fun cameraOnly(): Builder {
            camera = true
            return this
        }

        fun galleryOnly(): Builder {
            camera = false
            return this
        }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        /**
         * Unlike the library, whose intent opens its own picker activity, this returns the system
         * camera or gallery intent itself, so a camera result brings the photo only through
         * EXTRA_OUTPUT, not as data.
         */
        fun createIntent(): Intent {
            if (!camera) {
                return Intent(Intent.ACTION_GET_CONTENT)
                    .setType(mimeTypes.singleOrNull() ?: "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
            val dir = File(activity.cacheDir, "camera").apply { mkdirs() }
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            val uri = try {
                FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            } catch (e: IllegalArgumentException) {
                Uri.fromFile(file)
            }
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                clipData = ClipData.newRawUri("output", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }
    }
}
