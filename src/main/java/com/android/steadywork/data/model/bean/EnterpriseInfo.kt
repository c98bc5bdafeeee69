/*
 * Holds one selectable company as a parcelable data record that a contact adapter list can show as
 * a company-type row. The display names and the sort key are not stored; they are worked out on
 * each read from shortName, name, tenantId and sort. A tenantId of 0 changes both the name prefix
 * and the ordering.
 */
package com.android.steadywork.data.model.bean

import com.android.steadywork.data.model.bean.contact.ContactItem
import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils
import com.android.steadywork.data.model.bean.contact.ContactItemType
import kotlinx.parcelize.Parcelize

//可选择的企业实体。实现ContactItem作为adapter列表的条目
@SuppressLint("ParcelCreator")
@Parcelize
data class EnterpriseInfo constructor(
    var tenantId: Int = 0, //租户ID(公司ID)
    var enterpriseID: String = "",
    var name: String = "",
    var logoUrl: String = "", //公司logo图片路径
    var floatBallOrgLogo: String? = "", //悬浮球展示的Logo
    var clientEnablePage: Int = 0,
    var shortName: String? = "",
    var color: String = "",
    var calendarDefaultColor: String="",
    var sort: Int = 0,
    var isAllSelectedChildren: Boolean = false,//是不是所有子公司都已选中
    var selectedChildrenNumber: Int =0 //多少子公司被选中
):ContactItem,Parcelable{

    //悬浮球Logo，为空时返回空字符串
    val floatBallOrgLogoUrl: String
        get() = floatBallOrgLogo ?: ""

    //实体数据类实现ContactItem后表示的类型
    override val itemType: Int
        get() = ContactItemType.TYPE_COMPANY.value

    //显示名称：优先使用简称，tenantId不为0时加@前缀
    val showName: String
        get() {
            // A null or empty shortName falls back to name, so shortName "" with name "Acme" gives
            // "@Acme" when tenantId is 5 and "Acme" when tenantId is 0.
            if (shortName.isNullOrEmpty()) {
                if (!TextUtils.isEmpty(name)) {
                    return if (tenantId == 0) {
                        name
                    } else {
                        "@$name"
                    }
                }

                // When both names are empty the result is an empty string, whatever the tenantId.
                return ""
            } else {
                // shortName is non-empty on this branch, so the elvis fallback only satisfies the
                // nullable type.
                return if (tenantId == 0) {
                    shortName ?: ""
                } else {
                    "@$shortName"
                }
            }
        }

    //不带@前缀的显示名称
    val showNameNotAt: String
        get() {
            // This follows the same shortName-then-name choice as showName but never adds the @
            // prefix.
            return if (shortName.isNullOrEmpty()) {
                if (!TextUtils.isEmpty(name)) {
                    name
                } else {
                    ""
                }
            } else {
                shortName ?: ""
            }
        }

    /**
     * Entries with tenantId 0 get 999, so an ascending sort puts them after any entry whose own
     * sort is below 999.
     */
    fun realSort(): Int {
        return if (tenantId == 0) {
            999
        } else {
            sort
        }
    }

}
