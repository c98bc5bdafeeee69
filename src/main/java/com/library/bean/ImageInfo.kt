/*
 * Holds the media details of one image, video or file message, as a Parcelable data class. The
 * five URL properties have no backing fields. They store the raw value in private constructor
 * parameters and add BaseManager.fileDomain in front on each read. The three download methods pass
 * these read URLs out through a caller's DownloadCallback. Origin and source downloads go through
 * HttpClientUtils with the password and a path built by ImageUtil, while video downloads go
 * through MessageCenter. The relative-URL helpers remove the domain again, and equality depends on
 * msgId alone.
 */
package com.library.bean

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.common.IMCallback
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.DownloadParam
import com.im.imsdk.message.DownloadProgressInfo
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.ImageUtil
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only the primary-constructor properties, so the URL properties below
 * travel only through their private *Set parameters. The generated copy and toString also see only
 * those parameters, while the equals and hashCode written below replace the generated ones.
 */
@Parcelize
data class ImageInfo(
    var fileName: String? = null, //文件名称
    var thumbnailUuid: String? = null, //缩略图uuid
    var originSize: Long = 0, //原图大小B
    var originUuid: String? = null, //原图uuid
    var originPath: String = "", //原图地址
    var sourceUuid: String? = null, //原文件uuid
    var sourcePath: String = "", //原文件地址
    var videoUuid: String? = null, //视频uuid
    var videoCoverUuid: String? = null, //视频封面uuid
    var videoSize: Long = 0, //视频大小B
    var videoUri: Uri? = null, //视频本地视屏uri地址
    var videoPath: String? = null, //视频文件路径
    var videoCoverPath: String? = null, //视频封面大图路径
    var videoCoverSize: Int = 0, //视频封面大小B
    var messageStatus: Int = 2, //消息状态 默认2
    var videoWidth: Int = 0, //视频文件宽度
    var videoHeight: Int = 0, //视频文件高度
    var groupId: String = "", // 群id
    var myImUserId: String = "", // 我的出处User
    var msgId: String = "", //消息udi
    var messageListIndex: Int = 0, //message列表索引值
    var progress: Int = 0,
    var myTenantId: Int = 0,
    var expiryDate: String? = "",
    var selfDestruct: Int = 0,
    var password: String? = "",
    var fromApprove: Boolean = false,
    // The addresses as set, kept in the constructor so that they are parcelled too; the
    // properties below read them with the file domain put in front.
    private var imageUrlSet: String? = null,
    private var originUrlSet: String = "",
    private var sourceUrlSet: String = "",
    private var videoUrlSet: String? = null,
    private var thumbnailUrlSet: String? = null
) : Parcelable {


    /**
     * A value that starts with "http" is returned unchanged, and anything else gets fileDomain in
     * front. For example, a stored "a/b.jpg" reads as fileDomain + "a/b.jpg". A null value stays
     * null.
     */
    var imageUrl: String? //图片地址
        set(value) { imageUrlSet = value }
        get() = imageUrlSet?.let {
            if (!it.startsWith("http")) {
                BaseManager.fileDomain + it
            } else it
        }
    /**
     * Unlike sourceUrl, an empty originUrlSet is not special-cased, so it reads as fileDomain on
     * its own.
     */
    var originUrl: String //原图地址完整
        set(value) { originUrlSet = value }
        get() {
            return if (!originUrlSet.startsWith("http")) {
                BaseManager.fileDomain + originUrlSet
            } else originUrlSet
        }
    var sourceUrl: String //原文件地址
        set(value) { sourceUrlSet = value }
        get() {
            // The early return keeps an empty value empty rather than turning it into the bare
            // fileDomain.
            if (sourceUrlSet.isEmpty()) return ""
            return if (!sourceUrlSet.startsWith("http")) {
                BaseManager.fileDomain + sourceUrlSet
            } else sourceUrlSet
        }
    /**
     * Follows the same prefix rule as imageUrl, and a null value stays null.
     */
    var videoUrl: String? //视频地址
        set(value) { videoUrlSet = value }
        get() = videoUrlSet?.let {
            if (!it.startsWith("http")) {
                BaseManager.fileDomain + it
            } else it
        }
   /**
    * Follows the same prefix rule as imageUrl, and a null value stays null.
    */
   var thumbnailUrl: String? //缩略图地址
        set(value) { thumbnailUrlSet = value }
        get() = thumbnailUrlSet?.let {
            if (!it.startsWith("http")) {
                BaseManager.fileDomain + it
            } else it
        }


    /**
     * Saves to a path built from groupId, myImUserId and originUuid. Progress arrives through the
     * first callback and the final result through the second, and either one can report onError.
     * The URL handed back is read from the getter when each callback fires.
     */
    fun downloadOrigin(callback: DownloadCallback) {
        // Converts each progress report into onProgress with the current and total sizes. An error
        // reported on this channel goes to the same onError as a final failure, so the caller
        // cannot tell the two apart.
        val progressCallback = object : V2TIMValueCallback<DownloadProgressInfo> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(downloadProgressInfo: DownloadProgressInfo) {
                callback.onProgress(
                    downloadProgressInfo.currentSize,
                    downloadProgressInfo.totalSize,
                    originUrl
                )
            }

            override fun onError(code: Int, desc: String) {
                callback.onError(code, desc, originUrl)
            }
        }
        val resultCallback = object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                callback.onError(code, desc, originUrl)
            }

            override fun onSuccess() {
                callback.onSuccess(originUrl)
            }

        }
        // The save path comes from groupId, myImUserId and originUuid, so originUuid must be set
        // for the path to point at this image. The last argument is 0 here and 2 in
        // downloadSource.
        val fileSavePath = ImageUtil.generateImagePath(
            groupId, myImUserId,
            originUuid, 0
        )
        // The first IMCallback carries progress and the second carries the final result. Their
        // overrides only call super, so what reaches progressCallback and resultCallback is
        // decided by IMCallback itself.
        HttpClientUtils.downloadFile(
            originUrl, password, fileSavePath,
            object : IMCallback<DownloadProgressInfo>(progressCallback) {
                // Both overrides only delegate to super and add no behaviour of their own.
                override fun success(data: DownloadProgressInfo) {
                    super.success(data)
                }

                override fun fail(code: Int, errorMessage: String) {
                    super.fail(code, errorMessage)

                }
            },
            object : IMCallback<Any>(resultCallback) {

                override fun fail(code: Int, errorMessage: String) {
                    super.fail(code, errorMessage)

                }
            }, false
        )
    }

    /**
     * Same flow as downloadOrigin, but with sourceUrl and sourceUuid; an empty sourceUrl reaches
     * downloadFile as "".
     */
    fun downloadSource(callback: DownloadCallback) {
        // Mirrors the progress wrapper in downloadOrigin but reports sourceUrl.
        val progressCallback = object : V2TIMValueCallback<DownloadProgressInfo> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(downloadProgressInfo: DownloadProgressInfo) {
                callback.onProgress(
                    downloadProgressInfo.currentSize,
                    downloadProgressInfo.totalSize, sourceUrl
                )
            }

            override fun onError(code: Int, desc: String) {
                callback.onError(code, desc, sourceUrl)
            }
        }
        val resultCallback = object : V2TIMCallback {

            override fun onSuccess() {
                callback.onSuccess(sourceUrl)
            }

            override fun onError(code: Int, desc: String) {
                callback.onError(code, desc, sourceUrl)
            }

        }
        // Uses sourceUuid for the file name, so an origin and a source download for the same
        // message are written to separate paths.
        val fileSavePath = ImageUtil.generateImagePath(
            groupId, myImUserId,
            sourceUuid, 2
        )
        HttpClientUtils.downloadFile(
            sourceUrl, password, fileSavePath,
            object : IMCallback<DownloadProgressInfo>(progressCallback) {
                override fun success(data: DownloadProgressInfo) {
                    super.success(data)
                }

                override fun fail(code: Int, errorMessage: String) {
                    super.fail(code, errorMessage)

                }
            },
            object : IMCallback<Any>(resultCallback) {

                override fun fail(code: Int, errorMessage: String) {
                    super.fail(code, errorMessage)

                }
            }, false
        )
    }

    /**
     * Goes through MessageCenter instead of HttpClientUtils and is keyed by videoUuid; the caller
     * chooses fileSavePath, and password is not sent.
     */
    fun downloadVideo(fileSavePath: String, callback: DownloadCallback) {
        // Every DownloadParam field is filled before the call. The URL is the prefixed videoUrl,
        // and uuidType marks the element as a video.
        val downloadParam = DownloadParam()
        downloadParam.downloadUrl = videoUrl
        downloadParam.uuid = videoUuid
        downloadParam.uuidType = MessageBaseElement.UUID_TYPE_VIDEO
        downloadParam.fileSavePath = fileSavePath
        val progressCallback = object : V2TIMValueCallback<DownloadProgressInfo> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(downloadProgressInfo: DownloadProgressInfo) {
                callback.onProgress(
                    downloadProgressInfo.currentSize,
                    downloadProgressInfo.totalSize, videoUrl
                )
            }

            override fun onError(code: Int, desc: String) {
                callback.onError(code, desc, videoUrl)
            }
        }
        val resultCallback = object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                callback.onError(code, desc, videoUrl)
            }

            override fun onSuccess() {
                callback.onSuccess(videoUrl)
            }

        }
        MessageCenter.getInstance().downloadMessageElement(
            downloadParam,
            object : IMCallback<DownloadProgressInfo>(progressCallback) {
                override fun success(data: DownloadProgressInfo) {
                    super.success(data)
                }

                override fun fail(code: Int, errorMessage: String) {
                    super.fail(code, errorMessage)

                }
            },
            object : IMCallback<Any>(resultCallback) {
                // Unlike the result wrappers in the other two methods, this one also overrides
                // success, but it still just passes the call to super.
                override fun success(data: Any) {
                    super.success(data)
                }

                override fun fail(code: Int, errorMessage: String) {
                    super.fail(code, errorMessage)

                }
            }
        )
    }

    /**
     * The url argument is read from the property getter at the moment the callback fires. It is
     * therefore domain-prefixed, and for video it can be null.
     */
    interface DownloadCallback {
        fun onProgress(currentSize: Long, totalSize: Long, url: String?)
        fun onError(code: Int, desc: String, url: String?)
        fun onSuccess(url: String?)
    }

    /**
     * Reverses the getter's prefixing. For example, a stored "a/b.jpg" reads as fileDomain +
     * "a/b.jpg", and if that starts with "http" the replace gives back "a/b.jpg". Note that
     * replace removes every occurrence of fileDomain in the string, not only the leading one.
     */
    fun getRelativeOriginUrl(): String {
        return if (originUrl.startsWith("http")) {
            originUrl.replace(BaseManager.fileDomain, "")
        } else {
            originUrl
        }
    }

    /**
     * Works like getRelativeOriginUrl but for video. A null videoUrl gives "" so callers always
     * get a non-null string.
     */
    fun getVideoUrlRelative(): String {
        val url = videoUrl
        return url?.let {
            if (it.startsWith("http")) {
                it.replace(BaseManager.fileDomain, "")
            } else it
        } ?: ""
    }

    /**
     * Returns true when there is either a remote address or a local videoUri, so a video picked on
     * the device counts before it has been uploaded.
     */
    fun hasVideo(): Boolean {
        return !TextUtils.isEmpty(videoUrl) || videoUri != null
    }

    /**
     * Equality uses msgId only, so two instances with different media fields but the same msgId
     * compare equal, and two with empty msgId do too; hashCode follows it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an object of any other class is never equal to this
        // one.
        if (other == null || ImageInfo::class.java != other.javaClass) return false
        val imageInfo = other as ImageInfo
        return msgId == imageInfo.msgId
    }

    /**
     * Hashes msgId so that sets and maps treat objects the same way equals does, keeping one entry
     * per message.
     */
    override fun hashCode(): Int = msgId.hashCode()

}
