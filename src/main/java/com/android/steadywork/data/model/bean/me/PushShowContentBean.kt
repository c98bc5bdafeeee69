/*
 * Turns a push-content display type code into its label text, read from the app's string resources
 * through App.instance.
 */
package com.android.steadywork.data.model.bean.me

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.data.model.enums.PushContentDisplayType

/**
 * description 推送显示的内容
 */
data class PushShowContentBean(var type: Int) {

    fun getText(): String {
        // Compares the code against the three display types in turn; any other code returns an
        // empty string rather than throwing.
        return if (type == PushContentDisplayType.ShowSessionAndMessageContent.type){
            App.instance.getString(R.string.sw_setting_noti_content_type3)
        } else if (type == PushContentDisplayType.ShowSessionAndMessage.type){
            App.instance.getString(R.string.sw_setting_noti_content_type2)
        } else if (type == PushContentDisplayType.ShowMessage.type){
            App.instance.getString(R.string.sw_setting_noti_content_type1)
        }else {
            ""
        }
    }
}
