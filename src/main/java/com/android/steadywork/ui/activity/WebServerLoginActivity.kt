/*
 * Lets the user confirm or cancel a web login started by a QR code, after picking one of their
 * enterprises. initView builds the company list from appViewModel data, and tapping a row stores
 * that enterprise in mViewModel.enterpriseInfo and highlights it. loginWeb sends clientId and the
 * chosen tenantId, and createObserver handles the result. Cancel, back and the title close button
 * send cancelLoginByQrcode for the chosen tenant, but only once one has been picked.
 */
package com.android.steadywork.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.enums.UserType
import com.android.steadywork.databinding.ActivityWebServerLoginBinding
import com.android.steadywork.ui.adapter.login.WebServerLoginCompanyAdapter
import com.android.steadywork.viewmodel.request.RequestScanQRCodeViewModel
import com.android.steadywork.viewmodel.state.WebServerLoginViewModel
import me.hgj.jetpackmvvm.ext.parseState

class WebServerLoginActivity : BaseActivity<WebServerLoginViewModel, ActivityWebServerLoginBinding>() {

    private val webServerLoginCompanyAdapter: WebServerLoginCompanyAdapter by lazy { WebServerLoginCompanyAdapter() }

    private val requestScanQRCodeViewModel by viewModels<RequestScanQRCodeViewModel>()

    override fun createObserver() {
        super.createObserver()
        // The first and last handlers both post the ScanQRCodeActivity simple name to
        // eventViewModel.finishActivity and close this screen, while the second only shows the
        // message as a toast and leaves the screen open.
        requestScanQRCodeViewModel.webQRLoginResult.observe(this) { resultState ->
            parseState(resultState, {
                eventViewModel.finishActivity.value = ScanQRCodeActivity::class.java.simpleName
                finish()
            }, {
                showToast(it)
            }, null, {
                eventViewModel.finishActivity.value = ScanQRCodeActivity::class.java.simpleName
                finish()
            })
        }
    }

    private var clientId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // toString on a missing extra yields the text "null", so clientId is never null here.
        clientId = intent?.getStringExtra("clientId").toString()
        // The close callback only sends the cancel request and does not call finish itself.
        mDatabind.titleLayout.titleLayout.initClose(this, "", R.color.login_phone_title_color, "navi_back_white.png", R.color.text_color_2D2D2D) {
            _ ->
            mViewModel.enterpriseInfo.value?.let {
                requestScanQRCodeViewModel.cancelLoginByQrcode(clientId, it.tenantId)
            }
        }
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        mDatabind.recyclerView.layoutManager = LinearLayoutManager(this)
        mDatabind.recyclerView.adapter = webServerLoginCompanyAdapter
        // selectedTenantId drives the highlight, and notifyDataSetChanged redraws every row so the
        // earlier selection is cleared.
        webServerLoginCompanyAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.enterpriseInfo.value = webServerLoginCompanyAdapter.data[position]
            webServerLoginCompanyAdapter.selectedTenantId = webServerLoginCompanyAdapter.data[position].tenantId
            webServerLoginCompanyAdapter.notifyDataSetChanged()
        }

        val list = arrayListOf<EnterpriseInfo>()
        // Keys of userInfoMap are matched as tenant ids against enterpriseList, so only
        // non-Employee tenants that also appear there are listed, in the map's iteration order.
        appViewModel.userInfoMap.value?.forEach { (key, value) ->
            if (value.userType != UserType.Employee.type) {
                appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == key }?.let {
                    list.add(it)
                }
            }
        }
        webServerLoginCompanyAdapter.setList(list)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel request is sent after super.onBackPressed has already begun closing the
        // screen.
        mViewModel.enterpriseInfo.value?.let {
            requestScanQRCodeViewModel.cancelLoginByQrcode(clientId, it.tenantId)
        }
        finish()
    }

    /**
     * 代理类
     */
    inner class ProxyClick {
        fun loginCancel() {
            mViewModel.enterpriseInfo.value?.let {
                requestScanQRCodeViewModel.cancelLoginByQrcode(clientId, it.tenantId)
            }
            finish()
        }

        fun loginWeb() {
            // With no enterprise selected this does nothing, and the screen stays open until a
            // result arrives.
            mViewModel.enterpriseInfo.value?.let {
                requestScanQRCodeViewModel.webQRCodeLogin(clientId, it.tenantId)
            }
        }
    }
}
