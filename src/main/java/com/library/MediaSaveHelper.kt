/*
 * Copies a previewed picture or video into the shared media store on one background thread, then
 * records the message as saved and shows a result toast on the main thread. saveImage and
 * saveVideo each pick a source file from an ordered list of candidate locations and build a
 * display name with fileName. They hand both to insert, which writes through MediaStore on Android
 * 10 and later and otherwise copies into the public folder and runs a media scan. Only a
 * successful insert leads to the database record, while the toast reports either outcome. With a
 * single worker thread, saves run one after another in the order they were requested.
 */
package com.library

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.android.steadywork.R
import com.android.steadywork.app.db.MessageImageSaveDbController
import com.android.steadywork.app.util.ToastUtil
import com.bumptech.glide.Glide
import com.library.bean.ImageInfo
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ImageUtil
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors

/**
 * Saves a previewed picture or video to the phone's gallery (Pictures / Movies, in the preview's
 * folder) and remembers it as saved for the message, so the preview can ask before saving twice.
 */
object MediaSaveHelper {

    /**
     * A single worker thread keeps file copies off the UI thread and queues concurrent save
     * requests in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The work finishes on the executor thread, so toasts are posted back to the main thread
     * through this handler.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Saves the picture: [localFile] if given, else the downloaded original, else it is fetched
     * from its URL first.
     */
    @JvmStatic
    fun saveImage(context: Context, info: ImageInfo, localFile: File?) {
        // The application context is captured instead of the caller's, so the queued task does not
        // hold an Activity that may finish before the task runs.
        val appContext = context.applicationContext
        executor.execute {
            // Sources are tried in order: an existing localFile, then the first non-empty original
            // found on disk, then a blocking Glide download of originUrl. A failed download yields
            // null, which makes ok false instead of letting the exception escape the task.
            val source = localFile?.takeIf { it.exists() } ?: findOriginal(info) ?: try {
                // get() blocks until the download completes, which is acceptable only because this
                // runs on the executor thread.
                Glide.with(appContext).downloadOnly().load(info.originUrl).submit().get()
            } catch (e: Exception) {
                null
            }
            // The && short-circuits, so insert is never called when no source was found.
            val ok = source != null && insert(appContext, source, false, fileName(info.fileName, source, "jpg"))
            if (ok) {
                MessageImageSaveDbController.get().insertOrReplace(info.groupId, info.msgId, info.myTenantId, info.originUrl)
            }
            main.post {
                ToastUtil.showToast(appContext.getString(if (ok) R.string.saved_to_system_album else R.string.ps_save_image_error))
            }
        }
    }

    /** Saves the video once it is on the phone (its local URI, path or download). */
    @JvmStatic
    fun saveVideo(context: Context, info: ImageInfo) {
        val appContext = context.applicationContext
        executor.execute {
            // listOfNotNull drops a null videoPath, and drops the download-directory path when
            // videoUuid is null. The list therefore holds zero to two paths, tried in this order.
            val candidates = listOfNotNull(
                info.videoPath,
                info.videoUuid?.let { TUIConfig.getVideoDownloadDir(info.groupId, info.myImUserId) + it }
            )
            // An existing but empty file is skipped, so a download that created the file but wrote
            // nothing does not count as a source.
            val source = candidates.map { File(it) }.firstOrNull { it.exists() && it.length() > 0 }
            val ok = source != null && insert(appContext, source, true, fileName(info.fileName, source, "mp4"))
            if (ok) {
                // A null videoUrl is stored as an empty string.
                MessageImageSaveDbController.get().insertOrReplace(info.groupId, info.msgId, info.myTenantId, info.videoUrl ?: "")
            }
            main.post {
                ToastUtil.showToast(appContext.getString(if (ok) R.string.saved_video_to_system_album else R.string.ps_save_video_error))
            }
        }
    }

    /**
     * Candidates come in this order: the generated image path for originUuid, then originPath,
     * then the download directory plus originUuid. Null entries are dropped by listOfNotNull and
     * empty strings by the filter. The first existing non-empty file wins, or null if there is
     * none.
     */
    private fun findOriginal(info: ImageInfo): File? {
        val paths = listOfNotNull(
            info.originUuid?.let { ImageUtil.generateImagePath(info.groupId, info.myImUserId, it, 0) },
            info.originPath,
            info.originUuid?.let { TUIConfig.getImageDownloadDir(info.groupId, info.myImUserId) + it }
        )
        return paths.filter { it.isNotEmpty() }.map { File(it) }.firstOrNull { it.exists() && it.length() > 0 }
    }

    /**
     * A non-empty given name is used as-is. Otherwise the source's own name is used, with ext
     * appended only when it has no dot: "abc" becomes "abc.jpg" for a picture, while "abc.png"
     * stays unchanged.
     */
    private fun fileName(name: String?, source: File, ext: String): String {
        if (!name.isNullOrEmpty()) return name
        val base = source.name
        return if (base.contains('.')) base else "$base.$ext"
    }

    /**
     * Returns true only when the bytes reached the media store or public folder; any exception in
     * either branch becomes false.
     */
    private fun insert(context: Context, source: File, video: Boolean, displayName: String): Boolean {
        val folder = AppConfig2.getInstance().folderName
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/*")
                    // RELATIVE_PATH files the entry under Movies/<folder> or Pictures/<folder>,
                    // with the folder name taken from AppConfig2.
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        (if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/" + folder
                    )
                }
                val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // A null URI means the store created no row, so there is nothing to write or clean
                // up.
                val uri = context.contentResolver.insert(collection, values) ?: return false
                val written = try {
                    // A null output stream counts as not written.
                    context.contentResolver.openOutputStream(uri)?.use { out ->
                        FileInputStream(source).use { it.copyTo(out) }
                        true
                    } ?: false
                } catch (e: Exception) {
                    false
                }
                // A row that was created but not filled is deleted, so no empty entry is left in
                // the gallery.
                if (!written) context.contentResolver.delete(uri, null, null)
                written
            } else {
                // Before Android 10 the file is copied straight into the public Movies or Pictures
                // directory.
                @Suppress("DEPRECATION")
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(
                        if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                    ), folder
                )
                dir.mkdirs()
                val target = File(dir, displayName)
                // overwrite = true replaces any file with the same display name already in that
                // folder.
                source.copyTo(target, overwrite = true)
                // The scan lets the gallery list the new file; its completion is not awaited, so
                // true is returned as soon as the copy finishes.
                MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
                true
            }
        } catch (e: Exception) {
            false
        }
    }
}
