package com.tencent.qcloud.tuikit.tuichat.bean

/**
 * 描述:要扩展的对话 Pop 菜单项
 */
data class ChatPopMenuAction(
    //Action名字
    val actionName: String,
    //Action图标
    val actionIcon: String,
    val sort: Int,
    //Action点击监听
    val actionClickListener: OnPopActionClickListener?
)
