/*
 * Edits the user's nickname. The input field is capped at 32 through a helper whose callback keeps
 * mUsername and the delete icon in step with the text. Save rejects a nickname that is empty after
 * trimming. Otherwise it sends the nickname trimmed and with blanks removed. On success the
 * observer syncs the change message and updates the cached user info and userInfoMap. If the page
 * was opened with a "groupId" argument, it also posts a chat refresh event for that group and the
 * user's imUserId, then closes.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.data.model.bean.chat.RefreshChatListUserNameBean
import com.android.steadywork.databinding.FragmentUpdateNicknameBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.PersonalInformationViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import me.hgj.jetpackmvvm.ext.view.limitLengthSignInput

/**
 *  修改昵称页面
 *
 */
class UpdateNicknameFragment : BaseFragment<PersonalInformationViewModel, FragmentUpdateNicknameBinding>() {
    //当前租户id
    private var myTenantId = 0

    // 使用默认值，避免崩溃
    init {
        // Read once at construction; a null tenant value becomes 0.
        myTenantId = appViewModel.currentTenantId.value ?: 0 // 默认值
    }

    //修改用户信息的请求viewmodel
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    /**
     * Updated only by the input callback in initView, so it stays empty until that callback runs.
     */
    private var mUsername = ""
    override fun createObserver() {
        super.createObserver()
         //修改用户个人信息结果
        requestUserViewModel.updateUserInfoResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                SyncManager.syncMyUserInfoChangeMessage(appViewModel.getMyImUserIdByTenantId(myTenantId))
                //更新本地个人信息
                val cub = appViewModel.getMyUserInfo()
                cub?.let {
                    // The local copy stores the same trimmed value with blanks removed that
                    // was sent to the server.
                    it.nickName = mUsername.trim().toString().replaceBlank()
                    // Replaces the map entry for this tenant with the edited object; skipped when
                    // the map itself is null.
                    appViewModel.userInfoMap.value?.put(cub.tenantId, cub)
                    // The chat refresh event is sent only when the caller passed a "groupId"
                    // argument; otherwise success just updates the cache and closes.
                    if (arguments != null) {
                        if(requireArguments().containsKey("groupId")) {
                            val groupId = "${requireArguments().getString("groupId")}"
                            eventViewModel.notifyChatViewChanged.postValue(
                                RefreshChatListUserNameBean(
                                    groupId,
                                    it.imUserId,
                                    true
                                )
                            )
                        }
                    }
                    finish()
                }
            }, {
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mViewModel.userInfo.value = appViewModel.getMyUserInfo()
         //初始化界面 标题、保存按钮
        mDatabind.titleLayout.titleLayout.initRightText(resources.getString(R.string.info_nick_name), "navi_back_white.png",getString(R.string.save), leftClick = {
            finish()
        }, rightClick = {
            if (TextUtils.isEmpty(mUsername.trim().toString())){
                // The check only trims, so "   " is rejected while " a b " passes, and
                // replaceBlank is applied to it when sending.
                showToast(getString(R.string.nickname_cannot_be_empty))
                return@initRightText
            }
            appViewModel.getMyUserInfo()?.let { myUserInfo ->
                //昵称修改，向服务端请求修改
                requestUserViewModel.updateUserInfo("nickName", mUsername.trim().toString().replaceBlank())
            }
        })
        // Passed as the limit to limitLengthSignInput; how characters are counted against it is
        // decided inside that helper.
        val mMaxLen = 32
        // The callback gives the current text and a count named text; a count of 0 hides the
        // delete icon, and any other count shows it.
        mDatabind.etContent.limitLengthSignInput(mMaxLen) { sequence, text ->
            if (text == 0) {
                mDatabind.imgDelete.visibility = View.GONE
            } else {
                mDatabind.imgDelete.visibility = View.VISIBLE
            }
            mUsername = sequence
        }
        setClick()

    }
     //设置点击事件
    private fun setClick() {
        // Only the field text is cleared here; mUsername and the icon are not set directly.
        mDatabind.imgDelete.setOnClickListener { mDatabind.etContent.setText("") }
    }
}
