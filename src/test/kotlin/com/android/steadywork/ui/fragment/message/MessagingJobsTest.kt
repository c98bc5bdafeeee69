/*
 * Runs the whole app under Robolectric, logged in as Alice, through messaging tasks that span the
 * message list, chats, group settings, search, subscriptions, notices and the file assistant. Each
 * test first builds its chats or groups in the IM server or in the API server's chat data.
 * Colleagues then act through a Peer, which listens on the IM socket and sends over HTTP, or an
 * ApiColleague, a REST client holding its own login token. The app is driven by finding views and
 * resumed fragments and tapping them, and each step waits either on what the screens show or on
 * server state read under api.state.lock. standIns must have run before any AppDriver starts, and
 * every Peer is closed through use so its socket ends with the test.
 */
package com.android.steadywork.ui.fragment.message

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.start.fragment
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.fragment.calendar.SelectContactsAndOrgFragment
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.notice.NoticePublishFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.android.steadywork.ui.fragment.workspace.showMainTab
import com.android.steadywork.ui.fragment.workspace.tapRow
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.im.imsdk.utils.AESUtil
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.SteadyEmojiFragment
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import com.android.steadywork.start.StartStandIns.member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.ChatGroup
import stubs.apiserver.ChatRoutes
import stubs.apiserver.Member
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.concurrent.withLock

