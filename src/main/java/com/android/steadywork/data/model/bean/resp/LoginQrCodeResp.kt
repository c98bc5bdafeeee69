package com.android.steadywork.data.model.bean.resp

/**
 * 扫码登录时获取的二维码数据
 */
data class LoginQrCodeResp(
	//二维码类型
	val qrCodeType: Int = 0,
	//二维码对应的内容
	val qrCodeContent: String = "",
	//扫码用户token
	val token: String = "",
	//扫码用户IM id
	val imUserId: String = "",
	//扫码用户昵称
	val nickName: String = "",
	//扫码用户的头像
	val avatar: String = "",
	//扫码用户的ID
	val userId: Int = 0,
	//扫码用户Steady work ID
	val steadyWorkUserId: Int = 0,
	//扫码用户租户ID
	val tenantId: Int = 0,
	//扫码用户的详细信息
	val userBaseInfo: ImUserLoginInfo?,
)
