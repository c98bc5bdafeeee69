/*
 * Immutable data holder pairing a non-null nickName with an avatar string.
 */
package com.android.steadywork.data.model.bean.chat

data class ChatReadItemBean(
        val nickName: String,
        val avatar: String
)
