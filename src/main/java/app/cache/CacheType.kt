/*
 * Lists three cache strategies; getDefault always returns HASH_MAP.
 */
package app.cache

enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        private val DEFAULT: CacheType = HASH_MAP

        fun getDefault(): CacheType = DEFAULT
    }
}
