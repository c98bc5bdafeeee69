// Contacts part of the API stand-in: the organisation (departments and colleagues)
// of the user's companies and their tags, a user's profile, external friends and friend requests
// between companies, the user's groups of external friends, the names the user gives others, reports and the
// personal QR card. A second company ("Partner Co", +65 81230005 Eve Wong) gives the seed users someone outside
// their company to befriend.
package stubs.apiserver

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.WeakHashMap

class FriendRequest(val id: Long, val from: Member, val to: Member, val message: String, val at: ZonedDateTime) {
    /** FriendRequestStatusType: 1 waiting, 2 accepted. */
    var status = 1
}

class Friendship(val a: Member, val b: Member) {
    val imGroupId = "friend${a.userId}_${b.userId}"
    /** The externalContactId each side's friend groups name it by. */
    val id = nextId++
    fun other(member: Member) = if (member === a) b else if (member === b) a else null

    private companion object {
        var nextId = 1
    }
}

/** A company's tag: a named set of its people (enterprise/getalltaglist). */
class CompanyTag(val tagId: Int, val company: Company, val name: String) {
    val members = mutableListOf<Member>()
}

/** One of an account's own groups of external friends (the externalcontact routes): the friendships in it. */
class FriendGroup(val groupId: Int, val owner: Account, var name: String, var sort: Int) {
    val friendships = mutableListOf<Friendship>()
}

class ContactState {
    val requests = mutableListOf<FriendRequest>()
    val friendships = mutableListOf<Friendship>()
    /** Reports sent (ReportReq bodies). */
    val reports = mutableListOf<Map<String, Any?>>()
    /** The content of each account's QR card, by steadyWorkId. */
    val qrCodes = mutableMapOf<String, String>()
    val tags = mutableListOf<CompanyTag>()
    /** What each company shows of its people on a profile, to colleagues and friends (UserInfoDisplayEnum codes). */
    val displayKeys = mutableMapOf<Company, List<Int>>()
    val friendGroups = mutableListOf<FriendGroup>()
    /** The name an account gave a user (friend/modifyfirendalias): (account id, userId) -> alias. */
    val aliases = mutableMapOf<Pair<Int, Long>, String>()

    private var nextRequestId = 1L
    private var nextGroupId = 1

    fun newFriendGroup(owner: Account, name: String, sort: Int) = FriendGroup(nextGroupId++, owner, name, sort).also { friendGroups += it }

    companion object {
        /** Same as [ContactRoutes.of]: the contact data of a running stand-in. */
        @JvmStatic
        fun of(api: ApiStandIn): ContactState = ContactRoutes.of(api)
    }

    /** A waiting request from [from] to [to] (the one already waiting, if any). */
    fun request(from: Member, to: Member, message: String): FriendRequest =
        requests.find { it.status == 1 && it.from === from && it.to === to }
            ?: FriendRequest(nextRequestId++, from, to, message, ZonedDateTime.now()).also { requests += it }

    fun friends(member: Member) = friendships.mapNotNull { it.other(member) }

    fun areFriends(a: Member, b: Member) = friendships.any { it.other(a) === b }
}

class ContactRoutes(private val api: ApiStandIn) {
    private val state = api.state
    val contacts = ContactState()

