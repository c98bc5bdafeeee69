// Stand-in for JetpackMvvm's Error: the failure kinds that happen on this side of the server.
// Their codes lie above every server code, so `errCode < UNKNOWN.code` tells a server answer.
package me.hgj.jetpackmvvm.network

enum class Error(val code: Int, val value: String) {
    UNKNOWN(1000, "Request failed, please try again later"),
    PARSE_ERROR(1001, "Could not read the server's reply"),
    NETWORK_ERROR(1002, "Network connection failed"),
    SSL_ERROR(1003, "Certificate error"),
    TIMEOUT_ERROR(1004, "Network timeout"),
    SERVER_ERROR(1005, "Server error");

    val key: Int get() = code
}
