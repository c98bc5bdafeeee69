/*
 * Shows a bottom sheet menu whose entries and optional cancel label travel in the fragment
 * arguments, while the click callbacks and the dismiss flag live only in fields that the companion
 * show helper sets before showing. The view binding exists from onCreateView to onDestroyView.
 * Once the view is created, bindItems reads the arguments, fills the list and wires the clicks,
 * and onStart then opens the sheet fully on a transparent container.
 */
package com.android.steadywork.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.android.steadywork.R
import com.android.steadywork.databinding.DialogActionSheetBottomBinding
import com.android.steadywork.ui.adapter.ActionSheetItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部菜单 Dialog，支持可配置的取消按钮。
 */
class ActionSheetBottomDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: DialogActionSheetBottomBinding? = null
    private val binding: DialogActionSheetBottomBinding
        get() = _binding!!

    private val adapter: ActionSheetItemAdapter by lazy { ActionSheetItemAdapter() }

    /**
     * 条目点击回调，返回点击的下标与 Item。
     */
    var onItemClickListener: ((index: Int, item: ActionSheetItem) -> Unit)? = null

    /**
     * “取消”按钮的回调。
     */
    var onCancelClickListener: (() -> Unit)? = null

    /**
     * 设置是否点击条目后自动关闭，默认为 true。
     */
    var dismissOnItemClick: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies CustomDialog as the dialog theme; setStyle has to run before the dialog is
        // created, which is why it is called here.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogActionSheetBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindItems()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.apply {
            // design_bottom_sheet is the Material container that wraps the content; clearing its
            // background leaves only the inflated layout's background visible.
            val sheet = findViewById<View>(R.id.design_bottom_sheet)
            sheet?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                val bottomSheetBehavior = BottomSheetBehavior.from(this)
                //初始展开
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                //收起时跳过折叠状态
                bottomSheetBehavior.skipCollapsed = true
                //允许拖动
                bottomSheetBehavior.isDraggable = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view tree.
        _binding = null
    }

    /**
     * 绑定数据并配置列表与取消按钮。
     */
    private fun bindItems() {
        // Missing arguments give an empty list and an empty cancel text, and the empty text hides
        // the cancel button.
        val items = arguments?.getParcelableArrayList<ActionSheetItem>(ARG_ITEMS).orEmpty()
        val cancelText = arguments?.getString(ARG_CANCEL_TEXT).orEmpty()
        adapter.submitList(items)
        binding.rvActions.adapter = adapter
        // The adapter position is passed on as the index, which the DSL handler uses to find the
        // matching entry's callback; the dialog closes afterwards only when dismissOnItemClick is
        // set.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.also { item ->
                onItemClickListener?.invoke(position, item)
                if (dismissOnItemClick) {
                    dismissAllowingStateLoss()
                }
            }
        }
        if (cancelText.isNotEmpty()) {
            binding.viewBlockGap.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvCancel.text = cancelText
            binding.tvCancel.setOnClickListener {
                onCancelClickListener?.invoke()
                // The cancel button follows the same dismissOnItemClick flag as the items.
                if (dismissOnItemClick) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            // 无取消按钮时隐藏分割线与按钮
            binding.viewBlockGap.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "ActionSheetBottomDialog"
        private const val ARG_ITEMS = "arg_items"
        private const val ARG_CANCEL_TEXT = "arg_cancel_text"

        /**
         * 创建带参数的实例。
         */
        fun newInstance(items: List<ActionSheetItem>, cancelText: String?): ActionSheetBottomDialog {
            return ActionSheetBottomDialog().apply {
                // The list is copied into a new ArrayList before it goes into the arguments, and
                // bindItems reads it back with getParcelableArrayList; a null cancelText reads
                // back as empty and hides the cancel button.
                arguments = bundleOf(
                    ARG_ITEMS to ArrayList(items),
                    ARG_CANCEL_TEXT to cancelText,
                )
            }
        }

        /**
         * 便捷展示方法，直接调用即可打开底部菜单。
         */
        fun show(
            fragmentManager: FragmentManager,
            items: List<ActionSheetItem>,
            cancelText: String?,
            tag: String = TAG,
            dismissOnItemClick: Boolean = true,
            onItemClick: (index: Int, item: ActionSheetItem) -> Unit,
            onCancelClick: (() -> Unit)? = null,
        ) {
            // The callbacks are assigned before show so that they are in place when bindItems
            // runs; they are kept in fields rather than in the arguments.
            val dialog = newInstance(items, cancelText).apply {
                this.dismissOnItemClick = dismissOnItemClick
                this.onItemClickListener = onItemClick
                this.onCancelClickListener = onCancelClick
            }
            dialog.show(fragmentManager, tag)
        }
    }
}
