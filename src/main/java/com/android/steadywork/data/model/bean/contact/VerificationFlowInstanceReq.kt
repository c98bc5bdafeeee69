/*
 * Immutable data for verifying one flow-instance node: the final outcome, the signature and
 * whether to keep using it.
 */
package com.android.steadywork.data.model.bean.contact

data class VerificationFlowInstanceReq(
    //流程实例id
    val flowInstanceId : String,
    //最终审核情况
    val verificationFinally : String,
    // 节点id
    val activityNodeId : String,
    // 签名
    val signature : String,
    // 是否继续使用签名
    val continueUseSignature : Boolean
)
