// Stand-in for MagicIndicator's PositionData: where one tab title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model

class PositionData {
    var mLeft = 0
    var mTop = 0
    var mRight = 0
    var mBottom = 0

    fun width(): Int = mRight - mLeft

    fun horizontalCenter(): Int = mLeft + width() / 2
}
