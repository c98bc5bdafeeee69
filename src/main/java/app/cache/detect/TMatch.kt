package app.cache.detect

/**
 * A file type told from the first bytes of a file. NONE when no matcher knows the bytes.
 */
class TMatch(val name: String, val fileExtension: String?) {

    /**
     * Tells one or more file types from a header of at least [headerSize] bytes.
     */
    interface Matcher {
        val headerSize: Int

        /**
         * headerSize is the number of valid bytes in header; returns NONE when the bytes are not
         * of a type this matcher knows.
         */
        fun detect(header: ByteArray, headerSize: Int): TMatch
    }

    override fun toString(): String = name

    companion object {
        @JvmField
        val NONE = TMatch("UNKNOWN", null)
    }
}
