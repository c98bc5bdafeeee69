/*
 * Shows an empty-state page for email or cloud content, chosen by the "pagerType" argument, whose
 * button opens CloudFragment in a container activity with that same value passed as "tabType".
 */
package com.android.steadywork.ui.fragment.cloud

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentCloudEmailEmptyBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CloudAndEmailEmptyFragment : BaseFragment<BaseViewModel, FragmentCloudEmailEmptyBinding>() {

    /**
     * Stays 1, the email variant, when the fragment has no arguments; the button then still sends
     * tabType 1.
     */
    private var pagerType = 1

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.titleLayout.titleLayout.initClose(this, "", isPadDelayClose = false)
    }

    override fun initData() {
        super.initData()

        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "pagerType" takes the
            // cloud branch below, since only 1 selects email.
            pagerType = it.getInt("pagerType")
            if (pagerType == 1) {
                mDatabind.gotoPageBtn.text = getString(R.string.goto_email)
                mDatabind.emptyImage.setImageName("empty_email_icon.png")
            } else {
                mDatabind.gotoPageBtn.text = getString(R.string.goto_cloud)
                mDatabind.emptyImage.setImageName("empty_cloud_icon.png")
            }
        }

        mDatabind.gotoPageBtn.setOnClickListener {
            val bundle = Bundle()
            // The value is passed unchanged, so pagerType 2 opens CloudFragment with tabType 2.
            bundle.putInt("tabType", pagerType)
            startContainerActivity(CloudFragment::class.java.canonicalName, bundle)
        }

    }

}
