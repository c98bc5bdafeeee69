// Devices part of the API stand-in (jobs A8, A9): approving a QR login by scanning it
// (`qrcode/*`), the user's devices and PC sessions, lock / unlock / log out, device limits.
package stubs.apiserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeviceRoutes(private val api: ApiStandIn) {
    private val state = api.state

    fun register() {
        api.post("rest/api/qrcode/getcontent") { call ->
            val session = api.session(call)
            val qr = state.qrLogins.find { it.content == call.json().str("qrcodeContent") && it.open }
                ?: return@post api.fail(Codes.QR_INVALID, "QR code invalid or expired")
            val member = state.member(session.account, tenantId(call, session))
                ?: return@post api.fail(Codes.NOT_MEMBER, "not a member of this company")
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
            api.ok(pcDevices(api.session(call).account).map {
                linkedMapOf("deviceId" to it.info.deviceId, "osType" to it.info.osType, "deviceModel" to it.info.model,
                    "deviceName" to it.info.name, "brand" to it.info.brand, "isLock" to it.locked)
            })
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
            api.ok()
        }
        api.post("rest/api/userdevice/manualexitdevice") { call ->
            val ids = call.json().strings("deviceIds")
            pcDevices(api.session(call).account).filter { it.info.deviceId in ids }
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
}
