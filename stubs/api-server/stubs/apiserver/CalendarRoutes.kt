// Calendar part of the API stand-in: each account's own calendar, company (public)
// calendars and calendars users make and share, subscriptions; the schedule types; schedules of
// every type with their members' answers (accept, refuse, to-do done), repeats, search, busy
// times and reminders; the companies' meeting rooms and their bookings; the plain to-do list.
// Times are the app's schedule strings ("yyyy-MM-dd HH:mm", the server's wall time). All in memory.
package stubs.apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.WeakHashMap

/** A member of a calendar: subscribeType 1 own, 2 subscribed, 3 shared to them, 4 made by them; subscribeRole 4 may edit. */
class CalendarUser(val member: Member, var subscribeType: Int, var subscribeRole: Int) {
    var color: String? = null
    var remind = true
}

/** calendarType as CalendarType: 1 a person's own, 2 public, 3 all staff. [company] is null for an own calendar. */
class CalendarBook(val id: Long, val calendarType: Int, var name: String, val company: Company?, val owner: Member) {
    var color = "#327EDC"
    var isDefaultSubscribe = false
    val users = mutableListOf<CalendarUser>()
    fun user(member: Member) = users.find { it.member === member }
}

class MeetingRoom(val id: Int, val company: Company, val name: String, val limitPersons: Int, val devices: String)

/** A member of a schedule; [status] 0 no answer / to-do open, 1 accepted / done, 2 refused. */
class ScheduleMember(val member: Member, val sort: Int, val isMeetingRemind: Boolean) {
    var status = 0
}

class Schedule(val id: String, var calendar: CalendarBook, val creator: Member) {
    /** calendarFestivalType: 1 holiday, 2 schedule, 3 to-do, 4 birthday, 6 meeting, 7 anniversary. */
    var type = 2
    var typeId = 0
    var name = ""
    var start: LocalDateTime = LocalDateTime.now()
    var end: LocalDateTime = start
    var startMark = 1
    var endMark = 1
    var allDay = false
    var place = ""
    var content = ""
    var remind = listOf<Int>()
    /** RepeatEnum: 0 none, 1 daily, 2 working days, 3 weekly, 4 every two weeks, 5 monthly, 6 yearly. */
    var repeat = 0
    var repeatEnd: LocalDateTime? = null
    var busyType = 0
    var organizer: Member = creator
    var isEmailNotice = false
    val members = mutableListOf<ScheduleMember>()
    val notifiers = mutableListOf<ScheduleMember>()
    val rooms = mutableListOf<MeetingRoom>()
    var allowAddMeetingRoom = false
    var meeting: JsonObject? = null
    var meetingId = ""
    val files = JsonArray()
    /** Occurrences taken out of a repeat (deleted one by one). */
    val skipped = mutableSetOf<LocalDate>()
    val toppedBy = mutableSetOf<Member>()

    fun memberOf(member: Member) = members.find { it.member === member }

    /** The start/end of each occurrence that touches [from, to). */
    fun occurrences(from: LocalDateTime, to: LocalDateTime): List<Pair<LocalDateTime, LocalDateTime>> {
        val length = java.time.Duration.between(start, end)
        val result = mutableListOf<Pair<LocalDateTime, LocalDateTime>>()
        var at = start
        var n = 0
        while (at < to && n < 2000) {
            if (repeat != 0 && repeatEnd != null && at > repeatEnd) break
            val workday = repeat != 2 || at.dayOfWeek !in listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
            if (workday && at.toLocalDate() !in skipped && at.plus(length) >= from) result += at to at.plus(length)
            if (repeat == 0) break
            n++
            at = when (repeat) {
                1, 2 -> start.plusDays(n.toLong())
                3 -> start.plusWeeks(n.toLong())
                4 -> start.plusWeeks(2L * n)
                5 -> start.plusMonths(n.toLong())
                else -> start.plusYears(n.toLong())
            }
        }
        return result
    }
}

/** An item of the plain to-do list (the meetingschedule to-do endpoints): its members each mark it done. */
class TodoItem(val id: Int, val creator: Member, var content: String, var remindTime: String?) {
    val members = mutableListOf<Member>()
    val done = mutableSetOf<Member>()
}

class CalendarState {
    val calendars = mutableListOf<CalendarBook>()
    val rooms = mutableListOf<MeetingRoom>()
    val schedules = mutableListOf<Schedule>()
    val todos = mutableListOf<TodoItem>()
    /** Each account's order of the schedule types (festivaltyperank), by calendarFestivalTypeId. */
    val typeRank = mutableMapOf<Account, MutableList<Int>>()
    /** The public holidays of every year (getcalendar): day of the year and name. */
    val holidays = mutableListOf(MonthDay.of(1, 1) to "New Year's Day", MonthDay.of(5, 1) to "Labour Day",
        MonthDay.of(10, 1) to "National Day", MonthDay.of(12, 25) to "Christmas Day")
    private var nextId = 1L

    fun newId() = nextId++

    /** Whether [book] is the account's own calendar: of type 1 and of no company (a calendar a user makes is of type 1 too). */
    fun isOwn(book: CalendarBook, me: Member) = book.calendarType == 1 && book.company == null && book.owner.account === me.account

    /** The account's own calendar (made on first use). */
    fun ownCalendar(me: Member): CalendarBook =
        calendars.find { isOwn(it, me) }
            ?: CalendarBook(newId(), 1, me.account.nickName, null, me).also {
                it.users += CalendarUser(me, 1, 4)
                calendars += it
            }

    /** The room's schedules that overlap [start, end) (repeats included), [except] left out. */
    fun bookings(room: MeetingRoom, start: LocalDateTime, end: LocalDateTime, except: String? = null) =
        schedules.filter { room in it.rooms && it.id != except && it.occurrences(start, end).any { (s, e) -> s < end && start < e } }
}

class CalendarRoutes(private val api: ApiStandIn) {
    private val state = api.state
    val calendar = CalendarState()

