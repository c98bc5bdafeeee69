/*
 * Base for data-bound friend-picker lists. It holds selection state shared by subclasses, which
 * override convert to draw rows. It keeps at most one chosen imUserId per steadyWorkId, plus lists
 * of blocked and required contacts keyed as "imUserId_steadyWorkId". Callers combine its check
 * methods when handling taps. putSteadyWorkIdMap records only in the two picker modes set by
 * setType, so the mode must be set first.
 */
package com.android.steadywork.ui.adapter.friend

import android.util.Log
import androidx.databinding.ViewDataBinding
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean

open class BaseAdapter<T, db : ViewDataBinding>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseDataBindingHolder<db>>(layoutResId) {
    // 已经勾选的企业id和对应该企业下勾选的userId
    private val steadyWorkIdMap = HashMap<String, String>()

    /**
     * 搜索的关键字
     */
    var searchKey = ""

    // 禁止操作的用户
    private val prohibitedUsers: MutableList<String> = ArrayList()

    // 必须选中的用户
    val mustSelectedContacts: MutableList<String> = ArrayList()

    /**
     * Mode checked by putSteadyWorkIdMap. It defaults to participant selection.
     */
    private var mType = FriendFragmentType.SELECT_PARTICIPANTS.type

    /**
     * Draws nothing. Subclasses supply the row binding.
     */
    override fun convert(holder: BaseDataBindingHolder<db>, item: T) {

    }

    /**
     * 获取索引字符串 标识
     */
    open fun getGroupName(position: Int): String {
        // Throws if the row's tag is null.
        return (data[position] as BaseIndexBean).baseIndexTag!!
    }

    /**
     * 传入 Position 判断是不是分组头
     */
    open fun isGroupHeader(position: Int): Boolean {
        // Position 0 always starts a group. After that, a row starts a group when its tag differs
        // from the row above.
        if (position == 0) {
            return true
        }
        val prePosition = position - 1
        val preIndexTag = (data[prePosition] as BaseIndexBean).baseIndexTag
        val indexTag = (data[position] as BaseIndexBean).baseIndexTag
        return indexTag != preIndexTag
    }

    /**
     * 当前企业下是否已选择了这个账号. 包含自己
     */
    fun selectedAndMyself(bean: ContactUserBean): Boolean {
        // True only when this exact account is the one recorded for its enterprise.
        return (steadyWorkIdMap.containsKey(bean.steadyWorkId)
                && steadyWorkIdMap[bean.steadyWorkId] == bean.imUserId)
    }

    /**
     * 当前企业下是否已选择了其他账号
     */
    fun isAnotherIdentitySelected(bean: ContactUserBean): Boolean {
        // With "7" mapped to "u1", a bean with steadyWorkId 7 and imUserId u2 gives true. A bean
        // from enterprise 8, which has nothing recorded, gives false.
        return (steadyWorkIdMap.containsKey(bean.steadyWorkId)
                && steadyWorkIdMap[bean.steadyWorkId] != bean.imUserId)
    }

    /**
     * 当前企业下是否未选择账号或已选择了这个账号
     */
    fun noSelectedOrMyself(bean: ContactUserBean): Boolean {
        // This is the negation of isAnotherIdentitySelected: true when nothing is recorded for the
        // enterprise or the recorded id is this account.
        return !steadyWorkIdMap.containsKey(bean.steadyWorkId)
                || (steadyWorkIdMap.containsKey(bean.steadyWorkId)
                && steadyWorkIdMap[bean.steadyWorkId] == bean.imUserId)
    }

    /**
     * 是否是禁止点击的
     */
    fun prohibitedUsersContains(imUserId: String, steadyWorkId: Int): Boolean {
        // Keys join the two ids with an underscore. For example, "u1" and 7 give "u1_7", so the
        // lists passed in must use the same format.
        return prohibitedUsers.contains("${imUserId}_${steadyWorkId}")
    }

    /**
     * 是否是必须选中的
     */
    fun isMustSelectedContact(imUserId: String, steadyWorkId: Int): Boolean {
        // Uses the same "imUserId_steadyWorkId" format as the blocked list.
        return mustSelectedContacts.contains("${imUserId}_${steadyWorkId}")
    }

    fun putSteadyWorkIdMap(bean: ContactUserBean) {
        Log.e("234234242424", "1111")
        // In any other mode the call records nothing.
        if (mType == FriendFragmentType.SELECT_PARTICIPANTS.type
            || mType == FriendFragmentType.JOIN_VIDEO_CHAT.type
        ) {
            Log.e("234234242424", "222222")
            steadyWorkIdMap[bean.steadyWorkId] = bean.imUserId
        }
    }

    fun removeSteadyWorkIdMap(bean: ContactUserBean) {
        // Clears the enterprise's entry whichever account was recorded.
        steadyWorkIdMap.remove(bean.steadyWorkId)
    }

    fun setProhibitedUsers(prohibitedUsers: MutableList<String>) {
        // The contents are copied, so later changes to the caller's list do not affect this
        // adapter.
        this.prohibitedUsers.clear()
        this.prohibitedUsers.addAll(prohibitedUsers)
    }

    fun putMustSelectedContacts(mustSelectedContacts: MutableList<String>) {
        // Replaces the previous contents instead of appending to them.
        this.mustSelectedContacts.clear()
        this.mustSelectedContacts.addAll(mustSelectedContacts)
    }

    fun setType(type: Int) {
        mType = type
    }
}
