// Messaging part of the API stand-in: group chats and subscriptions the user is in
// (create, info, members, rename, notices, leave, join by QR or invite, with the leader's approval
// where the group asks for it), the per-user chat settings (pin, mute, star), the company's system
// notices, read receipts of group messages, the file transfer assistant and the emoji set of the
// resource zip. Message traffic itself
// goes through the IM stand-in; a group made or changed here is handed to [ChatState.imGroups] so
// the IM side routes its messages (the stand-ins' start wires it to ImServer.addGroup).
package stubs.apiserver

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** A group chat (type 1), subscription (7), one-to-one chat (0) or file assistant (11). */
class ChatGroup(val groupId: String, var groupType: Int, var name: String, val company: Company, var leader: Member) {
    val members = mutableListOf<Member>()
    val managers = mutableListOf<Member>()
    /** Whether the name was given (at creation or by a rename), not made of the members' names. */
    var nameGiven = true
    var announcement = ""
    /** The group notices written, oldest first (the newest is [announcement]). */
    val notices = mutableListOf<GroupNotice>()
    val created: ZonedDateTime = ZonedDateTime.now()
    var dissolved = false
    var avatar = ""
    var description = ""
    /** Subscriptions: 1 public, 2 needs a scan / invitation. */
    var channelType = 1
    var allowAutoJoin = true
    var muteAll = false
    /** Members whose status a manager set (2 muted; 1 may speak while all are muted); the others are 0. */
    val memberStatus = mutableMapOf<Member, Int>()
    /** Seconds after which messages destruct (0: never). */
    var selfDestruct = 0L
    var dissolutionTime = ""
    /** The QR content made for the group (generategroupseed), if any. */
    var seed: String? = null
    /** An app's group (type 8): the ApplicationType it posts for, e.g. 3 the company's notices. */
    var applicationType = 0
}

/** A group notice: its message as the app sends it ({"texts", "images", "files", "sorted"}), who wrote it and when. */
class GroupNotice(val id: Int, val message: String, val by: Member) {
    val written: ZonedDateTime = ZonedDateTime.now()
}

/** A system notice of a company (notice list, detail, create, withdraw, read). */
class Notice(val id: Long, val company: Company, val title: String, val content: String, val author: String, val detail: String) {
    val published: ZonedDateTime = ZonedDateTime.now()
    var withdrawn = false
    val readers = mutableSetOf<String>()
}

/** Asking to join a group that needs approval (join by QR when it does not allow joining by itself). */
class JoinRequest(val groupNo: String, val group: ChatGroup, val applicant: Member, val reason: String, val inviter: Member = applicant) {
    var processedBy: Member? = null
    /** As GroupJoinMemberstatusEnum: 0 waiting, 1 refused, 3 agreed. */
    var status = 0
}

class ChatState {
    val groups = mutableListOf<ChatGroup>()
    /** Per member (imUserId): the groups pinned, muted and starred. */
    val pinned = mutableMapOf<String, MutableSet<String>>()
    val muted = mutableMapOf<String, MutableSet<String>>()
    val starred = mutableMapOf<String, MutableSet<String>>()
    /** groupId -> messageId -> imUserIds who read it (the IM side reports reads; tests fill it). */
    val reads = mutableMapOf<String, MutableMap<String, MutableSet<String>>>()
    /** Told about every group made or changed here: groupId, groupType, name, leader imUserId, member imUserIds, dissolved. */
    var imGroups: ((String, Int, String, String, List<String>, Boolean) -> Unit)? = null
    /** Posts into a group in a member's name: imUserId, groupId, IM message type, message (the stand-ins' start wires it to ImServer.post). */
    var imPost: ((String, String, Int, String) -> Any?)? = null
    val notices = mutableListOf<Notice>()
    val joinRequests = mutableListOf<JoinRequest>()

    private var nextGroup = 1
    private var nextNotice = 1L
    private var nextJoin = 1

    fun newNotice(company: Company, title: String, content: String, author: String, detail: String = "") =
        Notice(nextNotice++, company, title, content, author, detail).also { notices += it }

    fun newJoinRequest(group: ChatGroup, applicant: Member, reason: String, inviter: Member = applicant) =
        JoinRequest("join${nextJoin++}", group, applicant, reason, inviter).also { joinRequests += it }

    /** The group a scanned QR content names, if it is a group QR made here. */
    fun groupBySeed(content: String) = groups.find { it.seed == content && !it.dissolved }

