// Account and start part of the API stand-in: SMS code, phone / QR / OAuth login,
// auto-login, the user's companies (in the user's own order, short names and colours), company choice,
// the tenant's apps, tab bar, watermark, log-out and account close.
package stubs.apiserver

import okhttp3.MultipartReader
import okio.Buffer
import java.util.concurrent.TimeUnit

class AccountRoutes(private val api: ApiStandIn) {
    private val state = api.state

    fun register() {
        api.post("rest/api/verificationcode/sendsmscode") { call ->
            val req = call.json()
            val phoneNo = req.str("phoneNo")
            when {
                phoneNo.isEmpty() -> api.fail(Codes.FAILED, "phone number missing")
                // CodeType 1 = login: only a known phone gets a login code
                req.int("type") == 1 && state.account(req.str("areaCode"), phoneNo) == null ->
                    api.fail(Codes.NOT_REGISTERED, "phone number not registered")
                else -> {
                    state.sendSms(req.str("areaCode"), phoneNo, req.int("type"))
                    // the app takes a reply without data as "sent" (LoginPhoneCodeFragment starts its countdown)
                    api.ok()
                }
            }
        }
        api.post("rest/api/verificationcode/checksmscode") { call ->
            val req = call.json()
            state.checkSms(req.str("areaCode"), req.str("phoneNo"), req.int("type"), req.str("code"), consume = false)
                ?.let { api.fail(Codes.WRONG_SMS_CODE, it) } ?: api.ok()
        }
        api.post("rest/api/login/phonebycode") { call ->
            val req = call.json()
            val account = state.account(req.str("areaCode"), req.str("phoneNo"))
                ?: return@post api.fail(Codes.NOT_REGISTERED, "phone number not registered")
            state.checkSms(req.str("areaCode"), req.str("phoneNo"), 1, req.str("code"), consume = true)
                ?.let { return@post api.fail(Codes.WRONG_SMS_CODE, it) }
            api.ok(loginResp(state.openSession(account, appDevice(call), lastTenant(account))))
        }
        api.post("rest/api/login/qrcode") { qrPoll(it) }
        api.post("rest/api/login/qrcancellogin") { call ->
            state.qrLogins.find { it.clientId == call.json().str("clientId") }?.let {
                it.cancelled = true
                state.changed.signalAll()
            }
            api.ok()
        }
        api.post("rest/api/login/byoauth") { oauthLogin(it) }
        api.get("rest/api/login/autologin") { call ->
            val session = api.session(call)
            session.expiresAt = System.currentTimeMillis() + state.tokenLifetimeMillis
            api.ok(loginResp(session))
        }
        api.post("rest/api/login/logout") { call ->
            state.endDevice(api.session(call).device, Codes.LOGIN_INFO_INVALID)
            api.ok()
        }
        api.delete("rest/api/accountsettings/logoff") { call ->
            state.removeAccount(api.session(call).account)
            api.ok()
        }
        api.get("rest/api/accountsettings") { call ->
            val account = api.session(call).account
            api.ok(linkedMapOf("isBoundFaceBook" to (5 in account.openIds), "isBoundGoogle" to (4 in account.openIds),
                "isBoundTwitter" to (6 in account.openIds), "isBoundApple" to (7 in account.openIds),
                "isBoundEmail" to account.email.isNotEmpty(), "isBoundPhone" to true, "isSettingsPassword" to false))
        }
        api.post("rest/api/accountsettings/boundopenid") { call ->
            val account = api.session(call).account
            val req = call.json()
            if (state.accounts.any { it !== account && it.openIds[req.int("loginType")] == req.str("openId") }) {
                return@post api.fail(Codes.FAILED, "bound to another account")
            }
            account.openIds[req.int("loginType")] = req.str("openId")
            api.ok()
        }
        api.post("rest/api/accountsettings/unboundopenid") { call ->
            api.session(call).account.openIds.remove(call.json().int("loginType"))
            api.ok()
        }
        api.get("rest/api/user/allme") { call -> api.ok(state.membersOf(api.session(call).account).map(::userInfo)) }
        api.get("rest/api/enterprise") { call ->
            api.ok(state.membersOf(api.session(call).account).map(::enterprise))
        }
        // the user's own order of their companies, and one company's short name and colour
        api.post("rest/api/enterpriseusersetting/save") { call ->
            val account = api.session(call).account
            call.json()["settingList"].asJsonArray.map { it.asJsonObject }.forEach { state.member(account, it.int("tenantId"))?.sort = it.int("sort") }
            api.ok()
        }
        api.post("rest/api/enterpriseusersetting/savedetail") { call ->
            val req = call.json()
            val member = state.member(api.session(call).account, req.int("tenantId"))
                ?: return@post api.fail(Codes.NOT_MEMBER, "not a member of this company")
            member.shortName = req.str("shortName")
            member.color = req.str("color")
            api.ok()
        }
        api.post("rest/api/enterprise/selectenterprise/{tenantId}") { call ->
            val session = api.session(call)
            val member = state.member(session.account, call.path.getValue("tenantId").toIntOrNull() ?: 0)
                ?: return@post api.fail(Codes.NOT_MEMBER, "not a member of this company")
            session.tenantId = member.company.tenantId
            session.account.lastTenantId = member.company.tenantId
            api.ok(userInfo(member))
        }
        api.get("rest/api/user/getenterpriseapp") { call ->
            val account = api.session(call).account
            // tenantId 0 = the apps of every company of the user
            val tenantId = call.query["tenantId"]?.toIntOrNull() ?: 0
            val members = if (tenantId == 0) state.membersOf(account) else listOfNotNull(state.member(account, tenantId))
            if (members.isEmpty()) return@get api.fail(Codes.NOT_MEMBER, "not a member of this company")
            api.ok(members.flatMap { member ->
                member.company.apps.mapIndexed { index, type ->
                    linkedMapOf("tenantId" to member.company.tenantId, "applicationType" to type,
                        // the notice apps post into the company's notice group
                        "imGroupID" to if (type == 3 || type == 10) "notice${member.company.tenantId}" else "",
                        "sort" to (member.appSorts[type] ?: index), "unReadCount" to 0, "defaultSort" to index)
                }
            })
        }
        api.get("rest/api/tabbar") { call -> api.ok(api.session(call).account.tabBar) }
        api.post("rest/api/tabbar/save") { call ->
            val account = api.session(call).account
            account.tabBar = call.json().getAsJsonArray("settings")?.map {
                val item = it.asJsonObject
                TabBarSetting(item.int("applicationType"), item.int("sort"), item.get("isDisplay")?.asBoolean ?: false)
            } ?: return@post api.fail(Codes.FAILED, "settings missing")
            api.ok()
        }
        api.get("rest/api/watermark") { call ->
            api.ok(state.membersOf(api.session(call).account).map {
                linkedMapOf("tenantId" to it.company.tenantId, "effectiveScene" to it.company.watermarkScenes,
                    "watermarkInfo" to it.company.watermarkInfo, "watermarkColor" to "#33000000", "watermarkDensity" to 1)
            })
        }
    }

