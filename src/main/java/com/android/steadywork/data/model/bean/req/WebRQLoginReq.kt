/*
 * Holds one mutable clientId string; data class equality compares only it.
 */
package com.android.steadywork.data.model.bean.req

data class WebRQLoginReq(
    var clientId: String
)
