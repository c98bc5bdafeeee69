/*
 * Holds a call's integer status and integer location as mutable fields.
 */
package com.android.steadywork.data.model.bean.videochat

data class CallPhoneStateBean (
    var status: Int,
    var location: Int,
)