/**
 * Messaging jobs that rest on the API stand-in, through the app from its start: Alice (logged in
 * through the start chain) on the message tab and in her chats and groups; her colleagues are
 * other devices on the IM stand-in (they send and receive over its HTTP and socket protocol) and,
 * where a job has them act on a group, clients of the API stand-in's chat data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class MessagingJobsTest {

    /**
     * Runs once before any test of the class, so every AppDriver started later talks to the test
     * servers rather than to the app's configured ones.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * The app of the running test, kept so that endApp can end it even when the test fails
     * halfway; it stays null in a test that never starts one.
     */
    private var driver: AppDriver? = null

    private fun newApp() = AppDriver().also { driver = it }

    /**
     * Runs after each test; the safe call makes it do nothing when the test started no app.
     */
    @After
    fun endApp() {
        driver?.end()
    }

    /**
     * Getters rather than stored values: each access reads StartStandIns again, and chat calls
     * ChatRoutes.of(api) on every read.
     */
    private val api get() = StartStandIns.api
    private val im get() = StartStandIns.im
    private val chat get() = ChatRoutes.of(api)
    /**
     * Looked up on first use, which comes after standIns has pointed the app at the servers;
     * Alice's number must stay the same one that messageTab logs in with.
     */
    private val alice by lazy { member("81230001") }
    private val ben by lazy { member("81230002") }
    private val chloe by lazy { member("81230003") }


    /** A new one-to-one chat between Alice and [other]. */
    private fun chatWith(other: Member): String {
        // The chat is registered on the IM server only, so the API server's chat data holds no
        // group for it (unlike groupWith). It is named with the other member's nickname and lists
        // both Alice's and the other member's IM ids.
        val id = StartStandIns.newImGroupId()
        im.addGroup(id, 0, other.account.nickName, other.imUserId, alice.imUserId, other.imUserId)
        return id
    }

    /** A new group that Alice leads, with [others] in it (the API stand-in hands it to the IM stand-in). */
    private fun groupWith(name: String, vararg others: Member): ChatGroup =
        api.state.lock.withLock { chat.newGroup(1, name, alice, others.toList()) }

    // ---- the app's screens ----

    private fun AppDriver.messageTab(): MessageFragment = openMainTab("81230001", TabBarType.Message.type)

    /**
     * The conversation list inside the tab's layout; tests read its dataSource for row order and
     * flags such as isTop and isNoDisturb, and use it for the bound row views.
     */
    private fun MessageFragment.rows() = mDatabind.conversationLayout.conversationList

    /** Taps the conversation of [groupId] once the list shows it with [lastText]; returns the chat view. */
    private fun AppDriver.openChat(tab: MessageFragment, groupId: String, lastText: String): ChatView {
        // The match uses endsWith because the list can show a prefix before the message text; the
        // notice chat, for example, is opened with "HR:Welcome".
        val list = tab.rows()
        waitFor("conversation $groupId showing \"$lastText\"") {
            list.dataSource.any { it.groupId == groupId && it.lastMessage?.onGetDisplayString()?.toString()?.endsWith(lastText) == true }
        }
        // item_left is the row's content part, the part that opens the chat (the swipe menu sits
        // in the part with id right).
        rowOf(tab, groupId).findViewById<View>(R.id.item_left).performClick()
        // current is wrapped in runCatching because it can throw while one screen replaces
        // another; the chat view is awaited too, since the activity comes up before its views are
        // built.
        waitFor("chat screen") { runCatching { current }.getOrNull() is GroupChatActivity && chatView() != null }
        waitFor("\"$lastText\" in the chat") { shownTextView(lastText) != null }
        // Cannot be null here, since the wait above only ends once chatView() returns a view.
        return chatView()!!
    }

    /** The list row of [groupId]. */
    private fun AppDriver.rowOf(tab: MessageFragment, groupId: String): View {
        // The position is searched again on each poll because the list re-sorts as messages
        // arrive. Scrolling to it makes the list bind a holder there. When the group is missing
        // the position is -1, no holder matches, and the poll repeats.
        val list = tab.rows()
        var row: View? = null
        waitFor("row of $groupId") {
            val position = list.dataSource.indexOfFirst { it.groupId == groupId }
            if (position >= 0) list.scrollToPosition(position)
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /**
     * A finger swipes the row of [groupId] open from its right edge, over its menu (again while the list rebinds its rows
     * meanwhile), then taps the menu's button [id] halfway down the row.
     */
    private fun AppDriver.tapInSwipeMenu(tab: MessageFragment, groupId: String, id: Int) {
        // lateinit because the row is fetched again on each poll: the list can rebind its rows
        // while the finger moves, so a view fetched earlier may no longer belong to the group.
        lateinit var row: View
        // Builds each event in the row's own coordinates at half its height, with x clamped to
        // zero or more, and hands it straight to the row.
        fun touch(action: Int, x: Float) =
            row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x.coerceAtLeast(0f), row.height / 2f, 0))
        waitFor("the swipe menu open") {
            row = rowOf(tab, groupId)
            val menu = row.findViewById<View>(R.id.right)
            // The menu counts as open once the content's right edge meets the menu's left edge,
            // which means the content has slid its full menu width to the left.
            if (row.findViewById<View>(R.id.item_left).right == menu.left) return@waitFor true
            // One swipe per poll: down at the right edge, then ten moves each a tenth of the menu
            // width further left, then up a full menu width in. With a row 1080 wide and a menu
            // 300 wide, the finger goes down at 1079, moves through 1049, 1019 and so on to 779,
            // and lifts at 779.
            touch(MotionEvent.ACTION_DOWN, row.width - 1f)
            for (step in 1..10) touch(MotionEvent.ACTION_MOVE, row.width - 1f - menu.width * step / 10f)
            touch(MotionEvent.ACTION_UP, row.width - 1f - menu.width)
            false
        }
        // The menu's left is added to the centre of the button, taken as relative to the menu, to
        // get row coordinates. With the menu at 780 and a button at 0 that is 150 wide, the tap
        // lands at 855.
        val x = row.findViewById<View>(R.id.right).left + row.findViewById<View>(id).let { it.left + it.width / 2f }
        touch(MotionEvent.ACTION_DOWN, x)
        touch(MotionEvent.ACTION_UP, x)
    }

    /**
     * Back to the main screen, as the back key does page after page. The main screen was covered
     * meanwhile: the system paused it and resumes it now (the driver starts screens on top without
     * pausing the ones below).
     */
    private fun AppDriver.backToMain() = backTo(MainActivity::class.java)

    /** Back to the first screen of [screen]'s kind, as [backToMain] does. */
    private fun AppDriver.backTo(screen: Class<out Activity>) {
        // Finishes the front screen until one of the asked kind is in front, so such a screen must
        // be somewhere in the stack. The settle lets each finish take effect before current is
        // read again.
        while (!screen.isInstance(current)) {
            current.finish()
            settle(300)
        }
        // The screen revealed was never paused by the driver, so it is paused and resumed here to
        // make it reload as it would on a device.
        resumeCurrent()
    }

    /** The front screen, covered meanwhile, paused and resumed as the system does (see [backToMain]). */
    private fun AppDriver.resumeCurrent() {
        val front = current
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(front)
        instrumentation.callActivityOnResume(front)
        // onPostResume is protected, so reflection reaches it. The two instrumentation calls above
        // do not run it, and in a FragmentActivity it is where the fragments are resumed, which
        // pages that reload on resume depend on.
        android.app.Activity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(front)
        settle(300)
    }

    /**
     * Returns null while no ChatView is shown, which callers use as "not yet" inside their waits.
     */
    private fun AppDriver.chatView(): ChatView? = all(current.window.decorView).filterIsInstance<ChatView>().firstOrNull { it.isShown }

    /**
     * Depth-first with each parent before its children; the root itself is included, and a plain
     * view yields just itself.
     */
    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

    /**
     * The front activity's window, skipped when current throws during a screen change, plus the
     * latest dialog's window while that dialog is showing.
     */
    private fun AppDriver.roots(): List<View> =
        listOfNotNull(runCatching { current.window.decorView }.getOrNull(), ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * The roots are reversed so that a showing dialog, which lies on top, is searched first. The
     * text must match exactly and the view must be shown, and the sequence stops at the first hit.
     */
    private fun AppDriver.shownTextView(text: String): TextView? = roots().reversed().asSequence()
        .flatMap { all(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /**
     * Pre-order over each fragment and, recursively, the fragments of its child manager, so pages
     * nested in pagers or containers are found too.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** The resumed screen (fragment) of this type in the front activity or among its pages' children. */
    private inline fun <reified T : Fragment> AppDriver.screen(): T {
        // Only a resumed fragment counts, so a page of the same type left lower in the back stack
        // is skipped. The wait is labelled with the type's simple name.
        var found: T? = null
        waitFor(T::class.java.simpleName) {
            val top = (runCatching { current }.getOrNull() as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            found = allFragments(top).filterIsInstance<T>().firstOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    // ---- tests ----

    @Test
    fun aChatPinnedFromTheListSwipeMenuGoesToTheTop() {
        // Ben writes first and Chloe later, so Chloe's chat is on top and Ben's lies below it.
        // Ben's reaching the top afterwards can therefore only come from the pin, not from
        // recency.
        val withBen = chatWith(ben)
        val withChloe = chatWith(chloe)
        // Both devices are closed by use when the block ends, whether or not it fails.
        Peer(ben).use { benDevice -> Peer(chloe).use { chloeDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(withBen, "the report is due")
            app.waitFor("Ben's chat listed") { tab.rows().dataSource.any { it.groupId == withBen } }
            chloeDevice.send(withChloe, "coffee later?")
            app.waitFor("Chloe's newer chat on top") { tab.rows().dataSource.firstOrNull()?.groupId == withChloe }

            // R.id.btn_top is the pin button in the row's swipe menu.
            app.tapInSwipeMenu(tab, withBen, R.id.btn_top)

            // The server's pin list for Alice is checked before the list, so a pin that was only
            // drawn locally would fail the test here.
            app.waitFor("the pin at the server") { api.state.lock.withLock { withBen in chat.pinned[alice.imUserId].orEmpty() } }
            app.waitFor("Ben's pinned chat on top") { tab.rows().dataSource.firstOrNull()?.let { it.groupId == withBen && it.isTop } == true }
            // The same button now offers the reverse action, which shows the row was rebound as
            // pinned.
            assertEquals(app.string(R.string.cancel_top), (app.rowOf(tab, withBen).findViewById<TextView>(R.id.btn_top)).text.toString())
        } }
    }

    /**
     * Ben's message first puts the chat in Alice's list; only then is it deleted through the swipe
     * menu.
     */
    @Test
    fun aChatDeletedFromTheListSwipeMenuLeavesTheList() {
        val withBen = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(withBen, "old news")
            app.waitFor("Ben's chat listed") { tab.rows().dataSource.any { it.groupId == withBen } }

            app.tapInSwipeMenu(tab, withBen, R.id.btn_delete)

            // the app drops its copy once the server deleted the chat from Alice's list
            app.waitFor("Ben's chat gone") { tab.rows().dataSource.none { it.groupId == withBen } }
        }
    }

    /**
     * The mute is set from the group's settings page and must reach both the server and the row's
     * mark in the list.
     */
    @Test
    fun aGroupMutedInItsSettingsShowsItsMarkInTheList() {
        val group = groupWith("Standup", ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "standup moved to 10")
            app.openChat(tab, group.groupId, "standup moved to 10")

            // page_title_right_group is the chat title's button that opens the group settings.
            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            app.tap(settings.mDatabind.bvNotDisturb)
            app.waitFor("the mute at the server") { api.state.lock.withLock { group.groupId in chat.muted[alice.imUserId].orEmpty() } }
            // the page tells the list once the server's answer reaches it (a page left before then tells nothing)
            app.waitFor("the mute's answer on the page") { SGroupManager.getGroupInfo(group.groupId)?.isNoDisturb == true }
            // Back on the main screen, the message tab is resumed, which is when the list shows
            // what the settings page told it.
            app.backToMain()

            app.waitFor("the mute mark on the group's row") { app.rowOf(tab, group.groupId).findViewById<View>(R.id.not_disturb).isShown }
            // The flag in the row's data is checked as well, not only the drawn mark.
            assertTrue(tab.rows().dataSource.first { it.groupId == group.groupId }.isNoDisturb)
        }
    }

    @Test
    fun longPressingAMembersAvatarMentionsThem() {
        // Chloe is in the group too, so the mention must pick out Ben among more than one other
        // member.
        val group = groupWith("Design", ben, chloe)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "mockups are up")
            val chatView = app.openChat(tab, group.groupId, "mockups are up")

            // Climbs from the message's text to the list's direct child, which is the whole
            // message row that holds the sender's avatar.
            var row: View? = app.shownTextView("mockups are up")
            while (row != null && row.parent !is RecyclerView) row = row.parent as? View
            val avatar = checkNotNull(row) { "no row for Ben's message" }.findViewById<View>(R.id.left_user_icon_view)
            // the members (and with them whether Alice may speak) arrive with the group's info
            app.waitFor("@Ben in the input") {
                // The long press is repeated on each poll, because until the group's info arrives
                // it adds nothing to the input.
                avatar.performLongClick()
                chatView.inputLayout.inputText.text.toString().contains("@${ben.account.nickName}")
            }
            // The text is appended after the mention so that both go out in one message.
            chatView.inputLayout.inputText.append("please look")
            app.tap(chatView.inputLayout.findViewById(R.id.send_btn))
            // an @ message (type 8): its text and the members it mentions
            app.waitFor("Ben's device gets the mention") {
                // The message field is itself a JSON string and is parsed again. The test then
                // checks that its texts carry the typed words and that its users list holds Ben's
                // IM id.
                benDevice.received.any { it["messageType"].asInt == 8 && JsonParser.parseString(it["message"].asString).asJsonObject.let { m ->
                    m["texts"].toString().contains("please look") && ben.imUserId in m["users"].asJsonArray.map { u -> u.asString } } }
            }
        }
    }

    @Test
    fun anEmojiPickedFromThePanelIsSent() {
        // Sends one emoji through the panel and checks Ben's device gets its bracketed key as the
        // message text.
        val withBen = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(withBen, "how was the demo?")
            val chatView = app.openChat(tab, withBen, "how was the demo?")

            app.tap(chatView.inputLayout.findViewById(R.id.face_btn))
            val panel = app.screen<SteadyEmojiFragment>()
            // The panel's data may hold items other than emojis, so the emojis are filtered out;
            // at least eight are expected.
            val emojis = panel.emojiPanelAdapter.data.filterIsInstance<EmojiResourceBean>()
            assertTrue("the panel holds the emoji set", emojis.size >= 8)
            // The panel's grid is found by its adapter's identity rather than by id.
            val list = all(panel.requireView()).filterIsInstance<RecyclerView>().first { it.adapter === panel.emojiPanelAdapter }
            // The position is taken in the adapter's full data, not in the filtered list, because
            // that is the index the list binds holders by.
            val position = panel.emojiPanelAdapter.data.indexOf(emojis.first())
            list.scrollToPosition(position)
            app.waitFor("the first emoji's cell") { list.findViewHolderForAdapterPosition(position) != null }
            assertTrue("the cell shows its picture", list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.ImageView>(R.id.iv_emoji).drawable != null)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Picking an emoji inserts its key in square brackets into the input, and nothing
            // else.
            assertEquals("[${emojis.first().key}]", chatView.inputLayout.inputText.text.toString())
            chatView.inputLayout.findViewById<View>(R.id.send_btn).performClick()

            app.waitFor("the emoji at Ben's device") {
                benDevice.received.any { it["groupId"].asString == withBen && it["message"].asString == "[${emojis.first().key}]" }
            }
        }
    }

    @Test
    fun thePanelsDeleteKeyTakesAPickedEmojiAwayWhole() {
        // Checks that the panel's delete key removes a picked emoji as one unit, leaving the text
        // typed before it untouched.
        val withBen = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(withBen, "any news?")
            val chatView = app.openChat(tab, withBen, "any news?")

            // "ok " sits before the emoji, so the delete must stop right at the emoji's start.
            chatView.inputLayout.inputText.append("ok ")
            app.tap(chatView.inputLayout.findViewById(R.id.face_btn))
            val panel = app.screen<SteadyEmojiFragment>()
            val emoji = panel.emojiPanelAdapter.data.filterIsInstance<EmojiResourceBean>().first()
            val list = all(panel.requireView()).filterIsInstance<RecyclerView>().first { it.adapter === panel.emojiPanelAdapter }
            val position = panel.emojiPanelAdapter.data.indexOf(emoji)
            list.scrollToPosition(position)
            app.waitFor("the first emoji's cell") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            assertEquals("ok [${emoji.key}]", chatView.inputLayout.inputText.text.toString())

            // One press removes all of "[key]", not only its closing bracket: "ok [key]" becomes
            // "ok ".
            panel.requireView().findViewById<View>(R.id.btn_delete).performClick()
            assertEquals("ok ", chatView.inputLayout.inputText.text.toString())
        }
    }

    @Test
    fun aSubscriptionAliceCreatesIsSubscribedByBenAndGetsHerPost() {
        // Alice creates the subscription from the + menu, Ben joins it through the API, and
        // Alice's post reaches Ben's device.
        val app = newApp()
        val tab = app.messageTab()
        app.tap(tab.mDatabind.ivAdd)
        app.waitFor("the + menu") { app.shownTextView(app.string(R.string.create_subscription)) != null }
        // The menu entry's text view may not take clicks itself, so the nearest clickable view
        // above it is tapped.
        app.tap(clickable(app.shownTextView(app.string(R.string.create_subscription))!!))
        val create = app.screen<com.android.steadywork.ui.fragment.subscription.CreateSubscriptionFragment>()
        create.mDatabind.etSubscriptionName.setText("Release notes")
        // right_text is the title bar's submit button on the create page.
        app.tap(create.mDatabind.titleLayout.titleLayout.findViewById(R.id.right_text))

        var channel: ChatGroup? = null
        app.waitFor("the subscription at the server") {
            // The test finds the subscription as the group of type 7 with this name whose leader
            // is Alice's very object (checked with ===).
            channel = api.state.lock.withLock { chat.groups.find { it.groupType == 7 && it.name == "Release notes" && it.leader === alice } }
            channel != null
        }
        val id = channel!!.groupId
        // Ben subscribes from his own client
        assertEquals(1, ApiColleague(ben).post("rest/api/group/join", """{"groupId":"$id","groupTenantId":${ben.company.tenantId},"members":[]}""")["code"].asInt)
        // Membership is checked in the server's data right away, so the join takes effect without
        // anyone approving it.
        assertTrue(api.state.lock.withLock { ben in channel!!.members })
        // Ben's device connects only after he has joined, so it listens as a member.
        Peer(ben).use { benDevice ->
            app.backToMain()
            app.waitFor("the subscription listed") { tab.rows().dataSource.any { it.groupId == id } }
            app.rowOf(tab, id).findViewById<View>(R.id.item_left).performClick()
            app.waitFor("the subscription's chat") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null }
            val chatView = app.chatView()!!
            chatView.inputLayout.inputText.setText("v2.1 is out")
            // Gives the input time to take the text before send is pressed.
            app.settle(200)
            chatView.inputLayout.findViewById<View>(R.id.send_btn).performClick()

            app.waitFor("the post at Ben's device") { benDevice.received.any { it["groupId"].asString == id && it["message"].asString == "v2.1 is out" } }
        }
    }

    /**
     * Ben (a member, not the leader) invites Chloe with a reason to [group], which needs approval;
     * Alice opens the group invites from contacts and taps [answer] on its row.
     */
    private fun inviteChloeAndAnswer(group: ChatGroup, answer: Int): AppDriver {
        // Turning off automatic joining makes Ben's invite wait for the leader's answer instead of
        // adding Chloe at once.
        api.state.lock.withLock { group.allowAutoJoin = false }
        // Ben invites Chloe and gives a reason; the call succeeds, but the server only records the
        // request.
        val invite = ApiColleague(ben).post("rest/api/group/join",
            """{"groupId":"${group.groupId}","groupTenantId":${ben.company.tenantId},"members":[{"userId":${chloe.userId},"imUserId":"${chloe.imUserId}","tenantId":${chloe.company.tenantId}}],"applyReason":"she owns the numbers"}""")
        assertEquals(1, invite["code"].asInt)
        assertTrue("not in before the leader answers", api.state.lock.withLock { chloe !in group.members })

        // Alice's app starts only now, so the invite list it loads already holds Ben's request.
        val app = newApp()
        val home = app.openMainTab<com.android.steadywork.ui.fragment.contact.ContactHomeFragment>("81230001", TabBarType.AddressBook.type)
        var company: com.android.steadywork.ui.fragment.contact.ContactCompanyFragment? = null
        // Waits for the company page inside the contacts tab that has its view; its header holds
        // the group-management entry.
        app.waitFor("contacts") {
            company = home.childFragmentManager.fragments.filterIsInstance<com.android.steadywork.ui.fragment.contact.ContactCompanyFragment>().firstOrNull { it.view != null }
            company != null
        }
        company!!.headerView.findViewById<View>(R.id.cl_group_manage).performClick()
        val invites = app.screen<com.android.steadywork.ui.fragment.friend.GroupInviteManageFragment>()
        val list = invites.mDatabind.rvList
        // Rows are found by the group's name, so each test that calls this must use a group name
        // unique among the listed invites.
        app.waitFor("Ben's invite listed") { app.shownTextView(group.name) != null }
        var row: View? = app.shownTextView(group.name)
        // Climbs from the name to the list's direct child, the whole invite row with its answer
        // buttons.
        while (row != null && row.parent !== list) row = row.parent as? View
        app.tap(checkNotNull(row).findViewById(answer))
        // Returns the running app, so the caller can wait for the answer's effects on the server
        // and on the page.
        return app
    }

    @Test
    fun aMembersInviteToAGroupNeedingApprovalIsAgreedByTheLeader() {
        // Agreeing must add Chloe on the server and mark the invite as accepted on the page.
        val group = groupWith("Budget", ben)
        val app = inviteChloeAndAnswer(group, R.id.tv_agreed)
        app.waitFor("Chloe in the group at the server") { api.state.lock.withLock { chloe in group.members } }
        app.waitFor("the invite shown as accepted") { app.shownTextView(app.string(R.string.accepted)) != null }
    }

    @Test
    fun aMembersInviteToAGroupNeedingApprovalIsRefusedByTheLeader() {
        // Refusing must record the refusal and leave Chloe out of the group.
        val group = groupWith("Forecast", ben)
        val app = inviteChloeAndAnswer(group, R.id.tv_refuse)
        // The test takes a join request of this group with status 1 as the refusal at the server.
        app.waitFor("the invite refused at the server") { api.state.lock.withLock { chat.joinRequests.any { it.group === group && it.status == 1 } } }
        app.waitFor("the invite shown as refused") { app.shownTextView(app.string(R.string.refused)) != null }
        assertTrue("Chloe not added", api.state.lock.withLock { chloe !in group.members })
    }

    @Test
    fun aGroupCreatedFromThePlusMenuHoldsThePickedColleague() {
        // The picker's search box narrows the list to Ben, who is ticked before the group is
        // created.
        val app = newApp()
        val tab = app.messageTab()
        app.tap(tab.mDatabind.ivAdd)
        app.waitFor("the + menu") { app.shownTextView(app.string(R.string.create_group_chat)) != null }
        app.tap(clickable(app.shownTextView(app.string(R.string.create_group_chat))!!))
        val picker = app.screen<com.android.steadywork.ui.fragment.calendar.SelectUserFragment>()
        picker.mDatabind.editText.setText("Ben")
        app.waitFor("Ben in the picker") { app.shownTextView(ben.account.nickName) != null }
        app.tap(clickable(app.shownTextView(ben.account.nickName)!!))
        app.tap(picker.mDatabind.btnOk)

        app.waitFor("the group at the server") {
            // The members are compared as a set, so order does not matter, and the group must hold
            // Alice and Ben and nobody else.
            api.state.lock.withLock { chat.groups.any { it.groupType == 1 && it.leader === alice && it.members.toSet() == setOf(alice, ben) } }
        }
    }

    @Test
    fun theChatHistorySearchShowsTheMessageFound() {
        // Finds a message by a word from the group's chat history, then finds it again through
        // Ben's history by member.
        val group = groupWith("Planning", ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            // Two messages are sent and the chat is opened on the later one, since openChat waits
            // for the text of the newest message.
            benDevice.send(group.groupId, "draft of the quarterly plan")
            benDevice.send(group.groupId, "lunch?")
            app.openChat(tab, group.groupId, "lunch?")

            app.tap(app.current.findViewById(R.id.page_title_right_group))
            app.tap(app.screen<GroupChatMoreFragment>().mDatabind.bvHistory)
            val search = app.screen<MessageSearchRecordFragment>()
            search.mDatabind.searchTitle.editText.setText("quarterly")

            // Only text views that are shown and laid out with a height above zero count, so a row
            // bound but not yet drawn is not taken as a hit.
            app.waitFor("the found message's row") {
                all(search.mDatabind.recyclerView).filterIsInstance<TextView>()
                    .any { it.isShown && it.height > 0 && it.text.contains("draft of the quarterly plan") }
            }

            // by member: Ben's messages in the group
            search.mDatabind.searchTitle.editText.setText("")
            app.tap(search.mDatabind.tvGroupMembers)
            app.screen<com.android.steadywork.ui.fragment.chat.GroupAllUserFragment>()
            app.waitFor("Ben among the members") { app.shownTextView(ben.account.nickName) != null }
            app.tap(clickable(app.shownTextView(ben.account.nickName)!!))
            app.screen<com.android.steadywork.ui.fragment.chat.ChatHistoryFragment>()
            app.waitFor("Ben's message in his history") { app.shownTextView("draft of the quarterly plan") != null }
        }
    }

    @Test
    fun aGroupNoticeWrittenByAManagerShowsInTheGroupsNoticeList() {
        // Ben is made a manager on the server, then publishes the notice from his own client.
        val group = groupWith("Office", ben)
        api.state.lock.withLock { group.managers += ben }
        // Ben writes the notice from his own client (the notice editor is a web page)
        assertEquals(1, ApiColleague(ben).post("rest/api/group/updategroupannouncement/${group.groupId}?tenantId=${ben.company.tenantId}",
            """{"announcement":"{\"texts\":[\"Office closed on Friday\"],\"images\":[],\"files\":[],\"sorted\":[0]}"}""")["code"].asInt)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "see the notice")
            app.openChat(tab, group.groupId, "see the notice")

            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            // the notice row of the settings shows the newest notice
            app.waitFor("the notice in the settings") { settings.mDatabind.tvAnnouncement.text.contains("Office closed on Friday") }
            // The row that holds the notice text is what opens the notice list, so its parent is
            // tapped.
            app.tap(settings.mDatabind.tvAnnouncement.parent as View)
            app.screen<com.android.steadywork.ui.fragment.group.GroupAnnouncementListFragment>()

            app.waitFor("the notice in the list") { app.shownTextView("Office closed on Friday") != null }
            // The list also names Ben, the notice's author.
            assertTrue(app.shownTextView(ben.account.nickName) != null)
        }
    }

    @Test
    fun theLeaderAddsAMemberAndRemovesHerInTheGroupSettings() {
        // Alice adds Chloe, removes her, and adds her again, which shows that a removed member can
        // be picked once more.
        val group = groupWith("Ops", ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "ops sync at 3")
            app.openChat(tab, group.groupId, "ops sync at 3")
            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            // Waits until Alice's role in the group has loaded, since the grid's extra cells
            // depend on it.
            app.waitFor("her rights in the group") { settings.mViewModel.myMemberType.get() != 0 }
            val grid = settings.mDatabind.rvList
            // the leader's member grid ends with the add and the remove cell
            app.waitFor("the member grid") { (grid.adapter?.itemCount ?: 0) >= 4 }

            // Chloe is picked in the add-member picker (and again once she is removed)
            fun addChloe() {
                // The add cell comes second from the end of the grid.
                app.tapRow(grid, grid.adapter!!.itemCount - 2)
                val picker = app.screen<com.android.steadywork.ui.fragment.calendar.SelectUserFragment>()
                picker.mDatabind.editText.setText("Chloe")
                app.waitFor("Chloe in the picker") { app.shownTextView(chloe.account.nickName) != null }
                app.tap(clickable(app.shownTextView(chloe.account.nickName)!!))
                app.tap(picker.mDatabind.btnOk)
                app.waitFor("Chloe in the group at the server") { api.state.lock.withLock { chloe in group.members } }
                // The picker can sit in a different activity, so screens are finished until the
                // settings page's own activity is in front again.
                while (app.current !== settings.requireActivity()) {
                    app.current.finish()
                    app.settle(300)
                }
                // the settings resumed, as the system does: they read the members again
                app.resumeCurrent()
                // tvNumber shows the member count: three with Chloe back among Alice and Ben.
                app.waitFor("Chloe among the settings' members") { settings.mDatabind.tvNumber.text.toString() == "3" }
            }
            addChloe()
            // The last cell of the grid is the remove cell.
            app.tapRow(grid, grid.adapter!!.itemCount - 1)
            val members = app.screen<com.android.steadywork.ui.fragment.chat.GroupAllUserFragment>()
            app.waitFor("Chloe among the members") { app.shownTextView(chloe.account.nickName) != null }
            assertFalse(members.mDatabind.titleLayout.rightBtn.isShown) // no remove button before a pick
            app.tap(clickable(app.shownTextView(chloe.account.nickName)!!))
            app.tap(members.mDatabind.titleLayout.rightBtn)
            app.waitFor("the remove choices") { app.shownTextView(app.string(R.string.only_remove_from_group)) != null }
            app.tap(clickable(app.shownTextView(app.string(R.string.only_remove_from_group))!!))

            // Ben must still be in the group, so removing Chloe leaves the other members alone.
            app.waitFor("Chloe out of the group at the server") { api.state.lock.withLock { chloe !in group.members && ben in group.members } }
            // the IM server's notice of her removal reloads the settings' members: she may be added back
            app.waitFor("Chloe out of the settings' members") { settings.mDatabind.tvNumber.text.toString() == "2" }
            // The second add checks that the picker offers Chloe again after her removal.
            addChloe()
            // back in the chat, the tip of her removal names her (not "You left the group")
            app.backTo(GroupChatActivity::class.java)
            // The expected tip is built from the app's own string with Chloe's nickname filled in.
            val tip = app.current.getString(R.string.tip_quit_group, chloe.account.nickName)
            app.waitFor("the tip \"$tip\" in the chat") { app.shownTextView(tip) != null }
        }
    }

    @Test
    fun theLeaderMakesBenAnAdminAndMutesChloeFromTheGroupsManagement() {
        // Alice makes Ben an admin and then takes it back, and mutes Chloe and then lifts the
        // mute, each checked both on the server and on the page.
        val group = groupWith("B10 Roles", ben, chloe)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "who is in charge?")
            app.openChat(tab, group.groupId, "who is in charge?")
            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            // Waits until Alice's role has loaded with the value 1 that the test expects for her
            // as the group's leader.
            app.waitFor("her rights in the group") { settings.mViewModel.myMemberType.get() == 1 }
            // the name given to the group, on its name row
            app.waitFor("the group's name on its row") { settings.mDatabind.bvName.getTvRight().text.toString() == "B10 Roles" }
            app.tap(settings.mDatabind.groupManager)
            val manage = app.screen<com.android.steadywork.ui.fragment.chat.GroupManagerFragment>()
            app.waitFor("her rights on the management page") { manage.mViewModel.myMemberType.get() == 1 }

            // the page's add row opens a picker; its Done closes it, and the page (resumed, as the system does) lists the one picked
            fun pick(page: Fragment, list: RecyclerView, who: Member, checkDone: () -> Unit = {}, done: () -> View): View {
                // Position 0 of each of these lists is its add row, which opens a picker in
                // another activity.
                app.tapRow(list, 0)
                app.waitFor("the picker") { app.current !== page.requireActivity() }
                app.waitFor("${who.account.nickName} in the picker") { app.shownTextView(who.account.nickName) != null }
                // The hook runs while the picker is open and before anyone is picked, so the mute
                // test can check the Done button's first state.
                checkDone()
                app.tap(clickable(app.shownTextView(who.account.nickName)!!))
                app.tap(done())
                app.waitFor("the picker closed") { app.current === page.requireActivity() }
                // The page's activity is resumed by hand so that it reloads and lists the member
                // just picked.
                app.resumeCurrent()
                app.waitFor("${who.account.nickName} listed") { app.shownTextView(who.account.nickName) != null }
                var row: View? = app.shownTextView(who.account.nickName)
                while (row != null && row.parent !== list) row = row.parent as? View
                return checkNotNull(row)
            }
            app.tap(manage.mDatabind.groupManagerUser)
            val admins = app.screen<com.android.steadywork.ui.fragment.chat.GroupManagerSetFragment>()
            // The Done button is found anew each time, on the AddGroupManagerFragment that must be
            // resumed at that moment.
            val benRow = pick(admins, admins.mDatabind.rvUser, ben) { app.screen<com.android.steadywork.ui.fragment.chat.AddGroupManagerFragment>().mDatabind.titleLayout.rightBtn }
            // The title counts the one admin now set.
            assertEquals("${app.string(R.string.admin)}(1/10)", admins.mDatabind.tvUser.text.toString())
            app.tap(benRow.findViewById(R.id.tv_remove))
            // The page must also stop listing Ben, not only the server.
            app.waitFor("Ben no admin at the server nor on the page") { api.state.lock.withLock { ben !in group.managers } && app.shownTextView(ben.account.nickName) == null }

            // Closes the admin page to return to the management page, from which the mute list
            // opens.
            app.current.finish() // back to the management page
            app.settle(300)
            app.tap(manage.mDatabind.prohibition)
            val muted = app.screen<com.android.steadywork.ui.fragment.chat.MuteManageFragment>()
            // A lambda so that the picker's Done button is found afresh at each use.
            val muteDone = { app.screen<com.android.steadywork.ui.fragment.chat.AddMuteUserFragment>().mDatabind.titleLayout.rightBtn }
            // the mute picker shows its Done at once, with its word before anyone is picked
            val chloeRow = pick(muted, muted.mDatabind.rvUser, chloe, { assertEquals("${app.string(R.string.done)}(0)", muteDone().text.toString()) }, muteDone)
            // Once muted, Chloe is expected to hold status 2 in the group's memberStatus.
            assertEquals(2, api.state.lock.withLock { group.memberStatus[chloe] })
            app.tap(chloeRow.findViewById(R.id.tv_remove))
            // Lifting the mute must remove Chloe's entry from memberStatus entirely.
            app.waitFor("Chloe unmuted at the server and on the page") { api.state.lock.withLock { chloe !in group.memberStatus } && app.shownTextView(chloe.account.nickName) == null }
        }
    }

    @Test
    fun theLeaderDissolvesHerGroupFromItsManagementPage() {
        // Dissolving the group must drop it at once, and after a fresh log-in the conversations
        // loaded anew must not bring it back.
        val group = groupWith("Offsite", ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "offsite is over")
            app.openChat(tab, group.groupId, "offsite is over")
            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            app.waitFor("her rights in the group") { settings.mViewModel.myMemberType.get() == 1 }

            app.tap(settings.mDatabind.groupManager)
            val manage = app.screen<com.android.steadywork.ui.fragment.chat.GroupManagerFragment>()
            app.waitFor("her rights on the management page") { manage.mViewModel.myMemberType.get() == 1 }
            app.tap(manage.mDatabind.disbandGroup)
            app.waitFor("the dissolve choices") { app.shownTextView(app.string(R.string.only_dismiss_group)) != null }
            app.tap(clickable(app.shownTextView(app.string(R.string.only_dismiss_group))!!))

            // The server's flag is checked first, then that the app drops the row.
            app.waitFor("the group dissolved at the server") { api.state.lock.withLock { group.dissolved } }
            app.waitFor("the group out of the message list") { tab.rows().dataSource.none { it.groupId == group.groupId } }

            // she logs out (settings, from the drawer) and in again: the chat sessions come anew, without the group
            val main = app.waitForActivity<MainActivity>()
            // Opens the drawer through the app's event rather than by a swipe.
            com.android.steadywork.app.eventViewModel.mainDrawerOpenEvent.value = true
            // Steps the main looper by 20 ms at a time, forty times (800 ms in all), and calls
            // computeScroll after each step so the drawer's animation actually runs to its end.
            repeat(40) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); main.mDatabind.drawerLayout.computeScroll() }
            app.tap(main.mDatabind.ivSetting)
            app.waitFor("settings") { (app.fragment() as? com.android.steadywork.ui.fragment.me.SettingFragment)?.view != null }
            app.tap((app.fragment() as com.android.steadywork.ui.fragment.me.SettingFragment).mDatabind.btnLogout)
            app.waitFor("log-out question") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
            app.click(R.id.btn_confirm)
            app.waitFor("login screen") { app.fragment() is com.android.steadywork.ui.fragment.login.LoginFragment }
            // The new chat is made and written to while Alice is logged out, so seeing it after
            // log-in proves the list was fetched again.
            val withBen = chatWith(ben)
            benDevice.send(withBen, "see you monday")
            com.android.steadywork.start.StartApp.enterPhoneAndCode(app, "81230001")
            val tabAgain = app.showMainTab<MessageFragment>(TabBarType.Message.type)
            app.waitFor("Ben's new message in the list") { tabAgain.rows().dataSource.any { it.groupId == withBen } }
            // Gives any late load time to bring the dissolved group back before its absence is
            // asserted.
            app.settle(1000)
            assertTrue(tabAgain.rows().dataSource.none { it.groupId == group.groupId })
        }
    }

    @Test
    fun aPrivateSubscriptionIsSubscribedByScanningItsCode() {
        // Ben's subscription that one joins only by its code; his code as the server makes it
        val channel = api.state.lock.withLock { chat.newGroup(7, "Ben's briefing", ben, emptyList()).also { it.channelType = 2 } }
        // The code comes from Ben's client, exactly as the server makes it.
        val code = ApiColleague(ben).get("rest/api/group/generategroupseed/${channel.groupId}")["data"].asJsonObject["qrCode"].asString

        val app = newApp()
        val tab = app.messageTab()
        app.tap(tab.mDatabind.ivAdd)
        app.waitFor("the + menu") { app.shownTextView(app.string(R.string.scan_qr_code)) != null }
        app.tap(clickable(app.shownTextView(app.string(R.string.scan_qr_code))!!))
        // The scan screen's result callback is called directly with the code, so no camera is
        // involved.
        val scan = app.waitForActivity<com.android.steadywork.ui.activity.ScanQRCodeActivity>()
        scan.onScanResultCallback(com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE))

        val result = app.screen<com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment>()
        app.waitFor("the subscription's name") { app.shownTextView("Ben's briefing") != null }
        // btnSendMessage on the result page is what subscribes Alice.
        app.tap(result.mDatabind.btnSendMessage)

        app.waitFor("Alice subscribed at the server") { api.state.lock.withLock { alice in channel.members } }
    }

    @Test
    fun theMessageTabsSearchIconOpensTheSearchPageWithItsBox() {
        // Checks the search page with a group written to before the app ran and with a chat that
        // got a burst of messages.
        val withBen = chatWith(ben)
        // a group not opened yet, written to before Alice's app starts: each of its messages is found
        val group = groupWith("Plans", chloe)
        // Chloe's device writes and closes before Alice's app starts, so those messages reach
        // Alice only by the app's own loading.
        Peer(chloe).use { c -> listOf("blueprint draft", "blueprint final", "coffee at three").forEach { c.send(group.groupId, it) } }
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            // a burst of three messages at once while the app runs, the chat's first on this device: each of them is found
            listOf("lobby at nine", "lobby at ten", "lobby closed").map { text -> thread { benDevice.send(withBen, text) } }.forEach { it.join() }
            // Sent after the burst, so it is the chat's newest message, which the next wait relies
            // on.
            benDevice.send(withBen, "the invoice is overdue")
            app.waitFor("Ben's message in the list") { tab.rows().dataSource.any { it.groupId == withBen && it.lastMessage?.onGetDisplayString()?.toString() == "the invoice is overdue" } }
            app.waitFor("the group in the list") { tab.rows().dataSource.any { it.groupId == group.groupId } }
            app.settle(1000) // its store for the search is written after the list shows it

            app.tap(tab.mDatabind.ivSearch)

            val search = app.screen<MessageSearchContainerFragment>()
            assertTrue("the search box shows", search.mDatabind.editText.isShown)
            search.mDatabind.editText.setText("coffee")
            // The group's name and its matching message are both shown as found.
            app.waitFor("the group's newest message found") { app.shownTextView("Plans") != null && app.shownTextView("coffee at three") != null }
            search.mDatabind.editText.setText("blueprint")
            // With more than one match the page shows the app's count string filled in with the
            // number, here 2.
            app.waitFor("both of its blueprint messages found") { app.shownTextView(String.format(app.string(R.string.conversation_search_more_records), 2)) != null }
            search.mDatabind.editText.setText("lobby")
            app.waitFor("all three of Ben's lobby messages found") { app.shownTextView(String.format(app.string(R.string.conversation_search_more_records), 3)) != null }
            // a word of Ben's message finds his chat, with the message; tapped, it opens the chat there
            search.mDatabind.editText.setText("overdue")
            // The hit shows the chat under Ben's nickname together with the message.
            app.waitFor("Ben's chat and message found") { app.shownTextView(ben.account.nickName) != null && app.shownTextView("the invoice is overdue") != null }
            app.tap(clickable(app.shownTextView("the invoice is overdue")!!))
            // The chat must open and show the message that was found.
            app.waitFor("the chat at the message") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null && app.shownTextView("the invoice is overdue") != null }
        }
    }

    @Test
    fun aDayPickedInTheSearchByDateCalendarOpensTheChatThere() {
        // Picks today's day in the history calendar and expects the chat to open again at that
        // day's messages.
        val group = groupWith("Logistics", ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group.groupId, "trucks leave at six")
            app.openChat(tab, group.groupId, "trucks leave at six")
            // Kept to tell the chat screen opened from the calendar apart from this one.
            val chatScreen = app.current

            app.tap(app.current.findViewById(R.id.page_title_right_group))
            app.tap(app.screen<GroupChatMoreFragment>().mDatabind.bvHistory)
            app.tap(app.screen<MessageSearchRecordFragment>().mDatabind.tvDate)
            val calendar = app.screen<com.android.steadywork.ui.fragment.chat.ChatHistoryCalendarFragment>()
            // Today's day of the month as text, the form in which the calendar's day cells show
            // it.
            val today = java.time.LocalDate.now().dayOfMonth.toString()
            var day: TextView? = null
            app.waitFor("today in the calendar") {
                // Only shown day cells count, so a hidden cell with the same number is not taken.
                day = all(calendar.requireView()).filterIsInstance<TextView>().firstOrNull { it.id == R.id.exOneDayText && it.isShown && it.text == today }
                day != null
            }
            // The day's text view may not take the click itself, so the nearest clickable view
            // above it is used.
            val cell = clickable(day!!)
            // the day's messages are known once the calendar has read them
            app.waitFor("the chat opened at that day") {
                // The cell is clicked again on each poll, because the calendar only opens the chat
                // once it has read which days have messages.
                cell.performClick()
                app.settle(200)
                val front = runCatching { app.current }.getOrNull()
                // A new GroupChatActivity, not the earlier chat screen, must be in front and show
                // the message.
                front is GroupChatActivity && front !== chatScreen && app.shownTextView("trucks leave at six") != null
            }
        }
    }

    @Test
    fun theFileAssistantOpenedFromTheMessageSearchGetsAFile() {
        // Opens the file assistant from the search page and sends a file in it, then checks the
        // file's bytes on the IM server.
        val app = newApp()
        val tab = app.messageTab()
        app.tap(tab.mDatabind.ivSearch)
        app.screen<MessageSearchContainerFragment>().mDatabind.editText.setText("File")
        app.waitFor("the file assistant found") { app.shownTextView(app.string(R.string.file_transfer_assistant)) != null }
        app.tap(clickable(app.shownTextView(app.string(R.string.file_transfer_assistant))!!))
        app.waitFor("the file assistant's chat") { runCatching { app.current }.getOrNull() is GroupChatActivity && app.chatView() != null }
        val chatView = app.chatView()!!
        // The file's name carries nanoTime, so it is unique and can be found among the assistant's
        // messages.
        val document = java.io.File(app.current.cacheDir, "minutes-${System.nanoTime()}.txt").apply { writeText("minutes of Monday") }
        app.tap(chatView.inputLayout.findViewById(R.id.more_btn))
        app.tap(chatView.inputLayout.findViewById(R.id.send_file_btn))
        app.settle(300)
        // the system's content picker answers with the document
        org.robolectric.Shadows.shadowOf(app.current).receiveResult(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*"), android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(document)))

        // The test finds the file assistant as Alice's group of type 11.
        val assistant = api.state.lock.withLock { chat.groups.first { it.groupType == 11 && it.leader === alice } }
        var sent: JsonObject? = null
        // Up to 30 seconds, since the upload runs before the message is sent. Messages of type 2
        // carry a JSON payload, which is parsed to match the file's name.
        app.waitFor("the file in Alice's file assistant", java.time.Duration.ofSeconds(30)) {
            sent = im.messages(assistant.groupId).filter { it["messageType"].asInt == 2 }.map { JsonParser.parseString(it["message"].asString).asJsonObject }
                .firstOrNull { it["fileName"].asString == document.name }
            sent != null
        }
        // Downloads the stored file through the payload's url under the IM server's files path and
        // compares its text.
        assertEquals("minutes of Monday", URL("${im.baseUrl}/files/${sent!!["url"].asString}").readText())
    }

    @Test
    fun aNoticePublishedFromTheNoticeChatReachesItsReceiversAndIsReadWhenOpened() {
        // The test finds the company's notice chat as the group of type 8 belonging to Alice's
        // company.
        val notices = api.state.lock.withLock { chat.groups.first { it.groupType == 8 && it.company === alice.company } }
        // A notice recorded on the server before Alice's app starts, which the chat message below
        // points to by its id.
        val welcome = api.state.lock.withLock { chat.newNotice(alice.company, "Welcome", "Welcome to Demo", "HR") }
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            // an earlier notice of the company brings its notice chat into the list
            im.post(alice.imUserId, notices.groupId, 11, """{"title":"Welcome","sender":"HR","content":"Welcome to Demo","recordId":"${welcome.id}","receiverList":[]}""")
            // The list shows the notice as sender and title joined by a colon.
            app.openChat(tab, notices.groupId, "HR:Welcome")
            // the settings page closes while the notice group's info is not stored yet (it comes in after the chat shows)
            app.waitFor("the notice group stored") { com.android.steadywork.app.manger.SGroupManager.getGroupInfo(notices.groupId, alice.company.tenantId) != null }
            app.tap(app.screen<MergeGroupChatFragment>().mDatabind.chatTitleBar.rightGroup)
            app.tap(app.screen<NoticeMoreFragment>().mDatabind.btnAction)
            val publish = app.screen<NoticePublishFragment>()
            publish.mDatabind.etTitle.setText("Office closed Friday")
            publish.mDatabind.etContent.setText("Closed on Friday for maintenance.")
            app.tap(publish.mDatabind.tvRange)
            // the whole company: its top department, with the ones below it
            val range = app.screen<SelectContactsAndOrgFragment>()
            app.waitFor("the company") { range.mDatabind.rvFriends.findViewHolderForAdapterPosition(0) != null }
            app.tap(range.mDatabind.rvFriends.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rl_select))
            app.tap(range.mDatabind.btnOk)
            // Once the picker closes, the publish page is resumed again and shows the chosen
            // range.
            app.waitFor("the range chosen") { publish.isResumed && publish.mDatabind.tvRange.text.isNotEmpty() }
            app.tap(publish.mDatabind.titleLayout.rightBtn)

            app.waitFor("the notice in Ben's notice chat") {
                // The title lies inside the frame's nested payload, so the whole frame's text is
                // searched for it.
                benDevice.received.any { it["groupId"].asString == notices.groupId && it.toString().contains("Office closed Friday") }
            }
            // Finishes screens until the notice chat is in front again.
            while (app.current !is GroupChatActivity) app.current.finish().also { app.settle(300) }
            // Alice's own notice shows under her display name before the title.
            app.waitFor("the notice in Alice's chat") { app.shownTextView("Alice Tan:Office closed Friday") != null }
            // The row that holds the text is what opens the notice detail, so its parent is
            // tapped.
            app.tap(app.shownTextView("Alice Tan:Office closed Friday")!!.parent as View)
            val detail = app.screen<NoticeDetailFragment>()
            app.waitFor("its detail") { detail.mDatabind.tvContent.text.toString() == "Closed on Friday for maintenance." }
            assertEquals("Office closed Friday", detail.mDatabind.tvTitle.text.toString())
            // chat.notices.last() is taken to be the notice just published; opening it must mark
            // Alice as a reader.
            app.waitFor("read at the server") { api.state.lock.withLock { alice.imUserId in chat.notices.last().readers } }
            // the read's answer reaches the page, which stays open
            app.settle(500)
            // The page must still be open once the read's answer has come back.
            assertTrue(detail.isResumed)
        }
    }

    /**
     * Reads the string through the front activity, so the app's current locale and resources
     * apply.
     */
    private fun AppDriver.string(id: Int) = current.getString(id)

    /** The nearest view from [view] up that takes a click. */
    private fun clickable(view: View): View {
        // Stops at the first ancestor with a click listener; if none is found up to the root,
        // checkNotNull fails and names the text it started from.
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return checkNotNull(v) { "nothing clickable around ${(view as? TextView)?.text}" }
    }

    /** A colleague's own client of the API stand-in: logged in by SMS code on a device of its own. */
    private inner class ApiColleague(private val who: Member) {
        /**
         * Set once in init by logging in, and sent with every later post and get.
         */
        private val token: String

        init {
            val phone = """{"areaCode":"${who.account.areaCode}","phoneNo":"${who.account.phoneNo}""""
            // Asks for a login code of type 1, reads it from the server's state (so no real SMS is
            // needed), and logs in with it. Init throws if no code was recorded.
            call("POST", "rest/api/verificationcode/sendsmscode", "$phone,\"type\":1}")
            val code = api.state.lastSmsCode(who.account.areaCode, who.account.phoneNo)!!
            token = call("POST", "rest/api/login/phonebycode", "$phone,\"code\":\"$code\"}")["data"].asJsonObject["token"].asString
        }

        fun post(path: String, body: String) = call("POST", path, body, token)

        fun get(path: String) = call("GET", path, null, token)

        private fun call(method: String, path: String, body: String?, token: String? = null): JsonObject {
            val connection = URL(api.baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("Content-Type", "application/json")
            // A DeviceId per colleague, so each colleague's client counts as its own device.
            connection.setRequestProperty("DeviceId", "colleague-${who.userId}")
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            // A body is written only when one is given, so a get sends none.
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // For an HTTP error status inputStream throws, so the test fails at the call; on
            // success the reply is parsed as a JSON object.
            return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
        }
    }

    /** A colleague's device: logs in to the IM stand-in over HTTP, listens on its socket, sends over HTTP. */
    private inner class Peer(private val who: Member) : AutoCloseable {
        /**
         * A copy-on-write list, because the socket thread appends to it while the test thread
         * reads it inside its waits.
         */
        val received = CopyOnWriteArrayList<JsonObject>()
        private val token: String
        private val socket: WebSocketClient
        /**
         * Counts this device's sends, so each local message id differs from the last.
         */
        private var sent = 0

        /**
         * Logs in with a fresh nonce and the current time, both repeated inside the encrypted
         * license, and then opens the socket with the token from the login.
         */
        init {
            val nonce = UUID.randomUUID().toString()
            val time = System.currentTimeMillis()
            val request = JsonObject().apply {
                addProperty("loginAccount", who.account.steadyWorkId)
                addProperty("nonce", nonce)
                addProperty("timeStamp", time)
                addProperty("license", AESUtil.encrypt(nonce + time + AppConfig.IM_APP_ID, AppConfig.IM_SECRET_KEY))
            }
            val login = post("sdklogin", request.toString(), mapOf("appId" to AppConfig.IM_APP_ID))
            token = login["access_Token"].asString
            // The socket address is the connector domain from the login reply plus /ws, with the
            // token sent as a bearer header.
            socket = object : WebSocketClient(URI(login["connectorDomain"].asString + "/ws"), mapOf("Authorization" to "Bearer $token")) {
                override fun onOpen(handshakedata: ServerHandshake) {}
                override fun onMessage(message: String) {
                    val frame = JsonParser.parseString(message).asJsonObject
                    // Only frames whose cmd is 0 are kept, and each element of their data array is
                    // added to received.
                    if (frame["cmd"].asInt == 0) frame["data"].asJsonArray.forEach { received += it.asJsonObject }
                }
                override fun onClose(code: Int, reason: String?, remote: Boolean) {}
                override fun onError(ex: Exception) {}
            }
            // Waits up to 10 seconds for the connection; if it fails, init throws and the test
            // stops before any send.
            check(socket.connectBlocking(10, TimeUnit.SECONDS))
        }

        fun send(groupId: String, text: String) {
            val body = JsonObject().apply {
                addProperty("groupId", groupId)
                addProperty("messageType", 0)
                addProperty("message", text)
                // Joins the sender's IM id, the send counter and nanoTime, so messages sent at
                // once from threads still get different ids.
                addProperty("localMessageId", "${who.imUserId}-${++sent}-${System.nanoTime()}")
                // Carries the sender's nickname with the message.
                add("extendValue", JsonObject().apply { addProperty("nickName", who.account.nickName) })
            }
            post("${who.imUserId}/groupchatmessage/sendmsg", body.toString(), mapOf("Authorization" to "Bearer $token"))
        }

        private fun post(path: String, body: String, headers: Map<String, String>): JsonObject {
            val connection = URL("${im.baseUrl}/rest/v1/im/$path").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
            val reply = JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
            // A reply code other than 1 fails the call with the whole reply in the message;
            // otherwise only its data object is returned.
            check(reply["code"].asInt == 1) { "IM stand-in refused $path: $reply" }
            return reply["data"].asJsonObject
        }

        /**
         * Waits until the socket has closed, so no frame from this test arrives after use ends.
         */
        override fun close() = socket.closeBlocking()
    }
}
