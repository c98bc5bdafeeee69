/*
 * Suspends while passing the callback name and params straight to getMailMessageList.
 */
package com.android.steadywork.ui.fragment.cloud

/**
 * 加载邮件列表
 */
private suspend fun CloudFragment.loadMailMessageList(callbackName: String, params: String) {
    getMailMessageList(callbackName, params)
}
