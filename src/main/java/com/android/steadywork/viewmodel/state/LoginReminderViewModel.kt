/*
 * Holds the chat UI kit's login-reminder message bean as LiveData, so observers are told each time
 * a new reminder is set.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginReminderViewModel : BaseViewModel() {

    // 登录提醒消息
    val loginReminderMessageBean = MutableLiveData<LoginReminderMessageBean>()
}
