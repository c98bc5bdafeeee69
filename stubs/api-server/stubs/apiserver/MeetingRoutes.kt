// Meetings and calls part of the API stand-in: the agora token of a call, quick
// meetings, joining by number, the meeting list, and the meeting server's `/api/v1/sdk/RealTime/*`
// (ConfigResponse.meetingBaseUrl is this server). A meeting lives in memory: its members, room
// switches and a numbered event list that the app polls (`{meetingId}/polling/{version}`); every
// change a member or the host makes becomes an event carrying the request it came from. The meeting
// API takes the token of `meetingmanage/meetingtoken` as its bearer. Tests act as other members
// through [create], [join], [mic] and the other functions that the routes use.
package stubs.apiserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.random.Random

class MeetingRoutes(private val api: ApiStandIn) {
    private val state = api.state

    /** One member of a meeting; [userId] is the meeting's id of the member, [sub] its account id. */
    class Attendee(val account: Account, val mUid: Int, var name: String) {
        val userId get() = "u${account.id}"
        val sub get() = account.id.toString()
        var mic = false
        var cam = false
        /** 1 in the meeting, 0 left. */
        var status = 1
        var unmute = true
        var isCall = 0
        var isOccupied = false
        var deviceId = ""
    }

    class Event(val version: Long, val eventType: Int, val userId: String, val userSub: String, val eventData: String)

    class Meeting(val id: String, val number: String, var title: String, val tenantId: Int, var host: Account) {
        val imGroupId = "meeting$id"
        val originalHost = host
        var password = ""
        /** A scheduled meeting's planned start until it is started, then when it started. */
        var startTime = System.currentTimeMillis()
        val attendees = LinkedHashMap<Int, Attendee>()
        val events = mutableListOf<Event>()
        val removed = mutableSetOf<Int>()
        var ended = false
        /** Someone has joined: the meeting is under way (a scheduled one is not, until then). */
        var started = false
        /** A scheduled meeting's planned end until it is ended (0: none), then when it ended. */
        var endTime = 0L
        var mutedAll = false
        var canUnMuted = true
        var canOpenCamera = true
        var canShare = true
        var canChangeName = true
        var screenShareId = ""
        var screenShareMuid = 0
        var resolution = 720
        private var nextUid = 1001
        var version = 0L

        fun newUid() = nextUid++
    }

    val meetings = mutableListOf<Meeting>()
    /** Meeting-server tokens (bearer of `/api/v1/...`) and whose they are. */
    private val tokens = mutableMapOf<String, Account>()

