/*
 * Holds one user's attendance record for the current shift as a Parcelable data class, and derives
 * from it what an attendance statistics view shows: title and description strings, color resource
 * ids, image file names, a 0-or-1 style value and several boolean flags. Each derived value walks
 * an ordered chain of checks over startWorkStatus, offWorkStatus, the two required-punch flags,
 * ruleType, clockInWay and the optional isCanClockInByPhoneResp, and returns at the first match.
 * Time enters in two different ways. isAfter and isBefore compare App.serverTime with HH:mm fields
 * as H.mmss numbers anchored at startWorkStartTime. isInClockWindow compares minutes of day, and
 * it uses the device date against the shift date parsed from date. Results therefore change from
 * call to call as time passes, and the two var status fields and isCanClockInByPhoneResp can be
 * reassigned between calls; text getters read localized strings through App.instance.
 */
package com.android.steadywork.data.model.bean.workspace

import android.os.Parcelable
import android.util.Log

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.data.model.bean.punch.TodayPunchLeaveInfo
import com.android.steadywork.data.model.bean.resp.IsCanClockInByPhoneResp
import com.android.steadywork.data.model.enums.ClockInWayEnum
import com.android.steadywork.data.model.enums.PhoneClockInViewType
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.data.model.enums.PunchRuleType
import com.android.steadywork.data.model.enums.PunchStatus

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

import kotlinx.parcelize.Parcelize

/**
 * “考勤统计”我的首页的考勤统计
 */
