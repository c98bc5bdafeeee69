package stubs.apiserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class ApiStandInLoginTest {
    private val api = ApiStandIn()

    @After
    fun stop() = api.close()

    @Test
    fun smsLoginGivesATokenThatAutoLoginTakesUntilLogOut() {
        val phone = """{"areaCode":"65","phoneNo":"81230001""""
        assertEquals(1, call("POST", "rest/api/verificationcode/sendsmscode", "$phone,\"type\":1}")["code"].asInt)
        val code = api.state.lastSmsCode("65", "81230001")!!

        val wrong = call("POST", "rest/api/login/phonebycode", "$phone,\"code\":\"${if (code == "000000") "111111" else "000000"}\"}")
        assertEquals(Codes.WRONG_SMS_CODE, wrong["code"].asInt)

        val login = call("POST", "rest/api/login/phonebycode", "$phone,\"code\":\"$code\"}")
        assertEquals(1, login["code"].asInt)
        val token = login["data"].asJsonObject["token"].asString
        assertTrue(token.isNotEmpty())

        val auto = call("GET", "rest/api/login/autologin", token = token)
        assertEquals(1, auto["code"].asInt)
        assertEquals(token, auto["data"].asJsonObject["token"].asString)

        assertEquals(1, call("POST", "rest/api/login/logout", token = token)["code"].asInt)
        assertNotEquals(1, call("GET", "rest/api/login/autologin", token = token)["code"].asInt)
    }

    private fun call(method: String, path: String, body: String? = null, token: String? = null): JsonObject {
        val connection = URL(api.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.setRequestProperty("DeviceId", "test-device")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }
}
