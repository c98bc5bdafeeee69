/*
 * Holds one group entry; SaveGroupReq carries a list of these.
 */
package com.android.steadywork.data.model.bean.friend

data class SaveGroupBean (
    val groupId: Int,
    val name: String,
    val sort: Int)
