/*
 * Holds the state of the add-friend verification screen and turns it into view visibilities and
 * button labels. The page type in addFriendType, the isLeaveOffice flag and the verification
 * message together decide which of the verify block, delete button and alias row show and what the
 * two buttons read. Each result is worked out when called, and labels come from App.instance
 * string resources.
 */
package com.android.steadywork.viewmodel.state

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.AddFriendType

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Description: 添加朋友验证页面 ViewModel
 */
class AddFriendVerifyViewModel : BaseViewModel() {

    val authenticationInformation = StringObservableField()//验证消息

    val addFriendType = IntObservableField()

    val isLeaveOffice = BooleanObservableField()

    val contactUserBean: MutableLiveData<ContactUserBean> = MutableLiveData()

    val sourceType = IntObservableField()

    /**
     * The verify message shows only for the Verify type, when isLeaveOffice is false and the
     * message is non-empty. For example, Verify with "hi" gives VISIBLE, while an empty message, a
     * leaving user or any other type gives GONE.
     */
    fun isVisibilityVerify(): Int {
        if (addFriendType.get() == AddFriendType.Verify.type) {
            if (isLeaveOffice.get()) {
                return View.GONE
            }
            return if (authenticationInformation.get().isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
        return View.GONE
    }

    /**
     * Unlike the verify block, the delete button ignores the message and needs only the Verify
     * type with isLeaveOffice false.
     */
    fun isVisibilityDelBtn(): Int {
        if (addFriendType.get() == AddFriendType.Verify.type) {
            if (isLeaveOffice.get()) {
                return View.GONE
            }
            return View.VISIBLE

        }
        return View.GONE
    }

    fun isVisibilityAlias(): Int {
        if (addFriendType.get() == AddFriendType.Friend.type) {
            if (isLeaveOffice.get()) {
                return View.GONE
            }
            return View.VISIBLE

        }
        return View.GONE
    }

    /**
     * Any type other than AddFriend or Verify falls through to the send-a-message label.
     */
    fun getButtonText(): String {
        if (addFriendType.get() == AddFriendType.AddFriend.type)
            return App.instance.getString(R.string.add_friends)
        else if (addFriendType.get() == AddFriendType.Verify.type)
            return App.instance.getString(R.string.validated)
        else
            return App.instance.getString(R.string.send_a_message)
    }

    /**
     * The second button shows delete-application for Verify and voice call for every other type.
     */
    fun getButtonText1(): String {
        if (addFriendType.get() == AddFriendType.Verify.type)
            return App.instance.getString(R.string.delete_application)
        else
            return App.instance.getString(R.string.voice_call)
    }
}
