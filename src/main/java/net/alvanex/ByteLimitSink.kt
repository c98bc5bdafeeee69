/*
 * Copies at most limit bytes into a Buffer and skips the rest. Every byte passed in is still
 * consumed from the source.
 */
package net.alvanex

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class ByteLimitSink(
    limited: Buffer,
    limit: Long,
): Sink {
    private val delegate = limited

    init {
        if (limit <= 0) throw IllegalArgumentException("limit has to be grater than 0")
    }

    private var remaining: Long = limit

    override fun timeout(): Timeout = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        if (remaining > 0) {
            val toCopy = minOf(remaining, byteCount)

            delegate.write(source, toCopy)

            remaining -= toCopy
            // Example: with remaining 3 and byteCount 10, 3 bytes are copied, 7 are skipped and
            // remaining becomes 0.
            source.skip(byteCount - toCopy)
        } else {
            source.skip(byteCount)
        }
    }

    override fun flush() {
        delegate.flush()
    }

    override fun close() {
        delegate.close()
    }
}
