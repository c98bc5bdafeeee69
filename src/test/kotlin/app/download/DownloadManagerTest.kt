/*
 * Tests DownloadManager against a MockWebServer under Robolectric. Each download makes two
 * requests: the first answers a size request and the second carries the file, sometimes as a
 * range. The download helper starts a download and runs the main looper until the expected
 * callback fires. The tests cover a fresh fetch, resuming a partial file, numbering a second copy,
 * a range answered with the full file, an error status, a cut connection, and a second start for
 * the same URL.
 */
package app.download

import android.os.Looper
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val server = MockWebServer()
    private lateinit var dir: File
    /**
     * Read when the test object is constructed, before setUp changes the directory, so tearDown
     * can put the app's own directory back.
     */
    private val appsDir = DownloadFiles.downloadDir

    @Before
    fun setUp() {
        server.start()
        dir = tmp.newFolder("downloads")
        DownloadManager.setDownloadDir(dir.path + File.separator)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // the directory is process-wide: the tests after this one download where the app does
        DownloadManager.setDownloadDir(appsDir)
    }

    /** Starts the download and runs the main looper until the listener hears onComplete (onError when [failing]). */
    private fun download(url: String, failing: Boolean = false): DownloadTask {
        // Set from inside a callback, and the polling loop below waits until it is non-null.
        var done: DownloadTask? = null
        DownloadManager.getInstance().start(url, object : DownloadManager.DownloadListener {
            override fun onProgress(progress: Float) {}
            // Ignored when failure is expected, so an unexpected completion leaves done null and
            // the assert below fails.
            override fun onComplete(task: DownloadTask) { if (!failing) done = task }
            override fun onNext(task: DownloadTask) {}
            override fun onUpdate(task: DownloadTask) {}
            // Counts only an error whose task status is STATUS_ERROR.
            override fun onError(task: DownloadTask) { if (failing && task.status == DownloadTask.STATUS_ERROR) done = task }
        })
        val end = System.currentTimeMillis() + 10_000
        // The main looper is run to idle because the callbacks arrive there; the sleep gives the
        // download time to progress, and the whole wait gives up after 10 seconds.
        while (done == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(if (failing) "no onError" else "no onComplete", done)
        return done!!
    }

    @Test
    fun fileIsFetchedFromTheServerIntoTheDownloadDir() {
        val body = "quarterly report"
        server.enqueue(MockResponse().setBody(body)) // size request
        server.enqueue(MockResponse().setBody(body)) // download

        val task = download(server.url("/files/report.txt").toString())

        assertEquals(DownloadTask.STATUS_OVER, task.status)
        assertEquals(body, File(dir, "report.txt").readText())
        // "quarterly report" is 16 characters, so totalSize is 16.
        assertEquals(body.length.toLong(), task.totalSize)
        // This discards the size request so that the next takeRequest returns the download.
        server.takeRequest()
        // The range end is the full length, 16, not 15.
        assertEquals("bytes=0-${body.length}", server.takeRequest().getHeader("RANGE"))
    }

    @Test
    fun aPartialFileResumesFromItsEndAndACompleteOneGetsANumberedName() {
        val body = "0123456789"
        // Leaves a 4-byte partial file for the download to resume.
        File(dir, "data.bin").writeText("0123")
        server.enqueue(MockResponse().setBody(body))
        // A 206 answer carrying only the 6 missing bytes.
        server.enqueue(MockResponse().setResponseCode(206).setBody("456789"))

        download(server.url("/data.bin").toString())

        assertEquals(body, File(dir, "data.bin").readText())
        server.takeRequest()
        // The range starts at the partial file's length, 4, and ends at the total size, 10.
        assertEquals("bytes=4-10", server.takeRequest().getHeader("RANGE"))

        // the same file again: the complete copy stays and the new one is saved beside it
        server.enqueue(MockResponse().setBody(body))
        server.enqueue(MockResponse().setBody(body))
        val again = download(server.url("/data.bin").toString())
        // Because the existing file is already complete, the new copy is saved as data(1).bin next
        // to it.
        assertEquals("data(1).bin", again.fileName)
        assertEquals(body, File(dir, "data(1).bin").readText())
        assertEquals(body, File(dir, "data.bin").readText())
    }

    @Test
    fun aResumeAnsweredInFullStartsOverAndAnErrorAnswerIsNotWrittenIntoTheFile() {
        val body = "0123456789"
        File(dir, "full.bin").writeText("0123")
        server.enqueue(MockResponse().setBody(body))
        server.enqueue(MockResponse().setBody(body)) // the range ignored: 200 with the whole file
        download(server.url("/full.bin").toString())
        // The file is the body alone, not "0123" followed by the body, so the partial start was
        // replaced rather than appended to.
        assertEquals(body, File(dir, "full.bin").readText())

        File(dir, "part.bin").writeText("0123")
        server.enqueue(MockResponse().setBody(body))
        // A 500 on the download request has to end in onError.
        server.enqueue(MockResponse().setResponseCode(500).setBody("server error"))
        val failed = download(server.url("/part.bin").toString(), failing = true)
        assertEquals(DownloadTask.STATUS_ERROR, failed.status)
        // The 4 bytes already on disk stay as they were, and the error body is not written into
        // the file.
        assertEquals("0123", File(dir, "part.bin").readText())
    }

    @Test
    fun aDownloadCutOffMidwayEndsInAnErrorNotAsComplete() {
        val body = "0123456789"
        server.enqueue(MockResponse().setBody(body))
        // The connection drops while the body is being sent, so the download must report
        // STATUS_ERROR.
        server.enqueue(MockResponse().setBody(body).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))

        assertEquals(DownloadTask.STATUS_ERROR, download(server.url("/cut.bin").toString(), failing = true).status)
    }

    @Test
    fun aSecondStartForAUrlStillStartingIsDroppedSoThePartialFileIsResumedOnce() {
        File(dir, "twice.bin").writeText("0123")
        // Answers by request content rather than by queue order, because two starts may send
        // requests in any order: a request without a Range header gets the full body, and one with
        // a Range header gets the 206 tail.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.getHeader("RANGE") == null) MockResponse().setBody("0123456789")
                else MockResponse().setResponseCode(206).setBody("456789")
        }
        var completes = 0
        val listener = object : DownloadManager.DownloadListener {
            override fun onProgress(progress: Float) {}
            override fun onComplete(task: DownloadTask) { completes++ }
            override fun onNext(task: DownloadTask) {}
            override fun onUpdate(task: DownloadTask) {}
            override fun onError(task: DownloadTask) {}
        }
        val url = server.url("/twice.bin").toString()
        DownloadManager.getInstance().start(url, listener)
        DownloadManager.getInstance().start(url, listener)
        // A fixed 2-second wait rather than stopping at the first completion, so a late second
        // completion would still be counted.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, completes)
        // If the partial file were resumed twice, the tail would be appended twice and the file
        // would read "0123456789456789".
        assertEquals("0123456789", File(dir, "twice.bin").readText())
    }
}
