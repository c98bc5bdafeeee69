/*
 * Wraps the notice endpoints in a view model. Each public method hands an apiService call to the
 * library request helper, which posts the result state into the matching live data field for the
 * screen to observe. The calls share no state beyond those fields. The nested request body streams
 * a content Uri into an upload in small chunks.
 */
package com.android.steadywork.viewmodel.request

import android.content.Context
import android.net.Uri

import okhttp3.MediaType
import okhttp3.RequestBody

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.CreateNoticeReq
import com.android.steadywork.data.model.bean.req.ReadSystemMessageReq
import com.android.steadywork.data.model.bean.resp.NoticeDetailResp
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.im.imsdk.gson.GsonUtil

import java.io.IOException

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

import okio.BufferedSink

class RequestNoticeViewModel : BaseViewModel() {

    //创建通知
    var createNoticeResult = UnPeekLiveData<ResultState<Any>>()

    //获取通知的详情数据
    var getNoticeDetailResult = UnPeekLiveData<ResultState<NoticeDetailResp>>()

    //撤销通知
    var revokeNoticeResult = UnPeekLiveData<ResultState<Any>>()

    //阅读系统消息
    var readSystemMessageResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * The target list is sent as one JSON string rather than as a list, and beans stays null when
     * no files were uploaded.
     */
    fun createNotice(context: Context, tenantId: Int, title: String, author: String, content: String, targets: List<CreateNoticeReq.Detail>, beans: List<UploadFileResp>? = null){
        request ({
            apiService.createNotice(CreateNoticeReq(
                title,
                content,
                beans,
                author,
                GsonUtil.toJsonString(targets)
            ), tenantId)
        }, createNoticeResult, false, "")
    }

    fun getNoticeDetail(id: Long, tenantId: Int){
        request({ apiService.getNoticeDetail(id, tenantId) }, getNoticeDetailResult, true, "")
    }

    fun readSystemMessage(id: Long){
        request({apiService.readSystemMessage(ReadSystemMessageReq(id))},readSystemMessageResult, false, "")
    }

    fun revokeNotice(id: String, tenantId: Int){
        request({apiService.revokeNotice(id, tenantId)},revokeNoticeResult, true, "")
    }

    /**
     * Each writeTo call opens the Uri again, so a repeated write resends the full content. If the
     * resolver returns null, the body is written empty.
     */
    class InputStreamRequestBody(
        private val context: Context,
        private val uri: Uri,
        private val contentType: MediaType?
    ) : RequestBody() {

        companion object {
            private const val DEFAULT_BUFFER_SIZE = 8192
        }

        override fun contentType() = contentType

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            context.contentResolver.openInputStream(uri)?.use {
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var length = 0
                // read returns the byte count, or -1 at the end. A 10000-byte file is written as
                // 8192 then 1808 bytes, and use closes the stream even if a write throws.
                while (it.read(buffer).also { len -> length = len } != -1) {
                    sink.write(buffer, 0, length)
                }
            }
        }
    }
}
