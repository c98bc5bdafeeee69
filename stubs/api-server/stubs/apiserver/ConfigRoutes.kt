// Config server part of the API stand-in: `api/config` (ConfigResponse, every host pointing at
// this machine), the country list, the app's download page (the newest version) and the downloads
// (resource zips, avatars).
package stubs.apiserver

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class ConfigRoutes(private val api: ApiStandIn) {
    private val state = api.state

    /** The resource zip the app unpacks to AppConfig.UNZIP_PATH ("common/country.json", the emoji set: ChatRoutes.emojiResources). */
    private val resourceZip = "res_common_1.zip"

    fun register() {
        state.files[resourceZip] = zip("common/country.json" to api.gson.toJson(state.countries.map {
            linkedMapOf("countryCode" to it.countryCode, "areaCode" to it.areaCode, "cnName" to it.cnName,
                "enName" to it.enName, "tcName" to it.tcName)
        }).toByteArray(), *ChatRoutes.emojiResources(api.gson))
        api.get("api/config") { config(it) }
        api.get("rest/api/country") {
            api.ok(state.countries.mapIndexed { index, country -> linkedMapOf("countryCode" to country.countryCode, "sortNo" to index) })
        }
        // what the update answer's download addresses open: the page of the newest version
        api.get("download") {
            Reply(200, "text/html; charset=utf-8",
                "<html><body><h1>SteadyWork ${state.newAppVersion}</h1><p>${state.updateContent}</p></body></html>".toByteArray())
        }
        api.get("download/{name}") { call ->
            state.files[call.path["name"]]?.let { Reply(200, "application/octet-stream", it) }
                ?: Reply(404, "text/plain", "not found".toByteArray())
        }
    }

    private fun config(call: Call): Reply {
        if (!licensed(call)) return api.fail(Codes.FAILED, "invalid license")
        val base = api.baseUrl
        val download = "${base}download/"
        val appVersion = call.query["AppVersion"].orEmpty()
        val isUpdate = if (state.newAppVersion.isNotEmpty() && olderThan(appVersion, state.newAppVersion)) state.updateLevel else 0
        val zip = state.files.getValue(resourceZip)
        return api.ok(linkedMapOf(
            "appDownloadUrl" to download,
            "appWebDownloadUrl" to download,
            "isUpdate" to isUpdate,
            "updateContent" to state.updateContent,
            "newAppVersion" to state.newAppVersion,
            "resourceDownloadUrl" to download,
            "apiUrl" to base,
            "uploadUrl" to base,
            "supportEmail" to "support@localhost",
            "imageUrl" to download,
            "fileUrl" to download,
            "moodStatusUrl" to download,
            "avatarUrl" to download,
            "h5Url" to "${base}h5",
            "cloudH5Url" to "${base}cloud",
            "cloudDriveUrl" to "${base}cloud",
            "performanceUrl" to "${base}performance",
            "steadyPolicyUrl" to "${base}policy",
            "resources" to listOf(linkedMapOf("resourceName" to "common", "resourceUrl" to "$download$resourceZip",
                "resourceHash" to md5(zip))),
            "maintenance" to linkedMapOf("isMaintenance" to state.maintenance, "maintenanceEndDate" to state.maintenanceEndDate),
            "imBaseUrl" to (api.imBaseUrl ?: base.trimEnd('/')),
            "imAppId" to api.imAppId,
            "imAppKey" to api.imAppKey,
            "apiVersion" to "1.0",
            "steadyShareUrl" to "${base}share",
            "webSiteUrl" to base,
            "imApiVersion" to api.imApiVersion,
            "customConfig" to linkedMapOf("requestTimeout" to 10, "isApproveLocal" to false, "isNetworkSwitch" to true,
                "paySlipDomain" to "${base}payslip", "internalShareDomains" to null, "internalMeetingDomains" to null),
            "emailH5Url" to "${base}email",
            "cloudDriveUploadUrl" to base,
            "emailUploadUrl" to base,
            "emailDownloadUrl" to download,
            "meetingBaseUrl" to base,
            "enableVideoCall" to true,
            "callMemberLimit" to 9,
            "internalShareDomains" to null,
            "internalMeetingDomains" to null,
        ))
    }

    /** UrlConfig.getConfigHeader: license = AES(nonce + timeStamp + appCode) under the app key (first 16 bytes of its hex). */
    private fun licensed(call: Call): Boolean {
        val appCode = call.header("appCode") ?: return false
        val nonce = call.header("nonce") ?: return false
        val timeStamp = call.header("timeStamp") ?: return false
        val license = call.header("license") ?: return false
        return try {
            val key = api.appKey.chunked(2).take(16).map { it.toInt(16).toByte() }.toByteArray()
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            appCode == api.appCode &&
                String(cipher.doFinal(Base64.getMimeDecoder().decode(license)), Charsets.UTF_8) == nonce + timeStamp + appCode
        } catch (e: Exception) {
            false
        }
    }

    private fun olderThan(version: String, newest: String): Boolean {
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = newest.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff < 0
        }
        return false
    }

    private fun zip(vararg entries: Pair<String, ByteArray>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { out ->
            entries.forEach { (name, content) ->
                out.putNextEntry(ZipEntry(name))
                out.write(content)
                out.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
