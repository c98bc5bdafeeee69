// The API stand-in's file endpoints (`api/file/*`) and the cloud drive and mail account endpoints of
// the email and cloud tabs. Chunked uploads are kept in a temp dir on this machine and merged into
// one stored file that `api/file/download/{fileId}` serves (small ones come whole: `api/file/image`,
// `file`, `video`); a file uploaded for the cloud drive (uploadResourceType 6) joins its owner's drive,
// which `rest/api/clouddrive/files` lists (what the cloud page shows); `rest/api/clouddrive/savefiles`
// (the cloud page's save of chat files, each with its fileName and fileUrl) fetches each file from its
// URL into the drive. Avatars go to the files served under `download/{name}`.
package stubs.apiserver

import com.google.gson.JsonObject
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.security.MessageDigest
import java.util.UUID

class CloudRoutes(private val api: ApiStandIn) {
    private val state get() = api.state

    /** Where chunks and merged files are kept. */
    val dir: File = Files.createTempDirectory("api-stand-in-files").toFile().apply { deleteOnExit() }

    private class Upload(val fileName: String, val chunks: Int, val length: Long)

    class StoredFile(val fileId: String, val name: String, val size: Long, val file: File)

    private val uploads = HashMap<String, Upload>()
    private val stored = HashMap<String, StoredFile>()

    /** Account id -> its cloud drive's files, oldest first. */
    val drives = HashMap<Int, MutableList<StoredFile>>()

    /** Account id -> the mail accounts the app reported as logged in (`emailaccount/login`). */
    val mailAccounts = HashMap<Int, MutableList<JsonObject>>()

    /** Keeps [data] as a stored file of [name] under a new id. */
    private fun store(name: String, data: ByteArray): StoredFile {
        val fileId = UUID.randomUUID().toString().replace("-", "")
        val saved = File(dir, "$fileId.data").apply { writeBytes(data) }
        return StoredFile(fileId, name, saved.length(), saved).also { stored[fileId] = it }
    }

