/*
 * Persists app settings, session state and cached server data in MMKV key-value stores, exposing
 * each as a Kotlin property or a get/set function pair. Most keys live in the instance named
 * "app". Values such as baseUrl, btnType, font scale, tab bar settings and posted image sizes live
 * in an instance named after AppConfig.environment. The PC-login notification choice lives in an
 * instance per user id. Objects are stored as JSON strings written by Gson or GsonUtil, and an
 * empty string stands for absent; CallCacheInfo is the exception and is stored as a Parcelable.
 * Several keys embed a steadyWorkUserId, tenantId, group id or version, so they must be read back
 * with the same ids used to write them.
 */
package com.android.steadywork.app.util

import com.google.gson.Gson
import com.im.imsdk.gson.GsonUtil
import com.tencent.mmkv.MMKV
import android.content.Context
import android.text.TextUtils
import app.util.LocaleUtils
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.data.model.bean.CallCacheInfo
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.CountryBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.h5.DocumentPasswordBean
import com.android.steadywork.data.model.bean.meeting.MeetingSetting
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.resp.GetLeaveFlowBean
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.SystemStyleType
import java.util.Locale
import me.hgj.jetpackmvvm.ext.util.toJson

/**
 * Reads the JSON string stored under key and parses it with Gson. Returns null when the key is
 * missing or empty and when parsing throws.
 */
fun <T> MMKV.decode(key: String, clazz: Class<T>): T? {
	try {
		val json = this.decodeString(key, "")
		if (!json.isNullOrEmpty()) {
			return Gson().fromJson(json, clazz)
		}
		
	} catch (e: Exception) {
		return null
	}
	return null
}


/**
 * A missing or empty key and any parse exception both give an empty ArrayList, so a caller cannot
 * tell an empty stored list from unreadable data.
 */
fun <T> MMKV.decodeList(key: String, clazz: Class<T>): List<T>? {
	try {
		val json = this.decodeString(key, "")
		if (!json.isNullOrEmpty()) {
			return GsonUtil.jsonToList(json, clazz)
		}
		return ArrayList()
	} catch (e: Exception) {
		return ArrayList()
	}
	
}

/**
 * Serialises any value to JSON and stores it as a string. In Kotlin a member function wins over an
 * extension, so calls with String, Int, Boolean, Long and MMKV's other own types keep using MMKV's
 * encode. This one is reached for types such as List, as in setTabBarSettings.
 */
fun <T> MMKV.encode(key: String, value: T) {
	this.encode(key, Gson().toJson(value))
}

object CacheUtil {

    /**
     * Evaluated once, when CacheUtil is first used, so the environment at that moment fixes which
     * instance these keys go to.
     */
    private val mmkvId = "app${AppConfig.environment.name}"

    /**
     * 全局缓存，存取都是 token
     */
    var token: String?
        get() = MMKV.mmkvWithID("app").decodeString("token")
        set(value) {
            // Setting token also drives isLogin. Null or empty stores "" and sets isLogin to
            // false; anything else stores the token and sets it to true. After a logout the getter
            // therefore returns "", not null.
            val mmkv = MMKV.mmkvWithID("app")
            if (TextUtils.isEmpty(value)) {
                mmkv.encode("token", "")
                isLogin = false
            } else {
                mmkv.encode("token", value)
                isLogin = true
            }
        }

    /**
     * Written with Gson and read with GsonUtil. Null is stored as "", and an empty or missing
     * value reads back as null, so the pair round-trips.
     */
    var currentEnterprise: EnterpriseInfo?
        get() {
            val mmkv = MMKV.mmkvWithID("app")
            val json = mmkv.decodeString("currentEnterprise")
            return if (TextUtils.isEmpty(json)) {
                null
            } else {
                GsonUtil.jsonToBean(json, EnterpriseInfo::class.java)
            }
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            if (value == null) {
                mmkv.encode("currentEnterprise", "")
            } else {
                mmkv.encode("currentEnterprise", Gson().toJson(value))
            }
        }

