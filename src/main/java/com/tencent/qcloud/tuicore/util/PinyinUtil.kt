/*
 * Converts Chinese text to pinyin through pinyin4j, in lowercase without tones, and matches search
 * queries against it. The readings of each Chinese character are looked up one at a time. The
 * private builders expand every combination of readings for characters with several readings, fall
 * back to a single first-reading result once more than 256 combinations appear, and store results
 * in weak-keyed caches keyed by the input text. The public getters take the first combination or
 * the first reading of each character, while match checks a query against every combination, and
 * characters outside the Chinese ranges are skipped throughout.
 */
package com.tencent.qcloud.tuicore.util

import java.util.WeakHashMap
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * 拼音工具类
 */
object PinyinUtil {
    // 拼音格式
    private val pinyinFormat: HanyuPinyinOutputFormat by lazy {
        // Built once on first use and shared by every lookup, so all readings come back lowercase
        // with tone marks removed.
        val tempFormat = HanyuPinyinOutputFormat()
        tempFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE // 不带声调
        tempFormat.caseType = HanyuPinyinCaseType.LOWERCASE
        tempFormat
    }
    
    // 缓存文本的拼音结果，避免重复计算
    // 使用 WeakHashMap 允许 GC 回收不再使用的缓存项，避免内存泄漏
    private val fullPinyinsCache = WeakHashMap<String, List<String>>()
    private val firstLettersCache = WeakHashMap<String, List<String>>()
    private val splitFirstLetterListsCache = WeakHashMap<String, List<List<String>>>()
    
    // 性能安全保护：限制多音字组合数上限
    private const val MAX_PINYIN_COMBINATIONS = 256

    /**
     * 构建单一的全拼字符串（取每个字第一个读音）
     */
    private fun buildSingleFullPinyinString(text: String): String {
        val sb = StringBuilder()
        text.forEach { char ->
            if (isChinese(char)) {
                val pinyins = getCharAllPinyins(char)
                // A character without readings adds nothing, so the result can be shorter than the
                // count of Chinese characters.
                val first = pinyins.firstOrNull() ?: ""
                sb.append(first)
            }
        }
        return sb.toString()
    }

    /**
     * 构建单一的首字母字符串（取每个字第一个读音的首字母）
     */
    private fun buildSingleFirstLettersString(text: String): String {
        val sb = StringBuilder()
        text.forEach { char ->
            if (isChinese(char)) {
                val pinyins = getCharAllPinyins(char)
                pinyins.firstOrNull()?.let { sb.append(it.first()) }
            }
        }
        return sb.toString()
    }

    /**
     * 构建单一的分割首字母列表（取每个字第一个读音的首字母）
     */
    private fun buildSingleSplitFirstLetterList(text: String): List<String> {
        val list = mutableListOf<String>()
        text.forEach { char ->
            if (isChinese(char)) {
                val pinyins = getCharAllPinyins(char)
                val first = pinyins.firstOrNull()?.firstOrNull()?.toString() ?: ""
                if (first.isNotEmpty()) {
                    list.add(first)
                }
            }
        }
        return list
    }

    /**
     * 清空拼音缓存
     */
    @JvmStatic
    fun clearCache() {
        fullPinyinsCache.clear()
        firstLettersCache.clear()
        splitFirstLetterListsCache.clear()
    }
    
    /**
     * 获取汉字的所有拼音首字母列表
     */
    private fun getAllFirstLetters(text: String): List<String> {
        firstLettersCache[text]?.let { return it }
        
        // Seeded with one empty string so the first character's initials become the first
        // combinations; with initials c or z, then x or h, the list goes [""] to [c, z] to [cx,
        // ch, zx, zh]. Text with no Chinese characters returns [""].
        var combinations = mutableListOf("")
        text.forEach { char ->
            if (isChinese(char)) {
                val pyList = getCharAllPinyins(char)
                if (pyList.isNotEmpty()) {
                    // Readings that share an initial collapse to one entry, so extra readings of a
                    // character do not multiply the combinations.
                    val caps = pyList.map { it.first().toString() }.distinct()
                    val nextCombinations = mutableSetOf<String>()
                    
                    // mutableSetOf keeps insertion order, so the first entry is always built from
                    // each character's first reading, which the public getters rely on.
                    combinations.forEach { pre ->
                        caps.forEach { capital ->
                            nextCombinations.add(pre + capital)
                        }
                    }
                    // The check runs after each character's expansion; once the set passes 256,
                    // the whole text falls back to one first-reading string, and that fallback is
                    // cached.
                    if (nextCombinations.size > MAX_PINYIN_COMBINATIONS) {
                        val res = listOf(buildSingleFirstLettersString(text))
                        firstLettersCache[text] = res
                        return res
                    }
                    combinations = nextCombinations.toMutableList()
                }
            }
        }
        
        val result = combinations.distinct()
        firstLettersCache[text] = result
        return result
    }

