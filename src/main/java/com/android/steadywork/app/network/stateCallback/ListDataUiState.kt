/*
 * Carries one list-load result to the UI: success or error text, refresh and empty flags, the
 * more-pages flag and the items.
 */
package com.android.steadywork.app.network.stateCallback

import java.util.ArrayList

data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: ArrayList<T> = arrayListOf()
)
