/*
 * Adds no fields or methods on top of BaseViewModel.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class CloudShareDetailsViewModel extends BaseViewModel {
}
