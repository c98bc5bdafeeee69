package app.cache.detect

/**
 * The file types that ReadBuffer tells from their header.
 */
object MatchType {
    @JvmField
    val JPEG = TMatch("JPEG", "jpeg")

    @JvmField
    val PNG = TMatch("PNG", "png")

    @JvmField
    val GIF = TMatch("GIF", "gif")

    @JvmField
    val BMP = TMatch("BMP", "bmp")

    @JvmField
    val WEBP = TMatch("WEBP", "webp")

    @JvmField
    val PDF = TMatch("PDF", "pdf")

    /**
     * A ZIP container: the header alone does not tell an archive from a document or a package
     * stored in one.
     */
    @JvmField
    val AMBIGUOUS = TMatch("AMBIGUOUS", null)
}
