// In-memory data of the API server stand-in: companies (tenants) with their departments and apps,
// accounts and their memberships, devices and login sessions, SMS codes, QR logins and the config
// switches. The server holds [StandInState.lock] around every handler; a test that changes the
// state while the server runs takes it too.
package stubs.apiserver

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.random.Random

class Company(val tenantId: Int, var name: String) {
    var shortName = name
    var logoUrl = "default_avatar.png"
    var color = "#327EDC"
    var sort = 0
    /** ApplicationType codes the tenant has opened (1 schedule, 3 notice, 14 email, 15 cloud, 16 meeting, …). */
    val apps = mutableListOf<Int>()
    val departments = mutableListOf<Department>()
    var watermarkScenes = mutableListOf<Int>()
    var watermarkInfo = mutableListOf<Int>()
}

class Department(val orgId: Int, val name: String, val parent: Department?) {
    /** Org ids from the root down, e.g. "10/11". */
    val tree: String get() = parent?.let { "${it.tree}/$orgId" } ?: "$orgId"
}

class Account(val id: Int, var areaCode: String, var phoneNo: String, var nickName: String) {
    val steadyWorkId = "SW$id"
    var avatar = ""
    var gender = ""
    var email = ""
    /** LoginType -> openId of the bound outside accounts. */
    val openIds = mutableMapOf<Int, String>()
    var lastTenantId = 0
    /** TabBarType, sort, isDisplay. */
    var tabBar = listOf(TabBarSetting(1, 1, true), TabBarSetting(2, 2, true), TabBarSetting(3, 3, true),
        TabBarSetting(4, 4, true), TabBarSetting(5, 5, false), TabBarSetting(6, 6, false), TabBarSetting(7, 7, false))
}

data class TabBarSetting(val applicationType: Int, val sort: Int, val isDisplay: Boolean)

class Member(val company: Company, val userId: Long, val account: Account, var department: Department, var postName: String) {
    val imUserId get() = "im$userId"
    /** An attendance manager of the company (sees the team's clock-in statistics). */
    var isTeamClock = false
    /** May publish the company's notices (the notice app's publish button). */
    var isNotice = false
    /** The user's own order of the company's workspace apps: applicationType -> sort (enterprise/saveusersettings). */
    val appSorts = mutableMapOf<Int, Int>()
    /** The user's own place, short name and colour of the company (enterpriseusersetting), else the company's. */
    var sort: Int? = null
    var shortName: String? = null
    var color: String? = null
}

/** What a login knows of the device it comes from; loginSource as LoginSourceEnum (1 app, 2 windows, 3 web). */
data class DeviceInfo(val deviceId: String, val loginSource: Int, val osType: Int, val brand: String, val model: String, val name: String)

class Device(val account: Account, var info: DeviceInfo) {
    var remark = ""
    var loginDate = 0L
    var active = false
    var locked = false
}

class Session(val token: String, val account: Account, val device: Device, var tenantId: Int, var expiresAt: Long) {
    /** Set when the session ends: the code a later request with this token gets. */
    var endCode: Int? = null
}

/**
 * A login waiting for a scan: the phone's own login screen (scanType 2, the code shown on the
 * phone) or a web/PC/admin/SSO client (scanType 2, 4 or 7, made by [StandInState.newWebLogin]).
 */
class QrLogin(val clientId: String, val content: String, val scanType: Int, val device: DeviceInfo, val clientName: String, val expiresAt: Long) {
    var scannedBy: Member? = null
    var session: Session? = null
    var cancelled = false
    val open get() = !cancelled && session == null && expiresAt > System.currentTimeMillis()
}

class Country(val countryCode: String, val areaCode: String, val enName: String, val cnName: String, val tcName: String)

private class SmsCode(val code: String, val expiresAt: Long) {
    var triesLeft = 5
}

class StandInState {
    val lock = ReentrantLock()
    /** Signalled whenever a QR login moves on. */
    val changed: Condition = lock.newCondition()

