package com.android.steadywork.ui.fragment.cloud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.manger.CloudDownloadManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.google.gson.JsonParser
import com.im.imsdk.utils.MD5Utils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.random.Random

/**
 * The cloud tab: a file the user picks goes up in chunks and joins the drive the cloud page
 * lists; the download manager brings it back; a file shared from the drive arrives in the chat the
 * user picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class CloudTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = StartStandIns.pointAppAtStandIns()
    }

    private val app = AppDriver()

    @After
    fun endApp() {
        app.endProcess()
    }

    @Test
    fun anUploadedFileIsInTheDriveAndDownloadsBack() {
        val cloud = app.openCloudTab(2)
        // over 5 MB: two chunks
        val bytes = Random(7).nextBytes(6 * 1024 * 1024)
        val picked = File(cloud.requireContext().cacheDir, "plan-${System.nanoTime()}.bin").apply { writeBytes(bytes) }

        cloud.uploadFileToCloud("uploaded")
        app.settle(300)
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(cloud.requireActivity()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        app.waitFor("upload done", java.time.Duration.ofSeconds(60)) { cloud.lastJs?.startsWith("javascript:uploaded(") == true }

        // the list the cloud page shows
        val list = get("rest/api/clouddrive/files")
        val file = list.getAsJsonArray("data").map { it.asJsonObject }.firstOrNull { it["name"].asString == picked.name }
        assertTrue("$list", file != null)

        val fileUrl = file!!["fileUrl"].asString
        cloud.h5DownloadShareFiles("""[{"fileName":"${picked.name}","filePath":"$fileUrl","fileSize":${bytes.size},"sn":null}]""")
        val saved = File(cloud.requireContext().filesDir, "files/cloud/${MD5Utils.getMD5String(fileUrl)}")
        app.waitFor("download done", java.time.Duration.ofSeconds(60)) { saved.isFile && saved.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, saved.readBytes())
        // the download manager lists it once (its list read from the user's downloads as the tab opened)
        app.waitFor("listed as downloaded") { CloudDownloadManager.list.map { it.fileName to it.status } == listOf(picked.name to 3) }
    }

    @Test
    fun aDownloadThatFailsIsNoLongerListedAsDownloading() {
        val cloud = app.openCloudTab(2)
        // a link the drive no longer serves
        val name = "gone-${System.nanoTime()}.pdf"
        val fileUrl = "${StartStandIns.api.baseUrl}api/file/download/${UUID.randomUUID()}"
        cloud.h5DownloadShareFiles("""[{"fileName":"$name","filePath":"$fileUrl","fileSize":2048,"sn":null}]""")

        try {
            // paused, so the download manager offers to resume it
            app.waitFor("listed as paused") { CloudDownloadManager.list.any { it.fileName == name && it.status == 1 } }
        } finally {
            // the user's downloads outlive the test: the other tests list theirs alone
            CloudDownloadManager.list.filter { it.fileName == name }.forEach { CloudDownloadManager.remove(it) }
        }
    }

    private fun get(path: String) = (URL(StartStandIns.api.baseUrl + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer ${CacheUtil.token}")
        JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject
    }

    @Test
    fun aSharedCloudFileArrivesInTheChosenChat() {
        val api = StartStandIns.api
        val im = StartStandIns.im
        val (alice, ben) = api.state.lock.withLock {
            listOf("81230001", "81230002").map { api.state.membersOf(api.state.account("65", it)!!).first() }
        }
        val chat = "chat-${UUID.randomUUID().toString().take(8)}"
        im.addGroup(chat, 0, ben.account.nickName, ben.imUserId, alice.imUserId, ben.imUserId)
        val cloud = app.openCloudTab(2)
        app.waitFor("IM connected") { im.online(alice.imUserId) }
        im.post(ben.imUserId, chat, 0, "send me the plan")
        app.settle(1000)

        // the cloud page's share button, with the file it lists
        cloud.setShowShareDialog("""[{"contentId":7,"fileId":"f7","isFolder":false,"name":"plan.pdf","path":"/plan.pdf",""" +
            """"permissionType":1,"shareKey":"k7","size":2048}]""")
        app.waitFor("forward screen") { app.current.javaClass.simpleName == "ContainerActivity" && ben.account.nickName in app.visibleTexts() }
        app.tapText(ben.account.nickName)
        app.waitFor("forward dialog") { app.dialog?.findViewById<View>(R.id.btn_confirm) != null }
        app.click(R.id.btn_confirm)

        app.waitFor("the file in Ben's chat", java.time.Duration.ofSeconds(40)) {
            im.messages(chat).any { it["fromId"].asString == alice.imUserId && it.toString().contains("plan.pdf") }
        }
    }

    /** Taps the list row that shows [text]. */
    private fun AppDriver.tapText(text: String) {
        fun all(view: View): List<View> =
            if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)
        var row: View? = all(current.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        tap(checkNotNull(row) { "no row for $text" })
    }

    @Test
    fun theDownloadManagerShowsItsPagesAgainAfterItsScreenIsRecreated() {
        val cloud = app.openCloudTab(2)
        app.tap(cloud.mDatabind.clDownloadFloating)
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun downloading() = all((app.current as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty())
            .filterIsInstance<CloudDownloadManagerChildFragment>()
            .firstOrNull { it.isResumed && it.view != null && it.type == CloudDownloadManagerChildFragment.TYPE_DOWNLOADING }
        app.waitFor("the downloading page") { downloading() != null }

        // the system recreates the screen (a rotation): the pager's pages are made again from their saved state
        val before = app.current
        before.recreate()
        app.waitFor("the screen recreated") { app.current !== before }
        app.waitFor("the downloading page again") { downloading() != null }
    }

    @Test
    fun aLinkToAnotherSiteOpensInTheBrowserNotInTheTab() {
        val cloud = app.openCloudTab(2)
        val webView = cloud.mWebView!!
        // the cloud page's own pages open in the tab
        assertFalse(app.tapLink(webView, UrlConfig.cloudH5Url + "files"))
        // another site's page goes to the browser, away from the tab's "android" bridge
        assertTrue(app.tapLink(webView, "https://elsewhere.example/page"))
        assertEquals("https://elsewhere.example/page", shadowOf(cloud.requireActivity()).nextStartedActivity?.dataString)
    }
}
