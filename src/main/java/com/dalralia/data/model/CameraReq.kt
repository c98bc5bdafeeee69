/*
 * Asks for a camera operation on all users or on one target user.
 */
package com.dalralia.data.model

data class CameraReq(
    val operation: Int, // 1开启全部，2关闭全部 3主持人关闭指定用户
    val targetUserId: String, //用户id
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraReq) return false

        if (operation != other.operation) return false
        if (targetUserId != other.targetUserId) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts directly from the integer operation code, then folds in the user id hash.
        var result = operation
        result = 31 * result + targetUserId.hashCode()
        return result
    }

    /**
     * Values 1 to 3 match the codes sent in operation; 0 marks an unknown operation.
     */
    enum class CameraOperation(val value: Int){
        None(0),//未知
        Open(1),//开启全部
        Close(2),//关闭全部
        CloseUser(3)//主持人关闭指定用户
    }
}