    val companies = mutableListOf<Company>()
    val accounts = mutableListOf<Account>()
    val members = mutableListOf<Member>()
    val devices = mutableListOf<Device>()
    val sessions = mutableMapOf<String, Session>()
    val qrLogins = mutableListOf<QrLogin>()
    private val smsCodes = mutableMapOf<String, SmsCode>()
    /** Files served under `download/{name}` (resource zips, avatars). */
    val files = mutableMapOf<String, ByteArray>()

    /** Devices a user may keep logged in at once, per login source. */
    val deviceLimits = linkedMapOf(1 to 2, 2 to 1, 3 to 1)
    var tokenLifetimeMillis = TimeUnit.DAYS.toMillis(7)
    var smsCodeLifetimeMillis = TimeUnit.MINUTES.toMillis(5)
    var qrLifetimeMillis = TimeUnit.MINUTES.toMillis(2)
    /** How long `login/qrcode` holds a poll open while nothing happens (below the app's 30 s read timeout). */
    var qrPollHoldMillis = 20_000L

    // config switches
    var maintenance = false
    var maintenanceEndDate = ""
    /** Newest app version; an older AppVersion gets isUpdate = [updateLevel] (1 suggest, 2 force). */
    var newAppVersion = ""
    var updateLevel = 0
    var updateContent = ""

    val countries = listOf(
        Country("SG", "65", "Singapore", "新加坡", "新加坡"),
        Country("MY", "60", "Malaysia", "马来西亚", "馬來西亞"),
        Country("CN", "86", "China", "中国", "中國"),
        Country("HK", "852", "Hong Kong", "中国香港", "中國香港"),
    )

    private var nextId = 100

    init {
        val company = addCompany("Demo Company").apply {
            shortName = "Demo"
            apps += listOf(1, 2, 3, 4, 5, 6, 9, 14, 15, 16)
        }
        val head = addDepartment(company, "Head Office", null)
        val engineering = addDepartment(company, "Engineering", head)
        val sales = addDepartment(company, "Sales", head)
        addMember(company, addAccount("65", "81230001", "Alice Tan"), head, "Manager").apply { isTeamClock = true; isNotice = true }
        addMember(company, addAccount("65", "81230002", "Ben Lee"), engineering, "Engineer")
        addMember(company, addAccount("65", "81230003", "Chloe Lim"), sales, "Sales")
        // belongs to no company yet: a login ends in "no organisation bound"
        addAccount("65", "81230004", "Dan Ng")
    }

    fun addCompany(name: String) = Company(nextId++, name).also { companies += it }

    fun addDepartment(company: Company, name: String, parent: Department?) =
        Department(nextId++, name, parent).also { company.departments += it }

    fun addAccount(areaCode: String, phoneNo: String, nickName: String) =
        Account(nextId++, areaCode.removePrefix("+"), phoneNo, nickName).also { accounts += it }

    fun addMember(company: Company, account: Account, department: Department, postName: String) =
        Member(company, (nextId++).toLong(), account, department, postName).also { members += it }

    fun account(areaCode: String, phoneNo: String) =
        accounts.find { it.areaCode == areaCode.removePrefix("+") && it.phoneNo == phoneNo }

    fun membersOf(account: Account) = members.filter { it.account === account }

    fun member(account: Account, tenantId: Int) = members.find { it.account === account && it.company.tenantId == tenantId }

    /** Makes a 6-digit code for the phone (no SMS gateway: it goes to the log) and returns it. */
    fun sendSms(areaCode: String, phoneNo: String, type: Int): String {
        val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
        smsCodes[smsKey(areaCode, phoneNo, type)] = SmsCode(code, System.currentTimeMillis() + smsCodeLifetimeMillis)
        ApiStandIn.log("SMS to +${areaCode.removePrefix("+")} $phoneNo (type $type): code $code")
        return code
    }

