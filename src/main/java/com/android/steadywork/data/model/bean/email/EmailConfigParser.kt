/*
 * Loads mail provider settings from mail.json in the unzip directory and keeps only the entries
 * whose id appears in the Android list. It can also return that list as a JSON response string.
 * getEmailConfigsAsJson calls loadEmailConfigs each time, so every call rereads and reparses the
 * file.
 */
package com.android.steadywork.data.model.bean.email

import android.content.Context
import android.util.Log

import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CountryUtil
import com.android.steadywork.ui.fragment.cloud.CloudFragment
import com.google.gson.Gson

/**
 * Email配置解析工具类
 * 用于解析和处理Email配置JSON数据
 */
class EmailConfigParser(private val context: Context) {
    private val TAG = "EmailConfigParser"

    /**
     * 加载Email配置数据
     * @return 解析后的EmailConfigResponse对象，解析失败则返回null
     */
    fun loadEmailConfigs(): EmailConfigResponse? {
        try {
            // 获取JSON字符串并去除其中的",5.6"
            val jsonString = CountryUtil.getJsonFromFile("mail.json", AppConfig.UNZIP_PATH).replace(",5.6", "")
            // 解析JSON
            val data: EmailConfigResponse = Gson().fromJson(jsonString, EmailConfigResponse::class.java)
            // The parsed list is filtered in place, so an entry whose id is missing from Android
            // is dropped.
            data.mailConfig.removeIf { it.id !in data.Android }
            Log.d(TAG, "成功加载邮件配置数据，共 ${data.mailConfig.size} 项")
            return data
        } catch (e: Exception) {
            // Any exception while reading, parsing or filtering is logged and turned into null.
            Log.e(TAG, "加载邮件配置数据失败", e)
            return null
        }
    }

    /**
     * 将邮件配置数据包装为响应JSON字符串
     * @return JSON字符串，加载失败则返回表示失败的响应JSON
     */
    fun getEmailConfigsAsJson(): String? {
        val data = loadEmailConfigs()
        if(data == null) {
            // A fixed failure body with code 0 and an empty data array replaces the list when
            // loading fails.
            return "{\"code\":0,\"data\":[],\"message\":\"加载失败\"}"
        }
        return Gson().toJson(CloudFragment.BaseResponse(data.mailConfig))
    }
}
