/*
 * View model carrying no state beyond what BaseViewModel defines.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class ContactGroupViewModel extends BaseViewModel {
}
