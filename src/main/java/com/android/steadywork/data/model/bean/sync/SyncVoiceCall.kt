package com.android.steadywork.data.model.bean.sync

/**
 * Content of the sync message (type 12) that tells my other devices of a voice call in a chat.
 */
data class SyncVoiceCall(
    val groupId: String,
    val applicationType: Int
)
