// Start-up helper for the server stand-ins, used by the tests and by the start command: starts
// the API/config stand-in on this machine and hands back its base URL, which AppConfig.CONFIG_URL
// and CONFIG_URL_CN must hold. The IM stand-in stays apart: pass its base URL (or set
// ApiStandIn.imBaseUrl later) and the config answer points the app's IM client at it.
package stubs.apiserver

object StandIns {
    /** The running API stand-in (its state, SMS codes, switches), or null before [startApi]. */
    @JvmStatic
    var api: ApiStandIn? = null
        private set

    /** Starts the API stand-in once and returns its base URL, e.g. `http://127.0.0.1:40123/`. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun startApi(imBaseUrl: String? = null, appCode: String = ApiStandIn.APP_CODE, appKey: String = ApiStandIn.APP_KEY): String {
        val running = api ?: ApiStandIn(appCode, appKey).also { api = it }
        if (imBaseUrl != null) running.imBaseUrl = imBaseUrl
        return running.baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        api?.close()
        api = null
    }
}

/** The start command: runs the stand-in until killed. Optional argument: the IM stand-in's base URL. */
fun main(args: Array<String>) {
    println("API stand-in: ${StandIns.startApi(args.firstOrNull())}")
    Thread.currentThread().join()
}
