// Stand-in for BRVAH v3's BaseBinderAdapter: a list of mixed items, each class shown by the item
// binder added for it with addItemBinder.
package com.chad.library.adapter.base

import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseBinderAdapter(list: MutableList<Any>? = null) : BaseQuickAdapter<Any, BaseViewHolder>(0, list) {

    private val classToType = HashMap<Class<*>, Int>()
    private val binders = HashMap<Int, BaseItemBinder<Any, BaseViewHolder>>()

    inline fun <reified T : Any> addItemBinder(baseItemBinder: BaseItemBinder<T, *>): BaseBinderAdapter {
        addItemBinder(T::class.java, baseItemBinder)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addItemBinder(clazz: Class<out T>, baseItemBinder: BaseItemBinder<T, *>): BaseBinderAdapter {
        val type = classToType.getOrPut(clazz) { classToType.size }
        binders[type] = baseItemBinder as BaseItemBinder<Any, BaseViewHolder>
        return this
    }

    override fun getDefItemViewType(position: Int): Int {
        val itemClass = data[position].javaClass
        classToType[itemClass]?.let { return it }
        for ((clazz, type) in classToType) {
            if (clazz.isAssignableFrom(itemClass)) return type
        }
        throw IllegalStateException("No item binder added for ${itemClass.name}")
    }

    /**
     * BRVAH sets the binder's context and hooks the binder's click callbacks to the new holder;
     * this stub only asks the binder for the holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        checkNotNull(binders[viewType]) { "No item binder for view type $viewType" }.onCreateViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: Any) {
        binders[holder.itemViewType]?.convert(holder, item)
    }
}
