/*
 * Handles the phone-number step of login, where the user picks an area code, types a number and
 * moves on to LoginPhoneCodeFragment with both values in a Bundle. Each lazy load fills in a
 * default area code from whatever countries are already known, then fetches the country list. The
 * result observer rebuilds appViewModel.countryList and applies the default again. A
 * forever-observer on eventViewModel.loginSuccess closes this screen once login succeeds. It is
 * registered in createObserver and must be removed in onDestroy, because observeForever is not
 * bound to any lifecycle.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.util.LocaleUtils
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.showSendMsgDialog
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.CountryUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.widget.dialog.CountryCodePopup
import com.android.steadywork.databinding.FragmentLoginPhoneBinding
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import java.util.Locale
import me.hgj.jetpackmvvm.ext.parseState

class LoginPhoneFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginPhoneBinding>() {

    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()

    /**
     * Kept in a field so that onDestroy can remove the exact same instance that was registered.
     */
    private var loginSuccessObserver: Observer<Boolean>? = null

    /**
     * 获取国家列表，使用接口获取
     */
    override fun createObserver() {
        super.createObserver()
        // Here the owner is the fragment itself, not its view lifecycle.
        requestLoginRegisterViewModel.getCountryListResult.observe(this) { resultState ->
            parseState(resultState, {
                //初始化国家区域数据
                appViewModel.countryList.clear()
                it.forEach {
                    val country = CountryUtil.getCountry(it.countryCode)
                    if (country != null) {
                        appViewModel.countryList.add(country)
                    }
                }
                // Runs again after the fetch, because the call in lazyLoadData is a no-op on a
                // first visit while the list is still empty.
                setDefaultCountryCode()
            }, {
                showToast(it)
            })
        }
        loginSuccessObserver = Observer { success ->
            if (success) {
                finish()
            }
        }
        loginSuccessObserver?.let {
            eventViewModel.loginSuccess.observeForever(it)
        }
    }

    /**
     * 设置电话首行code列表默认的国际区号
     */
    private fun setDefaultCountryCode() {
        // Priority order is the cached selection first, then a locale match, then the first list
        // entry. An empty list leaves the area unchanged.
        if (appViewModel.countryList.isNotEmpty()) {
            val country = CacheUtil.getSelectedCountry()
            if (country != null) {
                mViewModel.area.set(country.areaCode)
                return
            }
            appViewModel.countryList.forEach {
                // With a simplified-Chinese locale the "CN" entry is chosen, and with any other
                // locale the "SG" entry. For example, with an English locale and no "SG" entry,
                // nothing matches and the fallback below picks countryList[0].
                if (LocaleUtils.getAppLocale(context) == Locale.SIMPLIFIED_CHINESE) {
                    //设置中国
                    if (it.countryCode == "CN") {
                        CacheUtil.setSelectedCountry(it)
                        mViewModel.area.set(it.areaCode)
                    }
                } else {
                    //设置新加坡
                    if (it.countryCode == "SG") {
                        CacheUtil.setSelectedCountry(it)
                        mViewModel.area.set(it.areaCode)
                    }
                }
            }
            //没有匹配时默认第一个
            if (mViewModel.area.get().isEmpty()) {
                CacheUtil.setSelectedCountry(appViewModel.countryList[0])
                mViewModel.area.set(appViewModel.countryList[0].areaCode)
            }
        }
    }

    /**
     * 选择国家区域号码弹窗
     */
    private fun showCountryCodePop(view: View) {
        context?.let {
            val countryCodePopup = CountryCodePopup(it, object : CountryCodePopup.OnMenuItemClickListener {
                override fun onItemClick(index: Int) {
                    // The popup index is resolved against appViewModel.countryList. The choice is
                    // cached so that setDefaultCountryCode prefers it on later visits.
                    mViewModel.area.set(appViewModel.countryList[index].areaCode)
                    CacheUtil.setSelectedCountry(appViewModel.countryList[index])
                }

            })
            // Zero arrow sizes and a zero shadow colour make the bubble look like a plain white
            // panel.
            countryCodePopup.setArrowWidth(0).setArrowHeight(0).setBubbleShadowColor(0)
                .setBubbleBgColor(ContextCompat.getColor(it, R.color.bg_color_FFFFFF))
            // The popup is anchored to the tapped view, capped at 200dp wide, shifted up by 45dp,
            // and destroyed when dismissed.
            XPopup.Builder(it)
                .atView(view)
                .hasShadowBg(false)
                .maxWidth(DensityUtil.dp2px(it, 200))
                .offsetY(DensityUtil.dp2px(it, -45))
                .isDestroyOnDismiss(true).asCustom(countryCodePopup).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(requestLoginRegisterViewModel)
        //DataBinding配置
        mDatabind.viewModel = mViewModel
        //获取代理类加入到xml中
        mDatabind.click = ProxyClick()
        setHasOptionsMenu(true)
        //初始化标题
        mDatabind.titleLayout.titleLayout.initClose(mActivity, "", R.color.login_phone_title_color, "navi_back_white.png")
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        //触发获取焦点
        KeyboardUtils.showSoftInput(mDatabind.etPhone)
        // Runs before the request so that an already cached list gives an immediate area code.
        setDefaultCountryCode()
        requestLoginRegisterViewModel.getCountryList()
    }

    /**
     * 代理类
     */
    inner class ProxyClick {
        /**
         * 【不要删除】
         * 点击区域
         */
        fun clickArea() {
            showCountryCodePop(mDatabind.llAreaCode)
        }

        /**
         * 【不要删除】
         * 点击清除电话
         */
        fun clickClearPhone() {
            mViewModel.phone.set("")
        }

        /**
         * 【不要删除】
         * 点击下一步
         */
        fun clickNext() {
            // The lambda passed to showSendMsgDialog reads area and phone at the moment it runs,
            // so edits made while the dialog is open are included.
            showSendMsgDialog(StrUtil.getXmlShowPhone(mViewModel.area.get(), mViewModel.phone.get())) {
                val bundle = Bundle()
                bundle.putString("area", mViewModel.area.get())
                bundle.putString("phone", mViewModel.phone.get())
                startContainerActivity(LoginPhoneCodeFragment::class.java, bundle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal happens in onDestroy rather than onDestroyView, which matches registration in
        // createObserver against the fragment instance.
        loginSuccessObserver?.let {
            eventViewModel.loginSuccess.removeObserver(it)
        }
    }

}
