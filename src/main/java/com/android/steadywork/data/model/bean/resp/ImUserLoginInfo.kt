/*
 * Carries the IM login result: access token and its type, the domains for connecting, files,
 * uploads and avatars, message encryption settings, and the size, time and count limits for
 * editing, recalling and deleting messages.
 */
package com.android.steadywork.data.model.bean.resp

/**
 * Every field defaults to empty or zero except messageEncrypt, which defaults to true.
 */
data class ImUserLoginInfo(
    val access_Token: String = "",
    val token_Type: String = "",
    val connectorDomain: String = "",
    val fileDomain: String = "",
    val uploadDomain: String = "",
    val avatarDomain: String = "",
    val notSupportExt: String = "",
    val messageEncryptPublicKey: String = "",
    val messageEncrypt: Boolean = true,
    val expire: Int = 0,
    val fileMaxSize: Int = 0,
    val imageMaxSIze: Int = 0,
    val messageReEditTime: Int = 0,//撤回消息，允许再次编辑时长
    val cancelMessageTimeout: Int = 0,//允许撤回消息时长
    val messageEditTime: Int = 0,//消息允许编辑时长
    val messageEditCount: Int = 0,//消息允许编辑次数
    val messageDeleteTime: Int = 0,//消息允许删除时长
    val combineForwardLayersOverLimit: Int = 0,
)
