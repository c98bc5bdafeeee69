package com.android.steadywork.data.model.bean.chat

/**
 * creationDate is held as a plain String; no format is checked here.
 */
data class IMReadBean(
        val imUserId: String,
        val creationDate: String
)
