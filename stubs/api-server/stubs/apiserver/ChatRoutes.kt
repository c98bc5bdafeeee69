// Messaging part of the API stand-in (jobs B1-B14): group chats and subscriptions the user is in
// (create, info, members, rename, leave, join by QR), the per-user chat settings (pin, mute,
// star), read receipts of group messages and the file transfer assistant. Message traffic itself
// goes through the IM stand-in; a group made or changed here is handed to [ChatState.imGroups] so
// the IM side routes its messages (tests wire it to ImServer.addGroup).
package stubs.apiserver

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** A group chat (type 1), subscription (7), one-to-one chat (0) or file assistant (11). */
class ChatGroup(val groupId: String, var groupType: Int, var name: String, val company: Company, var leader: Member) {
    val members = mutableListOf<Member>()
    val managers = mutableListOf<Member>()
    var announcement = ""
    val created: ZonedDateTime = ZonedDateTime.now()
    var dissolved = false
}

class ChatState {
    val groups = mutableListOf<ChatGroup>()
    /** Per member (imUserId): the groups pinned, muted and starred. */
    val pinned = mutableMapOf<String, MutableSet<String>>()
    val muted = mutableMapOf<String, MutableSet<String>>()
    val starred = mutableMapOf<String, MutableSet<String>>()
    /** groupId -> messageId -> imUserIds who read it (the IM side reports reads; tests fill it). */
    val reads = mutableMapOf<String, MutableMap<String, MutableSet<String>>>()
    /** Told about every group made or changed here: groupId, groupType, name, leader imUserId, member imUserIds. */
    var imGroups: ((String, Int, String, String, List<String>) -> Unit)? = null

    private var nextGroup = 1

    fun newGroup(type: Int, name: String, leader: Member, members: List<Member>): ChatGroup {
        val group = ChatGroup("group${nextGroup++}", type, name, leader.company, leader)
        group.members += leader
        members.filter { it !in group.members }.forEach { group.members += it }
        groups += group
        publish(group)
        return group
    }

    fun group(groupId: String?) = groups.find { it.groupId == groupId && !it.dissolved }

    fun publish(group: ChatGroup) {
        imGroups?.invoke(group.groupId, group.groupType, group.name, group.leader.imUserId, group.members.map { it.imUserId })
    }
}

