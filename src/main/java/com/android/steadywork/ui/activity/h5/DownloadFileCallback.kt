/*
 * Wraps a V2TIMCallback as an IMCallback whose result type is Any?.
 */
package com.android.steadywork.ui.activity.h5

import com.im.imsdk.common.IMCallback
import com.im.imsdk.v1.V2TIMCallback

internal class DownloadFileCallback(callback: V2TIMCallback) : IMCallback<Any?>(callback)
