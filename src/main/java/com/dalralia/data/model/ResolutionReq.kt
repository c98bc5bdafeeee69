/*
 * Carries a single integer resolution for a request, defaulting to 720.
 */
package com.dalralia.data.model

data class ResolutionReq(
    var resolution: Int = 720,
)
