/*
 * Holds one mutable integer systemStyle; instances compare equal when values match.
 */
package com.android.steadywork.data.model.bean.req

data class SystemStyleReq(
    var systemStyle: Int
)
