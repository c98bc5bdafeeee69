package com.android.steadywork.app.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.widget.button.FloatCompanyPopupButton
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.databinding.FloatCompanyPopupBinding
import com.android.steadywork.ui.floatview.FloatUtils
import com.lxj.xpopup.core.BubbleAttachPopupView

/**
 * 悬浮球展开的公司菜单: "all" (the tenantId 0 entry), up to two companies (the selected one first)
 * and "more" when there are others. Tapping a company reports it; "more" reports null, which the
 * screens answer with the full company list. The float's own spot closes the menu. The buttons
 * open towards the screen's middle: right to left when [isOpenToLeft].
 */
@SuppressLint("ViewConstructor")
class FloatCompanyPopup(
    context: Context,
    private val isOpenToLeft: Boolean,
    private val list: List<EnterpriseInfo>,
    private val selectedTenantId: Int,
    private val listener: FloatUtils.OnItemClickListener
) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.float_company_popup

    override fun onCreate() {
        super.onCreate()
        setArrowWidth(0)
        setArrowHeight(0)
        setBubbleBgColor(Color.TRANSPARENT)
        val binding = FloatCompanyPopupBinding.bind(popupImplView)
        binding.clParent.layoutDirection = if (isOpenToLeft) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        val all = list.firstOrNull { it.tenantId == 0 }
        val companies = list.filter { it.tenantId != 0 }.sortedByDescending { it.tenantId == selectedTenantId }
        if (all != null) {
            binding.btnAll.setImageName("float_view_blue_bg.png", selectedTenantId == 0)
            binding.btnAll.setOnClickListener { pick(all) }
        } else {
            binding.btnAll.visibility = View.GONE
        }
        showCompany(binding.btnOne, companies.getOrNull(0))
        showCompany(binding.btnTwo, companies.getOrNull(1))
        if (companies.size > 2) {
            binding.btnMore.setImageName("float_view_white_bg.png", false)
            binding.btnMore.setOnClickListener { pick(null) }
        } else {
            binding.btnMore.visibility = View.GONE
        }
        binding.button.setOnClickListener { dismiss() }
    }

    private fun showCompany(button: FloatCompanyPopupButton, info: EnterpriseInfo?) {
        if (info == null) {
            button.visibility = View.GONE
            return
        }
        button.setData(info.floatBallOrgLogoUrl, info.showName, info.tenantId == selectedTenantId)
        button.setOnClickListener { pick(info) }
    }

    private fun pick(info: EnterpriseInfo?) {
        listener.onItemClick(info)
        dismiss()
    }
}
