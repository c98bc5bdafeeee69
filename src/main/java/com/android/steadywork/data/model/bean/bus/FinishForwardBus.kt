/*
 * Carries a single mutable isFinish flag, so two instances are equal exactly when their flags
 * match.
 */
package com.android.steadywork.data.model.bean.bus

data class FinishForwardBus(
    var isFinish: Boolean
) {
}
