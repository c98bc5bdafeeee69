package com.android.steadywork.data.model.bean.contact

/**
 * These are the codes that itemType returns, so keep each value distinct.
 */
class ContactType {
    companion object{
        val User = 0 //人
        val Header = -1 //字母
        val Org = 1 //组织
        val Tag = 2 //部门标签
    }
}
