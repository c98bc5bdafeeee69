/*
 * Fetches the app configuration for a host, then downloads, unzips and records resource packages
 * strictly one after another, reporting status and percentage through LiveData. updateResource
 * starts at index 0 and calls itself from the unzip callback with the next index. Before each
 * unzip it deletes previously extracted files that share the download's name prefix. Any download
 * or unzip failure ends the chain with an error status.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.CountryUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.enums.ResDownloadStatusType
import app.util.Logger
import app.util.MainThreadRunner
import app.download.DownloadManager
import app.download.DownloadTask
import com.android.steadywork.app.util.UnzipListener
import com.android.steadywork.app.util.ZipUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import java.io.File

class RequestConfigViewModel : BaseViewModel() {

    //资源下载进度
    var resDownloadProgress = UnPeekLiveData<Int>()

    //获取app配置信息请求结果
    var getConfigResult = UnPeekLiveData<ResultState<ConfigResponse>>()

    //当前资源状态
    val resDownloadStatus = UnPeekLiveData<Int>()


    /**
     * 删除文件
     */
    private fun deleteFiles(fileName: String) {
        // Empty names are skipped. Any other name needs at least three underscore-separated parts
        // with a non-empty third part, or the split and substring below throw.
        if (!"".equals(fileName, true)) {
            // For a name such as a_b_cd, the prefix is c and the directory is UNZIP_PATH/b.
            val prefix = fileName.split("_")[2].substring(0, 1)
            val path = AppConfig.UNZIP_PATH + "/" + fileName.split("_")[1]
            var dirFile = File(path)
            if (dirFile.exists()) {
                // listFiles returns null when the path is not a readable directory. Only direct
                // children whose names start with the prefix are deleted, and the match is
                // case-sensitive.
                dirFile.listFiles()?.forEach { fl ->
                    if (fl.name.indexOf(prefix, 0, false) == 0) fl.delete()
                }
            }
        }
    }

    fun getConfig(customHost: String, loadingChange: Boolean = false) {
        request(
            {
                // Copied into a new mutable map, so adding customHost and CountryCode leaves the
                // map from getConfigHeader unchanged.
                val configHeader = UrlConfig.getConfigHeader().toMutableMap()
                configHeader["customHost"] = customHost
                if(customHost == AppConfig.CONFIG_URL_CN) configHeader["CountryCode"] = "CN"
                else configHeader["CountryCode"] = AppConfig.defaultCountryCode
                apiService.getConfig(configHeader, "1.0.32", 1)
            },
            getConfigResult,
            isShowDialog = loadingChange,
            requestCode = customHost
        )
    }

    /**
     * 下载并更新资源文件
     * @param resModels          需要更新的资源文件列表
     * @param index              需要更新的资源文件索引
     */
    fun updateResource(resModels: MutableList<ConfigResponse.ResourcesBean>, index: Int) {
        // Only the first call sets the downloading status, because later indexes arrive here by
        // recursion. An empty list or an out-of-range index throws on the next line.
        if (index == 0) resDownloadStatus.value = ResDownloadStatusType.RES_DOWNLOADING.type
        val resModel = resModels[index]
        appViewModel.checkUpdate.value = false
        DownloadManager.getInstance()
            .start(resModel.resourceUrl, object : DownloadManager.DownloadListener {
                override fun onNext(downloadTask: DownloadTask?) {
                }

                override fun onComplete(downloadInfo: DownloadTask) {
                    Logger.debug("DownloadManager", "onComplete  " + downloadInfo)
                    // Runs before unzipping, so files left by an earlier extraction with the same
                    // prefix are gone before the new ones are written.
                    deleteFiles(downloadInfo.fileName)
                    //下载完成，解压文件
                    ZipUtil.unzip(
                        downloadInfo.filePath,
                        AppConfig.UNZIP_PATH,
                        object : UnzipListener {
                            override fun onProgress(progress: Int) {}

                            override fun onFinish(success: Boolean) {
                                if (success) {
                                    CacheUtil.setResHash(resModel.resourceName, resModel.resourceHash)
                                    val i = index+1
                                    // This is the percentage of resources done. With three
                                    // resources, finishing index 0 gives 1/3*100 = 33, and the
                                    // last one gives 100.
                                    resDownloadProgress.value = ( (i.toFloat() / resModels.size) * 100).coerceAtMost(100f).toInt()
                                    // After the last resource, the status becomes finished and
                                    // country.json is loaded from the unzip folder. Otherwise the
                                    // next index starts.
                                    if(resModels.size == i) {
                                        resDownloadStatus.value = ResDownloadStatusType.RES_DOWNLOAD_FINISH.type
                                        CountryUtil.init("country.json", AppConfig.UNZIP_PATH)
                                    } else
                                        updateResource(resModels, i)

                                } else {
                                    // An unzip failure ends the chain, so later resources are not
                                    // downloaded.
                                    resDownloadStatus.value = ResDownloadStatusType.RES_UNZIP_ERROR.type
                                }
                            }

                            override fun onStart() {}
                        }
                    )
                }

                override fun onProgress(progress: Float) {
                }

                override fun onError(task: DownloadTask?) {
                    Logger.error("DownloadManager", "onError  " + task)
                    // A download error also ends the chain without moving on to the next index.
                    MainThreadRunner.runOnBackgroundThread {
                        resDownloadStatus.value = ResDownloadStatusType.RES_DOWNLOAD_ERROR.type
                    }
                }

                override fun onUpdate(downloadTask: DownloadTask?) {
                }
            })
    }

}
