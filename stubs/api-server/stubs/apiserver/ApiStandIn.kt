// Stand-in for the app's config + REST API server (`api/config` on AppConfig.CONFIG_URL(_CN) and
// `/rest/api/*` on ConfigResponse.apiUrl): a small HTTP server on the loopback address, free port,
// with in-memory state (StandInState). Each area registers its routes from its own file
// (ConfigRoutes, AccountRoutes, DeviceRoutes, …); replies use the app's ApiResponse shape
// {code, message, data, timeStamp}.
package stubs.apiserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlin.concurrent.withLock

class ApiStandIn(
    /** What the app signs `api/config` with (AppConfig.STEADY_APP_CODE / STEADY_APP_KEY, 32+ hex chars). */
    val appCode: String = APP_CODE,
    val appKey: String = APP_KEY,
) : Closeable {
    val state = StandInState()

    /** ConfigResponse.imBaseUrl: the IM stand-in's base URL when one runs, else this server. */
    var imBaseUrl: String? = null
    var imApiVersion = "1"
    var imAppId = IM_APP_ID
    var imAppKey = IM_APP_KEY

    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = mutableListOf<Route>()
    private val executor = Executors.newCachedThreadPool { Thread(it, "api-stand-in").apply { isDaemon = true } }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /** The meetings (tests act as other members through it). */
    val meetings = MeetingRoutes(this)

    /** Called with each request's path before it is served, outside the state lock: a test may hold a reply back here. */
    @Volatile var beforeServe: ((String) -> Unit)? = null

    /** e.g. `http://127.0.0.1:40123/`: what AppConfig.CONFIG_URL(_CN) must hold. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        ConfigRoutes(this).register()
        AccountRoutes(this).register()
        DeviceRoutes(this).register()
        meetings.register()
        CloudRoutes(this).register()
        MeRoutes(this).register()
        ContactRoutes(this).register()
        ChatRoutes(this).register()
        // after the chat part: it seeds the companies' notice groups
        WorkspaceRoutes(this).register()
        CalendarRoutes(this).register()
        server.createContext("/") { dispatch(it) }
        server.executor = executor
        server.start()
        log("listening on $baseUrl")
    }

    fun get(pattern: String, handler: (Call) -> Reply) = route("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Reply) = route("POST", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Reply) = route("DELETE", pattern, handler)

    private fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    /** Every handler runs under the state lock; a long poll releases it while it waits on [StandInState.changed]. */
    private fun dispatch(exchange: HttpExchange) {
        val reply = try {
            beforeServe?.invoke(exchange.requestURI.rawPath)
            val segments = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val found = routes.firstNotNullOfOrNull { route -> route.match(exchange.requestMethod, segments)?.let { route to it } }
            if (found == null) {
                log("no route for ${exchange.requestMethod} ${exchange.requestURI}")
                Reply(404, "text/plain", "not found".toByteArray())
            } else {
                state.lock.withLock { found.first.handler(Call(exchange, found.second)) }
            }
        } catch (refusal: Refusal) {
            refusal.reply
        } catch (e: Exception) {
            log("error on ${exchange.requestURI}: $e")
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    fun ok(data: Any? = null) = reply(Codes.SUCCESS, "success", data)

    fun fail(code: Int, message: String, data: Any? = null) = reply(code, message, data)

    private fun reply(code: Int, message: String, data: Any?): Reply {
        val body = linkedMapOf("code" to code, "message" to message, "data" to data, "timeStamp" to System.currentTimeMillis())
        return Reply(200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
    }

    /**
     * The caller's session from `Authorization: Bearer <token>`. No token at all is HTTP 401; an
     * unknown, expired or ended token gets the code TokenOutInterceptor turns into a forced logout.
     */
    fun session(call: Call): Session {
        val auth = call.header("Authorization").orEmpty()
        if (!auth.startsWith("Bearer ")) throw Refusal(Reply(401, "text/plain", ByteArray(0)))
        val session = state.sessions[auth.removePrefix("Bearer ").trim()]
            ?: throw Refusal(fail(Codes.LOGIN_INFO_INVALID, "login info invalid"))
        session.endCode?.let { throw Refusal(fail(it, if (it == Codes.LOGIN_BY_ANOTHER) "logged in on another device" else "logged out")) }
        if (session.expiresAt < System.currentTimeMillis()) throw Refusal(fail(Codes.LOGIN_INFO_INVALID, "login expired"))
        return session
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }

    companion object {
        const val APP_CODE = "android"
        const val APP_KEY = "3f1c9a7e5b2d4c6e8a0b1d3f5e7c9a2b"
        const val IM_APP_ID = "im-stand-in"
        const val IM_APP_KEY = "9b2e4d6f8a1c3e5b7d9f0a2c4e6b8d1f"

        fun log(message: String) = println("[api-stand-in] $message")
    }
}

/** Response codes: 1 and the two that TokenOutInterceptor reads are the app's; the others are the stand-in's own. */
object Codes {
    const val SUCCESS = 1
    const val FAILED = 0
    const val LOGIN_INFO_INVALID = 4
    const val LOGIN_BY_ANOTHER = 28
    /** PcToPhoneUnlockActivity: the PC was already unlocked from another device. */
    const val UNLOCKED_ELSEWHERE = 284
    const val WRONG_SMS_CODE = 601
    const val NOT_REGISTERED = 602
    const val NOT_MEMBER = 603
    const val QR_INVALID = 604
}

class Reply(val status: Int, val contentType: String, val body: ByteArray)

/** Thrown by a handler to answer at once with [reply]. */
class Refusal(val reply: Reply) : RuntimeException(null, null, false, false)

class Route(private val method: String, private val pattern: List<String>, val handler: (Call) -> Reply) {
    /** Path parameters when [segments] fit (`{name}` takes one segment; literals ignore case), else null. */
    fun match(method: String, segments: List<String>): Map<String, String>? {
        if (method != this.method || segments.size != pattern.size) return null
        val params = HashMap<String, String>()
        for ((part, segment) in pattern.zip(segments)) {
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment
            else if (!part.equals(segment, ignoreCase = true)) return null
        }
        return params
    }
}

class Call(val exchange: HttpExchange, val path: Map<String, String>) {
    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    val query: Map<String, String> by lazy {
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
    }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The JSON body (an empty body is an empty object). */
    fun json(): JsonObject = try {
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        throw Refusal(Reply(400, "text/plain", "bad json".toByteArray()))
    }
}

fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

fun JsonObject.int(name: String): Int = get(name)?.takeUnless { it.isJsonNull }?.asInt ?: 0

fun JsonObject.strings(name: String): List<String> =
    (get(name) as? JsonArray)?.map(JsonElement::getAsString).orEmpty()
