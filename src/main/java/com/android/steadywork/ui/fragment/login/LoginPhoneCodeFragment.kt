/*
 * Runs the SMS-code login screen. The phone and area arrive as fragment arguments, and an SMS code
 * is requested on first lazy load. Once six characters are entered, login starts on its own. A
 * successful login runs through a chain of observers: token, enterprise list, enterprise
 * selection, getAllMe, enterprise apps, IM login, and finally the loginSuccess event, which closes
 * the fragment. Each step starts the next request, and CacheUtil, appViewModel and clickEnterprise
 * carry state between steps. The loading dialog stays up through the chain, and each failure
 * branch dismisses it.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loginIMToMain
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.CompanyTagResp
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.Tag
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.CodeType
import com.android.steadywork.databinding.FragmentLoginPhoneCodeBinding
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.appExt.NotificationApplicationManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 登录页 通过验证码登录
 */
class LoginPhoneCodeFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginPhoneCodeBinding>() {


    /**
     * Kept in a field because observeForever is not tied to a lifecycle; onDestroy needs this
     * exact instance to unregister it.
     */
    private var loginSuccessObserver:Observer<Boolean>? = null
    //请求的ViewModel
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    private val requestUserViewModel: RequestUserViewModel by viewModels()

    /**
     * Bound to the main looper, so inputRunnable runs on the UI thread and a pending run can be
     * cancelled with removeCallbacks.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set in the enterprise-list observer and read back in the selectEnterprise observer, which
     * caches it as the current enterprise.
     */
    private var clickEnterprise: EnterpriseInfo? = null

    // 添加延迟任务
    private val inputRunnable = Runnable {
        // 执行登录操作
        if (mViewModel.phone.get().isEmpty()) {
            return@Runnable
        }
        if (mViewModel.code.get().isEmpty()) {
            return@Runnable
        }
        // Runs only when both phone and code are non-empty. The loginByPhoneCodeResult observer
        // dismisses this dialog when the token is empty or the request fails.
        showLoading("")
        requestLoginRegisterViewModel.loginByPhoneCodeReq(
            mViewModel.area.get(),
            mViewModel.phone.get(),
            mViewModel.code.get()
        )
    }

