package com.android.steadywork.ui.fragment.cloud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.start.AppDriver
import com.android.steadywork.start.PHONE
import com.android.steadywork.start.StartStandIns
import com.google.gson.JsonParser
import com.im.imsdk.utils.MD5Utils
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import kotlin.random.Random

/**
 * The cloud tab: a file the user picks goes up in chunks and joins the drive the cloud page
 * lists; the download manager brings it back.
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
    }

    private fun get(path: String) = (URL(StartStandIns.api.baseUrl + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer ${CacheUtil.token}")
        JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject
    }
}