class ChatRoutes(private val api: ApiStandIn) {
    private val state = api.state
    val chat = ChatState()
    private val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    fun register() {
        registry[api] = chat

        api.get("rest/api/group/allenterprise") { call ->
            val me = memberships(call)
            api.ok(chat.groups.filter { g -> !g.dissolved && g.groupType != 0 && me.any { it in g.members } }
                .map { g -> groupInfo(g, me.first { it in g.members }) })
        }
        api.get("rest/api/group") { call ->
            val me = memberships(call)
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
            val name = body.str("groupName").ifBlank { (listOf(me) + members).joinToString("、") { it.account.nickName } }
            val group = chat.newGroup(type, name, me, members)
            api.ok(linkedMapOf("groupId" to group.groupId, "groupType" to group.groupType, "maxUserNumber" to 500,
                "currentUserNumber" to group.members.size, "singleSteadyIds" to emptyList<Long>(), "blackSteadyIds" to emptyList<Long>(),
                "invalidExternalContactImUserIds" to emptyList<String>(), "invalidOtherTenantImUserIds" to emptyList<String>()))
        }
        api.post("rest/api/group/join") { call ->
            val body = call.json()
            val group = chat.group(body.str("groupId")) ?: return@post api.fail(Codes.FAILED, "group not found")
            val joining = (body.getAsJsonArray("members") ?: com.google.gson.JsonArray()).mapNotNull { m ->
                state.members.find { it.imUserId == m.asJsonObject.str("imUserId") }
            }.ifEmpty { listOf(member(call)) }
            joining.filter { it !in group.members }.forEach { group.members += it }
            chat.publish(group)
            api.ok(linkedMapOf("singleSteadyIds" to emptyList<String>(), "blackSteadyIds" to emptyList<String>()))
        }
        api.post("rest/api/group/exit") { call ->
            val body = call.json()
            val group = chat.group(body.str("groupId")) ?: return@post api.fail(Codes.FAILED, "group not found")
            if (body.get("isDissolveGroup")?.asBoolean == true) {
                group.dissolved = true
            } else {
                val leaving = (body.getAsJsonArray("members") ?: com.google.gson.JsonArray()).map { it.asJsonObject.str("imUserId") }
                group.members.removeAll { it.imUserId in leaving }
            }
            chat.publish(group)
            api.ok(null)
        }
        api.post("rest/api/group/updategroupname/{groupId}") { call ->
            val group = chat.group(call.path["groupId"]) ?: return@post api.fail(Codes.FAILED, "group not found")
            group.name = call.json().str("groupName")
            chat.publish(group)
            api.ok(true)
        }
        api.get("rest/api/group/getgroupannouncement") { call ->
            val group = chat.group(call.query["groupId"]) ?: return@get api.fail(Codes.FAILED, "group not found")
            api.ok(linkedMapOf("list" to if (group.announcement.isEmpty()) emptyList<Any>() else listOf(linkedMapOf(
                "groupId" to group.groupId, "content" to group.announcement)), "total" to if (group.announcement.isEmpty()) 0 else 1))
        }
        api.post("rest/api/group/updategroupannouncement/{groupId}") { call ->
            val group = chat.group(call.path["groupId"]) ?: return@post api.fail(Codes.FAILED, "group not found")
            group.announcement = call.json().str("announcement")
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
            val group = chat.groups.find { it.groupType == 11 && it.leader === me }
                ?: chat.newGroup(11, "File transfer assistant", me, emptyList())
            api.ok(groupInfo(group, me))
        }
        api.get("rest/api/group/getInitiateJoinGroupCount") { _ -> api.ok(0) }

        // read receipts: everyone of the group but the sender, read or not
        api.get("rest/api/groupmessage/readlist") { call ->
            val me = member(call)
            val group = chat.group(call.query["groupId"]) ?: return@get api.fail(Codes.FAILED, "group not found")
            val readers = chat.reads[group.groupId]?.get(call.query["messageId"]).orEmpty()
            api.ok(group.members.filter { it !== me }.map { m ->
                linkedMapOf("imUserId" to m.imUserId, "nickName" to m.account.nickName, "avatar" to m.account.avatar,
                    "isRead" to (m.imUserId in readers), "userAlias" to "")
            })
        }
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
        "groupAvatar" to "",
        "groupMemberAvatar" to g.members.take(9).map { it.account.avatar },
        "announcement" to g.announcement,
        "groupType" to g.groupType,
        "maxUserNumber" to 500,
        "currentUserNumber" to g.members.size,
        "imUserId" to g.leader.imUserId,
        "groupStatus" to if (g.dissolved) 3 else 1,
        "memberStatus" to if (viewer in g.members) 2 else 3,
        "isNoDisturb" to (g.groupId in chat.muted[viewer.imUserId].orEmpty()),
        "isTop" to (g.groupId in chat.pinned[viewer.imUserId].orEmpty()),
        "creationDate" to g.created.format(date),
        "hasDissolution" to false,
        "dissolutionDate" to "",
        "channelType" to 1,
        "allowAutoJoin" to true,
        "managerIds" to g.managers.map { it.imUserId },
        "tenantId" to g.company.tenantId,
        "leaderTenantId" to g.leader.company.tenantId,
        "isExternalGroup" to g.members.any { it.company !== g.company },
        "isDefaultName" to 0,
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
            else -> 3
        },
        "isNoDisturb" to (g.groupId in chat.muted[m.imUserId].orEmpty()),
        "memberStatus" to 2,
        "steadyId" to m.account.steadyWorkId,
        "creationDate" to g.created.format(date),
        "tenantId" to m.company.tenantId,
        "tenantName" to m.company.name,
        "myTenantId" to viewer.company.tenantId,
    )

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

        /** The chat data of a running API stand-in (tests make groups and wire the IM side through it). */
        fun of(api: ApiStandIn): ChatState = registry.getValue(api)
    }
}
