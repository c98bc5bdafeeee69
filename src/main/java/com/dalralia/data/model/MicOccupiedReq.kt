package com.dalralia.data.model

/**
 * 占用麦克风
 */
data class MicOccupiedReq(
    val isOccupied : Boolean  = false
)