    fun register() {
        registry[api] = calendar
        state.companies.forEach { company ->
            calendar.rooms += MeetingRoom(calendar.newId().toInt(), company, "Room A", 8, "1,2")
            calendar.rooms += MeetingRoom(calendar.newId().toInt(), company, "Room B", 20, "1,2,3")
        }

        // calendars
        api.get("rest/api/calendar/getmysubscribecalendar") { call ->
            val me = member(call)
            api.ok(visibleCalendars(me).map { calendarBean(it, me) })
        }
        api.get("rest/api/calendar/gettenantcalendar") { call ->
            val mine = state.membersOf(api.session(call).account)
            api.ok(calendar.calendars.filter { book -> book.calendarType != 1 && mine.any { it.company === book.company } }.map { book ->
                val me = mine.first { it.company === book.company }
                linkedMapOf("calendarId" to book.id, "tenantId" to book.company!!.tenantId, "calendarName" to book.name,
                    "tenantName" to book.company.name, "calendarType" to book.calendarType, "color" to book.color,
                    "subscribeType" to (book.user(me)?.subscribeType ?: 0), "subscribeUserCount" to book.users.size)
            })
        }
        api.get("rest/api/calendar/getcalendardetail") { call ->
            val me = member(call)
            val book = book(call.query["calendarId"]?.toLongOrNull()) ?: return@get api.fail(Codes.FAILED, "no such calendar")
            api.ok(calendarDetail(book, me))
        }
        api.post("rest/api/calendar/createcalendar") { call ->
            val me = member(call)
            val body = call.json()
            val type = body.int("calendarType")
            val book = CalendarBook(calendar.newId(), type, body.str("calendarName"), me.company, me)
            body.str("color").takeIf { it.isNotEmpty() }?.let { book.color = it }
            book.isDefaultSubscribe = body.get("isDefaultSubscribe")?.asBoolean == true
            book.users += CalendarUser(me, 4, 4)
            addUsers(book, body.get("calendarUser") as? JsonArray, me)
            if (book.isDefaultSubscribe) {
                state.members.filter { it.company === me.company && book.user(it) == null }.forEach { book.users += CalendarUser(it, 2, 2) }
            }
            calendar.calendars += book
            api.ok(linkedMapOf("calendarId" to book.id))
        }
        api.post("rest/api/calendar/updatecalendar") { call ->
            val me = member(call)
            val body = call.json()
            val book = editable(body.get("calendarId")?.asLong, me)
            book.name = body.str("calendarName").ifEmpty { book.name }
            body.str("color").takeIf { it.isNotEmpty() }?.let { book.color = it }
            (body.get("calendarUser") as? JsonArray)?.let { users ->
                book.users.removeAll { it.subscribeType == 3 }
                addUsers(book, users, me)
            }
            api.ok()
        }
        api.post("rest/api/calendar/deletecalendar") { call ->
            val me = member(call)
            val book = editable(call.json().get("calendarId")?.asLong, me)
            if (book.calendarType == 1 && book.owner === me) return@post api.fail(Codes.FAILED, "the own calendar stays")
            calendar.calendars -= book
            calendar.schedules.removeAll { it.calendar === book }
            api.ok()
        }
        api.post("rest/api/calendar/subscribeto") { call ->
            val me = member(call)
            forEachCalendar(call.json().get("calendars") as? JsonArray) { book ->
                if (book.calendarType != 1 && book.company === me.company && book.user(me) == null) book.users += CalendarUser(me, 2, 2)
            }
            api.ok()
        }
        api.post("rest/api/calendar/cancellation") { call ->
            val me = member(call)
            forEachCalendar(call.json().get("calendars") as? JsonArray) { book ->
                book.users.removeAll { it.member === me && it.subscribeType in listOf(2, 3) }
            }
            api.ok()
        }
        api.post("rest/api/calendar/setcolor") { call ->
            val me = member(call)
            val body = call.json()
            val user = book(body.get("calendarId")?.asLong)?.user(me) ?: return@post api.fail(Codes.FAILED, "not in this calendar")
            user.color = body.str("color")
            api.ok()
        }
        api.post("rest/api/calendar/setsubscribetoremind") { call ->
            val me = member(call)
            val body = call.json()
            val user = book(body.get("calendarId")?.asLong)?.user(me) ?: return@post api.fail(Codes.FAILED, "not in this calendar")
            user.remind = body.get("isRemind")?.asBoolean == true
            api.ok()
        }
        api.get("rest/api/calendar/calendarfestivaltype") { call ->
            val me = member(call)
            val rank = if (call.query["defaultsort"] == "1") null else calendar.typeRank[me.account]
            val types = TYPES.sortedBy { type -> rank?.indexOf(type.second).takeIf { it != null && it >= 0 } ?: (100 + type.second) }
            api.ok(types.mapIndexed { index, (type, id, name) ->
                linkedMapOf("calendarFestivalType" to type, "calendarFestivalTypeId" to id, "calendarFestivalTypeName" to name,
                    "iconUrl" to "", "isNew" to (type != 1), "tenantId" to 0, "status" to 1, "rank" to "%03d".format(index),
                    "isNewScheduleSelect" to false, "isCalendarSelect" to true, "isFilterSelect" to true, "num" to 0)
            })
        }
        api.post("rest/api/calendar/festivaltyperank") { call ->
            val me = member(call)
            val body = call.json()
            val order = calendar.typeRank.getOrPut(me.account) { TYPES.map { it.second }.toMutableList() }
            val moved = body.int("calendarFestivalTypeId")
            // The ranks are the positions of the list the app shows: it goes before the type that was at nextRank.
            val next = body.str("nextRank").toIntOrNull()?.let { rank -> order.getOrNull(rank) }
            order.remove(moved)
            order.add(next?.let { order.indexOf(it) }?.takeIf { it >= 0 } ?: order.size, moved)
            api.ok("")
        }
        api.post("rest/api/calendar/getschedule") { call -> api.ok(scheduleEvents(call, rooms = false)) }
        api.post("rest/api/calendar/getmybookschedule") { call -> api.ok(scheduleEvents(call, rooms = true)) }
        // the festival days of the asked range, from the holiday table (specialType 1: public holiday)
        api.post("rest/api/calendar/getcalendar") { call ->
            member(call)
            val body = call.json()
            val from = parse(body.str("startTime"))?.toLocalDate() ?: return@post api.fail(Codes.FAILED, "no time")
            val to = parse(body.str("endTime"))?.toLocalDate() ?: return@post api.fail(Codes.FAILED, "no time")
            api.ok((from.year..to.year).flatMap { year -> calendar.holidays.map { (day, name) -> day.atYear(year) to name } }
                .filter { (date, _) -> date in from..to }.sortedBy { it.first }
                .map { (date, name) -> linkedMapOf("name" to name, "specialType" to 1, "time" to offsetText(date.atStartOfDay())) })
        }

        // schedules
        api.post("rest/api/meetingschedule/create") { call ->
            val me = member(call)
            val body = call.json()
            val book = book(body.get("calendarId")?.takeUnless { it.isJsonNull }?.asLong) ?: calendar.ownCalendar(me)
            val schedule = Schedule(UUID.randomUUID().toString(), book, me)
            fill(schedule, body, me)
            val errors = roomErrors(schedule, null)
            if (errors.isNotEmpty()) return@post api.ok(linkedMapOf("scheduleId" to null, "meetingRoomError" to errors))
            if (schedule.type == 6) openMeeting(schedule)
            calendar.schedules += schedule
            api.ok(linkedMapOf("scheduleId" to schedule.id, "meetingRoomError" to null))
        }
        api.post("rest/api/meetingschedule/updateschedule") { call ->
            val me = member(call)
            val body = call.json()
            val schedule = schedule(body.str("scheduleId"))
            if (schedule.creator !== me && schedule.organizer !== me) return@post api.fail(Codes.FAILED, "only the organizer edits")
            val answers = schedule.members.associate { it.member to it.status }
            fill(schedule, body, me)
            schedule.members.forEach { it.status = answers[it.member] ?: 0 }
            book(body.get("calendarId")?.takeUnless { it.isJsonNull }?.asLong)?.let { schedule.calendar = it }
            val errors = roomErrors(schedule, schedule.id)
            if (errors.isNotEmpty()) return@post api.ok(linkedMapOf("scheduleId" to null, "meetingRoomError" to errors))
            api.ok(linkedMapOf("scheduleId" to schedule.id, "meetingRoomError" to null))
        }
        api.post("rest/api/meetingschedule/addmeetingroom") { call ->
            member(call)
            val body = call.json()
            val schedule = schedule(body.str("scheduleId"))
            val added = (body.get("meetingRooms") as? JsonArray).orEmpty().mapNotNull { room(it.asJsonObject.int("roomId")) }
            val before = schedule.rooms.toList()
            schedule.rooms += added.filter { it !in before }
            val errors = roomErrors(schedule, schedule.id)
            if (errors.isNotEmpty()) {
                schedule.rooms.retainAll(before)
                return@post api.ok(linkedMapOf("scheduleId" to null, "meetingRoomError" to errors))
            }
            api.ok(linkedMapOf("scheduleId" to schedule.id, "meetingRoomError" to null))
        }
        api.post("rest/api/meetingschedule/getschedule") { call ->
            val me = member(call)
            val body = call.json()
            val schedule = calendar.schedules.find { it.id == body.str("scheduleId") } ?: return@post api.fail(Codes.FAILED, "this schedule was deleted")
            api.ok(detail(schedule, me, body.str("startTime")))
        }
        api.get("rest/api/meetingschedule/getschedulebymeetingid/{meetingId}") { call ->
            val me = member(call)
            val schedule = calendar.schedules.find { it.meetingId == call.path["meetingId"] } ?: return@get api.fail(Codes.FAILED, "no schedule")
            api.ok(detail(schedule, me, ""))
        }
        api.post("rest/api/meetingschedule/deleteschedule") { call ->
            val me = member(call)
            val body = call.json()
            val schedule = schedule(body.str("scheduleId"))
            if (schedule.creator !== me && schedule.organizer !== me) {
                // A member deleting it takes it out of their own calendar only.
                schedule.members.removeAll { it.member === me }
                return@post api.ok(true)
            }
            val at = parse(body.str("startTime"))
            // scope 1: this occurrence only (of a repeat)
            if (schedule.repeat != 0 && body.int("scope") == 1 && at != null) schedule.skipped += at.toLocalDate()
            else calendar.schedules -= schedule
            api.ok(true)
        }
        api.post("rest/api/meetingschedule/acceptrefuse") { call ->
            val me = member(call)
            val body = call.json()
            val schedule = schedule(body.str("scheduleId"))
            val mine = schedule.members.filter { it.member.account === me.account }
            if (mine.isEmpty()) return@post api.fail(Codes.FAILED, "not a member of this schedule")
            mine.forEach { it.status = body.int("scheduleUserStatus") }
            api.ok()
        }
        api.post("rest/api/meetingschedule/searchschedulelist") { call ->
            val me = member(call)
            val body = call.json()
            val key = body.str("key").trim()
            val from = parse(body.str("startTime")) ?: LocalDateTime.now().minusYears(1)
            val to = parse(body.str("endTime"), endOfDay = true) ?: LocalDateTime.now().plusYears(1)
            val found = calendar.schedules.filter { key.isNotEmpty() && sees(me, it) && (it.name.contains(key, true) || it.content.contains(key, true)) }
                .flatMap { s -> s.occurrences(from, to).map { s to it } }
            // a day's time is its first schedule's start: CalendarSearchFragment reads it in the device's zone, as the rows
            api.ok(found.groupBy { it.second.first.toLocalDate() }.toSortedMap().map { (_, items) ->
                linkedMapOf("time" to offsetText(items.minOf { it.second.first }), "scheduleList" to items.map { (s, at) ->
                    scheduleItem(s, me, at) + ("nickName" to s.creator.account.nickName)
                })
            })
        }
        api.post("rest/api/meetingschedule/getuserbusy") { call ->
            member(call)
            val body = call.json()
            val from = parse(body.str("startTime")) ?: return@post api.fail(Codes.FAILED, "no time")
            val to = parse(body.str("endTime"), endOfDay = true) ?: from.plusDays(1)
            val except = body.str("scheduleId").ifEmpty { null }
            api.ok((body.get("members") as? JsonArray).orEmpty().mapNotNull { element ->
                val m = element.asJsonObject
                val who = state.members.find { it.userId == m.get("userId")?.asLong } ?: return@mapNotNull null
                val busy = calendar.schedules.filter { s -> s.id != except && s.busyType != 1 && involves(s, who) }
                    .flatMap { s -> s.occurrences(from, to).filter { (a, b) -> a < to && from < b }.map { s to it } }
                linkedMapOf("tenantId" to who.company.tenantId, "userId" to who.userId, "nickName" to who.account.nickName,
                    "busy" to busy.isNotEmpty(), "userBusy" to busy.map { (s, at) ->
                        linkedMapOf("startTime" to text(at.first), "endTime" to text(at.second), "meetingName" to s.name,
                            "repeat" to s.repeat, "tenantId" to who.company.tenantId, "calendarFestivalType" to s.type,
                            "scheduleId" to s.id, "userId" to who.userId)
                    })
            })
        }
        api.get("rest/api/meetingschedule/getschedulereminder") { call ->
            val me = member(call)
            val now = LocalDateTime.now()
            api.ok(calendar.schedules.filter { it.remind.isNotEmpty() && sees(me, it) }.flatMap { s ->
                s.occurrences(now, now.plusDays(7)).filter { it.first >= now }.map { (start, _) ->
                    linkedMapOf("scheduleId" to s.id, "calendarId" to s.calendar.id, "startTime" to text(start), "title" to s.name,
                        "repeat" to s.repeat, "tenantId" to (s.calendar.company?.tenantId ?: 0),
                        "remind" to s.remind.joinToString(","), "name" to s.name)
                }
            })
        }

        // meeting rooms
        api.post("rest/api/meetingschedule/getroomlistidle") { call ->
            val me = member(call)
            val body = call.json()
            val from = parse(body.str("startTime")) ?: return@post api.fail(Codes.FAILED, "no time")
            val to = parse(body.str("endTime")) ?: from.plusHours(1)
            val except = body.str("scheduleId").ifEmpty { null }
            api.ok(calendar.rooms.filter { it.company === me.company && calendar.bookings(it, from, to, except).isEmpty() }.map { room ->
                linkedMapOf("devices" to room.devices, "limitPersons" to room.limitPersons, "name" to room.name, "roomId" to room.id,
                    "tenantId" to room.company.tenantId, "meetingRoomTenantName" to room.company.name, "isMyTenant" to true)
            })
        }
        api.post("rest/api/meetingschedule/getroombusy") { call ->
            val me = member(call)
            val body = call.json()
            val from = parse(body.str("startTime")) ?: return@post api.fail(Codes.FAILED, "no time")
            val to = parse(body.str("endTime"), endOfDay = true) ?: from.plusDays(1)
            val except = body.str("scheduleId").ifEmpty { null }
            api.ok(calendar.rooms.filter { it.company === me.company }.map { room ->
                val booked = calendar.bookings(room, from, to, except)
                linkedMapOf("busy" to booked.isNotEmpty(), "busyType" to 0, "devices" to room.devices, "limitPersons" to room.limitPersons,
                    "name" to room.name, "roomId" to room.id, "roomOccupations" to occupations(room, booked, from, to))
            })
        }
        api.get("rest/api/meetingschedule/meetingroomlist") { call ->
            val me = member(call)
            val day = call.query["date"]?.let { parse(it) }?.toLocalDate() ?: LocalDate.now()
            val from = day.atStartOfDay()
            val to = day.plusDays(1).atStartOfDay()
            val except = call.query["scheduleId"]?.ifEmpty { null }
            api.ok(calendar.rooms.filter { it.company === me.company }.map { room ->
                linkedMapOf("tenantId" to room.company.tenantId, "roomId" to room.id, "name" to room.name, "limitPersons" to room.limitPersons,
                    "deviceList" to room.devices.split(",").mapNotNull { it.toIntOrNull() }, "devices" to room.devices,
                    "roomOccupations" to occupations(room, calendar.bookings(room, from, to, except), from, to))
            })
        }

        // to-dos
        api.get("rest/api/meetingschedule/gettodopage") { call ->
            val me = member(call)
            val type = call.query["Type"]?.toIntOrNull() ?: 0
            val key = call.query["KeyWords"].orEmpty()
            val index = call.query["PageIndex"]?.toIntOrNull() ?: 0
            val limit = call.query["Limit"]?.toIntOrNull() ?: 20
            val todos = calendar.schedules.filter { s ->
                s.type == 3 && involves(s, me) && s.name.contains(key, true) && when (type) {
                    1 -> s.memberOf(me)?.status != 1
                    2 -> s.memberOf(me)?.status == 1
                    3 -> s.creator === me
                    else -> true
                }
            }.sortedWith(compareByDescending<Schedule> { me in it.toppedBy }.thenBy { it.start })
            api.ok(linkedMapOf("count" to todos.size, "page" to index,
                "list" to todos.drop(index * limit).take(limit).map { todoDate(it, me) }))
        }
        api.post("rest/api/meetingschedule/settoptodo") { call ->
            val me = member(call)
            val body = call.json()
            val schedule = schedule(body.str("scheduleId"))
            if (body.get("isSetTop")?.asBoolean == true) schedule.toppedBy += me else schedule.toppedBy -= me
            api.ok("")
        }
        api.get("rest/api/meetingschedule/gettodolist") { call ->
            val me = member(call)
            api.ok(calendar.todos.filter { me in it.members || it.creator === me }.map { todoBean(it, me) })
        }
        api.get("rest/api/meetingschedule/gettodo") { call ->
            val me = member(call)
            val todo = todo(call.query["toDoId"]?.toIntOrNull())
            api.ok(todoBean(todo, me))
        }
        api.post("rest/api/meetingschedule/createtodo") { call ->
            val me = member(call)
            val body = call.json()
            val todo = TodoItem(calendar.newId().toInt(), me, body.str("content"), body.str("remindTime").ifEmpty { null })
            todo.members += scheduleMembers(body.get("members") as? JsonArray).map { it.member }.ifEmpty { listOf(me) }
            calendar.todos += todo
            // the to-do pages' success handlers (NewTodoFragment, TodoFragment) take data (ResultState<Any>)
            api.ok(true)
        }
        api.post("rest/api/meetingschedule/updatetodo") { call ->
            val me = member(call)
            val body = call.json()
            val todo = todo(body.int("toDoId"))
            if (todo.creator !== me) return@post api.fail(Codes.FAILED, "only the creator edits")
            todo.content = body.str("content")
            todo.remindTime = body.str("remindTime").ifEmpty { null }
            scheduleMembers(body.get("members") as? JsonArray).map { it.member }.takeIf { it.isNotEmpty() }?.let {
                todo.members.clear()
                todo.members += it
                todo.done.retainAll(it.toSet())
            }
            api.ok(true)
        }
        api.post("rest/api/meetingschedule/completetodo") { call ->
            val me = member(call)
            val body = call.json()
            val todo = todo(body.int("toDoId"))
            if (me !in todo.members) return@post api.fail(Codes.FAILED, "not a member of this to-do")
            if (body.get("complete")?.asBoolean == true) todo.done += me else todo.done -= me
            api.ok(true)
        }
        api.delete("rest/api/meetingschedule/deletetodo/{toDoId}") { call ->
            val me = member(call)
            val todo = todo(call.path["toDoId"]?.toIntOrNull())
            if (todo.creator === me) calendar.todos -= todo else todo.members -= me
            api.ok(true)
        }
        api.get("rest/api/meetingschedule/gettodocount") { call ->
            val mine = state.membersOf(api.session(call).account)
            val counts = mine.map { me -> me.company.tenantId to calendar.todos.count { me in it.members && me !in it.done } }
            api.ok(linkedMapOf("tenantCount" to counts.map { (tenantId, count) -> linkedMapOf("count" to count, "tenantId" to tenantId) },
                "totalCount" to counts.sumOf { it.second }))
        }
        api.get("rest/api/meetingschedule/gettodoreminder") { call ->
            val mine = state.membersOf(api.session(call).account)
            api.ok(calendar.todos.filter { todo -> todo.remindTime != null && mine.any { it in todo.members && it !in todo.done } }.map { todo ->
                linkedMapOf("toDoId" to todo.id, "description" to todo.content,
                    "imUserId" to mine.first { it in todo.members }.imUserId, "remindDate" to todo.remindTime)
            })
        }
    }

