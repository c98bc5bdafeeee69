/*
 * Navigates by action id only when the current destination can resolve that action, and logs an
 * error instead of letting navigate throw.
 */
package com.android.steadywork.app.ext

import android.os.Bundle
import android.util.Log

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 *  避免异常
 *  java.lang.IllegalArgumentException: Navigation action/destination cannot be found from the current destination
 */
fun NavController.safeNavigate(@IdRes actionId: Int) {
    // A null current destination also falls into the logging branch, because run around navigate
    // returns Unit, never null.
    currentDestination?.getAction(actionId)?.run { navigate(actionId) } ?: run {
        Log.e("Navigation", "Cannot navigate to action $actionId from ${currentDestination?.id}")
    }
}

fun NavController.safeNavigate(@IdRes actionId: Int, agrs: Bundle) {
    // This is the same guard, with the bundle passed along as the destination's arguments.
    currentDestination?.getAction(actionId)?.run { navigate(actionId, agrs) } ?: run {
        Log.e("Navigation", "Cannot navigate to action $actionId from ${currentDestination?.id}")
    }
}
