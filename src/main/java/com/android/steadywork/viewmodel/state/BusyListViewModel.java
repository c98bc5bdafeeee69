/*
 * Declares nothing beyond what BaseViewModel already provides.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class BusyListViewModel extends BaseViewModel {
}
