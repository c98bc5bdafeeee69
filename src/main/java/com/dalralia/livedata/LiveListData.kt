package com.dalralia.livedata

/**
 * A list whose observers hear of every insert, removal, move and change. onDataChanged hands them the
 * list itself, so an adapter given it shows the items that the later notifications refer to.
 */
class LiveListData<T> {
    private val items: MutableList<T> = ArrayList()
    private val observers = ArrayList<LiveListObserver<T>>()

    val list: MutableList<T>
        get() = items

    val size: Int
        get() = items.size

    /** Adds the observer and hands it the list as it is now. */
    fun observe(observer: LiveListObserver<T>) {
        if (!observers.contains(observer)) observers.add(observer)
        observer.onDataChanged(items)
    }

    fun removeObserver(observer: LiveListObserver<T>) {
        observers.remove(observer)
    }

    fun add(item: T) {
        insert(items.size, item)
    }

    fun insert(position: Int, item: T) {
        val index = position.coerceIn(0, items.size)
        items.add(index, item)
        observers.forEach { it.onItemInserted(index, item) }
    }

    fun remove(item: T) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        observers.forEach { it.onItemRemoved(index, item) }
    }

    /** The item (found by equality, or as the same object) has changed its fields. */
    fun change(item: T) {
        var index = items.indexOfFirst { it === item }
        if (index < 0) index = items.indexOf(item)
        if (index < 0) return
        items[index] = item
        observers.forEach { it.onItemChanged(index, item) }
    }

    fun move(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in items.indices || toPosition !in items.indices || fromPosition == toPosition) return
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        observers.forEach { it.onItemMoved(fromPosition, toPosition, item) }
    }

    fun rangeChanged(fromPosition: Int, count: Int) {
        observers.forEach { it.onItemRangeChanged(fromPosition, count) }
    }

    /** The list becomes the given items (none for null). */
    fun replaceAll(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        observers.forEach { it.onDataChanged(items) }
    }

    fun clear() {
        items.clear()
        observers.forEach { it.onDataChanged(items) }
    }
}
