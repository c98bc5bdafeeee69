/*
 * Holds a loading flag, an enterprise record and a user record as LiveData. A page can show
 * progress, then the details as each value is posted.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData

class LoginUserInfoViewModel : BaseViewModel() {

    // 是否正在加载
    val loading = BooleanLiveData()

    val enterpriseInfo = MutableLiveData<EnterpriseInfo>()

    val userInfo = MutableLiveData<UserInfo>()
}
