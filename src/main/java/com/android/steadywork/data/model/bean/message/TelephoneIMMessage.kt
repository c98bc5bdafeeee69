/*
 * Wraps a nullable custom content string and nests three call payload shapes (normal, signaling,
 * error), each carrying a type, business ID and channel type.
 */
package com.android.steadywork.data.model.bean.message

open class TelephoneIMMessage {
    var customContent: String? = null

    class CustomNormalContent(
        val type: Int,
        val duration: Int = 0,
        var businessID:String,
        var channelType: Int
    )

    /**
     * Only this shape adds a create flag, channel name and extension value beside group and friend
     * IDs.
     */
    class CustomSignalingContent(
        val groupId: String,
        val type: Int,
        var businessID:String,
        var friendUserId: String,
        var isCreate:Boolean,
        var channelName:String,
        var channelType: Int,
        var extendValue:String
    )

    class CustomErrorContent(
        val groupId: String,
        val fromId: String,
        val type: Int,
        val startTime: Long,
        val duration: Int,
        var businessID:String,
        var channelType: Int
    )
}
