/*
 * Holds group-chat management state: whether members may add each other as friends and the current
 * user's role, which picks the action button's label.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.R
import com.android.steadywork.app.App
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class GroupManagerViewModel : BaseViewModel(){

    // 群聊是否允许互加好友
    val allowAutoJoin = BooleanObservableField()

    // 我在群聊中的角色
    val myMemberType = IntObservableField(0)


    /**
     * Role 1 gives the "disband group chat" label; any other role, including the default 0, gives
     * "exit group". The text is read through App.instance, so the application must already be
     * created.
     */
    fun getBtnName() : String{
        return if(myMemberType.get() == 1){
            App.instance.getString(R.string.disband_the_group_chat)
        }else{
            App.instance.getString(R.string.exit_group)
        }
    }

}
