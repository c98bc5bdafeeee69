// Workspace part of the API stand-in (jobs E1-E9): clock-in rules and phone clock-in by place or
// Wi-Fi, today's record, personal and team statistics, the approval/performance counts of the
// polling call, invoice detail, and a plain page at the H5 addresses (the pages themselves are the
// server's). Punches are kept in memory per member and day.
package stubs.apiserver

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A company's clock-in rule: where (a circle and/or a Wi-Fi) and when a phone punch counts. */
class ClockInRule(val id: Int, val company: Company, var name: String) {
    var lng = 103.8519
    var lat = 1.2903
    var radiusMeters = 300.0
    var wifiName = "Office"
    var wifiBssid = "02:00:00:00:00:01"
    /** PhoneClockInType: 1 place, 2 Wi-Fi. */
    var phoneClockInTypes = listOf(1, 2)
    var startWorkTime: LocalTime = LocalTime.of(9, 0)
    var offWorkTime: LocalTime = LocalTime.of(18, 0)
    /** The windows in which a start / off punch is taken. */
    var startWorkFrom: LocalTime = LocalTime.MIN
    var startWorkUntil: LocalTime = LocalTime.NOON
    var offWorkFrom: LocalTime = LocalTime.NOON
    var offWorkUntil: LocalTime = LocalTime.MAX
}

/** A phone punch: clockInType 1 start, 2 off; status as PunchStatus (1 normal, 4 late, 5 early). */
class Punch(val member: Member, val clockInType: Int, val at: ZonedDateTime, val status: Int, val address: String, val wifiName: String)

class WorkspaceState {
    val rules = mutableListOf<ClockInRule>()
    val punches = mutableListOf<Punch>()
    /** Enterprise invoices by id: the fields InvoiceDetailResp reads. */
    val invoices = mutableMapOf<Int, Map<String, Any?>>()
    /** The clock used for punches and records (tests may move it). */
    var now: () -> ZonedDateTime = { ZonedDateTime.now() }

    fun rule(company: Company) = rules.find { it.company === company }

    fun punch(member: Member, date: LocalDate, clockInType: Int) =
        punches.find { it.member === member && it.clockInType == clockInType && it.at.toLocalDate() == date }
}

class WorkspaceRoutes(private val api: ApiStandIn) {
    private val state = api.state
    val workspace = WorkspaceState()
    private var nextRuleId = 1

    fun register() {
        registry[api] = workspace
        state.companies.forEach { company -> workspace.rules += ClockInRule(nextRuleId++, company, "${company.shortName} office hours") }

        api.get("rest/api/clockin/todayrecord") { call ->
            val member = member(call)
            val rule = workspace.rule(member.company) ?: return@get api.fail(REST_DAY, "no clock-in rule")
            api.ok(todayRecord(member, rule))
        }
        api.get("rest/api/clockin/iscanclockinbyphone") { call ->
            val member = member(call)
            val rule = workspace.rule(member.company) ?: return@get api.fail(REST_DAY, "no clock-in rule")
            val lng = call.query["lng"]?.toDoubleOrNull() ?: 0.0
            val lat = call.query["lat"]?.toDoubleOrNull() ?: 0.0
            val viewType = when {
                inPlace(rule, lng, lat, call.query["bssid"].orEmpty()) -> 1
                rule.phoneClockInTypes == listOf(2) -> 2
                else -> 3
            }
            api.ok(linkedMapOf("isCanClockIn" to true, "viewType" to viewType, "type" to 0))
        }
        api.get("rest/api/clockin/isbelonglocationrange") { call ->
            val rule = workspace.rule(member(call).company) ?: return@get api.ok(false)
            api.ok(inPlace(rule, call.query["lng"]?.toDoubleOrNull() ?: 0.0, call.query["lat"]?.toDoubleOrNull() ?: 0.0, ""))
        }
        api.post("rest/api/clockin/byphone") { call -> clockIn(call) }
        api.get("rest/api/clockin/rule/{clockInRuleId}") { call ->
            val rule = workspace.rules.find { it.id == call.path["clockInRuleId"]?.toIntOrNull() }
                ?: return@get api.fail(Codes.FAILED, "no such rule")
            api.ok(linkedMapOf("clockInRuleId" to rule.id, "clockInRuleName" to rule.name,
                "clockInTimes" to listOf(linkedMapOf("startWorkTime" to hm(rule.startWorkTime), "offWorkTime" to hm(rule.offWorkTime)))))
        }
        api.get("rest/api/clockin/abnormalnum") { call ->
            val member = member(call)
            api.ok(pastDays(member).count { abnormal(member, it) })
        }
        api.get("rest/api/clockin/personalstatistics") { call ->
            val member = memberOf(call, call.query["UserId"]?.toLongOrNull())
            api.ok(counts(listOf(member), range(call)))
        }
        api.get("rest/api/clockin/groupstatistics") { call ->
            val company = member(call).company
            api.ok(counts(state.members.filter { it.company === company }, range(call)))
        }
        api.get("rest/api/clockin/groupstatisticslist") { call ->
            val company = member(call).company
            val members = state.members.filter { it.company === company }
            api.ok(range(call).map { day -> counts(members, listOf(day)) + ("date" to iso(day.atStartOfDay(zone()))) })
        }
        api.get("rest/api/clockin/leaveattendancesummary") { _ ->
            api.ok(linkedMapOf("clockInReissues" to emptyList<Any>(), "leaves" to emptyList<Any>(), "totalNum" to 0))
        }
        for (path in listOf("summary", "monthsummary", "groupstatisticsrulebydate", "getgroupleaveattendancedetailbyday",
                "getgroupleaveattendancedetailbydate", "groupstatisticsdetailbyday", "groupstatisticsdetailbyweek",
                "groupstatisticsdetailbymonth", "commutingtimebydate")) {
            api.get("rest/api/clockin/$path") { _ -> api.ok(emptyList<Any>()) }
        }
        api.get("rest/api/clockin/groupstatisticsrulebyday/{date}") { _ -> api.ok(emptyList<Any>()) }
        api.get("rest/api/clockin/newpersonalleaveattendancedetailbydate") { _ ->
            api.ok(linkedMapOf("leaves" to emptyList<Any>(), "reissues" to emptyList<Any>()))
        }
        api.post("rest/api/common/polling") { call ->
            member(call)
            // No approvals or performance tasks wait on this stand-in; the other items are others' parts.
            api.ok(linkedMapOf("IsLock" to 0, "WaitToApproveCount" to 0, "NewEmailCount" to 0, "PerformanceTodoCount" to 0))
        }
        api.get("rest/api/enterpriseinvoice/detail") { call ->
            member(call)
            workspace.invoices[call.query["id"]?.toIntOrNull()]?.let { api.ok(it) } ?: api.fail(Codes.FAILED, "no such invoice")
        }
        // The H5 pages (approvals, attendance requests, payslip, performance, e-mail) are the server's.
        for (page in listOf("h5", "payslip", "performance", "email")) {
            api.get(page) { _ -> Reply(200, "text/html; charset=utf-8", "<html><body>$page</body></html>".toByteArray()) }
        }
    }

