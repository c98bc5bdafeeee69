/*
 * View model with an empty body, inheriting everything from BaseViewModel.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class EmptyViewModel extends BaseViewModel {
}
