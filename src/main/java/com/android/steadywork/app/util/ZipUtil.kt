/*
 * Unzips a file on a new background thread and reports start, progress and outcome on the main
 * thread.
 */
package com.android.steadywork.app.util

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ZipUtils

/**
 * 解压监听（回调在主线程）
 */
interface UnzipListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onFinish(success: Boolean)
}

/**
 * 资源包解压：在后台线程解压到目标目录，结果回调到主线程
 */
object ZipUtil {

    @JvmStatic
    fun unzip(zipPath: String, destDir: String, listener: UnzipListener) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { listener.onStart() }
        Thread {
            val success = try {
                // A null result or any thrown exception counts as failure.
                ZipUtils.unzipFile(zipPath, destDir) != null
            } catch (e: Exception) {
                false
            }
            mainHandler.post {
                // There is no intermediate progress: a success reports a single 100 just before
                // onFinish.
                if (success) listener.onProgress(100)
                listener.onFinish(success)
            }
        }.start()
    }
}
