package com.android.steadywork.data.model.bean.resp

import com.android.steadywork.data.model.bean.UserInfo

/**
 * 登录后返回的数据参数类
 */
data class LoginResp(
	//token
	val token: String = "",
	//过期时间
	val expiration: Int = 0,
	//租户ID
	val tenantId: Int = 0,
	//当前登录用户的具体信息
	val userBaseInfo: UserInfo?,
)
