/*
 * Holds one reissue entry: a date, a description and a count, defaulting to empty strings and
 * zero.
 */
package com.android.steadywork.data.model.bean.workspace

data class NewReissue(
    val date:String="",
    val describe:String="",
    val count:Int=0
)
