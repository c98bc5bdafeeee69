package net.alvanex

import uw.m_2
import uw.o0_2
import uw.s0

internal class ByteLimitSink(
    limited: m_2,
    limit: Long,
): o0_2 {
    private val delegate = limited

    init {
        // Zero or negative limits are rejected.
        if (limit <= 0) throw IllegalArgumentException("limit has to be grater than 0")
    }

    private var remaining: Long = limit

    override fun F(): s0 = s0.d

    override fun K0(source: m_2, byteCount: Long) {
        if (remaining > 0) {
            // With limit 10, writes of 6 then 6 forward 6 then 4; later writes forward nothing.
            val toCopy = minOf(remaining, byteCount)

            delegate.K0(source, toCopy)

            remaining -= toCopy
        }
    }

    override fun flush() {
        delegate.flush()
    }

    override fun close() {
        delegate.close()
    }
}
