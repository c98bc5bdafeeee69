/*
 * Binds each function button row by passing the item's imageName to the icon view and its name to
 * the label; if the holder has no data binding, nothing is set.
 */
package com.android.steadywork.ui.adapter.cloud

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.cloud.CloudInputBtnBean
import com.android.steadywork.databinding.AdapterCloudInputBtnBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * @Description 智云功能按钮
 */
class CloudInputBtnAdapter : BaseQuickAdapter<CloudInputBtnBean, BaseDataBindingHolder<AdapterCloudInputBtnBinding>>(R.layout.adapter_cloud_input_btn) {

    override fun convert(holder: BaseDataBindingHolder<AdapterCloudInputBtnBinding>, item: CloudInputBtnBean) {
        holder.dataBinding?.let {
            it.icon.setImageName(item.imageName)
            it.textView.text = item.name
        }
    }
}
