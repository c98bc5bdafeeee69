package com.android.steadywork.ui.fragment.cloud

import com.android.steadywork.ui.fragment.cloud.CloudFragment.BaseResponse

/**
 * 描述：通知网页端当前等待邮件同步已经超时
 * @param callBackName 回调给网页端的方法名
 */
internal fun CloudFragment.notifyMailSyncTimeout(callBackName: String) = callJs(callBackName, BaseResponse.onFailed(-1, "邮件同步超时，请稍后再试"))
