// Stand-in for SVGAPlayer's SVGAParser: reads the movie header of an SVGA file (2.x: zlib-packed
// protobuf; 1.x: zip with movie.spec) on a worker thread and reports it on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

class SVGAParser(context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This stub ignores cacheKey and caches nothing, unlike SVGAPlayer, which keys its cache of
     * decoded movies by it. It also reads only the frame rate, frame count and view box, not the
     * sprites or images that SVGAPlayer decodes.
     */
    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?) {
        executor.execute {
            val entity = try {
                parse(inputStream.readBytes())
            } catch (e: Exception) {
                null
            }
            mainHandler.post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
        }
    }

    private fun parse(bytes: ByteArray): SVGAVideoEntity? {
        if (bytes.size >= 2 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) return parseZip(bytes)
        val inflater = Inflater()
        inflater.setInput(bytes)
        val out = java.io.ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!inflater.finished()) {
            val n = inflater.inflate(buffer)
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(buffer, 0, n)
        }
        inflater.end()
        return parseMovieEntity(out.toByteArray())
    }

    private fun parseZip(bytes: ByteArray): SVGAVideoEntity? {
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (entry.name == "movie.spec") {
                    val movie = JSONObject(String(zip.readBytes())).getJSONObject("movie")
                    val viewBox = movie.optJSONObject("viewBox")
                    return SVGAVideoEntity(
                        movie.optInt("fps", 20), movie.optInt("frames", 0),
                        viewBox?.optDouble("width", 0.0) ?: 0.0, viewBox?.optDouble("height", 0.0) ?: 0.0
                    )
                }
                entry = zip.nextEntry
            }
        }
        return null
    }

    /** MovieEntity field 2 is MovieParams { 1: viewBoxWidth float, 2: viewBoxHeight float, 3: fps, 4: frames }. */
    private fun parseMovieEntity(data: ByteArray): SVGAVideoEntity? {
        val reader = ProtoReader(data, 0, data.size)
        while (reader.hasMore()) {
            val tag = reader.varint().toInt()
            if (tag ushr 3 == 2 && tag and 7 == 2) {
                val length = reader.varint().toInt()
                val params = ProtoReader(data, reader.position, reader.position + length)
                var fps = 20; var frames = 0; var width = 0.0; var height = 0.0
                while (params.hasMore()) {
                    val paramTag = params.varint().toInt()
                    when (paramTag ushr 3) {
                        1 -> width = params.float32().toDouble()
                        2 -> height = params.float32().toDouble()
                        3 -> fps = params.varint().toInt()
                        4 -> frames = params.varint().toInt()
                        else -> params.skip(paramTag and 7)
                    }
                }
                return SVGAVideoEntity(fps, frames, width, height)
            }
            reader.skip(tag and 7)
        }
        return null
    }

    private class ProtoReader(private val data: ByteArray, var position: Int, private val end: Int) {
        fun hasMore() = position < end

        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                val b = data[position++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }

        fun float32(): Float {
            val bits = (data[position].toInt() and 0xff) or ((data[position + 1].toInt() and 0xff) shl 8) or
                ((data[position + 2].toInt() and 0xff) shl 16) or ((data[position + 3].toInt() and 0xff) shl 24)
            position += 4
            return java.lang.Float.intBitsToFloat(bits)
        }

        fun skip(wireType: Int) {
            when (wireType) {
                0 -> varint()
                1 -> position += 8
                2 -> position += varint().toInt()
                5 -> position += 4
                else -> throw IllegalArgumentException("wire type $wireType")
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
