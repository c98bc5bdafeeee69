/*
 * Wraps one token string, which defaults to empty so the bean can be built without arguments.
 */
package com.android.steadywork.data.model.bean

data class TokenBean(
    val token : String = ""
) {
}
