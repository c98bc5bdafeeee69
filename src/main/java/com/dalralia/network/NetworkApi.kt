/*
 * Configures the OkHttp client and Retrofit builder that BaseNetworkApi uses. Cookies go through a
 * persistent jar. HeadInterceptor then adds headers to each request, and TokenOutInterceptor
 * passes JSON responses to Net138ResponseHelper. All three timeouts are 30 seconds. Responses are
 * parsed by Gson with ResponseTypeAdapterFactory registered.
 */
package com.dalralia.network

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi

import com.android.steadywork.app.network.ResponseTypeAdapterFactory

class NetworkApi :BaseNetworkApi(){

    companion object {

        /**
         * 声明一个伴生对象，并对外公开，NetworkApi的实例将全局唯一
         */
        val INSTANCE: NetworkApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }

    }

    /**
     * 在第一次使用时才会初始化，并且是线程安全的
     */
    private val cookieJar: PersistentCookieJar by lazy {
        // Cookies are kept in an in-memory cache and persisted to SharedPreferences through the
        // app context, so they survive process restarts.
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(appContext)
        )
    }

    /**
     * 配置 OkHttp
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder.apply {

            //cookie摄入
            cookieJar(cookieJar)
            //头部拦截器
            addInterceptor(HeadInterceptor())
            //token失效拦截器
            addInterceptor(TokenOutInterceptor())

            //设置超时
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
    }

    /**
     * 配置Retrofit 参数
     */
    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        return builder.apply {
            //设置Json 转换器
            addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapterFactory(ResponseTypeAdapterFactory())
                        .create()
                )
            )
        }
    }
}
