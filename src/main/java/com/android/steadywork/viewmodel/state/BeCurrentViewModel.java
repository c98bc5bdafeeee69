/*
 * View model that adds no state or behavior to BaseViewModel.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class BeCurrentViewModel extends BaseViewModel {
}
