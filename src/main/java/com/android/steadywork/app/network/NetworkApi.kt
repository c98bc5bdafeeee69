/*
 * Builds the app's shared Retrofit client through `BaseNetworkApi`. It exposes `apiService`, which
 * is created once on first use with `AppConfig.CONFIG_URL` as the base. The OkHttp client keeps
 * cookies in shared preferences and sets 30-second timeouts. It chains three interceptors: header
 * injection, base-URL rewriting, then response checking. Because application interceptors run in
 * the order added, headers and the final URL are set before `TokenOutInterceptor` sees the
 * response.
 */
package com.android.steadywork.app.network

import com.android.steadywork.app.config.AppConfig
import okhttp3.OkHttpClient
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, AppConfig.CONFIG_URL)
}

class NetworkApi : BaseNetworkApi() {
    /**
     * 初始化一个Cookie PersistentCookieJar -> SetCookieCache -> SharedPrefsCookiePersistor
     */
    private val cookieJar: PersistentCookieJar by lazy {
        // Cookies are cached in memory and persisted in shared preferences, so they survive
        // process restarts.
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        with(builder) {
            cookieJar(cookieJar)
            // Order matters: this runs first, so `BaseUrlInterceptor` still sees the marker
            // headers, and the response passes through `TokenOutInterceptor` before the others.
            addInterceptor(MyHeadInterceptor())
            addInterceptor(BaseUrlInterceptor())
            addInterceptor(TokenOutInterceptor())
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        //设置json解析器
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapterFactory(ResponseTypeAdapterFactory()).create()
            )
        )
        return builder
    }

    companion object {
        /**
         * A single shared instance, created on first access under a lock.
         */
        val INSTANCE: NetworkApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }


}
