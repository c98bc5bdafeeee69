/*
 * Renders group members as selectable rows for picking users to mute. selectMap holds the caller's
 * picks keyed by imUserId. enableMap, replaced as a whole by setEnableMap, lists members whose
 * checkbox is drawn disabled, and containsEnableMapKey lets a click handler find them before
 * toggling selection through the put and remove methods. Neither the mutators nor setSearchKey
 * notify the adapter, so the caller has to refresh the rows afterwards.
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
 *     desc   : add mute user adapter
 */
class AddMuteUserAdapter :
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
    private val selectMap: MutableMap<String, SGroupUserInfoBean> = mutableMapOf()
    /**
     * 禁用列表
     */
    private val enableMap: MutableMap<String, SGroupUserInfoBean> = mutableMapOf()

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterAddGroupManagerBinding>,
        item: SGroupUserInfoBean
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.imgHeader.setImageHeaderUrl(item.avatar)
            dataBinding.llNikname.visibility = View.GONE
            // Uses the alias or nickname from ContactUtil when it is non-empty, and otherwise the
            // bean's nickName. Either one is highlighted in red where it matches searchKey.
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
            // The post line is reset to hidden above and shown only when the contact lookup
            // returns a member with a non-empty postName, so recycled rows do not keep a stale
            // post.
            val staffItem = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
            if (staffItem != null && !TextUtils.isEmpty(staffItem.postName)) {
                dataBinding.llNikname.visibility = View.VISIBLE
                dataBinding.tvNikname.text = staffItem.postName
            }
            when {
                // enableMap wins over selectMap, so a member listed in both shows the disabled box
                // rather than the selected one.
                enableMap.containsKey(item.imUserId) -> {
                    dataBinding.imgSelect.setImageName("check_box_dis.png")
                }
                selectMap.containsKey(item.imUserId) -> {
                    dataBinding.imgSelect.setImageName("check_box_sel.png")
                }
                else -> {
                    dataBinding.imgSelect.setImageName("check_box_nor.png")
                }
            }
            dataBinding.tvCompany.visibility = View.GONE
            // The "@tenantName" label appears only for members whose tenantId differs from
            // myTenantId. With myTenantId left at 0, any non-zero tenantId shows it.
            if (item.tenantId != myTenantId) {
                dataBinding.tvCompany.visibility = View.VISIBLE
                dataBinding.tvCompany.text = "@${item.tenantName}"
            }
        }
    }

    /**
     * Only the icon choice in convert reads enableMap internally. This check lets callers apply
     * the same rule when handling a click.
     */
    fun containsEnableMapKey(bean: SGroupUserInfoBean): Boolean {
        return enableMap.containsKey(bean.imUserId)
    }

    fun containsSelectContactsMapKey(bean: SGroupUserInfoBean): Boolean {
        return selectMap.containsKey(bean.imUserId)
    }

    fun putSelectContactsMap(bean: SGroupUserInfoBean){
        // Same imUserId key as the contains check, so putting a user twice leaves one entry
        // holding the latest bean.
        selectMap.put(bean.imUserId, bean)
    }

    fun removeSelectContactsMap(bean: SGroupUserInfoBean){
        selectMap.remove(bean.imUserId)
    }

    /**
     * 设置禁言列表
     */
    fun setEnableMap(prohibitMap: Map<String, SGroupUserInfoBean>) {
        // Clearing first means members dropped from the new map stop being drawn disabled. The
        // entries are copied, so later changes to the passed map's contents do not carry over.
        enableMap.clear()
        enableMap.putAll(prohibitMap)
    }

    fun setSearchKey(key: String) {
        searchKey = key
    }
}
