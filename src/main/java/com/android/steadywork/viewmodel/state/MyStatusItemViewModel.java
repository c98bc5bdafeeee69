/*
 * Adds no fields or methods beyond what BaseViewModel gives.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class MyStatusItemViewModel extends BaseViewModel {
}
