/*
 * Binds the bottom strip of contacts already chosen for a schedule. Items with isShowInBottom
 * false are not removed: they are shrunk to zero width and margins and made invisible, so they
 * keep their place in the list. Shown items get wrap-content width and a 10dp end margin. Each
 * shown item then displays either the avatar or, when it carries a scheduleEmail, the first letter
 * of that email.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterSelectedContactsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 创建日程-已选择的通讯录底部列表适配器
 */
class SelectedContactsAdapter :
    BaseQuickAdapter<ContactUserBean, BaseDataBindingHolder<AdapterSelectedContactsBinding>>(
        R.layout.adapter_selected_contacts
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<AdapterSelectedContactsBinding>,
        item: ContactUserBean
    ) {
        holder.itemView.layoutParams.let {
            // The cast needs the parent RecyclerView to hand out margin-capable layout params, or
            // it throws ClassCastException.
            val params = it as ViewGroup.MarginLayoutParams
            if (!item.isShowInBottom) {
                params.width = 0
                params.marginStart = 0
                params.marginEnd = 0
                holder.itemView.layoutParams = params
                holder.itemView.visibility = View.INVISIBLE
                // Hidden items stop here, so their avatar and letter views are left as they were.
                return
            } else {
                // A width of 0 can only come from the collapse branch above, so this restores
                // sizes only on a view that was collapsed and leaves freshly inflated params
                // alone.
                if (params.width == 0) {
                    // 避免多次设置
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.marginStart = DensityUtil.dp2px(context, 0)
                    params.marginEnd = DensityUtil.dp2px(context, 10)
                    holder.itemView.layoutParams = params
                }
                holder.itemView.visibility = View.VISIBLE
            }
        }
        holder.dataBinding?.apply {
            imgHeader.visibility = if (item.scheduleEmail.isEmpty()) View.VISIBLE else View.GONE
            tvName.visibility = if (item.scheduleEmail.isNotEmpty()) View.VISIBLE else View.GONE

            if (item.scheduleEmail.isEmpty()) {
                imgHeader.setImageHeaderUrl(item.avatar)
            } else {
                // Safe to take one character because this branch runs only for a non-empty email;
                // for example "amy@host" shows "a".
                tvName.text = item.scheduleEmail.substring(0, 1)
            }
        }
    }

    /**
     * Each position becomes its own view type, so a holder is only ever reused for the same
     * position and a collapsed view never carries over to another item.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
