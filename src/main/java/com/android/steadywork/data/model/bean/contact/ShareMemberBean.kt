/*
 * Pairs a contact user with a mutable integer sharing permission.
 */
package com.android.steadywork.data.model.bean.contact

data class ShareMemberBean(

    var permission: Int,

    val contactUserBean: ContactUserBean,
)
