/*
 * Formats each outgoing request with LogFormatter and hands the text to the logger. It then passes
 * the request on unchanged, so responses are not logged.
 */
package net.alvanex

import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor @JvmOverloads constructor(
    private val logger: Logger,
    configuration: LoggerConfig = LoggerConfig(),
) : Interceptor {
    private val formatter = LogFormatter(configuration)

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()

        val text: String = formatter.format(req)
        logger.log(text)

        return chain.proceed(req)
    }
}