    /** The caller's membership in the company of the `tenantId` query (0: the session's company). */
    private fun member(call: Call): Member {
        val session = api.session(call)
        val tenantId = call.query["tenantId"]?.toIntOrNull()?.takeIf { it > 0 } ?: session.tenantId
        return state.member(session.account, tenantId) ?: state.membersOf(session.account).firstOrNull()
            ?: throw Refusal(api.fail(Codes.NOT_MEMBER, "not a member of this company"))
    }

    private fun visibleCalendars(me: Member): List<CalendarBook> {
        calendar.ownCalendar(me)
        return calendar.calendars.filter { book -> book.users.any { it.member.account === me.account } }
            .sortedBy { if (it.calendarType == 1 && it.owner.account === me.account) 0 else 1 }
    }

    private fun book(id: Long?) = calendar.calendars.find { it.id == id }

    private fun editable(id: Long?, me: Member): CalendarBook {
        val book = book(id) ?: throw Refusal(api.fail(Codes.FAILED, "no such calendar"))
        val user = book.users.find { it.member.account === me.account }
        if (user == null || (user.subscribeType !in listOf(1, 4) && user.subscribeRole != 4)) throw Refusal(api.fail(Codes.FAILED, "no right to edit this calendar"))
        return book
    }

    private fun forEachCalendar(list: JsonArray?, action: (CalendarBook) -> Unit) =
        list.orEmpty().mapNotNull { book(it.asJsonObject.get("calendarId")?.asLong) }.forEach(action)

