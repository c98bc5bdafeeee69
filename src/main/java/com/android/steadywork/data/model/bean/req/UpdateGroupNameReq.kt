package com.android.steadywork.data.model.bean.req

/**
 * desc   : 修改群名
 */
data class UpdateGroupNameReq(val groupName: String)
