/*
 * Holds a phone clock-in flag and two type codes, passable between Android components as
 * Parcelable.
 */
package com.android.steadywork.data.model.bean.resp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class IsCanClockInByPhoneResp(
    val isCanClockIn: Boolean = false, //是否允许手机号打卡
    val viewType: Int = 0, // 打卡类型
    val type: Int = 0, // 自动打卡类型
) : Parcelable
