/*
 * Lists email accounts by address and shows the selected mark only on the row at adapter position
 * 0, so the caller's list order decides which account appears selected.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EmailSwitchAdapter : BaseQuickAdapter<EmailAccountBean, BaseViewHolder>(R.layout.item_email_switch) {

    override fun convert(holder: BaseViewHolder, item: EmailAccountBean) {
        holder.setText(R.id.tv_email, item.email)
        // 第一项显示选中标识，其余不显示
        holder.setVisible(R.id.iv_selected, holder.bindingAdapterPosition == 0)
        // 授权失效时显示错误图标
        holder.setVisible(R.id.iv_error, item.isAuthError)
    }
}
