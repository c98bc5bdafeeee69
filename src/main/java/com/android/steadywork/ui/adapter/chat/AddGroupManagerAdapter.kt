/*
 * Renders group members as selectable rows for choosing managers. The put, remove and contains
 * methods keep the caller's selection in a map keyed by imUserId. A separate muteMap, replaced as
 * a whole by setMuteMap, marks members whose checkbox is drawn disabled, and searchKey drives
 * highlighting of the shown name. None of these mutators or setSearchKey notify the adapter, so
 * the caller must refresh the rows after using them.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterAddGroupManagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

/**
 * <pre>
 *     desc   : add group manager adapter
 */
class AddGroupManagerAdapter :
    BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterAddGroupManagerBinding>>(R.layout.adapter_add_group_manager) {

    /**
     * 所属企业Id
     */
    var myTenantId: Int = 0
    /**
     * 搜索字段
     */
    private var searchKey: String = ""

    /*已选择的联系人列表*/
    private val map: MutableMap<String, SGroupUserInfoBean> = mutableMapOf()
    /**
     * 禁言列表
     */
    private val muteMap: MutableMap<String, SGroupUserInfoBean> = mutableMapOf()

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterAddGroupManagerBinding>,
        item: SGroupUserInfoBean
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.imgHeader.setImageHeaderUrl(item.avatar)
            dataBinding.llNikname.visibility = View.GONE
            // Prefers the alias or nickname ContactUtil returns. When that comes back empty, the
            // row falls back to the bean's own nickName, highlighted the same way.
            val name = ContactUtil.getUserAliasOrNickNameByImUserId(
                item.imUserId,
                item.nickName, item.myTenantId
            )
            if (name.isEmpty()) {
                dataBinding.tvName.text =
                    matcherSearchText(context.resources.getColor(R.color.color_EE3F3F),
                        item.nickName, searchKey)
            } else {
                dataBinding.tvName.text =
                    matcherSearchText(context.resources.getColor(R.color.color_EE3F3F),
                        name, searchKey)
            }
            // The post line, hidden just above, is shown again only when the contact lookup finds
            // the member and its postName is non-empty. Resetting it first stops a recycled row
            // from showing another member's post.
            val staffItem = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
            if (staffItem != null && !TextUtils.isEmpty(staffItem.postName)) {
                dataBinding.llNikname.visibility = View.VISIBLE
                dataBinding.tvNikname.text = staffItem.postName
            }
            when {
                // Mute status is checked before selection, so a member present in both maps still
                // shows the disabled box.
                muteMap.containsKey(item.imUserId) -> {
                    dataBinding.imgSelect.setImageName("check_box_dis.png")
                }
                map.containsKey(item.imUserId) -> {
                    dataBinding.imgSelect.setImageName("check_box_sel.png")
                }
                else -> {
                    dataBinding.imgSelect.setImageName("check_box_nor.png")
                }
            }
            dataBinding.tvCompany.visibility = View.GONE
            // Members from another tenant get an "@tenantName" label. While myTenantId is still
            // its default 0, every member whose tenantId is non-zero gets the label.
            if (item.tenantId != myTenantId) {
                dataBinding.tvCompany.visibility = View.VISIBLE
                dataBinding.tvCompany.text = "@${item.tenantName}"
            }
        }
    }

    fun containsSelectContactsMapKey(bean: SGroupUserInfoBean): Boolean {
        return map.containsKey(bean.imUserId)
    }

    fun putSelectContactsMap(bean: SGroupUserInfoBean){
        // Keyed by imUserId, so adding the same user twice keeps one entry holding the latest
        // bean.
        map.put(bean.imUserId, bean)
    }

    fun removeSelectContactsMap(bean: SGroupUserInfoBean){
        map.remove(bean.imUserId)
    }

    /**
     * 设置禁言列表
     */
    fun setMuteMap(prohibitMap: Map<String, SGroupUserInfoBean>) {
        // Clears before copying, so members missing from the new map lose their disabled icon.
        // Because the entries are copied, later additions or removals in the passed map do not
        // reach this one.
        muteMap.clear()
        muteMap.putAll(prohibitMap)
    }

    fun setSearchKey(key: String) {
        searchKey = key
    }
}
