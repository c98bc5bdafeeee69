// Stand-in for BRVAH v3's BaseQuickAdapter: a RecyclerView adapter over a list that inflates one
// item layout, binds each item in convert(), and shows optional header / footer rows and an empty
// view; item and child-view clicks, diffed updates and drag-to-reorder (DraggableModule).
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }

    var data: MutableList<T> = data ?: arrayListOf()

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    private var mHeaderLayout: LinearLayout? = null
    private var mFooterLayout: LinearLayout? = null
    private var mEmptyLayout: FrameLayout? = null
    private var pendingEmptyLayoutRes = 0

    private var diffCallback: DiffUtil.ItemCallback<T>? = null

    private var mDraggableModule: BaseDraggableModule? = null

    private var mRecyclerView: RecyclerView? = null

    val recyclerView: RecyclerView
        get() = checkNotNull(mRecyclerView) { "The adapter is not attached to a RecyclerView" }

    val context: Context
        get() = recyclerView.context

    /** The drag support of an adapter that implements DraggableModule. */
    val draggableModule: BaseDraggableModule
        get() = checkNotNull(mDraggableModule) { "${javaClass.simpleName} does not implement DraggableModule" }

    init {
        // Only DraggableModule is recognised in this stub; the library's adapter also sets up
        // LoadMoreModule and UpFetchModule here when the subclass implements them.
        if (this is DraggableModule) mDraggableModule = BaseDraggableModule(this)
    }

    protected abstract fun convert(holder: VH, item: T)

    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    // ---- item types and holders ----

    protected open fun getDefItemCount(): Int = data.size

    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)

    val headerLayoutCount: Int get() = if (hasHeaderLayout()) 1 else 0

    val footerLayoutCount: Int get() = if (hasFooterLayout()) 1 else 0

    private fun showsEmptyView(): Boolean = mEmptyLayout != null && data.isEmpty()

    override fun getItemCount(): Int =
        if (showsEmptyView()) 1 else headerLayoutCount + getDefItemCount() + footerLayoutCount

    override fun getItemViewType(position: Int): Int {
        // In this stub the empty view always hides the header and footer rows; the library keeps
        // them when its headerWithEmptyEnable or footerWithEmptyEnable option is turned on.
        if (showsEmptyView()) return EMPTY_VIEW
        if (hasHeaderLayout() && position == 0) return HEADER_VIEW
        val adjusted = position - headerLayoutCount
        return if (adjusted < data.size) getDefItemViewType(adjusted) else FOOTER_VIEW
    }

    protected open fun isFixedViewType(type: Int): Boolean =
        type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = when (viewType) {
            HEADER_VIEW -> createBaseViewHolder(detach(mHeaderLayout!!))
            FOOTER_VIEW -> createBaseViewHolder(detach(mFooterLayout!!))
            EMPTY_VIEW -> createBaseViewHolder(detach(mEmptyLayout!!))
            else -> onCreateDefViewHolder(parent, viewType).also {
                bindViewClickListener(it, viewType)
                onItemViewHolderCreated(it, viewType)
            }
        }
        return holder
    }

    private fun detach(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /**
     * Builds the holder class named in the adapter's type arguments (BaseViewHolder when none, or when
     * that class refuses the view, e.g. a binding holder given a plain header view).
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        val holderClass = findHolderClass()
        if (holderClass != null && holderClass != BaseViewHolder::class.java) {
            val holder = try { if (holderClass.isMemberClass && !Modifier.isStatic(holderClass.modifiers)) {
                holderClass.getDeclaredConstructor(holderClass.enclosingClass, View::class.java).let {
                    it.isAccessible = true
                    it.newInstance(this, view)
                }
            } else {
                holderClass.getDeclaredConstructor(View::class.java).let {
                    it.isAccessible = true
                    it.newInstance(view)
                }
            } } catch (e: InvocationTargetException) {
                BaseViewHolder(view)
            }
            return holder as VH
        }
        return BaseViewHolder(view) as VH
    }

    private fun findHolderClass(): Class<*>? {
        var type: Class<*>? = javaClass
        while (type != null && type != Any::class.java) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                for (arg in superType.actualTypeArguments) {
                    val raw = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (raw != null && BaseViewHolder::class.java.isAssignableFrom(raw)) return raw
                }
            }
            type = type.superclass
        }
        return null
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (isFixedViewType(holder.itemViewType)) return
        convert(holder, getItem(position - headerLayoutCount))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        if (isFixedViewType(holder.itemViewType)) return
        convert(holder, getItem(position - headerLayoutCount), payloads)
    }

    /** Items play an entry animation ([setAnimationWithDefault]) the first time their row shows. */
    var animationEnable = false
    private var animationType = AnimationType.AlphaIn
    private var lastAnimatedPosition = -1

    enum class AnimationType { AlphaIn, ScaleIn, SlideInBottom, SlideInLeft, SlideInRight }

    fun setAnimationWithDefault(animationType: AnimationType) {
        animationEnable = true
        this.animationType = animationType
    }

    /**
     * In this stub, full-span fixed rows are handled only for GridLayoutManager. The library also
     * marks header, footer and empty rows as full span in a StaggeredGridLayoutManager at this
     * point. Animation always plays only for positions past the last animated one, whereas the
     * library lets isAnimationFirstOnly be turned off.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (!animationEnable || isFixedViewType(holder.itemViewType) || holder.layoutPosition <= lastAnimatedPosition) return
        lastAnimatedPosition = holder.layoutPosition
        val view = holder.itemView
        val animator = view.animate().setDuration(300)
        when (animationType) {
            AnimationType.AlphaIn -> { view.alpha = 0f; animator.alpha(1f) }
            AnimationType.ScaleIn -> { view.scaleX = 0.5f; view.scaleY = 0.5f; animator.scaleX(1f).scaleY(1f) }
            AnimationType.SlideInBottom -> { view.translationY = view.measuredHeight.toFloat(); animator.translationY(0f) }
            AnimationType.SlideInLeft -> { view.translationX = -view.rootView.width.toFloat(); animator.translationX(0f) }
            AnimationType.SlideInRight -> { view.translationX = view.rootView.width.toFloat(); animator.translationX(0f) }
        }
        animator.start()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        if (pendingEmptyLayoutRes != 0) {
            setEmptyView(LayoutInflater.from(recyclerView.context).inflate(pendingEmptyLayoutRes, recyclerView, false))
            pendingEmptyLayoutRes = 0
        }
        mDraggableModule?.attachToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val defaultLookup = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (isFixedViewType(getItemViewType(position)) || isFullSpan(getItemViewType(position))) {
                        manager.spanCount
                    } else {
                        defaultLookup.getSpanSize(position)
                    }
            }
        }
    }

    /** Whether rows of this view type take a whole grid row. */
    protected open fun isFullSpan(viewType: Int): Boolean = false

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    // ---- clicks ----

    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        // This stub always attaches the row click and long-click listeners, so a listener set
        // later still reaches rows created earlier. The library attaches them only when a listener
        // is already set at the moment the holder is created.
        viewHolder.itemView.setOnClickListener { v ->
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            setOnItemClick(v, position - headerLayoutCount)
        }
        viewHolder.itemView.setOnLongClickListener { v ->
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            setOnItemLongClick(v, position - headerLayoutCount)
        }
        for (id in childClickViewIds) {
            viewHolder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemChildClickListener?.onItemChildClick(this, v, position - headerLayoutCount)
            }
        }
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    protected open fun setOnItemLongClick(v: View, position: Int): Boolean =
        mOnItemLongClickListener?.onItemLongClick(this, v, position) ?: false

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener? = mOnItemClickListener

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        mOnItemChildClickListener = listener
    }

    /** Child views (by id) of each row whose clicks go to the OnItemChildClickListener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    // ---- data ----

    open fun getItem(position: Int): T = data[position]

    open fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    /** Shows a copy of [list] (nothing when null). */
    open fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (!list.isNullOrEmpty()) data.addAll(list)
        }
        // Unlike the library, this stub does not reset lastAnimatedPosition here or in
        // setNewInstance, so rows that have already animated do not animate again after new data
        // is set.
        notifyDataSetChanged()
    }

    /** Shows [list] itself (a new empty list when null). */
    open fun setNewInstance(list: MutableList<T>?) {
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    open fun setData(index: Int, data: T) {
        if (index >= this.data.size) return
        this.data[index] = data
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(data: T) {
        this.data.add(data)
        notifyDataChangedAfterAdd(this.data.size - 1, 1)
    }

    open fun addData(position: Int, data: T) {
        this.data.add(position, data)
        notifyDataChangedAfterAdd(position, 1)
    }

    open fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyDataChangedAfterAdd(start, newData.size)
    }

    open fun addData(position: Int, newData: Collection<T>) {
        data.addAll(position, newData)
        notifyDataChangedAfterAdd(position, newData.size)
    }

    private fun notifyDataChangedAfterAdd(position: Int, count: Int) {
        if (data.size == count) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(position + headerLayoutCount, count)
        }
    }

    open fun remove(data: T) {
        val index = this.data.indexOf(data)
        if (index != -1) removeAt(index)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        if (data.isEmpty() && mEmptyLayout != null) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position + headerLayoutCount)
            notifyItemRangeChanged(position + headerLayoutCount, data.size - position)
        }
    }

    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        this.diffCallback = diffCallback
    }

    /** Shows [list] and tells the RecyclerView only what changed, as judged by the diff callback; then runs
     *  [commitCallback], once the adapter holds the new list. */
    fun setDiffNewData(list: MutableList<T>?, commitCallback: Runnable? = null) {
        // This stub computes the diff synchronously on the calling thread, and commitCallback runs
        // before the method returns. The library computes the diff on a background thread and
        // dispatches it on the main thread, so its commitCallback runs later.
        val callback = diffCallback
        val newList = list ?: arrayListOf()
        if (callback == null || showsEmptyView() || newList.isEmpty()) {
            setNewInstance(newList)
            commitCallback?.run()
            return
        }
        val oldList = data
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val old = oldList[oldPos]; val new = newList[newPos]
                return if (old != null && new != null) callback.areItemsTheSame(old, new) else old == null && new == null
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                val old = oldList[oldPos]; val new = newList[newPos]
                return if (old != null && new != null) callback.areContentsTheSame(old, new) else old == null && new == null
            }
            override fun getChangePayload(oldPos: Int, newPos: Int): Any? {
                val old = oldList[oldPos]; val new = newList[newPos]
                return if (old != null && new != null) callback.getChangePayload(old, new) else null
            }
        })
        data = newList
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerLayoutCount, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerLayoutCount, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) =
                notifyItemMoved(fromPosition + headerLayoutCount, toPosition + headerLayoutCount)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(position + headerLayoutCount, count, payload)
        })
        commitCallback?.run()
    }

    /** The view [viewId] inside the row at adapter [position], if that row is laid out. */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        val holder = mRecyclerView?.findViewHolderForLayoutPosition(position) as? BaseViewHolder ?: return null
        return holder.getViewOrNull(viewId)
    }

    // ---- header, footer, empty view ----

    fun hasHeaderLayout(): Boolean = (mHeaderLayout?.childCount ?: 0) > 0

    fun hasFooterLayout(): Boolean = (mFooterLayout?.childCount ?: 0) > 0

    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mHeaderLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = fixedLayoutParams(orientation)
            mHeaderLayout = it
        }
        val childCount = layout.childCount
        val at = if (index < 0 || index > childCount) childCount else index
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view, at)
        if (layout.childCount == 1) notifyItemInserted(0)
        return at
    }

    fun removeHeaderView(header: View) {
        val layout = mHeaderLayout ?: return
        layout.removeView(header)
        if (layout.childCount == 0) notifyItemRemoved(0)
    }

    fun removeAllHeaderView() {
        val layout = mHeaderLayout ?: return
        if (layout.childCount == 0) return
        layout.removeAllViews()
        notifyItemRemoved(0)
    }

    @JvmOverloads
    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mFooterLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = fixedLayoutParams(orientation)
            mFooterLayout = it
        }
        val childCount = layout.childCount
        val at = if (index < 0 || index > childCount) childCount else index
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view, at)
        if (layout.childCount == 1) notifyItemInserted(headerLayoutCount + data.size)
        return at
    }

    fun removeAllFooterView() {
        val layout = mFooterLayout ?: return
        if (layout.childCount == 0) return
        layout.removeAllViews()
        notifyItemRemoved(headerLayoutCount + data.size)
    }

    private fun fixedLayoutParams(orientation: Int) =
        if (orientation == LinearLayout.VERTICAL) {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    /** The view shown instead of the rows while the list is empty. */
    fun setEmptyView(emptyView: View) {
        val layout = mEmptyLayout ?: FrameLayout(emptyView.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                emptyView.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                emptyView.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            )
            mEmptyLayout = it
        }
        layout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        layout.addView(emptyView)
        notifyDataSetChanged()
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val parent = mRecyclerView
        // While the adapter is not attached, this stub keeps the layout id and inflates it in
        // onAttachedToRecyclerView. The library's setEmptyView(layoutResId) does nothing until the
        // adapter is attached.
        if (parent == null) {
            pendingEmptyLayoutRes = layoutResId
            return
        }
        setEmptyView(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }
}
