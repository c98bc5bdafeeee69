/*
 * Pairs an integer navigationID with an optional Bundle of arguments.
 */
package com.android.steadywork.data.model.bean

import android.os.Bundle

data class FragmentBean constructor(
    val navigationID: Int,
    val bundle: Bundle?
)
