package androidx.window.embedding

/**
 * A base class rule to configure the embedding behavior for activities and activity stacks.
 */
abstract class EmbeddingRule internal constructor(
    /**
     * A tag that allows application to organize multiple [EmbeddingRule]s and identify them.
     */
    val tag: String?
) {

    /**
     * Equality and hash depend only on tag, so rules with the same tag are interchangeable as
     * keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any subclass passes this check, so rules of different subclasses with equal tags compare
        // equal.
        if (other !is EmbeddingRule) return false

        return tag == other.tag
    }

    override fun hashCode(): Int {
        return tag?.hashCode() ?: 0
    }
}
