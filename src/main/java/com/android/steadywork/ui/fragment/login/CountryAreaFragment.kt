/*
 * Shows a selectable list of countries and reports the tapped one back through the shared
 * appViewModel. On load, any countries already held in appViewModel.countryList are shown at once,
 * and a fresh list is requested in either case. The result observer rebuilds that shared list by
 * resolving each returned country code through CountryUtil and then hands it to the adapter.
 * Tapping a row stores that country in appViewModel.selectedCountry and closes the screen.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CountryUtil
import com.android.steadywork.databinding.FragmentCountryAreaBinding
import com.android.steadywork.ui.adapter.login.CountryAdapter
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel
import me.hgj.jetpackmvvm.ext.parseState

class CountryAreaFragment : BaseFragment<LoginRegisterViewModel, FragmentCountryAreaBinding>() {


    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()

    //国家区域适配器
    private val countryAdapter: CountryAdapter by lazy { CountryAdapter() }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner ties the subscription to the view, so the adapter is
        // never updated after the view is destroyed.
        requestLoginRegisterViewModel.getCountryListResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                //初始化国家区域数据
                appViewModel.countryList.clear()
                it.forEach {
                    // Codes that CountryUtil cannot resolve return null and are dropped, so the
                    // list can be shorter than the response.
                    val country = CountryUtil.getCountry(it.countryCode)
                    if (country != null) {
                        appViewModel.countryList.add(country)
                    }
                }
                // The adapter receives the shared list object itself, so positions in
                // countryAdapter.data line up with appViewModel.countryList.
                countryAdapter.setNewInstance(appViewModel.countryList)
            }, {
                showToast(it)
            })
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(requestLoginRegisterViewModel)
        //DataBinding配置
        mDatabind.viewModel = mViewModel
        mViewModel.showTitle = getString(R.string.country)
        mDatabind.titleLayout.titleLayout.initClose(activity, mViewModel.showTitle)
        mDatabind.recyclerView.init(LinearLayoutManager(context), countryAdapter, false)
        countryAdapter.setOnItemClickListener { adapter, view, position ->
            appViewModel.selectedCountry.value = countryAdapter.data[position]
            finish()
        }
    }

    override fun lazyLoadData() {
        // Both branches request the list. When a list is already cached, it is shown first so the
        // screen is not empty while the request runs.
        if (appViewModel.countryList.size == 0) {
            requestLoginRegisterViewModel.getCountryList()
        } else {
            countryAdapter.setNewInstance(appViewModel.countryList)
            requestLoginRegisterViewModel.getCountryList()
        }
    }
}
