/*
 * Keeps the EnterpriseInfo for the web server login in a MutableLiveData, empty until something
 * sets it.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.EnterpriseInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebServerLoginViewModel : BaseViewModel() {

    // 要登录的企业
    val enterpriseInfo = MutableLiveData<EnterpriseInfo>()
}
