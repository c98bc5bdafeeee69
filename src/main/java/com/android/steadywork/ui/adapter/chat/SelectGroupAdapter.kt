/*
 * Lists groups for selection, in single or multiple mode as fixed by isMultiple at construction.
 * Selection is kept in map, keyed by groupId, and shown as a check box only in multiple mode.
 * setSearchKey and the map setters change state without redrawing any row, so the caller notifies
 * the adapter afterward.
 */
package com.android.steadywork.ui.adapter.chat

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.AdapterSelectGroupBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class SelectGroupAdapter(private val isMultiple: Boolean) : BaseQuickAdapter<SGroupInfoBean, BaseDataBindingHolder<AdapterSelectGroupBinding>>(
    R.layout.adapter_select_group) {

    private var searchKey = ""
    private val map: MutableMap<String, ForwardUserBean> = mutableMapOf()

    override fun convert(holder: BaseDataBindingHolder<AdapterSelectGroupBinding>, item: SGroupInfoBean) {
        val bind = holder.dataBinding
        bind?.apply {
            imgHeader.setGroupInfo(item, 4)
            // An empty searchKey shows groupName unchanged. Otherwise the name goes through
            // matcherSearchText with the key and a colour.
            if (searchKey.isEmpty()) {
                tvName.text = item.groupName
            } else {
                tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), item.groupName, searchKey)
            }
            if (isMultiple){
                imgSelect.visibility = View.VISIBLE
                if (map.containsKey(item.groupId)){
                    imgSelect.setImageName("check_box_sel.png")
                } else {
                    imgSelect.setImageName("check_box_nor.png")
                }
            } else {
                // In single mode the check box is hidden and map is never read.
                imgSelect.visibility = View.GONE
            }
        }
    }

    fun setSearchKey(key: String) {
        this.searchKey = key
    }

    fun putSelectMap(bean: ForwardUserBean){
        map[bean.groupId] = bean
    }

    fun removeSelectMap(bean: ForwardUserBean){
        map.remove(bean.groupId)
    }
}
