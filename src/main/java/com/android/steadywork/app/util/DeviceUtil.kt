/*
 * Reads the current Wi-Fi connection and writes its BSSID and full connection info to the debug
 * log, returning nothing.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log

object DeviceUtil {

    fun getWifi(context: Context) {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // When Wi-Fi is off, only a notice is logged.
        if (!wifiManager.isWifiEnabled) {
            Log.d("====WiFi_BSSID", "Wi-Fi未启用")
            return
        }

        val connectionInfo = wifiManager.connectionInfo
        val bssid = connectionInfo.bssid // 获取当前连接的Wi-Fi BSSID
        Log.d("====WiFi_BSSID","当前Wi-Fi的BSSID: $bssid")
        Log.d("====WiFi_BSSID","当前Wi-Fi的BSSID: $connectionInfo")

    }

}
