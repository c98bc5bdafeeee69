/*
 * Keeps an in-memory list of cloud file downloads in step with a database, starts downloads
 * through MessageCenter and updates each entry as progress, failure and completion arrive. Status
 * values used here are 1 after a pause or failure, 2 while progress is reported and 3 once
 * finished. insert is the common write path: it replaces or appends in list by id and writes the
 * same bean to the database. initData loads list from the database. Files named filePath plus
 * "_download" are deleted along with the final files.
 */
package com.android.steadywork.app.manger

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.db.CloudDownloadDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.common.IMCallback
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.DownloadParam
import com.im.imsdk.message.DownloadProgressInfo
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.utils.MD5Utils
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMValueCallback
import com.blankj.utilcode.util.NetworkUtils
import java.io.File

object CloudDownloadManager {

    /**
     * The callbacks mutate and store the same bean objects, so status changes show through any
     * reference to these entries. Only initData reassigns the list.
     */
    var list: MutableList<CloudDownloadBean> = mutableListOf()
        private set

    fun initData() {
        // Clears the old list object before replacing it, so callers still holding that object see
        // it emptied.
        list.clear()
        list = CloudDownloadDbController.get().getAll()
    }

    fun cleanFinished() {
        // 删除已完成的文件
        list.removeIf {
            it.status == 3
        }
        val all = CloudDownloadDbController.get().getAll()
        for (item in all) {
            val file = File(item.filePath)
            if (file.exists()) {
                file.delete()
            }
        }
        CloudDownloadDbController.get().cleanFinished()
    }

    /**
     * For each path, deletes the final and "_download" files, then drops matching entries from
     * list and database, then stops any running task for that path.
     */
    fun deleteByFilePath(filePathList: List<String>) {
        for (mFilePath in filePathList) {
            val file = File(mFilePath)
            if (file.exists()) {
                file.delete()
            }
            val file1 = File(mFilePath + "_download")
            if (file1.exists()) {
                file1.delete()
            }
        }
        list.removeIf {
            filePathList.contains(it.filePath)
        }
        CloudDownloadDbController.get().deleteFinishedByFilePath(filePathList)
        for (mFilePath in filePathList) {
            HttpClientUtils.stopFileDownloadTask(mFilePath)
        }
    }

