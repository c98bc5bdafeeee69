package com.dalralia.livedata

/**
 * Told of each change of a LiveListData, item by item, the way a RecyclerView adapter is notified.
 */
abstract class LiveListObserver<T> {
    open fun onDataChanged(list: List<T>?) {}
    open fun onItemInserted(position: Int, item: T?) {}
    open fun onItemRemoved(position: Int, item: T?) {}
    open fun onItemMoved(fromPosition: Int, toPosition: Int, item: T?) {}
    open fun onItemChanged(position: Int, item: T?) {}
    open fun onItemRangeChanged(fromPosition: Int, count: Int) {}
}
