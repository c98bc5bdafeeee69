/*
 * Identifies a stream's content type from a fixed-size header. The header is tested first against
 * the ReadBuffer in cache and then against each configured matcher in list order, and the first
 * result other than TMatch.NONE wins. headerSize is the largest header that the cache or any
 * matcher needs, so it is recomputed whenever the matchers change. When the stream supports
 * mark/reset, the header is read without being consumed. A lazily built shared detector backs the
 * static helpers.
 */
package app.cache.detect

import app.cache.detect.TMatch.Matcher
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import com.google.common.base.Throwables
import com.google.common.io.ByteStreams
import com.google.common.io.Closeables

class FileTypeDetector {
    private var matchers: List<Matcher>? = null
    private var detectFromStream: Boolean = false
    private val cache = ReadBuffer()
    private var headerSize: Int = 0

    init {
        updateHeaderSize()
    }

    @Throws(IOException::class)
    fun detect(
        stream: InputStream
    ): TMatch {
        // bytesRead can be below headerSize for a short stream, and the cache and the matchers get
        // that count rather than the array length.
        val header = ByteArray(headerSize)
        val bytesRead = readHeader(header, stream)

        // try the cache first
        var result: TMatch = this.cache.detect(header, bytesRead)
        // An AMBIGUOUS result from the cache counts as no match unless setDetectFromStream(true)
        // was called, so the matchers then get a chance; when it is enabled, AMBIGUOUS is returned
        // as is.
        if (result == MatchType.AMBIGUOUS && !this.detectFromStream) {
            result = TMatch.NONE
        }
        if (result !== TMatch.NONE) {
            return result
        }

        // now try matchers individually
        val theMatchers = this.matchers
        if (theMatchers != null) {
            for (m in theMatchers) {
                result = m.detect(header, bytesRead)
                if (result !== TMatch.NONE) {
                    return result
                }
            }
        }

        return TMatch.NONE
    }

    // Reads the header without consuming it when the stream supports mark/reset.
    @Throws(IOException::class)
    private fun readHeader(
        header: ByteArray, stream: InputStream
    ): Int {
        check(header.size >= this.headerSize)

        if (stream.markSupported()) {
            try {
                stream.mark(headerSize)
                // ByteStreams.read keeps reading until headerSize bytes arrive or the stream ends,
                // so a short file yields a smaller count rather than an error; reset in finally
                // rewinds even when the read throws.
                return ByteStreams.read(stream, header, 0, headerSize)
            } finally {
                stream.reset()
            }
        }

        return ByteStreams.read(stream, header, 0, headerSize)
    }

    fun setDetectFromStream(detectFromStream: Boolean): FileTypeDetector {
        this.detectFromStream = detectFromStream
        return this
    }

    fun setMatchers(matchers: List<Matcher>?): FileTypeDetector {
        this.matchers = matchers
        // Recomputed here so the header is long enough for a newly set matcher with a bigger
        // header.
        updateHeaderSize()
        return this
    }

    fun updateHeaderSize() {
        headerSize = cache.maxHeaderSize()
        val theMatchers = matchers
        if (theMatchers != null) {
            for (m in theMatchers) {
                // Example: a cache maximum of 8 and matchers needing 4 and 16 give headerSize 16.
                headerSize = max(headerSize, m.headerSize)
            }
        }
    }

    companion object {
        /**
         * Built once, on first access, under a lock and shared by every caller of the static
         * helpers; it starts with no matchers.
         */
        @JvmStatic
        val default: FileTypeDetector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileTypeDetector() }

        @JvmStatic
        @Throws(IOException::class)
        fun detectStream(stream: InputStream): TMatch = default.detect(stream)

        @JvmStatic
        fun detectFile(path: String?): TMatch {
            var stream: FileInputStream? = null
            try {
                // A missing or unreadable file or a read failure gives TMatch.NONE; closeQuietly
                // also copes with the null stream left when opening fails.
                stream = FileInputStream(path)
                return detectStream(stream)
            } catch (e: IOException) {
                return TMatch.NONE
            } finally {
                Closeables.closeQuietly(stream)
            }
        }

        @JvmStatic
        fun detectStreamQuietly(stream: InputStream): TMatch {
            try {
                return detectStream(stream)
            } catch (e: IOException) {
                // Throwables.propagate rethrows the IOException wrapped in an unchecked
                // RuntimeException, so callers need no checked-exception handling.
                throw Throwables.propagate(e)
            }
        }
    }
}
