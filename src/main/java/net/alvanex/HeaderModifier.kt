package net.alvanex

/**
 * Changes a header before it is logged (e.g. hides a token); the request itself is not changed.
 */
interface HeaderModifier {
    fun modify(header: Header): Header
}
