/*
 * Lets the user pick one of their enterprises, then loads per-tenant user info before moving on to
 * the user-info page. The list comes from the "data" arguments when present, otherwise from a
 * network request. Either way it is cached and published to appViewModel, and only entries with a
 * positive tenantId are shown. Tapping an entry stores it in clickEnterprise and calls
 * selectEnterprise; on success the choice is cached and getAllMe runs. Its result rebuilds the
 * tenant-to-IM-user map and opens LoginUserInfoFragment. Leaving the page clears the token, and
 * the page closes itself when enterMainSuccess reports true.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.databinding.FragmentChooseCompanyBinding
import com.android.steadywork.ui.adapter.login.CompanyAdapter
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 选择企业页面
 */
class ChooseCompanyFragment : BaseFragment<LoginRegisterViewModel, FragmentChooseCompanyBinding>() {

    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    /**
     * Kept in a field so onDestroy can detach it, because it is registered with observeForever and
     * is not tied to any lifecycle.
     */
    private var enterMainObserver: Observer<Boolean>? = null

    //选项企业适配器
    private val companyAdapter = CompanyAdapter()
    //点击的企业
    private var clickEnterprise: EnterpriseInfo? = null

    override fun createObserver() {
        super.createObserver()
        requestLoginRegisterViewModel.run {

            // Only this observer uses viewLifecycleOwner; the two below use the fragment itself as
            // owner.
            getEnterpriseResult.observe(viewLifecycleOwner) {
                parseState(it, { enterpriseInfoList ->
                    if (enterpriseInfoList.isNotEmpty()) {
                        if (enterpriseInfoList.size > 1) {
                            // Sorts in place by realSort, highest first, and skips single-item
                            // lists. The full sorted list, including entries with tenantId 0 or
                            // below, is cached and published, while the adapter gets only positive
                            // ids. For example, ids [0, 5, 3] reach the adapter as [5, 3], ordered
                            // by their realSort.
                            enterpriseInfoList.sortByDescending { enterpriseInfo -> enterpriseInfo.realSort() }
                        }
                        appViewModel.enterpriseList.value = enterpriseInfoList
                        CacheUtil.setEnterpriseList(enterpriseInfoList)
                        val filterList = enterpriseInfoList.filter { enterpriseInfo -> enterpriseInfo.tenantId > 0 }
                        companyAdapter.setList(filterList)
                    }
                }, { errorMsg ->
                    dismissLoading()
                    showToast(errorMsg)
                })
            }

            selectEnterpriseResult.observe(this@ChooseCompanyFragment) { resultState ->
                parseState(resultState, {
                    // Relies on clickEnterprise having been set by the item tap before
                    // selectEnterprise was called. The loading dialog shown at the tap stays up
                    // until getAllMe reports back.
                    CacheUtil.setCurrentEnterprise(clickEnterprise)
                    appViewModel.currentTenantId.value = clickEnterprise?.tenantId
                    requestLoginRegisterViewModel.getAllMe(false)
                }, { errorMsg ->
                    dismissLoading()
                    showToast(errorMsg)
                }, null, {
                    // This callback also caches the choice, updates currentTenantId and loads
                    // user info.
                    CacheUtil.setCurrentEnterprise(clickEnterprise)
                    appViewModel.currentTenantId.value = clickEnterprise?.tenantId
                    requestLoginRegisterViewModel.getAllMe(false)
                })
            }
            getAllMeResult.observe(this@ChooseCompanyFragment) { resultState ->
                parseState(resultState, {
                    dismissLoading()
                    CacheUtil.setMyUserInfoList(it)
                    // Cleared before refilling so that tenants missing from the new list do not
                    // keep stale IM user ids.
                    TenantImUserIdMapping.tenantIdImUserIdMap.clear()

                    val userInfoHashMap = HashMap<Int, UserInfo>()
                    // If two entries share a tenantId, the later one overwrites the earlier in
                    // both maps.
                    it.forEach { userInfo ->
                        userInfoHashMap[userInfo.tenantId] = userInfo
                        TenantImUserIdMapping.tenantIdImUserIdMap[userInfo.tenantId] = userInfo.imUserId
                    }
                    appViewModel.userInfoMap.value = userInfoHashMap
                    startContainerActivity(LoginUserInfoFragment::class.java.canonicalName)
                }, { errorMsg ->
                    dismissLoading()
                    showToast(errorMsg)
                })
            }

            enterMainObserver = Observer<Boolean> { enterMainSuccess ->
                if (enterMainSuccess) {
                    finish()
                }
            }
            // observeForever keeps this observer active regardless of lifecycle, which is why
            // onDestroy must remove it.
            eventViewModel.enterMainSuccess.observeForever(enterMainObserver!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(requestLoginRegisterViewModel)
        eventViewModel.openPageBySchemeEvent.value = null
        mDatabind.let {
            it.viewModel = mViewModel
            context?.run {
                it.titleLayout.let { titleLayout ->
                    titleLayout.titleLayout.init("", "navi_back_black.png", "", {
                        //左侧按钮事件
                        CacheUtil.setToken(null)
                        // Clearing the token before finishing matches the system back handler
                        // below, so leaving this page either way drops the login.
                        finish()
                    }, {}, ContextCompat.getColor(this, R.color.text_color_2D2D2D),
                        R.color.bg_color_FFFFFF)
                }
            }
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = companyAdapter

            // Reads from adapter.data, which holds only the filtered list, so position maps to a
            // tenant with a positive id. The loading shown here is dismissed only by an error
            // callback or by the getAllMe result.
            companyAdapter.setOnItemClickListener { adapter, view, position ->
                clickEnterprise = companyAdapter.data[position]
                showLoading("")
                requestLoginRegisterViewModel.selectEnterprise(companyAdapter.data[position].tenantId, false)
            }
        }
        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CacheUtil.setToken(null)
                finish()
            }
        })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        val enterpriseInfo = arguments?.getParcelableArrayList<EnterpriseInfo>("data")
        if (enterpriseInfo != null && enterpriseInfo.isNotEmpty()) {
            CacheUtil.setEnterpriseList(enterpriseInfo)
            appViewModel.enterpriseList.value = enterpriseInfo
            // Filters first and then sorts a copy, so the list cached and published just above
            // keeps the argument order. The network path, by contrast, sorts the whole list in
            // place before caching it.
            val filterList = enterpriseInfo.filter { enterpriseInfo -> enterpriseInfo.tenantId > 0 }.sortedByDescending { enterpriseInfo -> enterpriseInfo.realSort() }
            companyAdapter.setList(filterList)
        } else {
            // A missing or empty argument list falls back to the request, whose result arrives in
            // the getEnterpriseResult observer.
            requestLoginRegisterViewModel.getEnterprise()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal, eventViewModel would keep a reference to this fragment after it is
        // destroyed, and finish could still be called on it.
        enterMainObserver?.let { eventViewModel.enterMainSuccess.removeObserver(it) }
    }
}
