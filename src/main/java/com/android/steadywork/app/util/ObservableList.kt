/*
 * An ArrayList that calls onChanged right after each overridden add, addAll, remove, removeAt,
 * removeAll and clear. The callback runs once per call, after the list has changed. The result of
 * the underlying ArrayList call is passed back unchanged.
 */
package com.android.steadywork.app.util

class ObservableList<T>(
    private val onChanged: () -> Unit
) : ArrayList<T>() {

    override fun add(element: T): Boolean {
        val result = super.add(element)
        onChanged()
        return result
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val result = super.addAll(elements)
        onChanged()
        return result
    }

    override fun removeAt(index: Int): T {
        val result = super.removeAt(index)
        onChanged()
        return result
    }

    /**
     * The callback runs here and in removeAll even when nothing matched and the result is false,
     * so listeners can be called when nothing changed.
     */
    override fun remove(element: T): Boolean {
        val result = super.remove(element)
        onChanged()
        return result
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        onChanged()
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val result = super.addAll(index, elements)
        onChanged()
        return result
    }

    override fun clear() {
        super.clear()
        onChanged()
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        val result = super.removeAll(elements)
        onChanged()
        return result
    }
}
