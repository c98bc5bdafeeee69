/*
 * View model with no fields or methods beyond BaseViewModel.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class AtUserListViewModel extends BaseViewModel {
}
