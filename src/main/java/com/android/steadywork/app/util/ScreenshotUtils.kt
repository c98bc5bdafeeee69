/*
 * Finds the newest screenshot added to shared image storage within a time window and reports it
 * through a callback. The MediaStore image table is read newest first. Before Android Q each row's
 * absolute DATA path is tested; from Q on, its RELATIVE_PATH is tested and the row's content URI
 * is resolved to a path through FileUtil. A match reports the path, the matched path text and the
 * row id (0 before Q), then returns. Otherwise, or after a caught exception, the callback receives
 * two empty strings and 0.
 */
package com.android.steadywork.app.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import com.tencent.qcloud.tuicore.util.FileUtil

class ScreenshotUtils {

    companion object {
        /**
         * Matches either folder keyword anywhere in the path, ignoring case.
         */
        private fun isScreenshotPath(path: String): Boolean {
            return path.contains("Screenshots", ignoreCase = true) ||
                    path.contains("截屏", ignoreCase = true)
        }

        fun getRecentScreenshot(
            context: Context,
            timeWindowSeconds: Long = 60,
            onListener: (String, String, Long) -> Unit
        ) {
            var cursor: Cursor? = null
            try {
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // Q and later expose RELATIVE_PATH and address images by id instead of the DATA
                // column, so the projection differs by SDK.
                val projection = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED)
                } else {
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.RELATIVE_PATH
                    )
                }

                val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
                cursor = context.contentResolver.query(uri, projection, null, null, sortOrder)

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                        val dateAdded = cursor.getLong(dateIndex)
                        val now = System.currentTimeMillis() / 1000

                        // DATE_ADDED is in seconds since the epoch, and so is now; with the
                        // default of 60, an image added 45 s ago qualifies and one added 61 s ago
                        // does not.
                        if ((now - dateAdded) <= timeWindowSeconds) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                val colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                                val path = cursor.getString(colIndex)!!
                                if (isScreenshotPath(path)) {
                                    onListener(path, path, 0)
                                    return
                                }
                            } else {
                                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                                val id = cursor.getLong(idIndex)

                                // A missing column yields an empty string, which matches no
                                // keyword.
                                val relativePath = try {
                                    val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)
                                    cursor.getString(pathIndex)
                                } catch (e: Exception) { "" }

                                if (isScreenshotPath(relativePath!!)) {
                                    val imageUri = ContentUris.withAppendedId(uri, id)
                                    onListener(FileUtil.getPathFromUri(imageUri)!!, relativePath, id)
                                    return
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing in finally also runs on the early returns after a match.
                cursor?.close()
            }
            // Nothing found or the query failed
            onListener("", "", 0)
        }
    }

}
