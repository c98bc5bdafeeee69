/*
 * Wraps one nullable chat message bean, so an instance can also be built with no message.
 */
package com.android.steadywork.data.model.bean.bus

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

data class PreviewEditMessageEvent(
    var message: TUIMessageBean?
) {
}
