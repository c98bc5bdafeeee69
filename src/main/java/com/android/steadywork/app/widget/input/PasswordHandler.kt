package com.android.steadywork.app.widget.input

/**
 * What a password field shows for [source]: every character as a dot when [mask] is true, else the
 * text itself.
 */
class PasswordHandler(private val source: CharSequence, private val mask: Boolean) : CharSequence {

    override val length: Int
        get() = source.length

    override fun get(index: Int): Char = if (mask) DOT else source[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        PasswordHandler(source.subSequence(startIndex, endIndex), mask)

    override fun toString(): String = if (mask) DOT.toString().repeat(length) else source.toString()

    private companion object {
        const val DOT = '\u2022'
    }
}
