/*
 * Downloads an update APK into the app's external Downloads folder, installs it through a
 * FileProvider content URI, and shows a progress dialog that cannot be cancelled. downloadApk can
 * install a file already present under the same name when CacheUtil.downloadedApk matches it.
 * Otherwise it starts a worker thread that clears old APK and partial files, streams the HTTP body
 * into a "_apkdownload" temp file and renames it to the final name. During a download, progress,
 * completion and errors reach the DownloadListener on that worker thread, so a caller that updates
 * the dialog from onProgress must switch to the main thread itself. The dialog and its seek bar
 * live in object-wide fields, and dismissDownloadingDialog clears both so the next
 * showDownloadingDialog builds a new dialog.
 */
package com.android.steadywork.app.util

import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider


import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object ApkDownloadManager {

    /**
     * Non-null only between the first showDownloadingDialog call and dismissDownloadingDialog;
     * whether it is set decides whether a call builds a dialog or only updates it.
     */
    private var downloadingDialog: MaterialDialog? = null
    private var progressBar: NoTouchSeekBar? = null

    /**
     * Removes every plain file ending in .apk (any case) or carrying the _apkdownload suffix,
     * including the current target. This keeps old packages from piling up and leaves the final
     * name free for renameTo later. A missing folder makes listFiles return null, and that case is
     * skipped.
     */
    private fun deleteAllApkFiles(context: Context) {
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloadDir != null) {
            val files = downloadDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        val ext = file.extension
                        // 删除apk文件和临时文件
                        if (ext.equals("apk", true) || file.name.endsWith(
                                "_apkdownload",
                                true
                            )
                        ) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    fun dismissDownloadingDialog() {
        if (downloadingDialog != null) {
            downloadingDialog?.dismiss()
            downloadingDialog = null
            progressBar = null
        }
    }

    fun downloadApk(
        context: Context,
        url: String,
        listener: DownloadListener
    ) {
        if (url.isEmpty()) {
            listener.onError(Exception("下载地址为空"))
            return
        }

        // The file name is the URL's last path segment, e.g. .../v2/app-release.apk gives
        // app-release.apk; a URL with no path falls back to app.apk.
        val fileName = Uri.parse(url).lastPathSegment ?: "app.apk"
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloadDir == null) {
            listener.onError(Exception("外部存储不可用"))
            return
        }

        val apkFile = File(downloadDir, fileName)
        // Reuses an earlier download only if the file exists and CacheUtil.downloadedApk holds the
        // same name; this object only reads that value, never writes it.
        if (apkFile.exists() && CacheUtil.downloadedApk == fileName) {
            installApk(context, apkFile)
            return
        }

        Thread {
            // Bytes land in a side file first, so a half-written download never carries the final
            // name.
            val tempFile = File(downloadDir, fileName + "_apkdownload")
            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                // 删除其他apk文件
                deleteAllApkFiles(context)
                // 创建下载目录
                downloadDir.mkdirs()

                val urlConnection = URL(url).openConnection() as HttpURLConnection
                connection = urlConnection
                urlConnection.connectTimeout = 15000
                urlConnection.readTimeout = 15000
                urlConnection.requestMethod = "GET"
                // 其他必要请求头
                urlConnection.setRequestProperty("Cache-Control", "no-cache")
                urlConnection.connect()

                // Only 200 counts as success; any other status is reported with its code and
                // leaves no temp file behind.
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    // contentLength is -1 when the server sends no length; the totalSize > 0 check
                    // below then suppresses every progress call.
                    val totalSize = urlConnection.contentLength.toLong()
                    inputStream = urlConnection.inputStream
                    outputStream = FileOutputStream(tempFile)

                    val buffer = ByteArray(16 * 1024)
                    var downloaded = 0L
                    var lastProgress = 0

                    // 写入临时文件
                    var readLen: Int
                    while (inputStream.read(buffer).also { readLen = it } != -1) {
                        outputStream.write(buffer, 0, readLen)
                        downloaded += readLen

                        // 报告下载进度
                        if (totalSize > 0) {
                            // Integer percent: with totalSize 2,000,000, a first 16,384-byte chunk
                            // gives 0 and no call, and reaching 20,000 bytes gives 1. Reporting
                            // only when the value rises keeps onProgress to at most 100 calls.
                            val progress = (downloaded * 100 / totalSize).toInt()
                            if (progress > lastProgress) {
                                listener.onProgress(progress)
                                lastProgress = progress
                            }
                        }
                    }

                    // 刷新输出流
                    outputStream.flush()
                    // 重命名
                    if (tempFile.renameTo(apkFile) && apkFile.exists()) {
                        listener.onCompleted(apkFile)
                    } else {
                        listener.onError(Exception("临时文件重命名APK失败"))
                        return@Thread
                    }
                } else {
                    listener.onError(Exception("下载失败 code=${urlConnection.responseCode}"))
                }
            } catch (e: Exception) {
                // A failure in connect, read or write discards the partial temp file before
                // reporting.
                tempFile.delete()
                listener.onError(e)
            } finally {
                // Runs on every exit from the try, including the return@Thread after a failed
                // rename.
                inputStream?.close()
                outputStream?.close()
                connection?.disconnect()
            }
        }.start()
    }

    fun installApk(context: Context, file: File) {
        val installIntent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the installer start from a context that is not an Activity.
        installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The authority packageName + ".fileprovider" must match a provider the app declares, and
        // the file must lie under a path that provider exposes; otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
        // Grants the package installer read access to the content URI.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(installIntent)
    }

    fun showDownloadingDialog(context: Context, progress: Int) {
        if (downloadingDialog == null) {
            downloadingDialog = MaterialDialog(context)
            downloadingDialog!!.cancelable(false)
            downloadingDialog!!.cancelOnTouchOutside(false)
            downloadingDialog!!.maxWidth(R.dimen.dialog_width, null)
            downloadingDialog!!.customView(R.layout.dialog_apk_downloading)
            // Transparent dialog background with zero corner radius, so only the custom layout's
            // own background shows.
            downloadingDialog!!.dialogBehavior.setBackgroundColor(
                downloadingDialog!!.view,
                ContextCompat.getColor(context, R.color.transparent),
                0.0f
            )

            progressBar = downloadingDialog!!.getCustomView().findViewById(R.id.progress_bar)
            progressBar?.progress = progress

            downloadingDialog!!.show()
        } else {
            // Later calls only move the existing bar; the context argument is ignored until the
            // dialog is dismissed.
            progressBar?.progress = progress
        }
    }

    interface DownloadListener {
        fun onProgress(percent: Int)

        fun onCompleted(file: File)

        fun onError(e: Exception)
    }
}