    /** The caller's membership in the company of the `tenantId` query (0: the session's company). */
    private fun member(call: Call): Member {
        val session = api.session(call)
        val tenantId = call.query["tenantId"]?.toIntOrNull()?.takeIf { it > 0 } ?: session.tenantId
        return state.member(session.account, tenantId)
            ?: state.membersOf(session.account).firstOrNull()
            ?: throw Refusal(api.fail(Codes.NOT_MEMBER, "not a member of this company"))
    }

    private fun memberOf(call: Call, userId: Long?): Member {
        val me = member(call)
        return state.members.find { it.userId == userId && it.company === me.company } ?: me
    }

    private fun clockIn(call: Call): Reply {
        val member = member(call)
        val rule = workspace.rule(member.company) ?: return api.fail(REST_DAY, "no clock-in rule")
        val req = call.json()
        val lng = req.get("lng")?.asDouble ?: 0.0
        val lat = req.get("lat")?.asDouble ?: 0.0
        if (!inPlace(rule, lng, lat, req.str("wifiBssid"))) {
            return api.fail(OUT_OF_PLACE, "outside the clock-in place")
        }
        val now = workspace.now()
        val type = req.int("clockInType")
        val time = now.toLocalTime()
        val inWindow = if (type == 1) time >= rule.startWorkFrom && time < rule.startWorkUntil
            else time >= rule.offWorkFrom && time <= rule.offWorkUntil
        if (type !in 1..2 || !inWindow) return api.fail(OUT_OF_TIME, "outside the clock-in time")
        if (workspace.punch(member, now.toLocalDate(), type) != null) return api.fail(ALREADY_CLOCKED_IN, "already clocked in")
        val status = when {
            type == 1 && time > rule.startWorkTime -> 4
            type == 2 && time < rule.offWorkTime -> 5
            else -> 1
        }
        workspace.punches += Punch(member, type, now, status, req.str("address"), req.str("wifiName"))
        return api.ok()
    }

