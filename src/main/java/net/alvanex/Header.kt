/*
 * One header as a name and value pair, compared by value.
 */
package net.alvanex

data class Header(
    val name: String,
    val value: String,
)