    fun register() {
        registry[api] = contacts
        val partner = state.addCompany("Partner Co").apply { shortName = "Partner"; apps += listOf(1, 3, 16) }
        state.addMember(partner, state.addAccount("65", "81230005", "Eve Wong"), state.addDepartment(partner, "Partner Office", null), "Consultant")
        state.companies.first().let { demo ->
            val people = state.members.filter { it.company === demo }
            contacts.tags += CompanyTag(1, demo, "Managers").apply { members += people.filter { it.postName == "Manager" } }
            contacts.tags += CompanyTag(2, demo, "Project Alpha").apply { members += people.filter { it.postName != "Manager" } }
            // photo, name, department, phone and post
            contacts.displayKeys[demo] = listOf(1, 2, 3, 6, 8)
        }

        api.get("rest/api/orguser/getallorguserlist") { call ->
            val mine = memberships(call)
            api.ok(mine.flatMap { me -> state.members.filter { it.company === me.company }.map { contactUser(it, me) } })
        }
        api.get("rest/api/orguser/getorguserlist") { call ->
            val me = member(call)
            api.ok(state.members.filter { it.company === me.company }.map { contactUser(it, me) })
        }
        api.get("rest/api/orguser/getallorguser") { call -> api.ok(memberships(call).map { orgResp(it.company) }) }
        api.get("rest/api/orguser/getorguser") { call -> api.ok(orgResp(member(call).company)) }
        api.get("rest/api/enterprise/getalltaglist") { call ->
            api.ok(memberships(call).map { me ->
                linkedMapOf("tenantId" to me.company.tenantId, "tags" to contacts.tags.filter { it.company === me.company }.map { tag ->
                    linkedMapOf("tagId" to tag.tagId, "tagName" to tag.name, "iconUrl" to "", "tenantId" to me.company.tenantId,
                        "tagDetails" to tag.members.map { linkedMapOf("orgId" to it.department.orgId, "userId" to it.userId) })
                })
            }.filter { (it["tags"] as List<*>).isNotEmpty() })
        }
        // the name the caller gives a colleague or friend, shown on their profile
        api.post("rest/api/friend/modifyfirendalias") { call ->
            val me = member(call)
            contacts.aliases[me.account.id to call.json()["userId"].asLong] = call.json().str("alias")
            api.ok()
        }
        // a user's profile as the caller sees it (UserTenantId: the user's company, when given)
        api.get("rest/api/user/getuser") { call ->
            val me = member(call)
            val userId = call.query["userId"]?.toLongOrNull()
            val userTenantId = call.query["UserTenantId"]?.toIntOrNull() ?: 0
            val user = state.members.find { it.userId == userId && (userTenantId == 0 || it.company.tenantId == userTenantId) }
                ?: return@get api.fail(Codes.FAILED, "no such user")
            // a colleague's chat is the one-to-one chat made with them (group/friendgroup), if any
            val chat = ChatRoutes.of(api).groups.find { it.groupType == 0 && !it.dissolved && it.members.toSet() == setOf(me, user) }
            api.ok(contactUser(user, me) + ("imGroupId" to (friendship(user, me)?.imGroupId ?: chat?.groupId ?: "")))
        }

        api.get("rest/api/externalcontact/getexternalcontacts") { call ->
            api.ok(memberships(call).flatMap { me -> contacts.friends(me).map { contactUser(it, me) } })
        }
        api.get("rest/api/friend/allenterprise") { call ->
            api.ok(memberships(call).flatMap { me -> contacts.friends(me).map { contactUser(it, me) } })
        }
        // the user's groups of external friends
        api.get("rest/api/externalcontact/getallexternalcontact") { call ->
            val account = api.session(call).account
            api.ok(contacts.friendGroups.filter { it.owner === account }.sortedBy { it.sort }.map { friendGroup(it) })
        }
        api.post("rest/api/externalcontact/newgroup") { call ->
            val account = api.session(call).account
            val req = call.json()
            val name = req.str("name").trim()
            if (name.isEmpty()) return@post api.fail(Codes.FAILED, "group name missing")
            if (contacts.friendGroups.any { it.owner === account && it.name == name }) return@post api.fail(Codes.FAILED, "group name taken")
            api.ok(friendGroup(contacts.newFriendGroup(account, name, req.int("sort"))))
        }
        api.post("rest/api/externalcontact/savegroups") { call ->
            val account = api.session(call).account
            for (item in call.json().getAsJsonArray("list")?.map { it.asJsonObject }.orEmpty()) {
                val group = contacts.friendGroups.find { it.owner === account && it.groupId == item.int("groupId") } ?: continue
                group.name = item.str("name").ifBlank { group.name }
                group.sort = item.int("sort")
            }
            api.ok()
        }
        api.post("rest/api/externalcontact/savegroupdetail") { call ->
            val req = call.json()
            val group = ownGroup(call, req.int("groupId")) ?: return@post api.fail(Codes.FAILED, "no such group")
            if (req.str("name").isBlank()) return@post api.fail(Codes.FAILED, "group name missing")
            group.name = req.str("name").trim()
            api.ok()
        }
        api.post("rest/api/externalcontact/deletegroup") { call ->
            val group = ownGroup(call, call.json().int("groupId")) ?: return@post api.fail(Codes.FAILED, "no such group")
            contacts.friendGroups.remove(group)
            api.ok()
        }
        api.post("rest/api/externalcontact/addgroupmembers") { call ->
            val req = call.json()
            val group = ownGroup(call, req.int("groupId")) ?: return@post api.fail(Codes.FAILED, "no such group")
            val mine = memberships(call)
            val ids = req.getAsJsonArray("externalContactIds")?.map { it.asInt }.orEmpty()
            contacts.friendships.filter { it.id in ids && mine.any { me -> it.other(me) != null } && it !in group.friendships }
                .forEach { group.friendships += it }
            api.ok()
        }
        api.post("rest/api/externalcontact/deletegroupmembers") { call ->
            val req = call.json()
            val group = ownGroup(call, req.int("groupId")) ?: return@post api.fail(Codes.FAILED, "no such group")
            val ids = req.getAsJsonArray("externalContactIds")?.map { it.asInt }.orEmpty()
            group.friendships.removeAll { it.id in ids }
            api.ok()
        }
        api.get("rest/api/friend/getallinitiatefriendcount") { call ->
            val mine = memberships(call)
            api.ok(contacts.requests.count { it.status == 1 && mine.any { me -> it.to === me } })
        }
        api.get("rest/api/friend/getallinitiatefriends") { call ->
            val mine = memberships(call)
            api.ok(contacts.requests.sortedByDescending { it.id }.mapNotNull { request ->
                mine.find { it === request.from || it === request.to }?.let { requestBean(request, it) }
            })
        }
        api.post("rest/api/friend/initiatefriends") { call ->
            val me = member(call)
            val req = call.json()
            val target = state.members.find { it.userId == req.get("userId")?.asLong && it.company.tenantId == req.int("userTenantId") }
                ?: return@post api.fail(Codes.FAILED, "no such user")
            if (target.account === me.account) return@post api.fail(Codes.FAILED, "cannot befriend yourself")
            if (contacts.areFriends(me, target)) {
                return@post api.ok(linkedMapOf("imGroupId" to friendship(me, target)?.imGroupId, "isFriend" to true,
                    "friendRequestId" to 0, "tenantId" to target.company.tenantId))
            }
            val request = contacts.request(me, target, req.str("message"))
            api.ok(linkedMapOf("imGroupId" to "", "isFriend" to false, "friendRequestId" to request.id, "tenantId" to target.company.tenantId))
        }
        api.post("rest/api/friend/agreeinitiatefriends") { call ->
            val mine = memberships(call)
            val request = contacts.requests.find { it.id == call.json().get("friendRequestId")?.asLong && mine.any { me -> me === it.to } }
                ?: return@post api.fail(Codes.FAILED, "no such friend request")
            request.status = 2
            if (!contacts.areFriends(request.from, request.to)) contacts.friendships += Friendship(request.from, request.to)
            api.ok(contactUser(request.from, request.to))
        }
        api.post("rest/api/friend/deletefriendrequest") { call ->
            val mine = memberships(call)
            contacts.requests.removeAll { it.id == call.json().get("friendRequestId")?.asLong && (mine.any { me -> me === it.to || me === it.from }) }
            api.ok()
        }
        api.post("rest/api/friend/deletefriend") { call ->
            val mine = memberships(call)
            val req = call.json()
            contacts.friendships.removeAll { f -> mine.any { me -> f.other(me)?.userId == req.get("userId")?.asLong } }
            api.ok()
        }
        api.post("rest/api/userwhistleblowing") { call ->
            member(call)
            val req = call.json()
            if (req.str("targetId").isEmpty() || req.int("reportType") == 0) return@post api.fail(Codes.FAILED, "report incomplete")
            contacts.reports += linkedMapOf("targetId" to req.str("targetId"), "targetTenantId" to req.int("targetTenantId"),
                "reportSource" to req.int("reportSource"), "reportType" to req.int("reportType"), "reportContent" to req.str("reportContent"))
            api.ok()
        }
        api.post("rest/api/user/resetqrcode") { call ->
            val account = api.session(call).account
            val content = "steadywork://user/${account.steadyWorkId}/${UUID.randomUUID().toString().take(8)}"
            contacts.qrCodes[account.steadyWorkId] = content
            api.ok(content)
        }
    }

