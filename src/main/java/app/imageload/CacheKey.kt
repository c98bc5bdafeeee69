package app.imageload

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * The key under which Glide's disk cache keeps the original data of a source: the source key
 * followed by its signature.
 */
class CacheKey(private val sourceKey: Key, private val signature: Key) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean =
        other is CacheKey && sourceKey == other.sourceKey && signature == other.signature

    override fun hashCode(): Int = 31 * sourceKey.hashCode() + signature.hashCode()

    override fun toString(): String = "CacheKey{sourceKey=$sourceKey, signature=$signature}"
}
