package com.android.steadywork.data.model.bean.contact

/**
 * These are the codes that itemType returns, so keep each value distinct.
 */
class ContactType {
    companion object{
        val user = 0 //人
        val header = -1 //字母
        val org = 1 //组织
        val tag = 2 //部门标签
    }
}
