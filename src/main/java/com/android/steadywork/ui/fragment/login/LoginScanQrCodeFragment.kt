/*
 * Sets up the QR code login screen, and the only setup done when the view is created is the title
 * bar.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle

import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentLoginScanQrcodeBinding
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel

class LoginScanQrCodeFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginScanQrcodeBinding>() {


    override fun initView(savedInstanceState: Bundle?) {

        // initClose receives the host activity, a title from a string resource, a color resource
        // and a white back icon named by its file name.
        mDatabind.titleLayout.titleLayout.initClose(mActivity, getString(R.string.qr_login_login_title), R.color.login_phone_title_color, "navi_back_white.png")

    }

}
