/*
 * Holds one dated attendance record under a clock-in rule. It covers the start-of-work and
 * off-work punches, each with its times, status, verify and record types, location coordinates and
 * Wi-Fi name, along with the absence, late and early durations and the missed-punch count. Being
 * Parcelable, it can be placed in a Bundle or Intent. The four duration fields and unClockInNum
 * are var, so they can be changed after construction, while every other field is fixed.
 */
package com.android.steadywork.data.model.bean.workspace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the primary-constructor properties
 * only. startWorkSN and offWorkSN are nullable and have no defaults, so every caller must pass
 * them explicitly, even as null.
 */
@Parcelize
data class MineStatisticsBeforeResp(
    ///旷工时长
    var absenteeismDuration: Double = 0.0,
    ///实出勤时长
    var actualityWorkDuration: Double = 0.0,
    ///审批个数
    val approveNum: Int = 0,
    ///所属规则
    val clockInRuleId: Int = 0,
    ///打卡规则名称
    val clockInRuleName: String = "",
    ///日期
    val date: String = "",
    ///早退时长
    var earlyDuration: Double = 0.0,
    ///迟到时长
    var latelyDuration: Double = 0.0,
    ///签退时间
    val offWorkClockTime: String = "",
    ///开始打卡时间
    val startWorkStartTime: String = "",
    //上班考勤地点
    val startWorkAddress: String = "",
    //下班考勤地点
    val offWorkAddress: String = "",
    //上班考勤地点经度
    val startWorkLng: Float = 0f,
    //上班考勤地点纬度
    val startWorkLat: Float = 0f,
    //下班考勤地点经度
    val offWorkLng: Float = 0f,
    //下班考勤地点纬度
    val offWorkLat: Float = 0f,
    //下班考勤的方式
    val offWorkRecordType: Int = 0,
    //wifi名称
    val startWorkWifiName: String = "",
    //wifi名称
    val offWorkWifiName: String = "",
    ///签退标识
    val offWorkSN: String?,
    ///签退打卡状态
    val offWorkStatus: Int = 0,
    ///签退时间
    val offWorkTime: String = "",
    ///签退时间是否为次日
    val offWorkTimeIsNextDay: Boolean = false,
    ///开始打卡时间是否为次日
    val startWorkStartTimeIsNextDay: Boolean = false,
    ///签退打卡验证方式
    val offWorkVerify: Int = 0,
    ///签到时间
    val startWorkClockTime: String = "",
    //上班考勤的方式
    val startWorkRecordType: Int = 0,
    ///签到标识
    val startWorkSN: String?,
    ///签到打卡状态
    val startWorkStatus: Int = 0,
    ///签到时间
    val startWorkTime: String = "",
    ///签到时间是否为次日
    val startWorkTimeIsNextDay: Boolean = false,
    ///签到打卡验证方式
    val startWorkVerify: Int = 0,
    //未打卡次数
    var unClockInNum: Int = 0,
    val isRenewApply: Boolean = false,
    ///统计是否完成
    val isStatisticsCompleted: Boolean = false,
    ///旷工标识
    val isAbsenteeism: Boolean = false,

    /**请假监测，
     * 在请假中
     * */
    val isLeaveClockIn: Boolean = false,
    //开始上班是否请假
    val isStartWorkLeaveClockIn: Boolean = false,
    //下班是否请假
    val isOffWorkLeaveClockIn: Boolean = false,
    //规则类型
    val ruleType: Int = 0,

    ) : Parcelable
