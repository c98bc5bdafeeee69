package com.android.steadywork.data.model.bean.resp

//邀请外联成员返回
data class JoinGroupResp(
    //加入成功的
    val singleSteadyIds: List<String> = arrayListOf(),
    //存在黑名单的
    val blackSteadyIds: List<String> = arrayListOf(),

    //群内已存在的成员集合
    val invalidUserRelationImUserIds:List<String>? = arrayListOf(),
    //圈外未找到的成员集合
    val invalidEnterpriseImUserIds:List<String>? = arrayListOf(),

    //圈外找到的正式用户错误
    var joinGroupReturnErrorCode:JoinGroupReturnErrorCode? = null,

    //圈外未找到的成员集合(外请用)
    val invalidExternalContactImUserIds:List<String>? = arrayListOf(),
    //其他租户集合(外请用)
    val invalidOtherTenantImUserIds:List<String>? = arrayListOf(),
    ){

    //圈外找到的正式用户错误的错误返回
    data class JoinGroupReturnErrorCode(
        var status:Int = 0,
        var invalidUserListImUserIds:List<String> = arrayListOf(),
    )
}
