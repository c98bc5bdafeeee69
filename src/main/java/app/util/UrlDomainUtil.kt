package app.util

import android.net.Uri

/**
 * The origin of a web page address (scheme, host and port), the URL that the WebView's cookies
 * for that page are set on.
 */
object UrlDomainUtil {

    fun getDomain(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host ?: return url
        val port = if (uri.port > 0) ":${uri.port}" else ""
        return "${uri.scheme ?: "https"}://$host$port"
    }
}
