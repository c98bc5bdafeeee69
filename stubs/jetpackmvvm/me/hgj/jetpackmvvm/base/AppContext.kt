// Stand-in for JetpackMvvm's getAppContext() function: the context that BaseApp stored.
package me.hgj.jetpackmvvm.base

import android.app.Application

fun getAppContext(): Application = appContext