    private fun addUsers(book: CalendarBook, users: JsonArray?, me: Member) {
        users.orEmpty().forEach { element ->
            val u = element.asJsonObject
            val who = state.members.find { it.userId == u.get("userId")?.asLong } ?: return@forEach
            if (who === me) book.user(me)?.subscribeRole = u.int("subscribeRole").takeIf { it > 0 } ?: 4
            else if (book.user(who) == null) book.users += CalendarUser(who, 3, u.int("subscribeRole").takeIf { it > 0 } ?: 2)
        }
    }

    private fun calendarBean(book: CalendarBook, me: Member): Map<String, Any?> {
        val user = book.users.first { it.member.account === me.account }
        return linkedMapOf("avatar" to book.owner.account.avatar, "calendarId" to book.id, "calendarName" to book.name,
            "calendarType" to book.calendarType, "color" to (user.color ?: book.color), "tenantName" to (book.company?.name ?: ""),
            "subscribeType" to user.subscribeType, "userId" to book.owner.userId, "selected" to true,
            "subscribeRole" to user.subscribeRole, "subscribeUserCount" to book.users.size,
            "subscribeTenantId" to (book.company?.tenantId ?: 0), "tenantId" to (book.company?.tenantId ?: 0),
            "nickName" to book.owner.account.nickName, "isOtherDefaultCalendar" to false,
            "createableScheduleTypes" to creatable(), "myCreateableScheduleTypes" to creatable(), "defaultDataSource" to "")
    }

