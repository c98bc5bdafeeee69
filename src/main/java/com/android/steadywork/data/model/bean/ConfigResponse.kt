/*
 * Holds a configuration payload as one data class, with nested data classes for resources,
 * maintenance state, the handbook file, file size limits and custom settings. Most constructor
 * fields have defaults, so only maintenance and the two internal domain lists must be passed when
 * building a ConfigResponse.
 */
package com.android.steadywork.data.model.bean

import java.io.Serializable

/**
 * Size defaults are products of 1024. For example, emailFileMaxSize is 300*1024*1024 = 314572800,
 * emailImageMaxSize is 524288000 and fileChunkSize is 5*1024*1024 = 5242880.
 */
data class ConfigResponse(
    val appDownloadUrl: String = "",
    val appWebDownloadUrl: String = "",
    var isUpdate: Int = 0,
    var updateContent: String = "",
    val newAppVersion: String? = "",
    val resourceDownloadUrl: String = "",//app资源包下载地址
    val apiUrl: String = "",
    val uploadUrl: String? = "",
    val supportEmail: String = "",
    val imageUrl: String = "",
    val fileUrl: String = "",
    val moodStatusUrl: String = "",
    val avatarUrl: String = "",
    val h5Url: String = "",
    val cloudH5Url: String? = "",
    val cloudDriveUrl: String? = "",
    val performanceUrl: String? = "",
    val steadyPolicyUrl: String = "",
    val resources: List<ResourcesBean> = emptyList(),
    val maintenance: MaintenanceBean?,
    val imBaseUrl: String = "",
    val imAppId: String = "",
    val imAppKey: String = "",
    val apiVersion: String? = null,
    val steadyShareUrl: String = "",
    val webSiteUrl: String = "",
    val tvMsgTime: String = "",
    val imApiVersion: String? = null,
    val handbookFile: HandBookFileBean? = null,
    val fileSizeLimit: String? = null,
    val customConfig: CustomConfig? = null,
    val emailH5Url: String? = "",
    val cloudDriveUploadUrl: String? = "",
    val emailUploadUrl: String? = "",
    val emailDownloadUrl: String? = "",
    val emailFileMaxSize: Long = 300L * 1024 * 1024,
    val emailImageMaxSize: Long = 500L * 1024 * 1024,
    val fileChunkSize: Int = 5 * 1024 * 1024,
    val meetingBaseUrl: String? = "",
    val meetingVideoSetting: String? = "",
    val enableVideoCall: Boolean? = true,
    var callMemberLimit: Int? = 0,//语音/视频通话人数限制
    var internalShareDomains : List<String>?,
    var internalMeetingDomains : List<String>?
    ) {
    // Each entry pairs a resource name with its URL and hash. All three are non-null and have no
    // defaults.
    data class ResourcesBean(
        val resourceName: String,
        val resourceUrl: String,
        val resourceHash: String
    )

    // Implements Serializable, so it can be written with Java serialization.
    data class MaintenanceBean(
        var isMaintenance: Boolean,
        var maintenanceEndDate: String
    ) : Serializable

    // Also Serializable. fileSize is a Long with no default.
    data class HandBookFileBean(
        var fileName: String,
        var fileUrl: String,
        var fileSize: Long
    ) : Serializable

    // Defaults work out to 104857600 for the file sizes and 3145728 for the image sizes. The
    // fileSizeLimit field above is typed String?, not this class.
    data class FileSizeLimitBean(
        var fileSize: Long = 100 * 1024 * 1024,
        var imageSize: Long = 3 * 1024 * 1024,
        var postFileSize: Long = 100 * 1024 * 1024,
        var postImageSize: Long = 3 * 1024 * 1024,
        var uploadUrl: String? = null
    )

    // Only paySlipDomain and the two domain lists lack defaults. isNetworkSwitch is nullable but
    // defaults to true.
    data class CustomConfig(
        val requestTimeout: Int = 10,
        val isApproveLocal: Boolean = false,//默认false,true支持本地审批
        val isNetworkSwitch: Boolean? = true,
        val paySlipDomain: String?,// 工资单链接地址
        val internalShareDomains: List<String>?,// 分享给同事外链地址前缀
        val internalMeetingDomains: List<String>?// 企业会议外链地址前缀
        )

}
