/*
 * Edits an enterprise's display color and short name in a bottom sheet, writes the result into the
 * bean passed in, and hands that bean to the listener on save. The opening state comes from the
 * bean: the name, or the "all" string when tenantId is 0; a remark trimmed from showName; and the
 * tag and dot drawn in bean.color. Tapping the color grid keeps a single selected flag and
 * previews the color, and typing updates the tag preview live. Cancel leaves the bean untouched,
 * because fields are only assigned in the save handler.
 */
package com.android.steadywork.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.chat.CompanyColorBean
import com.android.steadywork.ui.adapter.chat.SelectCompanyColorAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CompanyStyleBottomDialog(val bean: EnterpriseInfo) : BottomSheetDialogFragment() {
    private var onSaveCompanyListener: OnSaveCompanyListener? = null
    val TAG = "MessageCompanyListBottomDialog"
    val adapter: SelectCompanyColorAdapter by lazy { SelectCompanyColorAdapter() }
    /**
     * Replaced by bean.color in onViewCreated, so this default only matters before the view
     * exists.
     */
    private var selectedColor = "#327edc"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the fragment creates its dialog, which is why it sits in
        // onCreate and not in a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_company_style_edit, container, false)
    }

    override fun onStart() {
        super.onStart()
        val parent =
            dialog!!.findViewById<View>(R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens expanded on each start but stays draggable, so a downward drag can still
        // close it.
        behavior.isDraggable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvCompanyName = view.findViewById<TextView>(R.id.tvCompanyName)
        val tvCompanyRemark = view.findViewById<TagView>(R.id.tvCompanyRemark)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvSave = view.findViewById<TextView>(R.id.tvSave)
        val colorDotView = view.findViewById<ColoredDotView>(R.id.colorDotView)
        val rvColor = view.findViewById<RecyclerView>(R.id.rvColor)
        val etCompanyRemark = view.findViewById<EditText>(R.id.etCompanyRemark)
        val cl3 = view.findViewById<ConstraintLayout>(R.id.cl3)

        // tenantId 0 is treated as the "all" entry: its title comes from R.string.all and the cl3
        // section is hidden.
        if (bean.tenantId == 0){
            tvCompanyName.text = context?.getString(R.string.all)
            cl3.visibility = View.GONE
        }else{
            tvCompanyName.text = bean.name
        }

        // coerceAtMost keeps the end index in range for short names. For example, showName "@Acme
        // Co" gives "@Acme " here, and then "Acme " once the first "@" is removed.
        val remark = bean.showName.substring(0, bean.showName.length.coerceAtMost(6))
        etCompanyRemark.setText(remark.replaceFirst("@",""))
        tvCompanyRemark.setTagText(bean.showName)
        // bean.color must be a color string that Color.parseColor accepts, such as "#327edc", or
        // parseColor throws IllegalArgumentException.
        tvCompanyRemark.setTagColor(Color.parseColor(bean.color))
        colorDotView.setDotColor(Color.parseColor(bean.color))
        selectedColor = bean.color

        rvColor.layoutManager = GridLayoutManager(context, 5)
        val list = listOf(
            CompanyColorBean(false, "#E55C5C"),
            CompanyColorBean(false, "#F2973D"),
            CompanyColorBean(false, "#E5B82E"),
            CompanyColorBean(false, "#7CBF39"),
            CompanyColorBean(false, "#E17741"),
            CompanyColorBean(false, "#327edc"),
            CompanyColorBean(false, "#4C63D9"),
            CompanyColorBean(false, "#AD57D9"),
            CompanyColorBean(false, "#CCA166"),
            CompanyColorBean(false, "#6DD6E6")
        )
        // The match is an exact string comparison, so only a bean color spelled exactly like a
        // palette entry (same case) starts out marked.
        list.find { it.color == selectedColor }?.selected = true
        adapter.setList(list)
        // Single selection: every flag is cleared, the tapped one is set, and notifyDataSetChanged
        // redraws all cells so the old mark disappears.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach {
                it.selected = false
            }
            adapter.data[position].selected = true
            selectedColor = adapter.data[position].color
            colorDotView.setDotColor(Color.parseColor(selectedColor))
            tvCompanyRemark.setTagColor(Color.parseColor(selectedColor))
            adapter.notifyDataSetChanged()
        }
        rvColor.adapter = adapter

        tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(etCompanyRemark)
            dismiss()
        }

        tvSave.setOnClickListener {
            // The color is written even when it was not changed, because selectedColor already
            // holds bean.color.
            bean.color = selectedColor
            // A typed remark has every "@" removed. An empty field falls back to the name: "@Beta
            // Group" takes five characters to "@Beta", then becomes "Beta".
            if (etCompanyRemark.text.toString().isNotEmpty()){
                bean.shortName = etCompanyRemark.text.toString().replace("@","")
            }else{
                bean.shortName = bean.name.take(5).replace("@","")
            }

            // The listener receives the same instance given to the constructor, so any other
            // holder of that bean sees the new color and shortName too.
            onSaveCompanyListener?.onSave(bean)
            KeyboardUtils.hideSoftInput(etCompanyRemark)
            dismiss()
        }
        etCompanyRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The preview adds an "@" to whatever is typed. When the field is empty it shows
            // bean.shortName, which is the value from before saving.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    tvCompanyRemark.setTagText("@${bean.shortName}")
                } else {
                    tvCompanyRemark.setTagText("@$s")
                }
            }
        })
    }

    fun setOnSaveCompanyListener(listener: OnSaveCompanyListener) {
        this.onSaveCompanyListener = listener
    }

    interface OnSaveCompanyListener {
        fun onSave(bean: EnterpriseInfo)
    }
}