    private fun todayRecord(member: Member, rule: ClockInRule): Map<String, Any?> {
        val now = workspace.now()
        val today = now.toLocalDate()
        val start = workspace.punch(member, today, 1)
        val off = workspace.punch(member, today, 2)
        val time = now.toLocalTime()
        fun status(punch: Punch?, from: LocalTime, until: LocalTime) = when {
            punch != null -> punch.status
            time < from -> 6
            time > until -> 2
            else -> 7
        }
        return linkedMapOf(
            "clockInRuleId" to rule.id, "clockInRuleName" to rule.name,
            "date" to today.atStartOfDay(now.zone).toOffsetDateTime().toString(),
            "startWorkTime" to hm(rule.startWorkTime), "offWorkTime" to hm(rule.offWorkTime),
            "startWorkStartTime" to hm(rule.startWorkFrom), "startWorkEndTime" to hm(rule.startWorkUntil),
            "offWorkStartTime" to hm(rule.offWorkFrom), "offWorkEndTime" to hm(rule.offWorkUntil),
            "startWorkStatus" to status(start, rule.startWorkFrom, rule.startWorkUntil),
            "offWorkStatus" to status(off, rule.offWorkFrom, rule.offWorkUntil),
            "startWorkDateTime" to (start?.let { iso(it.at) } ?: ""), "offWorkDateTime" to (off?.let { iso(it.at) } ?: ""),
            "startWorkAddress" to start?.address, "offWorkAddress" to off?.address,
            "startWorkWifiName" to (start?.wifiName ?: ""), "offWorkWifiName" to (off?.wifiName ?: ""),
            "startWorkRecordType" to 1, "offWorkRecordType" to 1,
            "isStartWorkClockIn" to true, "isOffWorkClockIn" to true,
            "clockInWay" to 2, "ruleType" to 1, "phoneClockInType" to rule.phoneClockInTypes,
            "userId" to member.userId, "userName" to member.account.nickName,
            "orgNames" to member.department.name, "postNames" to member.postName,
            "leaves" to emptyList<Any>())
    }

    /** Normal/late/early/lack/absent counts of the people over the days (each person once per kind). */
    private fun counts(members: List<Member>, days: List<LocalDate>): Map<String, Any?> {
        val today = workspace.now().toLocalDate()
        val pastOrToday = days.filter { !it.isAfter(today) }
        fun anyDay(member: Member, test: (LocalDate) -> Boolean) = pastOrToday.any(test)
        val lately = members.count { m -> anyDay(m) { workspace.punch(m, it, 1)?.status == 4 } }
        val early = members.count { m -> anyDay(m) { workspace.punch(m, it, 2)?.status == 5 } }
        val absent = members.count { m -> anyDay(m) { it.isBefore(today) && workspace.punch(m, it, 1) == null && workspace.punch(m, it, 2) == null } }
        val lack = members.count { m -> anyDay(m) { it.isBefore(today) && (workspace.punch(m, it, 1) == null) != (workspace.punch(m, it, 2) == null) } }
        val normal = members.count { m -> anyDay(m) { workspace.punch(m, it, 1)?.status == 1 } && pastOrToday.none { abnormal(m, it) } }
        return linkedMapOf("normalNum" to normal, "latelyNum" to lately, "earlyNum" to early, "lackNum" to lack,
            "absenteeismNum" to absent, "leaveNum" to 0, "clockInReissueNum" to 0,
            "abnormalNum" to members.count { m -> pastOrToday.any { abnormal(m, it) } })
    }

    private fun abnormal(member: Member, day: LocalDate): Boolean {
        val start = workspace.punch(member, day, 1)
        val off = workspace.punch(member, day, 2)
        val past = day.isBefore(workspace.now().toLocalDate())
        return start?.status == 4 || off?.status == 5 || (past && (start == null || off == null))
    }

    private fun pastDays(member: Member): List<LocalDate> {
        val today = workspace.now().toLocalDate()
        return workspace.punches.filter { it.member === member }.map { it.at.toLocalDate() }.distinct().filter { it.isBefore(today) }
    }

    /** StartDate..EndDate of the query (yyyy-MM-dd, or a server date-time), default today. */
    private fun range(call: Call): List<LocalDate> {
        fun day(text: String?) = text?.takeIf { it.length >= 10 }?.let { LocalDate.parse(it.substring(0, 10)) }
        val today = workspace.now().toLocalDate()
        val from = day(call.query["StartDate"]) ?: today
        val to = day(call.query["EndDate"]) ?: from
        return generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.take(62).toList()
    }

    /** Inside the rule's circle (place clock-in) or on its Wi-Fi (BSSID). */
    private fun inPlace(rule: ClockInRule, lng: Double, lat: Double, bssid: String): Boolean =
        (1 in rule.phoneClockInTypes && distanceMeters(rule.lat, rule.lng, lat, lng) <= rule.radiusMeters) ||
            (2 in rule.phoneClockInTypes && bssid.isNotEmpty() && bssid.equals(rule.wifiBssid, ignoreCase = true))

    private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(a))
    }

    private fun zone() = workspace.now().zone

    private fun hm(time: LocalTime) = time.format(HM)

    /** The app's server date-time form, e.g. 2024-05-01T09:00:00.000+0800. */
    private fun iso(at: ZonedDateTime) = at.format(SERVER_TIME)

    companion object {
        /** PunchFragment takes 149 as a rest day (no rule today). */
        const val REST_DAY = 149
        /** PunchFragment shows E191-E193 for these refusals of a phone punch. */
        const val OUT_OF_PLACE = 191
        const val ALREADY_CLOCKED_IN = 192
        const val OUT_OF_TIME = 193
        private val HM = DateTimeFormatter.ofPattern("HH:mm")
        private val SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        private val registry = WeakHashMap<ApiStandIn, WorkspaceState>()

        /** The workspace data of a running stand-in (tests set rules and invoices here, under its state lock). */
        @JvmStatic
        fun of(api: ApiStandIn): WorkspaceState = registry.getValue(api)
    }
}
