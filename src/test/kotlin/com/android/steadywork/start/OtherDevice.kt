package com.android.steadywork.start

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Another device of a user (a second phone, a PC): a real client of the API stand-in, with its own
 * device id and its own login, sending what the app's client sends.
 */
class OtherDevice(private val deviceId: String, private val name: String, var token: String = "") {
    private val http = OkHttpClient()

    /** Logs this phone in with the SMS code the stand-in sends to [phoneNo] (+65). */
    fun loginByPhone(phoneNo: String): OtherDevice {
        call("POST", "rest/api/verificationcode/sendsmscode", """{"areaCode":"65","phoneNo":"$phoneNo","type":1}""")
        val code = StartStandIns.api.state.lastSmsCode("65", phoneNo)!!
        val login = call("POST", "rest/api/login/phonebycode", """{"areaCode":"65","phoneNo":"$phoneNo","code":"$code"}""")
        token = login.getAsJsonObject("data").get("token").asString
        return this
    }

    /** The API's answer ({code, message, data}) to one call. */
    fun call(method: String, path: String, json: String? = null): JsonObject {
        val request = Request.Builder().url(StartStandIns.api.baseUrl + path)
            .header("DeviceId", deviceId).header("OSType", "2").header("Brand", "Other")
            .header("DeviceModel", name).header("DeviceName", name)
            .apply { if (token.isNotEmpty()) header("Authorization", "Bearer $token") }
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}
