/*
 * Gson model of one email account with address, numeric id, alias and creationDate, each
 * defaulting to empty or zero.
 */
package com.android.steadywork.data.model.bean.email

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("email")
    val email: String = "",

    @SerializedName("accountId")
    val accountId: Long = 0,

    @SerializedName("alias")
    val alias: String = "",

    @SerializedName("creationDate")
    val creationDate: Long = 0
)
