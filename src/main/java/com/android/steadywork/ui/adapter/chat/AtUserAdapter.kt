/*
 * Lists group members for an @-mention picker and highlights searchKey matches in a fixed blue. In
 * single mode the checkbox is hidden. setMode(true) shows it, and it then reflects whether the
 * member's imUserId is in the selection map that callers read through myMap. Every selection
 * change calls notifyDataSetChanged, so rows redraw at once.
 */
package com.android.steadywork.ui.adapter.chat

import android.graphics.Color
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.AdapterAtUserBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

/**
 * <pre>
 *     desc   : AtUserAdapter
 */
class AtUserAdapter :
    BaseAdapter<SGroupUserInfoBean, AdapterAtUserBinding>(R.layout.adapter_at_user) {

    /**
     * 所属企业Id
     */
    var myTenantId:Int = 0

    private val map: MutableMap<String, SGroupUserInfoBean> = mutableMapOf()
    private var multiMode: Boolean = false

    // 设置高亮颜色
    private val highLightColor = Color.rgb(51, 112, 255)

    /**
     * Exposes the live map typed as read-only, not a copy, so it reflects later put, remove and
     * clear calls.
     */
    val myMap: Map<String, SGroupUserInfoBean>
        get() = map

    override fun convert(
        holder: BaseDataBindingHolder<AdapterAtUserBinding>,
        item: SGroupUserInfoBean
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            dataBinding.imgSelect.visibility= (if (multiMode) View.VISIBLE else View.GONE)
            dataBinding.imgHeader.setImageHeaderUrl(item.avatar)
            dataBinding.llNikname.visibility = View.GONE
            // getAtTarget receives true whenever searchKey is non-empty, and the text it returns
            // is what gets highlighted.
            dataBinding.tvName.text = matcherSearchText(
                highLightColor,
                item.getAtTarget(!(searchKey.length <= 0)), searchKey
            )
            // The nickname line appears only for members with an alias set, and then only while
            // searching or when ContactUtil.isRealNameModel is false for myTenantId. For example,
            // an aliased member in a tenant where it returns true shows the line only during a
            // search.
            if (item.isSetAlias && (!ContactUtil.isRealNameModel(myTenantId) || searchKey.isNotEmpty())) {
                dataBinding.llNikname.visibility = View.VISIBLE
                dataBinding.tvNikname.text =
                    matcherSearchText(highLightColor, item.nickName, searchKey)
            }
            // The icon is set even in single mode while the box is hidden, so it is already
            // correct once setMode(true) shows it.
            if (map.containsKey(item.imUserId)) {
                dataBinding.imgSelect.setImageName("check_box_sel.png")
            } else {
                dataBinding.imgSelect.setImageName("check_box_nor.png")
            }
        }
    }

    fun setMode(multiMode: Boolean) {
        this.multiMode = multiMode
        notifyDataSetChanged()
    }

    fun putSelectContactsMap(bean: SGroupUserInfoBean) {
        map[bean.imUserId] = bean
        notifyDataSetChanged()
    }

    fun containsSelectContactsMapKey(bean: SGroupUserInfoBean): Boolean {
        return map.containsKey(bean.imUserId)
    }

    fun removeSelectContactsMap(bean: SGroupUserInfoBean) {
        map.remove(bean.imUserId)
        notifyDataSetChanged()
    }

    fun clearSelectContactsMap() {
        map.clear()
        notifyDataSetChanged()
    }
}
