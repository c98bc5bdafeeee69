/*
 * Wraps SaveGroupBean entries in one field, named list, as stored order.
 */
package com.android.steadywork.data.model.bean.friend

data class SaveGroupReq (
    val list:List<SaveGroupBean>)
