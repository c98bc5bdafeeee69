/*
 * Runs an OAuth2 authorization-code flow. getSignInIntent opens the authorize page in a viewer
 * with response_type=code. The caller must then take the code from the redirect and pass it to
 * getAccessToken, which exchanges it at the token endpoint. Both steps share CLIENT_ID,
 * REDIRECT_URI and SCOPES from the companion, and these must match for the exchange to succeed.
 */
package com.android.steadywork.app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class OutlookOAuth2Helper(private val context: Context) {

    companion object {
        const val REQUEST_CODE_SIGN_IN = 2000
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val REDIRECT_URI = "msauth://app.example/YOUR_SIGNATURE_HASH"
        const val AUTHORITY = "https://login.microsoftonline.com/common"
        val SCOPES = "https://graph.microsoft.com/Mail.Read offline_access"
        private val authEndpoint = "$AUTHORITY/oauth2/v2.0/authorize"
        private val tokenEndpoint = "$AUTHORITY/oauth2/v2.0/token"
    }

    /**
     * 启动Outlook登录流程
     *
     * @return 用于启动Outlook登录的Intent
     */
    fun getSignInIntent(): Intent {
        // 构建授权URL
        val authUrl = Uri.Builder()
            .scheme("https")
            .authority("login.microsoftonline.com")
            .appendPath("common")
            .appendPath("oauth2")
            .appendPath("v2.0")
            .appendPath("authorize")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("scope", SCOPES)
            .appendQueryParameter("response_mode", "query")
            .build()

        return Intent(Intent.ACTION_VIEW, authUrl)
    }

    /**
     * 使用授权码获取访问令牌
     *
     * @param code 授权码
     * @return 包含访问令牌的响应
     */
    fun getAccessToken(code: String): Map<*, *>? {
        try {
            // 构建请求参数
            val formParams = FormBody.Builder()
                .add("client_id", CLIENT_ID)
                .add("code", code)
                .add("grant_type", "authorization_code")
                .add("redirect_uri", REDIRECT_URI)
                .add("scope", SCOPES)
                .build()

            val result = Request.Builder()
                .url(tokenEndpoint)
                .post(formParams)
                .build()
            // 发起请求
            val response = OkHttpClient().newCall(result).execute()

            // 解析响应
            val responseBody = response.body?.string()
            if (responseBody != null) {
                // The HTTP status is not checked, so any JSON object in the body is returned. Gson
                // turns numbers into Double, so an expires_in of 3600 reads as 3600.0.
                val tokenResponse: Map<*, *> = Gson().fromJson(responseBody, Map::class.java)
                Log.d("OutlookOAuth2Helper", "令牌获取成功: \n" +
                        "expires_in: ${tokenResponse["expires_in"]}")
                return tokenResponse
            }
        } catch (e: IOException) {
            Log.e("OutlookOAuth2Helper", "令牌获取失败", e)

        }
        // Reached on an IOException or when the response has no body.
        return null
    }
}
