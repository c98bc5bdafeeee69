/*
 * Drives the app under Robolectric against the API and IM servers that StartStandIns starts, one
 * user flow per test. Data runs in a loop: a Peer posts messages over HTTP, the IM server pushes
 * them to the app's socket, AppDriver taps views, and each test checks the servers' stored state
 * or the frames the Peer's socket received. The servers and the call managers are shared by every
 * test in the class, so texts are made unique, hooks such as im.beforeServe are cleared in
 * finally, and endApp hangs up a call left running. Each test must create the app through newApp
 * so that endApp can end it, and must open the message tab before openChat.
 */
package com.android.steadywork.ui.fragment.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.videochat.ChatBtnBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.GroupVoiceCallActivity
import com.android.steadywork.ui.activity.GroupVoiceCallInviteActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.dialog.MessageFileUploadToCloudDialog
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.ui.fragment.chat.ChatReadDetailFragment
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment
import com.android.steadywork.ui.fragment.chat.GroupManagerFragment
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.chat.PinMessageFragment
import com.android.steadywork.ui.fragment.chat.TransferenceGroupLeaderFragment
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment
import com.android.steadywork.ui.fragment.workspace.openMainTab
import com.android.steadywork.ui.fragment.workspace.tabPosition
import com.android.steadywork.ui.fragment.workspace.tapRow
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.im.imsdk.utils.AESUtil
import com.library.ImagePreviewActivity
import com.library.ImagePreviewFragment
import com.library.bean.ImageInfo
import com.library.view.photoview.PhotoView
import com.tencent.qcloud.tuikit.tuichat.bean.ChatPopMenuAction
import com.tencent.qcloud.tuikit.tuichat.component.file.FileFolderViewActivity
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.PhotoPopDialogFragment
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.videochat.adapter.CallButtonAdapter
import io.agora.rtc2.LocalChannels
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import com.android.steadywork.start.StartStandIns.member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.ChatRoutes
import stubs.apiserver.Member
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import kotlin.concurrent.withLock