    private fun memberships(call: Call): List<Member> = state.membersOf(api.session(call).account)

    /** The caller in the company of the `tenantId` query, else the session's company. */
    private fun member(call: Call): Member {
        val session = api.session(call)
        val tenantId = call.query["tenantId"]?.toIntOrNull()?.takeIf { it > 0 } ?: session.tenantId
        return state.member(session.account, tenantId) ?: state.membersOf(session.account).firstOrNull()
            ?: throw Refusal(api.fail(Codes.NOT_MEMBER, "not a member of this company"))
    }

    private fun friendship(a: Member, b: Member) = contacts.friendships.find { it.other(a) === b }

    private fun ownGroup(call: Call, groupId: Int): FriendGroup? {
        val account = api.session(call).account
        return contacts.friendGroups.find { it.owner === account && it.groupId == groupId }
    }

    /** GroupItemNode of the group, with its members as SubItemNode (each friend as the owner's membership sees them). */
    private fun friendGroup(group: FriendGroup) = linkedMapOf("groupId" to group.groupId, "name" to group.name, "sort" to group.sort,
        "members" to group.friendships.mapIndexedNotNull { index, f ->
            val me = if (f.a.account === group.owner) f.a else f.b
            val friend = f.other(me) ?: return@mapIndexedNotNull null
            linkedMapOf("externalContactId" to f.id, "userId" to friend.userId, "tenantId" to friend.company.tenantId,
                "imUserId" to friend.imUserId, "groupId" to group.groupId, "sort" to index, "myTenantId" to me.company.tenantId)
        })

