/*
 * Routes ApkDownloadManager's download events for one activity to the UI. Progress updates the
 * downloading dialog. Completion stores the file name through CacheUtil, closes the dialog and
 * installs the file. Failure prints the stack trace, closes the dialog and shows the error message
 * as a toast.
 */
package com.android.steadywork.ui.activity

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ApkDownloadManager
import com.android.steadywork.app.util.CacheUtil
import java.io.File

/**
 * 应用内下载新版本安装包：显示下载进度，完成后记录并安装
 */
class DownloadCallback(private val activity: FragmentActivity) : ApkDownloadManager.DownloadListener {
    /**
     * Tied to the main looper, so the dialog and toast work posted below runs on the UI thread
     * whatever thread calls the listener.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onProgress(percent: Int) {
        mainHandler.post {
            ApkDownloadManager.showDownloadingDialog(activity, percent)
        }
    }

    override fun onCompleted(file: File) {
        CacheUtil.setDownloadedApk(file.name)
        ApkDownloadManager.dismissDownloadingDialog()
        ApkDownloadManager.installApk(activity, file)
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
        mainHandler.post {
            ApkDownloadManager.dismissDownloadingDialog()
            // The toast falls back to toString() when the exception has no localized message.
            activity.showToast(e.localizedMessage ?: e.toString())
        }
    }
}