    /**
     * Follows the same empty-string rule as currentEnterprise, but is written with GsonUtil.
     */
    var documentPassword: DocumentPasswordBean?
        get() {
            val mmkv = MMKV.mmkvWithID("app")
            val json = mmkv.decodeString("documentPassword", "")
            return if (json.isNullOrEmpty()) {
                null
            } else {
                GsonUtil.jsonToBean(json, DocumentPasswordBean::class.java)
            }
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            if (value != null) {
                mmkv.encode("documentPassword", GsonUtil.toJsonString(value))
            } else {
                mmkv.encode("documentPassword", "")
            }
        }
    /**
     * Defaults to false and is changed by the token setter as well as by direct assignment. The
     * JvmName makes the setter setIsLogin instead of setLogin, the JVM name Kotlin gives an
     * is-prefixed property by default.
     */
    var isLogin: Boolean
        get() {
            return MMKV.mmkvWithID("app").decodeBool("login", false)
        }
        @JvmName("setIsLogin")
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("login", value)
        }

    //日历是否展开
    var isCalendarExpand: Boolean
        get() {
            return MMKV.mmkvWithID("app")
                .decodeBool("calendarExpand", false)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("calendarExpand", value)
        }

    //自己的账号列表
    var myUserInfoList: List<UserInfo>?
        get() {
            // Never yields null here: missing or empty storage gives an empty list. This matches
            // the setter, which stores "" for both a null and an empty list.
            var result = MMKV.mmkvWithID("app")
                .decodeString("myUserInfoList", "")
            if (!result.isNullOrEmpty()) {
                return GsonUtil.jsonToList(result, UserInfo::class.java)
            }
            return ArrayList()
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            if (value != null && value.isNotEmpty()) {
                mmkv.encode("myUserInfoList", GsonUtil.toJsonString(value))
            } else {
                mmkv.encode("myUserInfoList", "")
            }
        }

    var selectedCountry: CountryBean?
        get() {
            val json =
                MMKV.mmkvWithID("app").decodeString("selectedCountry")
            return if (TextUtils.isEmpty(json)) {
                null
            } else {
                GsonUtil.jsonToBean(json, CountryBean::class.java)
            }
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            if (value == null) {
                mmkv.encode("selectedCountry", "")
            } else {
                mmkv.encode("selectedCountry", Gson().toJson(value))
            }
        }

    //系统主题样式
    fun getDarkMode(): Int {
        // Returns SystemStyleType.Light.type until setDarkMode stores a value; setDarkMode returns
        // MMKV's write result.
        return MMKV.mmkvWithID("app").decodeInt("darkMode", SystemStyleType.Light.type)
    }

    //系统主题样式
    fun setDarkMode(value: Int): Boolean {
        return MMKV.mmkvWithID("app").encode("darkMode", value)
    }

    //基础路由
    var baseUrl: String
        get() = MMKV.mmkvWithID(mmkvId).decodeString("baseUrl")
            ?: AppConfig.CONFIG_URL
        set(url) {
            // Stored in the environment-named instance. The getter falls back to
            // AppConfig.CONFIG_URL only when the key was never written; a stored empty string is
            // returned as is.
            MMKV.mmkvWithID(mmkvId).encode("baseUrl", url)
        }

    //头像基础路由
    var avatarBaseUrl: String
        get() = MMKV.mmkvWithID("app").decodeString("avatarBaseUrl", "") ?: ""
        set(baseUrl) {
            val mmkv = MMKV.mmkvWithID("app")
            if (TextUtils.isEmpty(baseUrl)) {
                mmkv.encode("avatarBaseUrl", "")
            } else {
                mmkv.encode("avatarBaseUrl", baseUrl)
            }
        }

    //首次登录
    var isNewAccount: Boolean
        // Callers use the getIsNewAccount()/setIsNewAccount() functions below.
        get() = MMKV.mmkvWithID("app")
            .decodeBool("${appViewModel.steadyWorkUserId}_isNewAccount", true)
        set(value) {
            // The key includes the current steadyWorkUserId, so each account starts with the
            // default true, and reads and writes apply to whichever user is active at the time.
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("${appViewModel.steadyWorkUserId}_isNewAccount", value)
        }


    var phoneUiMode: Int
        get() {
            return MMKV.mmkvWithID("app")
                .decodeInt("phoneUiMode", 17)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("phoneUiMode", value)

        }

    //未保存过时默认为1
    var btnType: Int
        get() = MMKV.mmkvWithID(mmkvId).run {
            // containsKey is needed because decodeInt without a default returns 0 for a missing
            // key, which would hide the default of 1.
            if (containsKey("btnType")) {
                decodeInt("btnType")
            } else {
                1
            }
        }
        set(value) {
            MMKV.mmkvWithID(mmkvId).encode("btnType", value)
        }

    /**
     * Stored as a Parcelable rather than JSON; returns null when the key is absent.
     */
    fun getCallCacheInfo(): CallCacheInfo? {
        val mmkv = MMKV.mmkvWithID("app")
        var result: CallCacheInfo? = null
        if (mmkv.containsKey("callCacheInfo")) {
            result = mmkv.decodeParcelable("callCacheInfo", CallCacheInfo::class.java)
        }
        return result
    }

    fun setCallCacheInfo(value: CallCacheInfo?): Boolean {
        val mmkv = MMKV.mmkvWithID("app")
        // Null removes the key through the SharedPreferences-style editor instead of writing an
        // empty value, so getCallCacheInfo sees it as absent. This branch always reports true.
        if (value == null) {
            if (mmkv.containsKey("callCacheInfo")) {
                mmkv.edit().remove("callCacheInfo").apply()
            }
            return true
        }
        return mmkv.encode("callCacheInfo", value)
    }

    /**
     * When unset, the default depends on the build: false when BuildConfig.isMY is set, true
     * otherwise. Once a value is written, the stored value applies in both builds.
     */
    var isNetworkSwitch: Boolean
        get() {
            val mmkv = MMKV.mmkvWithID("app")
            return if (BuildConfig.isMY) {
                mmkv.decodeBool("isNetworkSwitch", false)
            } else mmkv.decodeBool("isNetworkSwitch", true)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("isNetworkSwitch", value)
        }

    //获取下载的应用地址
    fun getDownloadedApk(): String? =
        MMKV.mmkvWithID(mmkvId).decodeString("downloadedApk", "")

    //保存下载下来的应用地址
    fun setDownloadedApk(apkName: String) {
        MMKV.mmkvWithID(mmkvId).encode("downloadedApk", apkName)
    }

    //获取当前记录的语言
    fun getLanguage(): String {
        // Returns "en" only when the key was never written. It does not feed getServerLanguage,
        // which reads the app locale instead.
        return MMKV.mmkvWithID("app").decodeString("language") ?: "en"
    }

    //设置当前记录的语言
    fun setLanguage(language: String): Boolean {
        return MMKV.mmkvWithID("app").encode("language", language)
    }

    //获取服务端语言标识
    fun getServerLanguage(context: Context): String {
        val selectedLocale: Locale = LocaleUtils.getAppLocale(context) ?: Locale.getDefault()
        // Locale equality compares language, country and variant, so only a plain "en" locale or
        // exactly zh_CN match a branch. en_US falls to else and also gives "en", while zh_TW or
        // plain zh map to "en" as well.
        return when (selectedLocale) {
            Locale.ENGLISH -> "en"
            Locale.SIMPLIFIED_CHINESE -> "zh-hans"
            else -> "en"
        }
    }

    //显示群公告
    fun getShowGroupAnnouncementId(groupId: String?, key: String?): Int {
        // Missing ids read as 0, the same value a never-written key returns. The key is groupId
        // and key joined by an underscore in the shared "app" instance; for example, group g1 with
        // key notice uses g1_notice.
        if (groupId.isNullOrEmpty() || key.isNullOrEmpty()) {
            return 0
        }
        return MMKV.mmkvWithID("app").decodeInt("${groupId}_${key}", 0)
    }

    //显示群公告
    fun setShowGroupAnnouncementId(groupId: String?, key: String?, value: Int?) {
        if (groupId.isNullOrEmpty() || key.isNullOrEmpty()) {
            return
        }
        // A null value is stored as 0, which reads back the same as an unset key.
        MMKV.mmkvWithID("app").encode("${groupId}_${key}", value ?: 0)
    }

    //获取请求超时时间
    fun getTimeOutServerTime(): Int {
        // Defaults to 10 when never set, and setTimeOutServerTime writes the same 10 for a null
        // config.
        return MMKV.mmkvWithID("app").decodeInt("serverTime", 10)
    }

    //设置请求超时时间
    fun setTimeOutServerTime(config: ConfigResponse.CustomConfig?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (config == null) {
            mmkv.encode("serverTime", 10)
        } else {
            mmkv.encode(
                "serverTime",
                config.requestTimeout
            )
        }
    }

    //查询缓存中tenantId为0的企业信息
    fun getEnterpriseAllInfo(): EnterpriseInfo? {
        // Returns the first cached enterprise with tenantId 0, or null when the list stored by
        // setEnterpriseList is missing, empty or has no such entry.
        var result = MMKV.mmkvWithID("app").decodeString("enterpriseList", "")
        var enterpriseInfo: EnterpriseInfo? = null
        if (!TextUtils.isEmpty(result)) {
            var list = GsonUtil.jsonToList(result, EnterpriseInfo::class.java)
            for (item in list) {
                if (item.tenantId == 0) {
                    enterpriseInfo = item
                    break
                }
            }
        }
        return enterpriseInfo
    }

    //查询缓存中的enterprise列表
    fun getEnterpriseList(excludeDefault: Boolean = false): List<EnterpriseInfo> {
        var result = MMKV.mmkvWithID("app").decodeString("enterpriseList", "")
        if (!TextUtils.isEmpty(result)) {
            var list = GsonUtil.jsonToList(result, EnterpriseInfo::class.java)
            // excludeDefault drops every tenantId 0 entry before sorting; for example, tenants [0,
            // 5, 7] become [5, 7]. Sorting is by realSort(), highest first, and is skipped for
            // zero or one entries.
            if (excludeDefault) {
                list.removeIf { it.tenantId == 0 }
            }
            if (list.size > 1) {
                list.sortByDescending { it.realSort() }
            }
            return list
        }
        return ArrayList()
    }


    //保存企业列表到缓存中
    fun setEnterpriseList(list: List<EnterpriseInfo>) {
        MMKV.mmkvWithID("app")
            .encode("enterpriseList", GsonUtil.toJsonString(list))
    }

    //保存应用列表到缓存中
    fun setEnterpriseAppList(tenantId: Int, list: List<EnterpriseAppBean>) {
        // Each tenant has its own key, enterpriseAppList_<tenantId>, so saving one tenant's list
        // leaves the others untouched.
        MMKV.mmkvWithID("app")
            .encode(
                ("enterpriseAppList_${tenantId}"),
                GsonUtil.toJsonString(list)
            )
    }

    //从缓存中获取应用列表
    fun getEnterpriseAppList(tenantId: Int): List<EnterpriseAppBean> {
        val result = MMKV.mmkvWithID("app")
            .decodeString(("enterpriseAppList_${tenantId}"), "")
        if (TextUtils.isEmpty(result)) {
            return arrayListOf()
        }
        return GsonUtil.jsonToList(result, EnterpriseAppBean::class.java)
    }

    //从缓存中获取多个企业的应用列表
    fun getEnterpriseAppList(tenantIdArray: IntArray): List<EnterpriseAppBean> {
        // Concatenates the per-tenant lists in array order. An app cached for several tenants
        // appears once per tenant, and a tenant with nothing cached adds nothing.
        val list = ArrayList<EnterpriseAppBean>()
        for (tenantId in tenantIdArray) {
            list.addAll(getEnterpriseAppList(tenantId))
        }
        return list
    }

    fun isMeetingEnabledForAnyEnterprise() =
        isEnterpriseAppEnable(applicationType = ApplicationType.Meeting)

    fun isMeetingRoomEnabledForAnyEnterprise() =
        isEnterpriseAppEnable(applicationType = ApplicationType.MeetingRoom)

    fun isEnterpriseAppEnable(
        applicationType: ApplicationType,
        tenantId: Int = 0
    ): Boolean {
        // tenantId 0 means any enterprise. The check covers the cached app lists of every tenant
        // in appViewModel.enterpriseList, so the live list decides which caches count, and a null
        // or empty live list gives false. A non-zero tenantId checks only that tenant's cache.
        if (tenantId == 0) {
            val tenantIds = appViewModel.enterpriseList.value?.map { it.tenantId }?.toIntArray()
                ?: intArrayOf()
            val permissionAppList = getEnterpriseAppList(tenantIds)
            if (permissionAppList.isEmpty()) {
                return false
            } else {
                permissionAppList.forEach {
                    if (it.applicationType == applicationType.type) {
                        return true
                    }
                }
            }
            return false
        }
        val permissionAppList = getEnterpriseAppList(tenantId)
        if (permissionAppList.isEmpty()) {
            return false
        } else {
            permissionAppList.forEach {
                if (it.applicationType == applicationType.type) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断当前企业/外部组织是否启用 FlowInstance 应用
     */
    fun isFlowInstanceAppEnabled(tenantId: Int): Boolean {
        // Unlike isEnterpriseAppEnable, this method does not treat tenantId 0 as any enterprise;
        // zero and negative ids give false.
        if (tenantId <= 0) {
            return false
        }
        val permissionAppList = getEnterpriseAppList(tenantId)
        if (permissionAppList.isEmpty()) {
            return false
        }
        return permissionAppList.any { it.applicationType == ApplicationType.FlowInstance.type }
    }

    /**
     * The default is evaluated at each call from appViewModel.currentTenantId, falling back to 0
     * when it has no value; appViewModel does the resolving.
     */
    fun resolveMeetingScheduleTenantId(
        selectedTenantId: Int = appViewModel.currentTenantId.value ?: 0
    ): Int {
        return appViewModel.resolveMeetingTenantId(selectedTenantId)
    }

    /**
     * Parses the raw string stored by setFileSizeLimit. That setter takes JSON already serialised,
     * so it stores whatever string it is given without checking it.
     */
    fun getFileSizeLimit(): ConfigResponse.FileSizeLimitBean? {
        val result = MMKV.mmkvWithID("app").decodeString("fileSizeLimit")
        return if (TextUtils.isEmpty(result)) {
            null
        } else {
            GsonUtil.jsonToBean(result, ConfigResponse.FileSizeLimitBean::class.java)
        }
    }


    fun setFileSizeLimit(value: String?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (value == null) {
            mmkv.encode("fileSizeLimit", "")
        } else {
            mmkv.encode("fileSizeLimit", value)
        }
    }

    fun getHandBookFile(): ConfigResponse.HandBookFileBean? {
        val result = MMKV.mmkvWithID("app").decodeString("handBookFile")
        return if (TextUtils.isEmpty(result)) {
            null
        } else {
            GsonUtil.jsonToBean(result, ConfigResponse.HandBookFileBean::class.java)
        }
    }

    fun setHandBookFile(value: ConfigResponse.HandBookFileBean?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (value == null) {
            mmkv.encode("handBookFile", "")
        } else {
            mmkv.encode("handBookFile", Gson().toJson(value))
        }
    }

    /**
     * setIgnoreNewAppVersion stores null as "", so this getter returns "" both when the value was
     * never set and when it was cleared.
     */
    fun getIgnoreNewAppVersion(): String {
        return MMKV.mmkvWithID(mmkvId)
            .decodeString("IgnoreNewAppVersion", "") ?: ""
    }

    fun setIgnoreNewAppVersion(value: String?) {
        MMKV.mmkvWithID(mmkvId).encode("IgnoreNewAppVersion", value ?: "")
    }

    var fontScale: Float
        get() {
            return MMKV.mmkvWithID(mmkvId)
                .decodeFloat("fontScale", 1f)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID(mmkvId)
            mmkv.encode("fontScale", value)
        }

    var fontScaleFollowSystem: Boolean
        get() {
            return MMKV.mmkvWithID(mmkvId)
                .decodeBool("fontScaleFollowSystem", false)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID(mmkvId)
            mmkv.encode("fontScaleFollowSystem", value)
        }

    /**
     * 通信-聊天工作台-图像消息自动合并开关设置
     */
    var isImageMessageAutoMerge: Boolean
        get() {
            val mmkv = MMKV.mmkvWithID("app")
            return mmkv.decodeBool("imageMessageAutoMerge", true)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("imageMessageAutoMerge", value)
        }

    /**
     * The image URL itself is the key in the environment instance. decodeLong returns 0 for a
     * missing key, so hasPostImageSize is what tells a stored 0 from no entry.
     */
    fun setPostImageSize(url: String, size: Long) {
        MMKV.mmkvWithID(mmkvId).encode(url, size)
    }

    fun getPostImageSize(url: String): Long {
        return MMKV.mmkvWithID(mmkvId).decodeLong(url)
    }

    fun hasPostImageSize(url: String): Boolean {
        return MMKV.mmkvWithID(mmkvId).containsKey(url)
    }

    var privacyAgreementStatus: Boolean
        get() {
            return MMKV.mmkvWithID("app")
                .decodeBool("privacyAgreementStatus", false)
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("privacyAgreementStatus", value)
        }


    /**
     * 获取资源hash值
     */
    fun getResHash(name: String): String {
        // A name with no stored hash reads as the placeholder "xxx", not as empty.
        return MMKV.mmkvWithID("app").decodeString(name, "xxx") ?: ""
    }

    fun setResHash(name: String, hash: String) =
        MMKV.mmkvWithID("app").encode(name, hash)

    //根据hash判断资源是否需要更新
    fun getResUpdate(name: String, hash: String): Boolean {
        // Compares against the same "xxx" placeholder, so a resource with no stored hash reports
        // true for a real hash; for example, "xxx" against "a1b2" gives true. An equal stored hash
        // gives false.
        val oldHash = MMKV.mmkvWithID("app").decodeString(name, "xxx")
        return if (oldHash.equals(hash))
            false
        else {
            true
        }
    }

    fun getEmailChunkSize(): Int {
        // Default when unset is 1024*1024*5 = 5,242,880 bytes.
        return MMKV.mmkvWithID("app")
            .decodeInt("fileChunkSize", 1024 * 1024 * 5)
    }

    fun setEmailChunkSize(value: Int) {
        MMKV.mmkvWithID("app")
            .encode("fileChunkSize", value)
    }

    fun getEmailImageMaxSize(): Long {
        // These defaults are computed in Int and widened to Long: 1024*1024*30 = 31,457,280 here
        // and 1024*1024*300 = 314,572,800 below, both within Int range.
        return MMKV.mmkvWithID("app")
            .decodeLong("emailImageMaxSize", 1024 * 1024 * 30)
    }

    fun setEmailImageMaxSize(value: Long) {
        MMKV.mmkvWithID("app")
            .encode("emailImageMaxSize", value)
    }

    fun getEmailFileMaxSize(): Long {
        return MMKV.mmkvWithID("app")
            .decodeLong("emailFileMaxSize", 1024 * 1024 * 300)
    }

    fun setEmailFileMaxSize(value: Long) {
        MMKV.mmkvWithID("app")
            .encode("emailFileMaxSize", value)
    }

    //APP配置Json数据
    fun getConfigResponse(version: String): ConfigResponse? {
        // Keyed by version, so each version's config is kept separately. Returns null when missing
        // or unparsable, through the decode extension above.
        return MMKV.mmkvWithID("app")
            .decode("configResponse_${version}", ConfigResponse::class.java)
    }

    fun setConfigResponse(version: String, config: ConfigResponse) {
        // config.toJson() is already a String, so MMKV's member encode stores it directly, and
        // decode parses it back with Gson.
        MMKV.mmkvWithID("app")
            .encode("configResponse_${version}", config.toJson())
    }

    /**
     * 获取网页系统配置的国家代码
     */
    fun getConfigCountryCode(): String {
        return MMKV.mmkvWithID("app")
            .decodeString("ConfigCountryCode") ?: ""
    }

    fun setConfigCountryCode(value: String?): Boolean {
        // Null or empty input is not stored and reports false, so any code stored earlier stays in
        // place.
        return if (value.isNullOrEmpty()) {
            false
        } else {
            MMKV.mmkvWithID("app").encode("ConfigCountryCode", value)
        }
    }

    /**
     * 置顶取消的时间戳
     */
    fun getCancelPinTimestamp(groupId: String, myImUserId: String): Long {
        // Keeps one timestamp per pair of group and IM user; returns 0 when never set.
        return MMKV.mmkvWithID("app")
            .decodeLong("cancel_pin_timestamp_${groupId}_${myImUserId}", 0)
    }

    /**
     * 置顶取消的时间戳
     */
    fun setCancelPinTimestamp(groupId: String, myImUserId: String, timestamp: Long) {
        MMKV.mmkvWithID("app")
            .encode("cancel_pin_timestamp_${groupId}_${myImUserId}", timestamp)
    }

    //日历视图类型
    fun getCalendarViewType(): Int {
        return MMKV.mmkvWithID("app")
            .decodeInt("CalendarViewType", 0)
    }

    fun setCalendarViewType(value: Int) {
        MMKV.mmkvWithID("app")
            .encode("CalendarViewType", value)
    }

    fun getCalendarIdList(): List<CalendarBean> {
        var result = MMKV.mmkvWithID("app").decodeString("calendarIdList")
        if (!TextUtils.isEmpty(result)) {
            return GsonUtil.jsonToList(result, CalendarBean::class.java)
        }
        return ArrayList()
    }

    fun setCalendarIdList(list: List<CalendarBean>?) {
        val mmkv = MMKV.mmkvWithID("app")
        // Null stores "", which getCalendarIdList reads back as an empty list.
        if (list == null) {
            mmkv.encode("calendarIdList", "")
        } else {
            mmkv.encode("calendarIdList", Gson().toJson(list))
        }
    }

    //获取我的默认id
    @JvmStatic
    fun getMyDefaultCalendarId(): Long {
        // Returns the first positive id across the cached calendars, in stored order, or 0 when
        // none qualifies or nothing is cached.
        var calendarList = CacheUtil.getCalendarIdList()
        for (calendar in calendarList) {
            if (calendar.getMyDefaultCalendarId() > 0) {
                return calendar.getMyDefaultCalendarId()
            }
        }
        return 0
    }

    fun getCalendarTypeList(): List<CalendarFestivalTypeModelListBaseResp> {
        // 日历类型信息列表
        var result = MMKV.mmkvWithID("app")
            .decodeString("${appViewModel.steadyWorkUserId}_CalendarTypeList", "")
        // The key carries appViewModel.steadyWorkUserId, so each account sees only its own cached
        // types; setCalendarTypeList writes under the user id current at its call.
        if (!result.isNullOrEmpty()) {
            return GsonUtil.jsonToList(result, CalendarFestivalTypeModelListBaseResp::class.java).toMutableList()
        }
        return ArrayList()
    }

    fun setCalendarTypeList(list: List<CalendarFestivalTypeModelListBaseResp>?) {
        val mmkv = MMKV.mmkvWithID("app")
        val steadyWorkUserId = appViewModel.steadyWorkUserId
        // Null and empty lists both store "", which reads back as an empty list.
        if (!list.isNullOrEmpty()) {
            mmkv.encode("${steadyWorkUserId}_CalendarTypeList", GsonUtil.toJsonString(list))
        } else {
            mmkv.encode("${steadyWorkUserId}_CalendarTypeList", "")
        }
    }

    //没有企业启用会议时，去掉类型为6的日程类型
    fun filterNewScheduleTypeList(
        list: List<CalendarFestivalTypeModelListBaseResp>
    ): List<CalendarFestivalTypeModelListBaseResp> {
        // Type 6 is the code that CalendarTypeInfoUtil labels as a meeting. The check spans all
        // enterprises in appViewModel.enterpriseList by way of tenantId 0.
        return if (isMeetingEnabledForAnyEnterprise()) {
            list
        } else {
            list.filter { it.calendarFestivalType != 6 }.toMutableList()
        }
    }

    var lastScreenshotID: Long
        @JvmStatic
        get() {
            val mmkv = MMKV.mmkvWithID("app")
            // Stored under the key lastScreenshotPathID and reads 0 until written. The @JvmStatic
            // getter lets Java call it statically on CacheUtil.
            return mmkv.decodeLong("lastScreenshotPathID")
        }
        set(value) {
            val mmkv = MMKV.mmkvWithID("app")
            mmkv.encode("lastScreenshotPathID", value)
        }

    @JvmStatic
    fun getLastScreenshotPath(): String {
        val mmkv = MMKV.mmkvWithID("app")
        return mmkv.decodeString("lastScreenshotPath") ?: ""
    }

    fun setLastScreenshotPath(path: String?) {
        val mmkv = MMKV.mmkvWithID("app")
        // Null and empty both store "", matching the getter's "" fallback.
        if (TextUtils.isEmpty(path)) {
            mmkv.encode("lastScreenshotPath", "")
        } else {
            mmkv.encode("lastScreenshotPath", path)
        }
    }

    fun getPcLoginToAppNtfSetting(userId: String): Int {
        // Uses an MMKV instance named by userId, separate from "app", so the setting is kept per
        // user. It reads 2 when unset, while the setter's own default is 0.
        return MMKV.mmkvWithID(userId).decodeInt("NtfType", 2)
    }

    fun setPcLoginToAppNtfSetting(userId: String, clientType: Int = 0) {
        MMKV.mmkvWithID(userId).encode("NtfType", clientType)
    }

    /**
     * 工作台TabBar按钮
     */
    fun getTabBarSettings(imUserId: String? = appViewModel.getMyUserInfo()?.steadyWorkId): List<TabBarSettingBean>? {
        // Looks up tabBarSettings_<imUserId> first and, when that is null or empty, retries with
        // the current user's steadyWorkId, which is also imUserId's default. Returns null only
        // when there is no current steadyWorkId; otherwise it returns whatever decodeList gives,
        // possibly an empty list.
        val mmkv = MMKV.mmkvWithID(mmkvId)
        imUserId?.let {
            val imTabBarSettings =
                mmkv.decodeList("tabBarSettings_${it}", TabBarSettingBean::class.java)
            if (!imTabBarSettings.isNullOrEmpty()) {
                return imTabBarSettings
            }
        }
        //否则使用当前登录用户steadyWorkId再查询一次
        val steadyWorkId = appViewModel.getMyUserInfo()?.steadyWorkId
        if (!steadyWorkId.isNullOrEmpty()) {
            return mmkv.decodeList("tabBarSettings_${steadyWorkId}", TabBarSettingBean::class.java)
        }
        return null
    }

    fun setTabBarSettings(list: List<TabBarSettingBean>) {
        val mmkv = MMKV.mmkvWithID(mmkvId)
        // List is not one of MMKV's own encode types, so the JSON extension above stores it, and
        // getTabBarSettings reads it back with decodeList.
        mmkv.encode("tabBarSettings_${appViewModel.getMyUserInfo()?.steadyWorkId}", list)
    }

    /**
     * 会议-设置
     */
    fun getMeetingSet(): MeetingSetting {
        // A missing setting yields a new default MeetingSetting, so this getter does not return
        // null.
        val mmkv = MMKV.mmkvWithID("app")
        val json = mmkv.decodeString("meeting_set", "")
        return if (json.isNullOrEmpty()) {
            MeetingSetting()
        } else {
            GsonUtil.jsonToBean(json, MeetingSetting::class.java)
        }
    }

    fun setMeetingSet(bean: MeetingSetting) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv.encode("meeting_set", GsonUtil.toJsonString(bean))
    }

    fun getLeaveFlowList(tenantId: Int): List<GetLeaveFlowBean> {
        // Keeps one list per tenant under leaveFlowList_<tenantId>; returns an empty list when
        // nothing is cached.
        val result = MMKV.mmkvWithID("app")
            .decodeString("leaveFlowList_${tenantId}", "")
        if (TextUtils.isEmpty(result)) {
            return arrayListOf()
        }
        return GsonUtil.jsonToList(result, GetLeaveFlowBean::class.java)
    }

    fun setLeaveFlowList(tenantId: Int, list: List<GetLeaveFlowBean>) {
        MMKV.mmkvWithID("app")
            .encode("leaveFlowList_${tenantId}", GsonUtil.toJsonString(list))
    }

    // The callers read these as properties and call the ones above as getX()/setX(), so each
    // side is given the other form. The property accessors take their own JVM names, since the
    // plain getX()/setX() names belong to the functions.
    @get:JvmName("meetingSetValue")
    @set:JvmName("meetingSetValue")
    var meetingSet: MeetingSetting
        get() = getMeetingSet()
        set(value) = setMeetingSet(value)

    @get:JvmName("callCacheInfoValue")
    @set:JvmName("callCacheInfoValue")
    var callCacheInfo: CallCacheInfo?
        get() = getCallCacheInfo()
        set(value) {
            // In property form the Boolean result of setCallCacheInfo is dropped.
            setCallCacheInfo(value)
        }

    @get:JvmName("darkModeValue")
    @set:JvmName("darkModeValue")
    var darkMode: Int
        get() = getDarkMode()
        set(value) {
            setDarkMode(value)
        }

    @get:JvmName("configCountryCodeValue")
    @set:JvmName("configCountryCodeValue")
    var configCountryCode: String?
        get() = getConfigCountryCode()
        set(value) {
            // Assigning null or empty is ignored, so this property cannot clear the stored code.
            setConfigCountryCode(value)
        }

    /**
     * Read-only because setTimeOutServerTime takes a config object rather than an Int.
     */
    @get:JvmName("timeOutServerTimeValue")
    val timeOutServerTime: Int
        get() = getTimeOutServerTime()

    @get:JvmName("ignoreNewAppVersionValue")
    @set:JvmName("ignoreNewAppVersionValue")
    var ignoreNewAppVersion: String?
        get() = getIgnoreNewAppVersion()
        set(value) = setIgnoreNewAppVersion(value)

    /**
     * The getter calls getEnterpriseList() with its default, so tenantId 0 entries stay in the
     * list.
     */
    @get:JvmName("enterpriseListValue")
    @set:JvmName("enterpriseListValue")
    var enterpriseList: List<EnterpriseInfo>
        get() = getEnterpriseList()
        set(value) = setEnterpriseList(value)

    @get:JvmName("calendarTypeListValue")
    val calendarTypeList: List<CalendarFestivalTypeModelListBaseResp>
        get() = getCalendarTypeList()

    @get:JvmName("calendarIdListValue")
    val calendarIdList: List<CalendarBean>
        get() = getCalendarIdList()

    @get:JvmName("downloadedApkValue")
    val downloadedApk: String?
        get() = getDownloadedApk()

    /**
     * Here the property accessor already owns the JVM name getToken, so it is the function that is
     * renamed, to getTokenValue; the same holds for the other Value-suffixed functions below.
     */
    @JvmName("getTokenValue")
    fun getToken(): String? = token

    @JvmName("setTokenValue")
    fun setToken(value: String?) {
        token = value
    }

    @JvmName("getCurrentEnterpriseValue")
    fun getCurrentEnterprise(): EnterpriseInfo? = currentEnterprise

    @JvmName("setCurrentEnterpriseValue")
    fun setCurrentEnterprise(value: EnterpriseInfo?) {
        currentEnterprise = value
    }

    @JvmName("getDocumentPasswordValue")
    fun getDocumentPassword(): DocumentPasswordBean? = documentPassword

    @JvmName("setDocumentPasswordValue")
    fun setDocumentPassword(value: DocumentPasswordBean?) {
        documentPassword = value
    }

    @JvmName("getFontScaleValue")
    fun getFontScale(): Float = fontScale

    @JvmName("setFontScaleValue")
    fun setFontScale(value: Float) {
        fontScale = value
    }

    @JvmName("getFontScaleFollowSystemValue")
    fun getFontScaleFollowSystem(): Boolean = fontScaleFollowSystem

    @JvmName("setFontScaleFollowSystemValue")
    fun setFontScaleFollowSystem(value: Boolean) {
        fontScaleFollowSystem = value
    }

    /**
     * No rename is needed here: isNewAccount compiles to isNewAccount() and setNewAccount(), so
     * these names are free.
     */
    fun getIsNewAccount(): Boolean = isNewAccount

    fun setIsNewAccount(value: Boolean) {
        isNewAccount = value
    }

    @JvmName("getMyUserInfoListValue")
    fun getMyUserInfoList(): List<UserInfo>? = myUserInfoList

    @JvmName("setMyUserInfoListValue")
    fun setMyUserInfoList(value: List<UserInfo>?) {
        myUserInfoList = value
    }

    @JvmName("getPhoneUiModeValue")
    fun getPhoneUiMode(): Int = phoneUiMode

    @JvmName("setPhoneUiModeValue")
    fun setPhoneUiMode(value: Int) {
        phoneUiMode = value
    }

    @JvmName("getSelectedCountryValue")
    fun getSelectedCountry(): CountryBean? = selectedCountry

    @JvmName("setSelectedCountryValue")
    fun setSelectedCountry(value: CountryBean?) {
        selectedCountry = value
    }

    @JvmName("getAvatarBaseUrlValue")
    fun getAvatarBaseUrl(): String = avatarBaseUrl

    @JvmName("getBaseUrlValue")
    fun getBaseUrl(): String = baseUrl

    /**
     * isCalendarExpand's setter is already named setCalendarExpand on the JVM, hence the Value
     * suffix; the same applies to setImageMessageAutoMerge below.
     */
    @JvmName("setCalendarExpandValue")
    fun setCalendarExpand(value: Boolean) {
        isCalendarExpand = value
    }

    @JvmName("setImageMessageAutoMergeValue")
    fun setImageMessageAutoMerge(value: Boolean) {
        isImageMessageAutoMerge = value
    }

    /**
     * Names of the cached schedule types with the given ids, in the order of the ids; ids with no
     * cached type are left out.
     */
    fun getCalendarTypeNameByIds(ids: List<Int>?): String {
        val typeList = getCalendarTypeList()
        // Null ids give an empty string. A repeated id repeats its name, and when several cached
        // types share an id the first one wins. For example, ids [3, 9, 3] with only 3 cached give
        // type 3's name twice, joined by 、.
        return ids.orEmpty().mapNotNull { id ->
            typeList.firstOrNull { it.calendarFestivalTypeId == id }?.calendarFestivalTypeName
        }.joinToString("、")
    }
}
