/*
 * Tracks bound social accounts, email and phone, and whether a password is set.
 */
package com.android.steadywork.data.model.bean.me

/**
 * Every flag defaults to false.
 */
data class AccountSettingResp(
    var isBoundFaceBook: Boolean = false,
    var isBoundGoogle: Boolean = false,
    var isBoundTwitter: Boolean = false,
    var isBoundApple: Boolean = false,

    var isBoundEmail: Boolean = false,
    var isBoundPhone: Boolean = false,

    var isSettingsPassword: Boolean = false
)
