/*
 * Lists contacts for multi-selection. Each row has an avatar, a name passed through
 * matcherSearchText with the inherited searchKey, an optional subtitle and a check box. Selection
 * is kept in map, keyed by imUserId: putSelectMap and removeSelectMap change it, and convert reads
 * it to choose the checked or unchecked image. Changing the map does not redraw any row, so the
 * caller must notify the adapter after each change.
 */
package com.android.steadywork.ui.adapter.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectFriendsBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import me.hgj.jetpackmvvm.ext.util.matcherSearchText

class SelectFriendsAdapter : BaseAdapter<ContactUserBean, AdapterSelectFriendsBinding>(R.layout.adapter_select_friends) {

    private val map: MutableMap<String, ForwardUserBean> = mutableMapOf()

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<AdapterSelectFriendsBinding>, item: ContactUserBean) {
        val bind = holder.dataBinding

        bind?.apply {
            // The width is reset to WRAP_CONTENT on every bind, so a reused holder does not keep a
            // width set on it before.
            val lp = tvName.layoutParams
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tvName.layoutParams = lp

            if (!TextUtils.isEmpty(item.userAlias)) {
                tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), item.userAlias, searchKey)
            } else {
                tvName.text = matcherSearchText(context.resources.getColor(R.color.color_EE3F3F), item.nickName, searchKey)
            }

            // External friends always show the subtitle with enterpriseName. Other contacts show
            // postName, and the subtitle row is hidden when postName is empty.
            if (item.isExternalFriend) {
                llSign.visibility = View.VISIBLE
                tvSign.text = item.enterpriseName
            } else {
                if (TextUtils.isEmpty(item.postName)) {
                    llSign.visibility = View.GONE
                } else {
                    llSign.visibility = View.VISIBLE
                    tvSign.text = item.postName
                }
            }

            imgSelect.visibility = View.VISIBLE

            imgHeader.setImageHeaderUrl(item.avatar)

            if (map.containsKey(item.imUserId)){
                imgSelect.setImageName("check_box_sel.png")
            } else {
                imgSelect.setImageName("check_box_nor.png")
            }
        }
    }

    /**
     * A second put with the same imUserId replaces the stored bean, so each id is held at most
     * once.
     */
    fun putSelectMap(bean: ForwardUserBean){
        map[bean.imUserId] = bean
    }

    fun removeSelectMap(bean: ForwardUserBean){
        map.remove(bean.imUserId)
    }
}
