/*
 * Holds state for a company contacts page: the tenant id, whether the page has been initialised, a
 * group name being entered, a home-page flag and a list of all contacts, which callers fill and
 * clear themselves.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.contact.BaseContactBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import java.util.ArrayList

class ContactCompanyViewModel : BaseViewModel() {

    var tenantId: Int = 0

    val isInited = BooleanObservableField(false)
    val createGroupName = StringObservableField()



    var isCompanyHomePage:Boolean = false

    /**
     * 全部联系人集合
     */
    val allContacts: MutableList<BaseContactBean> = ArrayList()

}
