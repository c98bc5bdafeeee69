/*
 * Declares nothing of its own beyond BaseViewModel.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class DragViewModel extends BaseViewModel {
}
