// Stand-in for the IM server that com.im.imsdk talks to: the REST calls under
// `<imBaseUrl>/rest/v<ver>/im/` (sdklogin, user/myinfo, group info, sendmsg, history, offlinemsg,
// ackmsg, chatsession, getmessageidbylocalmessageid) on a JDK HTTP server, and the WebSocket at
// `<connectorDomain>/ws` (Java-WebSocket) in the SDK's frame format {cmd, data, extendValue}. Both
// listen on 127.0.0.1 at free ports. It keeps users, groups and messages in memory, stores every
// sent message, relays it to the members of its group (cmd 0) and answers history and offline
// fetches from what it stored; notify() pushes a notification frame (cmd 3). Sent messages are
// edited, revoked (notices 32 and 12 to the group) and deleted, files uploaded (multipart, large ones
// in chunks, then served under fileDomain `/files/`) and copied, messages pinned per group and
// collected per user, acks counted as reads (the sender gets each read count, cmd 2; onRead tells
// the API side), burn-after-reading reads (notice 41), and group calls (one state per call: who is
// rung, who is in it, who left; it ends with notice 14). A dissolved group is in no one's chat
// sessions or groups any more and refuses its calls (33).
package stubs.imserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.im.imsdk.enums.IMErrorCode
import com.im.imsdk.utils.AESUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ImServer(val appId: String, private val secretKey: String) : Closeable {

    class User(val loginAccount: String, val imUserId: String, val name: String) {
        var token: String? = null
        /** Newest message id each group's messages were acknowledged up to. */
        val acked = mutableMapOf<String, Long>()
        /** groupId -> the messages deleted for this user (deleted ones or the chat's history cleared). */
        val deleted = mutableMapOf<String, MutableSet<Long>>()
        /** groupId -> the group's newest message id when the user deleted the chat from the list. */
        val droppedChats = mutableMapOf<String, Long>()
        /** Notifications on the phone while a PC is logged in (usersetting/pushnotificationsettings). */
        var pushNotificationSettings = 0
    }

    class Group(val groupId: String, val groupType: Int, val groupName: String, val leadId: String, val members: List<String>,
                val dissolved: Boolean = false)

    private val gson: Gson = GsonBuilder().create()
    private val lock = Any()
    private val users = mutableMapOf<String, User>()
    private val groups = mutableMapOf<String, Group>()
    private val messages = mutableMapOf<String, MutableList<JsonObject>>()
    private val sockets = mutableMapOf<WebSocket, User>()
    private var nextMessageId = 1000L

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val started = CountDownLatch(1)
    private val ws = object : WebSocketServer(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0)) {
        override fun onStart() = started.countDown()
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) = socketOpened(conn, handshake)
        override fun onMessage(conn: WebSocket, message: String) = frame(conn, message)
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            synchronized(lock) { sockets.remove(conn) }
        }
        override fun onError(conn: WebSocket?, ex: Exception) = log("socket error: $ex")
    }

    /** What the SDK's IM base URL must be set to. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { exchange -> handle(exchange) }
        http.createContext("/files/") { exchange -> download(exchange) }
        http.executor = Executors.newCachedThreadPool { Thread(it, "im-stand-in").apply { isDaemon = true } }
        http.start()
        ws.isReuseAddr = true
        ws.start()
        check(started.await(10, TimeUnit.SECONDS)) { "WebSocket server did not start" }
        log("listening on $baseUrl, socket ws://127.0.0.1:${ws.port}")
    }

    fun addUser(loginAccount: String, imUserId: String, name: String = imUserId) = synchronized(lock) {
        users[loginAccount] = User(loginAccount, imUserId, name)
    }

    fun addGroup(groupId: String, groupType: Int, groupName: String, leadId: String, vararg members: String, dissolved: Boolean = false) = synchronized(lock) {
        groups[groupId] = Group(groupId, groupType, groupName, leadId, members.toList(), dissolved)
    }

    /** Whether a socket of this user is open. */
    fun online(imUserId: String): Boolean = synchronized(lock) { sockets.values.any { it.imUserId == imUserId } }

    /** A message the server sends into a group in [fromImUserId]'s name (e.g. a system notice, type 6). */
    fun post(fromImUserId: String, groupId: String, messageType: Int, message: String): JsonElement = synchronized(lock) {
        send(users.values.first { it.imUserId == fromImUserId }, JsonObject().apply {
            addProperty("groupId", groupId)
            addProperty("messageType", messageType)
            addProperty("message", message)
        })
    }

    /** A file the server keeps as an upload does; returns its path under fileDomain. */
    fun addFile(name: String, content: ByteArray): String = synchronized(lock) { "${nextFile++}-$name".also { files[it] = content } }

    /** The stored messages of a group, oldest first. */
    fun messages(groupId: String): List<JsonObject> = synchronized(lock) { messages[groupId].orEmpty().map { it.deepCopy() } }

    /** Pushes a notification frame (cmd 3) with this type and content to every socket of the user. */
    fun notify(imUserId: String, messageType: Int, content: String) {
        val frame = JsonObject().apply {
            addProperty("cmd", 3)
            add("data", JsonObject().apply { addProperty("messageType", messageType); addProperty("content", content) })
        }
        synchronized(lock) { sockets.filterValues { it.imUserId == imUserId }.keys.toList() }.forEach { it.send(frame.toString()) }
    }

    override fun close() {
        ws.stop(1000)
        http.stop(0)
    }

    // ---- HTTP ----

    private class Failure(val code: Int, val msg: String) : Exception(msg)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        beforeServe?.invoke(path)
        val sent = exchange.requestBody.readBytes()
        exchange.setAttribute("body", sent)
        val body = sent.toString(Charsets.UTF_8)
        val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        var status = 200
        val reply = JsonObject()
        try {
            val route = Regex("/rest/v\\d+/im/(.*)").matchEntire(path)?.groupValues?.get(1) ?: throw Failure(14, "no such path")
            val seg = route.split('/')
            // a one-to-one chat is the API server's: it makes the pair's chat first, outside the lock (as reads are told)
            if (seg.size == 4 && seg[1] == "group" && seg[2] == "getsinglechat") onSingleChat?.invoke(seg[0], seg[3])
            val data = synchronized(lock) { route(exchange, seg, params, body) }
            tellReads()
            reply.addProperty("code", 1)
            reply.addProperty("msg", "success")
            reply.add("data", data)
        } catch (f: Failure) {
            if (f.code == 401) {
                status = 401
            } else {
                reply.addProperty("code", f.code)
                reply.addProperty("msg", f.msg)
            }
        } catch (e: Exception) {
            log("error on $path: $e")
            status = 500
        }
        reply.addProperty("timeStamp", System.currentTimeMillis())
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (status == 200) bytes.size.toLong() else -1)
        if (status == 200) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun caller(exchange: HttpExchange): User {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return users.values.firstOrNull { it.token != null && it.token == token } ?: throw Failure(401, "unauthorized")
    }

    private fun member(user: User, groupId: String?): Group {
        val group = groups[groupId] ?: throw Failure(14, "group not found")
        if (group.dissolved) throw Failure(33, "group dissolved")
        if (user.imUserId !in group.members) throw Failure(35, "not a member of the group")
        return group
    }

    private fun route(exchange: HttpExchange, seg: List<String>, params: Map<String, String>, body: String): JsonElement? {
        if (seg == listOf("sdklogin")) return login(exchange, body)
        val me = caller(exchange)
        if (isCallRoute(me, seg)) return callRoute(me, seg, body)
        return when {
            seg == listOf("user", "myinfo") -> JsonObject().apply {
                addProperty("name", me.name)
                addProperty("code", me.loginAccount)
                add("groups", gson.toJsonTree(groups.values.filter { me.imUserId in it.members && !it.dissolved }.map { groupsBean(it, me) }))
            }
            // the user's chats, less dissolved ones and those deleted from the list that had no message since
            seg == listOf("chatsession") -> gson.toJsonTree(groups.values.filter {
                me.imUserId in it.members && !it.dissolved && newest(it.groupId) > (me.droppedChats[it.groupId] ?: -1)
            }.map { group ->
                val list = visible(me, group.groupId)
                mapOf("groupId" to group.groupId, "userId" to me.imUserId, "message" to list.lastOrNull(),
                    "unReadNum" to list.count { it["messageId"].asLong > (me.acked[group.groupId] ?: 0) && it["fromId"].asString != me.imUserId })
            })
            seg.size == 4 && seg[0] == me.imUserId && seg[1] == "group" && seg[2] == "getsinglechat" -> {
                // the one-to-one chat with that user: the API server's (onSingleChat), else made here on first use
                val other = seg[3]
                val group = groups.values.firstOrNull { it.groupType == 0 && it.members.toSet() == setOf(me.imUserId, other) }
                    ?: Group("single-${me.imUserId}-$other", 0, users.values.firstOrNull { it.imUserId == other }?.name ?: other,
                        other, listOf(me.imUserId, other)).also { groups[it.groupId] = it }
                gson.toJsonTree(groupsBean(group, me)).asJsonObject.apply {
                    addProperty("leadId", other)
                    addProperty("myImUserId", me.imUserId)
                    addProperty("groupMemberCount", group.members.size)
                }
            }
            seg == listOf(me.imUserId, "group", "cleanmessage") -> clear(me, gson.fromJson(body, JsonObject::class.java))
            seg.size == 3 && seg[1] == "group" && seg[0] == me.imUserId -> {
                val group = member(me, seg[2])
                gson.toJsonTree(groupsBean(group, me)).asJsonObject.apply {
                    addProperty("leadId", leadFor(group, me))
                    addProperty("myImUserId", me.imUserId)
                    addProperty("groupMemberCount", group.members.size)
                }
            }
            seg.size == 3 && seg[0] == me.imUserId && seg[1] == "groupchatmessage" -> when (seg[2]) {
                "sendmsg" -> send(me, gson.fromJson(body, JsonObject::class.java), exchange.requestHeaders.getFirst("DeviceId"))
                "history" -> history(me, params)
                "offlinemsg" -> offline(me, params)
                "ackmsg" -> {
                    member(me, params["groupId"])
                    read(me, params["groupId"]!!, params["endMessageId"]?.toLongOrNull() ?: 0)
                    null
                }
                "getmessageidbylocalmessageid" -> messages[member(me, params["groupId"]).groupId].orEmpty()
                    .firstOrNull { it["localMessageId"]?.asString == params["localMessageId"] }
                else -> messagingAction(exchange, me, seg, body)
            }
            else -> messagingAction(exchange, me, seg, body)
        }
    }

    /** [fromImUserId] calls [receivers] (imUserId to nickname) in a group, as its startgroupvoice request does. */
    fun startGroupVoice(fromImUserId: String, groupId: String, channelType: Int, receivers: Map<String, String>) = synchronized(lock) {
        val me = users.values.first { it.imUserId == fromImUserId }
        callRoute(me, listOf(me.imUserId, "groupchatmessage", "startgroupvoice"), gson.toJson(mapOf("groupId" to groupId,
            "channelName" to groupId, "channelType" to channelType, "sendNickName" to me.name,
            "receiverInfo" to receivers.map { (id, name) -> mapOf("userId" to id, "nickName" to name) })))
    }

    /** A one-to-one chat (type 0) is named after the other member and names him as its lead, seen from [me]. */
    private fun groupsBean(group: Group, me: User) = mapOf("groupId" to group.groupId,
        "groupName" to (users.values.firstOrNull { group.groupType == 0 && it.imUserId == leadFor(group, me) }?.name ?: group.groupName),
        "groupAvatar" to "", "groupType" to group.groupType, "userId" to leadFor(group, me))

    private fun leadFor(group: Group, me: User) =
        if (group.groupType == 0) group.members.firstOrNull { it != me.imUserId } ?: group.leadId else group.leadId

    /** Checks the app id, then hands out a token whose payload names the user ("ni") and its expiry. */
    private fun login(exchange: HttpExchange, body: String): JsonElement {
        if (exchange.requestHeaders.getFirst("appId") != appId) throw Failure(8, "unknown app")
        val request = gson.fromJson(body, JsonObject::class.java)
        // the license: nonce, timestamp and app id, encrypted with the app's secret key
        val signed = request["nonce"]?.asString + request["timeStamp"]?.asString + appId
        if (AESUtil.decrypt(request["license"]?.asString.orEmpty(), secretKey) != signed) throw Failure(8, "license refused")
        val account = request["loginAccount"]?.asString
        val user = users[account] ?: throw Failure(36, "user does not exist")
        val payload = JsonObject().apply {
            addProperty("ni", user.imUserId)
            addProperty("exp", System.currentTimeMillis() / 1000 + 24 * 3600)
            addProperty("jti", UUID.randomUUID().toString())
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        user.token = listOf("{\"alg\":\"none\"}", payload.toString(), "stand-in").joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        return JsonObject().apply {
            addProperty("access_Token", user.token)
            addProperty("token_Type", "Bearer")
            addProperty("expire", 24 * 3600)
            addProperty("connectorDomain", "ws://127.0.0.1:${ws.port}")
            addProperty("fileDomain", "$baseUrl/files/")
            addProperty("uploadDomain", baseUrl)
            addProperty("avatarDomain", baseUrl)
            addProperty("fileMaxSize", 300L * 1024 * 1024)
            addProperty("notSupportExt", "")
            addProperty("cancelMessageTimeout", 2)
            addProperty("messageEditTime", 10)
            addProperty("messageEditCount", 3)
            addProperty("messageDeleteTime", 2)
            addProperty("messageEncrypt", false)
        }
    }

    /**
     * Stores the message with the next id and the server time, then relays it to every member; the
     * sending device (its DeviceId header) is named in the extend value, so that device drops the echo.
     */
    private fun send(me: User, request: JsonObject, device: String? = null): JsonElement {
        val group = member(me, request["groupId"]?.asString)
        val stored = JsonObject().apply {
            addProperty("messageId", nextMessageId++)
            addProperty("groupId", group.groupId)
            addProperty("fromId", me.imUserId)
            addProperty("messageType", request["messageType"].asInt)
            addProperty("message", request["message"]?.asString ?: "")
            addProperty("timeStamp", System.currentTimeMillis())
            addProperty("messageStatus", 1)
            addProperty("localMessageId", request["localMessageId"]?.asString)
            val extend = request["extendValue"]?.asJsonObject?.deepCopy() ?: JsonObject()
            request["localMessageId"]?.let { extend.add("localmessageid", it) }
            device?.let { extend.addProperty("deviceid", it) }
            add("extendValue", extend)
        }
        messages.getOrPut(group.groupId) { mutableListOf() } += stored
        for (memberId in group.members) {
            val frame = JsonObject().apply {
                addProperty("cmd", 0)
                add("data", gson.toJsonTree(listOf(stored)))
                add("extendValue", JsonObject().apply { addProperty("userid", memberId) })
            }
            sockets.filterValues { it.imUserId == memberId }.keys.filter { it.isOpen }.forEach { it.send(frame.toString()) }
        }
        return stored
    }

    /** Up to fetchSize messages before messageId (the newest ones when it is 0), newest first. */
    private fun history(me: User, params: Map<String, String>): JsonElement {
        val group = member(me, params["groupId"])
        val before = params["messageId"]?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val size = params["fetchSize"]?.toIntOrNull() ?: 100
        return gson.toJsonTree(visible(me, group.groupId).filter { it["messageId"].asLong < before }.takeLast(size).reversed())
    }

    /** Up to fetchSize messages from latestMessageId on, oldest first, and the group's newest id. */
    private fun offline(me: User, params: Map<String, String>): JsonElement {
        val group = member(me, params["groupId"])
        val from = params["latestMessageId"]?.toLongOrNull() ?: 0
        val size = params["fetchSize"]?.toIntOrNull() ?: 100
        val list = visible(me, group.groupId)
        return JsonObject().apply {
            add("messages", gson.toJsonTree(list.filter { it["messageId"].asLong >= from }.take(size)))
            addProperty("maxMessageId", list.lastOrNull()?.get("messageId")?.asLong ?: 0)
        }
    }

    /** A group's messages less those deleted for [me]. */
    private fun visible(me: User, groupId: String): List<JsonObject> =
        messages[groupId].orEmpty().filter { it["messageId"].asLong !in me.deleted[groupId].orEmpty() }

    private fun newest(groupId: String): Long = messages[groupId]?.lastOrNull()?.get("messageId")?.asLong ?: 0

    /** Messages [ids] of a deletion (groupId, deleteAll) deleted for the user, or for every member with deleteAll. */
    private fun delete(me: User, request: JsonObject, ids: List<Long>) {
        val group = member(me, request["groupId"]?.asString)
        val deleters = if (request["deleteAll"]?.asBoolean == true) users.values.filter { it.imUserId in group.members } else listOf(me)
        deleters.forEach { it.deleted.getOrPut(group.groupId) { mutableSetOf() } += ids }
    }

    /** group/cleanmessage (groupId, deleteAll): the group's messages so far deleted for the user, or for all. */
    private fun clear(me: User, request: JsonObject): JsonElement? {
        delete(me, request, messages[request["groupId"].asString].orEmpty().map { it["messageId"].asLong })
        return null
    }

    // ---- Group calls: one state per call (who is rung, who is in it, who left); every call route answers from it ----

    /** A call ([call]: a startgroupvoice body) from [callerId] on its channel (the group's id). */
    class Ring(val call: JsonObject, val callerId: String, val callTime: Long) {
        val channelName: String get() = call["channelName"].asString
        /** Everyone the call rang (those of the start, then those invited into it), with when. */
        val receivers = call["receiverInfo"].asJsonArray.associateTo(linkedMapOf()) { it.asJsonObject["userId"].asString to callTime }
        /** Who is in the call: the caller and those who answered or joined. */
        val inCall = mutableSetOf(callerId)
        /** Members who left or declined (exitgroupvoice), with the body they sent (status, type). */
        val exits = mutableMapOf<String, JsonObject>()
        var ended = false
        /** Those still rung: neither answered nor left. */
        val rung: List<String> get() = receivers.keys.filter { it !in inCall && it !in exits }
    }

    /** Every call, oldest first. */
    val ringing = mutableListOf<Ring>()
    /** The calls' invitations (startgroupvoice bodies: groupId, channelName, channelType, receiverInfo), oldest first. */
    val voiceCalls: List<JsonObject> get() = synchronized(lock) { ringing.map { it.call } }
    /** (imUserId, channel) -> the extend value (name, avatar, microphone, camera) the user last reported in that call. */
    private val reported = mutableMapOf<Pair<String, String>, JsonElement>()

    /** The newest call on [channelName]. */
    fun ring(channelName: String): Ring? = synchronized(lock) { ringing.lastOrNull { it.channelName == channelName } }

    /** Who is in the group call on this channel (none once it ended). */
    fun inCall(channel: String): Set<String> = synchronized(lock) { running(channel)?.inCall?.toSet().orEmpty() }

    private fun running(channel: String?): Ring? = ringing.lastOrNull { it.channelName == channel && !it.ended }

    private val callActions = setOf("startgroupvoice", "invitationgroupvoice", "answergroupvoice", "joingroupvoice", "exitgroupvoice")

    private fun isCallRoute(me: User, seg: List<String>) = seg == listOf("usercallstatus") ||
        (seg.size in 2..3 && seg[0] == me.imUserId && seg[1] == "usercallstatus") ||
        (seg.size == 3 && seg[0] == me.imUserId && seg[1] == "groupchatmessage" && seg[2] in callActions)

    private fun callRoute(me: User, seg: List<String>, body: String): JsonElement? {
        val request = gson.fromJson(body, JsonObject::class.java) ?: JsonObject()
        return when {
            // the calls still going that ring the user, one row each
            seg.size == 1 -> gson.toJsonTree(ringing.filter { !it.ended && me.imUserId in it.rung }.map { ring ->
                mapOf("channelName" to ring.channelName, "channelType" to ring.call["channelType"].asInt, "callTime" to ring.receivers[me.imUserId],
                    "userId" to ring.callerId, "externalUserId" to "", "receiverId" to me.imUserId)
            })
            // everyone in the call on that channel with their status (none when no call is going)
            seg.size == 3 && seg[1] == "usercallstatus" -> running(seg[2])?.let { statuses(it) } ?: JsonArray()
            // the user's own status in a call (its extend value kept), answered with everyone's; 47 once the call ended
            seg.size == 2 && seg[1] == "usercallstatus" -> {
                val ring = running(request["channelName"]?.asString) ?: throw Failure(47, "the call has ended")
                request["extendValue"]?.let { reported[me.imUserId to ring.channelName] = it }
                statuses(ring)
            }
            seg[2] == "startgroupvoice" -> {
                member(me, request["groupId"]?.asString)
                // a new call on the channel takes the place of one still open there
                running(request["channelName"].asString)?.ended = true
                ringing += Ring(request, me.imUserId, System.currentTimeMillis())
                callNotice(me, request, 13)
                null
            }
            else -> {
                val ring = running(request["channelName"]?.asString)
                when (seg[2]) {
                    // more members rung in a call going on (notice 15)
                    "invitationgroupvoice" -> {
                        ring ?: throw Failure(47, "the call has ended")
                        request["receiverInfo"].asJsonArray.map { it.asJsonObject["userId"].asString }.forEach {
                            ring.receivers[it] = System.currentTimeMillis()
                            ring.exits.remove(it)
                        }
                        callNotice(me, request, 15)
                    }
                    // answered, or joined from the group's chat
                    "answergroupvoice", "joingroupvoice" -> {
                        ring ?: throw Failure(47, "the call has ended")
                        member(me, ring.call["groupId"].asString)
                        ring.exits.remove(me.imUserId)
                        ring.inCall += me.imUserId
                    }
                    // left or declined: the call ends (notice 14) once fewer than two are in it, unless its
                    // caller still waits alone for others rung
                    "exitgroupvoice" -> if (ring != null) {
                        ring.exits[me.imUserId] = request
                        ring.inCall -= me.imUserId
                        if (ring.inCall.size < 2 && !(ring.inCall == setOf(ring.callerId) && ring.rung.isNotEmpty())) {
                            ring.ended = true
                            callNotice(me, request, 14)
                        }
                    }
                }
                null
            }
        }
    }

    /** The caller, everyone rung and everyone who joined: 3 left, 2 in the call, 1 rung. */
    private fun statuses(ring: Ring): JsonElement =
        gson.toJsonTree((listOf(ring.callerId) + ring.receivers.keys + ring.inCall).distinct().map { id ->
            mapOf("userId" to id, "status" to when (id) { in ring.exits -> 3; in ring.inCall -> 2; else -> 1 },
                "latestConnectionTime" to System.currentTimeMillis(), "groupId" to ring.channelName,
                "channelType" to ring.call["channelType"].asInt,
                "extendValue" to (reported[id to ring.channelName] ?: gson.toJsonTree(mapOf("imUserId" to id, "avatar" to "",
                    "nickName" to (users.values.firstOrNull { it.imUserId == id }?.name ?: id)))))
        })

    /**
     * Call notice [noticeType] to the call's group: 13 a call started and 15 more members rung (naming
     * them), 14 the call ended.
     */
    private fun callNotice(me: User, request: JsonObject, noticeType: Int) {
        val notice = JsonObject().apply {
            addProperty("noticeType", noticeType)
            request["receiverInfo"]?.let { receivers ->
                add("userInfos", gson.toJsonTree(receivers.asJsonArray.map {
                    mapOf("userId" to it.asJsonObject["userId"].asString, "nickName" to it.asJsonObject["nickName"]?.asString)
                }))
            }
            add("extendValue", JsonObject().apply { add("operatorNickName", request["sendNickName"]) })
            addProperty("messageContent", gson.toJson(mapOf("channelName" to request["channelName"].asString, "channelType" to request["channelType"]?.asInt)))
        }
        send(me, JsonObject().apply {
            add("groupId", request["groupId"])
            addProperty("messageType", 6)
            addProperty("message", notice.toString())
        })
    }

    // ---- WebSocket ----

    private fun socketOpened(conn: WebSocket, handshake: ClientHandshake) {
        val token = handshake.getFieldValue("Authorization").removePrefix("Bearer ")
        val user = synchronized(lock) { users.values.firstOrNull { it.token != null && it.token == token } }
        if (user == null) {
            conn.close(4000, "unauthorized")
            return
        }
        synchronized(lock) { sockets[conn] = user }
    }

    /** Frames are lenient JSON: heartbeat (cmd 1), ack (cmd 2), command (cmd 0), sync (cmd 4), PC online query (cmd 5). */
    private fun frame(conn: WebSocket, text: String) {
        val frame = JsonParser.parseString(text).asJsonObject
        val user = synchronized(lock) { sockets[conn] } ?: return
        when (frame["cmd"].asInt) {
            1 -> conn.send("{\"cmd\":1,\"data\":\"00\"}")
            2 -> synchronized(lock) {
                val data = frame["data"].asJsonObject
                read(user, data["groupId"].asString, data["endMessageId"].asLong)
            }
            0 -> synchronized(lock) {
                val command = JsonParser.parseString(frame["data"].asString).asJsonObject
                val group = groups[command["groupId"]?.asString] ?: return
                val relayed = JsonObject().apply {
                    addProperty("messageId", 0)
                    addProperty("groupId", group.groupId)
                    addProperty("fromId", user.imUserId)
                    addProperty("messageType", 5)
                    addProperty("message", command.toString())
                    addProperty("timeStamp", System.currentTimeMillis())
                    add("extendValue", JsonObject())
                }
                for (memberId in group.members.filter { it != user.imUserId }) {
                    val out = JsonObject().apply {
                        addProperty("cmd", 0)
                        add("data", gson.toJsonTree(listOf(relayed)))
                        add("extendValue", JsonObject().apply { addProperty("userid", memberId) })
                    }
                    sockets.filterValues { it.imUserId == memberId }.keys.forEach { it.send(out.toString()) }
                }
            }
            5 -> conn.send("{\"cmd\":5,\"data\":{}}")
        }
        tellReads()
    }

    // ---- messaging actions: edit and revoke, files, pinned and favourite messages, read receipts ----

    /** Uploaded files by the path handed out (under fileDomain, `<baseUrl>/files/`). */
    private val files = mutableMapOf<String, ByteArray>()
    /** A chunked upload's id -> the chunks received, by chunk number. */
    private val chunks = mutableMapOf<String, java.util.SortedMap<Int, ByteArray>>()
    private var nextFile = 1
    /** groupId -> the messages pinned in the group (the message with pinnedDate and pinnedTimestamp), oldest first. */
    private val pinned = mutableMapOf<String, MutableList<JsonObject>>()
    /** imUserId -> the messages the user collected (the message with its favourite id and creationDate), newest first. */
    private val favorites = mutableMapOf<String, MutableList<JsonObject>>()
    private var nextFavorite = 1L
    /** groupId -> messageId -> the imUserIds who read the message (the sender's own ack aside). */
    private val readers = mutableMapOf<String, MutableMap<Long, MutableSet<String>>>()
    /** groupId -> messageId -> when a burn-after-reading message (extendValue selfdestruct, seconds) was first read. */
    private val burnReads = mutableMapOf<String, MutableMap<Long, Long>>()
    /** Told of each read (groupId, messageId, reader imUserId), as the server's read table is filled by the IM ack. */
    var onRead: ((String, Long, String) -> Unit)? = null

    /**
     * Asked before a user's one-to-one chat is looked up (getsinglechat: the user's and the other's imUserId): the API
     * server keeps one chat per pair, made there on first use and handed here as every group it makes.
     */
    var onSingleChat: ((String, String) -> Unit)? = null
    /** Called with each request's path before it is served, outside the lock: a test may hold a reply back here. */
    @Volatile var beforeServe: ((String) -> Unit)? = null
    /** Reads not yet told (onRead is called outside the lock). */
    private val untold = mutableListOf<Triple<String, Long, String>>()
    /** The messages pinned in a group, and those a user collected (newest first). */
    fun pinnedMessages(groupId: String): List<JsonObject> = synchronized(lock) { pinned[groupId].orEmpty().map { it.deepCopy() } }
    fun favoriteMessages(imUserId: String): List<JsonObject> = synchronized(lock) { favorites[imUserId].orEmpty().map { it.deepCopy() } }

    private fun messagingAction(exchange: HttpExchange, me: User, seg: List<String>, body: String): JsonElement? {
        val method = exchange.requestMethod
        fun json() = gson.fromJson(body, JsonObject::class.java)
        return when {
            seg == listOf("file", "uploadimage") || seg == listOf("file", "uploadfile") || seg == listOf("file", "uploadvideo") -> upload(exchange)
            // a file of more than 5 MB in chunks: its id, each chunk (checked), the chunks received so far, then the whole
            seg == listOf("file", "requestuploadfile") -> gson.toJsonTree(UUID.randomUUID().toString().also { chunks[it] = sortedMapOf() })
            seg == listOf("file", "chunkuploadfile") -> {
                val parts = parts(exchange)
                val chunk = parts["File"] ?: throw Failure(14, "no chunk")
                if (md5(chunk) != String(parts["Md5"] ?: ByteArray(0))) throw Failure(14, "chunk damaged")
                (chunks[String(parts["FileId"] ?: ByteArray(0))] ?: throw Failure(14, "unknown file"))[String(parts["ChunkId"]!!).toInt()] = chunk
                null
            }
            seg.size == 3 && seg[0] == "file" && seg[1] == "resumefile" -> gson.toJsonTree(chunks[seg[2]]?.keys.orEmpty())
            seg == listOf("file", "filemerge") -> json().let { r ->
                val whole = (chunks.remove(r["fileId"].asString) ?: throw Failure(14, "unknown file")).values.fold(ByteArray(0)) { a, b -> a + b }
                if (md5(whole) != r["mD5"]?.asString) throw Failure(14, "file damaged")
                val name = r["fileName"].asString
                val path = keep(name, whole)
                gson.toJsonTree(mapOf("sourcePath" to path, "mediumPath" to path, "thumbnailPath" to path, "fileName" to name, "size" to whole.size))
            }
            // copies of uploaded files (a forwarded picture, video or file gets its own)
            seg == listOf("file", "copyfile") -> JsonObject().apply {
                add("copyFileResources", gson.toJsonTree(json()["sourcePath"].asJsonArray.map { it.asString }.map { source ->
                    val path = URLDecoder.decode(source, "UTF-8").substringAfterLast("/files/")
                    val bytes = files[path] ?: throw Failure(14, "file not found")
                    val copy = "${nextFile++}-" + path.substringAfter('-')
                    files[copy] = bytes
                    mapOf("sourcePath" to source, "destinationPath" to copy)
                }))
            }
            seg == listOf("usersetting", "pushnotificationsettings") -> {
                me.pushNotificationSettings = json()["pushNotificationSettings"].asInt
                null
            }
            // a chat deleted from the user's list (back with its next message)
            method == "DELETE" && seg.size == 3 && seg[0] == me.imUserId && seg[1] == "chatsession" -> {
                me.droppedChats[member(me, seg[2]).groupId] = newest(seg[2])
                null
            }
            seg.size == 3 && seg[0] == me.imUserId && seg[1] == "groupchatmessage" -> when (seg[2]) {
                "edit" -> edit(me, json())
                // messages deleted for the user, or for every member with deleteAll
                "delete" -> json().let { r ->
                    delete(me, r, r["messageIds"].asJsonArray.map { it.asLong })
                    null
                }
                "cancel" -> revoke(me, json())
                "batchfetchmsg" -> json().let { r ->
                    val ids = r["messageIds"].asJsonArray.map { it.asLong }.toSet()
                    gson.toJsonTree(messages[member(me, r["groupId"]?.asString).groupId].orEmpty().filter { it["messageId"].asLong in ids })
                }
                "batchacknum" -> json().let { r ->
                    val group = member(me, r["groupId"]?.asString)
                    gson.toJsonTree(r["messageIds"].asJsonArray.map { readers[group.groupId]?.get(it.asLong)?.size ?: 0 })
                }
                else -> throw Failure(14, "no such path")
            }
            // burn-after-reading messages: read (the countdown starts, notice 41 to the group) and their read times
            seg.size == 3 && seg[0] == me.imUserId && seg[1] == "messageselfdestruct" -> json().let { r ->
                val ids = r["messageIds"].asJsonArray.map { it.asLong }.toSet()
                val burning = messages[member(me, r["groupId"]?.asString).groupId].orEmpty().filter {
                    it["messageId"].asLong in ids && it["extendValue"].asJsonObject["selfdestruct"]?.asString.orEmpty().isNotEmpty()
                }
                val reads = burnReads.getOrPut(r["groupId"].asString) { mutableMapOf() }
                fun content(m: JsonObject) = mapOf("messageId" to m["messageId"].asLong, "readTime" to (reads[m["messageId"].asLong] ?: 0),
                    "messageSelfDestruct" to m["extendValue"].asJsonObject["selfdestruct"].asString.toLong())
                when (seg[2]) {
                    "batchread" -> {
                        burning.filter { it["fromId"].asString != me.imUserId && it["messageId"].asLong !in reads }.forEach { m ->
                            reads[m["messageId"].asLong] = System.currentTimeMillis()
                            send(me, JsonObject().apply {
                                add("groupId", r["groupId"])
                                addProperty("messageType", 6)
                                addProperty("message", gson.toJson(mapOf("noticeType" to 41, "content" to content(m))))
                            })
                        }
                        null
                    }
                    "batchfetch" -> gson.toJsonTree(burning.map(::content))
                    else -> throw Failure(14, "no such path")
                }
            }
            seg.size >= 2 && seg[0] == me.imUserId && seg[1] == "pinnedmessages" -> when {
                method == "POST" && seg.size == 2 -> json().let { r ->
                    val message = stored(me, r["groupId"]?.asString, r["messageId"].asLong)
                    val list = pinned.getOrPut(message["groupId"].asString) { mutableListOf() }
                    if (list.none { it["messageId"].asLong == message["messageId"].asLong }) {
                        list += message.deepCopy().apply {
                            addProperty("pinnedDate", java.time.OffsetDateTime.now().toString())
                            addProperty("pinnedTimestamp", System.currentTimeMillis())
                        }
                        pinNotice(me, message["groupId"].asString, 37, message["messageId"].asLong)
                    }
                    null
                }
                method == "GET" && seg.size == 3 -> gson.toJsonTree(pinned[member(me, seg[2]).groupId].orEmpty())
                method == "DELETE" && seg.size == 4 -> {
                    if (pinned[member(me, seg[2]).groupId]?.removeIf { it["messageId"].asString == seg[3] } == true) {
                        pinNotice(me, seg[2], 38, seg[3].toLong())
                    }
                    null
                }
                else -> throw Failure(14, "no such path")
            }
            seg.size >= 2 && seg[0] == me.imUserId && seg[1] == "favoritesmessages" -> when {
                method == "POST" && seg.size == 2 -> json().let { r ->
                    val message = stored(me, r["groupId"]?.asString, r["messageId"].asLong)
                    val list = favorites.getOrPut(me.imUserId) { mutableListOf() }
                    list.removeIf { it["groupId"] == message["groupId"] && it["messageId"] == message["messageId"] }
                    list.add(0, message.deepCopy().apply {
                        addProperty("id", nextFavorite++)
                        addProperty("creationDate", java.time.OffsetDateTime.now().toString())
                    })
                    null
                }
                // page (from 1) and page size
                method == "GET" && seg.size == 4 -> {
                    val size = seg[3].toInt()
                    gson.toJsonTree(favorites[me.imUserId].orEmpty().drop((seg[2].toInt() - 1) * size).take(size))
                }
                method == "DELETE" && seg.size == 4 -> {
                    favorites[me.imUserId]?.removeIf { it["groupId"].asString == seg[2] && it["messageId"].asString == seg[3] }
                    null
                }
                else -> throw Failure(14, "no such path")
            }
            else -> throw Failure(14, "no such path")
        }
    }

    /** Pin notice 37 (pinned) or 38 (unpinned) of a message, to the group. */
    private fun pinNotice(me: User, groupId: String, noticeType: Int, messageId: Long) {
        val notice = JsonObject().apply {
            addProperty("noticeType", noticeType)
            add("messageIds", gson.toJsonTree(listOf(messageId)))
            add("extendValue", JsonObject().apply { addProperty("operatorNickName", me.name) })
        }
        send(me, JsonObject().apply {
            addProperty("groupId", groupId)
            addProperty("messageType", 6)
            addProperty("message", notice.toString())
        })
    }

    /** A stored message of a group the user is in. */
    private fun stored(me: User, groupId: String?, messageId: Long): JsonObject =
        messages[member(me, groupId).groupId].orEmpty().firstOrNull { it["messageId"].asLong == messageId } ?: throw Failure(14, "message not found")

    /**
     * An edit (the send body with messageId, the edited message): the stored message takes the new
     * content with status edited (4); edit notice 32 (the edited id and the new content) goes to the
     * group, and is the answer: the message stored for the request (its localMessageId).
     */
    private fun edit(me: User, request: JsonObject): JsonElement {
        val target = stored(me, request["groupId"]?.asString, request["messageId"].asLong)
        if (target["fromId"].asString != me.imUserId) throw Failure(IMErrorCode.ONLY_EDIT_SELF_MESSAGE.code, "only your own messages can be edited")
        target.addProperty("messageType", request["messageType"].asInt)
        target.addProperty("message", request["message"]?.asString ?: "")
        target.addProperty("messageStatus", 4)
        val notice = JsonObject().apply {
            addProperty("noticeType", 32)
            addProperty("messageId", target["messageId"].asLong)
            addProperty("messageContent", gson.toJson(mapOf("messageType" to target["messageType"].asInt, "message" to target["message"].asString)))
            add("extendValue", JsonObject().apply { addProperty("operatorNickName", me.name); addProperty("nikeName", me.name) })
        }
        return send(me, JsonObject().apply {
            add("groupId", request["groupId"])
            add("localMessageId", request["localMessageId"])
            addProperty("messageType", 6)
            addProperty("message", notice.toString())
        })
    }

    /** A revoke (groupId, messageId, extendValue with the sender's name and face): the stored message is revoked (3); revoke notice 12 goes to the group, and is the answer. */
    private fun revoke(me: User, request: JsonObject): JsonElement {
        val target = stored(me, request["groupId"]?.asString, request["messageId"].asLong)
        if (target["fromId"].asString != me.imUserId) throw Failure(IMErrorCode.USER_NOT_BELONG_TO_GROUP.code, "not your message")
        if (target["messageStatus"].asInt == 3) throw Failure(IMErrorCode.REPEAT_OPERATION.code, "already revoked")
        target.addProperty("messageStatus", 3)
        val sender = request["extendValue"]?.asJsonObject
        val notice = JsonObject().apply {
            addProperty("noticeType", 12)
            addProperty("messageId", target["messageId"].asLong)
            add("extendValue", JsonObject().apply { add("nikeName", sender?.get("nickName")); add("faceUrl", sender?.get("faceUrl")) })
        }
        return send(me, JsonObject().apply {
            add("groupId", request["groupId"])
            addProperty("messageType", 6)
            addProperty("message", notice.toString())
        })
    }

    /**
     * A multipart upload (file/uploadimage, file/uploadfile, file/uploadvideo): each file part is kept
     * under a new path; the answer names the first as source (or the VideoPath or ImagePath header of
     * one sent in chunks before) and the last as medium and thumbnail path (a video's snapshot), with
     * the first's name and size.
     */
    private fun upload(exchange: HttpExchange): JsonElement {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val raw = String(exchange.getAttribute("body") as ByteArray, Charsets.ISO_8859_1)
        val kept = raw.split("--$boundary").filter { it.contains("filename=\"") }.map { part ->
            val name = String(part.substringAfter("filename=\"").substringBefore('"').toByteArray(Charsets.ISO_8859_1))
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            Triple(keep(name, content), name, content.size)
        }
        val sent = exchange.requestHeaders.getFirst("VideoPath") ?: exchange.requestHeaders.getFirst("ImagePath")
        val (path, name, size) = kept.firstOrNull() ?: sent?.let { Triple(it, it.substringAfter('-'), files[it]?.size ?: 0) }
            ?: throw Failure(14, "no file")
        val last = kept.lastOrNull()?.first ?: path
        return gson.toJsonTree(mapOf("sourcePath" to (sent ?: path), "mediumPath" to last, "thumbnailPath" to last, "fileName" to name, "size" to size))
    }

    /** Keeps an uploaded file under a new path (its name made safe for a URL); returns the path. */
    private fun keep(name: String, content: ByteArray): String =
        ("${nextFile++}-" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")).also { files[it] = content }

    /** A multipart body's parts by name. */
    private fun parts(exchange: HttpExchange): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        return String(exchange.getAttribute("body") as ByteArray, Charsets.ISO_8859_1).split("--$boundary").filter { it.contains("name=\"") }
            .associate { part ->
                part.substringAfter("name=\"").substringBefore('"') to
                    part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
    }

    private fun md5(bytes: ByteArray) = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** GET `/files/<path>`: an uploaded file. */
    private fun download(exchange: HttpExchange) {
        val bytes = synchronized(lock) { files[URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/files/"), "UTF-8")] }
        exchange.requestBody.readBytes()
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        if (bytes != null) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    /**
     * [user] acknowledged a group's messages up to [endMessageId]: each message of another member
     * that this newly reads counts the reader, and its sender gets the read count (cmd 2).
     */
    private fun read(user: User, groupId: String, endMessageId: Long) {
        val from = user.acked[groupId] ?: 0
        user.acked[groupId] = maxOf(from, endMessageId)
        for (message in messages[groupId].orEmpty()) {
            val id = message["messageId"].asLong
            val sender = message["fromId"].asString
            if (id > endMessageId || sender == user.imUserId || message["messageType"].asInt == 6) continue
            val read = readers.getOrPut(groupId) { mutableMapOf() }.getOrPut(id) { mutableSetOf() }
            if (!read.add(user.imUserId)) continue
            untold += Triple(groupId, id, user.imUserId)
            val frame = JsonObject().apply {
                addProperty("cmd", 2)
                add("data", JsonObject().apply { addProperty("groupId", groupId); addProperty("messageId", id); addProperty("readNum", read.size) })
                add("extendValue", JsonObject().apply { addProperty("userid", sender) })
            }
            sockets.filterValues { it.imUserId == sender }.keys.filter { it.isOpen }.forEach { it.send(frame.toString()) }
        }
    }

    private fun tellReads() {
        synchronized(lock) { untold.toList().also { untold.clear() } }.forEach { (g, m, u) -> onRead?.invoke(g, m, u) }
    }

    private fun log(text: String) = println("[im-stand-in] $text")
}
