/*
 * Groups device records into two DeviceBean lists, each defaulting to empty.
 */
package com.android.steadywork.data.model.bean.me

data class DeviceListResp(
    val deviceLoginList: List<DeviceBean> = listOf(),
    val deviceLoginOutList: List<DeviceBean> = listOf()
)
