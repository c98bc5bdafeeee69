// The API stand-in's "me and settings" endpoints: profile updates (nickname, gender, avatar: kept on
// the Account, so `user/allme` returns them), the signature, and the language, notification and
// appearance settings (kept per account here; the user's own records carry them back). A colleague
// in two companies (+65 81230006 Fay Koh, in "Demo Company" and "Harbour Ltd") switches between them.
package stubs.apiserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.WeakHashMap

class MeRoutes(private val api: ApiStandIn) {

    /** Account id -> setting name -> value (signatureInfo, appLanguageCode, systemStyle, the notification fields). */
    val settings = HashMap<Int, JsonObject>()

    fun register() {
        registry[api] = this
        val state = api.state
        val fay = state.addAccount("65", "81230006", "Fay Koh")
        val demo = state.companies.first { it.name == "Demo Company" }
        state.addMember(demo, fay, demo.departments.first { it.name == "Sales" }, "Sales")
        val harbour = state.addCompany("Harbour Ltd").apply { shortName = "Harbour"; apps += listOf(1, 3, 16) }
        state.addMember(harbour, fay, state.addDepartment(harbour, "Harbour Office", null), "Adviser")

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

    /** The settings the account saved, as its UserInfo records carry them (the device id stays with the request). */
    fun userSettings(account: Account): Map<String, JsonElement> =
        settings[account.id]?.entrySet()?.filter { it.key != "deviceId" }?.associate { it.key to it.value }.orEmpty()

    private fun save(call: Call, data: Any?): Reply {
        val values = settings.getOrPut(api.session(call).account.id) { JsonObject() }
        call.json().entrySet().forEach { (name, value) -> values.add(name, value) }
        return api.ok(data)
    }

    private fun form(call: Call): Map<String, String> = String(call.body, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.associate {
        val pair = it.split('=', limit = 2)
        URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
    }

    companion object {
        private val registry = WeakHashMap<ApiStandIn, MeRoutes>()

        /** The "me" part of a running stand-in (take its state lock to read it). */
        @JvmStatic
        fun of(api: ApiStandIn): MeRoutes = registry.getValue(api)
    }
}
