/*
 * Holds state for setting a custom anonymous name: a title preset from a string resource, the
 * entered content and a list of generated nicknames.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.R
import com.android.steadywork.app.App

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Description: 自定义匿名名称
 */
class AnonymSettingViewModel : BaseViewModel() {

    val title = StringObservableField(App.instance.resources.getString(R.string.bottom_friend))

    var content = StringObservableField()

    var generateNickNameList: MutableList<String> = mutableListOf()

}
