// The API stand-in's "me and settings" endpoints: profile updates (nickname, gender, avatar: kept on
// the Account, so `user/allme` returns them), the signature, and the language, notification and
// appearance settings (kept per account here).
package stubs.apiserver

import com.google.gson.JsonObject
import java.net.URLDecoder

class MeRoutes(private val api: ApiStandIn) {

    /** Account id -> setting name -> value (signatureInfo, appLanguageCode, systemStyle, the notification fields). */
    val settings = HashMap<Int, JsonObject>()

    fun register() {
        api.post("rest/api/user/update") { call ->
            val account = api.session(call).account
            val form = form(call)
            form["nickName"]?.let { if (it.isBlank()) return@post api.fail(Codes.FAILED, "nickname empty") else account.nickName = it }
            form["gender"]?.let { account.gender = it }
            api.ok(true)
        }
        api.post("rest/api/employees/updateuseravatar") { call ->
            api.session(call).account.avatar = call.json().str("avatar")
            api.ok(true)
        }
        api.post("rest/api/user/updatesignature") { call -> save(call, true) }
        api.post("rest/api/accountsettings/changelanguage") { call -> save(call, true) }
        // the notification screen applies its change on a reply without data
        api.post("rest/api/accountsettings/changenotification") { call -> save(call, null) }
        api.post("rest/api/accountsettings/changesystemstyle") { call -> save(call, true) }
    }

    private fun save(call: Call, data: Any?): Reply {
        val values = settings.getOrPut(api.session(call).account.id) { JsonObject() }
        call.json().entrySet().forEach { (name, value) -> values.add(name, value) }
        return api.ok(data)
    }

    private fun form(call: Call): Map<String, String> = String(call.body, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.associate {
        val pair = it.split('=', limit = 2)
        URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
    }
}
