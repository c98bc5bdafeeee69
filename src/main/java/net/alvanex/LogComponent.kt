/*
 * Parts of a request that can be chosen for logging, each a singleton. ALL_COMPONENTS holds all
 * six.
 */
package net.alvanex

sealed class LogComponent {
    object Url: LogComponent()
    object Status: LogComponent()
    object Body: LogComponent()
    object Version: LogComponent()
    object Headers: LogComponent()
    object Timing: LogComponent()

    companion object {
        @JvmField
        val ALL_COMPONENTS: List<LogComponent> = listOf(
            Url, Status, Body, Version, Headers, Timing
        )
    }
}
