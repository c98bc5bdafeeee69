/*
 * Lets the user pick light, dark or follow-system appearance and applies the choice. Each
 * ProxyClick handler is bound through data binding in initView. It throttles taps with a timestamp
 * kept on App, refuses the change during a voice call, sets mViewModel.systemType and calls
 * updateSuccess. updateSuccess stores that type in CacheUtil.darkMode, posts it to appViewModel,
 * updates the bound darkModelType field and may switch NightModeManager. A changeSystemStyleResult
 * from requestSystemStyleViewModel also ends in updateSuccess, so systemType must hold the wanted
 * type before either path reaches it.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.SystemStyleType
import com.android.steadywork.databinding.FragmentDarkModeBinding
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.viewmodel.request.RequestPushNotificationViewModel
import com.android.steadywork.viewmodel.state.DarkModeViewModel
import me.hgj.jetpackmvvm.ext.parseState
import app.util.NightModeManager

/**
 * @Description:    深色模式
 */

class DarkModeFragment :BaseFragment<DarkModeViewModel,FragmentDarkModeBinding>(){

    /**
     * Scoped to this fragment; this file reads only its changeSystemStyleResult.
     */
    private val requestSystemStyleViewModel by viewModels<RequestPushNotificationViewModel>()

    /**
     * Minimum gap in milliseconds between accepted appearance changes. It is compared with
     * App.lastChangeDarkModeTime, which outlives this fragment, so the window also holds across
     * fragment instances.
     */
    private val CHANGE_MIN_TIME = 1000

    override fun initView(savedInstanceState: Bundle?) {
        // Binding the view model and the click proxy lets the layout call the ProxyClick methods
        // and read darkModelType.
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this@DarkModeFragment,getString(R.string.dark_mode_title))
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed.
        // The first and last parseState callbacks both apply the stored systemType, the second
        // shows the message as a toast and the third is empty.
        requestSystemStyleViewModel.changeSystemStyleResult.observe(viewLifecycleOwner, Observer { resultState->
            parseState(resultState,{
                updateSuccess()
            },{
                showToast(it)
            },{
            },{
                updateSuccess()
            })
        })
    }


    /**
     * Applies mViewModel.systemType everywhere it is kept. A value that matches none of the three
     * types changes nothing here, but it still reaches the final call.
     */
    private fun updateSuccess() {
        when (mViewModel.systemType) {
            SystemStyleType.FollowSystem.type -> {
                CacheUtil.darkMode = SystemStyleType.FollowSystem.type
                appViewModel.systemStyle.postValue(SystemStyleType.FollowSystem.type)
                mViewModel.darkModelType.set(SystemStyleType.FollowSystem.type)
                // Skipped when the fragment is detached and context is null. By then the cache,
                // the posted value and the bound field are already updated.
                context?.let {
                    // 17: normal UI type + night mode off, 33: normal UI type + night mode on
                    if (CacheUtil.getPhoneUiMode()==17){
                        NightModeManager.setLightMode(it)
                    }else if (CacheUtil.getPhoneUiMode()==33){
                        NightModeManager.setDarkMode(it)
                    }

                }

            }

            SystemStyleType.Light.type -> {
                CacheUtil.darkMode = SystemStyleType.Light.type
                appViewModel.systemStyle.postValue(SystemStyleType.Light.type)
                mViewModel.darkModelType.set(SystemStyleType.Light.type)
                context?.let {
                    if (!NightModeManager.isNightModeSupported(it)) {
                        NightModeManager.setLightMode(it)
                    }
                }

            }

            SystemStyleType.Dark.type -> {
                CacheUtil.darkMode = SystemStyleType.Dark.type
                appViewModel.systemStyle.postValue(SystemStyleType.Dark.type)
                mViewModel.darkModelType.set(SystemStyleType.Dark.type)
                context?.let {
                    if (!NightModeManager.isNightModeSupported(it)) {
                        NightModeManager.setDarkMode(it)
                    }
                }
            }
        }
        // Runs after every branch, including when systemType matched none of them.
        MainFragment.setDefaultSelectedPosition(2)
    }

    inner class ProxyClick{

        /**
         * 使用浅色
         */
        fun clickLightMode(){
            // Example: the last accepted change was at 5000 ms and the tap comes at 5800. The gap
            // is 800, under 1000, so the tap is ignored with no message. A tap at 6000 passes.
            val nowMillis = System.currentTimeMillis()
            if(nowMillis-App.lastChangeDarkModeTime>=CHANGE_MIN_TIME){
                // Checked after the throttle and before the timestamp is written, so a tap
                // rejected during a call does not restart the one-second window.
                if(CallManager.checkIsCalling(isShowToast = false)){
                    showToast(resources.getString(R.string.voice_call_can_not_change_appearance))
                }else{
                    // The timestamp is written even when light mode is already stored, so a
                    // repeated tap still starts a new window.
                    App.lastChangeDarkModeTime = System.currentTimeMillis()
                    if(CacheUtil.darkMode!= SystemStyleType.Light.type){
                        mViewModel.systemType = SystemStyleType.Light.type
                        updateSuccess()
                    }
                }
            }

        }

        /**
         * 使用深色
         */
        fun clickDarkMode(){
            val nowMillis = System.currentTimeMillis()
            if(nowMillis-App.lastChangeDarkModeTime>=CHANGE_MIN_TIME){
                if(CallManager.checkIsCalling(isShowToast = false)){
                    showToast(resources.getString(R.string.voice_call_can_not_change_appearance))
                }else{
                    App.lastChangeDarkModeTime = System.currentTimeMillis()
                    if(CacheUtil.darkMode!= SystemStyleType.Dark.type){
                        mViewModel.systemType = SystemStyleType.Dark.type
                        updateSuccess()
                    }
                }
            }
        }

        /**
         * 跟随系统
         */
        fun clickFollowSystem(){
            val nowMillis = System.currentTimeMillis()
            if(nowMillis-App.lastChangeDarkModeTime >= CHANGE_MIN_TIME){
                if(CallManager.checkIsCalling(isShowToast = false)){
                    showToast(resources.getString(R.string.voice_call_can_not_change_appearance))
                }else{
                    App.lastChangeDarkModeTime = System.currentTimeMillis()
                    // If follow-system is not yet stored, it is selected. Otherwise the phone's
                    // current ui mode sets systemType to light for 17 and to dark for any other
                    // value, and that type is then applied.
                    if(CacheUtil.darkMode != SystemStyleType.FollowSystem.type){
                        mViewModel.systemType = SystemStyleType.FollowSystem.type
                        updateSuccess()
                    }else{
                        val uiMode = CacheUtil.getPhoneUiMode()
                        if(uiMode == 17){
                            mViewModel.systemType = SystemStyleType.Light.type
                        }else{
                            mViewModel.systemType = SystemStyleType.Dark.type
                        }
                        updateSuccess()
                    }
                }
            }
        }
    }
}
