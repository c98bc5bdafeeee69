/*
 * Sends each outgoing request to a base origin chosen at request time. `intercept` picks the base
 * in priority order: a `baseUrl` header, then `UrlConfig.uploadUrl` for requests marked
 * `isUpload`, then `UrlConfig.apiUrl` for requests not marked `isConfig`, and finally a
 * `customHost` header or `AppConfig.CONFIG_URL`. `replaceOriginWithNewBase` swaps scheme, host and
 * port. When the request path starts with the path segments of `CONFIG_URL`, it also replaces that
 * prefix with the chosen base's segments.
 */
package com.android.steadywork.app.network

import android.text.TextUtils
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BaseUrlInterceptor : Interceptor {
    /**
     * Example: if `CONFIG_URL` has path segments [api], the request path is [api, user, info] and
     * the new base has [v2], the result path is [v2, user, info]. A request path without that
     * prefix keeps its path and only gets the new origin.
     */
    private fun replaceOriginWithNewBase(originalBase: HttpUrl, requestUrl: HttpUrl): HttpUrl {
        val fixedBaseUrl = try {
            AppConfig.CONFIG_URL.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            // If `CONFIG_URL` cannot be parsed, this return leaves the whole function, and only
            // the origin is replaced.
            return requestUrl.newBuilder()
                .scheme(originalBase.scheme)
                .host(originalBase.host)
                .port(originalBase.port)
                .build()
        }

        // Empty segments are dropped because a trailing slash makes OkHttp report an empty last
        // segment, which would break the prefix comparison.
        val fixedBasePath = fixedBaseUrl.pathSegments.filter { it.isNotEmpty() }
        val requestPath = requestUrl.pathSegments.filter { it.isNotEmpty() }

        // An empty base path never matches, so such a config always falls through to the
        // origin-only branch.
        return if (fixedBasePath.isNotEmpty() &&
            requestPath.size >= fixedBasePath.size &&
            requestPath.take(fixedBasePath.size) == fixedBasePath
        ) {
            val newPath = requestPath.drop(fixedBasePath.size)

            // This builder starts empty, so only path segments, username, password, query and
            // fragment are carried over from requestUrl.
            val builder = HttpUrl.Builder()
                .scheme(originalBase.scheme)
                .host(originalBase.host)
                .port(originalBase.port)

            // The new base's own path segments come first, then whatever followed the stripped
            // prefix.
            originalBase.pathSegments.filter { it.isNotEmpty() }.forEach { builder.addPathSegment(it) }
            newPath.forEach { builder.addPathSegment(it) }

            requestUrl.username?.let { builder.username(it) }
            requestUrl.password?.let { builder.password(it) }
            builder.encodedQuery(requestUrl.encodedQuery)
            builder.encodedFragment(requestUrl.encodedFragment)

            builder.build()
        } else {
            // The request path, query and fragment are kept unchanged here.
            requestUrl.newBuilder()
                .scheme(originalBase.scheme)
                .host(originalBase.host)
                .port(originalBase.port)
                .build()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // Only whether these headers are present matters; their values are never read.
        val isConfigRequest = originalRequest.headers("isConfig")
        val isUploadRequest = originalRequest.headers("isUpload")
        val dynamicBaseUrl = originalRequest.header("baseUrl")

        when {
            // This header overrides every other rule, including the `isConfig` marker.
            !dynamicBaseUrl.isNullOrEmpty() -> {
                val base = dynamicBaseUrl.toHttpUrl()
                val newUrl = replaceOriginWithNewBase(base, originalRequest.url)
                return chain.proceed(builder.url(newUrl).build())
            }
            // The upload base is used only when it is non-empty and contains "http", so a bare or
            // empty value falls through to the next rules.
            isUploadRequest.isNotEmpty() && !TextUtils.isEmpty(UrlConfig.uploadUrl) &&
                    (UrlConfig.uploadUrl.contains("http") || UrlConfig.uploadUrl.contains("https")) -> {
                val base = UrlConfig.uploadUrl.toHttpUrl()
                val newUrl = replaceOriginWithNewBase(base, originalRequest.url)
                return chain.proceed(builder.url(newUrl).build())
            }
            // Requests without an `isConfig` header go to `apiUrl` whenever that value is set and
            // contains "http".
            isConfigRequest.isEmpty() && !TextUtils.isEmpty(UrlConfig.apiUrl) &&
                    (UrlConfig.apiUrl.contains("http") || UrlConfig.apiUrl.contains("https")) -> {
                val base = UrlConfig.apiUrl.toHttpUrl()
                val newUrl = replaceOriginWithNewBase(base, originalRequest.url)
                return chain.proceed(builder.url(newUrl).build())
            }
        }

        // Reached by config-marked requests, or when no configured base applies; the marker header
        // is stripped before sending.
        builder.removeHeader("isConfig")
        val customHost = originalRequest.headers("customHost")
        // Only the first `customHost` value is used, and the header is removed so it is not sent
        // to the server.
        val originalBase = if (customHost.isNotEmpty()) {
            val base = customHost[0].toHttpUrl()
            builder.removeHeader("customHost") // 删除自定义 header
            base
        } else {
            AppConfig.CONFIG_URL.toHttpUrl()
        }
        val newUrl = replaceOriginWithNewBase(originalBase, originalRequest.url)
        return chain.proceed(builder.url(newUrl).build())
    }
}