    private fun calendarDetail(book: CalendarBook, me: Member): Map<String, Any?> {
        val user = book.users.find { it.member.account === me.account }
        return linkedMapOf("isRemind" to (user?.remind ?: false), "calendarId" to book.id, "tenantId" to (book.company?.tenantId ?: 0),
            "calendarName" to book.name, "calendarType" to book.calendarType, "subscribeUserCount" to book.users.size,
            "color" to (user?.color ?: book.color), "nickName" to book.owner.account.nickName, "avatar" to book.owner.account.avatar,
            "userId" to book.owner.userId, "isOtherDefaultCalendar" to false, "isDefaultSubscribe" to book.isDefaultSubscribe,
            "subscribeType" to (user?.subscribeType ?: 0), "subscribeRole" to (user?.subscribeRole ?: 0),
            "subscribeTenantId" to (book.company?.tenantId ?: 0), "canDelete" to (user?.subscribeType == 4),
            "user" to book.users.map { u ->
                linkedMapOf("avatar" to u.member.account.avatar, "tenantId" to u.member.company.tenantId, "nickName" to u.member.account.nickName,
                    "subscribeRole" to u.subscribeRole, "subscribeType" to u.subscribeType, "userId" to u.member.userId,
                    "imUserId" to u.member.imUserId, "createableScheduleTypes" to creatable())
            },
            "visibilityRange" to emptyList<Any>(), "intersectionTenantIds" to listOfNotNull(book.company?.tenantId),
            "createableScheduleTypes" to creatable(), "myCreateableScheduleTypes" to creatable(), "defaultDataSource" to "")
    }

