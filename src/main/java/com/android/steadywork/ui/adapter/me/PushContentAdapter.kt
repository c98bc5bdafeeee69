/*
 * Shows the push-content display choices and marks the one whose type equals selectedType. Rows
 * are only checked against selectedType when they bind.
 */
package com.android.steadywork.ui.adapter.me

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.me.PushShowContentBean
import com.android.steadywork.data.model.enums.PushContentDisplayType
import com.android.steadywork.databinding.AdapterPushShowContentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class PushContentAdapter : BaseQuickAdapter<PushShowContentBean, BaseDataBindingHolder<AdapterPushShowContentBinding>>(R.layout.adapter_push_show_content){

    /**
     * Starts at the ShowSessionAndMessageContent type. The setter does not refresh any row, so
     * after changing it the caller must notify the adapter before the check mark moves.
     */
    var selectedType: Int = PushContentDisplayType.ShowSessionAndMessageContent.type

    override fun convert(holder: BaseDataBindingHolder<AdapterPushShowContentBinding>, item: PushShowContentBean) {
        holder.dataBinding?.apply {
            tvContent.text = item.getText()
            ivSelected.visibility=if (item.type==selectedType) View.VISIBLE else View.GONE
        }
    }

}