    /**
     * 获取汉字的所有全拼拼音列表，支持多音字组合
     */
    private fun getAllFullPinyins(text: String): List<String> {
        fullPinyinsCache[text]?.let { return it }
        
        // Same expansion as the initials, but over full readings; with two distinct readings per
        // character, eight characters give at most 256 combinations, which is within the limit,
        // and a ninth can exceed it.
        var combinations = mutableListOf("")
        text.forEach { char ->
            if (isChinese(char)) {
                val pyList = getCharAllPinyins(char)
                if (pyList.isNotEmpty()) {
                    val nextCombinations = mutableSetOf<String>()
                    
                    combinations.forEach { pre ->
                        pyList.forEach { py ->
                            nextCombinations.add(pre + py)
                        }
                    }
                    if (nextCombinations.size > MAX_PINYIN_COMBINATIONS) {
                        val res = listOf(buildSingleFullPinyinString(text))
                        fullPinyinsCache[text] = res
                        return res
                    }
                    combinations = nextCombinations.toMutableList()
                }
            }
        }
        
        val result = combinations.distinct()
        fullPinyinsCache[text] = result
        return result
    }

    /**
     * 获取汉字的所有分割拼音首字母列表组合
     */
    private fun getAllSplitFirstLetterLists(text: String): List<List<String>> {
        splitFirstLetterListsCache[text]?.let { return it }
        
        // Seeded with one empty list; each combination is a fresh copy with one more initial, and
        // lists compare by content, so the set drops duplicates.
        var combinations = mutableListOf<List<String>>(mutableListOf())
        text.forEach { char ->
            if (isChinese(char)) {
                val pyList = getCharAllPinyins(char)
                if (pyList.isNotEmpty()) {
                    val caps = pyList.map { it.first().toString() }.distinct()
                    val nextCombinations = mutableSetOf<List<String>>()
                    
                    combinations.forEach { pre ->
                        caps.forEach { capital ->
                            val newList = pre.toMutableList()
                            newList.add(capital)
                            nextCombinations.add(newList)
                        }
                    }
                    if (nextCombinations.size > MAX_PINYIN_COMBINATIONS) {
                        // The fallback holds one list of first-reading initials, the same list
                        // getSplitFirstLetterList returns for this text.
                        val res = listOf(buildSingleSplitFirstLetterList(text).toMutableList())
                        splitFirstLetterListsCache[text] = res
                        return res
                    }
                    combinations = nextCombinations.toMutableList()
                }
            }
        }
        
        val result = combinations.distinct()
        splitFirstLetterListsCache[text] = result
        return result
    }
    
