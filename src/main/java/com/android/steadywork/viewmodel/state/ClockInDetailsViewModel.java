/*
 * Empty view model; all behavior comes from BaseViewModel.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class ClockInDetailsViewModel extends BaseViewModel {
}
