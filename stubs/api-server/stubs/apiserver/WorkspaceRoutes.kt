// Workspace part of the API stand-in: the order of the workspace apps, clock-in
// rules and phone clock-in by place or Wi-Fi (and the Wi-Fi a phone submits for its rule), today's
// record, each day's record and rule times, personal and team statistics, the attendance request
// flows (leave, correction) and the correction limits, the approval/performance counts of the
// polling call, invoice detail, and a plain page at the H5 addresses (the pages themselves are the
// server's). Punches are kept in memory per member and day.
package stubs.apiserver

import java.time.Duration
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
    /** The first day the rule applies (days before it have no record). */
    var since: LocalDate = LocalDate.now()
    /** Corrections: allowed at all, within so many past days, so many a month, until this day of the month. */
    var renewApply = true
    var renewDays = 30
    var monthlyRenewCount = 5
    var monthlyRenewUntilDay = 31
}

/** An approval flow of the attendance requests: type as getaskleave's (1 correction, 4 leave); openWay 1 = the H5 form. */
class LeaveFlow(val flowId: String, val company: Company, val name: String, val type: Int, val openWay: Int = 1)

/**
 * A request made on a flow's H5 form (the server's page: nothing in the app sends it) by [applicant] for [day],
 * waiting on [approver] while [approved] is null.
 */
class FlowInstance(val flow: LeaveFlow, val applicant: Member, val day: LocalDate, val approver: Member) {
    var approved: Boolean? = null
}

/**
 * A phone punch: clockInType 1 start, 2 off; status as PunchStatus (1 normal, 4 late, 5 early); how it was made as
 * ClockInVerifyEnum (99 by the phone's place, 98 on the rule's Wi-Fi), on the phone named [device].
 */
class Punch(val member: Member, val clockInType: Int, val at: ZonedDateTime, val status: Int, val address: String, val wifiName: String,
    val verify: Int = 99, val device: String = "")

class WorkspaceState {
    val rules = mutableListOf<ClockInRule>()
    val punches = mutableListOf<Punch>()
    /** Enterprise invoices by id: the fields InvoiceDetailResp reads. */
    val invoices = mutableMapOf<Int, Map<String, Any?>>()
    val leaveFlows = mutableListOf<LeaveFlow>()
    /** The requests made on the flows (corrections count against the monthly limit; those waiting, for their approver). */
    val flowInstances = mutableListOf<FlowInstance>()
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
        // a company with the notice app (3) posts into its notice group (type 8, the app's imGroupID), its people in it
        val chat = ChatRoutes.of(api)
        state.companies.filter { 3 in it.apps }.forEach { company ->
            val people = state.members.filter { it.company === company }
            if (people.isEmpty()) return@forEach
            chat.groups += ChatGroup("notice${company.tenantId}", 8, "Notice", company, people.first()).apply {
                applicationType = 3
                members += people
            }
        }
        state.companies.forEach { company ->
            workspace.leaveFlows += listOf(LeaveFlow("leave${company.tenantId}", company, "Leave", 4),
                LeaveFlow("reissue${company.tenantId}", company, "Clock-in correction", 1),
                LeaveFlow("overtime${company.tenantId}", company, "Overtime", 2),
                LeaveFlow("trip${company.tenantId}", company, "Business trip", 3))
        }

