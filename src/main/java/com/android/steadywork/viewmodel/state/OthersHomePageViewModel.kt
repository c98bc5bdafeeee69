/*
 * Holds the display state for another user's profile page: boolean flags that a bound layout can
 * use to show or hide each field, plus the contact data in LiveData. Every flag starts false
 * except showSetAlias. The three query methods read the current contactUserBean value. When no
 * value has been posted, they report not left and not deleted. myTenantId should be set before
 * isMyself, because it chooses which of the user's own records is compared.
 */
package com.android.steadywork.viewmodel.state

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.WorkStatusEnum
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class OthersHomePageViewModel : BaseViewModel() {
    val myTenantId = IntObservableField(0)//我的租户ID

    val showHeadPortrait = BooleanObservableField(false)//显示头像

    val showName = BooleanObservableField(false)//显示名字

    val showDepartment = BooleanObservableField(false)//显示部门组织

    val showFinalName = BooleanObservableField(false)//显示真实名字

    val showNameSex = BooleanObservableField(false)//显示性别

    val showAlias = BooleanObservableField(false)//显示别名

    val showPhoneNo = BooleanObservableField(false)//显示手机号

    val showSupervisor = BooleanObservableField(false)//显示上级领导

    val showPost = BooleanObservableField(false)//显示职位

    val showCompany = BooleanObservableField(false)//显示企业

    val showCompanyAddress = BooleanObservableField(false)//显示企业地址

    val showIDCard = BooleanObservableField(false)//显示身份证号

    val showPassportNo = BooleanObservableField(false)//显示护照号

    val showPassportName = BooleanObservableField(false)//显示护照姓名

    val showNationality = BooleanObservableField(false)//显示国籍

    val showNativeplace = BooleanObservableField(false)//显示籍贯

    val showEducation = BooleanObservableField(false)//显示学历

    val showMajor = BooleanObservableField(false)//显示专业

    val showEmergencyContact = BooleanObservableField(false)//显示紧急联系人

    val showAddress = BooleanObservableField(false)//显示地址

    val showBank = BooleanObservableField(false)//显示银行

    val showBankName = BooleanObservableField(false)//显示银行名称

    val showBankCard = BooleanObservableField(false)//显示银行卡号

    val showCardTitel = BooleanObservableField(false)//Team卡title

    val showEnglishName = BooleanObservableField(false)//Team卡英文名

    val isStar = BooleanObservableField(false)//显示是否已添加星标

    val showSetAlias = BooleanObservableField(true)//显示设置别名

    val showCallVoiceButton = BooleanObservableField(false)//显示拨打语音

    val contactUserBean = MutableLiveData<ContactUserBean>()//联系人主界面数据

    val showPhoneNumber = BooleanObservableField(false)//显示手机号

    val showDetail = BooleanObservableField(false)//显示Detail

    fun isLeaveOffice(): Boolean {
        // The null check runs first, so a missing value gives false instead of throwing on !!.
        // Otherwise workStatus is compared with the LeaveOffice type code.
        return contactUserBean.value != null && contactUserBean.value!!.workStatus == WorkStatusEnum.LeaveOffice.type
    }

    fun isMyself(): Boolean {
        Log.e("24323423423424", "myTenantId.get() = ${myTenantId.get()}")
        // Both sides use safe calls. If the own-user lookup returns null and no contact is posted,
        // null == null gives true. If only one side is null, the result is false.
        return appViewModel.getMyUserInfo(myTenantId.get())?.userId == contactUserBean.value?.userId
    }


    fun isDeleteByFriend(): Boolean {
        // This uses the same null guard as isLeaveOffice, so with no posted contact it returns
        // false, and otherwise the bean's own flag.
        return contactUserBean.value != null && contactUserBean.value!!.isDeleteByFriend
    }

}
