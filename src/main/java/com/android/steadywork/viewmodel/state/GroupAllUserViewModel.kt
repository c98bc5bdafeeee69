/*
 * Declares a state view model with no members beyond BaseViewModel.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GroupAllUserViewModel : BaseViewModel()
