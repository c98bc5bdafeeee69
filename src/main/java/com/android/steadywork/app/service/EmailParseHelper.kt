package com.android.steadywork.app.service

import android.content.Context
import android.util.Base64

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.JvmStatic

/**
 *<p>
 *  email data parsing helper class
 *
 */

object EmailParseHelper {

    /**
     * Resolve [name] against [base] and make sure the result stays inside [base].
     */
    @Throws(IOException::class)
    private fun resolveInside(base: File, name: String): File {
        // Canonical paths resolve ".." and symlinks, so a name like "../x" that leaves base is
        // rejected with IOException.
        val file = File(base, name)
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        // The separator is appended so that "/a/bc" does not pass as being inside "/a/b". A name
        // that resolves to base itself, such as ".", is accepted.
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator)) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    @JvmStatic
    /**
     * file to base64
     */
    fun fileToBase64(file: File): String? {
        // Any failure, including a missing file, returns null instead of throwing.
        return try {
            val inputStream = FileInputStream(file)
            val bytes = ByteArray(file.length().toInt())
            inputStream.read(bytes)
            inputStream.close()
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Filter HTML content to remove any content after </html>
     *
     * @param html HTML content to filter
     * @return Filtered HTML content
     */
    @JvmStatic
    fun filterHTMLForMessage(html: String?): String {
        if (html != null) {
            // The "html" check is case-sensitive, but the closing-tag search ignores case. Null
            // input, or text without "html", gives "<div></div>".
            if (html.contains("html")) {
                val index = html.indexOf("</html>", 0, true)
                if (index != -1) {
                    // Find the position after </html>
                    val endPosition = index + 7 // Length of "</html>" is 7
                    // Example: "<html>a</html>xyz" gives "<html>a</html>". Without a closing tag
                    // the whole string is returned.
                    return html.substring(0, endPosition)
                }
                return html
            }
        }
        return "<div></div>"
    }

    @JvmStatic
    fun loadAttachmentFile(
        context: Context,
        emailId: Long,
        uniqueID: String,
        fileName: String
    ): File {
        // Storage in app's internal files directory
        val attachmentDir = File(context.filesDir, "sw_email/$emailId/attachment")
        // uniqueID and fileName are each checked against their own parent, so neither can escape
        // the attachment directory.
        val outputDir = resolveInside(attachmentDir, uniqueID)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        return resolveInside(outputDir, fileName)

    }

    @JvmStatic
    @Throws(IOException::class)
    fun loadHtmlFromFile(
        context: Context,
        emailId: Long,
        path: String,
    ): String? {
        // The directory is created even on a read. A missing file returns null.
        val outputDir = File(context.filesDir, "sw_email/$emailId/html")
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        val file = resolveInside(outputDir, path)
        return if (file.exists()) {
            file.readText(Charsets.UTF_8)
        } else {
            null
        }
    }

    /**
     * Save attachment to file
     */
    @JvmStatic
    fun saveAttachmentToFile(
        context: Context,
        emailId: Long,
        uniqueID: String,
        fileName: String,
        bytes: ByteArray
    ): File {
        // Storage in app's internal files directory
        val attachmentDir = File(context.filesDir, "sw_email/$emailId/attachment")
        val outputDir = resolveInside(attachmentDir, uniqueID)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        val file = resolveInside(outputDir, fileName)
        // Overwrites any existing file. use closes the stream even if the write throws.
        FileOutputStream(file).use { fos ->
            fos.write(bytes)
        }
        return file
    }

    /**
     * Save email HTML to file
     */
    @JvmStatic
    fun saveEmailHtmlToFile(
        context: Context,
        emailId: Long,
        fileName: String,
        html: String
    ): String {
        // Storage in app's internal files directory
        val outputDir = File(context.filesDir, "sw_email/$emailId/html")
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // Any existing file with this name is overwritten. The return value is the absolute path,
        // not the name passed in.
        val outputFile = resolveInside(outputDir, fileName)
        outputFile.writeText(html, Charsets.UTF_8)
        return outputFile.absolutePath
    }
}
