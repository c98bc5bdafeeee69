/*
 * Finishes chunked-upload setup after a file is cut. It stores the chunk directory, chunk names
 * and file length in the BigFileUploadBean and registers the bean under the file path in the
 * activity's task queue. It then asks the upload view model to request the chunked upload. A
 * failed cut dismisses loading and shows a toast on the main thread.
 */
package com.android.steadywork.ui.activity.h5

import com.android.steadywork.R
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.FileCutUtil
import com.android.steadywork.data.model.bean.upload.BigFileUploadBean
import app.util.MainThreadRunner
import java.io.File

internal class WebEmailFileCutCallback(
    private val bigFileUploadBean: BigFileUploadBean,
    private val file: File,
    private val activity: WebEmailActivity,
    private val baseUrl: String
) : FileCutUtil.OnFileCutCallBack {
    override fun onSuccess(path: String, size: Int) {
        val chunkList: MutableList<String> = ArrayList()
        // Chunk names are the indices as strings, so size 3 gives "0", "1", "2" and size 0 gives
        // an empty list.
        for (i in 0 until size) {
            chunkList.add(i.toString() + "")
        }
        bigFileUploadBean.fileLength = file.length()
        bigFileUploadBean.chunkDir = path
        bigFileUploadBean.chunkList = chunkList
        activity.mBigFileUploadTaskQueue[file.path] = bigFileUploadBean
        activity.uploadImageViewModel.chunkRequestUploadFile(
            file.name,
            size,
            file.length(),
            bigFileUploadBean.emailInputFileBean,
            baseUrl,
            activity.mViewModel.tenantId
        )
    }

    override fun onFail() {
        MainThreadRunner.runOnMainThread {
            activity.dismissLoading()
            activity.showToast(activity.getString(R.string.slice_failed))
        }
    }

}
