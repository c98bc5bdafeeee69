/*
 * Exact byte comparisons against byte patterns: ASCII encoding of strings, a match test at an
 * offset, and a forward scan for the first match that ends within a prefix of an array.
 */
package app.cache.detect

import java.io.UnsupportedEncodingException

object ByteSearch {
    @JvmStatic
    fun toAsciiBytes(value: String): ByteArray {
        try {
            return value.toByteArray(charset("ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("ASCII not found!", e)
        }
    }

    @JvmStatic
    fun startsWith(byteArray: ByteArray, pattern: ByteArray): Boolean {
        return matchesAt(byteArray, pattern, 0)
    }

    @JvmStatic
    fun matchesAt(byteArray: ByteArray, pattern: ByteArray, pos: Int): Boolean {
        // Checked first so every read stays inside the array; e.g. pos 5, pattern size 4 and array
        // size 8 give 9 > 8, so the result is false.
        if (pos + pattern.size > byteArray.size) {
            return false
        }

        for (i in pattern.indices) {
            if (byteArray[pos + i] != pattern[i]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun indexOf(
        byteArray: ByteArray,
        end: Int, /* the end of the searched range in byteArray */
        pattern: ByteArray,
        limit: Int
    ): Int {
        // limit, not pattern.size, sets how many pattern bytes must match, and a match must end by
        // end; e.g. end 10 and limit 3 give start positions 0 to 7. pattern needs at least one
        // byte.
        val patternLength = limit
        if (patternLength > end) {
            return -1
        }
        val firstByte = pattern[0]
        val max = end - patternLength
        var i = 0
        while (i <= max) {
            // Look for first byte
            if (byteArray[i] != firstByte) {
                while (++i <= max && byteArray[i] != firstByte);
            }

            // Matches so far, up to first byte
            if (i <= max) {
                // jEnd is i + limit, so reaching it means every compared byte matched.
                var j = i + 1
                val jEnd = j + patternLength - 1
                var k = 1
                while (j < jEnd && byteArray[j] == pattern[k]) {
                    ++j
                    ++k
                }
                if (j == jEnd) {
                    // Found whole string.
                    return i
                }
            }
            ++i
        }
        return -1
    }
}