@Parcelize
data class MineStatisticsTodayResp(

    val clockInRuleId: Int = 0, //考勤规则ID
    val clockInRuleName: String = "", //考勤规则名称
    val date: String = "", //日期
    val offWorkEndTime: String = "", //下班打卡时间范围结束
    val offWorkSN: String? = "", //下班打卡SN
    val offWorkStartTime: String = "", //下班打卡时间范围开始
    val offWorkTime: String = "", //下班时间
    val startWorkAddress: String? = "", //上班打卡打卡地址
    val offWorkAddress: String? = "", //下班打卡打卡地址
    val startWorkLng: Float?,
    val startWorkLat: Float?,
    val offWorkLng: Float?,
    val offWorkLat: Float?,
    val offWorkVerify: Int = 0, //下班打卡打卡方式
    val orgNames: String? = "",
    val postNames: String? = "",
    val startWorkEndTime: String = "", //上班打卡打卡时间范围结束
    val startWorkSN: String? = "", //上班打卡SN
    val startWorkStartTime: String = "", //上班打卡打卡时间范围开始
    var offWorkStatus: Int = 0, //下班打卡状态
    var startWorkStatus: Int = 0, //上班打卡状态
    val startWorkRecordType: Int = 0, //上班打卡的打卡类型
    val offWorkRecordType: Int = 0, //下班打卡的打卡类型
    val startWorkTime: String = "", //上班时间
    val startWorkVerify: Int = 0, //上班打卡打卡方式
    val unClockInNum: Int = 0, //未打卡总次数
    val startWorkDateTime: String = "", //上班打卡时间
    val offWorkDateTime: String = "", //下班打卡时间
    val userId: Long = 0,
    val userName: String? = "",
    val startWorkTimeIsNextDay: Boolean = false, // 上班打卡时间是否是第二天
    val offWorkTimeIsNextDay: Boolean = false, // 下班打卡时间是否是第二天
    val startWorkStartTimeIsNextDay: Boolean = false, // 上班打卡时间范围开始时间是否是第二天
    val startWorkEndTimeIsNextDay: Boolean = false, // 上班打卡时间范围结束是否是第二天
    val offWorkStartTimeIsNextDay: Boolean = false, // 下班打卡时间范围开始时间是否是第二天
    val offWorkEndTimeIsNextDay: Boolean = false, // 下班打卡时间范围结束是否是第二天
    val isStartWorkClockIn: Boolean = false, // 上班是否需打卡
    val isOffWorkClockIn: Boolean = false, // 下班是否需打卡
    val isRenewApply: Boolean = false, // 是否排班再申请
    val actualityWorkDuration: Double = 0.0, // 实际工作时长
    val clockInWay: Int = 0, // 打卡方式
    val ruleType: Int = 0, // 排班类型
    val phoneClockInType: List<Int> = emptyList(), // 手机打卡方式
    val startWorkWifiName: String = "",
    val offWorkWifiName: String = "",
    val isLeaveClockIn: Boolean = false, // 上班或下班已请假
    val isStartWorkLeaveClockIn: Boolean = false, // 上班已请假
    val isOffWorkLeaveClockIn: Boolean = false, // 下班已请假
    val isAttendanceMachineError: Boolean = false, // 拉取考勤机失败
    val leaves: MutableList<TodayPunchLeaveInfo>, // 打卡记录关联的请假单信息
    var isCanClockInByPhoneResp: IsCanClockInByPhoneResp? = null,

    ) : Parcelable {


    // Returns true only when at least one punch has status IN_RANGE_UN_PUNCH and the phone check
    // reports the NotConnectWifi view type. A null isCanClockInByPhoneResp, or any other viewType,
    // gives false.
    fun isDescribeWifiIconShow(): Boolean {
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType() || offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            // The return inside run leaves the whole function, so a non-null response decides the
            // result here; only a null response falls through to false.
            isCanClockInByPhoneResp?.run {
                return this.viewType == PhoneClockInViewType.NotConnectWifi.getType()
            }
        }
        return false
    }

    // The only true results come from the two IN_RANGE_UN_PUNCH checks, and only when clockInWay
    // is Phone or MachineOrPhone. Every other path returns false, including falling out of the
    // nested checks. The open start punch is tested before any time comparison, so its result wins
    // even when the off window has also begun.
    fun isClockByPhoneInRangeTheme(): Boolean {
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return false
        }
        // A day where both punches are NOT_MUST and both record types are NORMAL is treated as
        // having nothing to punch.
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType() && startWorkRecordType == PunchRecordType.NORMAL.getType() && offWorkRecordType == PunchRecordType.NORMAL.getType()) {
            return false
        }
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()
        }
        // isBefore with a next-day start time returns true without reading the clock, so a start
        // window that opens after midnight counts as not yet reached.
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                startWorkStartTime, startWorkStartTimeIsNextDay
            )
        ) {
            return false
        }
        // This pair brackets the span from the start of the start window to the end of the off
        // window, both measured by the H.mmss comparison. For example, with startWorkStartTime
        // 08:00 and offWorkEndTime 18:30, a server time of 12:15:00 reads as 12.15, which is after
        // 8.00 and before 18.30.
        if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            // Between the windows, an open off punch gives true for the phone ways, the same rule
            // as an open start punch.
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()
            }
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                return false
            }
            // Each sub-check in this block returns false, and so does falling through, so a
            // NOT_YET_TIME or NOT_MUST off punch in this span gives false.
            if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && (isBefore(
                        startWorkEndTime, startWorkEndTimeIsNextDay
                    ) || isBefore(offWorkStartTime, offWorkStartTimeIsNextDay))
                ) {
                    Log.e("TAG", "isClockByPhoneInRangeTheme: 这里")
                    return false
                }
                if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                        offWorkStartTime, offWorkStartTimeIsNextDay
                    )
                ) {
                    return false
                }
                if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                    return false
                }
                if (PunchStatus.NOT_MUST.getType() == startWorkStatus) {
                    return false
                }
            }
        } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
            // After the off window has ended the result is false, the same as the final fallback.
            return false
        }
        return false
    }

    // Decides whether the phone punch styling applies. isCurrentTimeCannotClockIn is checked
    // first; it returns false for FREE rules and during the gap period, so those cases go on to
    // the clockInWay test. Only the Phone and MachineOrPhone ways can give true.
    fun isClockByPhoneTheme(): Boolean {
        if (isCurrentTimeCannotClockIn()) {
            return false
        }
        // Machine and any other clockInWay skip this block and return false.
        if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
            // For FREE rules the windows are not consulted. The result needs a non-null response
            // with isCanClockIn set, and either punch still IN_RANGE_UN_PUNCH.
            if (ruleType == PunchRuleType.FREE.getType()) {
                isCanClockInByPhoneResp?.run {
                    if (this.isCanClockIn) {
                        return startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType() || offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()
                    }
                }
                return false
            }
            // isInPunchGapPeriod returns true only when offWorkStatus is NOT_YET_TIME, so this
            // branch returns true whenever it is entered, without looking at
            // isCanClockInByPhoneResp.
            if (isInPunchGapPeriod()) {
                return offWorkStatus == PunchStatus.NOT_YET_TIME.getType()
            }
            // Outside the gap period, a null response or isCanClockIn false leaves the result
            // false.
            isCanClockInByPhoneResp?.run {
                if (this.isCanClockIn) {
                    // The start window is tested before the off window, so when the two minute
                    // ranges overlap only the start punch is considered. Inside the start window,
                    // the NotConnectWifi view type still gives false even though isCanClockIn is
                    // true.
                    if (isInStartWorkClockWindow()) {
                        return if (startWorkStatus != PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                            false
                        } else {
                            this.viewType != PhoneClockInViewType.NotConnectWifi.getType()
                        }
                    } else if (isInOffWorkClockWindow() && offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                        // In the off window only an open off punch is needed; the view type is not
                        // checked here, unlike the start window.
                        return true
                    }
                }
            }
        }
        return false
    }

    // 获取当天当前时间距离开始时间的分钟数
    private fun getCurrentMinutesOfDay(): Int {
        // Gives the minute of day for the value of App.serverTime, read in the device's
        // default time zone through Date.hours and Date.minutes. For example, 14:25 gives 865.
        return Date(App.serverTime).let {
            it.hours * 60 + it.minutes
        }
    }

    // 获取流水上班日期
    private fun getShiftLocalDate(): LocalDate {
        // ZonedDateTime.parse expects an ISO-8601 date-time with an offset, so the empty default
        // of date, or a plain date with no time, makes it throw DateTimeParseException.
        // toLocalDate keeps the calendar date in the string's own offset and does not convert it
        // to the device's zone. Each caller parses the string again on every call.
        return ZonedDateTime.parse(this.date).toLocalDate()
    }

    // True for a non-FREE day where the off punch is required and NOT_YET_TIME, the start punch is
    // neither NOT_YET_TIME nor IN_RANGE_UN_PUNCH, and the current minute lies in neither window.
    // For example, with windows 08:00 to 09:00 and 17:00 to 18:00, startWorkStatus NORMAL and
    // offWorkStatus NOT_YET_TIME, a server time of 12:00 is minute 720, outside both windows, so
    // the result is true.
    fun isInPunchGapPeriod(): Boolean {
        if (ruleType == PunchRuleType.FREE.getType()) {
            return false
        }
        // A day without a required off punch has no gap period.
        if (!this.isOffWorkClockIn) {
            return false
        }
        if (offWorkStatus != PunchStatus.NOT_YET_TIME.getType()) {
            return false
        }
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return false
        }
        // Being inside either window, by the minute-based test rather than isAfter or isBefore,
        // rules out the gap.
        if (this.isInStartWorkClockWindow() || this.isInOffWorkClockWindow()) {
            return false
        }
        return true
    }


    // Returns true when the current time of day is past `time`. A next-day target is never treated
    // as passed, so false comes back without reading the clock. Otherwise the result depends on
    // the time returned by App.serverTime at each call, so the same object can answer
    // differently later.
    private fun isAfter(time: String, nextDay: Boolean): Boolean {
        if (nextDay) {
            return false
        }
        // The current time is written as hours, a dot, then zero-padded minutes and seconds, and
        // read as a Double; Date.hours and friends use the device's default zone. At 09:05:07 the
        // string is 9.0507. At 08:30:00 it is 8.3000, equal to 8.30, so a target of 08:30 is not
        // yet passed until 08:30:01, which reads 8.3001.
        val date = Date(App.serverTime)
        val currentTimelineValue =
            "${date.hours}.${if (date.minutes > 9) "" else "0"}${date.minutes}${if (date.seconds > 9) "" else "0"}${date.seconds}".toDouble()
        val startWorkStartTimelineValue = startWorkStartTime.replace(":", ".").toDouble()
        var compareTimelineValue = time.replace(":", ".").toDouble()
        if (compareTimelineValue < startWorkStartTimelineValue) {
            compareTimelineValue += 24.0
        }
        // The current time is also moved 24 hours later when it reads earlier than the anchor and
        // the start punch is neither NOT_YET_TIME nor IN_RANGE_UN_PUNCH, which places an
        // after-midnight moment inside a shift that began the evening before. At 02:10:00, with a
        // start of 22:00 and startWorkStatus NORMAL, 2.1000 becomes 26.1, which is not after the
        // 30.0 of an 06:00 end. Equal values give false here.
        return if (currentTimelineValue < startWorkStartTimelineValue && !arrayOf(
                PunchStatus.NOT_YET_TIME.getType(), PunchStatus.IN_RANGE_UN_PUNCH.getType()
            ).contains(startWorkStatus)
        ) {
            currentTimelineValue + 24
        } else {
            currentTimelineValue
        } > compareTimelineValue
    }


    // Mirror of isAfter with the comparison reversed, using the same H.mmss encoding and anchor. A
    // next-day target counts as still ahead, so true comes back without reading the clock. The two
    // are not complements: at the exact target second both are false, and for a next-day target
    // isBefore is true while isAfter is false.
    private fun isBefore(time: String, nextDay: Boolean): Boolean {
        if (nextDay) {
            return true
        }
        val date = Date(App.serverTime)
        val currentTimelineValue =
            "${date.hours}.${if (date.minutes > 9) "" else "0"}${date.minutes}${if (date.seconds > 9) "" else "0"}${date.seconds}".toDouble()
        // With a start of 08:00 at 07:30:00, startWorkStatus NOT_YET_TIME keeps the current value
        // at 7.3, so isBefore(startWorkStartTime) is true. The same moment with startWorkStatus
        // NORMAL becomes 31.3, and the result is false.
        val startWorkStartTimelineValue = startWorkStartTime.replace(":", ".").toDouble()
        var compareTimelineValue = time.replace(":", ".").toDouble()
        if (compareTimelineValue < startWorkStartTimelineValue) {
            compareTimelineValue += 24.0
        }
        return if (currentTimelineValue < startWorkStartTimelineValue && !arrayOf(
                PunchStatus.NOT_YET_TIME.getType(), PunchStatus.IN_RANGE_UN_PUNCH.getType()
            ).contains(startWorkStatus)
        ) {
            currentTimelineValue + 24
        } else {
            currentTimelineValue
        } < compareTimelineValue
    }

    // Reports that no punch is possible at this moment on a non-FREE day. The exclusions all
    // return false: the gap period, FREE rules, a day with no required punch, both punches
    // NOT_MUST, and either punch still IN_RANGE_UN_PUNCH. Only after these does the minute-based
    // window test decide, giving true when the current minute is outside both windows. Several
    // display getters test this first, so a true result overrides the rest of their chains.
    fun isCurrentTimeCannotClockIn(): Boolean {
        // The gap period is checked first, so a true isInPunchGapPeriod yields false here even
        // though it also means the current minute is outside both windows.
        if (isInPunchGapPeriod()) {
            return false
        }
        if (ruleType == PunchRuleType.FREE.getType()) {
            return false
        }
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return false
        }
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
            return false
        }
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType() || offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return false
        }
        return !(isInStartWorkClockWindow() || isInOffWorkClockWindow())
    }

    // Window test from startWorkStartTime to startWorkEndTime, inclusive to the minute, with the
    // next-day flags applied through toTimelineMinutes.
    private fun isInStartWorkClockWindow(): Boolean {
        return isInClockWindow(
            startWorkStartTime,
            startWorkEndTime,
            startWorkStartTimeIsNextDay,
            startWorkEndTimeIsNextDay
        )
    }

    // Window test from offWorkStartTime to offWorkEndTime, built the same way as the start window.
    private fun isInOffWorkClockWindow(): Boolean {
        return isInClockWindow(
            offWorkStartTime,
            offWorkEndTime,
            offWorkStartTimeIsNextDay,
            offWorkEndTimeIsNextDay
        )
    }

    // Compares the current minute of day, 0 to 1439, with limits from toTimelineMinutes; a start
    // limit above the end limit means the range wraps midnight. A 22:00 to 08:00-next-day window
    // is 1320..1920 on the shift date, so it matches only from 22:00 to 23:59. On the following
    // day it becomes 1320 and 480, and the wrap branch matches minutes 0 to 480 and from 1320 on.
    private fun isInClockWindow(
        startTime: String, endTime: String, startNextDay: Boolean, endNextDay: Boolean
    ): Boolean {
        val currentMinutes = getCurrentMinutesOfDay()
        val startLimit = toTimelineMinutes(startTime, startNextDay)
        val endLimit = toTimelineMinutes(endTime, endNextDay)
        return if (startLimit <= endLimit) {
            // 同天内，包含开始和结束时间
            currentMinutes in startLimit..endLimit
        } else {
            // 跨天，例如 22:00 - 08:00
            currentMinutes >= startLimit || currentMinutes <= endLimit
        }
    }

    // 将 "HH:mm" 转为当天的分钟数
    private fun parseTimeToMinutes(time: String): Int {
        // Takes the first two colon-separated parts as hours and minutes, so 17:30 gives 1050 and
        // 17:30:45 also gives 1050. An empty string throws from toInt, and a string with no colon
        // throws on the missing second part.
        val parts = time.split(":")
        return parts[0].toInt() * 60 + parts[1].toInt()
    }

    // 将时间转为分钟数，若为下一日且当前日期未过流水上班日期则加上 1440
    private fun toTimelineMinutes(time: String, nextDay: Boolean): Int {
        val minutes = parseTimeToMinutes(time)
        if (nextDay) {
            // The 1440 is added only while the device date from LocalDate.now() is not after the
            // shift date. Once the calendar has moved past the shift date, the next-day time is
            // used as-is, so it can be compared with a minute of day measured after midnight. For
            // example, 02:00 next day is 1560 on the shift date but 120 on the following day. The
            // date comes from the device, while the minute of day comes from App.serverTime.
            return minutes + (if (getShiftLocalDate().let { !LocalDate.now().isAfter(it) }) 1440 else 0)
        } else {
            return minutes
        }
    }

    // Gives true only when at least one punch is required, ruleType is not 3, and the day is not
    // the both-NOT_MUST-and-NORMAL case. The current time must also lie between the start of the
    // start window and the end of the off window by the H.mmss test, the off punch must already be
    // NORMAL or EARLY, and clockInWay must be Phone or MachineOrPhone.
    fun isUpdateVisibility(): Boolean {
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return false
        }
        // ruleType 3 gives false whatever the statuses are.
        if (ruleType == 3) {
            return false
        }
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType() && startWorkRecordType == PunchRecordType.NORMAL.getType() && offWorkRecordType == PunchRecordType.NORMAL.getType()) {
            return false
        }
        // Outside this span the result is false, including after the off window has ended.
        if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                return clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()
            }
        }
        return false
    }

    // Decides the rest-picture flag by an ordered chain in which the first matching case wins. It
    // is true for the cannot-punch-now state, a day with no required punch and a both-NOT_MUST
    // day, and false while the start punch is IN_RANGE_UN_PUNCH. Before the start window it is
    // true; between the windows it follows the off and start statuses; after the off window has
    // ended it is true.
    fun isRestPictureShow(): Boolean {
        if (isCurrentTimeCannotClockIn()) {
            return true
        }
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return true
        }

        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
            return true
        }
        // An open start punch is tested before the before-start case, so its result does not
        // depend on the time.
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return false
        }
        // The log calls in this branch do not change the result, which is true.
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                startWorkStartTime, startWorkStartTimeIsNextDay
            )
        ) {
            Log.e("TAG", "isRestPictureShow:0 $startWorkStatus:${PunchStatus.NOT_MUST.getType()}")
            if (startWorkStatus == PunchStatus.NOT_MUST.getType()) {
                Log.e("TAG", "isRestPictureShow:2 $startWorkStatus:${PunchStatus.NOT_MUST.getType()}")
            }
            return true
        }
        // Between the start of the start window and the end of the off window, an off punch that
        // is still open or already made gives false.
        if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return false
            }
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                return false
            }
            // A NOT_YET_TIME off punch gives false here unless the start punch is NOT_MUST and its
            // window end is still ahead; the later checks are reached only when offWorkStatus is
            // NOT_MUST.
            if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && isBefore(
                        startWorkEndTime, startWorkEndTimeIsNextDay
                    )
                ) {
                    return true
                }
                if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType()) {
                    return false
                }
                // Since offWorkStatus is NOT_MUST at this point, this gives true once the start
                // window has closed or the off window has opened.
                if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                        offWorkStartTime, offWorkStartTimeIsNextDay
                    )
                ) {
                    return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                        true
                    } else {
                        false
                    }
                }
                // Otherwise a made start punch gives false and a NOT_MUST start punch gives true;
                // any other start status also gives false.
                if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                    return false
                }
                return startWorkStatus == PunchStatus.NOT_MUST.getType()
            }
        } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
            return true
        }
        return false
    }

    // For ruleType 3 the time info shows only when both punches are NOT_MUST; for any other
    // ruleType it shows.
    fun isShowTimeInfo(): Boolean {
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType() && ruleType == 3) {
            return true
        }
        return ruleType != 3
    }

    // Recomputed on every read, since the getter has no backing field, and it only returns 0 or 1.
    // It returns 1 when no punch is possible now; before the start window, unless the start punch
    // is NOT_MUST and not required; in the NOT_MUST-start case where the start punch is not
    // required; and after the off window when the off punch is required. Every other path gives 0.
    val describeStyle: Int
        get() {
            if (isCurrentTimeCannotClockIn()) {
                return 1
            }
            // A day with no required punch, or with both punches NOT_MUST, gives 0.
            if (!isStartWorkClockIn && !isOffWorkClockIn) {
                return 0
            }
            if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                return 0
            }
            // The before-start test comes ahead of the IN_RANGE_UN_PUNCH test, the reverse of
            // getDescribe, so an open start punch with isBefore(startWorkStartTime) still true
            // yields 1.
            if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                    startWorkStartTime, startWorkStartTimeIsNextDay
                )
            ) {
                return if (startWorkStatus == PunchStatus.NOT_MUST.getType() && !isStartWorkClockIn) {
                    0
                } else 1
            }
            if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return 0
            }
            // Between the windows, an open or made off punch gives 0, and the remaining checks
            // handle NOT_YET_TIME and NOT_MUST off punches.
            if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                    offWorkEndTime, offWorkEndTimeIsNextDay
                )
            ) {
                if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                    return 0
                }
                if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                    return 0
                }
                if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                    if (startWorkStatus == PunchStatus.NOT_MUST.getType() && (isBefore(
                            startWorkEndTime, startWorkEndTimeIsNextDay
                        ) || isBefore(offWorkStartTime, offWorkStartTimeIsNextDay))
                    ) {
                        return 0
                    }
                    if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                            offWorkStartTime, offWorkStartTimeIsNextDay
                        )
                    ) {
                        return 0
                    }
                    if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                        return 0
                    }
                    if (PunchStatus.NOT_MUST.getType() == startWorkStatus) {
                        return if (!isStartWorkClockIn) 1 else 0
                    }
                }
            } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
                // After the off window has ended, the style is 1 only when the off punch is
                // required.
                return if (!isOffWorkClockIn) {
                    0
                } else 1
            }
            return 0
        }

    // Builds the description text from the first matching case, using localized strings; an empty
    // string means no description. The cannot-punch-now state shows the schedule text ahead of
    // every other case.
    fun getDescribe(): String {
        var s = ""
        if (isCurrentTimeCannotClockIn()) {
            return App.instance.getString(R.string.view_today_work_schedule)
        }
        // With no required punch, or both punches NOT_MUST, there is no description.
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return ""
        }
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
            return ""
        }
        // For an open start punch with a phone way, the phone check's viewType picks the text:
        // NotConnectWifi gives the WiFi message, NotInLocation gives the range message, and any
        // other viewType leaves s empty. A null response gives the range message. The Machine way
        // gives the attendance-machine alert, and any other way gives an empty string.
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            // 上班未打卡
            if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                // The return inside run leaves getDescribe, so the fallback below runs only when
                // the response is null.
                isCanClockInByPhoneResp?.run {
                    if (this.viewType == PhoneClockInViewType.NotConnectWifi.getType()) {
                        s =
                            App.instance.getString(R.string.not_connected_to_company_specified_wifi)
                    } else if (this.viewType == PhoneClockInViewType.NotInLocation.getType()) {
                        s =
                            App.instance.getString(R.string.go_within_clock_in_range_to_clock_in)
                    }
                    return s
                }
                return App.instance
                    .getString(R.string.go_within_clock_in_range_to_clock_in)
            } else if (clockInWay == ClockInWayEnum.Machine.getType()) {
                return App.instance.getString(R.string.punch_attendance_machine_alert)
            }
            return ""
        }
        // Before the start window the schedule text shows, except when the start punch is NOT_MUST
        // and not required, which gives an empty string.
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                startWorkStartTime, startWorkStartTimeIsNextDay
            )
        ) {
            return if (startWorkStatus != PunchStatus.NOT_MUST.getType()) App.instance
                .getString(R.string.view_today_work_schedule) else if (!isStartWorkClockIn) {
                ""
            } else {
                App.instance
                    .getString(R.string.view_today_work_schedule)
            }
        } else if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            // An open off punch between the windows gets the same phone-check wording as an open
            // start punch.
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                // 下班未打卡
                if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    isCanClockInByPhoneResp?.run {
                        if (this.viewType == PhoneClockInViewType.NotConnectWifi.getType()) {
                            s =
                                App.instance.getString(R.string.not_connected_to_company_specified_wifi)
                        } else if (this.viewType == PhoneClockInViewType.NotInLocation.getType()) {
                            s =
                                App.instance.getString(R.string.go_within_clock_in_range_to_clock_in)
                        }
                        return s
                    }
                    return App.instance
                        .getString(R.string.go_within_clock_in_range_to_clock_in)
                } else if (clockInWay == ClockInWayEnum.Machine.getType()) {
                    return App.instance.getString(R.string.punch_attendance_machine_alert)
                }
                return ""
            }
            // A made off punch shows the out-of-range text when it was recorded OutOfRange;
            // otherwise it shows the off-work time, formatted as HH:mm from offWorkDateTime.
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                // 下班已打卡
                return if (offWorkRecordType == PunchRecordType.OutOfRange.getType()) {
                    App.instance.getString(R.string.record_type_out_of_range)
                } else App.instance.getString(
                    R.string.off_work_time, offWorkDateTime.formatServerTimeToOther(
                        outPattern = "HH:mm"
                    )
                )
            }
            // With the off punch NOT_YET_TIME or NOT_MUST, a NOT_MUST start punch whose window end
            // is still ahead gives no description.
            if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                // 下班非必须/未到打卡时间
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && isBefore(
                        startWorkEndTime, startWorkEndTimeIsNextDay
                    )
                ) {
                    return ""
                }
                // Once the start window has closed or the off window has opened, a NOT_MUST off
                // punch and the phone ways give an empty string. Other ways get the off-work hint
                // built from offWorkTime, plus the next-day text when offWorkTimeIsNextDay is set.
                if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                        offWorkStartTime, offWorkStartTimeIsNextDay
                    )
                ) {
                    return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                        ""
                    } else if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                        ""
                    } else {
                        App.instance.getString(R.string.punch_time_hint_after,
                            offWorkTime,
                            if (offWorkTimeIsNextDay) App.instance.getString(R.string.next_day) else ""
                        )
                    }
                }
                // A made start punch shows the out-of-range text or its start time as HH:mm. Any
                // status other than NOT_MUST gives an empty string, and a NOT_MUST start shows the
                // schedule text only when the start punch is not required.
                if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                    return if (startWorkRecordType == PunchRecordType.OutOfRange.getType()) {
                        App.instance.getString(R.string.record_type_out_of_range)
                    } else App.instance.getString(
                        R.string.work_time_hint, startWorkDateTime.formatServerTimeToOther(
                            outPattern = "HH:mm"
                        )
                    )
                } else if (startWorkStatus != PunchStatus.NOT_MUST.getType()) {
                    return ""
                }
                return if (!isStartWorkClockIn) {
                    App.instance.getString(R.string.view_today_work_schedule)
                } else ""
            }
        } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
            // After the off window has ended, the schedule text shows only when the off punch is
            // required.
            return if (!isOffWorkClockIn) {
                ""
            } else App.instance.getString(R.string.view_today_work_schedule)
        }
        return ""
    }

    // Builds the second description line. Unlike getDescribe, it does not consult
    // isCurrentTimeCannotClockIn or isCanClockInByPhoneResp. It handles FREE rules and the gap
    // period up front, and it tests the before-start case ahead of an open start punch.
    fun getDescribe2(): String {
        if (ruleType == PunchRuleType.FREE.getType()) { // 自由打卡
            // Free rules show the current device time from LocalTime.now(), not
            // App.serverTime, formatted as HH:mm.
            return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
        } else {
            // In the gap period the text is the off-work hint with offWorkTime, plus the next-day
            // text when offWorkTimeIsNextDay is set.
            if (this.isInPunchGapPeriod()) {
                return App.instance.getString(R.string.punch_time_hint_after,
                    this.offWorkTime,
                    if (this.offWorkTimeIsNextDay) App.instance.getString(R.string.next_day) else ""
                )
            } else {
                // With no required punch, or both punches NOT_MUST, the line is empty.
                if (!isStartWorkClockIn && !isOffWorkClockIn) {
                    return ""
                }
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                    return ""
                }
                if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                        startWorkStartTime, startWorkStartTimeIsNextDay
                    )
                ) {
                    return if (startWorkStatus != PunchStatus.NOT_MUST.getType()) App.instance
                        .getString(R.string.view_today_work_schedule) else if (!isStartWorkClockIn) {
                        ""
                    } else {
                        App.instance
                            .getString(R.string.view_today_work_schedule)
                    }
                } else if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                    // 上班未打卡
                    if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                        // The day suffix compares the shift date with the device date. A next-day
                        // start time adds the next-day text while today is not later than the
                        // shift date. A same-day time adds the yesterday text once today is later
                        // than the shift date.
                        val date = LocalDate.now()
                        val localDate: LocalDate = getShiftLocalDate()
                        val stringBuilder = StringBuilder()
                        if (startWorkTimeIsNextDay) {
                            if (localDate.plusDays(1).isAfter(date)) {
                                stringBuilder.append(App.instance.getString(R.string.next_day))
                            }
                        } else if (localDate.isBefore(date)) {
                            stringBuilder.append(App.instance.getString(R.string.yesterday_2))
                        }
                        return App.instance
                            .getString(R.string.punch_time_hint_before, startWorkTime, stringBuilder.toString())
                    } else {
                        // Any way other than Phone and MachineOrPhone gets the attendance-machine
                        // alert here, including values that are not Machine.
                        return App.instance.getString(R.string.punch_attendance_machine_alert)
                    }
                } else if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                        offWorkEndTime, offWorkEndTimeIsNextDay
                    )
                ) {
                    if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                        // 下班未打卡
                        if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                            // Same day-suffix rule as for the start punch, applied with
                            // offWorkTimeIsNextDay and offWorkTime.
                            val date = LocalDate.now()
                            val localDate: LocalDate = getShiftLocalDate()
                            val stringBuilder = StringBuilder()
                            if (offWorkTimeIsNextDay) {
                                if (localDate.plusDays(1).isAfter(date)) {
                                    stringBuilder.append(App.instance.getString(R.string.next_day))
                                }
                            } else if (localDate.isBefore(date)) {
                                stringBuilder.append(App.instance.getString(R.string.yesterday_2))
                            }
                            return App.instance
                                .getString(R.string.punch_time_hint_after, offWorkTime, stringBuilder.toString())
                        } else {
                            return App.instance.getString(R.string.punch_attendance_machine_alert)
                        }
                    }
                    // Unlike getDescribe, a made off punch shows its time here whatever its record
                    // type.
                    if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                        // 下班已打卡
                        return App.instance.getString(
                            R.string.off_work_time, offWorkDateTime.formatServerTimeToOther(
                                outPattern = "HH:mm"
                            )
                        )
                    }
                    if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                        // 下班非必须/未到打卡时间
                        if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() && isAfter(
                                startWorkEndTime, startWorkEndTimeIsNextDay
                            )
                        ) {
                            return App.instance.getString(
                                R.string.punch_time_hint_after,
                                offWorkTime,
                                if (offWorkTimeIsNextDay) App.instance.getString(R.string.next_day) else ""
                            )
                        }
                        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && (isBefore(
                                startWorkEndTime, startWorkEndTimeIsNextDay
                            ) || isBefore(offWorkStartTime, offWorkStartTimeIsNextDay))
                        ) {
                            return ""
                        }
                        // This point is reached for a NOT_MUST off punch, or for a NOT_YET_TIME
                        // one whose off window has opened while its start window end has not
                        // passed. NOT_MUST gives an empty string, and the other case gives the
                        // same off-work hint whatever clockInWay is.
                        if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                                offWorkStartTime, offWorkStartTimeIsNextDay
                            )
                        ) {
                            return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                                ""
                            } else if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                                App.instance.getString(R.string.punch_time_hint_after,
                                    offWorkTime,
                                    if (offWorkTimeIsNextDay) App.instance.getString(R.string.next_day) else ""
                                )
                            } else {
                                App.instance.getString(R.string.punch_time_hint_after,
                                    offWorkTime,
                                    if (offWorkTimeIsNextDay) App.instance.getString(R.string.next_day) else ""
                                )
                            }
                        }
                        // A made start punch shows its time as HH:mm regardless of record type;
                        // other statuses that are not NOT_MUST give an empty string.
                        if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                            return App.instance.getString(
                                R.string.work_time_hint,
                                startWorkDateTime.formatServerTimeToOther(outPattern = "HH:mm")
                            )
                        } else if (startWorkStatus != PunchStatus.NOT_MUST.getType()) {
                            return ""
                        }
                        return if (!isStartWorkClockIn) {
                            App.instance
                                .getString(R.string.view_today_work_schedule)
                        } else ""
                    }
                } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
                    // After the off window has ended, the schedule text shows only when the off
                    // punch is required.
                    return if (!isOffWorkClockIn) {
                        ""
                    } else App.instance.getString(R.string.view_today_work_schedule)
                }
                return ""
            }
        }
    }

    // Builds the title text. The cannot-punch-now check comes first, but
    // isCurrentTimeCannotClockIn returns false for FREE rules, so it only affects the non-FREE
    // branch. The two branches share most cases but differ in order and detail. The FREE branch
    // checks an open start punch before the before-start case, and its NOT_MUST start check also
    // accepts an off window start that is still ahead.
    fun getTitle(): String {
        if (isCurrentTimeCannotClockIn()) {
            return App.instance.getString(R.string.clock_in_not_allowed_at_current_time)
        }
        if (ruleType == PunchRuleType.FREE.getType()) { // 自由打卡
            // With no required punch, or both punches NOT_MUST, the title is the no-punch-today
            // text in either branch.
            if (!isStartWorkClockIn && !isOffWorkClockIn) {
                return App.instance
                    .getString(R.string.no_clock_in_required_today)
            }
            if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                return App.instance
                    .getString(R.string.no_clock_in_required_today)
            }
            // For an open punch with a phone way, the title is empty only when the phone check
            // reports the InRange view type; any other viewType, or a null response, gives the
            // out-of-range text. Other ways get the not-yet-clocked-in text.
            if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                // 上班未打卡
                if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    isCanClockInByPhoneResp?.run {
                        if (viewType == PhoneClockInViewType.InRange.getType()) {
                            return ""
                        }
                        return App.instance.getString(R.string.out_of_clock_in_range)
                    }
                    return App.instance.getString(R.string.out_of_clock_in_range)
                } else {
                    return App.instance
                        .getString(R.string.not_clocked_in_for_start_work_yet)
                }
            }
            if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                    startWorkStartTime, startWorkStartTimeIsNextDay
                )
            ) {
                // Before the start window the title is the not-allowed-now text, or the
                // no-punch-needed text when the start punch is NOT_MUST and not required.
                return if (startWorkStatus != PunchStatus.NOT_MUST.getType()) App.instance
                    .getString(R.string.clock_in_not_allowed_at_current_time) else if (!isStartWorkClockIn) {
                    App.instance
                        .getString(R.string.punch_state_not_need_punch)
                } else {
                    App.instance
                        .getString(R.string.clock_in_not_allowed_at_current_time)
                }
            } else if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                    offWorkEndTime, offWorkEndTimeIsNextDay
                )
            ) {
                // Logging only; the checks that follow decide the result.
                Log.e("TAG", "getTitle: 1")
                if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                    // 下班未打卡
                    if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                        isCanClockInByPhoneResp?.run {
                            if (viewType == PhoneClockInViewType.InRange.getType()) {
                                return ""
                            }
                            return App.instance.getString(R.string.out_of_clock_in_range)
                        }
                        return App.instance.getString(R.string.out_of_clock_in_range)
                    } else {
                        return App.instance
                            .getString(R.string.not_clocked_in_for_off_work_yet)
                    }
                }
                // A made off punch gives the clock-out success text.
                if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()
                ) {
                    // 下班已打卡
                    return App.instance.getString(R.string.punch_main_title_clock_out_success)
                }
                if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()
                ) {
                    // 下班非必须/未到打卡时间
                    if (startWorkStatus == PunchStatus.NOT_MUST.getType() && (isBefore(
                            startWorkEndTime, startWorkEndTimeIsNextDay
                        ) || isBefore(offWorkStartTime, offWorkStartTimeIsNextDay))
                    ) {
                        return App.instance.getString(R.string.punch_state_not_need_punch)
                    }
                    // Once the start window has closed or the off window has opened, a NOT_MUST
                    // off punch gives the no-punch-needed text, the phone ways an empty title, and
                    // other ways the not-yet-time text.
                    if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                            offWorkStartTime, offWorkStartTimeIsNextDay
                        )
                    ) {
                        return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                            App.instance.getString(R.string.punch_state_not_need_punch)
                        } else if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                            ""
                        } else {
                            App.instance.getString(R.string.punch_state_not_yet_in_time)
                        }
                    }
                    // Otherwise a made start punch gives the clock-in success text, any status
                    // other than NOT_MUST gives an empty title, and NOT_MUST gives the
                    // no-punch-needed text.
                    if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                        return App.instance.getString(R.string.punch_main_title_clock_in_success)
                    } else if (startWorkStatus != PunchStatus.NOT_MUST.getType()) {
                        return ""
                    }
                    return App.instance.getString(R.string.punch_state_not_need_punch)
                }
            } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
                // After the off window has ended, the title depends only on whether the off punch
                // is required.
                return if (!isOffWorkClockIn) {
                    App.instance.getString(R.string.punch_state_not_need_punch)
                } else {
                    App.instance
                        .getString(R.string.clock_in_not_allowed_at_current_time)
                }
            }
            return ""
        } else {
            if (!isStartWorkClockIn && !isOffWorkClockIn) { //全天不需考勤
                return App.instance
                    .getString(R.string.no_clock_in_required_today)
            }
            if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                return App.instance
                    .getString(R.string.no_clock_in_required_today)
            }
            // In the non-FREE branch the before-start case is tested first, so an
            // IN_RANGE_UN_PUNCH start whose window has not begun by the H.mmss test gets the
            // not-allowed-now text.
            if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                    startWorkStartTime, startWorkStartTimeIsNextDay
                )
            ) {
                return if (startWorkStatus != PunchStatus.NOT_MUST.getType()) App.instance
                    .getString(R.string.clock_in_not_allowed_at_current_time) else if (!isStartWorkClockIn) {
                    App.instance
                        .getString(R.string.punch_state_not_need_punch)
                } else {
                    App.instance
                        .getString(R.string.clock_in_not_allowed_at_current_time)
                }
            }
            if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                // 上班未打卡
                if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    isCanClockInByPhoneResp?.run {
                        if (viewType == PhoneClockInViewType.InRange.getType()) {
                            return ""
                        }
                        return App.instance.getString(R.string.out_of_clock_in_range)
                    }
                    return App.instance.getString(R.string.out_of_clock_in_range)
                } else {
                    return App.instance
                        .getString(R.string.not_clocked_in_for_start_work_yet)
                }
            }
            // From here on the non-FREE branch follows the FREE branch, apart from the narrower
            // NOT_MUST start check below.
            if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                    offWorkEndTime, offWorkEndTimeIsNextDay
                )
            ) {
                if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                    // 下班未打卡
                    if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                        isCanClockInByPhoneResp?.run {
                            if (viewType == PhoneClockInViewType.InRange.getType()) {
                                return ""
                            }
                            return App.instance.getString(R.string.out_of_clock_in_range)
                        }
                        return App.instance.getString(R.string.out_of_clock_in_range)
                    } else {
                        return App.instance
                            .getString(R.string.not_clocked_in_for_off_work_yet)
                    }
                }
                if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()
                ) {
                    // 下班已打卡
                    return App.instance.getString(R.string.punch_main_title_clock_out_success)
                }
                // Only the start window end is tested in the NOT_MUST start check, while the FREE
                // branch also accepts an off window start that is still ahead.
                if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()
                ) {
                    // 下班非必须/未到打卡时间
                    if (startWorkStatus == PunchStatus.NOT_MUST.getType() && isBefore(
                            startWorkEndTime, startWorkEndTimeIsNextDay
                        )
                    ) {
                        // Logging only; the return below is the result.
                        Log.e("TAG", "getTitle: 这里")
                        return App.instance.getString(R.string.punch_state_not_need_punch)
                    }
                    if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                            offWorkStartTime, offWorkStartTimeIsNextDay
                        )
                    ) {
                        return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                            App.instance.getString(R.string.punch_state_not_need_punch)
                        } else if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                            ""
                        } else {
                            App.instance.getString(R.string.punch_state_not_yet_in_time)
                        }
                    }
                    if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                        return App.instance.getString(R.string.punch_main_title_clock_in_success)
                    } else if (startWorkStatus != PunchStatus.NOT_MUST.getType()) {
                        return ""
                    }
                    return App.instance.getString(R.string.punch_state_not_need_punch)
                }
            } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
                // After the off window has ended, a required off punch gives the not-allowed-now
                // text and an unrequired one the no-punch-needed text.
                return if (!isOffWorkClockIn) {
                    App.instance.getString(R.string.punch_state_not_need_punch)
                } else {
                    App.instance
                        .getString(R.string.clock_in_not_allowed_at_current_time)
                }
            }
            return ""
        }
    }

    // Builds the short action title. FREE rules look only at the statuses. Other rules use the
    // minute-based windows, start window first, so the statuses, clockInWay and leave flags apply
    // only to the window that is open now. Outside both windows, the gap period gives the
    // not-yet-time text and anything else gives an empty string.
    fun getTitle2(): String {
        if (ruleType == PunchRuleType.FREE.getType()) { // 自由打卡
            // An open start punch is checked before an open off punch, so when both are open the
            // start wording wins.
            if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return App.instance.getString(R.string.punch_on)
            }
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return App.instance.getString(R.string.punch_off)
            }
            return ""
        } else {
            if (isInStartWorkClockWindow()) {
                // Inside the start window, a start punch that is not open gives an empty title
                // even if the off window overlaps.
                if (startWorkStatus != PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                    return ""
                }
                if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    // When the start punch falls on a leave, the back-to-work wording replaces the
                    // plain start-punch wording.
                    if (isStartWorkLeaveClockIn) {
                        return App.instance.getString(R.string.back_to_work_punch)
                    } else {
                        return App.instance.getString(R.string.punch_on)
                    }
                } else {
                    return App.instance
                        .getString(R.string.not_clocked_in_for_start_work_yet)
                }
            } else if (isInOffWorkClockWindow()) {
                if (offWorkStatus != PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                    return ""
                }
                if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    // The off-punch leave flag swaps in the leave-work wording.
                    if (isOffWorkLeaveClockIn) {
                        return App.instance.getString(R.string.leave_work_punch)
                    } else {
                        return App.instance.getString(R.string.punch_off)
                    }
                } else {
                    return App.instance
                        .getString(R.string.not_clocked_in_for_off_work_yet)
                }
            } else if (isInPunchGapPeriod()) {
                return App.instance
                    .getString(R.string.punch_state_not_yet_in_time)
            } else {
                return ""
            }
        }
    }

    // Returns a color resource id for the title, or 0 when no case matches, for example between
    // the windows with offWorkStatus LACK; 0 is not a resource id. An open punch is grey for the
    // phone ways and red for other ways, and made punches use the theme color.
    fun getTitleColor(): Int {
        if (isCurrentTimeCannotClockIn()) {
            return R.color.text_color_747683
        }
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return R.color.text_color_747683
        }
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
            return R.color.text_color_747683
        }
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                R.color.text_color_747683
            } else {
                R.color.text_color_EF5E5E
            }
        }
        // Before the start window the title is grey; this is tested after the open start punch
        // case.
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                startWorkStartTime, startWorkStartTimeIsNextDay
            )
        ) {
            return R.color.text_color_747683
        } else if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    R.color.text_color_747683
                } else {
                    R.color.text_color_EF5E5E
                }
            }
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                return R.color.theme_color
            }
            // With the off punch NOT_YET_TIME or NOT_MUST, a made start punch is the only case
            // here that uses the theme color.
            if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && isBefore(
                        startWorkEndTime, startWorkEndTimeIsNextDay
                    )
                ) {
                    return R.color.text_color_747683
                }
                if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                        offWorkStartTime, offWorkStartTimeIsNextDay
                    )
                ) {
                    return R.color.text_color_747683
                }
                if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                    return R.color.theme_color
                }
                if (PunchStatus.NOT_MUST.getType() == startWorkStatus) {
                    return R.color.text_color_747683
                }
            }
        } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
            // After the off window has ended the title is grey whatever the off punch needs.
            return R.color.text_color_747683
        }
        return 0
    }

    // Follows the same order of checks as getTitleColor but with its own colors: the theme color
    // for the cannot-punch-now, no-punch, before-start and NOT_MUST cases, dark text for made
    // punches, and 0 when nothing matches.
    fun getDescColor(): Int {
        if (isCurrentTimeCannotClockIn()) {
            return R.color.theme_color
        }
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return R.color.theme_color
        }
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
            return R.color.theme_color
        }
        if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                R.color.text_color_747683
            } else {
                R.color.text_color_EF5E5E
            }
        }
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                startWorkStartTime, startWorkStartTimeIsNextDay
            )
        ) {
            return R.color.theme_color
        } else if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    R.color.text_color_747683
                } else {
                    R.color.text_color_EF5E5E
                }
            }
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                return R.color.text_color_2D2D2D
            }
            if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && isBefore(
                        startWorkEndTime, startWorkEndTimeIsNextDay
                    )
                ) {
                    return R.color.theme_color
                }
                // Once the start window has closed or the off window has opened, a NOT_MUST off
                // punch uses the theme color and a NOT_YET_TIME one grey.
                if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                        offWorkStartTime, offWorkStartTimeIsNextDay
                    )
                ) {
                    return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                        R.color.theme_color
                    } else {
                        R.color.text_color_747683
                    }
                }
                if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                    return R.color.text_color_2D2D2D
                }
                if (PunchStatus.NOT_MUST.getType() == startWorkStatus) {
                    return R.color.theme_color
                }
            }
        } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
            // After the off window has ended, a required off punch uses the theme color and an
            // unrequired one grey.
            return if (!isOffWorkClockIn) {
                R.color.text_color_747683
            } else {
                R.color.theme_color
            }
        }
        return 0
    }

    // Returns an image file name, or an empty string for no image. The phone check matters only
    // for open punches with a phone way: isCanClockIn true hides the image, while false or a null
    // response gives punch_unpunch.png. Other ways get punch_punch_lose.png for an open punch.
    fun getPunchImageName(): String {
        if (isCurrentTimeCannotClockIn()) {
            return ""
        }
        if (!isStartWorkClockIn && !isOffWorkClockIn) {
            return ""
        }
        if (startWorkStatus == PunchStatus.NOT_MUST.getType() && offWorkStatus == PunchStatus.NOT_MUST.getType()) {
            return ""
        }
        // Before the start window there is no image, and this is tested ahead of an open start
        // punch.
        if (startWorkStatus == PunchStatus.NOT_YET_TIME.getType() || isBefore(
                startWorkStartTime, startWorkStartTimeIsNextDay
            )
        ) {
            return ""
        } else if (startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
            return if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                if (isCanClockInByPhoneResp?.isCanClockIn == true) {
                    ""
                } else "punch_unpunch.png"
            } else "punch_punch_lose.png"
        } else if (isAfter(startWorkStartTime, startWorkStartTimeIsNextDay) && isBefore(
                offWorkEndTime, offWorkEndTimeIsNextDay
            )
        ) {
            if (offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.getType()) {
                return if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                    if (isCanClockInByPhoneResp?.isCanClockIn == true) {
                        ""
                    } else "punch_unpunch.png"
                } else "punch_punch_lose.png"
            }
            // A made off punch gives punch_punched.png, or punch_punch_lose.png when recorded
            // OutOfRange.
            if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
                return if (offWorkRecordType == PunchRecordType.OutOfRange.getType()) {
                    "punch_punch_lose.png"
                } else "punch_punched.png"
            }
            if (offWorkStatus == PunchStatus.NOT_YET_TIME.getType() || offWorkStatus == PunchStatus.NOT_MUST.getType()) {
                if (startWorkStatus == PunchStatus.NOT_MUST.getType() && isBefore(
                        startWorkEndTime, startWorkEndTimeIsNextDay
                    )
                ) {
                    return ""
                }
                if (isAfter(startWorkEndTime, startWorkEndTimeIsNextDay) || isAfter(
                        offWorkStartTime, offWorkStartTimeIsNextDay
                    )
                ) {
                    // Once the start window has closed or the off window has opened, only a
                    // NOT_YET_TIME off punch with a way other than Phone and MachineOrPhone gets
                    // an image.
                    return if (offWorkStatus == PunchStatus.NOT_MUST.getType()) "" else if (clockInWay == ClockInWayEnum.Phone.getType() || clockInWay == ClockInWayEnum.MachineOrPhone.getType()) {
                        ""
                    } else "punch_unpunch.png"
                }
                // A made start punch uses the same punched-or-out-of-range choice as a made off
                // punch, based on startWorkRecordType.
                if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                    return if (startWorkRecordType == PunchRecordType.OutOfRange.getType()) "punch_punch_lose.png" else "punch_punched.png"
                } else if (PunchStatus.NOT_MUST.getType() == startWorkStatus) {
                    return ""
                }
            }
        } else if (isAfter(offWorkEndTime, offWorkEndTimeIsNextDay)) {
            return ""
        }
        return ""
    }

    // Returns the address of an out-of-range punch. The off punch takes precedence: once it is
    // NORMAL or EARLY, the start punch is not looked at, so an out-of-range start punch with an
    // in-range off punch gives null. The returned address may itself be null, since both address
    // fields are nullable.
    fun getPunchLocation(): String? {
        if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
            if (offWorkRecordType == PunchRecordType.OutOfRange.getType()
            ) {
                return offWorkAddress
            }
        } else {
            // The start punch is looked at only when the off punch is neither NORMAL nor EARLY.
            if ((startWorkStatus == PunchStatus.NORMAL.getType()
                    || startWorkStatus == PunchStatus.LATELY.getType())) {
                if (startWorkRecordType == PunchRecordType.OutOfRange.getType()
                ) {
                    return startWorkAddress
                }
            }
        }
        return null
    }

    // Same selection as getPunchLocation, but returns that punch's time formatted as HH:mm instead
    // of its address.
    fun getPunchTime(): String? {
        if (offWorkStatus == PunchStatus.NORMAL.getType() || offWorkStatus == PunchStatus.EARLY.getType()) {
            if (offWorkRecordType == PunchRecordType.OutOfRange.getType()
            ) {
                return offWorkDateTime.formatServerTimeToOther(outPattern = "HH:mm")
            }
        } else {
            if (startWorkStatus == PunchStatus.NORMAL.getType() || startWorkStatus == PunchStatus.LATELY.getType()) {
                if (startWorkRecordType == PunchRecordType.OutOfRange.getType()
                ) {
                    return startWorkDateTime.formatServerTimeToOther(outPattern = "HH:mm")
                }
            }
        }

        return null
    }

    // A start status other than NORMAL, LATELY or LACK, such as NOT_MUST or NOT_YET_TIME, gives an
    // empty icon name.
    fun getPunchOnAlertIcon(): String {
        if (startWorkStatus == PunchStatus.NORMAL.getType()) {
            return "punch_succ.png"
        }
        if (startWorkStatus == PunchStatus.LATELY.getType() || startWorkStatus == PunchStatus.LACK.getType()) {
            return "punch_error.png"
        }
        return ""
    }

    // Same mapping as the start icon, with EARLY taking the place of LATELY.
    fun getPunchOffAlertIcon(): String {
        if (offWorkStatus == PunchStatus.NORMAL.getType()) {
            return "punch_succ.png"
        }
        if (offWorkStatus == PunchStatus.EARLY.getType() || offWorkStatus == PunchStatus.LACK.getType()) {
            return "punch_error.png"
        }
        return ""
    }

    // Builds the start-rule label in this order: the start or back-to-work word with a trailing
    // space, a day suffix, startWorkTime, then a record-type tag in parentheses. Parsing date can
    // throw, as in getShiftLocalDate.
    fun getPunchStartTimeRule(): String {
        val date = LocalDate.now()
        val localDate: LocalDate = getShiftLocalDate()
        val stringBuilder = StringBuilder()
        if (isStartWorkLeaveClockIn) {
            stringBuilder.append(App.instance.getString(R.string.back_to_work) + " ")
        } else {
            stringBuilder.append(App.instance.getString(R.string.start_work) + " ")
        }
        // With shift date D, a next-day start time shows the next-day text while the device date
        // is D or earlier and nothing from D plus one on. A same-day time shows the yesterday text
        // from D plus one on.
        if (startWorkTimeIsNextDay) {
            if (localDate.plusDays(1).isAfter(date)) {
                stringBuilder.append(App.instance.getString(R.string.next_day))
            }
        } else if (localDate.isBefore(date)) {
            stringBuilder.append(App.instance.getString(R.string.yesterday_2))
        }
        stringBuilder.append(startWorkTime)
        // The tag is added only when startWorkStatus is NORMAL or NOT_MUST, or when the start
        // punch is on leave; record types other than the four tested add nothing.
        if (arrayOf(
                PunchStatus.NORMAL.getType(), PunchStatus.NOT_MUST.getType()
            ).contains(startWorkStatus) || isStartWorkLeaveClockIn
        ) {
            // A HOLIDAY record shows the leave tag only when the punch is not flagged as on leave.
            if (startWorkRecordType == PunchRecordType.HOLIDAY.getType()) {
                if (!isStartWorkLeaveClockIn) {
                    stringBuilder.append("(" + App.instance
                        .getString(R.string.record_type_leave) + ")")
                }
            } else if (startWorkRecordType == PunchRecordType.SUPPLEMENT.getType()) {
                stringBuilder.append("(" + App.instance
                    .getString(R.string.record_type_fix_missed) + ")")
            } else if (startWorkRecordType == PunchRecordType.CORRECT.getType()) {
                stringBuilder.append("(" + App.instance
                    .getString(R.string.record_type_calibration2) + ")")
            } else if (startWorkRecordType == PunchRecordType.GoOut.getType()) {
                stringBuilder.append("(" + App.instance
                    .getString(R.string.record_type_go_out) + ")")
            }
        }
        return stringBuilder.toString()
    }

    // Builds the off-rule label in the same way as getPunchStartTimeRule, except that no space
    // follows the leading word.
    fun getPunchOffTimeRule(): String {
        val stringBuilder = StringBuilder()
        if (isOffWorkLeaveClockIn) {
            stringBuilder.append(App.instance.getString(R.string.leave_work))
        } else {
            stringBuilder.append(App.instance.getString(R.string.off_work))
        }
        val date = LocalDate.now()
        val localDate: LocalDate = getShiftLocalDate()
        // ruleType 3 also takes the next-day path, so for that rule type the next-day text is
        // added while the device date is not past the shift date, even when offWorkTimeIsNextDay
        // is false.
        if (offWorkTimeIsNextDay || ruleType == 3) {
            if (localDate.plusDays(1).isAfter(date)) {
                stringBuilder.append(App.instance.getString(R.string.next_day))
            }
        } else if (localDate.isBefore(date)) {
            stringBuilder.append(App.instance.getString(R.string.yesterday_2))
        }
        stringBuilder.append(offWorkTime)
        // The tag rules match the start label, applied to offWorkStatus, isOffWorkLeaveClockIn and
        // offWorkRecordType.
        if (arrayOf(
                PunchStatus.NORMAL.getType(), PunchStatus.NOT_MUST.getType()
            ).contains(offWorkStatus) || isOffWorkLeaveClockIn
        ) {
            if (offWorkRecordType == PunchRecordType.HOLIDAY.getType()) {
                if (!isOffWorkLeaveClockIn) {
                    stringBuilder.append("(" + App.instance
                        .getString(R.string.record_type_leave) + ")")
                }
            } else if (offWorkRecordType == PunchRecordType.SUPPLEMENT.getType()) {
                stringBuilder.append("(" + App.instance
                    .getString(R.string.record_type_fix_missed) + ")")
            } else if (offWorkRecordType == PunchRecordType.CORRECT.getType()) {
                stringBuilder.append("(" + App.instance
                    .getString(R.string.record_type_calibration2) + ")")
            } else if (offWorkRecordType == PunchRecordType.GoOut.getType()) {
                stringBuilder.append("(" + App.instance
                    .getString(R.string.record_type_go_out) + ")")
            }
        }
        return stringBuilder.toString()
    }
}
