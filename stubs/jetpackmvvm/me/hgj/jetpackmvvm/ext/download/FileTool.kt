// Stand-in for JetpackMvvm's FileTool: a file size as text.
package me.hgj.jetpackmvvm.ext.download

import java.util.Locale

object FileTool {

    fun bytes2kb(bytes: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            bytes >= gb -> String.format(Locale.US, "%.2fGB", bytes / gb)
            bytes >= mb -> String.format(Locale.US, "%.2fMB", bytes / mb)
            bytes >= kb -> String.format(Locale.US, "%.2fKB", bytes / kb)
            else -> "${bytes}B"
        }
    }
}
