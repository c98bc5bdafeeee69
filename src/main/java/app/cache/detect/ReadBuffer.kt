/*
 * Tells a file type from its first bytes by testing fixed signatures in a set order and returning
 * the first that fits. A ZIP container gives AMBIGUOUS and anything unknown gives TMatch.NONE.
 * Most signatures must sit at the start of the file; WEBP also needs its marker at offset 8, and
 * PDF is searched for anywhere in the header.
 */
package app.cache.detect

import app.cache.detect.ByteSearch.indexOf
import app.cache.detect.ByteSearch.matchesAt
import app.cache.detect.ByteSearch.startsWith
import app.cache.detect.ByteSearch.toAsciiBytes

/**
 * The built-in matcher that FileTypeDetector tries before its own matchers.
 */
class ReadBuffer : TMatch.Matcher {

    /**
     * Asks callers for 1024 bytes, the span the PDF search covers; the start-of-file signatures
     * need far fewer.
     */
    override val headerSize: Int = PDF_SEARCH_SIZE

    fun maxHeaderSize(): Int = headerSize

    override fun detect(header: ByteArray, headerSize: Int): TMatch {
        // Only the first headerSize bytes are valid, so a longer buffer is trimmed to them; e.g. a
        // 4096-byte buffer with headerSize 10 is tested on its first 10 bytes only.
        val bytes = if (headerSize < header.size) header.copyOf(headerSize) else header
        return when {
            startsWith(bytes, JPEG_HEADER) -> MatchType.JPEG
            startsWith(bytes, PNG_HEADER) -> MatchType.PNG
            startsWith(bytes, GIF87A_HEADER) || startsWith(bytes, GIF89A_HEADER) -> MatchType.GIF
            startsWith(bytes, BMP_HEADER) -> MatchType.BMP
            startsWith(bytes, RIFF_HEADER) && matchesAt(bytes, WEBP_HEADER, 8) -> MatchType.WEBP
            startsWith(bytes, ZIP_HEADER) -> MatchType.AMBIGUOUS
            // A PDF header may follow other bytes within the first 1024 bytes of the file.
            indexOf(bytes, bytes.size, PDF_HEADER, PDF_HEADER.size) >= 0 -> MatchType.PDF
            else -> TMatch.NONE
        }
    }

    companion object {
        private const val PDF_SEARCH_SIZE = 1024
        private val JPEG_HEADER = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())
        private val PNG_HEADER = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A)
        private val GIF87A_HEADER = toAsciiBytes("GIF87a")
        private val GIF89A_HEADER = toAsciiBytes("GIF89a")
        private val BMP_HEADER = toAsciiBytes("BM")
        private val RIFF_HEADER = toAsciiBytes("RIFF")
        private val WEBP_HEADER = toAsciiBytes("WEBP")
        private val ZIP_HEADER = byteArrayOf('P'.code.toByte(), 'K'.code.toByte(), 0x03, 0x04)
        private val PDF_HEADER = toAsciiBytes("%PDF-")
    }
}
