/*
 * Request entity that carries a single app language code.
 */
package com.android.steadywork.data.model.bean.req

data class LanguageReq(
    var appLanguageCode: String
)
