package com.library

import java.io.File

/**
 * Keeps downloaded preview files (thumbnails, covers) under the chat's own paths, so a later
 * preview finds them without the network.
 */
object ImageFileStore {

    /**
     * Copies [source] to [path] (parent folders are made); false when the source is missing or
     * the copy fails. Copying a file onto itself is a success.
     */
    @JvmStatic
    fun copyFile(path: String, source: File?): Boolean {
        if (source == null || !source.exists() || path.isEmpty()) return false
        val target = File(path)
        if (target.absolutePath == source.absolutePath) return true
        return try {
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }
}
