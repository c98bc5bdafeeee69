package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 主页（MainActivity）的状态 ViewModel：页面状态都在 appViewModel / eventViewModel 中，这里没有自己的字段
 */
class MainViewModel : BaseViewModel()