    /**
     * 下载文件
     */
    fun download(
        mCloudDownloadBean: CloudDownloadBean, onComplete: ((CloudDownloadBean) -> Unit)? = null,
        onError: ((errorCode: Int, errorMsg: String?) -> Unit)? = null
    ) {

        // 将我的文件添加到数据库
        val any = list.find {
            it.filePath == mCloudDownloadBean.filePath
        }
        // Entries are matched by filePath here, not by id. A new path is stored and the change
        // event fires before the network check, so the entry is recorded even when offline.
        if (any == null) {
            insert(mCloudDownloadBean)
            eventViewModel.cloudDownloadChangedEvent.value = true
        }

        // When offline, shows a toast and returns. The bean's status is unchanged and onError is
        // not invoked.
        if (!NetworkUtils.isConnected()) {
            val string = App.instance.resources.getString(R.string.net_error)
            ToastUtil.showToast(string)
            return
        }

        val param = DownloadParam()
        param.password = mCloudDownloadBean.password
        param.downloadUrl = mCloudDownloadBean.fileUrl
        // The uuid is the MD5 of the URL, so the same URL always yields the same uuid.
        param.uuid = MD5Utils.getMD5String(mCloudDownloadBean.fileUrl)
        param.uuidType = MessageBaseElement.UUID_TYPE_VIDEO
        param.fileSavePath = mCloudDownloadBean.filePath


        // Each progress tick sets status 2 and the current size, then insert rewrites both the
        // list entry and the database row.
        val onSuccessP = object : V2TIMValueCallback<DownloadProgressInfo> {
            override fun onSuccess(downloadProgressInfo: DownloadProgressInfo) {
                mCloudDownloadBean.status = 2
                mCloudDownloadBean.downloadSize = downloadProgressInfo.currentSize
                insert(mCloudDownloadBean)
            }

            override fun onError(code: Int, desc: String) {}
        }

        val onSuccessT = object : V2TIMCallback {

            // errCode -1 skips the resource-expiry check. A 403 also deletes the "_download" file.
            override fun onError(errCode: Int, errMsg: String) {
                if (errCode != -1) {
                    HttpClientUtils.isResourceExpired(errCode)
                }
                val pathToFile =
                    FileUtil.getPathToFile(mCloudDownloadBean.filePath + "_download")
                if (pathToFile != null) {
                    if (errCode == 403) {
                        pathToFile.delete()
                    }
                }
                // Status 1 is written only while the bean is still in list, so an entry removed
                // during the download is not written back.
                if (list.contains(mCloudDownloadBean)) {
                    mCloudDownloadBean.status = 1
                    insert(mCloudDownloadBean)
                }

                onError?.invoke(errCode, errMsg)
            }

            // Sets status 3 and sets downloadSize to fileSize, stores the bean and fires the
            // change event before calling onComplete.
            override fun onSuccess() {
                mCloudDownloadBean.status = 3
                mCloudDownloadBean.downloadSize = mCloudDownloadBean.fileSize
                insert(mCloudDownloadBean)
                eventViewModel.cloudDownloadChangedEvent.value = true
                onComplete?.invoke(mCloudDownloadBean)

            }

        }

        // Wraps onSuccessP and onSuccessT in IMCallback objects that only delegate to super, in
        // the form downloadMessageElement takes.
        val onSuccess1 = object : IMCallback<DownloadProgressInfo>(onSuccessP) {
            override fun success(data: DownloadProgressInfo) {
                super.success(data)
            }

            override fun fail(code: Int, desc: String) {
                super.fail(code, desc)
            }
        }

        val onSuccess2 = object : IMCallback<Any>(onSuccessT) {
            override fun success(data: Any) {
                super.success(data)
            }

            override fun fail(code: Int, desc: String) {
                super.fail(code, desc)
            }
        }

        MessageCenter.getInstance().downloadMessageElement(param, onSuccess1, onSuccess2)

    }

    /**
     * Stops the task and stores status 1. Files on disk are kept, unlike in remove.
     */
    fun pause(mCloudDownloadBean: CloudDownloadBean) {
        HttpClientUtils.stopFileDownloadTask(mCloudDownloadBean.filePath)
        mCloudDownloadBean.status = 1
        insert(mCloudDownloadBean)
    }

    /**
     * Removes from list by bean equality but from the database by filePath.
     */
    fun remove(bean: CloudDownloadBean) {
        HttpClientUtils.stopFileDownloadTask(bean.filePath)
        this.list.remove(bean)
        val file = File(bean.filePath)
        if (file.exists()) {
            file.delete()
        }
        val file1 = File(bean.filePath + "_download")
        if (file1.exists()) {
            file1.delete()
        }
        CloudDownloadDbController.get().remove(bean.filePath)
    }

    /**
     * Looks up the bean by id: with ids [5, 7], a bean with id 7 replaces index 1, while id 9 is
     * appended at index 2.
     */
    fun insert(bean: CloudDownloadBean) {
        var index = -1
        for ((i, a) in list.withIndex()) {
            if (a.id == bean.id) {
                index = i
                break
            }
        }
        // 时间戳为0时使用服务器时间
        if (bean.timeStamp == 0L) {
            bean.timeStamp = BaseManager.getInstance().serverTime
        }
        if (index >= 0) {
            list[index] = bean
        } else {
            list.add(bean)
        }
        // The database is written whether the list entry was replaced or appended.
        CloudDownloadDbController.get().insertOrReplace(bean)
    }
}
