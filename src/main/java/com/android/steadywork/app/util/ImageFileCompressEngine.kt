/*
 * Adapts Luban image compression to the picker's CompressFileEngine. Every source Uri is handed to
 * Luban, and each result goes back through the optional callback as a pair. On success the pair
 * holds the original source and the compressed file's absolute path; on error it holds the source
 * and null.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.net.Uri

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

import java.io.File

internal class ImageFileCompressEngine(): CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        // ignoreBy(100) makes Luban skip files under 100 KB. The filter below passes a path when
        // it is a non-http image URL, or when it is not a GIF.
        Luban.with(context).load(source).ignoreBy(100)
            .setRenameListener { host ->
                val index = host.lastIndexOf(".")
                // Keeps everything from the last dot on as the extension, so "a.png" gives ".png";
                // a name with no dot falls back to ".jpg".
                val nameHost: String = if (index != -1) { host.substring(index) } else { ".jpg" }
                DateUtils.getCreateFileName("CMP_") + nameHost //方法内返回的值为压缩后文件的名字
            }
            .filter { path ->
                // 返回true的时候开始压缩，false时不会压缩
                (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(
                    path
                )) || !PictureMimeType.isUrlHasGif(path)
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                    // 压缩开始前调用，可以在方法内启动 loading UI
                }

                override fun onSuccess(source: String, compressFile: File) {
                    // Reports the original source together with the compressed file's absolute
                    // path.
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    // A failed compression still reports its source, with null as the path, so the
                    // callback hears about every source Luban reports on.
                    call?.onCallback(source, null)
                }
            }).launch()

    }
}
