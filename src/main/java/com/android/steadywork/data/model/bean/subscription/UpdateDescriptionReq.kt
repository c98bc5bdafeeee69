/*
 * Holds a single non-null description string and nothing else.
 */
package com.android.steadywork.data.model.bean.subscription

data class UpdateDescriptionReq(
    val description: String
)