    private fun creatable() = TYPES.filter { it.first != 1 }.map { (type, id, name) ->
        linkedMapOf("calendarFestivalTypeId" to id, "calendarFestivalType" to type, "calendarFestivalTypeName" to name, "iconUrl" to "")
    }

    /** Whether [me] takes part in [s]: made it, organizes it, or is one of its members or notified people. */
    private fun involves(s: Schedule, me: Member) =
        s.creator.account === me.account || s.organizer.account === me.account ||
            s.members.any { it.member.account === me.account } || s.notifiers.any { it.member.account === me.account }

    private fun sees(me: Member, s: Schedule) =
        involves(s, me) || s.calendar.users.any { it.member.account === me.account }

    /** The schedules of the asked calendars in the range: a calendar holds those made in it; the own one also those the owner takes part in. */
    private fun scheduleEvents(call: Call, rooms: Boolean): List<Map<String, Any?>> {
        val me = member(call)
        val body = call.json()
        val from = parse(body.str("startTime")) ?: LocalDateTime.now().minusMonths(1)
        val to = parse(body.str("endTime"), endOfDay = true) ?: from.plusMonths(2)
        val ids = (body.get("calendarIds") as? JsonArray).orEmpty().map { it.asLong }
        return ids.mapNotNull { book(it) }.filter { book -> book.users.any { it.member.account === me.account } }.map { book ->
            val user = book.users.first { it.member.account === me.account }
            val inIt = calendar.schedules.filter { s ->
                (s.calendar === book || (calendar.isOwn(book, me) && involves(s, me))) &&
                    (!rooms || s.rooms.isNotEmpty()) && s.members.none { it.member.account === me.account && it.status == 2 && s.creator.account !== me.account }
            }
            linkedMapOf("tenantId" to (book.company?.tenantId ?: 0), "calendarId" to book.id, "calendarType" to book.calendarType,
                "calendarUserId" to book.owner.userId, "color" to (user.color ?: book.color), "calendarNickName" to book.owner.account.nickName,
                "name" to book.name, "subscribeRole" to user.subscribeRole, "subscribeType" to user.subscribeType,
                "scheduleList" to inIt.flatMap { s -> s.occurrences(from, to).map { scheduleItem(s, me, it) } })
        }
    }

    private fun scheduleItem(s: Schedule, me: Member, at: Pair<LocalDateTime, LocalDateTime>): Map<String, Any?> {
        val room = s.rooms.firstOrNull()
        return linkedMapOf("tenantId" to (s.calendar.company?.tenantId ?: s.creator.company.tenantId), "color" to s.calendar.color,
            "calendarFestivalType" to s.type, "calendarFestivalTypeId" to s.typeId, "calendarId" to s.calendar.id, "extendValue1" to "",
            "calendarUserId" to s.calendar.owner.userId, "organizer" to s.organizer.userId, "organizerTenantId" to s.organizer.company.tenantId,
            "createSource" to 0, "content" to s.content, "createdBy" to s.creator.userId.toString(), "startTime" to offsetText(at.first),
            "endTime" to offsetText(at.second), "startTimeMark" to s.startMark, "endTimeMark" to s.endMark, "isAllDay" to s.allDay,
            "isOrganizer" to (s.organizer.account === me.account), "name" to s.name, "repeat" to s.repeat,
            "repeatEndTime" to (s.repeatEnd?.let { text(it) } ?: ""), "scheduleId" to s.id, "place" to s.place, "busyType" to s.busyType,
            "remind" to s.remind, "roomName" to (room?.name ?: ""), "roomTenantName" to (room?.company?.name ?: ""),
            "roomTenantColor" to (room?.company?.color ?: ""), "meetingRooms" to meetingRooms(s),
            "members" to s.members.map { m ->
                linkedMapOf("scheduleId" to s.id, "name" to m.member.account.nickName, "tenantId" to m.member.company.tenantId,
                    "userId" to m.member.userId, "picture" to m.member.account.avatar, "sort" to m.sort, "type" to m.status)
            })
    }

    private fun meetingRooms(s: Schedule) = s.rooms.mapIndexed { index, room ->
        linkedMapOf("scheduleId" to s.id, "isMyTenant" to true, "meetingRoomName" to room.name, "meetingRoomTenantName" to room.company.name,
            "meetingRoomTenantColor" to room.company.color, "sort" to index, "meetingRoomId" to room.id, "meetingRoomTenantId" to room.company.tenantId)
    }

