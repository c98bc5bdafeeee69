/*
 * Wraps a horizontal RecyclerView and its TagAdapter in a FrameLayout inflated from
 * layout_tag_recycler, so callers select tags by tenantId or position without touching the
 * adapter. Item clicks go from the adapter to a forwarding listener registered once in init. That
 * listener calls whichever listener was last set here, so setOnItemClickListener may be called
 * after construction. Each method that changes the selection or the data calls
 * notifyDataSetChanged to redraw every row.
 */
package com.android.steadywork.app.widget.tagView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo

class TagRecyclerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val recyclerView: RecyclerView
    private val adapter: TagAdapter
    private var onItemClickListener: TagAdapter.OnItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tag_recycler, this, true)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = TagAdapter()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : TagAdapter.OnItemClickListener {
            override fun onItemClick(item: EnterpriseInfo, position: Int) {
                onItemClickListener?.onItemClick(item, position)
            }
        })
    }

    fun setOnItemClickListener(listener: TagAdapter.OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setSelectedPosition(position: Int) {
        if (adapter.data.isNotEmpty()) {
            // position must lie within the current list; an empty list is ignored instead of being
            // indexed.
            adapter.selectedTenantId = adapter.data[position].tenantId
            adapter.notifyDataSetChanged()
        }
    }

    fun setTags(tags: List<EnterpriseInfo>, selectedTenantId: Int, isMain: Boolean = false) {
        val mutableList = tags.map { it.copy() }.toMutableList()
        // A selection of 0 falls back to the first tag's id, and tags[0] throws on an empty list.
        // The selection is set before setData, so setData's fallback from the current tenant runs
        // only when the resulting id is still 0.
        this.adapter.selectedTenantId = if (selectedTenantId == 0) tags[0].tenantId else selectedTenantId
        adapter.setData(mutableList, isMain)
        adapter.notifyDataSetChanged()
    }

    fun getSelectedTenantId(): Int {
        return adapter.selectedTenantId
    }

    fun getSelectedData() : EnterpriseInfo {
        return adapter.getSelectedData()
    }
}
