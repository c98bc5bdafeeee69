// Devices and scan part of the API stand-in: what a scanned QR code holds
// (`qrcode/*`: codes waiting for a scan, friend cards, group and subscription codes, URLs) and
// approving a QR login, the user's devices and PC sessions, lock / unlock / log out,
// a locked PC asking the phone to unlock it (pushed over IM), device limits.
package stubs.apiserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

class DeviceState {
    /** Pushes an IM notification (cmd 3) to a user: imUserId, messageType, content (tests wire it to ImServer.notify). */
    var imNotify: ((String, Int, String) -> Unit)? = null
}

class DeviceRoutes(private val api: ApiStandIn) {
    private val state = api.state
    val devices = DeviceState()

    fun register() {
        registry[api] = devices
        api.post("rest/api/qrcode/getcontent") { call ->
            val session = api.session(call)
            val content = call.json().str("qrcodeContent")
            val member = state.member(session.account, tenantId(call, session))
                ?: return@post api.fail(Codes.NOT_MEMBER, "not a member of this company")
            val qr = state.qrLogins.find { it.content == content && it.open }
                ?: return@post otherCode(content, member)
            qr.scannedBy = member
            state.changed.signalAll()
            val data = when (qr.scanType) {
                2 -> {
                    val pushedOut = state.deviceToPushOut(session.account, qr.device)
                    api.gson.toJson(linkedMapOf("needLogout" to (pushedOut != null), "clientId" to qr.clientId,
                        "oldDeviceName" to pushedOut?.info?.name.orEmpty(), "oldDeviceId" to pushedOut?.info?.deviceId.orEmpty()))
                }
                else -> qr.clientId
            }
            api.ok(linkedMapOf("type" to qr.scanType, "data" to data, "thirdPartyClientName" to qr.clientName))
        }
        api.post("rest/api/qrcode/ConfirmUserLoginByQRCode") { call ->
            val session = api.session(call)
            val qr = scanned(call, session) ?: return@post api.fail(Codes.QR_INVALID, "QR code invalid or expired")
            qr.session = state.openSession(session.account, qr.device, tenantId(call, session))
            state.changed.signalAll()
            api.ok()
        }
        api.post("rest/api/qrcode/cancellationbyqrcodeasync") { call ->
            val session = api.session(call)
            scanned(call, session)?.let {
                it.cancelled = true
                state.changed.signalAll()
            }
            api.ok()
        }
        api.get("rest/api/userdevice/onlinepcdevices") { call ->
            api.ok(pcDevices(api.session(call).account).map(::pcInfo))
        }
        api.post("rest/api/userdevice/lockdevice") { call ->
            val deviceId = call.json().str("deviceId")
            val device = pcDevices(api.session(call).account).find { it.info.deviceId == deviceId }
                ?: return@post api.fail(Codes.FAILED, "device not logged in")
            device.locked = true
            api.ok()
        }
        api.post("rest/api/userdevice/unlockdevice") { call ->
            val ids = call.json().strings("deviceIds")
            val locked = pcDevices(api.session(call).account).filter { it.info.deviceId in ids && it.locked }
            if (locked.isEmpty()) return@post api.fail(Codes.UNLOCKED_ELSEWHERE, "already unlocked on another device")
            locked.forEach { it.locked = false }
            // PcToPhoneUnlockActivity's success handler takes data (ResultState<Any>)
            api.ok(true)
        }
        // a locked PC asks the user's phone to unlock it: the phone gets IM notification type 8
        // with the PC's device info (MainActivity opens PcToPhoneUnlockActivity)
        api.post("rest/api/userdevice/requestunlock") { call ->
            val session = api.session(call)
            val device = session.device.takeIf { it.info.loginSource != 1 && it.locked }
                ?: return@post api.fail(Codes.FAILED, "not a locked PC")
            val content = api.gson.toJson(pcInfo(device))
            state.membersOf(session.account).forEach { devices.imNotify?.invoke(it.imUserId, 8, content) }
            api.ok()
        }
        api.post("rest/api/userdevice/manualexitdevice") { call ->
            val ids = call.json().strings("deviceIds")
            // an empty list is "log out every PC" (PcLoginListFragment's button at the bottom)
            pcDevices(api.session(call).account).filter { ids.isEmpty() || it.info.deviceId in ids }
                .forEach { state.endDevice(it, Codes.LOGIN_INFO_INVALID) }
            api.ok()
        }
        api.get("rest/api/userdevice/limitdevice") {
            api.ok(state.deviceLimits.map { (source, number) -> linkedMapOf("loginSource" to source, "deviceNumber" to number) })
        }
        api.get("rest/api/login/getdeviceloginlist") { call ->
            val account = api.session(call).account
            val devices = state.devices.filter { it.account === account }.sortedByDescending { it.loginDate }
            api.ok(linkedMapOf("deviceLoginList" to devices.filter { it.active }.map(::deviceBean),
                "deviceLoginOutList" to devices.filterNot { it.active }.map(::deviceBean)))
        }
        api.post("rest/api/login/deviceloginout") { call ->
            val device = ownDevice(call) ?: return@post api.fail(Codes.FAILED, "device not found")
            state.endDevice(device, Codes.LOGIN_INFO_INVALID)
            api.ok()
        }
        api.post("rest/api/login/updatedeviceinfo") { call ->
            val device = ownDevice(call) ?: return@post api.fail(Codes.FAILED, "device not found")
            device.remark = call.json().str("deviceNameRemark")
            api.ok()
        }
    }

