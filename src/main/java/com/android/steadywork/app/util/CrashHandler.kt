/*
 * Restarts the app after an uncaught exception by opening the splash screen in a new, cleared
 * task, then killing the current process.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.content.Intent
import com.android.steadywork.ui.activity.SplashActivity

/**
 * 未捕获异常后的处理：重新从启动页打开应用，并结束当前进程
 */
object CrashHandler {

    fun handleCrash(context: Context) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
