// Stand-in for BRVAH v3's BaseNode: a tree item with its child items (null for a leaf).
package com.chad.library.adapter.base.entity.node

abstract class BaseNode {
    abstract val childNode: MutableList<BaseNode>?
}
