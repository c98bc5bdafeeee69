/*
 * Holds app-wide settings in a companion: addresses and identifiers fixed at build time, plus
 * values that the config answer overwrites later. initConfig lets system properties replace the
 * two config-server addresses. saveConfigResponse caches the answer and spreads its fields over
 * UrlConfig, CacheUtil, FastImageView and the IM BaseManager. The policy URL getters read
 * UrlConfig on each call, so they follow the answer only after it has been saved.
 */
package com.android.steadywork.app.config

import com.android.steadywork.app.App
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.im.imsdk.manger.BaseManager
import com.yz.fastimage.FastImageView

/**
 * App 常量与配置
 * The config server addresses are a setting: [initConfig] reads the system properties
 * `steadywork.config.url` and `steadywork.config.url.cn` and keeps the build's addresses when they are unset.
 * The other server addresses come from the config answer ([saveConfigResponse]).
 */
class AppConfig {

    enum class Environment { TEST, PRODUCT }

    companion object {
        /**
         * Fixed to PRODUCT as a val.
         */
        val environment = Environment.PRODUCT

        /** 配置服务地址 */
        var CONFIG_URL = "https://config.company.example/"

        /** 国内配置服务地址 */
        var CONFIG_URL_CN = "https://config-cn.company.example/"

        const val defaultCountryCode = "SG"

        /** 获取配置时签名用的 app code / key（key 为 32 位以上十六进制） */
        const val STEADY_APP_CODE = "android"
        const val STEADY_APP_KEY = "3f400734e33ace2eba9c8375ad65b1f0"

        const val IM_APP_ID = "im-stand-in"
        const val IM_SECRET_KEY = "9b4ebb0dce3277f3638d7d15e5afa72e"

        const val AGORA_APP_ID = "steadywork-agora"
        const val BUGLY_APP_ID = "steadywork-bugly"
        const val ONESIGNAL_APP_ID = "steadywork-onesignal"

        /** Steady（授权登录的姊妹应用）包名 */
        const val APPLICATION_ID_STEADY = "com.android.steady"

        /** 没有提示语的错误码是否提示 E9999 */
        const val SHOW_UNKNOWN_ERROR = false

        /** 资源包解压目录 */
        val UNZIP_PATH: String get() = App.instance.filesDir.absolutePath + "/resource"

        /** 下载的 svga 动画目录 */
        val svgaPathDir: String get() = "$UNZIP_PATH/svga/"

        /**
         * Built on each read from the current policy base address; a base B gives B/privacypolicy.
         */
        val privacypolicyUrl: String get() = "${UrlConfig.steadyPolicyUrl}/privacypolicy"

        val termsofserviceUrl: String get() = "${UrlConfig.steadyPolicyUrl}/termsofservice"

        /** 是否开放视频通话（配置下发） */
        @JvmField
        var enableVideoCall = true

        /** 语音/视频通话人数限制（配置下发，不大于 1 时不限） */
        var callMemberLimit = 0

        /**
         * Stays at this default until a config answer brings a non-empty apiVersion.
         */
        private var apiVersion = "1.0"

        /**
         * An unset property leaves the current address, so calling this again changes nothing
         * unless the properties changed.
         */
        fun initConfig() {
            CONFIG_URL = System.getProperty("steadywork.config.url") ?: CONFIG_URL
            CONFIG_URL_CN = System.getProperty("steadywork.config.url.cn") ?: CONFIG_URL_CN
        }

        fun getApiVersion(): String = apiVersion

        /**
         * Always 1.0, whatever apiVersion the config answer sets.
         */
        fun getMeetingApiVersion(): String = "1.0"

        /**
         * 保存配置：缓存整个应答，并把各服务地址交给 UrlConfig 和 IM
         */
        fun saveConfigResponse(version: String, config: ConfigResponse) {
            // The whole answer is cached, with its version, before any field is applied.
            CacheUtil.setConfigResponse(version, config)
            UrlConfig.apiUrl = config.apiUrl
            // Optional addresses fall back to an empty string; the other fields are passed on as
            // the answer gives them.
            UrlConfig.uploadUrl = config.uploadUrl ?: ""
            UrlConfig.supportEmail = config.supportEmail
            UrlConfig.imageUrl = config.imageUrl
            UrlConfig.fileUrl = config.fileUrl
            UrlConfig.moodStatusUrl = config.moodStatusUrl
            UrlConfig.avatarUrl = config.avatarUrl
            UrlConfig.h5Url = config.h5Url
            UrlConfig.shareUrl = config.steadyShareUrl
            UrlConfig.cloudDriveUrl = config.cloudDriveUrl ?: ""
            UrlConfig.steadyPolicyUrl = config.steadyPolicyUrl
            UrlConfig.webSiteUrl = config.webSiteUrl
            UrlConfig.cloudDriveUploadUrl = config.cloudDriveUploadUrl ?: ""
            UrlConfig.emailUploadUrl = config.emailUploadUrl ?: ""
            UrlConfig.emailDownloadUrl = config.emailDownloadUrl ?: ""
            UrlConfig.setCloudH5Url(config.cloudH5Url)
            UrlConfig.setEmailH5Url(config.emailH5Url)
            UrlConfig.setPerformanceH5Url(config.performanceUrl)
            // An absent or empty meeting address keeps the current meetingBaseUrl instead of
            // clearing it.
            config.meetingBaseUrl?.takeIf { it.isNotEmpty() }?.let { UrlConfig.meetingBaseUrl = it }
            // Without customConfig these settings keep their values; within it, paySlipDomain and
            // isNetworkSwitch are applied only when present.
            config.customConfig?.let { custom ->
                UrlConfig.isApproveLocal = custom.isApproveLocal
                custom.paySlipDomain?.let { UrlConfig.setPaySlipH5Url(it) }
                custom.isNetworkSwitch?.let { CacheUtil.isNetworkSwitch = it }
            }
            (config.internalShareDomains ?: config.customConfig?.internalShareDomains)?.let {
                UrlConfig.internalShareDomains = it.toMutableList()
            }
            (config.internalMeetingDomains ?: config.customConfig?.internalMeetingDomains)?.let {
                UrlConfig.internalMeetingDomains = it.toMutableList()
            }
            CacheUtil.avatarBaseUrl = config.avatarUrl
            FastImageView.setSteadyImageHeaderUrl(config.avatarUrl)
            CacheUtil.setTimeOutServerTime(config.customConfig)
            CacheUtil.setFileSizeLimit(config.fileSizeLimit)
            CacheUtil.setHandBookFile(config.handbookFile)
            CacheUtil.setEmailChunkSize(config.fileChunkSize)
            CacheUtil.setEmailFileMaxSize(config.emailFileMaxSize)
            CacheUtil.setEmailImageMaxSize(config.emailImageMaxSize)
            // A missing flag turns video calls on, and a missing limit gives 0, which means no
            // limit.
            enableVideoCall = config.enableVideoCall ?: true
            callMemberLimit = config.callMemberLimit ?: 0
            config.apiVersion?.takeIf { it.isNotEmpty() }?.let { apiVersion = it }
            // The IM address is passed on only when non-empty; an empty one leaves BaseManager
            // untouched.
            if (config.imBaseUrl.isNotEmpty()) {
                BaseManager.getInstance().setIMServerUrl(config.imBaseUrl, config.imApiVersion)
            }
        }
    }
}
