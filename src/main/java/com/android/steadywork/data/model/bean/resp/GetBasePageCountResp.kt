/*
 * Carries two required counts: myReviewCount and raterCount.
 */
package com.android.steadywork.data.model.bean.resp

data class GetBasePageCountResp(
    val myReviewCount: Int,
    val raterCount: Int
)
