/*
 * Carries one update result: success flag, optional data, error message.
 */
package com.android.steadywork.app.network.stateCallback

data class UpdateUiState<T>(
    var isSuccess: Boolean = true,
    var data: T? = null,
    var errorMsg: String =""
)
