/*
 * Holds an ordered list of per-tenant application entries, each with tenantId, applicationType and
 * sort position.
 */
package com.android.steadywork.data.model.bean.req

data class SaveUserEnterpriseAppSettingsReq(
    val settingList: List<SettingBean>
) {
    data class SettingBean(
        val tenantId: Int,
        val applicationType: Int,
        val sort: Int,
    )
}