    /** ContactUserBean of [user] as [viewer] sees it (myTenantId = the viewer's company). */
    private fun contactUser(user: Member, viewer: Member): Map<String, Any?> {
        val account = user.account
        return linkedMapOf("userId" to user.userId, "steadyWorkId" to account.steadyWorkId,
            "steadyWorkUserId" to account.id.toString(), "tenantId" to user.company.tenantId,
            "myTenantId" to viewer.company.tenantId, "myIMUserId" to viewer.imUserId,
            "nickName" to account.nickName, "englishName" to account.nickName, "avatar" to account.avatar,
            "phoneNo" to account.phoneNo, "areaCode" to account.areaCode, "email" to account.email,
            "gender" to account.gender, "imUserId" to user.imUserId,
            "imGroupId" to (friendship(user, viewer)?.imGroupId ?: ""), "externalContactId" to (friendship(user, viewer)?.id ?: 0),
            "orgs" to listOf(linkedMapOf("orgId" to user.department.orgId, "orgName" to user.department.name,
                "orgTree" to user.department.tree, "isMainOrg" to 1)),
            "orgIds" to listOf(user.department.orgId), "postName" to user.postName,
            // WorkStatusEnum: 1 employed, 3 left (no longer a member, e.g. a friend whose account closed)
            "enterpriseName" to user.company.name, "workStatus" to if (user in state.members) 1 else 3,
            "isFriend" to contacts.areFriends(user, viewer),
            "externalCommunicationType" to listOf(1, 3), "displayKeys" to contacts.displayKeys[user.company].orEmpty(),
            "userAlias" to contacts.aliases[viewer.account.id to user.userId].orEmpty())
    }

    private fun orgResp(company: Company) = linkedMapOf(
        "tenantId" to company.tenantId, "showEmployees" to true,
        "organization" to company.departments.mapIndexed { index, department ->
            linkedMapOf("orgId" to department.orgId, "orgName" to department.name, "parentOrgId" to (department.parent?.orgId ?: 0),
                "sort" to index, "tenantId" to company.tenantId, "orgChain" to department.tree)
        },
        "orgOrUserPermission" to emptyList<Any>(), "externalPermission" to emptyList<Any>(),
        "allUserPermission" to emptyList<Any>(), "allUserSearchCenter" to emptyList<Any>(),
        "internallyUserBaseInfoDisplayKeys" to (contacts.displayKeys[company] ?: emptyList<Int>()), "internallyNameDisplayKeys" to emptyList<Int>(),
        "internallyPCInfoDisplayKeys" to emptyList<Int>(), "externalDisplayKeys" to emptyList<Int>(),
        "userBaseInfoModifyDisplayKeys" to emptyList<Int>())

    /** FriendRequestBean of [request] as [viewer] sees it: userId… are the other side's. */
    private fun requestBean(request: FriendRequest, viewer: Member): Map<String, Any?> {
        val other = if (viewer === request.from) request.to else request.from
        return linkedMapOf("friendRequestId" to request.id, "userId" to other.userId, "tenantId" to other.company.tenantId,
            "myTenantId" to viewer.company.tenantId, "imUserId" to other.imUserId, "nickName" to other.account.nickName,
            "avatar" to other.account.avatar, "gender" to other.account.gender, "orgName" to other.company.name,
            "message" to request.message, "applyUserId" to request.from.userId, "status" to request.status,
            "creationDate" to request.at.format(SERVER_TIME))
    }

    companion object {
        private val SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        private val registry = WeakHashMap<ApiStandIn, ContactState>()

        /** The contact data of a running stand-in (take its state lock to change it). */
        @JvmStatic
        fun of(api: ApiStandIn): ContactState = registry.getValue(api)
    }
}