    /**
     * The phone's QR login screen polls here. An empty or stale code gets a fresh one at once;
     * otherwise the poll is held until the code is scanned, confirmed, cancelled or expires.
     */
    private fun qrPoll(call: Call): Reply {
        val req = call.json()
        val clientId = req.str("clientId")
        var qr = state.qrLogins.find { it.clientId == clientId && it.content == req.str("qrCodeContent") }
        if (qr == null || !qr.open && qr.session == null) return api.ok(qrResp(state.newQrLogin(clientId, 2, appDevice(call), "")))
        val knownUserId = req.int("userId").toLong()
        var wait = TimeUnit.MILLISECONDS.toNanos(state.qrPollHoldMillis)
        while (qr!!.open && (qr.scannedBy?.userId ?: 0L) == knownUserId && wait > 0) {
            wait = state.changed.awaitNanos(wait)
        }
        if (!qr.open && qr.session == null) qr = state.newQrLogin(clientId, 2, appDevice(call), "")
        return api.ok(qrResp(qr))
    }

    private fun qrResp(qr: QrLogin): Map<String, Any?> {
        val member = qr.scannedBy
        return linkedMapOf("qrCodeType" to qr.scanType, "qrCodeContent" to qr.content, "token" to qr.session?.token.orEmpty(),
            "imUserId" to member?.imUserId.orEmpty(), "nickName" to member?.account?.nickName.orEmpty(),
            "avatar" to member?.account?.avatar.orEmpty(), "userId" to (member?.userId ?: 0L),
            "steadyWorkUserId" to (member?.account?.id ?: 0), "tenantId" to (qr.session?.tenantId ?: 0), "userBaseInfo" to null)
    }

