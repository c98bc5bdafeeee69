// Stand-in for BRVAH v3's BaseExpandNode: a tree item whose children show only while expanded.
package com.chad.library.adapter.base.entity.node

abstract class BaseExpandNode : BaseNode() {
    open var isExpanded: Boolean = true
}
