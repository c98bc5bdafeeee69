/*
 * Pairs a forward user with a delete flag, both reassignable, and a read-only fromFragmentName.
 */
package com.android.steadywork.data.model.bean.bus

import com.android.steadywork.data.model.bean.chat.ForwardUserBean

data class ChangeForwardBus(
    var forwardUserBean: ForwardUserBean,
    var isDelete: Boolean,
    val fromFragmentName: String
) {
}
