/*
 * Robolectric tests that drive Alice's app through the message tab into chat screens, while
 * colleague devices (`Peer`) log in to the IM server over HTTP, send texts and typing commands,
 * and collect pushed frames from a WebSocket. Each test gets a fresh app from `newApp`, which
 * `endApp` ends after the test. Tests build a chat with `chatWith` or `ChatRoutes`, have a peer or
 * `im.post` put a message into it, and open it with `openChat`, which waits for the conversation
 * row showing that text. Results are checked against the server's stored messages (`texts`,
 * `im.messages`), the peers' received frames, or views found by walking the screen's view tree.
 */
package com.android.steadywork.ui.fragment.message

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.UpdateGroupNameFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.google.gson.JsonObject
import com.im.imsdk.utils.AESUtil
import com.google.gson.JsonParser
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import com.android.steadywork.start.StartStandIns.member
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.ChatRoutes
import stubs.apiserver.Member
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

/**
 * The message tab and the chat screen of Alice (logged in through the start chain) against the
 * API and IM stand-ins. Her colleagues Ben and Chloe are other devices: they log in to the IM
 * stand-in and send and receive over its HTTP and socket protocol. Each test gives Alice a new
 * chat that her colleague writes into while she is on the message tab (the SDK makes a
 * conversation from the live message).
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * Holds the app made by `newApp` so that `endApp` can end it; the `?.` skips ending when a
     * test failed before creating an app.
     */
    private var driver: AppDriver? = null

    private fun newApp() = AppDriver().also { driver = it }

    /** Each test's app process ends with it. */
    @org.junit.After
    fun endApp() {
        driver?.end()
    }

    /**
     * Both getters read `StartStandIns` on each access rather than copying the servers into
     * fields.
     */
    private val api get() = StartStandIns.api
    private val im get() = StartStandIns.im
    /**
     * The three members are looked up by account on first use only; Alice is also the account
     * `messageTab` opens with.
     */
    private val alice by lazy { member("81230001") }
    private val ben by lazy { member("81230002") }
    private val chloe by lazy { member("81230003") }


    /** A new one-to-one chat between Alice and [other] (each test has its own, so it starts empty), named [name] at the server. */
    private fun chatWith(other: Member, name: String = other.account.nickName): String {
        // Each call takes a new group id, so messages and conversation rows from earlier tests
        // cannot match this chat.
        val id = StartStandIns.newImGroupId()
        // Registers the group under [name] with Alice and [other] as members, in the argument
        // order the server's `addGroup` takes.
        im.addGroup(id, 0, name, other.imUserId, alice.imUserId, other.imUserId)
        return id
    }

    /**
     * Reads the `message` field of every stored message in server order, so assertions compare
     * whole histories, e.g. `["hi Alice", "hello Ben"]`.
     */
    private fun texts(groupId: String): List<String> = im.messages(groupId).map { it["message"].asString }

    // ---- the app's screens ----

    private fun AppDriver.messageTab(): MessageFragment = openMainTab("81230001", TabBarType.Message.type)

    /** Taps the conversation of [groupId] once the list shows it with [lastText]; returns the chat view. */
    private fun AppDriver.openChat(tab: MessageFragment, groupId: String, lastText: String): ChatView {
        // The conversation list is a RecyclerView whose `dataSource` holds the SDK's
        // conversations, independent of which rows are laid out.
        val list = tab.mDatabind.conversationLayout.conversationList
        waitFor("conversation $groupId showing \"$lastText\"") {
            // Matches by suffix of the display string, so a row whose preview carries anything
            // before the text still counts once the text is last.
            list.dataSource.any { it.groupId == groupId && it.lastMessage?.onGetDisplayString()?.toString()?.endsWith(lastText) == true }
        }
        // The position is taken after the wait proved the conversation is in the data source, so
        // it is not -1 at this point.
        val position = list.dataSource.indexOfFirst { it.groupId == groupId }
        // A view holder exists only after the list lays out that row, so the click waits for it
        // rather than for the data alone.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_left).performClick()
        // `current` is read inside `runCatching`, so a moment in which reading it throws counts as
        // not yet open instead of failing the wait.
        waitFor("chat screen") { runCatching { current }.getOrNull() is GroupChatActivity && chatView() != null }
        val chat = chatView()!!
        // Waiting for the last text confirms the chat loaded its history before callers type or
        // long-press into it.
        waitFor("\"$lastText\" in the chat") { shownTextView(lastText) != null }
        return chat
    }

    /**
     * Searches the whole view tree of the front activity and takes the first visible `ChatView`;
     * `null` while none is shown.
     */
    private fun AppDriver.chatView(): ChatView? = all(current.window.decorView).filterIsInstance<ChatView>().firstOrNull { it.isShown }

    /**
     * Depth-first flattening: a group comes before its children, so the order follows the view
     * hierarchy.
     */
    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

    /**
     * The roots are the front activity's window and, while one is showing, the latest dialog's
     * window, so popup menus and confirm dialogs are searched too.
     */
    private fun AppDriver.roots(): List<View> =
        listOfNotNull(runCatching { current.window.decorView }.getOrNull(), ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Roots are reversed so the dialog's tree is searched before the activity's: when both show
     * the same text, the dialog's view is returned.
     */
    private fun AppDriver.shownTextView(text: String): TextView? = roots().reversed().asSequence()
        .flatMap { all(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Types into the chat's field and taps send. */
    private fun AppDriver.typeAndSend(chat: ChatView, text: String) {
        // Sets the text directly on the input field instead of sending key events.
        chat.inputLayout.inputText.setText(text)
        // The pause lets the input layout react to the new text; `anEmptyMessageIsNotSent` shows
        // the send button's visibility follows what is typed.
        settle(200)
        chat.inputLayout.findViewById<View>(R.id.send_btn).performClick()
    }

    /** Long-presses the message showing [text] and taps [action] in its menu. */
    private fun AppDriver.messageAction(text: String, action: String) {
        var view: View? = shownTextView(text)
        // Climbs from the text view to its `msg_content_container` ancestor, the view that gets
        // the long press; if none exists the loop ends at null.
        while (view != null && view.id != R.id.msg_content_container) view = view.parent as? View
        checkNotNull(view) { "no message row for \"$text\"" }.performLongClick()
        // The menu appears asynchronously, often in a dialog, which `roots` includes.
        waitFor("menu item $action") { shownTextView(action) != null }
        var item: View? = shownTextView(action)
        // The menu label itself may have no click listener, so the nearest ancestor that has one
        // is clicked.
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        checkNotNull(item) { "menu item $action is not clickable" }.performClick()
    }

    /**
     * Resolves strings through the running application, so assertions follow the app's resources
     * rather than hard-coded texts.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    // ---- tests ----

    @Test
    fun aTextSentInAliceChatReachesBenAndBensTextShowsInHerListAndChat() {
        // named after Alice, as when Ben opened it first
        val chat = chatWith(ben, alice.account.nickName)
        // `use` closes Ben's socket when the block ends, including when an assertion throws.
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            // Ben writes first so that Alice's SDK creates the conversation from the live message
            // while she is on the tab.
            benDevice.send(chat, "hi Alice")
            // her list names the chat after Ben
            app.waitFor("the row titled Ben") { tab.mDatabind.conversationLayout.conversationList.dataSource.any { it.groupId == chat && it.title == ben.account.nickName } }
            val chatView = app.openChat(tab, chat, "hi Alice")

            app.typeAndSend(chatView, "hello Ben")

            // The text must arrive as a pushed frame on Ben's socket, not only be stored at the
            // server.
            app.waitFor("Ben's device gets the text") { benDevice.received.any { it["groupId"].asString == chat && it["message"].asString == "hello Ben" } }
            assertEquals(listOf("hi Alice", "hello Ben"), texts(chat))
            // The last stored message must come from Alice's IM user, which confirms the app sent
            // under her identity.
            assertEquals(alice.imUserId, im.messages(chat).last()["fromId"].asString)
            // Ben's conversation list: the chat with the new text as its last message, unread.
            val session = benDevice.sessions().first { it["groupId"].asString == chat }
            assertEquals("hello Ben", session["message"].asJsonObject["message"].asString)
            // Exactly one unread: Alice's reply, since Ben's own text does not count as unread for
            // him.
            assertEquals(1, session["unReadNum"].asInt)
            // Alice's own chat shows what she sent.
            app.waitFor("\"hello Ben\" in Alice's chat") { app.shownTextView("hello Ben") != null }

            // Chloe's chat, opened after Ben's, shows her messages only
            val withChloe = chatWith(chloe)
            // Chloe's device is closed right after sending; the HTTP send has already stored the
            // text, so her message still reaches Alice.
            Peer(chloe).use { it.send(withChloe, "hi from Chloe") }
            // Finishing the chat activity returns to the message tab so the second chat can be
            // opened from its list.
            app.current.finish()
            app.openChat(tab, withChloe, "hi from Chloe")
            // The pause gives a wrongly kept history time to render before the check that neither
            // of Ben's texts is shown.
            app.settle(1000)
            assertTrue("Ben's chat in Chloe's", app.shownTextView("hi Alice") == null && app.shownTextView("hello Ben") == null)
        }
    }

    /**
     * A reply is sent as a structured body: the stored `message` is itself JSON with the typed
     * texts and the quoted message.
     */
    @Test
    fun aReplyQuotesItsMessage() {
        val chat = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(chat, "lunch at noon?")
            // `single()` also checks the fresh chat holds only Ben's text, whose `messageId` the
            // quote must carry.
            val original = im.messages(chat).single()
            val chatView = app.openChat(tab, chat, "lunch at noon?")

            // Long-presses Ben's message and taps the reply item, named by the app's own string
            // resource.
            app.messageAction("lunch at noon?", string(R.string.reply_button))
            app.typeAndSend(chatView, "yes, see you")

            app.waitFor("the reply at the stand-in") { im.messages(chat).any { it["message"].asString.contains("yes, see you") } }
            val sent = im.messages(chat).first { it["message"].asString.contains("yes, see you") }
            // The stored `message` is a JSON string, so it is parsed a second time to reach
            // `texts` and `replyMessage`.
            val reply = JsonParser.parseString(sent["message"].asString).asJsonObject
            assertEquals(listOf("yes, see you"), reply["texts"].asJsonArray.map { it.asString })
            val quoted = reply["replyMessage"].asJsonObject
            assertEquals(original["messageId"].asLong, quoted["messageId"].asLong)
            assertEquals("lunch at noon?", quoted["message"].asString)
            // In the chat the reply shows its text with the quoted message under it.
            app.waitFor("the reply in the chat") { app.shownTextView("yes, see you") != null }
            val shownQuotes = app.roots().flatMap { all(it) }.filterIsInstance<TextView>()
                .count { it.isShown && it.text.toString().contains("lunch at noon?") }
            // At least two visible views hold the quoted text: Ben's original row and the quote
            // shown under the reply.
            assertTrue("the quoted text shows with the reply", shownQuotes >= 2)
        }
    }

    /**
     * Forwarding needs Chloe's one-to-one chat and her contact data loaded before the forward
     * screen opens, hence the two waits below.
     */
    @Test
    fun forwardingAMessagePutsItIntoAnotherChat() {
        val chat = chatWith(ben)
        val other = chatWith(chloe)
        Peer(ben).use { benDevice -> Peer(chloe).use { chloeDevice ->
            val app = newApp()
            val tab = app.messageTab()
            chloeDevice.send(other, "hi from Chloe")
            benDevice.send(chat, "the plan is ready")
            // Chloe's chat must already be in Alice's list so the forward screen can offer it.
            app.waitFor("Chloe's chat listed") { tab.mDatabind.conversationLayout.conversationList.dataSource.any { it.groupId == other } }
            // the forward screen lists the one-to-one chats of the colleagues loaded when it opens
            app.waitFor("Chloe among the contacts") { com.android.steadywork.app.appViewModel.getContactUserInfo(chloe.imUserId, chloe.company.tenantId) != null }
            app.openChat(tab, chat, "the plan is ready")

            app.messageAction("the plan is ready", string(R.string.forward_button))
            // The forward screen is recognised by class name plus Chloe's nickname appearing in
            // it.
            app.waitFor("forward screen") { app.current.javaClass.simpleName == "ContainerActivity" && app.shownTextView(chloe.account.nickName) != null }
            var row: View? = app.shownTextView(chloe.account.nickName)
            // Climbs to the direct child of the RecyclerView, the row view that takes the click.
            while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? View
            checkNotNull(row) { "no forward row for Chloe" }.performClick()
            // Confirming happens in a dialog, read through the driver's `dialog`; it is tapped
            // only once its confirm button exists.
            app.waitFor("forward dialog") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
            app.click(R.id.btn_confirm)

            // Chloe's device gets the text from Alice in a one-to-one chat with her.
            runCatching {
                app.waitFor("the forwarded text at Chloe's device") {
                    chloeDevice.received.any { it["message"].asString.contains("the plan is ready") && it["fromId"].asString == alice.imUserId }
                }
            }.onFailure { error("$it; Chloe got ${chloeDevice.received}") }
            // Forwarding must not add a message to the source chat: it still holds only Ben's
            // text.
            assertEquals(listOf("the plan is ready"), texts(chat))
        } }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val chat = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(chat, "anything new?")
            val chatView = app.openChat(tab, chat, "anything new?")
            app.settle(1000)
            // The row count is read after a pause so the loaded history is counted, not a list
            // still filling.
            val rows = chatView.messageLayout.adapter!!.itemCount

            chatView.inputLayout.inputText.setText("   ")
            app.settle(200)
            val sendButton = chatView.inputLayout.findViewById<View>(R.id.send_btn)
            // With only spaces typed, the send button must be hidden, so it cannot be tapped at
            // all.
            assertEquals("no send button for blank text", View.GONE, sendButton.visibility)
            // The emoji panel's send key sends what is typed too: blank text still goes nowhere.
            chatView.inputLayout.send()
            app.settle(1000)

            assertEquals(listOf("anything new?"), texts(chat))
            // The failure message lists the visible texts of the message list to show which row
            // appeared.
            assertEquals("rows of the chat, showing ${all(chatView.messageLayout).filterIsInstance<TextView>().filter { it.isShown }.map { it.text }}",
                rows, chatView.messageLayout.adapter!!.itemCount)
            // No frame from Alice for this chat may reach Ben's device.
            assertTrue(benDevice.received.none { it["groupId"].asString == chat && it["fromId"].asString == alice.imUserId })
        }
    }

    @Test
    fun starringAChatInItsSettingsReachesTheServer() {
        val chat = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(chat, "a question")
            app.openChat(tab, chat, "a question")

            // The title bar's right-hand group opens the chat's settings screen.
            app.tap(app.current.findViewById(R.id.page_title_right_group))
            app.tap(app.screen<ChatMoreFragment>().mDatabind.setStar)

            app.waitFor("the chat starred at the server") {
                // The server state is read under its lock; `orEmpty()` treats Alice having no
                // starred list yet as not starred, so the wait keeps polling.
                api.state.lock.withLock { chat in ChatRoutes.of(api).starred[alice.imUserId].orEmpty() }
            }
        }
    }

    @Test
    fun theLeaderRenamesHerGroupInItsSettings() {
        // The group is created through `ChatRoutes` under the server lock, with Alice first among
        // the people passed and Ben as a member.
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Project", alice, listOf(ben)) }
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "kick-off at ten")
            app.openChat(tab, group.groupId, "kick-off at ten")

            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            // the leader's rights come with the group's member list
            app.waitFor("her rights in the group") { settings.mViewModel.myMemberType.get() != 0 }
            app.tap(settings.mDatabind.bvName)
            val rename = app.screen<UpdateGroupNameFragment>()
            rename.mDatabind.etContent.setText("Roadmap")
            // The title bar's right text submits the new name.
            app.tap(rename.mDatabind.titleLayout.rightText)

            // `group.name` is the server's record, read under the lock because server threads
            // change it.
            app.waitFor("the new name at the server") { api.state.lock.withLock { group.name == "Roadmap" } }
        }
    }

    /**
     * Same path as the rename test, but the Done key is pressed before saving; the test passes
     * only if the page still saves the name after it.
     */
    @Test
    fun theGroupNamePageTakesTheKeyboardsDoneKey() {
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Design", alice, listOf(ben)) }
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "mockups are up")
            app.openChat(tab, group.groupId, "mockups are up")

            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            app.waitFor("her rights in the group") { settings.mViewModel.myMemberType.get() != 0 }
            app.tap(settings.mDatabind.bvName)
            val rename = app.screen<UpdateGroupNameFragment>()
            rename.mDatabind.etContent.setText("Mockups")
            // the soft keyboard's Done key: its input connection hands the field the action with no key event
            rename.mDatabind.etContent.onCreateInputConnection(EditorInfo())!!.performEditorAction(EditorInfo.IME_ACTION_DONE)
            app.tap(rename.mDatabind.titleLayout.rightText)

            app.waitFor("the new name at the server") { api.state.lock.withLock { group.name == "Mockups" } }
        }
    }

    @Test
    fun aPunchReportCardInTheChatShowsItsCounts() {
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Attendance", ben, listOf(alice)) }
        val app = newApp()
        val tab = app.messageTab()
        // the server sends the month's attendance report into the group
        im.post(ben.imUserId, group.groupId, 38, """{"type":2,"attendanceType":3,"startDate":"2026-03-01","endDate":"2026-03-31","title":"Report",""" +
            """"normalNum":18,"abnormalNum":3,"latelyNum":2,"absenteeismNum":1,"receiverList":[]}""")
        // The last text of the conversation row is the resource string followed by the report's
        // period in brackets.
        app.openChat(tab, group.groupId, string(R.string.clock_attendance_month) + "(03.01-03.31)")

        app.waitFor("the counts on the card") { app.shownTextView("Exceptions: Late(2)、Absent(1)") != null }
    }

    @Test
    fun aPerformanceCardWithoutNewContentDetailsShowsItsServerText() {
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Reviews", ben, listOf(alice)) }
        val app = newApp()
        val tab = app.messageTab()
        // a result confirmation whose contentNew holds no details
        im.post(ben.imUserId, group.groupId, 15, """{"type":5,"title":"Review","content":"Please confirm your result","contentNew":"null","receiverList":[]}""")
        // The row's last text is the card title from the app's resources, not the server's
        // `title`.
        app.openChat(tab, group.groupId, string(R.string.performance_message_result_confirm_title))

        app.waitFor("the server text on the card") { app.shownTextView("Please confirm your result") != null }
    }

    @Test
    fun aPunchRuleCardWithAnEmptyNewRuleListKeepsItsTitle() {
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Rules", ben, listOf(alice)) }
        val app = newApp()
        val tab = app.messageTab()
        im.post(ben.imUserId, group.groupId, 37, """{"title":"Rule changed","content":"Hours updated","newContent":"[]","receiverList":[]}""")
        app.openChat(tab, group.groupId, "Rule changed")
    }

    @Test
    fun aPunchReportWithOnlyLeaveShowsItsLeaveLine() {
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Attendance", ben, listOf(alice)) }
        val app = newApp()
        val tab = app.messageTab()
        // With `abnormalNum` 0 and only `leaveNum` 3, the card's leave line must read `Leave(3)`.
        im.post(ben.imUserId, group.groupId, 38, """{"type":2,"attendanceType":3,"startDate":"2026-03-01","endDate":"2026-03-31","title":"Report",""" +
            """"normalNum":20,"abnormalNum":0,"leaveNum":3,"receiverList":[]}""")
        app.openChat(tab, group.groupId, string(R.string.clock_attendance_month) + "(03.01-03.31)")

        app.waitFor("the leave line on the card") { app.shownTextView("Leave and corrections: Leave(3)") != null }
    }

    /**
     * Passes when the second text shows as written in the list and the chat, even though it
     * contains the words attrs and message.
     */
    @Test
    fun aTextWithAttachmentsThatNamesAttrsAndMessageShowsAsWritten() {
        val chat = chatWith(ben)
        val app = newApp()
        val tab = app.messageTab()
        // a text-with-attachments message of two plain texts; the second only mentions the two words
        im.post(ben.imUserId, chat, 24, """{"sorted":[0,0],"texts":["See the plan","the attrs of this message"]}""")
        app.openChat(tab, chat, "the attrs of this message")
    }

    /** The resumed screen (fragment) of this type in the front activity. */
    private inline fun <reified T : Fragment> AppDriver.screen(): T {
        // `found` is written inside the wait's check; the value from the check that succeeded is
        // returned.
        var found: T? = null
        waitFor(T::class.java.simpleName) {
            // Only fragments of the front activity's manager are searched, and the resumed one is
            // taken, so a fragment left behind in the back stack is not picked.
            found = (runCatching { current }.getOrNull() as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<T>()?.firstOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    /** A colleague's device: logs in to the IM stand-in over HTTP, listens on its socket, sends over HTTP. */
    private inner class Peer(private val who: Member) : AutoCloseable {
        /**
         * Frames arrive on the WebSocket client's own thread while the test thread reads, hence a
         * thread-safe list.
         */
        val received = CopyOnWriteArrayList<JsonObject>()
        private val token: String
        private val socket: WebSocketClient
        /**
         * Counts sends so that each `localMessageId` is distinct, with `nanoTime` added after it.
         */
        private var sent = 0

        init {
            // signed as the app's IM SDK signs it: nonce, time stamp and app id under the app's secret key
            val nonce = UUID.randomUUID().toString()
            val time = System.currentTimeMillis()
            val license = AESUtil.encrypt(nonce + time + AppConfig.IM_APP_ID, AppConfig.IM_SECRET_KEY)
            val request = JsonObject().apply {
                addProperty("loginAccount", who.account.steadyWorkId)
                addProperty("nonce", nonce)
                addProperty("timeStamp", time)
                addProperty("license", license)
            }
            // Login sends the app id as a header; the reply supplies the access token and the
            // socket host.
            val login = post("sdklogin", request.toString(), mapOf("appId" to AppConfig.IM_APP_ID))
            // The token is used both as the socket's bearer header and by `auth()` for every later
            // HTTP call.
            token = login["access_Token"].asString
            // The socket address is the login reply's `connectorDomain` with `/ws` appended,
            // opened with the same bearer token.
            socket = object : WebSocketClient(URI(login["connectorDomain"].asString + "/ws"), mapOf("Authorization" to "Bearer $token")) {
                override fun onOpen(handshakedata: ServerHandshake) {}
                override fun onMessage(message: String) {
                    val frame = JsonParser.parseString(message).asJsonObject
                    // Only frames with `cmd` 0 are kept; each element of their `data` array is one
                    // message, added to `received`.
                    if (frame["cmd"].asInt == 0) frame["data"].asJsonArray.forEach { received += it.asJsonObject }
                }
                override fun onClose(code: Int, reason: String?, remote: Boolean) {}
                override fun onError(ex: Exception) {}
            }
            // Connecting blocks up to 10 seconds; `check` makes construction throw if the socket
            // did not open, so a `Peer` always has a live socket.
            check(socket.connectBlocking(10, TimeUnit.SECONDS))
        }

        /** Tells the chat's other members that it is typing: a command over the socket, relayed as type 5. */
        fun typing(groupId: String) = socket.send(JsonObject().apply {
            addProperty("cmd", 0)
            // `data` is sent as a JSON string inside the frame, not as a nested object.
            addProperty("data", JsonObject().apply { addProperty("groupId", groupId); addProperty("messageType", 0) }.toString())
        }.toString())

        fun send(groupId: String, text: String) {
            val body = JsonObject().apply {
                addProperty("groupId", groupId)
                addProperty("messageType", 0)
                addProperty("message", text)
                // `++sent` makes the first id use 1.
                addProperty("localMessageId", "${who.imUserId}-${++sent}-${System.nanoTime()}")
                // `extendValue` carries the sender's nickname alongside the text.
                add("extendValue", JsonObject().apply { addProperty("nickName", who.account.nickName) })
            }
            post("${who.imUserId}/groupchatmessage/sendmsg", body.toString(), auth())
        }

        /** The peer's conversation list as the IM stand-in gives it. */
        fun sessions(): List<JsonObject> = request("GET", "chatsession", null, auth()).asJsonArray.map { it.asJsonObject }

        /**
         * Built on each call from the token that `init` stored.
         */
        private fun auth() = mapOf("Authorization" to "Bearer $token")

        private fun post(path: String, body: String, headers: Map<String, String>): JsonObject =
            request("POST", path, body, headers).asJsonObject

        private fun request(method: String, path: String, body: String?, headers: Map<String, String>): com.google.gson.JsonElement {
            // Every call goes to `rest/v1/im/` under the server's base URL.
            val connection = URL("${im.baseUrl}/rest/v1/im/$path").openConnection() as HttpURLConnection
            connection.requestMethod = method
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (body != null) {
                connection.doOutput = true
                // Setting `doOutput` turns the request into one with a body; GET calls pass no
                // body and skip this.
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading `inputStream` makes `HttpURLConnection` throw on an error status; otherwise
            // the whole reply is parsed as a JSON object.
            val reply = JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
            // A reply is accepted only with `code` 1; any other code throws with the path and the
            // full reply.
            check(reply["code"].asInt == 1) { "IM stand-in refused $path: $reply" }
            // Callers receive only the `data` element: an object for POST calls, an array for
            // `chatsession`.
            return reply["data"]
        }

        /**
         * Blocks until the socket has closed, so `use` ends with the peer disconnected.
         */
        override fun close() = socket.closeBlocking()
    }

    @Test
    fun aPunchReportsCountsSyncedOnLeavingItsStatisticsAreStored() {
        val group = api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, "Attendance", ben, listOf(alice)) }
        val app = newApp()
        val tab = app.messageTab()
        im.post(ben.imUserId, group.groupId, 38, """{"type":2,"attendanceType":3,"startDate":"2026-03-01","endDate":"2026-03-31","title":"Report",""" +
            """"normalNum":18,"abnormalNum":3,"latelyNum":2,"absenteeismNum":1,"receiverList":[]}""")
        app.openChat(tab, group.groupId, string(R.string.clock_attendance_month) + "(03.01-03.31)")
        // The report is the last stored message of the group; its id finds the stored copy in
        // Alice's local database.
        val id = im.messages(group.groupId).last()["messageId"].asLong
        // the card opens the month's statistics; leaving them syncs the report's counts into the chat
        app.tap(app.current.findViewById(R.id.shadowLayout_2))
        val statistics = app.screen<com.android.steadywork.ui.fragment.workspace.PunchStatisticsFragment>()
        app.settle(1000)
        // Going back through the back-press dispatcher leaves the statistics screen, which
        // triggers the sync.
        statistics.requireActivity().onBackPressedDispatcher.onBackPressed()

        // Reads the message from the SDK's local database, not from the server.
        fun stored() = com.im.imsdk.db.GroupMessageDbController.getInstance().searchMessageById(group.groupId, alice.imUserId, id)?.message
        // `== false` keeps waiting while the message is missing (null) and while it still holds
        // `"latelyNum":2`; it ends only once a stored, changed copy exists.
        app.waitFor("the synced counts in the stored report") { stored()?.contains("\"latelyNum\":2") == false }
        val report = JsonParser.parseString(stored()).asJsonObject
        assertEquals("Report", report["title"].asString)
        // After the sync the stored report keeps its title while `latelyNum` becomes 0.
        assertEquals(0, report["latelyNum"].asInt)
    }

    @Test
    fun theTypingTitleGoesBackToTheNameWhenAnotherChatTypesMeanwhile() {
        // the API stand-in's chat of the two, in whose details the chat screen finds Ben, its other party
        val chat = api.state.lock.withLock { ChatRoutes.of(api).single(alice, ben).groupId }
        val withChloe = chatWith(chloe)
        Peer(ben).use { benDevice ->
            Peer(chloe).use { chloeDevice ->
                val app = newApp()
                val tab = app.messageTab()
                benDevice.send(chat, "one moment")
                // opened a second time, the chat screen knows the chat's details that its first opening fetched
                app.openChat(tab, chat, "one moment")
                app.current.finish()
                // Waits until the chat activity has really gone before opening it again.
                app.waitFor("the chat closed") { runCatching { app.current }.getOrNull() !is GroupChatActivity }
                app.openChat(tab, chat, "one moment")
                // Searches the fragment tree depth-first, through child managers, for the first
                // `MergeGroupChatFragment`.
                fun chatScreen(list: List<Fragment>): MergeGroupChatFragment? =
                    list.filterIsInstance<MergeGroupChatFragment>().firstOrNull() ?: list.firstNotNullOfOrNull { chatScreen(it.childFragmentManager.fragments) }
                val title = chatScreen((app.current as FragmentActivity).supportFragmentManager.fragments)!!.mDatabind.chatTitleBar.middleTitle
                // The title is read once it holds the chat's name, the value it must return to
                // later.
                app.waitFor("the chat's name in the title") { title.text.isNotBlank() }
                val name = title.text.toString()

                benDevice.typing(chat)
                // Ben's typing command switches the title to the app's typing text.
                app.waitFor("Ben typing in the title") { title.text.toString() == string(R.string.other_party_typing) }
                // Chloe types in her own chat meanwhile: Ben's chat keeps its title's way back
                chloeDevice.typing(withChloe)
                // Chloe's typing targets another chat, yet Ben's title must still go back to the
                // saved name.
                app.waitFor("the name back in the title") { title.text.toString() == name }
            }
        }
    }
}