    /**
     * The sister app hands over openId + phone. A bound openId logs its account in; else the
     * phone's account is bound to it; an unknown phone registers a new account (no company yet).
     */
    private fun oauthLogin(call: Call): Reply {
        val fields = HashMap<String, ByteArray>()
        val boundary = call.header("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return api.fail(Codes.FAILED, "multipart body expected")
        MultipartReader(Buffer().write(call.body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1)
                if (name != null) fields[name] = part.body.readByteArray()
            }
        }
        fun text(name: String) = fields[name]?.toString(Charsets.UTF_8).orEmpty()
        val openId = text("openId")
        val loginType = text("loginType").toIntOrNull() ?: 0
        if (openId.isEmpty() || text("phoneNo").isEmpty()) return api.fail(Codes.FAILED, "openId and phone number needed")
        val account = state.accounts.find { it.openIds[loginType] == openId }
            ?: state.account(text("areaCode"), text("phoneNo"))?.also {
                if (it.openIds[loginType] != null) return api.fail(Codes.FAILED, "phone bound to another account")
            }
            ?: state.addAccount(text("areaCode"), text("phoneNo"), text("phoneNo"))
        account.openIds[loginType] = openId
        fields["avatar"]?.let {
            account.avatar = "avatar_${account.id}.png"
            state.files[account.avatar] = it
        }
        return api.ok(linkedMapOf("token" to state.openSession(account, appDevice(call), lastTenant(account)).token))
    }

    private fun lastTenant(account: Account) = account.lastTenantId.takeIf { state.member(account, it) != null } ?: 0

    private fun appDevice(call: Call) = DeviceInfo(call.header("DeviceId").orEmpty(), 1, call.header("OSType")?.toIntOrNull() ?: 2,
        call.header("Brand").orEmpty(), call.header("DeviceModel").orEmpty(), call.header("DeviceName").orEmpty())

    private fun loginResp(session: Session) = linkedMapOf("token" to session.token,
        "expiration" to TimeUnit.MILLISECONDS.toSeconds(session.expiresAt - System.currentTimeMillis()),
        "tenantId" to session.tenantId, "userBaseInfo" to state.member(session.account, session.tenantId)?.let(::userInfo))

    /** The UserInfo (ContactUserBean) of one membership. */
    private fun userInfo(member: Member): Map<String, Any?> {
        val account = member.account
        return linkedMapOf("userId" to member.userId, "steadyWorkId" to account.steadyWorkId,
            "steadyWorkUserId" to account.id.toString(), "tenantId" to member.company.tenantId, "nickName" to account.nickName,
            "englishName" to account.nickName, "avatar" to account.avatar, "phoneNo" to account.phoneNo,
            "areaCode" to account.areaCode, "email" to account.email, "gender" to account.gender, "imUserId" to member.imUserId,
            "orgs" to listOf(linkedMapOf("orgId" to member.department.orgId, "orgName" to member.department.name,
                "orgTree" to member.department.tree, "isMainOrg" to 1)),
            "postName" to member.postName, "enterpriseName" to member.company.name, "isTeamClock" to member.isTeamClock,
            "isNotice" to member.isNotice,
            "qrcodeContent" to (runCatching { ContactRoutes.of(api).qrCodes[account.steadyWorkId] }.getOrNull()
                ?: "steadywork://user/${account.steadyWorkId}")) + MeRoutes.of(api).userSettings(account)
    }

    private fun enterprise(member: Member) = member.company.let { company ->
        linkedMapOf("tenantId" to company.tenantId, "enterpriseID" to "E${company.tenantId}", "name" to company.name,
            "logoUrl" to company.logoUrl, "shortName" to (member.shortName ?: company.shortName), "color" to (member.color ?: company.color),
            "calendarDefaultColor" to company.color, "sort" to (member.sort ?: company.sort))
    }
}
