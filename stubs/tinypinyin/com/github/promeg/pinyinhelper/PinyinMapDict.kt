// Stand-in for TinyPinyin's PinyinMapDict (com.github.promeg:tinypinyin, not served): a dictionary of
// words and their readings, one reading per character.
package com.github.promeg.pinyinhelper

abstract class PinyinMapDict {
    abstract fun mapping(): Map<String, Array<String>>
}