        // the user's order of the company's apps (user/getenterpriseapp answers it)
        api.post("rest/api/enterprise/saveusersettings") { call ->
            val account = api.session(call).account
            val settings = call.json().getAsJsonArray("settingList") ?: return@post api.fail(Codes.FAILED, "settingList missing")
            for (item in settings.map { it.asJsonObject }) {
                val member = state.member(account, item.int("tenantId")) ?: return@post api.fail(Codes.NOT_MEMBER, "not a member of this company")
                member.appSorts[item.int("applicationType")] = item.int("sort")
            }
            api.ok()
        }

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
            api.ok(dayCounts(member, range(call)))
        }
        // each day's record of the range (the days the rule applied, up to today)
        api.get("rest/api/clockin/summary") { call ->
            val member = memberOf(call, call.query["userId"]?.toLongOrNull())
            val rule = workspace.rule(member.company) ?: return@get api.ok(emptyList<Any>())
            val today = workspace.now().toLocalDate()
            api.ok(range(call).filter { !it.isBefore(rule.since) && !it.isAfter(today) }.map { dayRecord(member, rule, it) })
        }
        // the rule's times on a day to come
        api.get("rest/api/clockin/commutingtimebydate") { call ->
            val member = memberOf(call, call.query["userId"]?.toLongOrNull())
            val rule = workspace.rule(member.company) ?: return@get api.fail(REST_DAY, "no clock-in rule")
            api.ok(linkedMapOf("id" to rule.id, "name" to rule.name, "ruleType" to 1,
                "startWorkTime" to hm(rule.startWorkTime), "offWorkTime" to hm(rule.offWorkTime),
                "startWorkRecordType" to 1, "offWorkRecordType" to 1, "isStartWorkLeaveClockIn" to false,
                "isOffWorkLeaveClockIn" to false, "startWorkTimeIsNextDay" to false, "offWorkTimeIsNextDay" to false))
        }
        // the Wi-Fi a phone read from the scanned code becomes its company's clock-in Wi-Fi
        api.post("rest/api/clockin/submitclockinrulewifi") { call ->
            val rule = workspace.rule(member(call).company) ?: return@post api.fail(REST_DAY, "no clock-in rule")
            val wifi = call.json().getAsJsonArray("wifiList")?.firstOrNull()?.asJsonObject
                ?: return@post api.fail(Codes.FAILED, "no Wi-Fi")
            if (wifi.str("bssid").isEmpty()) return@post api.fail(Codes.FAILED, "no Wi-Fi")
            rule.wifiName = wifi.str("name")
            rule.wifiBssid = wifi.str("bssid")
            // GetWifiInfoFragment's success handler takes data (ResultState<Any>)
            api.ok(true)
        }
        api.get("rest/api/clockin/groupstatistics") { call ->
            val company = member(call).company
            api.ok(counts(state.members.filter { it.company === company }, range(call)))
        }
        api.get("rest/api/clockin/groupstatisticslist") { call ->
            val company = member(call).company
            val members = state.members.filter { it.company === company }
            api.ok(range(call).map { day -> counts(members, listOf(day)) + ("date" to day.atStartOfDay(zone()).toOffsetDateTime().toString()) })
        }
        // Leaves and corrections are asked for and approved on the server's H5 forms: these lists keep none of them
        // (`flowInstances` only counts them against the limit and for the approvals waiting), so they are empty.
        api.get("rest/api/clockin/leaveattendancesummary") { call ->
            api.ok(holidays(memberOf(call, call.query["UserId"]?.toLongOrNull())))
        }
        api.get("rest/api/clockin/newpersonalleaveattendancedetailbydate") { call ->
            memberOf(call, call.query["UserId"]?.toLongOrNull())
            api.ok(linkedMapOf("leaves" to emptyList<Any>(), "reissues" to emptyList<Any>()))
        }
        for (path in listOf("getgroupleaveattendancedetailbyday", "getgroupleaveattendancedetailbydate")) {
            api.get("rest/api/clockin/$path") { call -> api.ok(team(call).map { holidays(it) }) }
        }
        // each member's day counts over the day, week or month (the team's details)
        for (path in listOf("groupstatisticsdetailbyday", "groupstatisticsdetailbyweek", "groupstatisticsdetailbymonth")) {
            api.get("rest/api/clockin/$path") { call ->
                val days = call.query["date"]?.let { listOf(parseDay(it)) } ?: range(call)
                api.ok(team(call).map { details(it, days) })
            }
        }
        // the company's rules that applied on the day / in the range (the rule filter of the details)
        api.get("rest/api/clockin/groupstatisticsrulebyday/{date}") { call ->
            api.ok(rules(member(call).company, listOf(parseDay(call.path["date"].orEmpty()))))
        }
        api.get("rest/api/clockin/groupstatisticsrulebydate") { call -> api.ok(rules(member(call).company, range(call))) }
        // each day of this month up to today: the punches and how late / early / absent (minutes), hours worked
        api.get("rest/api/clockin/monthsummary") { call ->
            val member = member(call)
            val rule = workspace.rule(member.company) ?: return@get api.ok(emptyList<Any>())
            val today = workspace.now().toLocalDate()
            api.ok(generateSequence(today.withDayOfMonth(1)) { it.plusDays(1) }.takeWhile { !it.isAfter(today) }
                .filter { applies(member, it) }.map { day ->
                    val record = dayRecord(member, rule, day)
                    val start = workspace.punch(member, day, 1)
                    val off = workspace.punch(member, day, 2)
                    linkedMapOf("date" to record["date"], "clockInRuleId" to rule.id, "clockInRuleName" to rule.name,
                        "startWorkTime" to (start?.let { hm(it.at.toLocalTime()) } ?: ""), "startWorkStatus" to record["startWorkStatus"],
                        "offWorkTime" to (off?.let { hm(it.at.toLocalTime()) } ?: ""), "offWorkStatus" to record["offWorkStatus"],
                        "actualityWorkDuration" to (if (start != null && off != null) minutes(start.at.toLocalTime(), off.at.toLocalTime()) / 60.0 else 0.0),
                        "latelyDuration" to latelyMins(member, listOf(day)).toDouble(), "earlyDuration" to earlyMins(member, listOf(day)).toDouble(),
                        "absenteeismDuration" to (if (record["isAbsenteeism"] == true) minutes(rule.startWorkTime, rule.offWorkTime) else 0L).toDouble())
                }.toList())
        }
        // the attendance requests: the company's flows, the flows of one type, the correction limits
        api.get("rest/api/flowinstance/getleaveflow") { call ->
            val company = member(call).company
            api.ok(workspace.leaveFlows.filter { it.company === company }.map {
                linkedMapOf("flowId" to it.flowId, "name" to it.name, "openWay" to it.openWay, "designPicture" to "")
            })
        }
        api.get("rest/api/flowinstance/getaskleave/{type}") { call ->
            val company = member(call).company
            val type = call.path["type"]?.toIntOrNull()
            val ids = workspace.leaveFlows.filter { it.company === company && it.type == type }.joinToString(",") { it.flowId }
            if (ids.isEmpty()) api.fail(Codes.FAILED, "no such approval flow") else api.ok(ids)
        }
        // what a correction form starts with: the day and the rule's time of the punch (askLeave: 1 start, 2 off)
        api.post("rest/api/flowinstance/getaskleavedata") { call ->
            val rule = workspace.rule(member(call).company) ?: return@post api.fail(REST_DAY, "no clock-in rule")
            val req = call.json()
            val time = if (req.int("askLeave") == 2) rule.offWorkTime else rule.startWorkTime
            api.ok(listOf(linkedMapOf("key" to "date", "value" to req.str("time")), linkedMapOf("key" to "clockInTime", "value" to hm(time))))
        }
        api.get("rest/api/apply/reissuelimit") { call ->
            val member = member(call)
            val rule = workspace.rule(member.company) ?: return@get api.fail(REST_DAY, "no clock-in rule")
            val today = workspace.now().toLocalDate()
            val day = call.query["date"]?.takeIf { it.isNotEmpty() }?.let { parseDay(it) } ?: return@get api.fail(Codes.FAILED, "date missing")
            val used = workspace.flowInstances.count { it.flow.type == 1 && it.applicant === member && it.approved != false &&
                it.day.year == today.year && it.day.month == today.month }
            api.ok(linkedMapOf("isRenewApply" to rule.renewApply, "allowRenewDays" to rule.renewDays,
                "isAllowRenewDays" to !day.isBefore(today.minusDays(rule.renewDays.toLong())),
                "monthlyRenewCount" to rule.monthlyRenewCount, "monthlyRenewUsedCount" to used,
                "isMonthlyRenewCount" to (used < rule.monthlyRenewCount),
                "monthlyRenewUntilDay" to rule.monthlyRenewUntilDay, "isMonthlyRenewUntilDay" to (today.dayOfMonth <= rule.monthlyRenewUntilDay)))
        }
        api.post("rest/api/common/polling") { call ->
            val member = member(call)
            // the requests of the flows waiting on the user; no performance tasks wait on this stand-in, the other items are others' parts
            api.ok(linkedMapOf("IsLock" to 0, "WaitToApproveCount" to workspace.flowInstances.count { it.approver === member && it.approved == null },
                "NewEmailCount" to 0, "PerformanceTodoCount" to 0))
        }
        api.get("rest/api/enterpriseinvoice/detail") { call ->
            member(call)
            workspace.invoices[call.query["id"]?.toIntOrNull()]?.let { api.ok(it) } ?: api.fail(INVOICE_DELETED, "invoice deleted")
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
        val bssid = req.str("wifiBssid")
        if (!inPlace(rule, lng, lat, bssid)) {
            return api.fail(OUT_OF_PLACE, "outside the clock-in place")
        }
        val now = workspace.now()
        val type = req.int("clockInType")
        val time = now.toLocalTime()
        val inWindow = if (type == 1) time >= rule.startWorkFrom && time < rule.startWorkUntil
            else time >= rule.offWorkFrom && time <= rule.offWorkUntil
        if (type !in 1..2 || !inWindow) return api.fail(OUT_OF_TIME, "outside the clock-in time")
        // a start punch is taken once; a later off punch (the update punch) takes the earlier one's place
        val earlier = workspace.punch(member, now.toLocalDate(), type)
        if (earlier != null && type == 1) return api.fail(ALREADY_CLOCKED_IN, "already clocked in")
        val status = when {
            type == 1 && time > rule.startWorkTime -> 4
            type == 2 && time < rule.offWorkTime -> 5
            else -> 1
        }
        earlier?.let { workspace.punches -= it }
        // made on the rule's Wi-Fi when the request came over it, else by the phone's place; on the session's phone
        val device = api.session(call).device.info.run { name.ifEmpty { model } }
        workspace.punches += Punch(member, type, now, status, req.str("address"), req.str("wifiName"), if (onWifi(rule, bssid)) 98 else 99, device)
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
            "startWorkVerify" to (start?.verify ?: 0), "offWorkVerify" to (off?.verify ?: 0),
            "startWorkSN" to (start?.device ?: ""), "offWorkSN" to (off?.device ?: ""),
            "startWorkRecordType" to 1, "offWorkRecordType" to 1, "actualityWorkDuration" to worked(start, off),
            "isStartWorkClockIn" to true, "isOffWorkClockIn" to true,
            "clockInWay" to 2, "ruleType" to 1, "phoneClockInType" to rule.phoneClockInTypes, "isRenewApply" to rule.renewApply,
            "userId" to member.userId, "userName" to member.account.nickName,
            "orgNames" to member.department.name, "postNames" to member.postName,
            "leaves" to emptyList<Any>())
    }

    /** A day's record of the member under the rule (MineStatisticsBeforeResp): the punches, else missing once the day is over. */
    private fun dayRecord(member: Member, rule: ClockInRule, day: LocalDate): Map<String, Any?> {
        val start = workspace.punch(member, day, 1)
        val off = workspace.punch(member, day, 2)
        val now = workspace.now()
        fun status(punch: Punch?, from: LocalTime, until: LocalTime) = when {
            punch != null -> punch.status
            day.isBefore(now.toLocalDate()) || now.toLocalTime() > until -> 2
            now.toLocalTime() < from -> 6
            else -> 7
        }
        return linkedMapOf("date" to day.atStartOfDay(now.zone).toOffsetDateTime().toString(),
            "clockInRuleId" to rule.id, "clockInRuleName" to rule.name, "ruleType" to 1,
            "startWorkTime" to hm(rule.startWorkTime), "offWorkTime" to hm(rule.offWorkTime),
            "startWorkStartTime" to hm(rule.startWorkFrom),
            // the punch's time, else the time the rule asked for that day
            "startWorkClockTime" to iso(start?.at ?: day.atTime(rule.startWorkTime).atZone(now.zone)),
            "offWorkClockTime" to iso(off?.at ?: day.atTime(rule.offWorkTime).atZone(now.zone)),
            "startWorkStatus" to status(start, rule.startWorkFrom, rule.startWorkUntil),
            "offWorkStatus" to status(off, rule.offWorkFrom, rule.offWorkUntil),
            "startWorkAddress" to (start?.address ?: ""), "offWorkAddress" to (off?.address ?: ""),
            "startWorkWifiName" to (start?.wifiName ?: ""), "offWorkWifiName" to (off?.wifiName ?: ""),
            "startWorkVerify" to (start?.verify ?: 0), "offWorkVerify" to (off?.verify ?: 0),
            "startWorkRecordType" to 1, "offWorkRecordType" to 1, "startWorkSN" to (start?.device ?: ""), "offWorkSN" to (off?.device ?: ""),
            "actualityWorkDuration" to worked(start, off),
            "isRenewApply" to rule.renewApply, "approveNum" to 0, "unClockInNum" to listOf(start, off).count { it == null },
            "isStatisticsCompleted" to day.isBefore(now.toLocalDate()),
            "isAbsenteeism" to (day.isBefore(now.toLocalDate()) && start == null && off == null))
    }

    /** Normal/late/early/lack/absent counts of the people over the days (each person once per kind). */
    private fun counts(members: List<Member>, days: List<LocalDate>): Map<String, Any?> {
        val today = workspace.now().toLocalDate()
        val pastOrToday = days.filter { !it.isAfter(today) }
        fun anyDay(member: Member, test: (LocalDate) -> Boolean) = pastOrToday.any { applies(member, it) && test(it) }
        val lately = members.count { m -> anyDay(m) { workspace.punch(m, it, 1)?.status == 4 } }
        val early = members.count { m -> anyDay(m) { workspace.punch(m, it, 2)?.status == 5 } }
        val absent = members.count { m -> anyDay(m) { it.isBefore(today) && workspace.punch(m, it, 1) == null && workspace.punch(m, it, 2) == null } }
        val lack = members.count { m -> anyDay(m) { it.isBefore(today) && (workspace.punch(m, it, 1) == null) != (workspace.punch(m, it, 2) == null) } }
        val normal = members.count { m -> anyDay(m) { workspace.punch(m, it, 1)?.status == 1 } && pastOrToday.none { abnormal(m, it) } }
        return linkedMapOf("normalNum" to normal, "latelyNum" to lately, "earlyNum" to early, "lackNum" to lack,
            "absenteeismNum" to absent, "leaveNum" to 0, "clockInReissueNum" to 0,
            "abnormalNum" to members.count { m -> pastOrToday.any { abnormal(m, it) } })
    }

    /** A person's counts are days: each kind counted once per day of the range. */
    private fun dayCounts(member: Member, days: List<LocalDate>): Map<String, Any?> {
        val perDay = days.map { counts(listOf(member), listOf(it)) }
        return counts(listOf(member), emptyList()).keys.associateWith { key -> perDay.sumOf { it[key] as Int } }
    }

    /** The company's members whose name holds the `keyword` query. */
    private fun team(call: Call): List<Member> {
        val company = member(call).company
        val keyword = call.query["keyword"].orEmpty()
        return state.members.filter { it.company === company && it.account.nickName.contains(keyword, ignoreCase = true) }
    }

    private fun person(member: Member): Map<String, Any?> = linkedMapOf("userId" to member.userId, "userName" to member.account.nickName,
        "picture" to member.account.avatar, "orgNames" to member.department.name, "orgIds" to member.department.orgId.toString(),
        "clockInRuleIds" to (workspace.rule(member.company)?.id?.toString() ?: ""))

    /** A member's leaves and corrections (StatisticsHolidayBean): none kept here, see the routes. */
    private fun holidays(member: Member): Map<String, Any?> =
        person(member) + linkedMapOf("leaves" to emptyList<Any>(), "clockInReissues" to emptyList<Any>(), "totalNum" to 0)

    /** A member's row of the team's details (ClockInDetailsBean); recordId > 0 once the member has a record in the days. */
    private fun details(member: Member, days: List<LocalDate>): Map<String, Any?> {
        val rule = workspace.rule(member.company)
        val today = workspace.now().toLocalDate()
        val counts = dayCounts(member, days)
        val recorded = days.any { applies(member, it) && (it.isBefore(today) || workspace.punch(member, it, 1) != null || workspace.punch(member, it, 2) != null) }
        return person(member) + counts + linkedMapOf("recordId" to (if (recorded) state.members.indexOf(member) + 1 else 0),
            "clockInRuleName" to (rule?.name ?: ""), "latelyMins" to latelyMins(member, days), "earlyMins" to earlyMins(member, days),
            "absenteeismMins" to (counts["absenteeismNum"] as Int) * (rule?.let { minutes(it.startWorkTime, it.offWorkTime) } ?: 0L),
            "startWorkRecordType" to 1, "offWorkRecordType" to 1)
    }

    private fun latelyMins(member: Member, days: List<LocalDate>) = days.sumOf { day ->
        workspace.punch(member, day, 1)?.takeIf { it.status == 4 }?.let { minutes(workspace.rule(member.company)!!.startWorkTime, it.at.toLocalTime()) } ?: 0L }

    private fun earlyMins(member: Member, days: List<LocalDate>) = days.sumOf { day ->
        workspace.punch(member, day, 2)?.takeIf { it.status == 5 }?.let { minutes(it.at.toLocalTime(), workspace.rule(member.company)!!.offWorkTime) } ?: 0L }

    private fun minutes(from: LocalTime, to: LocalTime) = Duration.between(from, to).toMinutes()

    /** The minutes worked between a day's start and off punch (actualityWorkDuration, as the statistics read it); 0 without both. */
    private fun worked(start: Punch?, off: Punch?) = if (start != null && off != null) minutes(start.at.toLocalTime(), off.at.toLocalTime()).toDouble() else 0.0

    /** The company's rules that applied on any of the days (PunchRuleBean). */
    private fun rules(company: Company, days: List<LocalDate>) = workspace.rules.filter { rule -> rule.company === company && days.any { !it.isBefore(rule.since) } }
        .map { linkedMapOf("clockInRulName" to it.name, "clockInRuleId" to it.id, "isSelected" to false) }

    /** Whether the member's rule applied on the day. */
    private fun applies(member: Member, day: LocalDate) = workspace.rule(member.company)?.let { !day.isBefore(it.since) } ?: false

    private fun abnormal(member: Member, day: LocalDate): Boolean {
        if (!applies(member, day)) return false
        val start = workspace.punch(member, day, 1)
        val off = workspace.punch(member, day, 2)
        val past = day.isBefore(workspace.now().toLocalDate())
        return start?.status == 4 || off?.status == 5 || (past && (start == null || off == null))
    }

    private fun pastDays(member: Member): List<LocalDate> {
        val today = workspace.now().toLocalDate()
        return workspace.punches.filter { it.member === member }.map { it.at.toLocalDate() }.distinct().filter { it.isBefore(today) }
    }

    /** StartDate..EndDate of the query (a day as [parseDay] reads it), default today. */
    private fun range(call: Call): List<LocalDate> {
        fun day(text: String?) = text?.takeIf { it.isNotBlank() }?.let { parseDay(it) }
        val today = workspace.now().toLocalDate()
        val from = day(call.query["StartDate"]) ?: today
        val to = day(call.query["EndDate"]) ?: from
        return generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.take(62).toList()
    }

    /** Inside the rule's circle (place clock-in) or on its Wi-Fi (BSSID). */
    private fun inPlace(rule: ClockInRule, lng: Double, lat: Double, bssid: String): Boolean =
        (1 in rule.phoneClockInTypes && distanceMeters(rule.lat, rule.lng, lat, lng) <= rule.radiusMeters) || onWifi(rule, bssid)

    /** On the rule's Wi-Fi (its BSSID). */
    private fun onWifi(rule: ClockInRule, bssid: String): Boolean =
        2 in rule.phoneClockInTypes && bssid.isNotEmpty() && bssid.equals(rule.wifiBssid, ignoreCase = true)

    private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(a))
    }

    private fun zone() = workspace.now().zone

    /**
     * A day as the app writes it: its first three numbers, year, month and day (2026-12-01, a server date-time,
     * 2026-12-1 (ClockInDetails' "data"), 2026年12月01日 (TeamStatisticsNoFilter2Fragment), 2026/12/01).
     */
    private fun parseDay(text: String): LocalDate {
        val parts = text.split(Regex("\\P{Nd}+")).filter { it.isNotEmpty() }.map { it.toInt() }
        return LocalDate.of(parts[0], parts[1], parts[2])
    }

    private fun hm(time: LocalTime) = time.format(HM)

    /** The app's server date-time form, e.g. 2024-05-01T09:00:00.000+0800. */
    private fun iso(at: ZonedDateTime) = at.format(SERVER_TIME)

    companion object {
        /** InvoiceDetailFragment shows the invoice as deleted for 173. */
        const val INVOICE_DELETED = 173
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
