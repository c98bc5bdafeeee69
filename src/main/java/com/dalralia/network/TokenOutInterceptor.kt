/*
 * Lets the request through, then reads the full body of each JSON response and passes it, with the
 * request URL, to Net138ResponseHelper. The response is returned with the helper's result as its
 * new body, and non-JSON responses are returned unchanged.
 */
package com.dalralia.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import com.android.steadywork.app.network.Net138ResponseHelper
import com.google.gson.Gson

import java.io.IOException

/**
 * token失效处理拦截器
 */
class TokenOutInterceptor : Interceptor {
    private val gson by lazy { Gson() }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val proceed = chain.proceed(request)
        val mediaType = proceed.body?.contentType()
        //这里判断拦截是不是返回json数据
        if (mediaType?.subtype?.contains("json") == true) {
            // string() consumes the body, so after this point the response has to be rebuilt with
            // a new body rather than returned as it is.
            val jsonData = proceed.body?.string()
            jsonData?.let { raw ->
                val newJson = Net138ResponseHelper.rewriteBodyIfCode138(gson, raw, request.url.toString())
                return proceed.newBuilder()
                    .body(newJson.toResponseBody(mediaType))
                    .build()
            }
        }
        return proceed
    }
}
