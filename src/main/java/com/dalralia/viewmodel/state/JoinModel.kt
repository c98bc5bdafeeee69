/*
 * Holds the data-binding fields for a join screen: flags for the speaker, the camera and
 * speaker-or-earpiece, plus a title.
 */
package com.dalralia.viewmodel.state

import com.android.steadywork.app.appViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class JoinModel : BaseViewModel() {
    //是否开启扬声器
    val isSpeakerOpen = BooleanObservableField()

    //摄像头状态
    val isOPenVideoStates = BooleanObservableField()

    //扬声器 or 听筒
    val isSpeakerOrEarpiece = BooleanObservableField()

    //姓名
    val title: StringObservableField

    /**
     * The title starts as the current user's nickname. It is empty text when the user info or the
     * nickname is null.
     */
    init {
        val myUserInfo = appViewModel.getMyUserInfo()
        title = StringObservableField(myUserInfo?.nickName.orEmpty())
    }
}