    fun register() {
        api.post("api/file/requestuploadfile") { call ->
            api.session(call)
            val req = call.json()
            if (req.int("chunks") <= 0) return@post api.fail(Codes.FAILED, "no chunks")
            val fileId = UUID.randomUUID().toString().replace("-", "")
            uploads[fileId] = Upload(req.str("fileName"), req.int("chunks"), req.get("fileLength")?.asLong ?: 0L)
            File(dir, fileId).mkdirs()
            api.ok(fileId)
        }
        api.post("api/file/chunkuploadfile") { call ->
            api.session(call)
            val parts = multipart(call)
            val fileId = parts.text("fileId")
            uploads[fileId] ?: return@post api.fail(Codes.FAILED, "unknown file")
            val chunk = parts["file"] ?: return@post api.fail(Codes.FAILED, "no chunk")
            if (md5(chunk) != parts.text("md5")) return@post api.fail(Codes.FAILED, "chunk damaged")
            File(File(dir, fileId), parts.text("chunkId")).writeBytes(chunk)
            api.ok()
        }
        api.get("api/file/resumefile/{fileId}") { call ->
            api.session(call)
            val chunks = File(dir, call.path.getValue("fileId")).list()?.mapNotNull { it.toIntOrNull() }?.sorted()
            api.ok(chunks.orEmpty())
        }
        api.post("api/file/filemerge") { call ->
            val account = api.session(call).account
            val req = call.json()
            val fileId = req.str("fileId")
            val upload = uploads[fileId] ?: return@post api.fail(Codes.FAILED, "unknown file")
            val chunkDir = File(dir, fileId)
            val chunks = (0 until upload.chunks).map { File(chunkDir, it.toString()) }
            if (chunks.any { !it.exists() }) return@post api.fail(Codes.FAILED, "chunks missing")
            val merged = File(dir, "$fileId.data")
            merged.outputStream().use { out -> chunks.forEach { out.write(it.readBytes()) } }
            if (merged.length() != upload.length || md5(merged.readBytes()) != req.str("md5")) {
                merged.delete()
                return@post api.fail(Codes.FAILED, "file damaged")
            }
            uploads.remove(fileId)
            chunkDir.deleteRecursively()
            val name = req.str("fileName").ifEmpty { upload.fileName }
            val file = StoredFile(fileId, name, merged.length(), merged)
            stored[fileId] = file
            if (req.int("uploadResourceType") == UPLOAD_CLOUD_DRIVE) drives.getOrPut(account.id) { mutableListOf() } += file
            api.ok(uploadResp(file))
        }
        // a picture, file or video sent whole (attachments of schedules, reports and notices; small cloud files)
        for (kind in listOf("image", "file", "video")) api.post("api/file/$kind") { call ->
            val account = api.session(call).account
            val parts = multipart(call)
            val data = parts["file"] ?: return@post api.fail(Codes.FAILED, "no file")
            val name = Regex("name=\"file\"; filename=\"([^\"]*)\"").find(String(call.body, Charsets.UTF_8))?.groupValues?.get(1) ?: kind
            val file = store(name, data)
            if (parts.text("uploadResourceType") == UPLOAD_CLOUD_DRIVE.toString()) drives.getOrPut(account.id) { mutableListOf() } += file
            api.ok(uploadResp(file))
        }
        api.get("api/file/download/{fileId}") { call ->
            stored[call.path.getValue("fileId")]?.let { Reply(200, "application/octet-stream", it.file.readBytes()) }
                ?: Reply(403, "text/plain", "expired".toByteArray())
        }
        api.post("rest/api/clouddrive/savefiles") { call ->
            val account = api.session(call).account
            val saved = call.json().getAsJsonArray("files").map { it.asJsonObject }.map { info ->
                store(info.str("fileName"), URL(info.str("fileUrl")).openStream().use { it.readBytes() })
            }
            drives.getOrPut(account.id) { mutableListOf() } += saved
            api.ok(saved.map(::uploadResp))
        }
        api.get("rest/api/clouddrive/files") { call ->
            api.ok(drives[api.session(call).account.id].orEmpty().map(::uploadResp))
        }
        api.post("api/file/avatar") { call ->
            api.session(call)
            val avatar = multipart(call)["file"] ?: return@post api.fail(Codes.FAILED, "no file")
            val name = "avatar-${UUID.randomUUID()}.png"
            state.files[name] = avatar
            api.ok(name)
        }
        api.post("rest/api/emailaccount/login") { call ->
            val account = api.session(call).account
            val req = call.json()
            val list = mailAccounts.getOrPut(account.id) { mutableListOf() }
            list.removeAll { it.str("emailAddress") == req.str("emailAddress") }
            list += req
            api.ok(true)
        }
        api.get("rest/api/emailaccount/getaccount") { call -> api.ok(mailAccounts[api.session(call).account.id].orEmpty()) }
    }

    private fun uploadResp(file: StoredFile) = linkedMapOf("name" to file.name, "fileUrl" to "${api.baseUrl}api/file/download/${file.fileId}",
        "fileSize" to file.size, "fileType" to "file", "extension" to file.name.substringAfterLast('.', ""), "thumbnailUrl" to "")

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(call: Call): Map<String, ByteArray> {
        val boundary = call.header("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Refusal(Reply(400, "text/plain", "not multipart".toByteArray()))
        val body = call.body
        val delimiter = "--$boundary".toByteArray()
        val parts = HashMap<String, ByteArray>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val headers = String(body, headerStart, headerEnd - headerStart, Charsets.UTF_8)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) parts[name] = body.copyOfRange(headerEnd + 4, next - 2)
            start = next
        }
        return parts
    }

    private fun Map<String, ByteArray>.text(name: String) = get(name)?.toString(Charsets.UTF_8).orEmpty()

    private fun indexOf(data: ByteArray, target: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - target.size) {
            for (j in target.indices) if (data[i + j] != target[j]) continue@outer
            return i
        }
        return -1
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    companion object {
        /** UploadResourceType.CloudDrive. */
        const val UPLOAD_CLOUD_DRIVE = 6
    }
}