    /**
     * What scanning [content] gives [scanner] when it is a group QR (qrcode/getcontent: type 3, the
     * group's info as JSON, memberStatus 3 while the scanner is not in it). Scanning only reads:
     * the scanner then joins (group/join), with approval when the group asks for it. Null for any
     * other content.
     */
    var scan: ((content: String, scanner: Member) -> Map<String, Any?>?)? = null

    fun newGroup(type: Int, name: String, leader: Member, members: List<Member>): ChatGroup {
        // the IM server's group ids are 24 hex digits (the SDK acks a read only for such an id)
        val group = ChatGroup("%024x".format(nextGroup++), type, name, leader.company, leader)
        group.members += leader
        members.filter { it !in group.members }.forEach { group.members += it }
        groups += group
        publish(group)
        return group
    }

    fun group(groupId: String?) = groups.find { it.groupId == groupId && !it.dissolved }

    /** The one-to-one chat of [me] and [other] (one per pair), made on first use. */
    fun single(me: Member, other: Member): ChatGroup =
        groups.find { it.groupType == 0 && it.members.toSet() == setOf(me, other) } ?: newGroup(0, other.account.nickName, other, listOf(me))

    fun publish(group: ChatGroup) {
        imGroups?.invoke(group.groupId, group.groupType, group.name, group.leader.imUserId, group.members.map { it.imUserId }, group.dissolved)
    }
}

