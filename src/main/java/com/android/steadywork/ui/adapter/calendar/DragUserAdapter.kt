/*
 * Shows the people in a busy-time view as avatar columns, marking users whose id is in
 * busyUserList and tagging each with a company label. Column width follows the same rule as the
 * busy-time columns: shared screen width for up to four items, a fixed width beyond that. Outside
 * create mode the first row is an add-member entry instead of a user. setBusyUsers and
 * setIsCreateMode each replace their state and redraw all rows.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.res.Resources
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.AdapterDragUserBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DragUserAdapter : BaseAdapter<ContactUserBean, AdapterDragUserBinding>(R.layout.adapter_drag_user) {
    private var busyUserList: List<Long> = ArrayList()
    /**
     * When false, position 0 is reserved for the add-member entry.
     */
    private var mIsCreateMode = false
    override fun convert(holder: BaseDataBindingHolder<AdapterDragUserBinding>, item: ContactUserBean) {
        val tagView = holder.getView<TagView>(R.id.tagView)
        val binding = holder.dataBinding
        if (binding != null) {
            if (itemCount <= 4) {
                val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
                val itemWidth = DensityUtil.dp2px(context, 60)
                val itemMargin = DensityUtil.dp2px(context, 4)
                // Screen width less a 60dp column and 4dp per item, divided by itemCount, which is
                // at least one during a bind.
                var itemSize = (deviceWidth - itemWidth - (itemCount * itemMargin)) / itemCount
                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = itemSize
                holder.itemView.layoutParams = layoutParams
            } else {
                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = DensityUtil.dp2px(context, 80)
                holder.itemView.layoutParams = layoutParams
            }
            // 非建立模式下，首項為「新增成員」入口
            if (holder.absoluteAdapterPosition == 0 && !mIsCreateMode) {
                tagView.visibility = View.GONE
                binding.imgHeader.setImageName("calendar_busy_add.png")
                binding.tvName.text = context.getString(R.string.add_member)
                holder.setVisible(R.id.ivStateBusy, false)
                return
            }
            var isBusy = false
            // Linear scan over busyUserList; duplicate ids change nothing because the flag is only
            // ever set to true.
            for (userId in busyUserList) {
                if (item.userId == userId) {
                    isBusy = true
                }
            }
            if (isBusy) {
                holder.setVisible(R.id.ivStateBusy, true)
            } else {
                holder.setVisible(R.id.ivStateBusy, false)
            }
            // A zero tenantId means no company tag. Visibility is set on every path, so recycled
            // views don't keep an old label.
            if (item.tenantId != 0) {
                bindDragUserCompanyTag(tagView, item)
            } else {
                tagView.visibility = View.GONE
            }
            binding.imgHeader.setImageHeaderUrl(item.avatar)
            binding.tvName.text = item.nickName
        }
    }

    private fun bindDragUserCompanyTag(
        tagView: TagView,
        bean: ContactUserBean,
    ) {
        // External friends skip TenantUtil. A locally known enterprise with the same tenantId
        // wins; failing that, the trimmed enterpriseName with an @ prefix is shown; failing that,
        // there is no tag.
        if (bean.isExternalFriend) {
            // 先檢查是否有本地 Enterprise
            val tid = bean.tenantId
            val localEnt = appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == tid }
            if (localEnt != null) {
                tagView.visibility = View.VISIBLE
                tagView.setTagColor(localEnt.color)
                tagView.setTagText(localEnt.showName, true)
                return
            }
            // 沒有本地公司，顯示原始 enterpriseName
            val origName = bean.enterpriseName?.trim()?.takeIf { it.isNotEmpty() }
            if (origName != null) {
                tagView.visibility = View.VISIBLE
                tagView.setTagColor("#99A1AF")
                tagView.setTagText("@$origName", true)
            } else {
                tagView.visibility = View.GONE
            }
            return
        }
        // 是企業內成員：先嘗試使用 TenantUtil
        val tidName = TenantUtil.getTenantNameById(bean.tenantId, true)
        // Internal members try TenantUtil first, then the local enterprise list, then the original
        // enterpriseName. The tag is hidden only when none of them yields text.
        if (tidName.isNotEmpty()) {
            tagView.visibility = View.VISIBLE
            tagView.setTagText(tidName, true)
            tagView.setTagColor(TenantUtil.getColorByTenantId(bean.tenantId))
            return
        }
        // TenantUtil 無結果，再到 enterpriseList 找一次本地公司
        val tid = bean.tenantId
        val localEnt = appViewModel.enterpriseList.value?.firstOrNull { it.tenantId == tid }
        // Unlike the external branch, a local match with an empty showName falls through to the
        // enterpriseName fallback.
        if (localEnt != null && localEnt.showName.isNotEmpty()) {
            tagView.visibility = View.VISIBLE
            tagView.setTagText(localEnt.showName, true)
            tagView.setTagColor(localEnt.color)
            return
        }
        // 最後 fallback：顯示原始 enterpriseName
        val origName = bean.enterpriseName?.trim()?.takeIf { it.isNotEmpty() }
        if (origName != null) {
            tagView.visibility = View.VISIBLE
            tagView.setTagColor("#99A1AF")
            tagView.setTagText("@$origName", true)
        } else {
            tagView.visibility = View.GONE
        }
    }

    /**
     * Replaces the busy ids and rebinds every row so the markers update.
     */
    fun setBusyUsers(list: List<Long>) {
        busyUserList = list
        notifyDataSetChanged()
    }

    fun setIsCreateMode(isCreateMode: Boolean) {
        mIsCreateMode = isCreateMode
        notifyDataSetChanged()
    }
}
