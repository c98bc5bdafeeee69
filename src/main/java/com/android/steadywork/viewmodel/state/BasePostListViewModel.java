/*
 * Open for subclassing, yet adds nothing to BaseViewModel itself.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public class BasePostListViewModel extends BaseViewModel {
}
