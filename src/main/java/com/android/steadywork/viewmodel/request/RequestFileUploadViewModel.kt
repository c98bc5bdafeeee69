/*
 * Builds OkHttp multipart requests for uploading images, general files, videos, avatars and file
 * chunks, and passes each to apiService through the request helper. The helper posts a ResultState
 * to the UnPeekLiveData field named in each call. The chunked upload runs over four methods: one
 * that sends the name, chunk count and length and gets back a string; one that returns a list of
 * ints; one that sends a single chunk; and one that sends the merge request. These methods keep no
 * state between calls, so the caller must carry the fileId string from one chunk call to the next.
 */
package com.android.steadywork.viewmodel.request

import android.text.TextUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean
import com.android.steadywork.data.model.bean.req.ChunkFilMergeReq
import com.android.steadywork.data.model.bean.req.RequestUploadFileReq
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import java.io.File
import java.net.URLConnection
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Most calls pass bean, or for avatars the file path, as the request helper's requestCode
 * argument. An observer can use it to tell which upload a result belongs to.
 */
class RequestFileUploadViewModel : BaseViewModel() {

    var chunkRequestUploadFileResult = UnPeekLiveData<ResultState<String>>()
    var chunkUploadFileResult = UnPeekLiveData<ResultState<Any>>()
    var chunkFileMergeResult = UnPeekLiveData<ResultState<UploadFileResp>>()
    var chunkResumeFileResult = UnPeekLiveData<ResultState<List<Int>>>()
    var uploadAvatarResult = UnPeekLiveData<ResultState<String>>()
    /**
     * uploadImage, uploadFile and uploadVideo all post to this one field, so its observers receive
     * the results of all three kinds of upload.
     */
    var uploadFileResult = UnPeekLiveData<ResultState<UploadFileResp>>()


    /**
     * 上传多张图片
     * @param paths 文件绝对路径
     *        hasGeneratedThumbnail 是否需要缩阴图
     *        thumbnailFlag 是否添加水印
     */
    fun uploadImage(
        paths: List<String>,
        hasGeneratedThumbnail: Boolean,
        thumbnailFlag: Boolean,
        uploadResourceType: Int,
        fileName: List<String?>? = null,
        bean: CloudInputFileBean? = null,
        baseUrl: String = "",
        tenantId: Int,
        isShowDialog: Boolean = false
    ) {
        // Null or empty paths are skipped, so there may be fewer parts than paths. If every path
        // is empty, no request is made at all.
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        for (i in paths.indices) {
            if (!TextUtils.isEmpty(paths[i])) {
                val file = File(paths[i])
                val multReqBody =
                    file.asRequestBody("image/*".toMediaType())
                // fileName is read by the same index as paths, so a non-null list must be at least
                // as long as paths. For example, fileName [null, "a.jpg"] sends the file's own
                // name for the first path and "a.jpg" for the second.
                val name = if (fileName != null) {
                    if (fileName[i].isNullOrEmpty()) file.name else fileName[i] ?: file.name
                } else file.name
                parts.add(MultipartBody.Part.createFormData("file", name, multReqBody))
            }
        }
        // The map of text fields is built once and the same map is sent with every part.
        val params: MutableMap<String, RequestBody> = mutableMapOf()
        //是否需要缩阴图
        val generatedThumbnail =
            hasGeneratedThumbnail.toString().toRequestBody(
                "text/plain;charset=UTF-8".toMediaType()
            )
        params["hasGeneratedThumbnail"] = generatedThumbnail
        //是否需要水印
        val thumbnailSign =
            thumbnailFlag.toString().toRequestBody(
                "text/plain;charset=UTF-8".toMediaType()
            )
        params["thumbnailFlag"] = thumbnailSign
        //文件来源区分字段
        val resourceType =
            uploadResourceType.toString().toRequestBody(
                "text/plain;charset=UTF-8".toMediaType()
            )
        params["uploadResourceType"] = resourceType
        //处理业务
        for (part in parts) {
            request(
                { apiService.uploadImage(part, params, baseUrl, tenantId) },
                uploadFileResult,
                isShowDialog,
                "",
                bean
            )
        }
    }

    fun uploadImage(
        path: String,
        hasGeneratedThumbnail: Boolean,
        thumbnailFlag: Boolean,
        uploadResourceType: Int,
        fileName: String = "",
        bean: CloudInputFileBean? = null,
        baseUrl: String = "",
        tenantId: Int,
        isShowDialog: Boolean = false
    ) {
        // Wraps the single path and name in one-element lists. An empty fileName then falls back
        // to the file's own name through the isNullOrEmpty check above.
        val filePaths = mutableListOf<String>().also {
            it.add(path)
        }
        val fileNames = mutableListOf<String?>().also {
            it.add(fileName)
        }
        uploadImage(
            filePaths,
            hasGeneratedThumbnail,
            thumbnailFlag,
            uploadResourceType,
            fileNames,
            bean,
            baseUrl,
            tenantId,
            isShowDialog
        )
    }


    fun chunkRequestUploadFile(
        fileName: String,
        chunks: Int,
        fileLength: Long,
        bean: Any?,
        baseUrl: String = "",
        tenantId: Int
    ) {
        // Sends the file name, number of chunks and total length as one RequestUploadFileReq. The
        // String result is posted to chunkRequestUploadFileResult.
        request(
            { apiService.chunkRequestUploadFile(RequestUploadFileReq(fileName, chunks, fileLength), baseUrl, tenantId) },
            chunkRequestUploadFileResult,
            false,
            "",
            bean
        )
    }


