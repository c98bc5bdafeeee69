/*
 * A flag set that has exactly one constant, DEFAULT.
 */
package net.alvanex

enum class LogFlags {
    DEFAULT
}
