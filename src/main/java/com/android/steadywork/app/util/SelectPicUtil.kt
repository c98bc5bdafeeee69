/*
 * Wraps PictureSelector for gallery picking and previewing, and the platform TakePicture contract
 * for camera shots. Every gallery pick goes through pick, which chooses single or multiple mode
 * from max and forwards only a confirmed result. Camera shots are written to a cache file shared
 * through the app's FileProvider. Callers get LocalMedia lists or a path chosen by
 * getLocalMediaPath. toEditMsg hands an image to IMGEditActivity.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.lanvitec.IMGEditActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 选择、拍摄、预览和编辑图片（PictureSelector）
 */
object SelectPicUtil {
    /**
     * Gives each camera registration its own key, so repeated shots in the same activity never
     * reuse a registry key.
     */
    private val nextKey = AtomicInteger()

    /** 选中文件可用的路径：压缩后、沙盒、真实路径依次优先 */
    @JvmStatic
    fun getLocalMediaPath(media: LocalMedia): String =
        media.compressPath?.takeIf { it.isNotEmpty() } ?: media.availablePath?.takeIf { it.isNotEmpty() }
        ?: media.realPath?.takeIf { it.isNotEmpty() } ?: media.path ?: ""

    private fun pick(activity: Activity?, mimeType: Int, max: Int, selected: List<LocalMedia> = emptyList(), onResult: (ArrayList<LocalMedia>) -> Unit) {
        // A null or finishing activity drops the request silently. onCancel is empty, so onResult
        // runs only on a confirmed selection.
        if (activity == null || activity.isFinishing) return
        PictureSelector.create(activity).openGallery(mimeType)
            .setImageEngine(GlideEngine.instance)
            .setSelectionMode(if (max <= 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(max)
            .setSelectedData(selected)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) = onResult(result)

                override fun onCancel() {}
            })
    }

    /** 从相册选一张图片，回调其路径 */
    fun selectSingleCrop(activity: Activity?, onResult: (String) -> Unit) {
        // An empty result list calls nothing.
        pick(activity, SelectMimeType.ofImage(), 1) { list -> list.firstOrNull()?.let { onResult(getLocalMediaPath(it)) } }
    }

    /** 拍一张照片，回调保存的路径 */
    fun photographCrop(activity: Activity?, onResult: (String) -> Unit) {
        // Only a ComponentActivity has the activity-result registry; any other activity gets no
        // callback.
        val host = activity as? ComponentActivity ?: return
        if (host.isFinishing) return
        val file = File(host.externalCacheDir ?: host.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        // The authority has to match a configured FileProvider, otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(host, "${host.packageName}.fileprovider", file)
        var launcher: androidx.activity.result.ActivityResultLauncher<Uri>? = null
        // Registered directly on the registry without a lifecycle owner, so it is not tied to
        // onCreate. It unregisters itself in its own callback after one use.
        launcher = host.activityResultRegistry.register("SelectPicUtil#camera${nextKey.incrementAndGet()}",
            ActivityResultContracts.TakePicture()) { taken ->
            launcher?.unregister()
            // Calls back only when the camera reports success and the file has content; a cancel
            // or failure calls nothing.
            if (taken == true && file.length() > 0) onResult(file.absolutePath)
        }
        launcher.launch(uri)
    }

    /** 拍一张照片，回调为 LocalMedia（文件名、真实路径、image/jpeg、大小；未压缩） */
    fun photographCropResultLocalMedia(activity: Activity?, onResult: (LocalMedia) -> Unit) {
        photographCrop(activity) { path ->
            val file = File(path)
            val media = LocalMedia()
            media.path = path
            media.realPath = path
            media.fileName = file.name
            media.mimeType = "image/jpeg"
            media.size = file.length()
            // An empty compressPath makes getLocalMediaPath fall through to the real path.
            media.compressPath = ""
            onResult(media)
        }
    }

    /** 从相册多选图片（最多 max 张），回调选中的全部 */
    fun selectMultiple(activity: Activity?, selected: List<LocalMedia>, max: Int, onResult: (ArrayList<LocalMedia>) -> Unit) {
        pick(activity, SelectMimeType.ofImage(), max, selected, onResult)
    }

    /** 从相册选图片或视频（mimeType: SelectMimeType） */
    fun selectPicAndVideo(context: Context?, selected: List<LocalMedia>, max: Int, mimeType: Int, onResult: (ArrayList<LocalMedia>) -> Unit) {
        // A non-Activity context becomes null, which pick ignores.
        pick(context as? Activity, mimeType, max, selected, onResult)
    }

    /** 从相册选图片或视频，回调选中的全部和第一张的路径 */
    fun selectPic(
        activity: Activity?,
        selected: ArrayList<LocalMedia>,
        max: Int,
        selectedImages: ArrayList<String>,
        selectedVideos: ArrayList<String>,
        selectedFiles: ArrayList<String>,
        tips: String,
        type: Int,
        onResult: (ArrayList<LocalMedia>, String) -> Unit
    ) {
        // Offers every media type. The path argument is the first item's path, or empty when
        // nothing was chosen.
        pick(activity, SelectMimeType.ofAll(), max, selected) { list -> onResult(list, list.firstOrNull()?.let(::getLocalMediaPath) ?: "") }
    }

    /** 预览已选的图片 */
    fun preview(activity: Activity?, position: Int, list: List<LocalMedia>?) {
        // With no items no preview opens. position indexes into a copy of the list.
        if (activity == null || list.isNullOrEmpty()) return
        PictureSelector.create(activity).openPreview()
            .setImageEngine(GlideEngine.instance)
            .startActivityPreview(position, false, ArrayList(list))
    }

    /** 打开图片编辑，结果以 requestCode 回到 activity（"output" 为编辑后的图片） */
    fun toEditMsg(media: LocalMedia, activity: Activity, requestCode: Int, myTenantId: Int, isChat: Boolean) {
        val source = File(getLocalMediaPath(media))
        // The timestamp prefix keeps each edit's output apart from earlier edits of the same
        // source file.
        val output = File(activity.cacheDir, "edit_${System.currentTimeMillis()}_${source.name}")
        val intent = Intent(activity, IMGEditActivity::class.java)
            .putExtra(IMGEditActivity.EXTRA_IMAGE_URI, Uri.fromFile(source))
            .putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, output.absolutePath)
        activity.startActivityForResult(intent, requestCode)
    }
}