    /** The code last sent to the phone and still usable, for tests (CodeType 1 = login). */
    fun lastSmsCode(areaCode: String, phoneNo: String, type: Int = 1): String? = lock.withLock {
        smsCodes[smsKey(areaCode, phoneNo, type)]?.takeIf { it.expiresAt > System.currentTimeMillis() && it.triesLeft > 0 }?.code
    }

    /** Null when [code] is the one sent (and then used up if [consume]), else why not. Five wrong tries spend a code. */
    fun checkSms(areaCode: String, phoneNo: String, type: Int, code: String, consume: Boolean): String? {
        val key = smsKey(areaCode, phoneNo, type)
        val sent = smsCodes[key]
        if (sent == null || sent.expiresAt < System.currentTimeMillis() || sent.triesLeft <= 0) return "verification code expired"
        if (sent.code != code) {
            sent.triesLeft--
            return "wrong verification code"
        }
        if (consume) smsCodes.remove(key)
        return null
    }

    private fun smsKey(areaCode: String, phoneNo: String, type: Int) = "${areaCode.removePrefix("+")}|$phoneNo|$type"

    /** The active device a new login from [info] would push out, once the source's limit is reached. */
    fun deviceToPushOut(account: Account, info: DeviceInfo): Device? {
        val others = devices.filter {
            it.account === account && it.active && it.info.loginSource == info.loginSource && it.info.deviceId != info.deviceId
        }
        return if (others.size >= (deviceLimits[info.loginSource] ?: Int.MAX_VALUE)) others.minByOrNull { it.loginDate } else null
    }

    /** Logs [account] in on the device: ends the device's earlier session and pushes out the oldest device over the limit. */
    fun openSession(account: Account, info: DeviceInfo, tenantId: Int): Session {
        deviceToPushOut(account, info)?.let { endDevice(it, Codes.LOGIN_BY_ANOTHER) }
        val device = devices.find { it.account === account && it.info.deviceId == info.deviceId }
            ?: Device(account, info).also { devices += it }
        endDevice(device, Codes.LOGIN_INFO_INVALID)
        device.info = info
        device.active = true
        device.locked = false
        device.loginDate = System.currentTimeMillis()
        val session = Session(UUID.randomUUID().toString().replace("-", ""), account, device, tenantId,
            System.currentTimeMillis() + tokenLifetimeMillis)
        sessions[session.token] = session
        return session
    }

    /** Ends every live session on the device; their tokens then get [code]. */
    fun endDevice(device: Device, code: Int) {
        sessions.values.filter { it.device === device && it.endCode == null }.forEach { it.endCode = code }
        device.active = false
    }

    /** Closes the account: its sessions end, its memberships and devices go. */
    fun removeAccount(account: Account) {
        devices.filter { it.account === account }.forEach { endDevice(it, Codes.LOGIN_INFO_INVALID) }
        devices.removeAll { it.account === account }
        members.removeAll { it.account === account }
        accounts.remove(account)
    }

    fun newQrLogin(clientId: String, scanType: Int, device: DeviceInfo, clientName: String): QrLogin {
        qrLogins.removeAll { it.clientId == clientId }
        val content = "qrlogin:" + UUID.randomUUID().toString().replace("-", "")
        return QrLogin(clientId, content, scanType, device, clientName, System.currentTimeMillis() + qrLifetimeMillis)
            .also { qrLogins += it; changed.signalAll() }
    }

    /**
     * A web (scanType 2, Windows PC), admin back-end (4) or SSO (7) client waiting for the phone to
     * scan [QrLogin.content] and confirm; after that [QrLogin.session] holds its login.
     */
    fun newWebLogin(scanType: Int, clientName: String): QrLogin = lock.withLock {
        val clientId = UUID.randomUUID().toString()
        val source = if (scanType == 2) 2 else 3
        newQrLogin(clientId, scanType, DeviceInfo("pc-$clientId", source, if (source == 2) 3 else 4, "", clientName, clientName), clientName)
    }
}