    override fun createObserver() {
        super.createObserver()
        //登录
        requestLoginRegisterViewModel.loginByPhoneCodeResult.observe(viewLifecycleOwner, Observer { state ->
            parseState(
                state,
                {
                    // An empty token ends the flow quietly: the dialog is dismissed and no message
                    // is shown.
                    if (it.token.isNotEmpty()) {
                        // Clears the cached enterprise list before the new account's list is
                        // fetched.
                        CacheUtil.enterpriseList = mutableListOf()
                        CacheUtil.token = it.token
                        appViewModel.token.value = it.token
                        showLoading()
                        requestLoginRegisterViewModel.getEnterprise(false)
                    } else {
                        dismissLoading()
                    }
                },
                {
                    dismissLoading()
                    showToast(it)
                })
        })
        //发送短信验证码
        requestLoginRegisterViewModel.sendCodeResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(
                resultState,
                {

                },
                { message ->
                    showToast(message)
                },
                {
                },
                {
                    // This last parseState callback shows the toast and starts the button
                    // countdown; the first callback does nothing.
                    showToast(getString(R.string.sent_success))
                    mDatabind.verifyCodeButton.start()
                })
        })


        // 获取企业列表
        requestLoginRegisterViewModel.getEnterpriseResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(
                resultState,
                { list ->
                    if (list.isNotEmpty()) {
                        if (list.size > 1) {
                            // Sorts in place by realSort() descending, and this sorted list is the
                            // one published and cached.
                            list.sortByDescending { it.realSort() }
                        }
                        appViewModel.enterpriseList.value = list
                        CacheUtil.enterpriseList = list
                        val filterList = list.filter {
                            it.tenantId > 0
                        }
                        // Picks the highest-sorted entry with tenantId > 0. For example, realSort
                        // 9, 3, 1 with tenantIds 0, 5, 7 filters to 5 and 7, so tenant 5 is
                        // chosen.
                        val enterprise = filterList.firstOrNull()
                        if (enterprise == null) {
                            dismissLoading()
                            // With no usable enterprise, the token saved at login is cleared and
                            // an alert is shown; return leaves only this parseState callback.
                            CacheUtil.token = ""
                            showCommonAlertDialog(
                                resources.getString(R.string.alert),
                                resources.getString(R.string.no_bind_org)
                            ) {

                            }
                            return@parseState
                        }
                        // Stored here because the selectEnterprise observer only gets a result
                        // state, not the enterprise.
                        clickEnterprise = enterprise
                        requestLoginRegisterViewModel.selectEnterprise(enterprise.tenantId,false)
                    } else {
                        // An empty list gets the same handling as a list with no tenantId above
                        // zero.
                        dismissLoading()
                        CacheUtil.token = ""
                        showCommonAlertDialog(
                            resources.getString(R.string.alert),
                            resources.getString(R.string.no_bind_org)
                        ) {

                        }
                    }
                },
                { message ->
                    dismissLoading()
                    showToast(message)
                },
                null,
                { errCode: List<EnterpriseInfo>? ->
                    dismissLoading()
                    // This List<EnterpriseInfo>? callback also clears the token and shows the
                    // no-organisation alert.
                    CacheUtil.token = ""
                    showCommonAlertDialog(
                        resources.getString(R.string.alert),
                        resources.getString(R.string.no_bind_org)
                    ) {

                    }
                })
        })

        // 选择企业
        requestLoginRegisterViewModel.selectEnterpriseResult.observe(
            this,
            Observer { resultState ->
                parseState(
                    resultState,
                    {
                        CacheUtil.currentEnterprise = clickEnterprise
                        // Publishes the selected tenant before getAllMe, so later steps see the
                        // chosen enterprise.
                        appViewModel.currentTenantId.value = clickEnterprise?.tenantId
                        //获取所有人信息
                        requestLoginRegisterViewModel.getAllMe(false)
                    },
                    { message ->
                        dismissLoading()
                        showToast(message)
                    })
            })

        // 获取邀请好友标签
        requestLoginRegisterViewModel.getCompanyTagResult.observe(
            this,
            Observer { resultState ->
                parseState(
                    resultState,
                    { list ->
                        appViewModel.companyTagMap = groupTagsByTenantId(list,appViewModel.enterpriseList.value ?: mutableListOf())
                        //获取所有人信息
                        requestLoginRegisterViewModel.getAllMe(false)
                    },
                    { message ->
                        showToast(message)
                    })
            })


        // 获取所有人信息
        requestLoginRegisterViewModel.getAllMeResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                { list ->
                    CacheUtil.myUserInfoList = list
                    // 添加用户
                    TenantImUserIdMapping.tenantIdImUserIdMap.clear()
                    // Keyed by tenantId; if two entries share a tenantId, the later one wins, both
                    // here and in the IM mapping.
                    val userInfoMap = HashMap<Int, UserInfo>()
                    list.forEach {
                        // The IM mapping was cleared above, so only tenants from this login remain
                        // in it.
                        userInfoMap[it.tenantId] = it
                        // 添加imUserId到缓存中
                        TenantImUserIdMapping.tenantIdImUserIdMap[it.tenantId] = it.imUserId
                    }
                    // Both values below use postValue, so observers of mViewModel get them on a
                    // later main-thread pass.
                    appViewModel.userInfoMap.value = userInfoMap
                    mViewModel.enterpriseInfo.postValue(CacheUtil.currentEnterprise)
                    mViewModel.userInfo.postValue(appViewModel.getMyUserInfo())
                    // If appViewModel finds no user info for the current tenant, the chain stops
                    // here with the dialog dismissed and no message.
                    if (appViewModel.getMyUserInfo() != null) {
                        mViewModel.loading.postValue(true)
                        requestUserViewModel.getEnterpriseApp()
                    } else {
                        dismissLoading()
                    }
                },
                { message ->
                    dismissLoading()
                    showToast(message)
                })
        })


        // 获取企业应用列表
        requestUserViewModel.getEnterpriseAppResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                { data ->
                    val applications = mutableListOf<EnterpriseAppBean>()
                    for (resp in data) {
                        // 检查applicationType字段的值是否在ignoreEnterpriseAppList中
                        if (!EnterpriseAppBean.ignoreEnterpriseAppList.contains(resp.applicationType)) {
                            // Keeps only apps whose applicationType is not listed in
                            // EnterpriseAppBean.ignoreEnterpriseAppList.
                            applications.add(resp)
                        }
                    }
                    if (applications.isNotEmpty()) {
                        for (resp in applications) {
                            // Each remaining app is registered for notifications by tenant, type
                            // and IM group.
                            NotificationApplicationManager.addApplication(resp.tenantId,resp.applicationType,resp.imGroupID)
                        }
                    }
                    // The completion block runs after the IM login. Posting loginSuccess true
                    // triggers the observer below, which finishes this fragment.
                    loginIMToMain(false) {
                        dismissLoading()
                        eventViewModel.loginSuccess.postValue(true)
                        mViewModel.loading.postValue(false)
                        CacheUtil.currentEnterprise?.let {
                            // Writes the cached enterprise back unchanged and syncs
                            // currentTenantId with it.
                            CacheUtil.currentEnterprise = it
                            appViewModel.currentTenantId.value = it.tenantId
                        }
                    }
                },
                { message ->
                    dismissLoading()
                    showToast(message)
                })
        })

        // Finishes the fragment only on true; false values are ignored.
        loginSuccessObserver = Observer {
            if (it) {
                finish()
            }
        }
        // observeForever delivers events even when the fragment is not active, so onDestroy must
        // remove this observer.
        eventViewModel.loginSuccess.observeForever(loginSuccessObserver!!)
    }

    /**
     * 将公司标签列表按企业信息分组
     * @param list List<CompanyTagResp>   每个企业的标签列表
     * @param enterpriseList List<EnterpriseInfo> 企业信息列表
     * @return LinkedHashMap<Int, List<Tag>>  key是企业tenantId value是标签列表
     */
    fun groupTagsByTenantId(
        list: List<CompanyTagResp>,
        enterpriseList: List<EnterpriseInfo>
    ): LinkedHashMap<Int, List<Tag>> {
        // 1. 构建tenantId到标签的映射
        val tagMap =
            list.associateBy({ it.tenantId }, { it.tags })

        // 2. 按照 enterpriseList 的顺序构建结果 Map
        return enterpriseList.mapNotNull { enterprise ->
            val tenantId = enterprise.tenantId
            // Output order follows enterpriseList. Enterprises without tags are omitted, and tags
            // for tenants missing from enterpriseList are dropped. For example, tags for tenants 3
            // and 5 with enterprises 5, 7, 3 give {5, 3}.
            tagMap[tenantId]?.let { tenantId to it } // 如果能找到标签，则映射关系
        }.toMap(LinkedHashMap())
    }

    override fun initData() {
        super.initData()
        // Missing arguments pass null into the fields.
        mViewModel.area.set(arguments?.getString("area"))
        mViewModel.phone.set(arguments?.getString("phone"))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Connects this request view model's loading events to the base fragment's loading
        // handling.
        super.addLoadingObserve(requestLoginRegisterViewModel)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        setHasOptionsMenu(true)

        mDatabind.titleLayout.titleLayout.initClose(
            this,"",
            R.color.login_phone_title_color,
            "navi_back_white.png",
            R.color.text_color_2D2D2D
        )

        // Sets up auto-submit once the code field is complete.
        initEditTextListener()

    }

    private fun initEditTextListener() {
        mDatabind.SmsCodeView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit cancels a pending login, so deleting a digit before inputRunnable runs
            // stops that attempt.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 移除之前的登录任务
                handler.removeCallbacks(inputRunnable)
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the length from mViewModel.code, not from s. At exactly 6 characters, the
                // runnable is posted with zero delay, so it runs on a later main-loop pass, after
                // this callback returns.
                if (mViewModel.code.get().length == 6){
                    mDatabind.SmsCodeView.hideKeyboard()
                    // 发送登录请求
                    handler.postDelayed(inputRunnable, 0)
                }
            }

        })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // On first load, opens the keyboard on the code field and requests an SMS code at once.
        KeyboardUtils.showSoftInput(mDatabind.SmsCodeView)
        // Uses a new ProxyClick instance, which works because the class keeps no state of its own.
        ProxyClick().verifyCodeButtonClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers destruction before createObserver has assigned the observer.
        if (loginSuccessObserver != null) {
            eventViewModel.loginSuccess.removeObserver(loginSuccessObserver!!)
        }
    }
    /**
     * Bound to the layout as the click handler; its methods read the current phone and code from
     * mViewModel.
     */
    inner class ProxyClick{
        // 登录
        fun login(){
            // Same guards and request as inputRunnable, for a manual login tap.
            if (mViewModel.phone.get().isEmpty()) {
                return
            }
            if (mViewModel.code.get().isEmpty()) {
                return
            }
            showLoading("")
            requestLoginRegisterViewModel.loginByPhoneCodeReq(
                mViewModel.area.get(),
                mViewModel.phone.get(),
                mViewModel.code.get()
            )
        }

        fun verifyCodeButtonClick(){
            // Without a phone number, nothing is sent and the countdown is not started.
            if (mViewModel.phone.get().isEmpty()) {
                return
            }
            // The sendCodeResult observer starts the countdown only in its last callback, after
            // the send completes.
            requestLoginRegisterViewModel.sendSmsCode(
                mViewModel.area.get(),
                mViewModel.phone.get(),
                CodeType.Login.type
            )
        }
    }
}
