// Stand-in for JetpackMvvm's app-wide context holder (me.hgj.jetpackmvvm.base.appContext), set by BaseApp.
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
