/*
 * Request entity pairing a userAnonymId and userMoodRecordId with a boolean status flag.
 */
package com.android.steadywork.data.model.bean.req

data class LikeReq(
    var userAnonymId: Int,
    var userMoodRecordId: Int,
    var status: Boolean
)
