/*
 * Binds group members into selectable list rows that show an avatar, a name or contact alias, and
 * a checkbox. Two maps keyed by imUserId hold the selection state: preMap holds members shown as
 * already chosen and dimmed, and map holds members the user has ticked. The caller fills both maps
 * through the put and remove methods and sets searchKey. convert reads them on every bind, and
 * nothing here notifies the adapter, so changes appear only after the caller refreshes the rows.
 */
package com.android.steadywork.ui.adapter.voice

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterGroupAllUserBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText
import java.util.LinkedHashMap

/**
 * description 全部成员列表适配器
 *
 */
class GroupAllUserAdapter :
    BaseQuickAdapter<SGroupUserInfoBean, BaseDataBindingHolder<AdapterGroupAllUserBinding>>
        (R.layout.adapter_group_all_user) {
    fun getPreMapSize(): Int {
        return preMap.size
    }

    /**
     * Keyed by imUserId, so putting the same member twice keeps a single entry; LinkedHashMap
     * keeps insertion order.
     */
    private val preMap: MutableMap<String, SGroupUserInfoBean> = LinkedHashMap()
    /**
     * Members ticked in this session. It is checked after preMap in convert, so a member held in
     * both maps still renders dimmed.
     */
    private val map: MutableMap<String, SGroupUserInfoBean> = LinkedHashMap()
    private var searchKey: String = ""

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterGroupAllUserBinding>,
        item: SGroupUserInfoBean
    ) {
        holder.dataBinding?.let {
            it.imgHeader.setImageHeaderUrl(item.avatar)
            // Reset to GONE on each bind because rows are recycled; only the alias branch below
            // turns it back on.
            it.llNikname.visibility = View.GONE
            it.tvName.text =
                matcherSearchText(context.resources.getColor(R.color.color_EE3F3F, null), item.nickName, searchKey)
            //判断有无备注，有备注时显示备注，并在下面显示昵称
            val groupRelationShip = appViewModel.getContactUserInfo(item.imUserId, item.myTenantId)
            // With a non-empty alias, tvName shows the alias and the second line shows the
            // contact's nickName, replacing the item.nickName text set above.
            groupRelationShip?.let { contact ->
                if (!TextUtils.isEmpty(contact.userAlias)) {
                    it.llNikname.visibility = View.VISIBLE
                    it.tvName.text =
                        matcherSearchText(context.resources.getColor(R.color.color_EE3F3F, null), contact.userAlias, searchKey)
                    it.tvNikname.text =
                        matcherSearchText(context.resources.getColor(R.color.color_EE3F3F, null), contact.nickName, searchKey)
                }
            }
            //该成员不显示群主标识
            it.tvLeader.visibility = View.GONE

            //    该成员在选择列表中以禁用，并且被选中
            //    该成员在选择列表中以启用，没有被选中
            //    该成员在选择列表中以启用，被选中
            it.imgSelect.visibility = View.VISIBLE
            // Order matters here. A preMap hit gives a checked box at 0.5 alpha, a map hit gives a
            // checked box at full opacity, and any other member gets an unchecked box.
            if (preMap.containsKey(item.imUserId)) {
                it.imgSelect.setImageName("check_box_sel.png")
                it.imgSelect.alpha = 0.5f
            } else if (map.containsKey(item.imUserId)) {
                it.imgSelect.setImageName("check_box_sel.png")
                it.imgSelect.alpha = 1.0f
            } else {
                it.imgSelect.setImageName("check_box_nor.png")
                it.imgSelect.alpha = 1.0f
            }
        }

    }

    fun setSearchKey(key: String) {
        this.searchKey = key
    }

    fun containsSelectContactsMapKey(bean: SGroupUserInfoBean): Boolean {
        return map.containsKey(bean.imUserId)
    }

    fun putPreMap(bean: SGroupUserInfoBean) {
        preMap[bean.imUserId] = bean
    }

    fun putSelectContactsMap(bean: SGroupUserInfoBean) {
        map[bean.imUserId] = bean
    }

    fun removeSelectContactsMap(bean: SGroupUserInfoBean) {
        map.remove(bean.imUserId)
    }
}
