package com.android.steadywork.ui.fragment.cloud

/**
 * 描述：是否同步完成了
 */
internal fun CloudFragment.syncCompleted() = waitForSyncCompletion()
