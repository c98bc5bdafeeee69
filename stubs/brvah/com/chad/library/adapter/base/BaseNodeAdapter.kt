// Stand-in for BRVAH v3's BaseNodeAdapter: shows a tree of BaseNode items as a flat list (children
// of an expanded or non-expandable node follow it), each view type bound by its node provider;
// expandOrCollapse opens or closes a BaseExpandNode in place.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseNodeAdapter(nodeList: MutableList<BaseNode>? = null) :
    BaseQuickAdapter<BaseNode, BaseViewHolder>(0, null) {

    private val providers = SparseArray<BaseNodeProvider>()

    private val fullSpanTypes = HashSet<Int>()

    init {
        if (!nodeList.isNullOrEmpty()) data.addAll(flatData(nodeList))
    }

    protected abstract fun getItemType(data: List<BaseNode>, position: Int): Int

    fun addNodeProvider(provider: BaseNodeProvider) {
        providers.put(provider.itemViewType, provider)
    }

    /** A provider whose rows take a whole grid row. */
    fun addFullSpanNodeProvider(provider: BaseNodeProvider) {
        fullSpanTypes.add(provider.itemViewType)
        addNodeProvider(provider)
    }

    override fun isFullSpan(viewType: Int): Boolean = viewType in fullSpanTypes

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = checkNotNull(providers.get(viewType)) { "No node provider for item type $viewType" }
        provider.context = parent.context
        // BRVAH lets the provider create the holder through its own onCreateViewHolder; this stub
        // inflates the provider's layoutId directly.
        return createBaseViewHolder(parent, provider.layoutId)
    }

    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        providers.get(holder.itemViewType)?.convert(holder, item)
    }

    /**
     * Only item clicks reach a provider in this stub; BRVAH also passes long clicks and child-view
     * clicks to the provider when no adapter listener is set.
     */
    override fun setOnItemClick(v: android.view.View, position: Int) {
        if (getOnItemClickListener() != null) {
            super.setOnItemClick(v, position)
            return
        }
        val holder = recyclerView.findViewHolderForLayoutPosition(position + headerLayoutCount) as? BaseViewHolder ?: return
        providers.get(holder.itemViewType)?.onClick(holder, v, data[position], position)
    }

    override fun setList(list: Collection<BaseNode>?) {
        super.setList(flatData(list ?: emptyList()))
    }

    override fun setNewInstance(list: MutableList<BaseNode>?) {
        super.setNewInstance(flatData(list ?: emptyList()))
    }

    override fun addData(data: BaseNode) {
        addData(listOf(data))
    }

    override fun addData(position: Int, data: BaseNode) {
        addData(position, listOf(data))
    }

    override fun addData(newData: Collection<BaseNode>) {
        super.addData(flatData(newData))
    }

    override fun addData(position: Int, newData: Collection<BaseNode>) {
        super.addData(position, flatData(newData))
    }

    /** Opens a closed BaseExpandNode at [position] (its visible descendants follow it) or closes an open one. */
    fun expandOrCollapse(position: Int) {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return
        if (node.isExpanded) collapse(position) else expand(position)
    }

    fun expand(position: Int) {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return
        if (node.isExpanded) return
        node.isExpanded = true
        val children = flatData(node.childNode ?: emptyList())
        data.addAll(position + 1, children)
        notifyItemChanged(position + headerLayoutCount)
        notifyItemRangeInserted(position + 1 + headerLayoutCount, children.size)
    }

    fun collapse(position: Int) {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return
        if (!node.isExpanded) return
        val count = flatData(node.childNode ?: emptyList()).size
        node.isExpanded = false
        repeat(count) { data.removeAt(position + 1) }
        notifyItemChanged(position + headerLayoutCount)
        notifyItemRangeRemoved(position + 1 + headerLayoutCount, count)
    }

    /**
     * BRVAH's flattening also adds a NodeFooterImp node's footer node after its children; this
     * stub never adds footer nodes.
     */
    private fun flatData(list: Collection<BaseNode>): MutableList<BaseNode> {
        val flat = ArrayList<BaseNode>()
        for (node in list) {
            flat.add(node)
            val children = node.childNode
            if (!children.isNullOrEmpty() && (node !is BaseExpandNode || node.isExpanded)) {
                flat.addAll(flatData(children))
            }
        }
        return flat
    }
}
