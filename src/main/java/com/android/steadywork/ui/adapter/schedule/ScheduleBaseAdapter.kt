/*
 * Keeps selection state shared by the schedule contact adapters and leaves row binding to
 * subclasses, since convert here binds nothing. Contacts are keyed as imUserId_tenantId in the
 * prohibited list, the must-select list and the per-steadyWorkId map. Callers record a pick with
 * putSteadyWorkIdMap and clear it with removeSteadyWorkIdMap, and the query methods compare a
 * contact's own key with the stored one.
 */
package com.android.steadywork.ui.adapter.schedule

import androidx.databinding.ViewDataBinding
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexBean

open class ScheduleBaseAdapter<T, db : ViewDataBinding>(layoutId: Int) :
    BaseQuickAdapter<T, BaseDataBindingHolder<db>>(layoutId) {

    /**
     * Read by subclasses to choose a row mode; both setType and direct assignment change it.
     */
    var mType: Int = FriendFragmentType.SELECT_PARTICIPANTS.type

    /**
     * For imUserId "u1" and tenantId 7 this gives "u1_7", the same format that the prohibited and
     * must-select checks build inline.
     */
    private fun scheduleSelectionKey(contact: ContactUserBean): String =
        "${contact.imUserId}_${contact.tenantId}"

    /**
     * 每个 steadyWorkId 至多有一个「当前选中身份」；列表 key 用 imUserId_tenantId（不含 myTenantId）。
     */
    private val steadyWorkIdMap = HashMap<String, String>()

    fun getCanonicalSelectionKey(steadyWorkId: String): String? = steadyWorkIdMap[steadyWorkId]

    fun setType(type: Int) {
        this.mType = type
    }

    var searchKey: String = ""

    private val prohibitedUsers = mutableListOf<String>()
    val mustSelectedContacts = mutableListOf<String>()

    override fun convert(holder: BaseDataBindingHolder<db>, item: T) {

    }

    //更新禁用用户
    fun setProhibitedUsers(prohibitedUsers: List<String>) {
        this.prohibitedUsers.clear()
        this.prohibitedUsers.addAll(prohibitedUsers)
    }

    //更新必须选中的用户
    fun putMustSelectedContacts(contactKeys: List<String>) {
        mustSelectedContacts.clear()
        mustSelectedContacts.addAll(contactKeys)
    }

    //当前user是否被禁用
    fun prohibitedUsersContains(imUserId: String, tenantId: Int): Boolean =
        prohibitedUsers.contains("${imUserId}_${tenantId}")

    //当前user是否为必须选中的用户
    fun isMustSelectedContact(imUserId: String, tenantId: Int): Boolean =
        mustSelectedContacts.contains("${imUserId}_${tenantId}")

    /**
     * With "sw" stored as "a_7", a contact "b_9" sharing "sw" gets true and "a_7" itself gets
     * false; a blank steadyWorkId or a missing entry gives false.
     */
    fun isAnotherIdentitySelected(contact: ContactUserBean): Boolean {
        val steadyWorkId = contact.steadyWorkId
        if (steadyWorkId.isNullOrEmpty()) return false
        val canonical = steadyWorkIdMap[steadyWorkId] ?: return false
        return canonical != scheduleSelectionKey(contact)
    }

    /**
     * Differs from selectedAndMyself only when the steadyWorkId is blank or unclaimed: then this
     * returns true and the other returns false.
     */
    fun noSelectedOrMyself(contact: ContactUserBean): Boolean {
        val steadyWorkId = contact.steadyWorkId
        if (steadyWorkId.isNullOrEmpty()) return true
        val canonical = steadyWorkIdMap[steadyWorkId] ?: return true
        return canonical == scheduleSelectionKey(contact)
    }

    fun selectedAndMyself(contact: ContactUserBean): Boolean {
        val steadyWorkId = contact.steadyWorkId
        if (steadyWorkId.isNullOrEmpty()) return false
        val canonical = steadyWorkIdMap[steadyWorkId]
        return canonical == scheduleSelectionKey(contact)
    }

    //更新steadyWorkIdMap
    fun putSteadyWorkIdMap(contact: ContactUserBean) {
        // Overwrites any identity already stored for this steadyWorkId; blank ids are ignored.
        val steadyWorkId = contact.steadyWorkId
        if (!steadyWorkId.isNullOrEmpty()) {
            steadyWorkIdMap[steadyWorkId] = scheduleSelectionKey(contact)
        }
    }

    //从steadyWorkIdMap中移除
    fun removeSteadyWorkIdMap(contact: ContactUserBean) {
        val steadyWorkId = contact.steadyWorkId
        if (!steadyWorkId.isNullOrEmpty()) {
            // Drops the entry whichever identity holds it, not only the given contact's.
            steadyWorkIdMap.remove(steadyWorkId)
        }
    }

    /**
     * Items must be BaseIndexBean instances, or the cast throws ClassCastException.
     */
    open fun getGroupName(position: Int): String {
        return (data[position] as BaseIndexBean).baseIndexTag
    }

    /**
     * Tags A, A, B make positions 0 and 2 headers.
     */
    open fun isGroupHeader(position: Int): Boolean {
        if (position == 0) return true
        val groupName = (data[position] as BaseIndexBean).baseIndexTag
        val prevGroupName = (data[position - 1] as BaseIndexBean).baseIndexTag
        return groupName != prevGroupName
    }
}
