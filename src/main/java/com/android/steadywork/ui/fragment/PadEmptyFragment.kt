/*
 * A fragment with no content of its own; its only setup passes this fragment and an empty string
 * to initClose on the nested title layout.
 */
package com.android.steadywork.ui.fragment

import android.os.Bundle

import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentPadEmptyBinding
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel

class PadEmptyFragment :
    BaseFragment<LoginRegisterViewModel, FragmentPadEmptyBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, "")
    }
}
