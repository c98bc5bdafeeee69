package com.im.imsdk.event

import com.im.imsdk.bean.message.UserChangeBean

/**
 * 用户信息变更
 */
class UserChangeEvent(val userChangeBean: UserChangeBean) : IMEvent()
