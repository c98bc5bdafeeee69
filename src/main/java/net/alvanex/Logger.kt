package net.alvanex

/**
 * Receives each line that LoggingInterceptor writes.
 */
interface Logger {
    fun log(message: String)
}
