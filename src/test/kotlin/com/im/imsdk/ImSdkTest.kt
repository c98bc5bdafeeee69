/*
 * Drives the SDK end to end under Robolectric, with Alice logged in against an in-process ImServer
 * and other accounts talking to that server directly. Before each test, logInAlice seeds the
 * server with three users and two groups, initialises storage and the SDK, points the SDK at the
 * server's base URL and logs Alice in, recording every new message her listener reports. Peer logs
 * Bob or Carol in over the server's HTTP API and opens its own WebSocket, so a test can send as
 * them and read the frames pushed to them. The SDK finishes work in the background and posts
 * results to the main looper, so await and settle repeatedly idle the Robolectric main looper and
 * sleep until a condition holds or a fixed time passes. The last few tests call storage, search,
 * file and socket helpers directly.
 */
package com.im.imsdk

import android.app.Application
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.conversation.DaoMaster
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.db.MessageSearchDao
import com.im.imsdk.entitys.DeleteMessageBean
import com.im.imsdk.entitys.EditMessageBean
import com.im.imsdk.entitys.GroupsBean
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.greendao.GroupsDbController
import com.im.imsdk.greendao.MyOpenHelper
import com.im.imsdk.group.GroupKey
import com.im.imsdk.group.GroupManager
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.CloudElement
import com.im.imsdk.socket.IMWebSocketClient
import com.im.imsdk.socket.SSLWebSocketClient
import com.im.imsdk.utils.AESUtil
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.utils.SM2Utils
import com.im.imsdk.v1.V2TIMAdvancedMsgListener
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMConversation
import com.im.imsdk.v1.V2TIMConversationListener
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMMessage
import com.im.imsdk.v1.V2TIMReceiveMessageOptInfo
import com.im.imsdk.v1.V2TIMSDKConfig
import com.im.imsdk.v1.V2TIMSDKListener
import com.im.imsdk.v1.V2TIMSendCallback
import com.tencent.mmkv.MMKV
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.imserver.ImServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The SDK as the app drives it (V2TIMManager), logged in as Alice against the IM server stand-in.
 * Bob and Carol are other devices: they log in and talk to the stand-in over its HTTP and socket
 * protocol.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImSdkTest {
    /**
     * Supplies filesDir for MMKV and test files, and the string resource compared after a failed
     * send.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server, which
     * logOut closes.
     */
    private val server = ImServer(APP_ID, APP_SECRET)
    /**
     * Appended by the advanced message listener and scanned by await conditions; a copy-on-write
     * list lets a scan run while a callback appends.
     */
    private val received = CopyOnWriteArrayList<V2TIMMessage>()
    /**
     * Set only by onKickedOffline from the SDK listener registered in logInAlice.
     */
    private var kicked = false

    @Before
    fun logInAlice() {
        // Each user is registered by login account and then by the IM user id the server uses in
        // messages.
        server.addUser("alice", ALICE)
        server.addUser("bob", BOB)
        server.addUser("carol", CAROL)
        // CHAT_AB is added with type 0 and TEAM with type 1; every id the tests expect to receive
        // a group's messages is among the ids passed last.
        server.addGroup(CHAT_AB, 0, "Alice & Bob", BOB, ALICE, BOB)
        server.addGroup(TEAM, 1, "Team", ALICE, ALICE, BOB, CAROL)
        // What App.onCreate does before the IM login, then the IM base URL the config hands out.
        MMKV.initialize(app.filesDir.absolutePath + "/mmkv")
        SM2Utils.init()
        V2TIMManager.getInstance().initSDK(app, APP_ID, V2TIMSDKConfig(), object : V2TIMSDKListener() {
            override fun onKickedOffline() {
                kicked = true
            }
        })
        // From here the SDK sends its HTTP requests to this server rather than to any configured
        // host.
        BaseManager.getInstance().setIMServerUrl(server.baseUrl, "1")
        // Maps TENANT to Alice's id; the tests' getConversation(group, TENANT) lookups depend on
        // this entry.
        TenantImUserIdMapping.tenantIdImUserIdMap[TENANT] = ALICE
        // Registered before login, so messages delivered while the login syncs are recorded too.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onReceiveNewMessage(msg: V2TIMMessage) {
                received += msg
            }
        })
        var loggedIn = false
        // Login is asynchronous; callback throws if the SDK reports an error, and the await below
        // fails after 10 s if success never arrives.
        V2TIMManager.getInstance().login("alice", "SG", APP_ID, APP_SECRET, "", 0, callback { loggedIn = true })
        await { loggedIn }
    }

    @After
    fun logOut() {
        // Settling before logout lets requests a test left running finish, and settling again
        // before close lets logout's own requests reach the server.
        settle()
        V2TIMManager.getInstance().logout(callback {})
        settle()
        server.close()
    }

    @Test
    fun textFromBobReachesAlicesListener() {
        Peer("bob").use { bob ->
            bob.send(CHAT_AB, "hi Alice")
            // Waits for the push to pass through the socket, parsing and the listener, then picks
            // that exact message to check its sender and group.
            await { received.any { it.textElem?.text == "hi Alice" } }
            val message = received.first { it.textElem?.text == "hi Alice" }
            assertEquals(BOB, message.sender)
            assertEquals(CHAT_AB, message.groupID)
        }
    }

    @Test
    fun aTextPushedAfterACallInviteInOneFrameStillReachesAlice() {
        // the server pushes both in one frame: Bob's voice call invite (call type below 100), then his text,
        // into a chat of their own, so that the made-up ids stay out of the other tests' chats
        val chat = "65b0" + "%020x".format(System.nanoTime())
        server.addGroup(chat, 0, "Ring", BOB, ALICE, BOB)
        // Builds one message record with the fields the pushed data array carries: server id,
        // group, sender, type, body, time, status and an empty extendValue.
        fun pushed(id: Long, type: Int, text: String) = JsonObject().apply {
            addProperty("messageId", id); addProperty("groupId", chat); addProperty("fromId", BOB)
            addProperty("messageType", type); addProperty("message", text); addProperty("timeStamp", System.currentTimeMillis())
            addProperty("messageStatus", 1); add("extendValue", JsonObject())
        }
        val invite = JsonObject().apply { addProperty("customContent", """{"businessID":"steady_message_voicecall","type":1}""") }
        val frame = JsonObject().apply {
            addProperty("cmd", 0)
            // The invite (type 99) comes first in the array, then the plain text (type 0), so the
            // text is handled after the call invite in the same frame.
            add("data", JsonArray().apply { add(pushed(900001, 99, invite.toString())); add(pushed(900002, 0, "after the ring")) })
            add("extendValue", JsonObject().apply { addProperty("userid", ALICE) })
        }
        // Hands the frame straight to the SDK's socket client, skipping the network; cmd 0 is the
        // same command the peers see for a pushed message.
        IMWebSocketClient.getInstance(0).onMessage(frame.toString())
        await { received.any { it.textElem?.text == "after the ring" } }
    }

    @Test
    fun textFromAliceReachesBobAndTheHistory() {
        Peer("bob").use { bob ->
            val sent = send(CHAT_AB, "hello Bob")
            // Bob's first frame after the send must be Alice's message; next fails after 10 s if
            // none arrives.
            val frame = bob.next()
            assertEquals(0, frame["cmd"].asInt)
            assertEquals("hello Bob", frame["data"].asJsonArray[0].asJsonObject["message"].asString)
            // The SDK's msgID for the sent message must equal the messageId the server pushed.
            assertEquals(sent.msgID, frame["data"].asJsonArray[0].asJsonObject["messageId"].asString)

            // the sent row takes its server id a moment after the send succeeds (a queued write)
            await {
                // The outer await repeats the whole history query until the row shows the server
                // id; the inner await only waits for each query's callback.
                var history: List<V2TIMMessage>? = null
                V2TIMManager.getMessageManager().getGroupHistoryMessageList(CHAT_AB, ALICE, 20, false, null, valueCallback { history = it })
                await { history != null }
                history!!.any { it.msgID == sent.msgID && it.textElem?.text == "hello Bob" }
            }
        }
    }

    @Test
    fun groupMessageReachesEveryMember() {
        Peer("bob").use { bob ->
            Peer("carol").use { carol ->
                send(TEAM, "standup at 10")
                // Each peer has its own frame queue, so both must receive a copy of the same
                // message.
                for (peer in listOf(bob, carol)) {
                    val data = peer.next()["data"].asJsonArray[0].asJsonObject
                    assertEquals(TEAM, data["groupId"].asString)
                    assertEquals("standup at 10", data["message"].asString)
                }
            }
        }
    }

    @Test
    fun sendAfterLogoutFailsWithSendFailure() {
        var loggedOut = false
        V2TIMManager.getInstance().logout(callback { loggedOut = true })
        await { loggedOut }
        var error: Pair<Int, String>? = null
        val message = V2TIMManager.getMessageManager().createTextMessage("too late")
        // The send must fail; the error lambda records the code and description instead of
        // throwing.
        V2TIMManager.getMessageManager().sendMessage(message, CHAT_AB, ALICE, 0, false, sendCallback({}, { code, desc -> error = code to desc }))
        // Up to 30 s is allowed for the failure callback.
        await(Duration.ofSeconds(30)) { error != null }
        // The failure carries code 3 and the app's send_message_fail string, and the server stored
        // nothing.
        assertEquals(3 to app.getString(R.string.send_message_fail), error)
        assertTrue(server.messages(CHAT_AB).isEmpty())
    }

    @Test
    fun aChatThatGotMessagesWhileAliceWasAwayIsListedOnHerNextLogin() {
        // Carol's chat with her is known on the device before she leaves
        Peer("carol").use { it.send(TEAM, "see you") }
        // Waiting for delivery ensures TEAM is already known on the device before she logs out.
        await { received.any { it.textElem?.text == "see you" } }
        var loggedOut = false
        V2TIMManager.getInstance().logout(callback { loggedOut = true })
        await { loggedOut }
        Peer("bob").use { it.send(CHAT_AB, "while you were out") }
        Peer("carol").use { it.send(TEAM, "minutes are up") }
        // Both later messages must be stored on the server before she logs in again, so they reach
        // her only after that login.
        await { server.messages(CHAT_AB).isNotEmpty() && server.messages(TEAM).size == 2 }

        var loggedIn = false
        V2TIMManager.getInstance().login("alice", "SG", APP_ID, APP_SECRET, "", 0, callback { loggedIn = true })
        await { loggedIn }
        // the chat is listed before its unread count is stored
        await { ConversationManager.getInstance().getConversationList().firstOrNull { it.groupID == CHAT_AB }?.unreadMessageCount == 1L }
        // what came while she was away is stored on the device, new chat and known one alike (the message search reads it there)
        for (groupId in listOf(CHAT_AB, TEAM)) {
            // The highest server id stored locally for each chat must equal the id of that chat's
            // last server message, covering both the new chat and the known one.
            await { GroupMessageDbController.getInstance().getMaxServerMessageId(groupId, ALICE) == server.messages(groupId).last()["messageId"].asLong }
        }
    }

    @Test
    fun aBurstIntoAGroupNotListedYetIsCountedAndEndsOnItsLastMessage() {
        val group = "65b0" + "%020x".format(System.nanoTime())
        server.addGroup(group, 1, "Burst", BOB, ALICE, BOB)
        Peer("bob").use { bob ->
            // the rest of the burst comes while her device lists the new chat (its list's work on the main thread)
            val listing = object : V2TIMConversationListener() {
                override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                    // The listener also fires for other chats; only the first listing of this
                    // group sends notes 2 to 4.
                    if (conversationList.none { it.groupID == group }) return
                    (2..4).forEach { bob.send(group, "note $it") }
                    // Sleeping inside the callback holds up the thread that delivers it, so notes
                    // 2 to 4 arrive while that listing is still running.
                    Thread.sleep(1500)
                }
            }
            V2TIMManager.getConversationManager().addConversationListener(listing)
            try {
                bob.send(group, "note 1")
                // All four notes count as unread, and the row's last message must be note 4, found
                // by matching its msgID to the server's messageId.
                await { ConversationManager.getInstance().getConversation(group, TENANT)?.unreadMessageCount == 4L }
                val last = ConversationManager.getInstance().getConversation(group, TENANT).lastMessage.msgID
                assertEquals("note 4", server.messages(group).first { it["messageId"].asString == last }["message"].asString)
            } finally {
                V2TIMManager.getConversationManager().removeConversationListener(listing)
            }
        }
    }

    @Test
    fun aBurstIntoAGroupNotListedYetWhoseLookupIsHeldIsCountedAndEndsOnItsLastMessage() {
        val group = "65b2" + "%020x".format(System.nanoTime())
        server.addGroup(group, 1, "Held", BOB, ALICE, BOB)
        // the group's lookup is answered only once the burst (notes 1 to 3) has reached her device
        val release = CountDownLatch(1)
        // beforeServe runs on each request path; the lookup for this group blocks until release is
        // counted down or 20 s pass.
        server.beforeServe = { path -> if (path.endsWith("/group/$group")) release.await(20, TimeUnit.SECONDS) }
        Peer("bob").use { bob ->
            // three more come while her device lists the new chat, which keeps the main thread for 6 s
            val listing = object : V2TIMConversationListener() {
                override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                    if (conversationList.none { it.groupID == group }) return
                    (4..6).forEach { bob.send(group, "note $it") }
                    Thread.sleep(6000)
                }
            }
            V2TIMManager.getConversationManager().addConversationListener(listing)
            try {
                (1..3).forEach { bob.send(group, "note $it") }
                // The server holds all three notes before the lookup is released; the extra 500 ms
                // gives their pushes time to reach the device.
                await { server.messages(group).size == 3 }
                Thread.sleep(500)
                release.countDown()
                // Counting distinct msgIDs means a message delivered twice still counts once; six
                // are expected, notes 1 to 6.
                await(Duration.ofSeconds(20)) { received.filter { it.groupID == group }.distinctBy { it.msgID }.size == 6 }
                settle()
                val row = ConversationManager.getInstance().getConversation(group, TENANT)
                val last = server.messages(group).first { it["messageId"].asString == row.lastMessage.msgID }["message"].asString
                // Joining both values into one string, expected "6 note 6", reports the unread
                // count and the last message together when the check fails.
                assertEquals("6 note 6", "${row.unreadMessageCount} $last")
            } finally {
                // Counting down again here releases a blocked server thread when the test fails
                // before the earlier countDown.
                release.countDown()
                V2TIMManager.getConversationManager().removeConversationListener(listing)
            }
        }
    }

    @Test
    fun aMessageIntoANewGroupAfterHerTokenLapsedIsListedOnceSheIsLoggedInAgain() {
        val group = "65b1" + "%020x".format(System.nanoTime())
        server.addGroup(group, 1, "Late", BOB, ALICE, BOB)
        // her token is no longer known: the group's lookup is refused (401), then asked again after a new login
        server.addUser("alice", ALICE)
        Peer("bob").use { bob ->
            bob.send(group, "still there?")
            // The row can only appear once the SDK has logged in again and repeated the refused
            // lookup.
            await { ConversationManager.getInstance().getConversation(group, TENANT)?.unreadMessageCount == 1L }
        }
    }

    @Test
    fun aBurstIntoANewGroupAfterHerTokenLapsedIsAllCounted() {
        val group = "65b2" + "%020x".format(System.nanoTime())
        server.addGroup(group, 1, "Lapsed", BOB, ALICE, BOB)
        server.addUser("alice", ALICE)
        Peer("bob").use { bob ->
            (1..3).forEach { bob.send(group, "lapse $it") }
            // the burst reaches her device before the refused lookup's error (which waits for the main thread) is let through
            Thread.sleep(1000)
            await { ConversationManager.getInstance().getConversation(group, TENANT)?.unreadMessageCount == 3L }
            settle()
            val last = ConversationManager.getInstance().getConversation(group, TENANT).lastMessage.msgID
            // After settling, the row's last message must be the third note, not an earlier one.
            assertEquals("lapse 3", server.messages(group).first { it["messageId"].asString == last }["message"].asString)
        }
    }

    @Test
    fun twoLookupsOfAGroupWhileHerTokenLapsedEachGetTheGroupOnce() {
        val group = "65b4" + "%020x".format(System.nanoTime())
        server.addGroup(group, 1, "Asked twice", BOB, ALICE, BOB)
        server.addUser("alice", ALICE)
        val answers = CopyOnWriteArrayList<String>()
        // Records each group name delivered, or "error" plus the code, in arrival order.
        val lookup = object : com.im.imsdk.v1.V2TIMValueCallback<GroupsBean> {
            override fun onSuccess(t: GroupsBean) { answers += t.groupName }
            // The two-argument overload forwards to the one-argument one, so either form is
            // recorded once.
            override fun onSuccess(t: GroupsBean, isFinished: Boolean?) = onSuccess(t)
            override fun onError(code: Int, desc: String?) { answers += "error $code" }
        }
        // the second waits on the first's request, which is refused (401) and asked again after the new login
        repeat(2) { GroupManager.getInstance().getGroupInfo(group, ALICE, lookup) }
        Thread.sleep(500)
        await { answers.size >= 2 }
        // Settling after two answers lets any extra or late answer show up before the exact
        // comparison.
        settle()
        // Each lookup must yield the group's name once and no error.
        assertEquals(listOf("Asked twice", "Asked twice"), answers)
    }

    @Test
    fun firstMessagesIntoTwoNewGroupsAfterHerTokenLapsedAreBothListed() {
        // Distinct prefixes plus separate nanoTime reads give two fresh ids.
        val groups = listOf("65b2", "65b3").map { it + "%020x".format(System.nanoTime()) }
        groups.forEach { server.addGroup(it, 1, "Late", BOB, ALICE, BOB) }
        // her token is no longer known: both groups' lookups are refused (401), each to be asked again after the new login
        server.addUser("alice", ALICE)
        Peer("bob").use { bob ->
            groups.forEach { bob.send(it, "anyone there?") }
            await { groups.all { ConversationManager.getInstance().getConversation(it, TENANT)?.unreadMessageCount == 1L } }
        }
    }

    @Test
    fun herOwnMessageFromAnotherDeviceOpeningANewGroupIsNotCountedUnread() {
        val group = "65b5" + "%020x".format(System.nanoTime())
        server.addGroup(group, 1, "Mine", ALICE, ALICE, BOB)
        // the group's first message is hers, sent from her other device; Bob's answer follows
        server.post(ALICE, group, 0, "from my laptop")
        await { ConversationManager.getInstance().getConversation(group, TENANT) != null }
        Peer("bob").use { it.send(group, "got it") }
        val last = server.messages(group).last()["messageId"].asString
        // Waits until Bob's reply, the server's last message, is the row's last message before
        // reading the count.
        await { ConversationManager.getInstance().getConversation(group, TENANT)?.lastMessage?.msgID == last }
        settle()
        // Only Bob's reply counts as unread; her own first message does not.
        assertEquals(1L, ConversationManager.getInstance().getConversation(group, TENANT).unreadMessageCount)
    }

    @Test
    fun aGroupDeletedRightAfterItIsStoredStaysDeleted() {
        // Ten groups owned by Alice with ids built from a literal prefix plus 1 to 10.
        val groups = (1..10).map { i -> GroupsBean().apply { groupId = "65a00000000000000000old$i"; groupName = "Old team $i"; groupType = 1; userId = ALICE } }
        for (group in groups) {
            GroupManager.getInstance().insertOrReplaceGroup(group)
            // Each delete follows its insert immediately, before any queued write has had time to
            // run.
            GroupManager.getInstance().deleteGroup(group.groupId)
        }
        // Settling lets the queued writes finish before the lookups check that none of the groups
        // came back.
        settle()
        for (group in groups) {
            // The group name is the assertion message, so a failure names the group that survived.
            assertNull(group.groupName, GroupsDbController.getInstance().searchByGroupId(group.groupId))
        }
    }

    @Test
    fun anAtForAUserWhoseIdHoldsAlicesIsNoAtForHer() {
        // Type 8 with a users list whose only id is Alice's id followed by "2", that is
        // "u-alice2"; it contains her id but is not hers.
        server.post(BOB, TEAM, 8, """{"msg":"@Alice2 look","users":["${ALICE}2"]}""")
        await { received.any { it.groupID == TEAM } }
        // Her received message must carry an empty at-list, not her id.
        assertEquals(emptyList<String>(), received.first { it.groupID == TEAM }.groupAtUserList)
    }

    @Test
    fun aHistoryLoadWhoseServerFetchFailsEndsWithTheError() {
        Peer("bob").use { it.send(CHAT_AB, "hi") }
        await { received.any { it.textElem?.text == "hi" } }
        // Settling first lets the requests started by the received message finish before the
        // failing hook is installed.
        settle()
        // From now on the server throws on both the history and the offline-message paths.
        server.beforeServe = { path -> if (path.endsWith("/groupchatmessage/history") || path.endsWith("/groupchatmessage/offlinemsg")) error("stand-in down") }
        var failed = false
        // Only onError sets the flag, so a call that only succeeds fails the await after 10 s.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(CHAT_AB, ALICE, 20, false, null, object : com.im.imsdk.v1.V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) {}
            override fun onSuccess(t: List<V2TIMMessage>, isFinished: Boolean?) {}
            override fun onError(code: Int, desc: String?) { failed = true }
        })
        await { failed }
    }

    @Test
    fun theSameVideoSentTwiceIsUploadedOnce() {
        // The body includes nanoTime, so the file differs from run to run, but both sends use the
        // same path and bytes.
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes("clip ${System.nanoTime()}".toByteArray()) }
        val snapshot = File(app.filesDir, "clip.jpg").apply { writeBytes(ByteArray(64)) }
        val uploads = CopyOnWriteArrayList<String>()
        // Records each video upload request the server receives.
        server.beforeServe = { path -> if (path.endsWith("/file/uploadvideo")) uploads += path }
        repeat(2) {
            var sent: V2TIMMessage? = null
            val message = V2TIMManager.getMessageManager().createVideoMessage(video.path, "mp4", 3, snapshot.path)
            V2TIMManager.getMessageManager().sendMessage(message, CHAT_AB, ALICE, 0, false, sendCallback({ sent = it }, { code, desc -> error("send failed: $code $desc") }))
            // Each send must succeed before the next starts; a failure throws from the error
            // lambda.
            await { sent != null }
        }
        // The second send must reuse the first upload instead of posting the file again.
        assertEquals(1, uploads.size)
    }

    @Test
    fun kickNotificationLogsAliceOut() {
        // Sends Alice a notification with type 5 and an empty body; the test expects it to call
        // onKickedOffline.
        server.notify(ALICE, 5, "")
        await { kicked }
        // Being kicked also leaves the SDK in the logged-out state.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
    }

    /**
     * Sends as Alice and blocks until success, returning the sent message; any error callback
     * throws.
     */
    private fun send(groupId: String, text: String): V2TIMMessage {
        var sent: V2TIMMessage? = null
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        V2TIMManager.getMessageManager().sendMessage(message, groupId, ALICE, 0, false, sendCallback({ sent = it }, { code, desc -> error("send failed: $code $desc") }))
        await { sent != null }
        return sent!!
    }

    /** Bob's or Carol's device: logs in over HTTP, listens on the socket, sends over HTTP. */
    private inner class Peer(private val account: String) : AutoCloseable {
        /**
         * Filled by the socket's thread and drained by next, in arrival order.
         */
        private val frames = LinkedBlockingQueue<JsonObject>()
        private val token: String
        private val imUserId: String
        private val socket: WebSocketClient

        init {
            // The license is the AES encryption, with the app secret, of "n1" followed by the app
            // id; "n1" matches nonce "n" followed by timeStamp 1 in the same body.
            val login = post("sdklogin", """{"loginAccount":"$account","nonce":"n","timeStamp":1,"license":"${AESUtil.encrypt("n1" + APP_ID, APP_SECRET)}"}""", mapOf("appId" to APP_ID))
            // Sent as a Bearer header on the socket and on every later send.
            token = login["access_Token"].asString
            // Every account other than "bob" is taken as Carol.
            imUserId = if (account == "bob") BOB else CAROL
            // The socket address is the connector domain from the login reply plus "/ws".
            socket = object : WebSocketClient(URI(login["connectorDomain"].asString + "/ws"), mapOf("Authorization" to "Bearer $token")) {
                override fun onOpen(handshakedata: ServerHandshake) {}
                override fun onMessage(message: String) {
                    frames += JsonParser.parseString(message).asJsonObject
                }
                override fun onClose(code: Int, reason: String?, remote: Boolean) {}
                override fun onError(ex: Exception) {}
            }
            // Fails construction if the socket is not open within 10 s, so no pushed frame is
            // missed before the test sends.
            check(socket.connectBlocking(10, TimeUnit.SECONDS))
        }

        fun send(groupId: String, text: String) {
            // The local id joins the account and nanoTime, so repeated sends carry different ids.
            post("$imUserId/groupchatmessage/sendmsg", """{"groupId":"$groupId","messageType":0,"message":"$text","localMessageId":"$account-${System.nanoTime()}","extendValue":{}}""",
                mapOf("Authorization" to "Bearer $token"))
        }

        /**
         * Waits up to 10 s for the next frame, then throws.
         */
        fun next(): JsonObject = frames.poll(10, TimeUnit.SECONDS) ?: error("no frame within 10 s")

        private fun post(path: String, body: String, headers: Map<String, String>): JsonObject {
            // Every call goes to the server's base URL under /rest/v1/im/ followed by the path.
            val connection = URL("${server.baseUrl}/rest/v1/im/$path").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val reply = JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
            // A reply code other than 1 throws with the path and full reply; on success only its
            // data object is returned.
            check(reply["code"].asInt == 1) { "stand-in refused $path: $reply" }
            return reply["data"].asJsonObject
        }

        /**
         * Blocks until the socket is closed, so use ends with the connection already gone.
         */
        override fun close() = socket.closeBlocking()
    }

    /** Lets the SDK finish the requests a step started in the background. */
    private fun settle() {
        // Always runs for about 500 ms of real time, whatever the SDK is doing.
        val end = System.nanoTime() + Duration.ofMillis(500).toNanos()
        while (System.nanoTime() < end) {
            // idleFor advances the main looper's clock by 100 ms and runs the tasks due in that
            // window; the sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    private fun await(timeout: Duration = Duration.ofSeconds(10), condition: () -> Boolean) {
        // The timeout is real time, while each loop moves the looper clock 100 ms, so delayed
        // tasks run much sooner than their stated delay; a condition already true returns without
        // idling.
        val end = System.nanoTime() + timeout.toNanos()
        while (!condition()) {
            // Throws IllegalStateException once the deadline passes with the condition still
            // false.
            check(System.nanoTime() < end) { "condition not met within $timeout" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Turns any V2TIMCallback error into an exception on whichever thread reports it.
     */
    private fun callback(onSuccess: () -> Unit) = object : V2TIMCallback {
        override fun onSuccess() = onSuccess()
        override fun onError(code: Int, desc: String?) = error("failed: $code $desc")
    }

    /**
     * Both success overloads forward to the same lambda, whichever one the SDK calls.
     */
    private fun <T> valueCallback(onSuccess: (T) -> Unit) = object : com.im.imsdk.v1.V2TIMValueCallback<T> {
        override fun onSuccess(t: T) = onSuccess(t)
        override fun onSuccess(t: T, isFinished: Boolean?) = onSuccess(t)
        override fun onError(code: Int, desc: String?) = error("failed: $code $desc")
    }

    /**
     * Progress is ignored; success and error go to the given lambdas.
     */
    private fun sendCallback(onSuccess: (V2TIMMessage) -> Unit, onError: (Int, String) -> Unit) = object : V2TIMSendCallback<V2TIMMessage> {
        override fun onProgress(progress: Int) {}
        override fun onSuccess(t: V2TIMMessage) = onSuccess(t)
        override fun onError(code: Int, desc: String) = onError(code, desc)
    }

    private companion object {
        const val APP_ID = "im-app-1"
        const val APP_SECRET = "00112233445566778899aabbccddeeff"
        /**
         * Used as the tenant key in TenantImUserIdMapping and in conversation lookups.
         */
        const val TENANT = 7
        const val ALICE = "u-alice"
        const val BOB = "u-bob"
        const val CAROL = "u-carol"
        /**
         * Both group ids are 24 characters, the same length as the ids generated in the tests.
         */
        const val CHAT_AB = "65a0000000000000000000ab"
        const val TEAM = "65a00000000000000000tea1"
    }

    @Test
    fun aSearchForVideosListsTheMessageWithAVideoAndNoPlainText() {
        // A separate search database under its own name, closed at the end of the test.
        val index = MessageSearchDao(app, "im_search_by_type")
        // The message's timeStamp is set to its id, and the bean goes through toMessageSearchBean
        // before it is indexed.
        fun indexed(id: Long, type: Int, body: String) = index.insert(CHAT_AB, ALICE, MessageBean().apply {
            messageId = id; groupId = CHAT_AB; fromId = BOB; messageType = type; message = body; timeStamp = id
        }.toMessageSearchBean())
        indexed(1, 0, "see the clip")
        indexed(2, 24, """{"sorted":[0,4],"texts":["see the clip"]}""")
        // With an empty key and filter [4], only message 2, whose body lists 4 under sorted, is
        // returned; the type 0 text with the same words is not.
        assertEquals(listOf(2L), index.searchMessagesBySearchKey(CHAT_AB, ALICE, "", listOf(4)))
        index.close()
    }

    @Test
    fun deletedAndEditedMessagesOutliveASchemaUpgrade() {
        // A fresh file name each run, so no earlier database is reopened.
        val name = "upgrade-${System.nanoTime()}.db"
        MyOpenHelper(app, name, null).apply {
            val session = DaoMaster(writableDb).newSession()
            session.deleteMessageBeanDao.insert(DeleteMessageBean(null, CHAT_AB, "41", ALICE))
            session.editMessageBeanDao.insert(EditMessageBean(null, CHAT_AB, BOB, 43, 42, "edited"))
            // Marks the database one version below SCHEMA_VERSION, so reopening it goes down the
            // upgrade path.
            writableDb.execSQL("PRAGMA user_version = ${DaoMaster.SCHEMA_VERSION - 1}")
            // Closed first, so the upgrade runs when the next helper opens it.
            close()
        }
        val session = DaoMaster(MyOpenHelper(app, name, null).writableDb).newSession()
        // The rows written before the upgrade must still be there afterwards, one of each kind.
        assertEquals(listOf("41"), session.deleteMessageBeanDao.loadAll().map { it.messageId })
        assertEquals(listOf("edited"), session.editMessageBeanDao.loadAll().map { it.messageContent })
    }

    @Test
    fun clearingOneChatsStorageKeepsTheOtherChatsMediaAndRecords() {
        // Four files, media then record, each under "<groupId>_<userId>" for CHAT_AB then TEAM.
        val files = listOf("media", "record").flatMap { dir ->
            listOf(CHAT_AB, TEAM).map { File(FileUtil.getDefaultAppDir(), "$dir/${it}_$ALICE/kept.bin").apply { parentFile!!.mkdirs(); writeText("x") } }
        }
        var cleared = false
        FileUtil.deleteChatStorage(listOf(GroupKey(CHAT_AB, ALICE, TENANT)), callback { cleared = true })
        await { cleared }
        // In that order, CHAT_AB's media and record files are gone while TEAM's two remain: false,
        // true, false, true.
        assertEquals(listOf(false, true, false, true), files.map { it.exists() })
    }

    @Test
    fun aCloudNoticesRecordIdIsKeptAndSerialised() {
        // Setting the original message parses recordId out of it.
        val element = CloudElement().apply { setOriginalMessage("""{"recordId":"r-42","destName":"Reports","cloudDriveOperationType":3}""") }
        assertEquals("r-42", element.recordId)
        // The serialised form must still hold recordId; a missing key yields null and fails the
        // assertion.
        assertEquals("r-42", JsonParser.parseString(element.originalMessage).asJsonObject["recordId"]?.asString)
    }

    @Test
    fun aSecureSocketClientWithATokenCanBeMadeBeforeItConnects() {
        // Port 1 on localhost; the client is only constructed and never connects.
        val client = object : SSLWebSocketClient(URI("wss://127.0.0.1:1/ws"), "token") {
            override fun onOpen(handshakedata: ServerHandshake) {}
            override fun onMessage(message: String) {}
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception) {}
        }
        // A client that was never connected reports not open.
        assertFalse(client.isOpen)
    }

    @Test
    fun aReceiveOptionSetIsReadBackAsSet() {
        val info = V2TIMReceiveMessageOptInfo()
        // Each value 0, 1 and 2 is set and read back at once, so each read must return the value
        // just set.
        assertEquals(listOf(0, 1, 2), (0..2).map { info.setC2CReceiveMessageOpt(it); info.getC2CReceiveMessageOpt() })
    }
}
