/*
 * Names a URL with its country code and speed; every field is required.
 */
package com.android.steadywork.data.model.bean.config

data class ConfigUrlBean(
    val name: String,
    val url: String,
    val countryCode: String,
    val speed: Int
)
