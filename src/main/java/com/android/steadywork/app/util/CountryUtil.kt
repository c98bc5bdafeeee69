/*
 * Loads a JSON array of country records from a file in a "common" subfolder and keeps it in memory
 * for lookup by country code. init has to run first: it reads the file through getJsonFromFile,
 * parses it with Gson and replaces the held list. Until then, or when the file is missing or
 * empty, getCountry returns null. getEmojiJsonFromFile reads a file the same way but builds its
 * path by plain concatenation, and init does not call it.
 */
package com.android.steadywork.app.util

import com.android.steadywork.data.model.bean.CountryBean
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object CountryUtil {

    /**
     * Shared between init and getCountry; it starts empty.
     */
    private var countryMap: MutableList<CountryBean> = mutableListOf()

    private fun converJsonToMap(json: String) : MutableList<CountryBean> {
        val gson = GsonBuilder().serializeNulls().create()
        // The TypeToken keeps the generic element type, so Gson builds CountryBean objects instead
        // of untyped maps.
        val mapType = object : TypeToken<List<CountryBean>>() {}.type
        return gson.fromJson(json, mapType)
    }

    /**
     * Linear scan with an exact, case-sensitive match; if codes repeat, the first entry wins.
     */
    fun getCountry(key: String) : CountryBean? {
        for (country in countryMap) {
            if (country.countryCode == key) {
                return country
            }
        }
        return null
    }

    fun getEmojiJsonFromFile(fileName: String, path: String): String {
        val stringBuffer = StringBuilder()
        // No separator is added, so "/data/" plus "e.json" gives "/data/e.json".
        val file = File(path + fileName)
        if (!file.exists()) return ""
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var inputReader: BufferedReader? = null
        try {
            fis = FileInputStream(file)
            isr = InputStreamReader(fis)
            inputReader = BufferedReader(isr)
            var line: String?
            while (inputReader.readLine().also { line = it } != null) {
                stringBuffer.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.close()
            isr?.close()
            inputReader?.close()
        }
        return stringBuffer.toString()
    }

    fun getJsonFromFile(fileName: String, path: String): String {
        val stringBuffer = StringBuilder()
        // For example, path "/files" and fileName "c.json" resolve to "/files/common/c.json".
        val file = File("$path/common/$fileName")
        if (!file.exists()) return ""
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var inputReader: BufferedReader? = null
        try {
            fis = FileInputStream(file)
            isr = InputStreamReader(fis)
            inputReader = BufferedReader(isr)
            var line: String?
            while (inputReader.readLine().also { line = it } != null) {
                stringBuffer.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.close()
            isr?.close()
            inputReader?.close()
        }
        return stringBuffer.toString()
    }

    fun init(fileName: String, path: String) {
        val countryJson = getJsonFromFile(fileName, path)
        // A missing or empty file leaves the previously loaded list in place.
        if (countryJson.isNotEmpty()) {
            countryMap.clear()
            countryMap = converJsonToMap(countryJson)
        }
    }

}
