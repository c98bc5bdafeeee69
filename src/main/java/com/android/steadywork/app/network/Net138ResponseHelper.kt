/*
 * Handles responses whose JSON body has code 138 for any endpoint except a short list of excluded
 * URL fragments. `rewriteBodyIfCode138` checks the code, then tries to read a `Net138CodeBean`
 * from `data`, either as an object or as a JSON string. It removes `data` from the returned body.
 * A parsed bean is held in shared fields and published through `eventViewModel` only after a quiet
 * period on the main looper.
 */
package com.android.steadywork.app.network

import android.os.Handler
import android.os.Looper
import app.util.Logger
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * 全局处理 HTTP 响应体中 code=138：清空 data 并与 [eventViewModel.net138CodeEvent] 联动，
 * 与具体某个接口名字无关；仅对 [net138ExcludedPaths] 中的路径原样透传，不改写较且不发事件。
 *
 * 事件投递在主线程做并防抖后再 [LiveData.postValue]：防抖时间内多次带回 138 合并为至多一条通知。
 */
object Net138ResponseHelper {

    /**
     * Length of the quiet window; any new 138 within it restarts the wait.
     */
    private const val DEBOUNCE_MS = 1000L
    private const val TAG = "Net138"
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest bean waiting to be published; it is cleared once the delayed runnable runs.
     */
    private var pendingNet138Bean: Net138CodeBean? = null
    private var debounceRunnable: Runnable? = null

    /** 完整 URL 中若包含下列任一子串（与 [Request.url] 的 toString 一致），则完全透传、不处理 138。 */
    private val net138ExcludedPaths: Set<String> = setOf(
        "/rest/api/flowinstance/flowinstancecountwithwait",
        "/rest/api/performance/todocount",
    )

    private fun shouldSkipNet138Handling(requestUrl: String?): Boolean {
        // A missing or blank URL is never excluded, so 138 is still handled.
        if (requestUrl.isNullOrBlank() || net138ExcludedPaths.isEmpty()) return false
        return net138ExcludedPaths.any { requestUrl.contains(it) }
    }

    /**
     * Each call cancels the previous pending runnable, so only the last bean is sent. Example:
     * calls at 0 ms and 600 ms lead to one post at 1600 ms carrying the second bean.
     */
    private fun postNet138CodeEventDebounced(bean: Net138CodeBean) {
        pendingNet138Bean = bean
        debounceRunnable?.let { mainHandler.removeCallbacks(it) }
        debounceRunnable = Runnable {
            pendingNet138Bean?.let { eventViewModel.net138CodeEvent.postValue(it) }
            pendingNet138Bean = null
            debounceRunnable = null
        }
        mainHandler.postDelayed(debounceRunnable!!, DEBOUNCE_MS)
    }

    /**
     * Returns null for absent, null, blank-string or non-object data, and also when Gson fails to
     * parse it.
     */
    private fun parseNet138FromDataElement(gson: Gson, dataEl: JsonElement?): Net138CodeBean? {
        if (dataEl == null || dataEl.isJsonNull) return null
        return try {
            when {
                dataEl.isJsonPrimitive && dataEl.asJsonPrimitive.isString -> {
                    val inner = dataEl.asString
                    if (inner.isBlank()) null else gson.fromJson(inner, Net138CodeBean::class.java)
                }
                dataEl.isJsonObject -> gson.fromJson(dataEl, Net138CodeBean::class.java)
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * @param requestUrl 当前请求完整 URL，用于判断是否排除；可不传（仍会处理 138）。
     * @return 若发生 138 则返回已改写 data 后的 JSON；否则返回原始 [json]。非根对象 JSON 数组等情况不改写。
     */
    fun rewriteBodyIfCode138(gson: Gson, json: String, requestUrl: String? = null): String {
        if (shouldSkipNet138Handling(requestUrl)) return json
        // Bodies that are not a JSON object, or that fail to parse, are returned unchanged.
        val root = runCatching { gson.fromJson(json, JsonObject::class.java) }.getOrNull() ?: return json
        // A missing `code`, or one that cannot be read as an int, also leaves the body unchanged.
        val code = runCatching { root.get("code")?.asInt }.getOrNull() ?: return json
        if (code != 138) return json

        val interfaceLabel = requestUrl ?: "未知"
        Logger.error("138138","138接口名字, 接口: $interfaceLabel")

        val net138Bean = parseNet138FromDataElement(gson, root.get("data"))
        if (net138Bean != null) {
            postNet138CodeEventDebounced(net138Bean)
        }
        // `data` is removed even when no bean could be parsed, so callers never see the 138
        // payload.
        root.remove("data")
        return gson.toJson(root)
    }
}
