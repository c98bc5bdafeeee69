/*
 * Shows the enterprise names on a non-cyclic wheel inside a bottom sheet that is held expanded and
 * cannot be dragged, and hands the chosen entry to a registered listener. The wheel's selection
 * callback stores the index in selectedPosition. The finish button dismisses the sheet and passes
 * list[selectedPosition] to the listener, and cancel only dismisses. The listener has to be set
 * with setOnCompanySelectListener before finish is tapped, or the choice goes nowhere.
 */
package com.android.steadywork.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

class CompanyFilterBottomDialog(val list: List<EnterpriseInfo>) :
    BottomSheetDialogFragment() {

    /**
     * Starts at 0, so tapping finish without scrolling picks the first enterprise.
     */
    private var selectedPosition = 0
    private var onCompanySelectListener: OnCompanySelectListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.company_filter_bottom_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // 初始设置
        val sheetDialog = getDialog()
        val sheet: View? = sheetDialog?.findViewById(R.id.design_bottom_sheet)
        // Clears the sheet container's default background so that the inflated layout's own
        // background is what shows.
        sheet?.setBackgroundResource(android.R.color.transparent);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's root view sits inside the bottom sheet container, and
        // BottomSheetBehavior.from needs that container's layout params to carry the behavior.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // 禁止下滑隐藏
        behavior.isDraggable = false

        val mWheelView = view.findViewById<WheelView>(R.id.options1)
        // 是否循环滚动
        mWheelView.setCyclic(false)
        // Names are added in list order, so wheel index i maps straight back to list[i] when
        // finish is tapped.
        val items = ArrayList<String>()
        list.forEach {
            items.add(it.name)
        }
        mWheelView.setTextColorCenter(Color.parseColor("#FFFFFF"))
        mWheelView.setAdapter(ArrayWheelAdapter(items))

        // 设置滚轮滚动时的监听
        mWheelView.setOnItemSelectedListener { index ->
            selectedPosition = index
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            if (selectedPosition!=-1){
                dismiss()
                // The listener gets the entry after the dismiss request has been made.
                onCompanySelectListener?.onSelect(list[selectedPosition])
            }
        }
    }

    fun setOnCompanySelectListener(listener: OnCompanySelectListener) {
        this.onCompanySelectListener = listener
    }

    interface OnCompanySelectListener {
        fun onSelect(enterpriseInfo: EnterpriseInfo)
    }
}
