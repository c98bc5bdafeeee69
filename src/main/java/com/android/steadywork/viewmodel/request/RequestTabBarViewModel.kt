/*
 * Fetches and saves the bottom navigation bar settings. Each call's ResultState goes to its own
 * UnPeekLiveData for the UI to observe.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.SaveTabBarReq
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * @Description: 主页底部导航栏按钮的viewmodel
 */
class RequestTabBarViewModel : BaseViewModel() {
    var getTabBarResult: UnPeekLiveData<ResultState<List<TabBarSettingBean>>> = UnPeekLiveData()
    var saveTabBarResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()

    /*获取底部tab_bar*/
    fun getTabBar() {
        // Passes false for the flag that the save call sets to true.
        request({ apiService.getTabBar() }, getTabBarResult,false, "")
    }

    /*提交底部tab_bar变化的数据*/
    fun saveTabBar(list: List<TabBarSettingBean>) {
        // Sends the whole TabBarSettingBean list in one SaveTabBarReq rather than one item at a
        // time.
        request({ apiService.saveTabBar(SaveTabBarReq(list)) }, saveTabBarResult,true, "")
    }
}