    // 获取单个汉字的全部读音（多音字返回多个）
    private fun getCharAllPinyins(char: Char): List<String> {
        return try {
            // A null array, which pinyin4j returns for characters it has no reading for, becomes
            // an empty list; distinct drops readings that became equal once the tones were
            // removed.
            val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(char, pinyinFormat)
            (pinyinArray ?: emptyArray()).distinct().toList()
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            // Any failure counts as no readings, so callers simply skip the character.
            emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 获取文本中汉字的拼音首字母串
     */
    @JvmStatic
    fun getFirstLetter(text: String): String {
        // Because the first combination comes from each character's first reading, this equals the
        // first-reading initials; text without Chinese characters gives an empty string.
        return getAllFirstLetters(text).firstOrNull() ?: ""
    }

    /**
     * 获取汉字的全拼拼音
     */
    @JvmStatic
    fun getFullPinyin(text: String): String {
        return getAllFullPinyins(text).firstOrNull() ?: ""
    }

    /**
     * 获取汉字的拼音首字母列表（未去重）
     */
    @JvmStatic
    fun getSplitFirstLetterList(text: String): List<String> {
        // Computed directly on each call without the cache, and characters without readings are
        // left out.
        val letterList = ArrayList<String>()
    
        for (char in text) {
            if (isChinese(char)) {
                val pinyinArray = getCharAllPinyins(char)
                val firstLetter = pinyinArray.firstOrNull()?.firstOrNull()?.toString() ?: ""
                if (firstLetter.isNotEmpty()) {
                    letterList.add(firstLetter)
                }
            }
        }
    
        return letterList
    }

    /**
     * 获取汉字的分割拼音列表（全拼）
     */
    @JvmStatic
    fun getSplitPinyinList(text: String): List<String> {
        val pinyinList = ArrayList<String>()
        
        for (char in text) {
            if (isChinese(char)) {
                val pinyin = getCharAllPinyins(char).firstOrNull() ?: ""
                pinyinList.add(pinyin)
            }
        }
        
        // A character whose reading is missing adds an empty string that is filtered out here, so
        // positions in the result need not line up with the Chinese characters of the text.
        return pinyinList.filter { it.isNotEmpty() }
    }
    
    /**
     * 判断字符是否为汉字
     * 支持基本汉字及扩展集
     */
    private fun isChinese(char: Char): Boolean {
        // Accepts U+4E00 to U+9FFF and U+3400 to U+4DBF, since until excludes the upper bound.
        return when {
            // 基本汉字
            char in '\u4e00' until '\ua000' -> true
            // 扩展汉字（CJK 扩展 A）
            char in '\u3400' until '\u4dc0' -> true
            char.code in 0x20000..0x2a6df -> true // CJK 扩展 B 部分范围
            else -> false
        }
    }

    /**
     * 判断字符串是否纯汉字
     */
    @JvmStatic
    fun isPureChinese(text: String?): Boolean {
        if (text == null) return false
        // An empty string passes because all is true when there are no elements, while a null text
        // returns false.
        return text.all { isChinese(it) }
    }
    
    /**
     * 统一拼音匹配逻辑，供搜索和排序复用
     */
    @JvmStatic
    fun match(queryRaw: String?, targetRaw: String?): Boolean {
        // Only the query is lowercased, since the target's pinyin is already lowercase; blank
        // input on either side never matches.
        val target = targetRaw?.trim() ?: ""
        val query = queryRaw?.trim()?.lowercase() ?: ""
        if (query.isEmpty() || target.isEmpty()) return false
        
        // 单字符处理
        if (query.length == 1) {
            // A one-letter query matches if it appears anywhere in any combination of initials, so
            // S, lowercased to s, matches a target whose initials are zs.
            val capitals = getAllFirstLetters(target)
            return capitals.any { it.contains(query) }
        }
        
        // Latin letters and digits in the target are skipped when building pinyin, so a target
        // without Chinese characters yields only empty strings and never matches.
        val targetFull = getAllFullPinyins(target)
        val targetCapitals = getAllFirstLetters(target)
        val targetSplit = getAllSplitFirstLetterLists(target)
        val targetSplitFullText = targetSplit.map { it.joinToString("") }
        
        // 匹配全拼前缀
        if (targetFull.any { it.startsWith(query) }) return true
        
        // 匹配首字母
        if (targetCapitals.any { it.startsWith(query) || it.contains(query) }) return true
        
        // 匹配分割首字母
        if (targetSplitFullText.any { it.startsWith(query) || it.contains(query) }) return true
        
        // 精确全拼匹配
        if (targetFull.any { it == query }) return true
        
        // 精确首字母匹配
        if (targetCapitals.any { it == query }) return true
        
        // 精确分割首字母匹配
        if (targetSplitFullText.any { it == query }) return true
        
        // 全拼包含匹配
        if (targetFull.any { it.contains(query) }) return true
        
        return false
    }
}