    fun chunkResumeFile(
        fileId: String,
        baseUrl: String = "",
        tenantId: Int,
    ) {
        // This call passes no requestCode, unlike the other chunk calls. Its List<Int> result goes
        // to chunkResumeFileResult.
        request(
            { apiService.chunkResumeFile(fileId, baseUrl, tenantId) },
            chunkResumeFileResult,
            false,
            ""
        )
    }


    fun chunkFileMerge(
        fileId: String,
        fileName: String,
        md5: String,
        bean: Any?,
        uploadResourceType: Int,
        baseUrl: String = "",
        tenantId: Int
    ) {
        // Sends the file id, name, whole-file md5 and resource type as a ChunkFilMergeReq. The
        // UploadFileResp result goes to chunkFileMergeResult.
        request(
            { apiService.chunkFileMerge(ChunkFilMergeReq(fileId, fileName, md5, uploadResourceType), baseUrl, tenantId) },
            chunkFileMergeResult,
            false,
            "",
            bean
        )
    }


    /**
     * 分片文件上传
     * 上传图片或视频
     * @param fileId 文件id
     * @param chunkId 当前上传到第几块
     * @param chunkPath 文件绝对路径
     * @param chunkMd5 文件块md5
     * @param fileType 图片或者视频
     */
    fun chunkUploadFile(
        fileId: String,
        chunkId: Int,
        chunkPath: String,
        chunkMd5: String,
        fileType: Int,
        bean: Any?,
        baseUrl: String = "",
        tenantId: Int
    ) {
        // Unlike the other methods, the File, part and text fields are built inside the request
        // block. That work happens only when request runs the block, not when this method is
        // called.
        request(
            {
                val file = File(chunkPath)
                val multReqBody = file.asRequestBody(when(fileType) {
                    1 -> "image/*".toMediaType()         //图片
                    else -> "video/*".toMediaType()      //视频
                })
                val part: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", file.name, multReqBody)
                val params: MutableMap<String, RequestBody> = mutableMapOf()
                // fileId, chunkId and md5 are sent as text/plain with no charset, unlike the UTF-8
                // text fields used in the other uploads.
                val fileIds =
                    fileId.toRequestBody("text/plain".toMediaType())
                params["fileId"] = fileIds
                val chunkIds =
                    chunkId.toString().toRequestBody(
                        "text/plain".toMediaType()
                    )
                params["chunkId"] = chunkIds
                val md5 =
                    chunkMd5.toRequestBody("text/plain".toMediaType())
                params["md5"] = md5
                apiService.chunkUploadFile(part, params, baseUrl, tenantId)
            },
            chunkUploadFileResult,
            false,
            "",
            bean
        )
    }

    /**
     * 上传头像
     * @param filePath 文件绝对路径
     */
    fun uploadAvatar(filePath: String,tenantId: Int) {
        // filePath is passed as the requestCode so the avatar result can be matched to the file
        // that was sent.
        val file = File(filePath)
        val multReqBody = file.asRequestBody("image/*".toMediaType())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, multReqBody)
        request(
            { apiService.uploadAvatar(part,tenantId) },
            uploadAvatarResult,
            false,
            "",
            filePath
        )
    }


    /**
     * 上传文件
     * @param path 文件绝对路径
     */
    fun uploadFile(
        path: String,
        uploadResourceType: Int,
        fileName: String = "",
        bean: CloudInputFileBean? = null,
        baseUrl: String = "",
        tenantId: Int,
        isShowDialog: Boolean = false
    ) {
        val file = File(path)
        //获取文件的MIME类型
        val mimeType = URLConnection.guessContentTypeFromName(path) ?: "file/*"
        val multReqBody = file.asRequestBody(mimeType.toMediaType())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", fileName.ifEmpty { file.name }, multReqBody)

        val params: MutableMap<String, RequestBody> = mutableMapOf()
        //文件来源区分字段
        val resourceType =
            uploadResourceType.toString().toRequestBody(
                "text/plain;charset=UTF-8".toMediaType()
            )
        params["uploadResourceType"] = resourceType
        // The requestCode is passed by name, which leaves the helper's parameters in between at
        // their defaults.
        request(
            {
                apiService.uploadFile(part, params, baseUrl, tenantId)
            },
            uploadFileResult,
            isShowDialog,
            requestCode = bean
        )
    }

    /**
     * Builds the request the same way as uploadFile but calls apiService.uploadVideo, and tenantId
     * defaults to 0. Its results also go to uploadFileResult.
     */
    fun uploadVideo(
        path: String,
        uploadResourceType: Int,
        fileName: String = "",
        bean: CloudInputFileBean? = null,
        baseUrl: String = "",
        tenantId: Int = 0,
        isShowDialog: Boolean = false
    ) {
        val file = File(path)
        //获取文件的MIME类型
        val mimeType = URLConnection.guessContentTypeFromName(path) ?: "file/*"
        val multReqBody = file.asRequestBody(mimeType.toMediaType())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", fileName.ifEmpty { file.name }, multReqBody)

        val params: MutableMap<String, RequestBody> = mutableMapOf()
        //文件来源区分字段
        val resourceType =
            uploadResourceType.toString().toRequestBody(
                "text/plain;charset=UTF-8".toMediaType()
            )
        params["uploadResourceType"] = resourceType
        request(
            {
                apiService.uploadVideo(part, params, baseUrl, tenantId)
            },
            uploadFileResult,
            isShowDialog,
            requestCode = bean
        )
    }
}
