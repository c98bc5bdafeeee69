/*
 * Turns file and content URIs into a File or a filesystem path. A file URI is used as is. A
 * content URI is either queried for the MediaStore DATA column or copied into a temporary file in
 * the cache directory, named with an extension taken from its MIME type. Other schemes give null,
 * and the temporary files are not deleted here.
 */
package com.android.steadywork.app.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream

/**
 * URI帮助类
 **/
object UriUtils {


    // --------------------------------- 基础工具方法 ---------------------------------

    // 将URI转换为File（通过临时文件）
    private fun copyUriToTempFile(context: Context, uri: Uri): File? {
        try {
            // When the MIME type maps to no known extension, "tmp" is used.
            val extension = getExtensionFromUri(context, uri) ?: "tmp"
            // The current millisecond time keeps successive copies from sharing a name.
            val tempFile = File(context.cacheDir, "uri_temp_${System.currentTimeMillis()}.$extension")
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            return tempFile
        } catch (e: Exception) {
            // Any failure while opening or copying is printed and reported as null.
            e.printStackTrace()
            return null
        }
    }


    /**
     * 通用列查找
     */
    private fun getColumnIndexOrNull(cursor: Cursor, columnName: String): Int? {
        return try {
            val columnIndex = cursor.getColumnIndex(columnName)
            // getColumnIndex returns -1 for an absent column; that is mapped to null.
            if (columnIndex != -1) columnIndex else null
        } catch (e: Exception) {
            null
        }
    }

    // 从MediaStore URI获取文件路径
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path

        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val projection = arrayOf(MediaStore.MediaColumns.DATA)
            // Reads the DATA column of the first row only. The result is null when the query
            // returns no cursor, the column is absent or there are no rows.
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                getColumnIndexOrNull(cursor,MediaStore.MediaColumns.DATA)?.let { columnIndex ->
                    if (cursor.moveToFirst()) {
                        return cursor.getString(columnIndex)
                    }
                }
            }
        }
        return null
    }

    // 从URI获取文件扩展名（如"jpg"、"pdf"）
    private fun getExtensionFromUri(context: Context, uri: Uri): String? {
        // The MIME type comes from the content resolver, and MimeTypeMap turns it into a bare
        // extension such as "jpg".
        val mimeType = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }



    // --------------------------------- 统一公开API ---------------------------------

    /**
     * 从URI获取File对象（自动处理content/file协议）
     * 返回文件（可能为临时文件）
     */
    fun getFileFromUri(context: Context, uri: Uri): File? {
        // File URIs map straight to their path with no copy. Content URIs always go through a new
        // temporary copy, which the caller then owns.
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }
            ContentResolver.SCHEME_CONTENT -> copyUriToTempFile(context, uri)
            else -> null
        }
    }

}
