/*
 * View model that declares no members of its own.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class CloudInputFileViewModel extends BaseViewModel {
}
