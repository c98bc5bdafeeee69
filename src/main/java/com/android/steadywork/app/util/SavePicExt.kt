/*
 * Adds a gallery save to AppCompatActivity. It requests WRITE_EXTERNAL_STORAGE through
 * XXPermissions with a PermissionInterceptor attached. Only once the permission is granted does it
 * start an IO coroutine that writes the bitmap as a JPEG, has the media scanner pick the file up,
 * and shows a toast with the result.
 */
package com.android.steadywork.app.util

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.permission.PermissionInterceptor
import com.android.steadywork.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Requests the storage permission, then saves [bmp] as a JPEG into the public Pictures directory.
 * [listener] is invoked once the save attempt has finished, whether it succeeded or not.
 */
fun AppCompatActivity.saveImageToGallery(bmp: Bitmap, tip: String = "", listener: (() -> Unit)? = null) {
    val permissionState = XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)

    permissionState.interceptor(PermissionInterceptor())

    permissionState.request(object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // The work runs on Dispatchers.IO in the activity's lifecycleScope. If the permission
            // is denied, this block never runs and listener is never invoked.
            lifecycleScope.launch(Dispatchers.IO) {
                // The millisecond timestamp gives a distinct name to saves made in different
                // milliseconds.
                val fileName = "SteadyQRCode" + System.currentTimeMillis() + ".jpg"
                val appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(appDir?.absolutePath, fileName)
                try {
                    // use closes the stream even if compress throws; 65 is the JPEG quality on the
                    // 0–100 scale.
                    FileOutputStream(file).use { fos ->
                        bmp.compress(Bitmap.CompressFormat.JPEG, 65, fos)
                        fos.flush()
                    }
                    // Scanning the path makes the new file visible to gallery apps; no completion
                    // callback is passed.
                    MediaScannerConnection.scanFile(applicationContext, arrayOf(file.path), null, null)
                    ToastUtil.showToast(tip)
                } catch (e: FileNotFoundException) {
                    // FileNotFoundException must be caught before IOException because it is a
                    // subclass of it; both branches show the same failure toast.
                    e.printStackTrace()
                    ToastUtil.showToast(resources.getString(R.string.save_qrcode_failed))
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtil.showToast(resources.getString(R.string.save_qrcode_failed))
                } finally {
                    // The listener runs after success, after either caught failure, and also when
                    // any other exception propagates.
                    listener?.invoke()
                }
            }
        }

        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            super.onDenied(permissions, doNotAskAgain)
        }
    })
}
