/*
 * Tests FileTypeDetector. It checks that the static stream detection tells sample headers apart by
 * their bytes and leaves a buffered stream unread. It checks how a header that fits no type is
 * handled with and without custom matchers and the detect-from-stream switch. It also checks that
 * a missing file gives NONE while a failing read throws.
 */
package app.cache.detect

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class FileTypeDetectorTest {
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13) +
        "IHDR".toByteArray()
    private val pdf = "%PDF-1.7\n1 0 obj\n<< /Type /Catalog >>\nendobj\n".toByteArray()
    /**
     * The zip sample is 4 leading bytes plus 26 zeros, which is 30 bytes, the same as the
     * headerSize the custom matcher below asks for.
     */
    private val zip = byteArrayOf('P'.code.toByte(), 'K'.code.toByte(), 3, 4) + ByteArray(26)

    @Test
    fun pngIsToldFromPdfByTheirBytesAndTheHeaderIsNotConsumed() {
        val pngStream = BufferedInputStream(ByteArrayInputStream(png))
        assertSame(MatchType.PNG, FileTypeDetector.detectStream(pngStream))
        // Reading 0x89, the sample's first byte, shows that detection returned the buffered stream
        // to its start instead of consuming the header.
        assertEquals(0x89, pngStream.read())

        assertSame(MatchType.PDF, FileTypeDetector.detectStream(ByteArrayInputStream(pdf)))
        assertSame(TMatch.NONE, FileTypeDetector.detectStream(ByteArrayInputStream("plain text".toByteArray())))
    }

    @Test
    fun anAmbiguousHeaderGoesToTheOwnMatchersUnlessDetectFromStreamIsSet() {
        val apk = TMatch("APK", "apk")
        val apkMatcher = object : TMatch.Matcher {
            override val headerSize = 30
            // Claims any header whose first byte is 'P', so it matches the zip sample.
            override fun detect(header: ByteArray, headerSize: Int) = if (header[0] == 'P'.code.toByte()) apk else TMatch.NONE
        }

        // With no custom matchers the zip header gives NONE. With the matcher it gives apk. With
        // detectFromStream set it gives AMBIGUOUS, even though the matcher is registered.
        assertSame(TMatch.NONE, FileTypeDetector().detect(ByteArrayInputStream(zip)))
        assertSame(apk, FileTypeDetector().setMatchers(listOf(apkMatcher)).detect(ByteArrayInputStream(zip)))
        assertSame(MatchType.AMBIGUOUS, FileTypeDetector().setDetectFromStream(true).setMatchers(listOf(apkMatcher))
            .detect(ByteArrayInputStream(zip)))
    }

    @Test
    fun aMissingFileIsNoneAndAFailingStreamThrows() {
        // A path that does not exist gives NONE instead of throwing.
        assertSame(TMatch.NONE, FileTypeDetector.detectFile("/no/such/file.png"))

        val broken = object : InputStream() {
            override fun read(): Int = throw IOException("disk gone")
        }
        try {
            FileTypeDetector.detectStreamQuietly(broken)
            fail("expected the read error")
        } catch (e: RuntimeException) {
            assertTrue(e.cause is IOException)
        }
    }
}