class ChatRoutes(private val api: ApiStandIn) {
    private val state = api.state
    val chat = ChatState()
    private val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    fun register() {
        registry[api] = chat
        chat.scan = { content, scanner ->
            chat.groupBySeed(content)?.let { group ->
                linkedMapOf("type" to 3, "data" to api.gson.toJson(groupInfo(group, scanner)), "thirdPartyClientName" to "")
            }
        }

        api.get("rest/api/group/allenterprise") { call ->
            val me = memberships(call)
            me.forEach { assistant(it) }
            api.ok(chat.groups.filter { g -> !g.dissolved && g.groupType != 0 && me.any { it in g.members } }
                .map { g -> groupInfo(g, me.first { it in g.members }) })
        }
        api.get("rest/api/group") { call ->
            val me = memberships(call)
            me.forEach { assistant(it) }
            api.ok(chat.groups.filter { g -> !g.dissolved && me.any { it in g.members } }.map { g -> groupInfo(g, me.first { it in g.members }) })
        }
        api.post("rest/api/group/batch") { call ->
            val me = member(call)
            val ids = call.json().strings("groupIds")
            api.ok(ids.mapNotNull { chat.group(it) }.map { groupInfo(it, me) })
        }
        api.post("rest/api/groupmember/batch") { call ->
            val me = member(call)
            val ids = call.json().strings("groupIds")
            api.ok(ids.mapNotNull { chat.group(it) }.flatMap { g -> g.members.map { groupMember(g, it, me) } })
        }
        api.post("rest/api/group") { call ->
            val me = member(call)
            val body = call.json()
            val members = (body.getAsJsonArray("members") ?: com.google.gson.JsonArray()).mapNotNull { m ->
                val imUserId = m.asJsonObject.str("imUserId")
                state.members.find { it.imUserId == imUserId }
            }
            val type = body.int("groupType").takeIf { it > 0 } ?: 1
            val memberNames = (listOf(me) + members).joinToString("、") { it.account.nickName }
            val name = body.str("groupName").ifBlank { memberNames }
            val group = chat.newGroup(type, name, me, members)
            // the app names a group it makes of the members' names itself (past 30 characters, the first 29 and "...")
            group.nameGiven = name != memberNames && name != memberNames.take(29) + "..."
            api.ok(linkedMapOf("groupId" to group.groupId, "groupType" to group.groupType, "maxUserNumber" to 500,
                "currentUserNumber" to group.members.size, "singleSteadyIds" to emptyList<Long>(), "blackSteadyIds" to emptyList<Long>(),
                "invalidExternalContactImUserIds" to emptyList<String>(), "invalidOtherTenantImUserIds" to emptyList<String>()))
        }
        // the one-to-one chat with a colleague or friend (made once, then the same one)
        api.post("rest/api/group/friendgroup") { call ->
            val me = member(call)
            val body = call.json()
            val other = state.members.find { it.userId == body.get("userId")?.asLong && (body.int("userTenantId") == 0 || it.company.tenantId == body.int("userTenantId")) }
                ?: return@post api.fail(Codes.FAILED, "user not found")
            val group = chat.single(me, other)
            api.ok(linkedMapOf("groupId" to group.groupId, "groupType" to 0, "maxUserNumber" to 2, "currentUserNumber" to 2,
                "singleSteadyIds" to emptyList<Long>(), "blackSteadyIds" to emptyList<Long>(),
                "invalidExternalContactImUserIds" to emptyList<String>(), "invalidOtherTenantImUserIds" to emptyList<String>()))
        }
        // a leader or manager adds people at once, as does anyone to a group that lets people join by
        // themselves; else (or with a reason given) each newcomer becomes a request the leader answers
        api.post("rest/api/group/join") { call ->
            val me = member(call)
            val body = call.json()
            val group = chat.group(body.str("groupId")) ?: return@post api.fail(Codes.FAILED, "group not found")
            val joining = (body.getAsJsonArray("members") ?: com.google.gson.JsonArray()).mapNotNull { m ->
                state.members.find { it.imUserId == m.asJsonObject.str("imUserId") }
            }.ifEmpty { listOf(me) }.filter { it !in group.members }
            val reason = body.str("applyReason")
            if (me === group.leader || me in group.managers || (group.allowAutoJoin && reason.isBlank())) {
                joining.forEach { group.members += it }
                chat.publish(group)
            } else {
                joining.filter { m -> chat.joinRequests.none { it.group === group && it.applicant === m && it.status == 0 } }
                    .forEach { chat.newJoinRequest(group, it, reason, me) }
            }
            api.ok(linkedMapOf("singleSteadyIds" to emptyList<String>(), "blackSteadyIds" to emptyList<String>()))
        }
        // the IM server tells the group (while they are still in it): notice 1 the group dissolved,
        // 20 a member removed by another, from that member (the app reads 20 as its sender having left)
        api.post("rest/api/group/exit") { call ->
            val me = member(call)
            val body = call.json()
            val group = chat.group(body.str("groupId")) ?: return@post api.fail(Codes.FAILED, "group not found")
            if (body.get("isDissolveGroup")?.asBoolean == true) {
                chat.imPost?.invoke(me.imUserId, group.groupId, 6, groupNotice(group, 1, me, emptyList()))
                group.dissolved = true
            } else {
                val leaving = (body.getAsJsonArray("members") ?: com.google.gson.JsonArray()).map { it.asJsonObject.str("imUserId") }
                val removed = group.members.filter { it.imUserId in leaving }
                removed.filter { it !== me }.forEach { chat.imPost?.invoke(it.imUserId, group.groupId, 6, groupNotice(group, 20, it, listOf(it))) }
                group.members -= removed.toSet()
            }
            chat.publish(group)
            api.ok(null)
        }
        api.post("rest/api/group/updategroupname/{groupId}") { call ->
            val group = chat.group(call.path["groupId"]) ?: return@post api.fail(Codes.FAILED, "group not found")
            group.name = call.json().str("groupName")
            group.nameGiven = true
            chat.publish(group)
            api.ok(true)
        }
        api.get("rest/api/group/getgroupannouncement") { call ->
            val group = chat.group(call.query["groupId"]) ?: return@get api.fail(Codes.FAILED, "group not found")
            // newest first, pages from 0
            val page = call.query["pageIndex"]?.toIntOrNull() ?: 0
            val size = call.query["pageSize"]?.toIntOrNull() ?: 20
            api.ok(linkedMapOf("count" to group.notices.size, "page" to page, "list" to group.notices.reversed().drop(page * size).take(size).map { n ->
                linkedMapOf("groupAnnouncementId" to n.id, "announcement" to noticeText(n.message), "announcementMessage" to n.message,
                    "updatedDate" to n.written.format(date), "updatedBy" to n.by.account.nickName, "isTop" to 0)
            }))
        }
        api.post("rest/api/group/updategroupannouncement/{groupId}") { call ->
            val group = chat.group(call.path["groupId"]) ?: return@post api.fail(Codes.FAILED, "group not found")
            val text = call.json().str("announcement")
            // a plain text is kept in the form the app reads notices in
            val message = if (text.trimStart().startsWith("{")) text else api.gson.toJson(linkedMapOf("texts" to listOf(text), "images" to emptyList<Any>(), "files" to emptyList<Any>(), "sorted" to listOf(0)))
            group.notices += GroupNotice(group.notices.size + 1, message, member(call))
            group.announcement = message
            api.ok(true)
        }

        // per-user settings: replies carry no data (the screens apply their own change then)
        api.post("rest/api/group/addsessiontop/{groupId}") { call ->
            val me = member(call)
            val body = call.json()
            val ids = body.strings("imGroupIds").ifEmpty { listOf(call.path["groupId"].orEmpty()) }
            val set = chat.pinned.getOrPut(me.imUserId) { mutableSetOf() }
            if (body.int("isTop") == 1) set += ids else set -= ids.toSet()
            api.ok(null)
        }
        api.post("rest/api/group/updategroupnodisturb/{groupId}") { call -> mute(call, listOf(call.path["groupId"].orEmpty())) }
        api.post("rest/api/group/updategroupnodisturb") { call -> mute(call, emptyList()) }
        api.post("rest/api/group/updateasterisk") { call ->
            val me = member(call)
            val body = call.json()
            val ids = (body.getAsJsonArray("asteriskGroups") ?: com.google.gson.JsonArray()).map { it.asJsonObject.str("imGroupId") }
            val set = chat.starred.getOrPut(me.imUserId) { mutableSetOf() }
            if (body.get("isAsterisk")?.asBoolean == true) set += ids else set -= ids.toSet()
            api.ok(true)
        }
        api.get("rest/api/group/getallasterisk") { call ->
            api.ok(memberships(call).flatMap { me ->
                chat.starred[me.imUserId].orEmpty().map { linkedMapOf("imGroupId" to it, "tenantId" to me.company.tenantId) }
            })
        }
        api.get("rest/api/group/getfileassistant") { call ->
            val me = member(call)
            api.ok(groupInfo(assistant(me), me))
        }
        api.get("rest/api/group/getInitiateJoinGroupCount") { _ -> api.ok(0) }
        // a new subscription (multipart: channelType, groupName, announcement, GroupAvatar); its publisher leads it
        api.post("rest/api/group/channel") { call ->
            val me = member(call)
            val parts = multipart(call)
            val name = parts["groupName"]?.toString(Charsets.UTF_8).orEmpty()
            if (name.isBlank()) return@post api.fail(Codes.FAILED, "name required")
            val group = chat.newGroup(7, name, me, emptyList())
            group.channelType = parts["channelType"]?.toString(Charsets.UTF_8)?.toIntOrNull() ?: 1
            group.description = parts["announcement"]?.toString(Charsets.UTF_8).orEmpty()
            parts["GroupAvatar"]?.let { avatar -> group.avatar = "${group.groupId}.png".also { state.files[it] = avatar } }
            api.ok(linkedMapOf("groupName" to group.name, "groupAvatar" to group.avatar, "channelId" to group.groupId,
                "announcement" to group.description, "channelType" to group.channelType, "groupId" to group.groupId,
                "maxUserNumber" to 500, "tenantId" to group.company.tenantId))
        }

        // pinned chats
        api.get("rest/api/chattop") { call ->
            val me = member(call)
            api.ok(chat.pinned[me.imUserId].orEmpty().map { linkedMapOf("imGroupId" to it, "status" to 1, "isTop" to true) })
        }
        api.post("rest/api/group/addsessiontop") { call ->
            val me = member(call)
            val body = call.json()
            val set = chat.pinned.getOrPut(me.imUserId) { mutableSetOf() }
            if (body.int("isTop") == 1) set += body.strings("imGroupIds") else set -= body.strings("imGroupIds").toSet()
            api.ok(null)
        }

        // group management (leader and managers); the pages of roles, mutes, joining and dissolution act on a reply without data
        api.post("rest/api/group/setgrouplead/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not the group's leader")
            val next = group.members.find { it.imUserId == call.json().str("imUserId") } ?: return@post api.fail(Codes.FAILED, "not a member")
            group.managers -= next
            group.leader = next
            chat.publish(group)
            api.ok(null)
        }
        api.post("rest/api/group/setgroupmanager/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not the group's leader")
            val body = call.json()
            val ids = (body.getAsJsonArray("setGroupMembers") ?: com.google.gson.JsonArray()).map { it.asJsonObject.str("imUserId") }
            val chosen = group.members.filter { it.imUserId in ids && it !== group.leader }
            val adding = body.get("setType")?.asBoolean == true
            if (adding) chosen.filter { it !in group.managers }.forEach { group.managers += it } else group.managers -= chosen.toSet()
            // the picker closes on a reply without data; the admins page's removal reads the reply's data
            api.ok(if (adding) null else true)
        }
        api.post("rest/api/group/setgroupmutestatus/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not a manager of the group")
            group.muteAll = call.json().get("muteAll")?.asBoolean == true
            api.ok(null)
        }
        api.post("rest/api/group/setgroupmembermutestatus/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not a manager of the group")
            val body = call.json()
            val ids = (body.getAsJsonArray("setGroupMembers") ?: com.google.gson.JsonArray()).map { it.asJsonObject.str("imUserId") }
            val chosen = group.members.filter { it.imUserId in ids }
            // the status asked for: 2 muted, 1 may speak while all are muted, 0 as everyone
            val status = body.int("memberStatus")
            chosen.forEach { if (status == 0) group.memberStatus -= it else group.memberStatus[it] = status }
            api.ok(null)
        }
        api.post("rest/api/group/updategroupdissolution/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not the group's leader")
            group.dissolutionTime = call.json().str("dissolutionTime")
            api.ok(null)
        }
        api.post("rest/api/group/updategroupallowautojoin/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not a manager of the group")
            group.allowAutoJoin = call.json().get("allowAutoJoin")?.asBoolean != false
            api.ok(null)
        }
        api.post("rest/api/group/updatedescription/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not a manager of the group")
            group.description = call.json().str("description")
            api.ok(true)
        }
        api.post("rest/api/group/updatechanneltype/{groupId}") { call ->
            val group = managed(call) ?: return@post api.fail(Codes.FAILED, "not a manager of the group")
            group.channelType = call.json().int("channelType")
            api.ok(true)
        }
        api.post("rest/api/group/updategroupavatar") { call ->
            val body = call.json()
            val group = chat.group(body.str("groupId")) ?: return@post api.fail(Codes.FAILED, "group not found")
            group.avatar = body.str("groupAvatar")
            api.ok(group.avatar)
        }
        api.post("rest/api/group/setmessageselfdestruct") { call ->
            val body = call.json()
            val group = chat.group(body.str("groupId")) ?: return@post api.fail(Codes.FAILED, "group not found")
            group.selfDestruct = body.get("messageSelfDestruct")?.asLong ?: 0
            api.ok(null)
        }

        // join by QR: the group's QR content; scanning it (qrcode/getcontent) asks [ChatState.scan]
        api.get("rest/api/group/generategroupseed/{groupId}") { call ->
            val group = chat.group(call.path["groupId"]) ?: return@get api.fail(Codes.FAILED, "group not found")
            val seed = group.seed ?: "steadywork://group/${group.groupId}/${java.util.UUID.randomUUID().toString().take(8)}".also { group.seed = it }
            api.ok(linkedMapOf("qrCode" to seed, "expirationDate" to ZonedDateTime.now().plusDays(7).format(date)))
        }
        api.get("rest/api/group/getjoingrouplist") { call ->
            val me = member(call)
            // pages count from 0, as the app sends them
            val page = call.query["PageIndex"]?.toIntOrNull() ?: 0
            val limit = call.query["Limit"]?.toIntOrNull() ?: 20
            val mine = chat.joinRequests.filter { r -> r.group.leader === me || me in r.group.managers }.reversed()
            api.ok(linkedMapOf("count" to mine.size, "page" to page, "list" to mine.drop(page * limit).take(limit).map { joinInfo(it) }))
        }
        api.get("rest/api/group/getjoingroupmembersdetail/{groupNo}") { call ->
            val request = chat.joinRequests.find { it.groupNo == call.path["groupNo"] } ?: return@get api.fail(Codes.FAILED, "no such request")
            api.ok(listOf(groupMember(request.group, request.applicant, member(call))))
        }
        api.post("rest/api/group/agreejoingroupmember") { call -> answerJoin(call, agree = true) }
        api.post("rest/api/group/deletejoingroupmember") { call -> answerJoin(call, agree = false) }
        api.get("rest/api/group/getallinitiatejoingroupcount") { call ->
            val me = memberships(call)
            api.ok(chat.joinRequests.count { r -> r.status == 0 && me.any { it === r.group.leader || it in r.group.managers } })
        }
        api.get("rest/api/user/messagecount") { call ->
            val me = memberships(call)
            api.ok(linkedMapOf("friendRequestCount" to ContactState.of(api).requests.count { r -> r.status == 1 && me.any { it === r.to } },
                "groupAuditCount" to chat.joinRequests.count { r -> r.status == 0 && me.any { it === r.group.leader || it in r.group.managers } }))
        }

        // system notices of the company
        api.get("rest/api/systemmessage") { call ->
            val me = member(call)
            val page = call.query["PageIndex"]?.toIntOrNull() ?: 0
            val limit = call.query["Limit"]?.toIntOrNull() ?: 20
            val list = chat.notices.filter { it.company === me.company && !it.withdrawn }.sortedByDescending { it.id }
            api.ok(linkedMapOf("total" to list.size, "systemMessages" to list.drop(page * limit).take(limit).map { n ->
                linkedMapOf("systemMessageId" to n.id, "content" to n.title, "picture" to "", "link" to "", "creationDate" to n.published.format(date), "jumpType" to 0)
            }))
        }
        api.post("rest/api/systemmessage") { call ->
            val me = member(call)
            call.json().getAsJsonArray("systemMessageIds")?.forEach { id -> chat.notices.find { it.id == id.asLong }?.readers?.add(me.imUserId) }
            api.ok(null)
        }
        api.post("rest/api/systemmessage/readsystemmessage") { call ->
            val me = member(call)
            chat.notices.find { it.id == call.json().get("systemMessageId")?.asLong }?.readers?.add(me.imUserId)
            // NoticeDetailFragment's success handler takes data (ResultState<Any>)
            api.ok(true)
        }
        api.get("rest/api/systemmessage/detail") { call ->
            val me = member(call)
            val notice = chat.notices.find { it.id == call.query["systemMessageId"]?.toLongOrNull() && it.company === me.company }
                ?: return@get api.fail(Codes.FAILED, "notice not found")
            api.ok(linkedMapOf("id" to notice.id, "tenantId" to notice.company.tenantId, "title" to notice.title, "content" to notice.content,
                "author" to notice.author, "publishDate" to notice.published.format(date), "status" to if (notice.withdrawn) 2 else 1,
                "hasRead" to if (me.imUserId in notice.readers) 1 else 0, "readCount" to notice.readers.size, "attachmentList" to emptyList<Any>()))
        }
        api.post("rest/api/systemmessage/create") { call ->
            val me = member(call)
            val body = call.json()
            if (body.str("title").isBlank()) return@post api.fail(Codes.FAILED, "title required")
            if (!me.isNotice) return@post api.fail(Codes.FAILED, "not allowed to publish notices")
            val notice = chat.newNotice(me.company, body.str("title"), body.str("content"), body.str("author").ifBlank { me.account.nickName }, body.str("detail"))
            // the receivers (people, and departments with the ones below them) get it in the company's notice group
            val targets = com.google.gson.JsonParser.parseString(notice.detail.ifBlank { "[]" }).asJsonArray.map { it.asJsonObject }
            val receivers = state.members.filter { m -> m.company === me.company && targets.any { t ->
                t.get("userId")?.takeUnless { it.isJsonNull }?.asLong == m.userId ||
                    t.int("orgId").let { org -> org > 0 && "/${m.department.tree}/".contains("/$org/") } } }
            chat.groups.find { it.company === me.company && it.groupType == 8 && it.applicationType == 3 }?.let { group ->
                chat.imPost?.invoke(me.imUserId, group.groupId, 11, api.gson.toJson(linkedMapOf("title" to notice.title, "sender" to notice.author,
                    "summary" to notice.content.take(50), "content" to notice.content, "hasAttachment" to false,
                    "recordId" to notice.id.toString(), "receiverList" to receivers.map { it.imUserId })))
            }
            api.ok(null)
        }
        api.post("rest/api/systemmessage/withdrawal/{id}") { call ->
            val notice = chat.notices.find { it.id == call.path["id"]?.toLongOrNull() } ?: return@post api.fail(Codes.FAILED, "notice not found")
            notice.withdrawn = true
            // GroupChatFragment's success handler takes data (ResultState<Any>)
            api.ok(true)
        }

        // read receipts of a message: who of the group (but the caller) read it, and who did not yet
        api.get("rest/api/groupmessage/readlist") { call -> readers(call, read = true) }
        api.get("rest/api/groupmessage/unreadlist") { call -> readers(call, read = false) }
    }

    private fun readers(call: Call, read: Boolean): Reply {
        val me = member(call)
        val group = chat.group(call.query["groupId"]) ?: return api.fail(Codes.FAILED, "group not found")
        val readers = chat.reads[group.groupId]?.get(call.query["messageId"]).orEmpty()
        return api.ok(group.members.filter { it !== me && (it.imUserId in readers) == read }.map { m ->
            linkedMapOf("imUserId" to m.imUserId, "nickName" to m.account.nickName, "avatar" to m.account.avatar,
                "isRead" to read, "userAlias" to "")
        })
    }

    /** A group's system notice (IM type 6) as the app reads it: the members concerned, the group's leader and managers, who did it. */
    private fun groupNotice(group: ChatGroup, noticeType: Int, by: Member, members: List<Member>): String = api.gson.toJson(linkedMapOf(
        "noticeType" to noticeType, "leadId" to group.leader.imUserId, "managerIds" to group.managers.map { it.imUserId },
        "userInfos" to members.map { linkedMapOf("userId" to it.imUserId, "nickName" to it.account.nickName) },
        "extendValue" to linkedMapOf("operatorNickName" to by.account.nickName)))

    /** The member's file transfer assistant: every member has one (made on first need). */
    private fun assistant(me: Member): ChatGroup =
        chat.groups.find { it.groupType == 11 && it.leader === me } ?: chat.newGroup(11, "File transfer assistant", me, emptyList())

    /** The group of the path's groupId when the caller leads or manages it. */
    private fun managed(call: Call): ChatGroup? {
        val me = member(call)
        return chat.group(call.path["groupId"])?.takeIf { it.leader === me || me in it.managers }
    }

    private fun joinInfo(r: JoinRequest): Map<String, Any?> = linkedMapOf(
        "applyReason" to r.reason, "createName" to r.inviter.account.nickName, "groupAvatar" to r.group.avatar,
        "groupName" to r.group.name, "groupNo" to r.groupNo, "imGroupId" to r.group.groupId, "isProcess" to (r.status != 0),
        "processName" to r.processedBy?.account?.nickName.orEmpty(), "createDate" to r.group.created.format(date),
        "createUserId" to r.inviter.userId, "createIMUserId" to r.inviter.imUserId, "createSteadyId" to r.inviter.account.steadyWorkId,
        "avatar" to r.inviter.account.avatar, "processIMUserId" to r.processedBy?.imUserId, "applyMemberTotalCnt" to 1,
        "auditStatus" to r.status, "tenantId" to r.group.company.tenantId)

    private fun answerJoin(call: Call, agree: Boolean): Reply {
        val me = member(call)
        val request = chat.joinRequests.find { it.groupNo == call.json().str("groupNo") } ?: return api.fail(Codes.FAILED, "no such request")
        val group = request.group
        val manager = group.leader === me || me in group.managers
        if (manager && request.status == 0) {
            request.status = if (agree) 3 else 1
            request.processedBy = me
            if (agree && request.applicant !in group.members) {
                group.members += request.applicant
                chat.publish(group)
            }
        }
        return api.ok(linkedMapOf("processName" to request.processedBy?.account?.nickName.orEmpty(),
            "processIMUserId" to request.processedBy?.imUserId.orEmpty(), "applicationProcessed" to (request.status != 0),
            "processStatus" to request.status, "allowAutoJoin" to group.allowAutoJoin, "isManager" to manager))
    }

    private fun mute(call: Call, pathIds: List<String>): Reply {
        val me = member(call)
        val body = call.json()
        val ids = body.strings("imGroupIds").ifEmpty { pathIds }
        val set = chat.muted.getOrPut(me.imUserId) { mutableSetOf() }
        if (body.get("isNoDisturb")?.asBoolean == true) set += ids else set -= ids.toSet()
        return api.ok(null)
    }

    private fun groupInfo(g: ChatGroup, viewer: Member): Map<String, Any?> = linkedMapOf(
        "groupId" to g.groupId,
        "groupName" to g.name,
        "groupAvatar" to g.avatar,
        "groupMemberAvatar" to g.members.take(9).map { it.account.avatar },
        "announcement" to g.notices.lastOrNull()?.let { noticeText(it.message) }.orEmpty(),
        "announcementMessage" to g.announcement,
        "groupType" to g.groupType,
        "maxUserNumber" to 500,
        "currentUserNumber" to g.members.size,
        "imUserId" to g.leader.imUserId,
        // 4: all muted; the viewer's status 3 when not in the group
        "groupStatus" to if (g.dissolved) 3 else if (g.muteAll) 4 else 1,
        "memberStatus" to if (viewer in g.members) g.memberStatus[viewer] ?: 0 else 3,
        "isNoDisturb" to (g.groupId in chat.muted[viewer.imUserId].orEmpty()),
        "isTop" to (g.groupId in chat.pinned[viewer.imUserId].orEmpty()),
        "creationDate" to g.created.format(date),
        "hasDissolution" to g.dissolutionTime.isNotEmpty(),
        "dissolutionDate" to g.dissolutionTime,
        "channelType" to g.channelType,
        "allowAutoJoin" to g.allowAutoJoin,
        "managerIds" to g.managers.map { it.imUserId },
        "tenantId" to g.company.tenantId,
        "leaderTenantId" to g.leader.company.tenantId,
        "isExternalGroup" to g.members.any { it.company !== g.company },
        "isDefaultName" to if (g.nameGiven) 1 else 0,
        "applicationType" to g.applicationType,
    )

    private fun groupMember(g: ChatGroup, m: Member, viewer: Member): Map<String, Any?> = linkedMapOf(
        "groupId" to g.groupId,
        "imUserId" to m.imUserId,
        "userId" to m.userId,
        "steadyWorkUserId" to m.account.id.toLong(),
        "nickName" to m.account.nickName,
        "avatar" to m.account.avatar,
        "memberType" to when {
            m === g.leader -> 1
            m in g.managers -> 2
            else -> 0
        },
        "isNoDisturb" to (g.groupId in chat.muted[m.imUserId].orEmpty()),
        "memberStatus" to (g.memberStatus[m] ?: 0),
        "steadyId" to m.account.steadyWorkId,
        "creationDate" to g.created.format(date),
        "tenantId" to m.company.tenantId,
        "tenantName" to m.company.name,
        "myTenantId" to viewer.company.tenantId,
    )

    /** The lines of a notice's message. */
    private fun noticeText(message: String): String =
        runCatching { com.google.gson.JsonParser.parseString(message).asJsonObject.strings("texts").joinToString("\n") }.getOrDefault(message)

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(call: Call): Map<String, ByteArray> {
        val boundary = call.header("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Refusal(api.fail(Codes.FAILED, "multipart body expected"))
        val parts = HashMap<String, ByteArray>()
        okhttp3.MultipartReader(okio.Buffer().write(call.body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1) ?: continue
                parts[name] = part.body.readByteArray()
            }
        }
        return parts
    }

    private fun memberships(call: Call): List<Member> = state.membersOf(api.session(call).account)

    /** The caller in the company of the `tenantId` query, else the session's company. */
    private fun member(call: Call): Member {
        val session = api.session(call)
        val tenantId = call.query["tenantId"]?.toIntOrNull()?.takeIf { it > 0 } ?: session.tenantId
        return state.member(session.account, tenantId) ?: state.membersOf(session.account).firstOrNull()
            ?: throw Refusal(api.fail(Codes.NOT_MEMBER, "not a member of this company"))
    }

    companion object {
        private val registry = WeakHashMap<ApiStandIn, ChatState>()

        /**
         * The emoji set of the resource zip, as EmojiUtil reads it under common/: emoji_settings.json
         * (the emoji panel: code, names, picture file) and common.json (the quick-reply emoji and
         * the sticker groups), with a solid-shape placeholder picture for each emoji (common/emoji/, where
         * FastImageUtils' file prefix points).
         */
        fun emojiResources(gson: com.google.gson.Gson): Array<Pair<String, ByteArray>> {
            val names = listOf("Smile", "Laugh", "Wink", "Cry", "Heart", "Thumbs up", "Clap", "OK")
            val file = { name: String -> "emoji/" + name.lowercase().replace(' ', '_') + ".png" }
            val settings = names.mapIndexed { i, name ->
                linkedMapOf("key" to "[$name]", "fileName" to file(name), "cnName" to "[$name]", "enName" to "[$name]",
                    "tcName" to "[$name]", "gifName" to name, "isDeprecated" to false, "animatePath" to "", "animateSize" to 0, "index" to i)
            }
            val common = linkedMapOf(
                "quick_reply" to names.take(6).mapIndexed { i, name ->
                    linkedMapOf("emojiNum" to i + 1, "emojiName" to name, "emojiFile" to file(name), "emojiType" to "png")
                },
                "stickers" to listOf(linkedMapOf("cnName" to "Stickers", "enName" to "Stickers", "tcName" to "Stickers", "groupIndex" to 0,
                    "icon" to file(names[0]), "gifface" to names.mapIndexed { i, name ->
                        linkedMapOf("cnName" to name, "enName" to name, "tcName" to name, "fileName" to file(name), "gifName" to name,
                            "gifNum" to "${i + 1}", "width" to 120, "height" to 120, "superAnimationPath" to "")
                    })))
            val pictures = names.mapIndexed { i, name -> "common/" + file(name) to placeholderPng(0xFF000000.toInt() or (i * 0x1F3D5B)) }
            return arrayOf("common/emoji_settings.json" to gson.toJson(settings).toByteArray(),
                "common/common.json" to gson.toJson(common).toByteArray(), *pictures.toTypedArray())
        }

        /** A 48x48 PNG: a filled circle of [color]. */
        private fun placeholderPng(color: Int): ByteArray {
            val image = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_ARGB)
            image.createGraphics().apply { this.color = java.awt.Color(color, true); fillOval(4, 4, 40, 40); dispose() }
            return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        }

        /** The chat data of a running API stand-in (tests make groups and wire the IM side through it). */
        fun of(api: ApiStandIn): ChatState = registry.getValue(api)
    }
}
