/*
 * Identity request data; each of the five fields must be supplied.
 */
package com.dalralia.data.model

data class IdentityReq (
    val sub: String,
    val avatar: String,
    val name: String,//名称
    val appId: String,
    val signature: String,//签名
)