    private fun detail(s: Schedule, me: Member, startTime: String): Map<String, Any?> {
        val at = parse(startTime)?.let { wanted -> s.occurrences(wanted.minusMinutes(1), wanted.plusDays(1)).firstOrNull() }
            ?: (s.start to s.end)
        val room = s.rooms.firstOrNull()
        fun people(list: List<ScheduleMember>) = list.map { m ->
            linkedMapOf("imUserId" to m.member.imUserId, "name" to m.member.account.nickName, "picture" to m.member.account.avatar,
                "scheduleId" to s.id, "userId" to m.member.userId, "tenantId" to m.member.company.tenantId, "userStatus" to m.status,
                "email" to m.member.account.email, "tenantName" to m.member.company.name, "isMeetingRemind" to m.isMeetingRemind, "sort" to m.sort)
        }
        val canEdit = s.creator.account === me.account || s.organizer.account === me.account
        return linkedMapOf("attachment" to "", "content" to s.content, "calendarId" to s.calendar.id, "createdBy" to s.creator.userId,
            "createdByTenantId" to s.creator.company.tenantId, "calendarTenantId" to (s.calendar.company?.tenantId ?: 0),
            "createdName" to s.creator.account.nickName, "calendarName" to s.calendar.name, "createdPicture" to s.creator.account.avatar,
            "color" to s.calendar.color, "startTime" to text(at.first), "endTime" to text(at.second), "startTimeMark" to s.startMark,
            "endTimeMark" to s.endMark, "name" to s.name, "isAllDay" to s.allDay, "containMe" to involves(s, me),
            "isJoin" to (s.memberOf(me)?.status == 1), "members" to people(s.members), "notifiers" to people(s.notifiers),
            "place" to s.place, "remind" to s.remind, "repeat" to s.repeat, "repeatEndTime" to (s.repeatEnd?.let { text(it) } ?: ""),
            "roomId" to (room?.id ?: 0), "roomTenantId" to (room?.company?.tenantId ?: 0), "roomName" to (room?.name ?: ""),
            "roomTenantName" to (room?.company?.name ?: ""), "roomTenantColor" to (room?.company?.color ?: ""),
            "scheduleId" to s.id, "tenantName" to s.creator.company.name, "firstStartTime" to text(s.start), "firstEndTime" to text(s.end),
            "tenantId" to s.creator.company.tenantId, "isOperate" to canEdit, "authority" to (if (canEdit) 2 else 1),
            "isShowCalendar" to true, "isShowCreator" to (s.creator !== s.organizer),
            "createdByTenantName" to s.creator.company.name, "createdByTenantColor" to s.creator.company.color,
            "createdIMUserId" to s.creator.imUserId, "intersectionTenantIds" to listOf(s.creator.company.tenantId),
            "isEmailNotice" to s.isEmailNotice, "organizer" to s.organizer.userId, "organizerTenantId" to s.organizer.company.tenantId,
            "organizerName" to s.organizer.account.nickName, "organizerAvatar" to s.organizer.account.avatar,
            "calendarFestivalType" to s.type, "calendarFestivalTypeId" to s.typeId, "busyType" to s.busyType, "meeting" to s.meeting,
            "meetingId" to s.meetingId, "isAllowAddMeetingRoom" to s.allowAddMeetingRoom, "meetingRooms" to meetingRooms(s),
            "isMyDefaultCalendar" to calendar.isOwn(s.calendar, me))
    }

