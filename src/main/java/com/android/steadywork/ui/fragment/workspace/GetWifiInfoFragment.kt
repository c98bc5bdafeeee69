/*
 * Lets the user pick the Wi-Fi network the device is connected to, identified by its BSSID, and
 * upload it for the current tenant. Each time the fragment resumes, unless a denial dialog is
 * showing, it asks for fine location permission. Once that is granted and location is on, it reads
 * the connection info, adds the network to the adapter if its BSSID is not already listed, and
 * makes it the only selected row. Tapping a row toggles the selection, and selectedBean and the
 * submit text colour are kept in step with it. Submit sends the chosen bean to the request view
 * model, whose result LiveData is observed to show a toast.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.punch.ConnectedWifiInfoBean
import com.android.steadywork.databinding.FragmentGetWifiInfoBinding
import com.android.steadywork.ui.adapter.calendar.WifiListAdapter
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class GetWifiInfoFragment : BaseFragment<BaseViewModel, FragmentGetWifiInfoBinding>() {

    // 标识权限是否被拒绝！
    private var isDenied = false
    /**
     * The row the user has chosen, always the same object as that list item; null means nothing is
     * selected and submit does nothing.
     */
    private var selectedBean: ConnectedWifiInfoBean? = null

    private val wifiAdapter by lazy { WifiListAdapter() }

    private val requestPunchViewModel: RequestPunchViewModel by viewModels()

    /**
     * Read once when the fragment is constructed, falling back to 0 when no tenant id is set; a
     * later change to currentTenantId is not picked up.
     */
    private val myTenantId = appViewModel.currentTenantId.value ?: 0

    override fun createObserver() {
        super.createObserver()


        requestPunchViewModel.uploadWifiInfoResult.observe(this) {
            parseState(it, onError = { msg ->
                showToast(msg)
            }, onSuccess = {
                ToastUtil.showToast(getString(R.string.submit_successful))
            })
        }
    }

    @SuppressLint("HardwareIds")
    private fun getWifiMac() {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                // isDenied stays true while the dialog is shown, so onResume does not request the
                // permission again and loop; either dialog button clears it.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    Log.e(TAG, "onDenied: ")
                    isDenied = true
                    showCommonAlertDialog(getString(R.string.get_info_failed), getString(R.string.get_wifi_info_failed_content), getString(R.string.ok), {
                        // Clearing the flag here lets the next onResume, on return from the
                        // permission settings screen, request again and pick up a newly granted
                        // permission.
                        XXPermissions.startPermissionActivity(this@GetWifiInfoFragment)
                        isDenied = false
                    }, {
                        // 弹窗消失了
                        isDenied = false
                    })
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    val wifiManager =
                        requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                    if (isLocationEnabled(requireContext())) {
                        if (wifiManager.isWifiEnabled) { // 如果Wi-Fi已开启
                            val wifiInfo = wifiManager.connectionInfo
                            val ssid =
                                wifiInfo.ssid
                            // 未连接Wi-Fi时没有BSSID
                            val bssid = wifiInfo.bssid ?: return
                            // Rows are deduplicated by BSSID, so resuming on the same network does
                            // not add a second row for it.
                            if (wifiAdapter.data.none {
                                    bssid == it.bssid
                                }) {
                                wifiAdapter.addData(
                                    ConnectedWifiInfoBean(
                                        removeDoubleQuotesIfNeeded(ssid),
                                        bssid,
                                        true
                                    )
                                )
                            }
                            // Clears every earlier selection, including the flag on a just-added
                            // row; the find below then re-marks only the current network, so
                            // exactly one row ends up selected.
                            for ((index, bean) in wifiAdapter.data.withIndex()) {
                                if (bean.selected) {
                                    bean.selected = false
                                    wifiAdapter.notifyItemChanged(index)
                                }
                            }
                            wifiAdapter.data.find {
                                bssid == it.bssid
                            }?.selected = true
                            selectedBean = wifiAdapter.data.find {
                                bssid == it.bssid
                            }
                            // The theme colour on the submit text marks that a selection exists;
                            // grey marks none.
                            mDatabind.tvSubmit.setTextColor(resources.getColor(R.color.theme_color))
                            wifiAdapter.notifyDataSetChanged()
                            Log.d(
                                "====WiFi_BSSID", "当前Wi-Fi的BSSID: $bssid"
                            )
                            Log.d(
                                "====WiFi_BSSID", "当前Wi-Fi的BSSID: $wifiInfo"
                            )
                        }
                    } else {
                        Log.d(
                            "====WiFi_BSSID",
                            "定位未启用"
                        )
                        ToastUtil.showToast(getString(R.string.please_turn_on_location_switch))
                    }
                }
            })
    }
    /**
     * Example: the SSID "\"Office\"" becomes "Office"; an unquoted name is returned unchanged.
     */
    fun removeDoubleQuotesIfNeeded(text: String): String {
        return if (isDoubleQuoted(text)) {
            text.substring(1, text.length - 1)
        } else {
            text
        }
    }

    // 检查字符串是否被双引号包围
    fun isDoubleQuoted(text: String): Boolean {
        // Requires more than two characters, so a lone quote or a pair of quotes with nothing
        // between them is left as is.
        return text.length > 2 && text.first() == '"' && text.last() == '"'
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The back action closes the screen; the right-side action is empty.
        mDatabind.titleLayout.titleLayout.init(getString(R.string.get_router_bssid), "navi_back_white.png", "",  {
            finish()
        }, {
        })

        mDatabind.rvWifiList.adapter = wifiAdapter
        mDatabind.click = ProxyClick()


        // Tapping the selected row clears the selection; tapping any other row makes it the only
        // selected one, in both cases matching selectedBean and the submit colour.
        wifiAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = wifiAdapter.data[position]
            if (bean.selected) {
                bean.selected = false
                selectedBean = null
                mDatabind.tvSubmit.setTextColor(resources.getColor(R.color.text_color_979797))
            } else {
                wifiAdapter.data.forEach {
                    it.selected = false
                }
                bean.selected = true
                selectedBean = bean
                mDatabind.tvSubmit.setTextColor(resources.getColor(R.color.theme_color))
            }
            // A full refresh is needed because several rows may change at once.
            wifiAdapter.notifyDataSetChanged()
        }
    }

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as on if either the GPS or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Reading here refreshes the list every time the fragment returns to the foreground, such as
     * after the user changes networks.
     */
    override fun onResume() {
        super.onResume()
        // 当权限被拒绝时，该方法并不会被触发!
        if (!isDenied) {
            getWifiMac()
        }
    }

    /**
     * Bound to the layout as its click handler, so submit is called from the binding.
     */
    inner class ProxyClick {
        fun submit() {
            if (selectedBean == null) {
                return
            }
            // The non-null assertion holds because of the check above; the single bean is wrapped
            // in a list together with the tenant id read at construction.
            requestPunchViewModel.uploadPunchWifiInfo(mutableListOf(selectedBean!!), myTenantId)
        }
    }
}
