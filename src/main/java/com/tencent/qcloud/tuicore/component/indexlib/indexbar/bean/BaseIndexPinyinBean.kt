package com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean

/**
 * An indexed row whose index letter comes from the pinyin of its target text.
 */
abstract class BaseIndexPinyinBean : BaseIndexBean() {
    abstract val target: String?
}
