package com.android.steadywork.data.model.bean.chat

/**
 * groupId and imUserId must be given. isSelf defaults to false and can be changed later.
 */
data class RefreshChatListUserNameBean(
    // 当前构造函数是Bean 属性--相当于Bean中的字段
    val groupId: String, // 用户组id
    val imUserId: String, // 聊天用户的id
    var isSelf: Boolean = false, // 发送聊天或者接收聊天标识
)