    /** Sets [s] from a create or update body (CreateNewScheduleReq / UpdateScheduleReq). */
    private fun fill(s: Schedule, body: JsonObject, me: Member) {
        s.type = body.int("calendarFestivalType").takeIf { it > 0 } ?: 2
        s.typeId = body.int("calendarFestivalTypeId")
        s.name = body.str("name")
        s.start = parse(body.str("startTime")) ?: throw Refusal(api.fail(Codes.FAILED, "no start time"))
        s.end = parse(body.str("endTime"))?.takeIf { it >= s.start } ?: s.start
        s.startMark = body.int("startTimeMark").takeIf { it > 0 } ?: 1
        s.endMark = body.int("endTimeMark").takeIf { it > 0 } ?: 1
        s.allDay = body.get("isAllDay")?.asBoolean == true
        s.place = body.str("place")
        s.content = body.str("content")
        s.remind = body.str("remind").trim('[', ']').split(',').mapNotNull { it.trim().toIntOrNull() }
        s.repeat = body.int("repeat")
        s.repeatEnd = parse(body.str("repeatEndTime"), endOfDay = true)
        s.busyType = body.int("busyType")
        s.isEmailNotice = body.get("isEmailNotice")?.takeUnless { it.isJsonNull }?.asBoolean == true
        s.organizer = state.members.find { it.userId == body.get("organizer")?.takeUnless { o -> o.isJsonNull }?.asLong } ?: me
        s.members.clear()
        s.members += scheduleMembers(body.get("scheduleMembers") as? JsonArray)
        // The organizer of a schedule with people is one of them (and has accepted it).
        if (s.members.none { it.member === s.organizer } && (s.members.isNotEmpty() || s.type == 3)) {
            s.members.add(0, ScheduleMember(s.organizer, 0, false).apply { status = if (s.type == 3) 0 else 1 })
        }
        s.notifiers.clear()
        s.notifiers += scheduleMembers(body.get("notifiers") as? JsonArray)
        s.rooms.clear()
        val rooms = (body.get("meetingRooms") as? JsonArray).orEmpty().map { it.asJsonObject.int("roomId") }
            .ifEmpty { listOfNotNull(body.get("roomId")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 }) }
        s.rooms += rooms.mapNotNull { room(it) }.distinct()
        s.allowAddMeetingRoom = body.get("isAllowAddMeetingRoom")?.takeUnless { it.isJsonNull }?.asBoolean == true
        s.meeting = body.get("meeting")?.takeUnless { it.isJsonNull }?.asJsonObject
    }

    private fun scheduleMembers(list: JsonArray?): List<ScheduleMember> = list.orEmpty().mapNotNull { element ->
        val m = element.asJsonObject
        val who = state.members.find { it.userId == m.get("userId")?.asLong && it.company.tenantId == m.int("tenantId") }
            ?: state.members.find { it.userId == m.get("userId")?.asLong } ?: return@mapNotNull null
        ScheduleMember(who, m.int("sort"), m.get("isMeetingRemind")?.asBoolean == true)
    }.distinctBy { it.member }

    /** A room already booked at an overlapping time refuses the booking (MeetingRoomError code 7). */
    private fun roomErrors(s: Schedule, except: String?) = s.rooms.filter { room ->
        s.occurrences(s.start, s.repeatEnd ?: s.end.plusYears(1)).any { (a, b) -> calendar.bookings(room, a, b, except ?: s.id).isNotEmpty() }
    }.map { room ->
        linkedMapOf("roomTenantId" to room.company.tenantId, "roomId" to room.id, "roomName" to room.name,
            "meetingRoomTenantName" to room.company.name, "code" to ROOM_OCCUPIED)
    }

    private fun occupations(room: MeetingRoom, booked: List<Schedule>, from: LocalDateTime, to: LocalDateTime) =
        booked.flatMap { s -> s.occurrences(from, to).filter { (a, b) -> a < to && from < b }.map { s to it } }.map { (s, at) ->
            linkedMapOf("roomOccupationId" to s.id.hashCode(), "roomId" to room.id, "scheduleId" to s.id,
                "createdByName" to s.creator.account.nickName, "createdBy" to s.creator.userId, "startTime" to text(at.first),
                "endTime" to text(at.second), "repeat" to s.repeat)
        }

    /** A scheduled meeting is opened on the meeting server, with no one in it yet, at the schedule's times. */
    private fun openMeeting(s: Schedule) {
        val meetings = api.meetings.meetings
        var number: String
        do number = (100_000_000 + kotlin.random.Random.nextInt(900_000_000)).toString() while (meetings.any { it.number == number })
        val meeting = MeetingRoutes.Meeting(UUID.randomUUID().toString().replace("-", ""), number, s.name,
            s.creator.company.tenantId, s.organizer.account)
        s.meeting?.str("password")?.let { meeting.password = it }
        meeting.startTime = s.start.atOffset(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()
        meeting.endTime = s.end.atOffset(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()
        meetings += meeting
        s.meetingId = meeting.id
    }

    private fun todoDate(s: Schedule, me: Member) = linkedMapOf("calendarId" to s.calendar.id,
        "calendarTenantId" to (s.calendar.company?.tenantId ?: 0), "description" to s.content, "startDate" to offsetText(s.start),
        "endDate" to offsetText(s.end), "isAllDay" to s.allDay, "name" to s.name, "scheduleId" to s.id, "rank" to "", "isTop" to (me in s.toppedBy),
        "users" to s.members.map { m ->
            linkedMapOf("imUserId" to m.member.imUserId, "name" to m.member.account.nickName, "scheduleId" to s.id,
                "tenantId" to m.member.company.tenantId, "tenantName" to m.member.company.name, "userId" to m.member.userId,
                "userStatus" to m.status, "email" to m.member.account.email, "sort" to m.sort)
        })

    private fun todoBean(todo: TodoItem, me: Member) = linkedMapOf("toDoId" to todo.id, "completeStatus" to (me in todo.done),
        "createdBy" to todo.creator.userId, "content" to todo.content, "nickName" to todo.creator.account.nickName,
        "createdPicture" to todo.creator.account.avatar, "isRemind" to (if (todo.remindTime != null) 1 else 0),
        "remindTime" to (todo.remindTime ?: ""), "tenantId" to todo.creator.company.tenantId, "creatorTenantId" to todo.creator.company.tenantId,
        "members" to todo.members.map { m ->
            linkedMapOf("completeStatus" to (m in todo.done), "imUserId" to m.imUserId, "nickName" to m.account.nickName,
                "avatar" to m.account.avatar, "userId" to m.userId, "userTenantId" to m.company.tenantId)
        })

    private fun schedule(id: String) = calendar.schedules.find { it.id == id } ?: throw Refusal(api.fail(Codes.FAILED, "this schedule was deleted"))

    private fun todo(id: Int?) = calendar.todos.find { it.id == id } ?: throw Refusal(api.fail(Codes.FAILED, "this to-do was deleted"))

    private fun room(id: Int) = calendar.rooms.find { it.id == id }

    private fun JsonArray?.orEmpty() = this?.toList() ?: emptyList()

    companion object {
        /** MeetingRoomError.code the app shows as "room occupied". */
        const val ROOM_OCCUPIED = 7
        /** The schedule types (calendarFestivalType, calendarFestivalTypeId, name). */
        val TYPES = listOf(Triple(2, 2, "Schedule"), Triple(6, 6, "Meeting"), Triple(3, 3, "To-do"),
            Triple(1, 1, "Holiday"), Triple(4, 4, "Birthday"), Triple(7, 7, "Anniversary"))
        private val MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        private val registry = WeakHashMap<ApiStandIn, CalendarState>()

        /** A schedule time: "yyyy-MM-dd HH:mm[:ss]" or a date ("yyyy-MM-dd", its start, or its end with [endOfDay]). */
        fun parse(text: String, endOfDay: Boolean = false): LocalDateTime? = try {
            when {
                text.length >= 16 -> LocalDateTime.parse(text.substring(0, 16).replace('T', ' '), MINUTES)
                text.length >= 10 -> LocalDate.parse(text.substring(0, 10)).let { if (endOfDay) it.atTime(23, 59, 59) else it.atStartOfDay() }
                else -> null
            }
        } catch (e: Exception) {
            null
        }

        fun text(time: LocalDateTime): String = time.format(MINUTES)

        private val OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        /** A list row's time as the rows read it: ISO with millis and the Beijing offset (expired check, to-do row time). */
        fun offsetText(time: LocalDateTime): String = time.atOffset(ZoneOffset.ofHours(8)).format(OFFSET)

        /** The calendar data of a running stand-in (tests read and seed it here, under its state lock). */
        @JvmStatic
        fun of(api: ApiStandIn): CalendarState = registry.getValue(api)
    }
}
