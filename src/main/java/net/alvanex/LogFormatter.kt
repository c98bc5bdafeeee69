package net.alvanex

import okhttp3.Request
import okio.Buffer
import okio.buffer

/**
 * Writes a request as one line: the components of the configuration, in their order, joined by
 * its delimiter.
 */
internal class LogFormatter(private val config: LoggerConfig) {

    fun format(request: Request): String {
        val parts = mutableListOf<String>()
        for (component in config.components) {
            when (component) {
                LogComponent.Url -> parts += "${request.method} ${request.url}"
                LogComponent.Headers -> for ((name, value) in request.headers) {
                    val header = config.headerModifiers.fold(Header(name, value)) { h, m -> m.modify(h) }
                    parts += "${header.name}: ${header.value}"
                }
                LogComponent.Body -> {
                    val body = request.body
                    // A one-shot body can be written only once: by the call itself.
                    if (body != null && !body.isOneShot()) {
                        val buffer = Buffer()
                        ByteLimitSink(buffer, config.maxBodyLength).buffer().use { body.writeTo(it) }
                        parts += buffer.readUtf8()
                    }
                }
                // Status, Version and Timing belong to the response; a request has none of them.
                else -> {}
            }
        }
        return parts.joinToString(config.delimiter)
    }
}