/**
 * What Alice (logged in through the start chain) does with messages in a chat and with her groups,
 * against the API and IM stand-ins: edit and revoke, pictures and files, pin and collect, read
 * receipts, unread counts, a group voice call, handing the group on. Ben and Chloe are other
 * devices, real clients of the IM stand-in's HTTP and socket protocol.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ChatMessageActionsTest {

    /**
     * Runs once, before any test, so every test here shares one pair of servers and sees the
     * groups and messages that earlier tests left behind.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    /**
     * Holds the last AppDriver made by newApp so endApp can end it. It stays null for a test that
     * never starts the app, such as the parcel round trip.
     */
    private var driver: AppDriver? = null

    /**
     * Tests go through this rather than calling AppDriver() directly; otherwise endApp would not
     * see the driver and the app's process would outlive the test.
     */
    private fun newApp() = AppDriver().also { driver = it }

    /** A call still running is hung up; then the app's process ends. */
    @After
    fun endApp() {
        // The call managers are process-wide singletons, so a call left open by a failed assertion
        // would still be running in the next test. Hanging up and putting callPhoneStatus back to
        // NOTHING lets the next test's waits on that status start from rest.
        if (CallManager.checkIsCalling(false)) {
            GroupVoiceCallManger.instance.hangup()
            eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
        }
        // Runs the main-thread work that hangup queued before the driver ends the process.
        shadowOf(Looper.getMainLooper()).idle()
        driver?.end()
    }

    /**
     * Getters, not stored values, so each read goes to StartStandIns after pointAppAtStandIns has
     * set the servers up.
     */
    private val api get() = StartStandIns.api
    private val im get() = StartStandIns.im
    /**
     * Lazy so the member lookup waits until the servers exist. The app logs in with the same id
     * that messageTab passes to openMainTab.
     */
    private val alice by lazy { member("81230001") }
    private val ben by lazy { member("81230002") }
    private val chloe by lazy { member("81230003") }


    /** A new one-to-one chat between Alice and [other]. */
    private fun chatWith(other: Member): String {
        // A fresh id per call keeps each test's chat apart from the chats other tests created.
        // This passes 0 where groupOf passes 1, and lists Alice and the other member as the two
        // members.
        val id = StartStandIns.newImGroupId()
        im.addGroup(id, 0, other.account.nickName, other.imUserId, alice.imUserId, other.imUserId)
        return id
    }

    /** A new group (type 1) of the API stand-in that Alice leads, with [members]. */
    private fun groupOf(name: String, vararg members: Member): String =
        api.state.lock.withLock { ChatRoutes.of(api).newGroup(1, name, alice, members.toList()).groupId }

    /**
     * Takes the first plain-text (messageType 0) message whose text matches exactly. It throws
     * NoSuchElementException when there is none, so callers first wait until the server holds the
     * text.
     */
    private fun stored(groupId: String, text: String): JsonObject =
        im.messages(groupId).first { it["messageType"].asInt == 0 && it["message"].asString == text }

    /** The notice (type 6) content of a message. */
    private fun notice(message: JsonObject): JsonObject? =
        if (message["messageType"].asInt == 6) JsonParser.parseString(message["message"].asString).asJsonObject else null

    /** A text no earlier test sent (the chat screen shows a colleague's other chats too). */
    private fun unique(text: String) = "$text (${UUID.randomUUID().toString().take(4)})"

    /**
     * Expected labels come from the app's own resources, formatted with the same arguments, so the
     * assertions follow whatever text the resources give.
     */
    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    // ---- tests ----

    @Test
    fun aSentMessageIsEditedAndThenRevokedAndBenSeesBoth() {
        // The chat is new, but Alice's conversation list also shows every chat that earlier tests
        // created, which is why the texts below go through unique.
        val chat = chatWith(ben)
        // The Peer logs in and connects its socket before the app starts; use closes that socket
        // when the block ends, even when an assertion fails.
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            val question = unique("when do we meet?")
            val three = unique("at three")
            val four = unique("at four")
            // Ben writes first so the chat appears in Alice's list with a last message that
            // openChat can wait for.
            benDevice.send(chat, question)
            val chatView = app.openChat(tab, chat, question)
            app.typeAndSend(chatView, three)
            // stored throws when the text is missing, so this wait on the server comes before the
            // message id is read.
            app.waitFor("the text at the stand-in") { im.messages(chat).any { it["message"].asString == three } }
            val id = stored(chat, three)["messageId"].asLong
            // messageAction needs the bubble to be shown, so the test waits for it to be drawn
            // before the long press.
            app.waitFor("\"$three\" sent") { app.shownTextView(three) != null }

            app.messageAction(three, string(R.string.edit_action))
            app.waitFor("the text in the field") { chatView.inputLayout.inputText.text.toString() == three }
            // The field now holds the old text in edit mode. The checks below show that this send
            // replaces message id at the server instead of adding a new message.
            app.typeAndSend(chatView, four)

            // Matches a notice frame with noticeType 32 for the same message id whose content
            // holds the new text. received is filled on the socket's thread, so this is polled
            // rather than read once.
            app.waitFor("Ben's device gets the edit") {
                benDevice.received.any { m -> notice(m)?.let { it["noticeType"].asInt == 32 && it["messageId"].asLong == id && it["messageContent"].asString.contains(four) } == true }
            }
            // The edited message keeps its id; only its text at the server changes.
            assertEquals(four, im.messages(chat).first { it["messageId"].asLong == id }["message"].asString)
            app.waitFor("the edited text in Alice's chat") { app.shownTextView(four) != null && app.shownTextView(three) == null }
            app.settle(1000)
            // Counting exactly one shown view with the new text catches an edit that shows up as a
            // second row next to the first.
            assertEquals("rows with the edited text", 1, app.allViews().count { it is TextView && it.isShown && it.text.toString() == four })
            // closed and opened again, the chat still shows the edited text once and the original nowhere
            app.current.finish()
            app.waitFor("the chat closed") { runCatching { app.current }.getOrNull() !is GroupChatActivity }
            app.openChat(tab, chat, four)
            app.settle(1000)
            assertEquals("rows with the edited text after reopening", 1, app.allViews().count { it is TextView && it.isShown && it.text.toString() == four })
            assertNull(app.shownTextView(three))

            app.messageAction(four, string(R.string.revoke_action))
            app.waitFor("Ben's device gets the revoke") {
                benDevice.received.any { m -> notice(m)?.let { it["noticeType"].asInt == 12 && it["messageId"].asLong == id } == true }
            }
            // After the revoke, the server's record for that id is expected to carry messageStatus
            // 3.
            assertEquals(3, im.messages(chat).first { it["messageId"].asLong == id }["messageStatus"].asInt)
            app.waitFor("the text gone from Alice's chat") { app.shownTextView(four) == null }

            // back on the list, the chat's row reads the revoke, not the revoked text; so too when Ben revokes his
            app.current.finish()
            // The conversation list lives in the message tab's fragment, which stays in place
            // under the closed chat.
            val list = tab.mDatabind.conversationLayout.conversationList
            // revoke_tips_you is the app's own text for Alice's revoke. lastShown scrolls the row
            // into view and returns null until it is drawn, so the wait retries.
            app.waitFor("the row reads Alice's revoke") { lastShown(list, chat) == string(R.string.revoke_tips_you) }
            val oops = unique("wrong chat")
            benDevice.send(chat, oops)
            app.waitFor("the row shows Ben's text") { lastShown(list, chat) == oops }
            // Ben's revoke goes through the server by message id, and the row should then read
            // revoke_tips formatted with his nickname.
            benDevice.revoke(chat, stored(chat, oops)["messageId"].asLong)
            app.waitFor("the row reads Ben's revoke") { lastShown(list, chat) == string(R.string.revoke_tips, ben.account.nickName) }
        }
    }

    @Test
    fun aPictureAndAFileReachBenAndThePictureOpensInThePreview() {
        val chat = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            val ask = unique("send me the plan")
            benDevice.send(chat, ask)
            val chatView = app.openChat(tab, chat, ask)
            // Both files go in the app's cache directory, which the app can read back through the
            // file Uri the picker returns.
            val dir = RuntimeEnvironment.getApplication().cacheDir
            // nanoTime in the names keeps files from different tests and runs apart in the shared
            // cache directory.
            val picture = File(dir, "site-${System.nanoTime()}.png")
            // A 64 by 48 PNG with one pixel set at (3, 4). The download below is compared byte for
            // byte, which shows that the upload passed the file on unchanged.
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB).apply { setRGB(3, 4, 0x3366cc) }, "png", picture)
            val document = File(dir, "plan-${System.nanoTime()}.txt").apply { writeText("the plan: ship on Friday") }

            app.tap(chatView.inputLayout.findViewById(R.id.more_btn))
            app.tap(chatView.inputLayout.findViewById(R.id.send_photo_btn))
            // Answers the content request the photo button started, with the PNG.
            app.pick("image/*", picture)
            // Upload and delivery can take time, so the timeout is raised to 30 seconds. A message
            // of type 1 in this chat is taken as the picture.
            app.waitFor("Ben's device gets the picture", java.time.Duration.ofSeconds(30)) { benDevice.received.any { it["groupId"].asString == chat && it["messageType"].asInt == 1 } }
            // The message field holds a JSON string, parsed a second time to reach the picture's
            // url.
            val image = JsonParser.parseString(benDevice.received.first { it["groupId"].asString == chat && it["messageType"].asInt == 1 }["message"].asString).asJsonObject
            // download decodes the url and puts the file domain in front of a relative one before
            // fetching it.
            assertTrue("the picture Ben downloads is the one sent", picture.readBytes().contentEquals(benDevice.download(image["url"].asString)))

            // The more panel may have closed after the picture was sent. more_btn is tapped only
            // when the file button is not shown, so a panel that is still open is not tapped
            // again.
            if (chatView.inputLayout.findViewById<View>(R.id.send_file_btn)?.isShown != true) app.tap(chatView.inputLayout.findViewById(R.id.more_btn))
            app.tap(chatView.inputLayout.findViewById(R.id.send_file_btn))
            app.pick("*/*", document)
            // Type 2 in this chat is taken as the file message; its JSON must carry the same file
            // name and bytes as the local document.
            app.waitFor("Ben's device gets the file", java.time.Duration.ofSeconds(30)) { benDevice.received.any { it["groupId"].asString == chat && it["messageType"].asInt == 2 } }
            val file = JsonParser.parseString(benDevice.received.first { it["groupId"].asString == chat && it["messageType"].asInt == 2 }["message"].asString).asJsonObject
            assertEquals(document.name, file["fileName"].asString)
            assertEquals("the plan: ship on Friday", String(benDevice.download(file["url"].asString)))

            // the picture in Alice's chat opens in the preview
            var shown: View? = null
            // The lambda both finds the image view and keeps it in shown, so the view tapped below
            // is the one the wait found.
            app.waitFor("the picture in the chat") {
                shown = app.allViews().firstOrNull { it.id == R.id.content_image_iv && it.isShown }
                shown != null
            }
            app.tap(shown!!)
            app.waitForActivity<ImagePreviewActivity>()
            // The preview counts as loaded once no shown sh_progress_view is left.
            app.waitFor("the picture without its spinner") { app.allViews().none { it.id == R.id.sh_progress_view && it.isShown } }
        }
    }

    @Test
    fun aFileBenSentIsSavedToAlicesCloudDrive() {
        val chat = chatWith(ben)
        val name = "budget-${System.nanoTime()}.txt"
        // addFile stores the bytes on the IM server and returns the path that the posted message
        // carries as its url.
        val path = im.addFile(name, "the budget: 40k".toByteArray())
        val app = newApp()
        val tab = app.messageTab()
        // The message is posted only after Alice's client is online at the server.
        app.waitFor("IM connected") { im.online(alice.imUserId) }
        // fileSize 15 is the byte length of the text stored above: "the budget: 40k" has 15 ASCII
        // characters.
        im.post(ben.imUserId, chat, 2, """{"fileName":"$name","url":"$path","fileSize":15}""")
        app.openChat(tab, chat, name)
        // Climbs from the TextView that shows the name to its ll_file ancestor, the container the
        // tap goes to.
        app.tap(generateSequence<View>(app.shownTextView(name)) { it.parent as? View }.first { it.id == R.id.ll_file })
        app.waitForActivity<FileViewActivity>()
        app.click(R.id.iv_more)
        app.waitFor("the file's menu") { app.shownTextView(string(R.string.save_to_cloud)) != null }
        // The menu label itself may not take clicks, so the tap goes to its nearest ancestor that
        // has a click listener.
        app.tap(generateSequence<View>(app.shownTextView(string(R.string.save_to_cloud))) { it.parent as? View }.first { it.hasOnClickListeners() })

        // the cloud page in the dialog saves the file it was handed, then tells the app
        var dialog: MessageFileUploadToCloudDialog? = null
        app.waitFor("the cloud page") {
            // The dialog is found by its fragment tag. Until the WebView has loaded a URL there is
            // no page to read, so the wait also needs lastLoadedUrl.
            dialog = (app.current as FragmentActivity).supportFragmentManager.findFragmentByTag("MessageFileUploadToCloudDialog") as? MessageFileUploadToCloudDialog
            dialog?.view?.let { shadowOf(it.findViewById<WebView>(R.id.web_view)).lastLoadedUrl } != null
        }
        val page = shadowOf(dialog!!.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // the page reads its query value decoded, as a browser's URLSearchParams gives it
        val files = Uri.decode(page.substringAfter("file-select?fileInfo=").substringBefore("&needGoBackApp"))
        // Does the page's part: it posts those files to savefiles with Alice's token, as the page
        // in a browser would.
        cloudPage("rest/api/clouddrive/savefiles", """{"files":$files}""")
        // The page's callback into the dialog with success and a message. The dialog should show
        // that message as a toast and dismiss itself.
        dialog!!.fileSaveResult(true, "Saved")
        app.waitFor("the dialog closed") { app.toastText == "Saved" && !dialog!!.isAdded }

        // A GET of Alice's drive lists the saved files. The entry named like the budget file must
        // point at a fileUrl that serves the same text.
        val drive = cloudPage("rest/api/clouddrive/files", null)["data"].asJsonArray.map { it.asJsonObject }
        assertEquals("the budget: 40k", URL(drive.first { it["name"].asString == name }["fileUrl"].asString).readText())
    }

    @Test
    fun aFileWithAHashInItsNameReachesTheCloudPageWhole() {
        val chat = chatWith(ben)
        // The '#' in the name is what this test is about: placed in the URL unescaped, it would
        // end the page's route early.
        val name = "C# notes ${System.nanoTime()}.txt"
        // The stored file has a plain name; only the message's fileName carries the '#'.
        val path = im.addFile("notes.txt", "the notes".toByteArray())
        val app = newApp()
        val tab = app.messageTab()
        app.waitFor("IM connected") { im.online(alice.imUserId) }
        // fileSize 9 is the byte length of "the notes".
        im.post(ben.imUserId, chat, 2, """{"fileName":"$name","url":"$path","fileSize":9}""")
        app.openChat(tab, chat, name)
        app.tap(generateSequence<View>(app.shownTextView(name)) { it.parent as? View }.first { it.id == R.id.ll_file })
        app.waitForActivity<FileViewActivity>()
        app.click(R.id.iv_more)
        app.waitFor("the file's menu") { app.shownTextView(string(R.string.save_to_cloud)) != null }
        app.tap(generateSequence<View>(app.shownTextView(string(R.string.save_to_cloud))) { it.parent as? View }.first { it.hasOnClickListeners() })

        var page: String? = null
        app.waitFor("the cloud page") {
            val dialog = (app.current as FragmentActivity).supportFragmentManager.findFragmentByTag("MessageFileUploadToCloudDialog")
            page = dialog?.view?.let { shadowOf(it.findViewById<WebView>(R.id.web_view)).lastLoadedUrl }
            page != null
        }
        // the page routes on its hash: its query is the hash's (up to a second #), each value percent-decoded
        val query = page!!.substringAfter('#').substringBefore('#').substringAfter('?')
        val fileInfo = Uri.decode(query.split('&').first { it.startsWith("fileInfo=") }.removePrefix("fileInfo="))
        // runCatching turns JSON that doesn't parse into a failed assertion that shows the text
        // the page received, instead of an exception.
        val handed = runCatching { JsonParser.parseString(fileInfo).asJsonArray[0].asJsonObject["fileName"].asString }
        assertEquals(name, handed.getOrElse { "unreadable: $fileInfo" })
    }

    @Test
    fun aFolderWithADotInItsNameOpensInAZipBenSent() {
        val chat = chatWith(ben)
        val name = "release-${System.nanoTime()}.zip"
        // One entry inside a folder named "v1.2", so the folder's name contains a dot.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("v1.2/notes.txt")); it.write("the notes".toByteArray()); it.closeEntry() }
        }.toByteArray()
        val path = im.addFile(name, zip)
        val app = newApp()
        val tab = app.messageTab()
        app.waitFor("IM connected") { im.online(alice.imUserId) }
        // fileSize is the archive's real length, taken from the bytes built above.
        im.post(ben.imUserId, chat, 2, """{"fileName":"$name","url":"$path","fileSize":${zip.size}}""")
        app.openChat(tab, chat, name)
        app.tap(generateSequence<View>(app.shownTextView(name)) { it.parent as? View }.first { it.id == R.id.ll_file })
        app.waitForActivity<FileViewActivity>()
        // button_view opens the archive's contents in FileFolderViewActivity.
        app.click(R.id.button_view)
        app.waitForActivity<FileFolderViewActivity>()
        app.waitFor("the folder in the archive") { app.shownTextView("v1.2") != null }
        // The tap goes to the folder row's nearest ancestor with a click listener; opening it must
        // list the file inside.
        app.tap(generateSequence<View>(app.shownTextView("v1.2")) { it.parent as? View }.first { it.hasOnClickListeners() })
        app.waitFor("the folder's file") { app.shownTextView("notes.txt") != null }
    }

    /** A call of the cloud page to the API with Alice's token (GET without [body]). */
    private fun cloudPage(path: String, body: String?): JsonObject = (URL(api.baseUrl + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer ${CacheUtil.token}")
        if (body != null) {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json")
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
        }
        JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject
    }

    @Test
    fun aPinnedMessageShowsInTheChatSettingsAndACollectedOneIsKept() {
        val chat = chatWith(ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            // Fixed texts are enough here because the chat is new. Ben sends a second message, so
            // the message pinned is not the chat's last one and openChat waits for the second
            // text.
            val code = "agenda v1"
            benDevice.send(chat, code)
            benDevice.send(chat, "budget v2")
            app.openChat(tab, chat, "budget v2")
            val id = stored(chat, code)["messageId"].asLong

            app.messageAction(code, string(R.string.message_pin_action))
            // The server's pin list must hold exactly this one id, in a chat that had none before.
            app.waitFor("the message pressed pinned at the server") { im.pinnedMessages(chat).map { it["messageId"].asLong } == listOf(id) }
            app.messageAction(code, string(R.string.collect_msg_action))
            app.waitFor("the message among Alice's favourites") { im.favoriteMessages(alice.imUserId).any { it["messageId"].asLong == id } }

            // The title's right group opens ChatMoreFragment, and its viewPin opens the pinned
            // list.
            app.tap(app.current.findViewById(R.id.page_title_right_group))
            app.tap(app.screen<ChatMoreFragment>().mDatabind.viewPin)
            val pins = app.screen<PinMessageFragment>()
            app.waitFor("the pinned message in the list") {
                // Both conditions are needed: the text must show and the pin list's fragment must
                // be resumed, not just created.
                app.allViews().any { it is TextView && it.isShown && it.text.toString() == code } && pins.isResumed
            }
        }
    }

    @Test
    fun aMessageBenReadShowsItsReadCountAndChloeAmongTheUnread() {
        // A group of type 1 that Alice leads, with Ben and Chloe. Alice's message therefore has
        // two other readers.
        val group = groupOf("Launch", ben, chloe)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group, "good morning")
            val chatView = app.openChat(tab, group, "good morning")
            val status = unique("status at noon")
            app.typeAndSend(chatView, status)
            app.waitFor("the text at the stand-in") { im.messages(group).any { it["message"].asString == status } }
            val id = stored(group, status)["messageId"].asLong

            // Ben acks up to the new message. Chloe never acks, so the expected count is one read
            // and one unread.
            benDevice.ack(group, id)

            var count: TextView? = null
            app.waitFor("the read count on Alice's message") {
                // read_count_tv sits in the message's row found through rowOf, and the view is
                // taken only when it is shown and reads "1".
                count = app.rowOf(status)?.findViewById<TextView>(R.id.read_count_tv)?.takeIf { it.isShown && it.text.toString() == "1" }
                count != null
            }
            app.tap(count!!)
            app.screen<ChatReadDetailFragment>()
            app.waitFor("one read, one unread") {
                // Both tab labels are formatted from resources with count 1: one read (Ben) and
                // one unread (Chloe).
                app.allViews().filterIsInstance<TextView>().map { it.text.toString() }
                    .containsAll(listOf(string(R.string.chat_read_tab_read, 1), string(R.string.chat_read_tab_unread, 1)))
            }
            // the pages have room under the tabs: Ben's row shows in the read list, Chloe's in the unread one
            app.waitFor("Ben in the read list") { "Ben Lee" in app.visibleTexts() }
            // Tapping the unread tab's label moves the pager to the second list.
            app.tap(app.shownTextView(string(R.string.chat_read_tab_unread, 1))!!)
            app.waitFor("Chloe in the unread list") { "Chloe Lim" in app.visibleTexts() }
        }
    }

    @Test
    fun theReadListsComeBackWhenTheirScreenIsRecreated() {
        val group = groupOf("Retro", ben, chloe)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group, "good evening")
            val chatView = app.openChat(tab, group, "good evening")
            val status = unique("status at dusk")
            app.typeAndSend(chatView, status)
            app.waitFor("the text at the stand-in") { im.messages(group).any { it["message"].asString == status } }
            benDevice.ack(group, stored(group, status)["messageId"].asLong)

            var count: TextView? = null
            app.waitFor("the read count on Alice's message") {
                count = app.rowOf(status)?.findViewById<TextView>(R.id.read_count_tv)?.takeIf { it.isShown && it.text.toString() == "1" }
                count != null
            }
            app.tap(count!!)
            app.screen<ChatReadDetailFragment>()
            app.waitFor("Ben in the read list") { "Ben Lee" in app.visibleTexts() }

            // the system recreates the screen (a configuration change, such as a rotation): the pager's pages come back
            val before = app.current
            // recreate destroys the activity and builds a new one, as on a configuration change.
            before.recreate()
            // Comparing identity with the old activity shows that a new instance is now in front.
            app.waitFor("the screen recreated") { app.current !== before }
            // screen waits for a resumed ChatReadDetailFragment in the new activity, since its
            // pages are rebuilt.
            app.screen<ChatReadDetailFragment>()
            app.waitFor("Ben in the read list again") { "Ben Lee" in app.visibleTexts() }
            app.tap(app.shownTextView(string(R.string.chat_read_tab_unread, 1))!!)
            app.waitFor("Chloe in the unread list") { "Chloe Lim" in app.visibleTexts() }
        }
    }

    @Test
    fun theConversationListCountsUnreadMessagesUntilTheChatIsOpened() {
        val chat = chatWith(ben)
        Peer(ben).use { benDevice ->
            benDevice.send(chat, "are you there?")
            val app = newApp()
            val tab = app.messageTab()
            val list = tab.mDatabind.conversationLayout.conversationList
            // the message tab's badge shows the total of the list's (unmuted) unread counts, from the start on
            val bottom = app.current.findViewById<RecyclerView>(R.id.mainBottom)
            // Returns the badge text, or null when the row is not laid out or the badge is hidden.
            fun badge() = bottom.findViewHolderForAdapterPosition(tabPosition(bottom, TabBarType.Message.type))?.itemView?.findViewById<TextView>(R.id.view_unread)?.takeIf { it.isShown }?.text?.toString()
            // The expected badge is the sum of unRead over the rows that are not isNoDisturb, as a
            // string. With no unread it is "0", which is why later waits count a hidden badge as
            // "0".
            fun total() = list.dataSource.filter { !it.isNoDisturb }.sumOf { it.unRead }.toString()
            app.waitFor("one unread in Ben's row and the badge") { unreadShown(list, chat) == "1" && badge() == total() }
            benDevice.send(chat, "it's urgent")
            app.waitFor("two unread in Ben's row and the badge") { unreadShown(list, chat) == "2" && badge() == total() }

            app.openChat(tab, chat, "it's urgent")
            app.current.finish()
            // The count must be gone once the chat screen is closed and the list is back in front.
            app.waitFor("the count gone") { runCatching { app.current }.getOrNull() !is GroupChatActivity && unreadShown(list, chat) == null }
            // the row still reads the chat's latest message, not the oldest the chat loaded
            app.settle(1000)
            assertEquals("the row's last message after the chat was opened", "it's urgent", lastShown(list, chat))
            app.waitFor("the badge less Ben's two") { (badge() ?: "0") == total() }

            // marked read from the row's swipe menu: the count goes and the server holds the read
            benDevice.send(chat, "call me back")
            app.waitFor("one unread in Ben's row again") { unreadShown(list, chat) == "1" }
            // Read as a string because the server's reads map is keyed by message id as a string.
            val id = stored(chat, "call me back")["messageId"].asString
            // The swipe menu's btn_read is clicked directly, without a swipe gesture, on the drawn
            // holder of the chat's row.
            list.findViewHolderForAdapterPosition(list.dataSource.indexOfFirst { it.groupId == chat })!!.itemView.findViewById<View>(R.id.btn_read).performClick()
            app.waitFor("the count gone, the read at the server") {
                // reads maps each group to message ids and each id to the users who read it. It is
                // read under the API state's lock, as the other server state here is.
                unreadShown(list, chat) == null && api.state.lock.withLock { alice.imUserId in ChatRoutes.of(api).reads[chat]?.get(id).orEmpty() }
            }

            // a group read next: its count and the badge fall too, and the server holds each read
            val group = groupOf("Budget", chloe)
            // Chloe's Peer exists only for this one send; use closes her socket right after.
            Peer(chloe).use { it.send(group, "numbers are in") }
            app.waitFor("one unread in the group's row") { unreadShown(list, group) == "1" && badge() == total() }
            app.openChat(tab, group, "numbers are in")
            app.current.finish()
            app.waitFor("the group's count gone") { runCatching { app.current }.getOrNull() !is GroupChatActivity && unreadShown(list, group) == null }
            app.waitFor("the badge less the group's one") { (badge() ?: "0") == total() }
            app.waitFor("both reads at the server") {
                // Each of the two groups needs at least one message that the server records as
                // read by Alice.
                api.state.lock.withLock { listOf(chat, group).all { g -> ChatRoutes.of(api).reads[g].orEmpty().values.any { alice.imUserId in it } } }
            }
        }
    }

    @Test
    fun aBurstOfBensFirstMessagesIntoANewChatCountsEachOne() {
        Peer(ben).use { benDevice ->
            val app = newApp()
            // The list is taken before the chat exists, so the chat first reaches the list through
            // Ben's messages.
            val list = app.messageTab().mDatabind.conversationLayout.conversationList
            // three at once, the chat's first; Alice's main thread is busy meanwhile (as a slow network would keep the
            // chat's details away), so all three come before her list holds the chat
            val chat = chatWith(ben)
            // Three threads send at once and are all joined, so every message is at the server
            // before the wait starts.
            listOf("lunch?", "at noon", "my treat").map { text -> thread { benDevice.send(chat, text) } }.forEach { it.join() }
            // The test thread is the one the main looper runs on, so this sleep holds off the
            // app's main-thread work while the socket keeps receiving.
            Thread.sleep(1000)
            // All three messages must be counted, not just those that arrive after the chat shows
            // up in the list.
            app.waitFor("three unread in Ben's row") { unreadShown(list, chat) == "3" }
        }
    }

    @Test
    fun theLeaderHandsHerGroupToBen() {
        val group = groupOf("Handover", ben)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group, "who leads now?")
            app.openChat(tab, group, "who leads now?")

            app.tap(app.current.findViewById(R.id.page_title_right_group))
            val settings = app.screen<GroupChatMoreFragment>()
            // The group manager entry is tapped only once myMemberType has left 0.
            app.waitFor("her rights in the group") { settings.mViewModel.myMemberType.get() != 0 }
            app.tap(settings.mDatabind.groupManager)
            app.tap(app.screen<GroupManagerFragment>().mDatabind.transferOfGroupOwner)
            val transfer = app.screen<TransferenceGroupLeaderFragment>()
            val list = transfer.mDatabind.rvUser
            var position = -1
            app.waitFor("Ben among the members") {
                // The adapter's data is the member list the screen shows; Ben's index in it is the
                // row that gets tapped.
                position = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
                    .indexOfFirst { (it as com.android.steadywork.data.model.bean.group.SGroupUserInfoBean).imUserId == ben.imUserId }
                position >= 0
            }
            app.tapRow(list, position)
            // The transfer asks for confirmation in a dialog, so btn_confirm is found there before
            // the click.
            app.waitFor("the confirmation") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
            app.click(R.id.btn_confirm)

            app.waitFor("Ben leads the group at the server") {
                // The server's group must now name Ben's Member object as leader, compared by
                // identity.
                api.state.lock.withLock { ChatRoutes.of(api).group(group)?.leader === ben }
            }
        }
    }

    @Test
    fun aGroupVoiceCallToTwoMembersIsAnsweredByOneAndEndsWhenAliceHangsUp() {
        // The manager's permissions and RECORD_AUDIO are granted up front, so starting the call
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*GroupVoiceCallManger.getRequiredPermissions().toTypedArray())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val group = groupOf("Standup", ben, chloe)
        Peer(ben).use { benDevice ->
            val app = newApp()
            val tab = app.messageTab()
            benDevice.send(group, "call now?")
            app.openChat(tab, group, "call now?")
            app.waitFor("IM connected") { im.online(alice.imUserId) }
            // the members the call screen offers are those the chat loaded
            app.waitFor("the group's members") {
                // The invite list is built from the members the chat loaded, three here: Alice,
                // Ben and Chloe.
                com.android.steadywork.app.manger.GroupMemberManager.searchByGroupId(group, alice.company.tenantId).size == 3
            }
            // voiceCalls keeps invitations from earlier tests, so the new one is found by the list
            // growing past this size.
            val calls = im.voiceCalls.size

            val chatScreen = app.screen<MergeGroupChatFragment>()
            // The chat title's second right icon opens the member picker for a group voice call.
            app.tap(chatScreen.mDatabind.chatTitleBar.rightIcon2)
            val invite = app.waitForActivity<GroupVoiceCallInviteActivity>()
            for (who in listOf(ben, chloe)) {
                val list = invite.mDatabind.recyclerViewMembers
                var position = -1
                app.waitFor("${who.account.nickName} in the list") {
                    position = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
                        .indexOfFirst { (it as com.android.steadywork.data.model.bean.group.SGroupUserInfoBean).imUserId == who.imUserId }
                    position >= 0
                }
                app.tapRow(list, position)
            }
            // The title's right text confirms the picked members and starts the call.
            app.tap(invite.mDatabind.titleLayout.rightText)

            val call = app.waitForActivity<GroupVoiceCallActivity>()
            app.waitFor("the invitation at the server") { im.voiceCalls.size > calls }
            val sent = im.voiceCalls.last()
            // Both picked members must be in the invitation's receivers, whatever their order.
            assertEquals(setOf(ben.imUserId, chloe.imUserId), sent["receiverInfo"].asJsonArray.map { it.asJsonObject["userId"].asString }.toSet())
            assertEquals(com.im.imsdk.bean.resp.UserCallStatusBean.ChannelType.GROUP_VOICE.type, sent["channelType"].asInt)
            // The channel name joins the three sides: Ben's answer, the channel in LocalChannels,
            // and the server's inCall set.
            val channel = sent["channelName"].asString

            // Ben answers and joins the call's channel
            benDevice.answer(group, channel)
            // Ben's numeric uid on the channel comes from his receiver entry's extendValue
            // steadyWorkUserId.
            val benUid = sent["receiverInfo"].asJsonArray.map { it.asJsonObject }.first { it["userId"].asString == ben.imUserId }
                .getAsJsonObject("extendValue")["steadyWorkUserId"].asString.toInt()
            // Adds Ben's uid to the channel in LocalChannels, so Alice's client sees a remote user
            // join.
            LocalChannels.joinRemoteUser(channel, benUid)
            app.waitFor("talking with Ben") { eventViewModel.callPhoneStatus.value == CallStatusType.CALLING.type }
            // The server counts exactly Alice and Ben in the call; Chloe never answered.
            assertEquals(setOf(alice.imUserId, ben.imUserId), im.inCall(channel))

            val buttons = call.mDatabind.callButtonRecycleView
            // The hang-up button's place comes from the adapter's data by button type, not from a
            // fixed index.
            val hangUp = (buttons.adapter as CallButtonAdapter).data.indexOfFirst { it.btnType == ChatBtnBean.BtnType.HangUp.value }
            app.tapRow(buttons, hangUp)
            app.waitFor("the call ended") { call.isFinishing && !CallManager.checkIsCalling(false) }
            app.waitFor("Ben's device told the call ended") {
                // A notice with noticeType 14 in this group is taken as Ben being told the call
                // ended.
                benDevice.received.any { m -> notice(m)?.get("noticeType")?.asInt == 14 && m["groupId"].asString == group }
            }
            assertTrue(im.inCall(channel).isEmpty())
            // Takes Ben's uid off the channel, so the channel does not keep a remote user after
            // the test.
            LocalChannels.leaveRemoteUser(channel, benUid, false)
        }
    }

    // ---- the app's screens ----

    private fun AppDriver.messageTab(): MessageFragment = openMainTab("81230001", TabBarType.Message.type)

    /** Taps the conversation of [groupId] once the list shows it with [lastText]; returns the chat view. */
    private fun AppDriver.openChat(tab: MessageFragment, groupId: String, lastText: String): ChatView {
        val list = tab.mDatabind.conversationLayout.conversationList
        waitFor("conversation $groupId showing \"$lastText\"") {
            // endsWith lets the row's display string carry text before the message, such as a
            // prefix, and still match.
            list.dataSource.any { it.groupId == groupId && it.lastMessage?.onGetDisplayString()?.toString()?.endsWith(lastText) == true }
        }
        val position = list.dataSource.indexOfFirst { it.groupId == groupId }
        // Scrolling brings the row into layout; findViewHolderForAdapterPosition returns null for
        // a row that is not drawn.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        // The click goes to item_left, the row's content part, rather than to the holder's root
        // view.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_left).performClick()
        // The chat is ready once GroupChatActivity is in front and a ChatView in it is shown.
        waitFor("chat screen") { runCatching { current }.getOrNull() is GroupChatActivity && chatView() != null }
        val chat = chatView()!!
        waitFor("\"$lastText\" in the chat") { shownTextView(lastText) != null }
        return chat
    }

    /** The unread count the conversation list shows on the row of [groupId], if any. */
    private fun unreadShown(list: com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout, groupId: String): String? {
        // Returns null when the chat has no row, when the row is not drawn, or when the count is
        // hidden. Callers treat null as no unread count. This does not scroll, unlike lastShown.
        val position = list.dataSource.indexOfFirst { it.groupId == groupId }
        if (position < 0) return null
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return null
        return row.findViewById<TextView>(R.id.conversation_unread)?.takeIf { it.isShown }?.text?.toString()
    }

    /** The last message the conversation list shows on the row of [groupId], once drawn. */
    private fun lastShown(list: com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout, groupId: String): String? {
        val position = list.dataSource.indexOfFirst { it.groupId == groupId }
        if (position < 0) return null
        // Scrolls first, so a row below the fold gets drawn. The holder may only exist after the
        // next layout, so the first call can return null.
        list.scrollToPosition(position)
        return list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.conversation_last_msg)?.text?.toString()
    }

    private fun AppDriver.chatView(): ChatView? = allViews().filterIsInstance<ChatView>().firstOrNull { it.isShown }

    /**
     * Lists the view and then, depth first, every view under it.
     */
    private fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

    /**
     * The front activity's window plus the latest dialog, if it is showing. runCatching covers the
     * moments when no activity is in front.
     */
    private fun AppDriver.roots(): List<View> =
        listOfNotNull(runCatching { current.window.decorView }.getOrNull(), ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Reversed so a showing dialog's views come before the activity's, and firstOrNull finds a
     * menu item or dialog button before the same text underneath.
     */
    private fun AppDriver.allViews(): List<View> = roots().reversed().flatMap { all(it) }

    private fun AppDriver.shownTextView(text: String): TextView? =
        allViews().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** The chat row (its message container) that shows [text]. */
    private fun AppDriver.rowOf(text: String): View? {
        // Climbs from the shown text until the parent is a RecyclerView, so the result is the
        // list's item view. Returns null when the text isn't shown or sits outside a list.
        var view: View? = shownTextView(text)
        while (view != null && view.parent !is RecyclerView) view = view.parent as? View
        return view
    }

    /** Types into the chat's field and taps send. */
    private fun AppDriver.typeAndSend(chat: ChatView, text: String) {
        // The settle lets the field's change run before send is tapped.
        chat.inputLayout.inputText.setText(text)
        settle(200)
        chat.inputLayout.findViewById<View>(R.id.send_btn).performClick()
    }

    /** Long-presses the bubble of the message showing [text] at its middle, as a finger does, and taps [action] in its menu. */
    private fun AppDriver.messageAction(text: String, action: String) {
        // Takes the first shown TextView with the text that has an msg_content_fl ancestor, which
        // skips the same text shown outside a message bubble. Fails with the text named when there
        // is none.
        val bubble = checkNotNull(allViews().filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text }.firstNotNullOfOrNull { shown ->
            var row: View? = shown
            while (row != null && row.id != R.id.msg_content_fl) row = row.parent as? View
            row
        }) { "no message row for \"$text\"" }
        // dispatchTouchEvent on the activity takes window coordinates, so the bubble's centre is
        // worked out from its place in the window.
        val at = IntArray(2).also { bubble.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // Both events share the down time, so the view reads them as one gesture.
        fun touch(action: Int) = current.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + bubble.width / 2f, at[1] + bubble.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN)
        // Idles 200 ms past the long-press timeout, so the long press fires before the finger
        // lifts: a 500 ms timeout gives 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        touch(MotionEvent.ACTION_UP)
        waitFor("menu item $action") { shownTextView(action) != null }
        var item: View? = shownTextView(action)
        // The menu's label may not take clicks itself, so the click goes to its nearest clickable
        // ancestor.
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        checkNotNull(item) { "menu item $action is not clickable" }.performClick()
        settle(300)
    }

    /** The system's content picker answers the app's request for [type] with [file]. */
    private fun AppDriver.pick(type: String, file: File) {
        // The settle lets the app start its content request before it is answered.
        settle(300)
        val request = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)
        // receiveResult finds the activity the app started by comparing intents, so action,
        // category and type must match the app's request.
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The resumed screen (fragment) of this type in the front activity, nested ones included. */
    private inline fun <reified T : Fragment> AppDriver.screen(): T {
        // Polls until a resumed fragment of the type is found in the front activity, so a screen
        // still opening is waited for.
        var found: T? = null
        waitFor(T::class.java.simpleName) {
            found = (runCatching { current }.getOrNull() as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.let { resumed(it, T::class.java) }
            found != null
        }
        return found!!
    }

    /**
     * A resumed fragment at this level wins. Otherwise the search goes depth first into the child
     * fragments of each added fragment.
     */
    private fun <T : Fragment> resumed(fragments: List<Fragment>, type: Class<T>): T? =
        fragments.filter { type.isInstance(it) && it.isResumed }.map { type.cast(it) }.firstOrNull()
            ?: fragments.firstNotNullOfOrNull { f -> if (f.isAdded) resumed(f.childFragmentManager.fragments, type) else null }

    /** A colleague's device: logs in to the IM stand-in over HTTP, listens on its socket, sends over HTTP. */
    private inner class Peer(private val who: Member) : AutoCloseable {
        /**
         * The socket's thread appends while the test thread scans it in waits, which this list
         * allows without locking.
         */
        val received = CopyOnWriteArrayList<JsonObject>()
        private val token: String
        private val fileDomain: String
        private val socket: WebSocketClient
        /**
         * Counts this device's sends, so each localMessageId differs.
         */
        private var sent = 0

        init {
            // signed as the app's IM SDK signs it: nonce, time stamp and app id under the app's secret key
            val nonce = UUID.randomUUID().toString()
            val time = System.currentTimeMillis()
            // The license is the nonce, the time and the app id joined and encrypted with the
            // app's key. The same nonce and time go in the request beside it.
            val license = AESUtil.encrypt(nonce + time + AppConfig.IM_APP_ID, AppConfig.IM_SECRET_KEY)
            val request = JsonObject().apply {
                addProperty("loginAccount", who.account.steadyWorkId)
                addProperty("nonce", nonce)
                addProperty("timeStamp", time)
                addProperty("license", license)
            }
            // The login answer gives the token, the file domain and the socket's address.
            val login = request("POST", "sdklogin", request.toString(), mapOf("appId" to AppConfig.IM_APP_ID)).asJsonObject
            token = login["access_Token"].asString
            fileDomain = login["fileDomain"].asString
            // Connects to the connector domain's /ws path with the bearer token from the login.
            socket = object : WebSocketClient(URI(login["connectorDomain"].asString + "/ws"), mapOf("Authorization" to "Bearer $token")) {
                override fun onOpen(handshakedata: ServerHandshake) {}
                override fun onMessage(message: String) {
                    val frame = JsonParser.parseString(message).asJsonObject
                    // Only frames with cmd 0 carry a data array of messages, and each one is kept;
                    // every other frame is dropped.
                    if (frame["cmd"].asInt == 0) frame["data"].asJsonArray.forEach { received += it.asJsonObject }
                }
                override fun onClose(code: Int, reason: String?, remote: Boolean) {}
                override fun onError(ex: Exception) {}
            }
            // The constructor fails unless the socket connects within 10 seconds, so a Peer that
            // exists is always listening.
            check(socket.connectBlocking(10, TimeUnit.SECONDS))
        }

        fun send(groupId: String, text: String) {
            val body = JsonObject().apply {
                addProperty("groupId", groupId)
                addProperty("messageType", 0)
                addProperty("message", text)
                // The user id, the running count and nanoTime keep every local id different, even
                // for sends made at the same moment.
                addProperty("localMessageId", "${who.imUserId}-${++sent}-${System.nanoTime()}")
                add("extendValue", JsonObject().apply { addProperty("nickName", who.account.nickName) })
            }
            request("POST", "${who.imUserId}/groupchatmessage/sendmsg", body.toString(), auth())
        }

        /** Revokes its message [messageId] in [groupId]. */
        fun revoke(groupId: String, messageId: Long) {
            val body = JsonObject().apply {
                addProperty("groupId", groupId)
                addProperty("messageId", messageId)
                add("extendValue", JsonObject().apply { addProperty("nickName", who.account.nickName) })
            }
            request("POST", "${who.imUserId}/groupchatmessage/cancel", body.toString(), auth())
        }

        /** Reads the group's messages up to [messageId] (the ack of the opened chat). */
        fun ack(groupId: String, messageId: Long) {
            // endMessageId marks the last message Ben has read.
            request("GET", "${who.imUserId}/groupchatmessage/ackmsg?groupId=$groupId&endMessageId=$messageId", null, auth())
        }

        /** Answers the group call on [channel]. */
        fun answer(groupId: String, channel: String) {
            val body = JsonObject().apply { addProperty("groupId", groupId); addProperty("channelName", channel) }
            request("POST", "${who.imUserId}/groupchatmessage/answergroupvoice", body.toString(), auth())
        }

        /** The bytes of a file a message names (its URL as sent, under the file domain). */
        fun download(url: String): ByteArray {
            // When the decoded URL starts with http it is fetched as it is; otherwise fileDomain
            // is put in front of the url as it was sent.
            val path = java.net.URLDecoder.decode(url, "UTF-8")
            return URL(if (path.startsWith("http")) path else fileDomain + url).openStream().use { it.readBytes() }
        }

        private fun auth() = mapOf("Authorization" to "Bearer $token")

        private fun request(method: String, path: String, body: String?, headers: Map<String, String>): com.google.gson.JsonElement {
            // Every request goes under the server's /rest/v1/im/ path.
            val connection = URL("${im.baseUrl}/rest/v1/im/$path").openConnection() as HttpURLConnection
            connection.requestMethod = method
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading inputStream throws for an HTTP error status, so such a reply fails before
            // the code check.
            val reply = JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
            // A code other than 1 fails with the path and the whole reply; on success only the
            // data element is returned.
            check(reply["code"].asInt == 1) { "IM stand-in refused $path: $reply" }
            return reply["data"]
        }

        /**
         * Waits for the socket to close, so no frame arrives after the test has ended.
         */
        override fun close() = socket.closeBlocking()
    }

    @Test
    fun aPicturesAddressesComeThroughTheParcelItsPreviewIsHandedIn() {
        val info = ImageInfo(msgId = "m1").apply {
            imageUrl = "https://files.example/a.png"
            originUrl = "https://files.example/a-origin.png"
            thumbnailUrl = "https://files.example/a-small.png"
        }
        val parcel = Parcel.obtain()
        // Writes the arguments the preview fragment is created with, as the system does when it
        // saves them.
        parcel.writeBundle(ImagePreviewFragment.newInstance(info, 0).requireArguments())
        // Rewinds to the start, so the bundle is read back from its first byte.
        parcel.setDataPosition(0)
        // ImageInfo's class loader lets the bundle read the parcelable back under the key "data".
        val back = parcel.readBundle(ImageInfo::class.java.classLoader)!!.getParcelable<ImageInfo>("data")!!
        parcel.recycle()
        // All three addresses must survive the round trip, each one in its own field.
        assertEquals(listOf(info.imageUrl, info.originUrl, info.thumbnailUrl), listOf(back.imageUrl, back.originUrl, back.thumbnailUrl))
    }

    @Test
    fun aPicturesMenuClosesWhenItsScreenIsRecreated() {
        val app = newApp()
        app.messageTab()
        val before = app.current as FragmentActivity
        // shown as a merged picture's long press shows it, over the screen
        PhotoPopDialogFragment.newInstance(100, 600, mutableListOf(ChatPopMenuAction("Copy", "", 0, null)), before.window.decorView)
            .show(before.supportFragmentManager, "")
        // dialogs is not empty once the menu's dialog is showing.
        app.waitFor("the menu") { app.dialogs.isNotEmpty() }
        // the system recreates the screen (a rotation): the menu has no anchor or actions there and closes
        before.recreate()
        app.waitFor("the screen recreated") { app.current !== before }
        // Gives the new activity time to restore its fragments before they are checked.
        app.settle(500)
        // No PhotoPopDialogFragment may come back among the new activity's fragments.
        assertTrue((app.current as FragmentActivity).supportFragmentManager.fragments.none { it is PhotoPopDialogFragment })
    }

    @Test
    fun aCollectionLoadThatFailedOffersARetryThatLoadsIt() {
        val chat = chatWith(ben)
        val text = unique("minutes")
        Peer(ben).use { it.send(chat, text) }
        val app = newApp()
        app.openChat(app.messageTab(), chat, text)
        app.messageAction(text, string(R.string.collect_msg_action))
        // The message must be a favourite at the server before the collection screen is opened.
        app.waitFor("the message among Alice's favourites") { im.favoriteMessages(alice.imUserId).isNotEmpty() }

        // the collection's loads fail (no network) until the user retries
        im.beforeServe = { if ("favoritesmessages" in it) error("network down") }
        try {
            // The collection screen is opened in ContainerActivity with Alice's IM id as its
            // argument.
            app.current.startActivity(ContainerActivity.buildIntent(app.current, CollectMessageFragment::class.java, Bundle().apply { putString("myImUserId", alice.imUserId) }))
            val list = app.screen<CollectMessageFragment>().mDatabind.rvList
            var retry: View? = null
            // the row under the empty page, where the user scrolls to
            app.waitFor("the failed load's retry row") {
                // Scrolls to the last item each time, so the load-more fail row is bound and can
                // be found.
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                retry = app.allViews().firstOrNull { it.id == R.id.load_more_load_fail_view && it.isShown }
                retry != null
            }
            // The hook is removed before the retry, so that load succeeds.
            im.beforeServe = null
            app.tap(retry!!)
            app.waitFor("the collected message listed") { app.shownTextView(text) != null }
        } finally {
            // The IM server is shared by the following tests, so the hook is cleared even when the
            // test fails.
            im.beforeServe = null
        }
    }

    @Test
    fun aZoomedAndPannedGifIsCentredAgainWhenDoubleTappedBackToRest() {
        val chat = chatWith(ben)
        val text = unique("the animation")
        Peer(ben).use { it.send(chat, text) }
        val app = newApp()
        val chatView = app.openChat(app.messageTab(), chat, text)
        val gif = File(RuntimeEnvironment.getApplication().cacheDir, "spin-${System.nanoTime()}.gif")
        // A 400 by 300 GIF, so the preview shows a picture larger than a single point.
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).apply { setRGB(3, 4, 0x3366cc) }, "gif", gif)
        app.tap(chatView.inputLayout.findViewById(R.id.more_btn))
        app.tap(chatView.inputLayout.findViewById(R.id.send_photo_btn))
        app.pick("image/*", gif)
        var shown: View? = null
        // Sending the picture and loading it can take time, so the wait allows 30 seconds.
        app.waitFor("the picture in the chat", java.time.Duration.ofSeconds(30)) {
            shown = app.allViews().firstOrNull { it.id == R.id.content_image_iv && it.isShown }
            shown != null
        }
        app.tap(shown!!)
        app.waitForActivity<ImagePreviewActivity>()
        var photo: PhotoView? = null
        app.waitFor("the gif in the zoom view") {
            // The zoom view is ready once it is shown, has a drawable and has been laid out with a
            // width.
            photo = app.allViews().filterIsInstance<PhotoView>().firstOrNull { it.isShown && it.drawable != null && it.width > 0 }
            photo != null
        }
        val view = photo!!
        // Copies the rest matrix's nine values before any gesture, for comparison at the end.
        val resting = FloatArray(9).also { Matrix(view.imageMatrix).getValues(it) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        var down = 0L
        // A down event sets the shared down time for the gesture that follows. Each event is
        // followed by 60 ms of main-looper time, so the gesture detector sees real gaps.
        fun touch(action: Int, dx: Float = 0f) {
            if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis()
            app.current.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60))
        }
        fun doubleTap() {
            // Two down-up pairs in a row make a double tap; the settle lets the zoom's animation
            // finish.
            repeat(2) { touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP) }
            app.settle(600)
        }
        // zoomed in, the picture is dragged aside, then a double tap zooms it back out
        doubleTap()
        // The first double tap must zoom in past twice the rest scale.
        assertTrue("zoomed in", view.getScale() > 2f)
        touch(MotionEvent.ACTION_DOWN)
        // Five moves of 30 pixels each drag the picture 150 pixels to the right, and the finger
        // lifts there.
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, step * 30f)
        touch(MotionEvent.ACTION_UP, 150f)
        doubleTap()
        val after = FloatArray(9).also { Matrix(view.imageMatrix).getValues(it) }
        // Values are rounded before comparing, so small float differences from the animation don't
        // fail the test.
        assertEquals("the picture as it rested", resting.map { Math.round(it) }, after.map { Math.round(it) })
    }
}
