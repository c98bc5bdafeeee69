package net.alvanex

import app.http.f0_2
import app.http.w
import logger.Logger

class LoggingInterceptor @JvmOverloads constructor(
    private val logger: Logger,
    configuration: LoggerConfig = LoggerConfig(),
) : w {
    private val formatter = LogFormatter(configuration)

    override fun intercept(chain: w.a_2): f0_2 {
        val req = chain.G()

        // Only the request is logged, before proceeding, so the line exists even if the call
        // fails.
        val text: String = formatter.format(req)
        logger.log(text)

        return chain.g(req)
    }
}
