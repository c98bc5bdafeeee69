/*
 * Binds a horizontal list of EnterpriseInfo entries as selectable tags, and stores the selection
 * as a tenantId instead of a position so that it survives list replacement. setData stores the
 * list and, unless an entry has tenantId 0, fills in an unset selection from the app-wide current
 * tenant. onBindViewHolder then marks the row whose tenantId matches. Rows with tenantId -99 show
 * a star image instead of a TagView.
 */
package com.android.steadywork.app.widget.tagView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.yz.fastimage.FastImageView

class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagView: TagView = view.findViewById(R.id.tagView)
        val imgStar: FastImageView = view.findViewById(R.id.img_star)
        /**
         * The row's click listener is replaced on every bind, so the callback reports the current
         * item and position of a recycled view.
         */
        fun bind(item: EnterpriseInfo, pos: Int, itemClickListener: OnItemClickListener) {
            itemView.setOnClickListener {
                itemClickListener.onItemClick(item, pos)
            }
        }
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var tags: List<EnterpriseInfo> = emptyList()

    /**
     * 0 means no selection has been chosen yet; setData only fills it in while it is 0.
     */
    var selectedTenantId:Int = 0

    private var mIsMain = false

    fun setData(list: List<EnterpriseInfo>, isMain: Boolean = false) {
        // A list that contains tenantId 0 is stored as it is, and selectedTenantId is left
        // untouched.
        if (list.any { it.tenantId == 0 }) {
            this.tags = list
            mIsMain = isMain
            return
        }

        if (selectedTenantId == 0){
            // Example: with selectedTenantId 0, current tenant 7 and list ids [3, 7], the
            // selection becomes 7. If 7 is absent, the selection stays 0.
            val indexOfFirst = list.indexOfFirst { it.tenantId == appViewModel.currentTenantId.value }
            selectedTenantId = (if (indexOfFirst == -1) 0 else list[indexOfFirst].tenantId)
        }

        this.tags = list
        mIsMain = isMain
    }

    var selectedPosition: Int = 0

    val data: List<EnterpriseInfo>
        get() = tags

    /**
     * The !! throws if no entry has the selected tenantId, for example with an empty list.
     */
    fun getSelectedData(): EnterpriseInfo {
        return tags.firstOrNull {
            it.tenantId == selectedTenantId
        }!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_tag, parent, false
        )
        return TagViewHolder(view)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val bean = tags[position]

        if (bean.tenantId == -99) {
            holder.tagView.visibility = View.GONE
            holder.imgStar.visibility = View.VISIBLE
            // The star row uses its selected image only when -99 is itself the selected tenantId.
            if(bean.tenantId == selectedTenantId){
                holder.imgStar.setImageName("conversation_star_sel.png")
            }else{
                holder.imgStar.setImageName("conversation_star_nor.png")
            }
        } else {
            holder.tagView.visibility = View.VISIBLE
            holder.imgStar.visibility = View.GONE
            holder.tagView.setTagText(bean.showName, mIsMain)
            holder.tagView.setTagColor(bean.color)
            holder.tagView.setSelectStatus(bean.tenantId == selectedTenantId)
        }

        // When no listener is set, bind is skipped, so a recycled row keeps the click listener
        // from its previous bind.
        onItemClickListener?.let { holder.bind(bean, position, it) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: EnterpriseInfo, position: Int)
    }
}
