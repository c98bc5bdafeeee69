/*
 * Builds the retry request for an OkHttp authentication challenge. It walks the response's
 * challenges and skips any that is not Basic. For each Basic one it asks java.net.Authenticator
 * for a name and password, and the first answer returns the original request with the matching
 * authorization header; if none answers, OkHttp gets null and gives up.
 */
package app.http

import java.io.IOException
import java.net.Authenticator
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import okhttp3.Credentials
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a Basic challenge (401 from the server, 407 from the proxy) with the credentials that
 * the system's java.net.Authenticator gives; null when it gives none.
 */
class BaseInterceptor : HttpInterceptor {

    @Throws(IOException::class)
    override fun intercept(route: Route?, response: Response): okhttp3.Request? {
        val url = response.request.url
        // A 407 means the proxy asked, which picks the proxy address, the PROXY requestor type and
        // the Proxy-Authorization header below.
        val proxyAuth = response.code == 407
        for (challenge in response.challenges()) {
            if (!"Basic".equals(challenge.scheme, ignoreCase = true)) continue

            val auth: PasswordAuthentication? = if (proxyAuth) {
                // A proxy challenge whose route has no InetSocketAddress proxy is skipped in
                // favour of the next challenge.
                val address = route?.proxy?.address() as? InetSocketAddress ?: continue
                Authenticator.requestPasswordAuthentication(
                    address.hostName, address.address, address.port, url.scheme,
                    challenge.realm, challenge.scheme, url.toUrl(), Authenticator.RequestorType.PROXY
                )
            } else {
                Authenticator.requestPasswordAuthentication(
                    url.host, null, url.port, url.scheme,
                    challenge.realm, challenge.scheme, url.toUrl(), Authenticator.RequestorType.SERVER
                )
            }
            if (auth != null) {
                // The name and password are encoded with the charset the challenge names.
                val credential = Credentials.basic(auth.userName, String(auth.password), challenge.charset)
                return response.request.newBuilder()
                    .header(if (proxyAuth) "Proxy-Authorization" else "Authorization", credential)
                    .build()
            }
        }
        return null
    }
}