    /** PcInfoBean: a PC in the list, and what the unlock request pushes. */
    private fun pcInfo(device: Device) = linkedMapOf("deviceId" to device.info.deviceId, "osType" to device.info.osType,
        "deviceModel" to device.info.model, "deviceName" to device.info.name, "brand" to device.info.brand, "isLock" to device.locked)

    /**
     * A scanned code that is no open login (ScanQRCodeResp): a group or subscription code (type 3,
     * ChatState.scan), a user's QR card (type 1, QRCodeResultBean), a web address (type 6); anything
     * else is refused.
     */
    private fun otherCode(content: String, scanner: Member): Reply {
        ChatRoutes.of(api).scan?.invoke(content, scanner)?.let { return api.ok(it) }
        val contacts = ContactRoutes.of(api)
        state.accounts.find { (contacts.qrCodes[it.steadyWorkId] ?: "steadywork://user/${it.steadyWorkId}") == content }?.let { owner ->
            val card = if (owner === scanner.account) scanner
                else state.member(owner, scanner.company.tenantId) ?: state.membersOf(owner).firstOrNull()
                ?: return api.fail(Codes.QR_INVALID, "QR code invalid or expired")
            val known = card.company === scanner.company || contacts.areFriends(card, scanner)
            val displays = listOf(1 to card.account.avatar, 2 to card.account.nickName, 4 to card.account.gender, 9 to card.company.name)
            val result = linkedMapOf("displays" to displays.map { (key, value) -> linkedMapOf("displayKey" to key, "displayValue" to value) },
                "enterpriseName" to card.company.name, "isEnterprise" to 0, "isFriend" to if (known) 1 else 0,
                "imUserId" to card.imUserId, "userId" to card.userId, "qrType" to 1, "tenantId" to card.company.tenantId)
            return api.ok(linkedMapOf("type" to 1, "data" to api.gson.toJson(result), "thirdPartyClientName" to ""))
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            return api.ok(linkedMapOf("type" to 6, "data" to content, "thirdPartyClientName" to ""))
        }
        return api.fail(Codes.QR_INVALID, "QR code invalid or expired")
    }

    private fun tenantId(call: Call, session: Session) = call.query["tenantId"]?.toIntOrNull()?.takeIf { it != 0 } ?: session.tenantId

    /** The QR login of the body's clientId that this user scanned and has not finished. */
    private fun scanned(call: Call, session: Session): QrLogin? {
        val clientId = call.json().str("clientId")
        return state.qrLogins.find { it.clientId == clientId && it.open && it.scannedBy?.account === session.account }
    }

    private fun pcDevices(account: Account) = state.devices.filter { it.account === account && it.active && it.info.loginSource != 1 }

    private fun ownDevice(call: Call): Device? {
        val account = api.session(call).account
        val deviceId = call.json().str("deviceId")
        return state.devices.find { it.account === account && it.info.deviceId == deviceId }
    }

    private fun deviceBean(device: Device) = linkedMapOf("brand" to device.info.brand, "deviceId" to device.info.deviceId,
        "deviceModel" to device.info.model, "deviceName" to device.info.name, "deviceNameRemark" to device.remark,
        "deviceType" to device.info.loginSource,
        "loginDate" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date(device.loginDate)),
        "loginState" to if (device.active) 1 else 0)

    companion object {
        private val registry = WeakHashMap<ApiStandIn, DeviceState>()

        /** The device data of a running API stand-in (tests wire its IM push through it). */
        fun of(api: ApiStandIn): DeviceState = registry.getValue(api)
    }
}
