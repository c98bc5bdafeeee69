/*
 * Holds only an integer channel type, with no default value.
 */
package com.android.steadywork.data.model.bean.subscription

data class UpdateTypeReq(
    val channelType: Int
)
