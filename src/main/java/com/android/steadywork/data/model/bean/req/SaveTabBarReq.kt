/*
 * Wraps a list of tab bar settings as one request body.
 */
package com.android.steadywork.data.model.bean.req

import com.android.steadywork.data.model.bean.tab.TabBarSettingBean

data class SaveTabBarReq(
    val settings: List<TabBarSettingBean>
)
