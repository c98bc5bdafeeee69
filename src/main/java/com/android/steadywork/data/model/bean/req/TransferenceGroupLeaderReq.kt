package com.android.steadywork.data.model.bean.req

/**
 * Desc 转让群主
 */
class TransferenceGroupLeaderReq(
    val imUserId: String,//im用户id
    val userId: Long,//当前用户id
    val nickName: String,//昵称

)
