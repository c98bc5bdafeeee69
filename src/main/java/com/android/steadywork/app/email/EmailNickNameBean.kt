/*
 * Holds one email nickname, which defaults to an empty string when none is given.
 */
package com.android.steadywork.app.email

data class EmailNickNameBean(
    val nickname: String = ""
)
