/*
 * Inspects each response after it returns from the network. A 401 triggers a delayed logout event.
 * For JSON bodies, it reads the body once, passes it to `Net138ResponseHelper` for the code-138
 * rewrite, and, on HTTP 200, parses it as `ApiResponse`. From that it updates the server time
 * offset and maps certain result codes to forced-logout events on the main looper. The body is
 * then replaced with the processed text, because reading it consumes the original stream.
 */
package com.android.steadywork.app.network

import android.os.Handler
import android.os.Looper
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.bean.ApiResponse
import com.android.steadywork.data.model.enums.ForceLogoutType
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * 过滤处理结果拦截器
 * 服务器返回token验证失效
 */
class TokenOutInterceptor : Interceptor {

    val gson by lazy { Gson() }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // 如果token 过期 直接在此处拦截
        val response = chain.proceed(originalRequest)

        // A 401 response is returned untouched, and its body is not inspected.
        if (response.code == 401) {
            // The event is set on the main looper after 500 ms rather than directly from the
            // OkHttp thread.
            Handler(Looper.getMainLooper()).postDelayed({
                eventViewModel.logoutEvent.value = ForceLogoutType.LOGIN_INFO_INVALID
            }, 500)

            return response
        }


        val body = response.body
        if (body != null) {
            val mediaType = body.contentType()
            // Only content types whose subtype contains "json" are read; all others pass through
            // with their stream intact.
            if (mediaType != null && mediaType.subtype.contains("json")) {
                val rawBody = body.string()
                val processedBody = Net138ResponseHelper.rewriteBodyIfCode138(
                    gson,
                    rawBody,
                    originalRequest.url.toString(),
                )
                var statusCode = response.code
                if (statusCode == 200) {
                    // Parsed from the raw text, so `code` and `data` are still present even when
                    // the 138 rewrite removed `data`.
                    val result = gson.fromJson(rawBody, ApiResponse::class.java)
                    //当前服务器时间有效
                    if (result != null) {
                        // A request time of 0 is treated as absent. Example: a request time of
                        // 1,000,500 with a local clock of 1,000,000 gives an offset of 500.
                        if (result.getRequestTime() != 0L){
                            App.serverTimeDiff = result.getRequestTime() - System.currentTimeMillis()
                        }

                        Handler(Looper.getMainLooper()).postDelayed({
                            // Codes not listed here cause no event.
                            when (result.code) {
                                4 -> eventViewModel.logoutEvent.value = ForceLogoutType.LOGIN_INFO_INVALID
                                10 -> eventViewModel.logoutEvent.value = ForceLogoutType.ACCOUNT_BANNED
                                28 -> eventViewModel.logoutEvent.value = ForceLogoutType.LOGIN_BY_ANOTHER
                                148 -> {
                                    // The tenant ID is set before the logout event so an observer
                                    // of the logout can read it.
                                    eventViewModel.forceLogoutTenantId.value = parseTenantIdFromData(result.data)
                                    eventViewModel.logoutEvent.value = ForceLogoutType.COMPANY_LEAVED
                                }
                            }
                        }, 500) // 延时500毫秒
                    }
                }

                // The rewritten text replaces the consumed body, with the original media type.
                val newBody = processedBody.toResponseBody(mediaType)

                return response.newBuilder()
                    .body(newBody)
                    .build()
            }
        }
        return response
    }

    /**
     * 从 data 字段解析租户 ID
     * 兼容 data 为数字、字符串或 null 的情况
     */
    private fun parseTenantIdFromData(data: Any?): Int? {
        // Any `Number` is truncated, so 12.0 becomes 12; a non-numeric string or any other type
        // yields null.
        return try {
            when (data) {
                is Number -> data.toInt()
                is String -> data.toIntOrNull()
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