    fun register() {
        api.get("rest/api/agora") { call ->
            api.session(call)
            // The token here is only the channel name and a random UUID joined into a string. It
            // is not signed with an Agora app certificate, unlike a real Agora RTC token, so the
            // Agora SDK would refuse it for any channel that requires token authentication. The
            // refresh token (`refreshAgoraToken`), the share token (`shareScreen`) and the
            // `agoraToken` in `createBean` are built the same way.
            api.ok("agora-" + call.query["ChannelName"].orEmpty() + "-" + UUID.randomUUID())
        }
        api.get("rest/api/meetingmanage/meetingtoken") { call ->
            val account = api.session(call).account
            val token = "mt-" + UUID.randomUUID().toString().replace("-", "")
            tokens[token] = account
            api.ok(token)
        }
        api.post("rest/api/meetingmanage/createquickmeeting") { call ->
            val session = api.session(call)
            val tenantId = call.query["tenantId"]?.toIntOrNull() ?: session.tenantId
            val member = state.member(session.account, tenantId)
                ?: return@post api.fail(Codes.NOT_MEMBER, "not a member of this company")
            if (MEETING_APP !in member.company.apps) return@post api.fail(APP_NOT_OPENED, "meeting app not opened")
            val req = call.json()
            val meeting = create(session.account, tenantId, req.str("meetingName"), req.bool("micEnabled"), req.bool("cameraEnabled"))
            api.ok(createBean(meeting, meeting.attendees.getValue(session.account.id)))
        }
        api.get("rest/api/meetingmanage/getsimpleinfo/{meetingNo}") { call ->
            api.session(call)
            val meeting = meetings.find { it.number == call.path["meetingNo"] && !it.ended }
                ?: return@get api.fail(MEETING_NOT_FOUND, "meeting not found")
            api.ok(linkedMapOf("meetingId" to meeting.id, "passwordEnabled" to meeting.password.isNotEmpty()))
        }
        api.get("rest/api/meetingmanage/getuserinprocess") { call ->
            val account = api.session(call).account
            val meeting = meetings.find { !it.ended && it.attendees[account.id]?.status == 1 }
            api.ok(meeting?.let { linkedMapOf("inProcessMeetingId" to it.id) })
        }
        api.post("rest/api/meetingmanage/join") { call ->
            val account = api.session(call).account
            val req = call.json()
            val meeting = meetings.find { it.id == req.str("meetingId") } ?: return@post api.fail(MEETING_NOT_FOUND, "meeting not found")
            join(meeting, account, req.str("name"), req.bool("micEnabled"), req.bool("cameraEnabled"), req.str("psw"))
            api.ok(createBean(meeting, meeting.attendees.getValue(account.id)))
        }
        api.get("rest/api/meetingmanage/list") { call ->
            val account = api.session(call).account
            val inProcess = call.query["InProcess"] == "true"
            val mine = meetings.filter { account.id in it.attendees && it.ended != inProcess }.reversed()
            val size = call.query["PageSize"]?.toIntOrNull() ?: 10
            val page = (call.query["PageIndex"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            api.ok(linkedMapOf("items" to mine.drop((page - 1) * size).take(size).map { record(it, account) }, "totalCount" to mine.size))
        }
        api.get("rest/api/meetingmanage/detail/{meetingId}") { call ->
            api.session(call)
            val meeting = find(call) ?: return@get api.fail(MEETING_NOT_FOUND, "meeting not found")
            api.ok(record(meeting, meeting.host) + linkedMapOf("creator" to person(meeting.originalHost, meeting),
                "description" to "", "meetingUrl" to "${api.baseUrl}meeting/${meeting.number}", "place" to "",
                "roomId" to 0, "roomTenantId" to 0))
        }
        api.get("rest/api/meetingmanage/meetinggroupmember") { call ->
            api.session(call)
            val meeting = meetings.find { it.imGroupId == call.query["imGroupId"] } ?: return@get api.fail(Codes.FAILED, "no such meeting")
            val company = state.companies.find { it.tenantId == meeting.tenantId }
            api.ok(linkedMapOf("groupId" to meeting.imGroupId, "groupName" to meeting.title,
                "groupMembers" to state.members.filter { it.company === company }.map {
                    linkedMapOf("groupId" to meeting.imGroupId, "imUserId" to it.imUserId, "userId" to it.userId,
                        "nickName" to it.account.nickName, "avatar" to it.account.avatar,
                        "steadyWorkUserId" to it.account.id.toLong(), "tenantId" to it.company.tenantId.toLong())
                }))
        }
        api.post("rest/api/meetingmanage/notify") { call ->
            val account = api.session(call).account
            val req = call.json()
            val meeting = meetings.find { it.id == req.str("meetingId") && !it.ended } ?: return@post api.fail(MEETING_NOT_FOUND, "meeting not found")
            this.call(meeting, account, CALLING, members(req, "users").map { "u${it.id}" })
            api.ok(true)
        }
        api.post("rest/api/meetingmanage/dealnotification") { call ->
            val account = api.session(call).account
            val meeting = meetings.lastOrNull { !it.ended && it.attendees[account.id]?.isCall == CALLING } ?: return@post api.ok(true)
            when (call.json().int("operation")) {
                DEAL_CLOSE -> this.call(meeting, account, REJECT, emptyList())
                DEAL_BUSY -> this.call(meeting, account, REJECT_BY_BUSY, emptyList())
                else -> meeting.attendees.getValue(account.id).isCall = 0
            }
            api.ok(true)
        }
        api.post("rest/api/meetingmanage/addmeetingmembers") { call ->
            val account = api.session(call).account
            val req = call.json()
            val meeting = meetings.find { it.id == req.str("meetingId") && !it.ended } ?: return@post api.fail(MEETING_NOT_FOUND, "meeting not found")
            invite(meeting, account, members(req, "members"))
            // the meeting detail reloads on a reply without data (the meeting screen's own callback reads none)
            api.ok(null)
        }
        api.post("rest/api/meetingmanage/cancel/{meetingId}") { call ->
            val account = api.session(call).account
            val meeting = find(call) ?: return@post api.fail(MEETING_NOT_FOUND, "meeting not found")
            if (meeting.host !== account) return@post api.fail(NO_RIGHT, "only the host")
            end(meeting, account)
            api.ok(true)
        }
        api.delete("rest/api/meetingmanage/delete/{meetingId}") { call ->
            val account = api.session(call).account
            val meeting = find(call) ?: return@delete api.fail(MEETING_NOT_FOUND, "meeting not found")
            meeting.attendees.remove(account.id)
            api.ok(true)
        }
        realTime()
    }

    /** The meeting server (`/api/v1/sdk/RealTime/...`): the caller and meeting of each call, then what it does. */
    private fun realTime() {
        fun room(verb: String, name: String, handler: (Meeting, Account, JsonObject) -> Reply) {
            val route: (Call) -> Reply = route@{ call ->
                val account = meetingAccount(call)
                val meeting = find(call) ?: return@route api.fail(MEETING_ENDED, "meeting not found")
                if (account.id in meeting.removed) return@route api.fail(REMOVED, "removed by the host")
                if (meeting.ended) return@route api.fail(MEETING_ENDED, "meeting ended")
                handler(meeting, account, call.json())
            }
            if (verb == "GET") api.get("api/v1/sdk/RealTime/{meetingId}/$name", route) else api.post("api/v1/sdk/RealTime/{meetingId}/$name", route)
        }
        api.post("api/v1/sdk/RealTime/Join") { call ->
            val account = meetingAccount(call)
            val meeting = meetings.find { it.id == call.json().str("meetingId") } ?: return@post api.fail(MEETING_NOT_FOUND, "meeting not found")
            join(meeting, account, "", false, false, call.json().str("psw"))
            api.ok(true)
        }
        room("POST", "full") { meeting, account, _ -> api.ok(full(meeting, account)) }
        api.post("api/v1/sdk/RealTime/{meetingId}/polling/{version}") { call ->
            val account = meetingAccount(call)
            val meeting = find(call) ?: return@post api.fail(MEETING_ENDED, "meeting not found")
            if (account.id in meeting.removed) return@post api.fail(REMOVED, "removed by the host")
            val since = call.path["version"]?.toLongOrNull() ?: 0
            val events = meeting.events.filter { it.version > since }.map {
                linkedMapOf("eventData" to it.eventData, "eventType" to it.eventType, "userId" to it.userId,
                    "userSub" to it.userSub, "version" to it.version)
            }
            if (meeting.ended && events.isEmpty()) return@post api.fail(MEETING_ENDED, "meeting ended")
            api.ok(linkedMapOf("events" to events, "version" to meeting.version.toString()))
        }
        room("GET", "refreshAgoraToken") { meeting, _, _ -> api.ok("agora-${meeting.id}-" + UUID.randomUUID()) }
        room("POST", "mic") { meeting, account, req ->
            mic(meeting, account, req.int("operation"), req.str("targetUserId"), req.bool("allowSelfUnMute"))
        }
        room("POST", "camera") { meeting, account, req -> camera(meeting, account, req.int("operation"), req.str("targetUserId")) }
        room("POST", "leave") { meeting, account, _ ->
            leave(meeting, account)
            api.ok(true)
        }
        room("POST", "end") { meeting, account, _ ->
            if (meeting.host !== account) return@room api.fail(NO_RIGHT, "only the host")
            end(meeting, account)
            api.ok(true)
        }
        room("POST", "username") { meeting, account, req ->
            val target = attendee(meeting, req.str("targetUserId")) ?: return@room api.fail(Codes.FAILED, "no such member")
            if (target.account !== account && meeting.host !== account && !meeting.canChangeName) return@room api.fail(NO_RIGHT, "may not rename")
            target.name = req.str("name")
            event(meeting, CHANGE_USER_NAME, account, req)
            api.ok(true)
        }
        room("POST", "host") { meeting, account, req ->
            val target = attendee(meeting, req.str("targetUserId")) ?: return@room api.fail(Codes.FAILED, "no such member")
            if (meeting.host !== account && meeting.originalHost !== account) return@room api.fail(NO_RIGHT, "only the host")
            meeting.host = target.account
            event(meeting, SET_HOST, account, req)
            api.ok(true)
        }
        room("POST", "status") { meeting, account, req ->
            if (meeting.host !== account) return@room api.fail(NO_RIGHT, "only the host")
            meeting.canChangeName = req.bool("canChangeName")
            meeting.canOpenCamera = req.bool("canOpenCamera")
            meeting.canShare = req.bool("canShare")
            meeting.canUnMuted = req.bool("canUnMuted")
            meeting.title = req.str("title")
            event(meeting, MEETING_INFO_CHANGE, account, req)
            api.ok(true)
        }
        room("POST", "refuse/mic") { _, _, _ -> api.ok(true) }
        room("POST", "remove") { meeting, account, req ->
            if (meeting.host !== account) return@room api.fail(NO_RIGHT, "only the host")
            val target = attendee(meeting, req.str("targetUserId")) ?: return@room api.fail(Codes.FAILED, "no such member")
            meeting.attendees.remove(target.account.id)
            meeting.removed += target.account.id
            event(meeting, REMOVE, account, req)
            api.ok(true)
        }
        room("POST", "occupied") { meeting, account, req ->
            meeting.attendees[account.id]?.isOccupied = req.bool("isOccupied")
            event(meeting, MIC_OCCUPIED, account, req)
            api.ok(true)
        }
        room("POST", "calling") { meeting, account, req ->
            call(meeting, account, req.int("operation"), req.strings("targetUserIds"))
            api.ok(true)
        }
        room("POST", "resolution") { meeting, account, req ->
            if (meeting.host !== account) return@room api.fail(NO_RIGHT, "only the host")
            meeting.resolution = req.int("resolution")
            event(meeting, MEETING_RESOLUTION, account, req)
            api.ok(true)
        }
        room("POST", "shareScreen") { meeting, account, req ->
            val me = meeting.attendees[account.id] ?: return@room api.fail(Codes.FAILED, "not in the meeting")
            when (req.int("operation")) {
                SHARE -> {
                    if (!meeting.canShare && meeting.host !== account) return@room api.fail(SHARE_REFUSED, "sharing is off")
                    if (meeting.screenShareId.isNotEmpty() && meeting.screenShareId != me.userId && meeting.host !== account) {
                        return@room api.fail(SHARE_TAKEN, "someone is sharing")
                    }
                    meeting.screenShareId = me.userId
                    meeting.screenShareMuid = meeting.newUid()
                }
                else -> {
                    meeting.screenShareId = ""
                    meeting.screenShareMuid = 0
                }
            }
            req.addProperty("screenShareMuid", meeting.screenShareMuid)
            event(meeting, SCREEN_SHARE, account, req)
            api.ok(linkedMapOf("token" to "agora-share-" + UUID.randomUUID(), "screenShareMuid" to meeting.screenShareMuid))
        }
    }

    private fun meetingAccount(call: Call): Account {
        val auth = call.header("Authorization").orEmpty()
        return tokens[auth.removePrefix("Bearer ").trim()] ?: throw Refusal(Reply(401, "text/plain", ByteArray(0)))
    }

    private fun find(call: Call) = meetings.find { it.id == call.path["meetingId"] }

    /** The accounts of the members listed (by imUserId) in the request's array [name]. */
    private fun members(req: JsonObject, name: String) = req.getAsJsonArray(name)?.mapNotNull { m ->
        state.members.find { it.imUserId == m.asJsonObject.str("imUserId") }?.account
    }.orEmpty().distinct()

    private fun attendee(meeting: Meeting, userId: String) = meeting.attendees.values.find { it.userId == userId }

    /**
     * [by] sets the call state ([CALLING] etc.) of members, by meeting userId ("u<account id>"); an
     * empty list is [by] answering for itself (reject, busy). A member called who is not in the
     * meeting is listed as not in it (status 0) and hears of it in the meeting's IM group, once while the call rings.
     */
    fun call(meeting: Meeting, by: Account, operation: Int, targetUserIds: List<String>) = state.lock.withLock {
        val rung = mutableListOf<Account>()
        val called = targetUserIds.ifEmpty { listOf("u${by.id}") }.mapNotNull { id ->
            val account = state.accounts.find { "u${it.id}" == id } ?: return@mapNotNull null
            meeting.attendees.getOrPut(account.id) { Attendee(account, meeting.newUid(), account.nickName).apply { status = 0 } }
                .also { if (it.isCall != CALLING) rung += account; it.isCall = operation }.account
        }
        event(meeting, MEETING_CALL_STATE, by, JsonObject().apply {
            addProperty("operation", operation)
            add("targetUserIds", api.gson.toJsonTree(called.map { "u${it.id}" }))
        })
        if (operation == CALLING && rung.isNotEmpty()) {
            publish(meeting)
            // the members rung hear of it in the meeting's IM group: notice 34 naming them and the caller
            val notice = JsonObject().apply {
                addProperty("noticeType", 34)
                add("userInfos", api.gson.toJsonTree(rung.map { linkedMapOf("userId" to imUserId(meeting, it), "nickName" to it.nickName) }))
                add("extendValue", JsonObject().apply { addProperty("operatorNickName", by.nickName) })
            }
            imUserId(meeting, by)?.let { ChatRoutes.of(api).imPost?.invoke(it, meeting.imGroupId, 6, notice.toString()) }
        }
    }

    /** The meeting's IM group, named by its number: its host and members (ChatState.imGroups routes it). */
    private fun publish(meeting: Meeting) {
        ChatRoutes.of(api).imGroups?.invoke(meeting.imGroupId, 1, meeting.number, imUserId(meeting, meeting.host) ?: return,
            (listOf(meeting.host) + meeting.attendees.values.map { it.account }).distinct().mapNotNull { imUserId(meeting, it) }, false)
    }

    /** The IM user of [account] in the meeting's company (else in its first; none for an account of no company). */
    private fun imUserId(meeting: Meeting, account: Account) =
        (state.member(account, meeting.tenantId) ?: state.membersOf(account).firstOrNull())?.imUserId

    /** [by] adds [accounts] to the meeting: each new one is listed as not in it (a Join event of status 0), then all are called. */
    fun invite(meeting: Meeting, by: Account, accounts: List<Account>) = state.lock.withLock {
        accounts.filter { it.id !in meeting.attendees }.forEach { account ->
            val attendee = Attendee(account, meeting.newUid(), account.nickName).apply { status = 0 }
            meeting.attendees[account.id] = attendee
            event(meeting, JOIN, account, api.gson.toJsonTree(attendeeJson(meeting, attendee)).asJsonObject)
        }
        call(meeting, by, CALLING, accounts.map { "u${it.id}" })
    }

    /** A quick meeting of [host], who is in it at once; its number is nine digits no other meeting has. */
    fun create(host: Account, tenantId: Int, title: String, micOn: Boolean, camOn: Boolean): Meeting = state.lock.withLock {
        var number: String
        do number = (100_000_000 + Random.nextInt(900_000_000)).toString() while (meetings.any { it.number == number })
        val meeting = Meeting(UUID.randomUUID().toString().replace("-", ""), number,
            title.ifEmpty { "${host.nickName}'s meeting" }, tenantId, host)
        meetings += meeting
        join(meeting, host, "", micOn, camOn, "")
        meeting
    }

    /** [account] joins (or comes back); the others hear of it through a Join event. */
    fun join(meeting: Meeting, account: Account, name: String, micOn: Boolean, camOn: Boolean, psw: String): Attendee = state.lock.withLock {
        if (meeting.ended) throw Refusal(api.fail(MEETING_ENDED, "meeting ended"))
        if (meeting.password.isNotEmpty() && psw != meeting.password) throw Refusal(api.fail(WRONG_PASSWORD, "wrong password"))
        meeting.removed -= account.id
        val attendee = meeting.attendees.getOrPut(account.id) { Attendee(account, meeting.newUid(), account.nickName) }
        if (name.isNotEmpty()) attendee.name = name
        attendee.status = 1
        if (!meeting.started) meeting.startTime = System.currentTimeMillis()
        meeting.started = true
        attendee.mic = micOn && (meeting.canUnMuted || meeting.host === account)
        attendee.cam = camOn
        attendee.isCall = 0
        event(meeting, JOIN, account, api.gson.toJsonTree(attendeeJson(meeting, attendee)).asJsonObject)
        publish(meeting)
        attendee
    }

    /** A microphone request: one's own (Open/Close) or the host's for one or all (Mute/Unmute). */
    fun mic(meeting: Meeting, by: Account, operation: Int, targetUserId: String, allowSelfUnMute: Boolean): Reply = state.lock.withLock {
        val me = meeting.attendees[by.id] ?: return api.fail(Codes.FAILED, "not in the meeting")
        val isHost = meeting.host === by
        when (operation) {
            OPEN -> {
                if (!isHost && !me.unmute) return api.fail(NO_RIGHT, "muted by the host")
                me.mic = true
            }
            CLOSE -> me.mic = false
            MUTE_ALL, UNMUTE_ALL -> {
                if (!isHost) return api.fail(NO_RIGHT, "only the host")
                val mute = operation == MUTE_ALL
                meeting.mutedAll = mute
                meeting.canUnMuted = !mute || allowSelfUnMute
                meeting.attendees.values.filter { it.account !== meeting.host }.forEach {
                    if (mute) it.mic = false
                    it.unmute = allowSelfUnMute || !mute
                }
            }
            MUTE_USER, UNMUTE_USER -> {
                if (!isHost) return api.fail(NO_RIGHT, "only the host")
                val target = attendee(meeting, targetUserId) ?: return api.fail(Codes.FAILED, "no such member")
                if (operation == MUTE_USER) target.mic = false
                target.unmute = allowSelfUnMute
            }
            else -> return api.fail(Codes.FAILED, "unknown operation")
        }
        event(meeting, MIC_OPERATION, by, JsonObject().apply {
            addProperty("allowSelfUnMute", allowSelfUnMute)
            addProperty("operation", operation)
            addProperty("targetUserId", targetUserId)
        })
        api.ok(true)
    }

    /** A camera request: one's own (Open/Close) or the host's for one member (CloseUser). */
    fun camera(meeting: Meeting, by: Account, operation: Int, targetUserId: String): Reply = state.lock.withLock {
        val me = meeting.attendees[by.id] ?: return api.fail(Codes.FAILED, "not in the meeting")
        when (operation) {
            CAMERA_OPEN -> {
                if (!meeting.canOpenCamera && meeting.host !== by) return api.fail(NO_RIGHT, "cameras are off")
                me.cam = true
            }
            CAMERA_CLOSE -> me.cam = false
            CAMERA_CLOSE_USER -> {
                if (meeting.host !== by) return api.fail(NO_RIGHT, "only the host")
                (attendee(meeting, targetUserId) ?: return api.fail(Codes.FAILED, "no such member")).cam = false
            }
            else -> return api.fail(Codes.FAILED, "unknown operation")
        }
        event(meeting, CAMERA_OPERATION, by, JsonObject().apply {
            addProperty("operation", operation)
            addProperty("targetUserId", targetUserId)
        })
        api.ok(true)
    }

    fun leave(meeting: Meeting, account: Account) = state.lock.withLock {
        val me = meeting.attendees[account.id] ?: return@withLock
        me.status = 0
        me.mic = false
        me.cam = false
        event(meeting, LEAVE, account, JsonObject())
    }

    fun end(meeting: Meeting, by: Account) = state.lock.withLock {
        event(meeting, MEETING_END, by, JsonObject())
        meeting.ended = true
        meeting.endTime = System.currentTimeMillis()
    }

    private fun event(meeting: Meeting, type: Int, by: Account, data: JsonObject) {
        meeting.version++
        meeting.events += Event(meeting.version, type, "u${by.id}", by.id.toString(), api.gson.toJson(data))
    }

    private fun attendeeJson(meeting: Meeting, a: Attendee) = linkedMapOf(
        "mUid" to a.mUid, "appId" to APP_ID, "cam" to a.cam, "mic" to a.mic, "name" to a.name, "status" to a.status,
        "sub" to a.sub, "unmute" to a.unmute, "userId" to a.userId, "isHost" to (a.account === meeting.host),
        "isSpeaker" to false, "avatar" to a.account.avatar, "deviceId" to a.deviceId,
        "isShareScreen" to false, "isCall" to a.isCall, "isOccupied" to a.isOccupied)

    private fun full(meeting: Meeting, account: Account) = linkedMapOf(
        "attendees" to meeting.attendees.values.map { attendeeJson(meeting, it) },
        "canChangeName" to meeting.canChangeName, "canOpenCamera" to meeting.canOpenCamera, "canShare" to meeting.canShare,
        "canUnMuted" to meeting.canUnMuted, "hostId" to "u${meeting.host.id}", "isEnd" to meeting.ended,
        "mutedAll" to meeting.mutedAll, "number" to meeting.number, "originalHostId" to "u${meeting.originalHost.id}",
        "psw" to meeting.password, "screenShareId" to meeting.screenShareId, "startTime" to time(meeting.startTime),
        "title" to meeting.title, "totalTime" to "", "version" to meeting.version.toString(), "myUserId" to "u${account.id}",
        "screenShareMuid" to meeting.screenShareMuid, "resolution" to meeting.resolution)

    private fun createBean(meeting: Meeting, attendee: Attendee) = linkedMapOf(
        "mUid" to attendee.mUid, "meetingId" to meeting.id, "imGroupId" to meeting.imGroupId,
        "agoraToken" to "agora-${meeting.id}-${attendee.mUid}", "number" to meeting.number)

    private fun person(account: Account, meeting: Meeting) = linkedMapOf(
        "appId" to APP_ID, "avatar" to account.avatar, "id" to "u${account.id}", "name" to account.nickName,
        "status" to 1, "sub" to account.id.toString(), "tenantId" to meeting.tenantId, "userId" to account.id)

    private fun record(meeting: Meeting, viewer: Account) = linkedMapOf(
        "attendees" to meeting.attendees.values.map { person(it.account, meeting) },
        "endTime" to time(if (meeting.endTime > 0) meeting.endTime else System.currentTimeMillis(), ISO),
        "host" to person(meeting.host, meeting), "id" to meeting.id, "isEnded" to meeting.ended,
        "isInMeeting" to (meeting.attendees[viewer.id]?.status == 1 && !meeting.ended), "name" to meeting.title,
        "number" to meeting.number, "password" to meeting.password, "repeat" to 0,
        "startTime" to time(meeting.startTime, ISO), "status" to if (meeting.ended) 2 else if (meeting.started) 1 else 0, "type" to 1)

    /** Meeting-server times are "yyyy-MM-dd HH:mm:ss"; the REST meeting records' are ISO with offset ([ISO]), as the list and detail parse them. */
    private fun time(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss") = SimpleDateFormat(pattern, Locale.US).format(Date(millis))

    private fun JsonObject.bool(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    companion object {
        const val APP_ID = "steadywork"
        private const val ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
        /** ApplicationType of the meeting app. */
        const val MEETING_APP = 16
        // codes the app acts on: 106 meeting ended and 113 removed (polling), 314 app not opened (create)
        const val MEETING_ENDED = 106
        const val REMOVED = 113
        const val APP_NOT_OPENED = 314
        /** "E7": not allowed (mute / camera / share). */
        const val NO_RIGHT = 7
        const val SHARE_TAKEN = 104
        const val SHARE_REFUSED = 105
        // the stand-in's own
        const val MEETING_NOT_FOUND = 301
        const val WRONG_PASSWORD = 302

        // Event.eventTypeOperation
        const val JOIN = 1
        const val LEAVE = 2
        const val MIC_OPERATION = 3
        const val CAMERA_OPERATION = 4
        const val SCREEN_SHARE = 5
        const val CHANGE_USER_NAME = 6
        const val SET_HOST = 7
        const val MEETING_END = 8
        const val REMOVE = 9
        const val MEETING_INFO_CHANGE = 10
        const val MIC_OCCUPIED = 12
        const val MEETING_CALL_STATE = 13
        /** CallType: being called, rejected. */
        const val CALLING = 1
        const val REJECT = 2
        const val REJECT_BY_BUSY = 4
        /** DealnotificationReq.Operation: declined, declined as busy (1 is joined). */
        const val DEAL_CLOSE = 2
        const val DEAL_BUSY = 3
        const val MEETING_RESOLUTION = 14

        // MicReq.MicOperation
        const val OPEN = 1
        const val CLOSE = 2
        const val MUTE_ALL = 3
        const val UNMUTE_ALL = 4
        const val MUTE_USER = 5
        const val UNMUTE_USER = 6

        // CameraReq.CameraOperation
        const val CAMERA_OPEN = 1
        const val CAMERA_CLOSE = 2
        const val CAMERA_CLOSE_USER = 3

        /** ShareScreenReq.ShareScreenOperation.Share */
        const val SHARE = 1
    }
}
