/*
 * Holds the result of creating a group: its id, type, size limit and member count, plus the ids
 * that could not be added, grouped by reason.
 */
package com.android.steadywork.data.model.bean.subscription

import com.android.steadywork.data.model.bean.resp.JoinGroupResp

/**
 * Every field has a default, so a partial payload still builds. joinGroupReturnErrorCode is the
 * only var and can be set after construction. Two imUserId lists default to null rather than
 * empty.
 */
data class CreateGroupResp(
    //群组id
    val groupId: String = "",
    //群组类型
    val groupType: Int = 0,
    //入群上限
    val maxUserNumber: Int = 0,
    //当前账号数量
    val currentUserNumber: Int = 0,
    //无效可邀请steadyId列表
    val singleSteadyIds: List<Long> = arrayListOf(),
    //无效黑名单steadyId列表
    val blackSteadyIds: List<Long> = arrayListOf(),
    //无效普通用户imUserIds列表
    val invalidUserRelationImUserIds: List<String>? = null,
    //无效企业用户imUserIds列表
    val invalidEnterpriseImUserIds: List<String>? = null,
    //创建群聊无效对象类型
    var joinGroupReturnErrorCode: JoinGroupResp.JoinGroupReturnErrorCode? = null,
    //无效外部联系人imUserIds列表
    val invalidExternalContactImUserIds: List<String> = arrayListOf(),
    //无效外部租户imUserIds列表
    val invalidOtherTenantImUserIds: List<String> = arrayListOf()
)
