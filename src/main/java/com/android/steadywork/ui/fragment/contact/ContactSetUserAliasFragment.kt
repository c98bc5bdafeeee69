/*
 * Lets the user edit a contact's alias. initView reads imUserId, myTenantId and userAlias from the
 * arguments and looks up the contact bean. A text watcher keeps the save text dimmed or bright by
 * comparing the field with the stored alias, and it rejects tilde characters. The save action
 * sends modifyFriendAlias. The result observer set up in createObserver updates the shared bean,
 * posts a change event, syncs the change and closes the page.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.fragment.app.viewModels

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentContactSetUseraliasBinding
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.SetUserAliasViewModel

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.replaceBlank

/**
 * description : 设置好友备注
 */
class ContactSetUserAliasFragment : BaseFragment<SetUserAliasViewModel, FragmentContactSetUseraliasBinding>() {

    // 联系人信息
    private var contactUserBean: ContactUserBean? = null

    // 是否有更改用户备注
    private var userAliasChanged = false

    // 我的租户ID
    private var myTenantId = 0

    // 好友服务相关请求
    private val requestContactViewModel: RequestContactViewModel by viewModels()

    /**
     * Used together with myTenantId to look up contactUserBean in appViewModel.
     */
    private var imUserId = ""

    // 最近一次有效输入的备注
    private var name = ""

    override fun createObserver() {
        super.createObserver()
        // 修改备注的请求结果回调
        requestContactViewModel.modifyFriendAliasResult.observe(this) {
            // The error branch shows a toast. Only the last branch, marked as success, changes
            // state and closes the page.
            parseState(it, {
                // 不做处理
            }, { errorMsg ->
                // 请求失败
                showToast(errorMsg)
            }, null, {
                //成功
                contactUserBean?.apply {
                    // The shared bean is changed in place before it is posted, so observers of
                    // userAliasChangedEvent get the same object carrying the new alias.
                    userAlias = mDatabind.etUserAlias.text.toString().trim()
                    // 更新好友用户信息
                    eventViewModel.userAliasChangedEvent.postValue(this)
                    // 同步好友修改备注消息
                    SyncManager.syncFriendInfoChangeMessage(
                        userId, tenantId,
                        appViewModel.getMyImUserIdByTenantId(this@ContactSetUserAliasFragment.myTenantId)
                    )
                }
                // 关闭本页面
                closePager()
            })
        }
    }

    /**
     * The arguments bundle must be present, because the !! on the argument reads throws when it is
     * null. contactUserBean must be set here before any save click can send a request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //通过DataBinding绑定viewModel
        mDatabind.viewModel = mViewModel
        //通过DataBinding绑定点击事件
        mDatabind.click = ProxyClick()
        // im用户id
        imUserId = arguments?.getString("imUserId", "")!!
        // 我的租户id
        myTenantId = arguments?.getInt("myTenantId", 0)!!
        // 用户备注
        mViewModel.userAlias.set(arguments?.getString("userAlias", "") ?: "")
        // 联系人信息
        contactUserBean = appViewModel.getContactUserInfo(imUserId, myTenantId)
        // The first callback handles the back action and the second handles save.
        mDatabind.titleLayout.titleLayout.initRightText(
            resources.getString(R.string.user_info),
            "navi_back_white.png",
            resources.getString(R.string.save),
            {
                closePager()
            }, {
                //提交备注内容
                if (mDatabind.etUserAlias.text.toString().trim() == contactUserBean?.userAlias) {
                    //没有变化
                    userAliasChanged = false
                    mDatabind.titleLayout.rightText.alpha = 0.5f
                } else {
                    //有变化
                    userAliasChanged = true
                    mDatabind.titleLayout.rightText.alpha = 1f
                }
                // The request is sent even when the trimmed text equals the current alias. If
                // contactUserBean is null, nothing is sent.
                contactUserBean?.run {
                    // 修改好友备注
                    requestContactViewModel.modifyFriendAlias(
                        userId, tenantId, imGroupId, mDatabind.etUserAlias.text.toString().trim(), myTenantId
                    )
                }
            }
        )

        // The save text starts dimmed and only becomes bright once the watcher sees text that
        // differs from the alias.
        mDatabind.titleLayout.rightText.alpha = 0.5f

        // 设置用户备注监听
        mDatabind.etUserAlias.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Calling setText(name) fires this callback again with tilde-free text, which then
            // passes the check. For example, with name "Bob", typing "Bob~" restores "Bob".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 如果输入了wave dash(～)或波浪号，则不显示，并消费掉
                if (s.contains("~") || s.contains("～")) {
                    // 取出 name 的值显示
                    mDatabind.etUserAlias.setText(name)
                    // Moves the cursor to the end, position 3 for "Bob", so typing continues after
                    // the restored text.
                    mDatabind.etUserAlias.setSelection(name.length)
                    return
                }
                // name keeps the trimmed, replaceBlank-processed text, so a rejected tilde shows
                // this cleaned form rather than the raw input.
                name = s.toString().trim().replaceBlank()// 去掉空白符
                // This compares the raw text, while the save handler trims it. So "Bob " against
                // the alias "Bob" counts as changed here.
                if (s.toString() == contactUserBean?.userAlias) {
                    //没有变化
                    userAliasChanged = false
                    mDatabind.titleLayout.rightText.alpha = 0.5f
                } else {
                    //有变化
                    userAliasChanged = true
                    mDatabind.titleLayout.rightText.alpha = 1f
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 设置焦点
        mDatabind.etUserAlias.requestFocus()
    }

    /**
     * The layout reaches these handlers through the click binding set in initView.
     */
    inner class ProxyClick {
        /** 清空用户备注文本框 **/
        fun clickClearInput() {
            // Clearing the field fires onTextChanged, which brightens the save text unless the
            // alias is empty.
            mDatabind.etUserAlias.setText("")
        }
    }
}
