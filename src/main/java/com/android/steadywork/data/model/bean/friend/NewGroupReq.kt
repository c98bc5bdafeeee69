/*
 * Pairs a name with a sort value; both are required because neither has a default.
 */
package com.android.steadywork.data.model.bean.friend

data class NewGroupReq(val name: String, val sort: Int)//创建新组
