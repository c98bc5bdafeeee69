/*
 * Holds the bound UI state of the workspace screen: company list visibility, search flag, key and
 * empty-result flag, grouped sort mode, two background resources, and per-group pending counts.
 * The tenant id is copied once from appViewModel when the object is built, and it becomes 0 when
 * that value is null.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.EnterpriseInfo

import java.util.concurrent.ConcurrentHashMap

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class WorkSpaceViewModel : BaseViewModel() {
    val showCompanyList = BooleanObservableField(false)
    val isSearching = BooleanObservableField(false)
    val searchKey = StringObservableField("")
    /**
     * whiteBg is a color resource id, while blueBg is a drawable resource id, so each one must be
     * resolved with its matching resource API.
     */
    val whiteBg: Int = R.color.bg_color_FFFFFF
    val blueBg: Int = R.drawable.theme_gradient_bg_shape
    val searchResultEmpty = BooleanObservableField(false)
    val sortMode = BooleanObservableField(false) // 搜索态下展示分组结构

    /**
     * 租户id
     */
    var tenantId = appViewModel.currentTenantId.value ?: 0

    /**
     * 流程实例分组待处理数量
     */
    var flowInstanceWaitCountMap = ConcurrentHashMap<Int, Int>()

    /**
     * 绩效分组待处理数量
     */
    var performanceWaitCountMap = ConcurrentHashMap<Int, Int>()

    val mEnterpriseList: MutableList<EnterpriseInfo> = ArrayList()

}
