/*
 * Logging settings with defaults: all components, default flags, a 1 MiB body cap and a space as
 * delimiter.
 */
package net.alvanex

class LoggerConfig @JvmOverloads constructor(
    val headerModifiers: List<HeaderModifier> = emptyList(),
    val components: List<LogComponent> = LogComponent.ALL_COMPONENTS,
    val flags: LogFlags = LogFlags.DEFAULT,
    val maxBodyLength: Long = 1024 * 1024,
    val delimiter: String = " ",
)
