/*
 * Shows a bottom sheet listing the user's enterprises, which the user can reorder by dragging or
 * open one by one to edit its style. A drag ends by sending the new order through
 * requestGroupViewModel, and saving a style sends that entry's settings the same way. The results
 * come back in createObserver, which publishes orderList to appViewModel and writes it to
 * CacheUtil. orderList is the state shared by these paths, so onSave and onDragFinish must update
 * it before their request's result arrives. An optional header row for the "all" entry sits above
 * the list unless filterAll is true.
 */
package com.android.steadywork.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.req.SaveCompanyOrderReq
import com.android.steadywork.databinding.ItemMessageCompanyHeaderBinding
import com.android.steadywork.ui.adapter.chat.MessageCompanyListAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.EmptyViewModel
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import me.hgj.jetpackmvvm.base.fragment.BaseVmBottomFragment
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson

/**
 * filterAll only decides whether the header row for the "all" entry is added in onViewCreated.
 */
class MessageCompanyListBottomDialog (private val filterAll: Boolean = false) : BaseVmBottomFragment<EmptyViewModel>() {
    val TAG = "MessageCompanyListBottomDialog"
    override fun layoutId(): Int = R.layout.dialog_message_company_lsit
    private val requestGroupViewModel : RequestGroupViewModel by viewModels()
    val mAdapter by lazy { MessageCompanyListAdapter() }
    /**
     * Starts as a copy of the cached list and is replaced by each finished drag; the observers
     * publish and cache whatever it holds when a result arrives.
     */
    private var orderList = CacheUtil.getEnterpriseList().toMutableList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.core_list_divider))
        recyclerView.addItemDecoration(divider)
        // Long press dragging is turned off, so a drag starts only when the adapter's touch
        // callback calls startDrag, and only vertical moves are allowed.
        val dragAndSwipe = QuickDragAndSwipe()
            .setDragMoveFlags(ItemTouchHelper.UP or  ItemTouchHelper.DOWN)
            .setLongPressDragEnabled(false)
            .setItemViewSwipeEnabled(false)
        dragAndSwipe.attachToRecyclerView(recyclerView)
            .setDataCallback(mAdapter)
            .setItemDragListener(object : OnItemDragListener {
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    Log.d(TAG, "drag end" + "${mAdapter.items.toJson()}")
                    val list = mAdapter.items.toMutableList()
                    // The "all" entry is not part of the draggable list, so it is put back in front
                    CacheUtil.getEnterpriseAllInfo()?.let {list.add(0,it)}
                    onDragFinish(list)
                    // Fades the dropped row from the light grey set in onItemDragStart back to
                    // white over 300 ms.
                    val anim = ValueAnimator.ofArgb(Color.rgb(245,245,245), Color.WHITE)
                    anim.addUpdateListener { valueAnimator ->
                        viewHolder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int)
                    }
                    anim.duration = 300
                    anim.start()
                }

                override fun onItemDragMoving(source: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int) {
                }

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    // Tints the picked-up row from white to light grey to mark it as being
                    // dragged.
                    val anim = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245,245,245))
                    anim.addUpdateListener { valueAnimator ->
                        viewHolder?.itemView?.setBackgroundColor(valueAnimator.animatedValue as Int)
                    }
                    anim.duration = 300
                    anim.start()
                }
            })
        // The wrapper lets a header adapter be placed before mAdapter while the RecyclerView
        // receives a single adapter.
        val mWrapperAdapter = QuickAdapterHelper.Builder(mAdapter).build()
        // If no "all" entry is cached, no header is shown even when filterAll is false.
        CacheUtil.getEnterpriseAllInfo()?.let {
            if (!filterAll) {
                val headerAdapter = HeaderAdapter(it)
                // Clicking the header opens the same style dialog used for list rows, with the
                // "all" entry as its subject.
                headerAdapter.setOnItemClickListener { adapter, v, position ->
                    val dialog = CompanyStyleBottomDialog(it)
                    dialog.show(childFragmentManager, dialog.tag)
                    dialog.setOnSaveCompanyListener(object : CompanyStyleBottomDialog.OnSaveCompanyListener {
                        override fun onSave(bean: EnterpriseInfo) {
                            this@MessageCompanyListBottomDialog.onSave(bean)
                        }
                    })
                }
                mWrapperAdapter.addBeforeAdapter(headerAdapter)
            }
        }

        mAdapter.setOnTouchListener(object : MessageCompanyListAdapter.OnItemTouchListener{
            @SuppressLint("NotifyDataSetChanged")
            override fun onTouch(position: Int) {
                dragAndSwipe.startDrag(position)
            }
        })
        // The list shown comes from getEnterpriseList(true), while orderList comes from
        // getEnterpriseList(), so the two can differ.
        mAdapter.submitList(CacheUtil.getEnterpriseList(true))
        recyclerView.adapter = mWrapperAdapter.adapter
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        mAdapter.setOnItemClickListener { adapter, v, position ->
            val dialog = CompanyStyleBottomDialog(mAdapter.items.get(position))
            dialog.show(childFragmentManager, dialog.tag)
            dialog.setOnSaveCompanyListener(object : CompanyStyleBottomDialog.OnSaveCompanyListener {
                override fun onSave(bean: EnterpriseInfo) {
                    this@MessageCompanyListBottomDialog.onSave(bean)
                }

            })
        }
        tvCancel.setOnClickListener {
            dismiss()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Swaps the edited bean into orderList by matching tenantId, then sends it to the server; if
     * no entry matches, the list is unchanged but the request is still sent.
     */
    fun onSave(bean: EnterpriseInfo) {
        orderList?.replaceAll {
            if (it.tenantId == bean.tenantId) {
                bean
            } else{
                it
            }
        }
        requestGroupViewModel.setEnterpriseUserSettingDetail(bean)
    }

    override fun lazyLoadData() {

    }

    /**
     * On success or an empty result, orderList becomes the app-wide list and is cached; on error
     * only a toast is shown, so the cache and appViewModel keep their old values.
     */
    override fun createObserver() {
        requestGroupViewModel.saveCompanyOrderResult.observe(this) {
            parseState(it, {
                appViewModel.enterpriseList.value = orderList
                CacheUtil.setEnterpriseList(orderList!!.toMutableList())
            },{
                showToast(it)
            },onEmpty = {
                appViewModel.enterpriseList.value = orderList
                CacheUtil.setEnterpriseList(orderList!!.toMutableList())
            })
        }
        requestGroupViewModel.saveCompanyInfoResult.observe(this) {
            parseState(it, {
                appViewModel.enterpriseList.value = orderList
                CacheUtil.setEnterpriseList(orderList!!.toMutableList())
                // Only the style save refreshes the rows, because after a drag the adapter already
                // shows the new order.
                updateList()
            },{
                showToast(it)
            },onEmpty = {
                appViewModel.enterpriseList.value = orderList
                CacheUtil.setEnterpriseList(orderList!!.toMutableList())
                updateList()
            })
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateList() {
        mAdapter.notifyDataSetChanged()
    }
    /**
     * Sort values count down from the top so the first row gets the highest value; with three
     * entries, none with tenantId 0, the sorts become 2, 1, 0.
     */
    fun onDragFinish(list: MutableList<EnterpriseInfo>) {
        var idx = 0
        list.forEach {
            // The entry with tenantId 0 gets a fixed sort value, the others descend from the top of the list
            if (it.tenantId == 0) {
                // idx still advances for this entry, so the entries after it keep the values they
                // would get by position.
                it.sort = 999
            }else{
                it.sort = list.size - 1 - idx
            }
            idx += 1
        }
        // orderList is set before the request so the observer publishes this order when the save
        // succeeds.
        orderList = list
        requestGroupViewModel.saveCompanyOrder(
            SaveCompanyOrderReq(list.map {
                SaveCompanyOrderReq.CompanyOrder(tenantId = it.tenantId, sort = it.sort)
            }.toMutableList())
        )
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }
    /**
     * Binds one fixed row with no item data; the title and tag text are always the "all" string
     * and only the color comes from bean.
     */
    inner class HeaderAdapter(val bean: EnterpriseInfo)  : BaseSingleItemAdapter<Any, HeaderAdapter.VH>(null) {
        inner class VH(val view: View) : RecyclerView.ViewHolder(view) {
        }

        /**
         * Makes the header span the full width when the list uses a grid layout.
         */
        override fun isFullSpanItem(position: Int) = true

        override fun onBindViewHolder(holder: VH, item: Any?) {
            val textView = holder.view.findViewById<TextView>(R.id.tv_title)
            val tagView =  holder.view.findViewById<TagView>(R.id.tagCompany)
            textView.text = context.getString(R.string.all)
            tagView.setTagText(context.getString(R.string.all))
            // Color.parseColor throws IllegalArgumentException if bean.color is not a valid color
            // string.
            tagView.setTagColor(Color.parseColor(bean.color))
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH {
            val binding = ItemMessageCompanyHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            return VH(binding.root)
        }

    }
}
