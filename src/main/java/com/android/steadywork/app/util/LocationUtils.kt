/*
 * Requests fine and coarse location permission, then hands one location or null to the caller.
 * With permission, it scans the last known fixes of every enabled provider and keeps the most
 * accurate one. If none exists, it asks LocationManager for a low-power coarse provider and takes
 * that provider's last fix. No fresh location update is requested, so the result can be stale or
 * null.
 */
package com.android.steadywork.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.util.Logger
import app.permission.PermissionInterceptor

object LocationUtils {

    fun getLoacation(activity: Activity,onLocation: (Location?) -> Unit) {

        XXPermissions.with(activity)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                @SuppressLint("MissingPermission")
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant is treated like a failure and reported as null.
                    if (allGranted) {
                        var location:Location? = null
                        //获取位置管理服务
                        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        //获取当前可用的位置控制器
                        val list: List<String> = locationManager.getProviders(true)

                        for (provider in list) {
                            val lastKnown = locationManager.getLastKnownLocation(provider) ?: continue
                            // Accuracy is a radius, so the smaller value wins: a 20 m fix replaces
                            // a 65 m one. Providers with no fix are skipped.
                            if ((location == null) || (lastKnown.accuracy < location.accuracy)) {
                                location = lastKnown
                            }
                        }
                        if(location == null){
                            val criteria = Criteria()
                            criteria.accuracy = Criteria.ACCURACY_COARSE
                            criteria.isAltitudeRequired = false
                            criteria.isCostAllowed = true
                            criteria.isBearingRequired = false
                            criteria.powerRequirement = Criteria.POWER_LOW

                            val bestProvider = locationManager.getBestProvider(criteria, true)
                            // getBestProvider may return null or empty when nothing matches, in
                            // which case location stays null.
                            if (!TextUtils.isEmpty(bestProvider))
                                location = bestProvider?.let { locationManager.getLastKnownLocation(it) }
                        }
                        if(location != null){
                            // The callback runs before the log line, and the return keeps the null
                            // callback below from also firing.
                            onLocation.invoke(location)
                            Logger.info("LocationUtils","有位置权限-纬度:"+location.latitude+" 经度:"+location.longitude)
                            return
                        }
                        onLocation.invoke(null)
                        Logger.error("LocationUtils","定位失败")
                        return
                    }
                    onLocation.invoke(null)
                }
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // A denial reaches onLocation only when doNotAskAgain is set; otherwise no
                    // callback is made.
                    if (doNotAskAgain) {
                        onLocation.invoke(null)
                    }
                }
            })
    }
}
