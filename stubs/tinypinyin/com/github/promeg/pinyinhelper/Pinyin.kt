// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served): Chinese characters to upper-case
// pinyin without tones, handed on to pinyin4j; words of the configured dictionaries come first.
package com.github.promeg.pinyinhelper

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

object Pinyin {

    class Config internal constructor() {
        internal val dicts = mutableListOf<PinyinMapDict>()

        fun with(dict: PinyinMapDict): Config {
            dicts.add(dict)
            return this
        }
    }

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    @Volatile
    private var words: Map<String, Array<String>> = emptyMap()

    @JvmStatic
    fun newConfig() = Config()

    @JvmStatic
    fun init(config: Config?) {
        val all = HashMap<String, Array<String>>()
        config?.dicts?.forEach { all.putAll(it.mapping()) }
        words = all
    }

    /** The first reading of a Chinese character; any other character comes back as it is. */
    @JvmStatic
    fun toPinyin(c: Char): String {
        words[c.toString()]?.let { return it[0].uppercase() }
        val readings = try {
            PinyinHelper.toHanyuPinyinStringArray(c, format)
        } catch (e: Exception) {
            null
        }
        return if (readings.isNullOrEmpty()) c.toString() else readings[0]
    }

    /** Each character (or dictionary word, longest first) as pinyin, joined by [separator]. */
    @JvmStatic
    fun toPinyin(str: String, separator: String): String {
        val longest = words.keys.maxOfOrNull { it.length } ?: 0
        val parts = ArrayList<String>()
        var i = 0
        while (i < str.length) {
            var matched = false
            var len = minOf(longest, str.length - i)
            while (len > 0 && !matched) {
                words[str.substring(i, i + len)]?.let { readings ->
                    readings.forEach { parts.add(it.uppercase()) }
                    i += len
                    matched = true
                }
                len--
            }
            if (!matched) {
                parts.add(toPinyin(str[i]))
                i++
            }
        }
        return parts.joinToString(separator)
    }
}
