// Stand-in for BRVAH v3's BaseNodeProvider: an item provider for BaseNodeAdapter rows.
package com.chad.library.adapter.base.provider

import com.chad.library.adapter.base.entity.node.BaseNode

abstract class BaseNodeProvider : BaseItemProvider<BaseNode>()
