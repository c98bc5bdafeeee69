/*
 * Lists every state the punch screen can be in, each as a singleton data object under one sealed
 * parent, so a `when` over them can cover all cases without an else branch. The states fall into
 * three groups: punch windows, the free rule, and times outside any window.
 */
package com.android.steadywork.ui.state

sealed class PunchScreenState {
    /** 展示：待打上班卡，可打卡 */
    data object StartWindowNeedPunch : PunchScreenState()

    /** 展示：待打下班卡，可打卡 */
    data object OffWindowNeedPunch : PunchScreenState()

    /** 展示：已打卡 */
    data object OffWindowPunched : PunchScreenState()
    /**
     * Start window already punched; it pairs with OffWindowPunched above.
     */
    data object StartWindowPunched : PunchScreenState()

    /** 展示：不需打卡/休息 */
    data object RestOrNoNeed : PunchScreenState()

    /** 空闲态 Free：无需打卡 */
    data object FreeNoNeed : PunchScreenState()

    /** 空闲态 Free：需要打上班卡 */
    data object FreeNeedStartPunch : PunchScreenState()

    /** 空闲态 Free：需要打下班卡 */
    data object FreeNeedOffPunch : PunchScreenState()

    /** 空闲态 Free：已打卡完成 */
    data object FreeDone : PunchScreenState()

    /** 不在打卡时段内：上班时段之前、两个时段之间、下班时段结束之后 */
    data object BeforeStartWindow : PunchScreenState()
    data object BetweenWindows : PunchScreenState()
    data object AfterOffEnd : PunchScreenState()
}
