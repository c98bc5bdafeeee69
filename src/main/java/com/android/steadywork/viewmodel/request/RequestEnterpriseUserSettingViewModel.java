/*
 * View model that declares no state or behavior beyond BaseViewModel.
 */
package com.android.steadywork.viewmodel.request;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class RequestEnterpriseUserSettingViewModel extends BaseViewModel {
}
