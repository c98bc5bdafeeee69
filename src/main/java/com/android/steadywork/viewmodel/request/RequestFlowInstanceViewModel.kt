/*
 * ViewModel that calls the flow-instance endpoints on apiService. Three methods hand a request
 * lambda and one of the UnPeekLiveData fields to the library's request helper, so callers observe
 * the outcome instead of receiving it as a return value. toPdf is the exception: it is a suspend
 * call that streams a PDF into savePath and returns the saved file's name and path directly, or
 * null on failure.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.VerificationFlowInstanceReq
import com.android.steadywork.data.model.bean.req.GetInstanceStatusReq
import com.android.steadywork.data.model.bean.workspace.InstanceStatusBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.ResponseBody
import app.util.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLDecoder

class RequestFlowInstanceViewModel : BaseViewModel() {
    /**
     * Each holder is filled by exactly one method below; the fields are var, so an observer must
     * attach to the current instance.
     */
    var verificationFlowInstanceResult = UnPeekLiveData<ResultState<Any>>()
    var getInstanceStatusResult = UnPeekLiveData<ResultState<List<InstanceStatusBean>>>()
    var getFlowInstanceCountWithWaitResult = UnPeekLiveData<ResultState<Int>>()

    /**
     * 获取用户待办任务
     */
    fun getFlowInstanceCountWithWait(tenantId: Int) {
        // tenantId is passed twice: inside the API call and again as the helper's trailing
        // argument.
        request({ apiService.getFlowInstanceCountWithWait(tenantId) }, getFlowInstanceCountWithWaitResult, false, "", tenantId)
    }

    /**
     * 获取流程实例状态
     */
    fun getInstanceStatus(instanceId: Set<String>, tenantId: Int) {
        request({
            // The request object is built inside the lambda, so it is only created when the helper
            // runs the block.
            val getInstanceStatusReq = GetInstanceStatusReq(instanceId)
            apiService.getInstanceStatus(getInstanceStatusReq, tenantId)
        }, getInstanceStatusResult, false, "")
    }

    // 下载pdf文件
    suspend fun toPdf(
        flowInstanceId: String,   // 流程实例ID
        tenantId: Int,                   // 租户ID
        savePath: String                 // 传递目录
    ): Pair<String, String>? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var body: ResponseBody? = null
        try {
            val response = apiService.toPdf(flowInstanceId, tenantId)
            var fileName = ""
            // A non-success status returns before any header or body is read; the finally block
            // then finds every stream still null.
            if (!response.isSuccessful) {
                return null
            }
            // 获取文件名
            val headers = response.headers()
            val contentDisposition = headers["content-disposition"]
            if (contentDisposition != null) {
                // 正则表达式匹配 filename*= 或 filename=
                var regex = Regex("""filename\*=(?:UTF-8'')?(.+)""") // 匹配 filename*=
                var matchResult = regex.find(contentDisposition)
                fileName = matchResult?.groups?.get(1)?.value ?: ""
                fileName = URLDecoder.decode(fileName, "UTF-8") // 解码为 UTF-8
                if (fileName.isEmpty()) { // 如果未匹配到，尝试 filename=
                    // Fallback for the plain form, e.g. filename="a.pdf" gives a.pdf with the
                    // quotes dropped.
                    regex = Regex("""filename="?([^"]+)"?""") // 匹配 filename=
                    matchResult = regex.find(contentDisposition)
                    fileName = matchResult?.groups?.get(1)?.value ?: ""
                }
            }
            // 只保留文件名部分，去掉目录
            fileName = fileName.substringAfterLast('/').substringAfterLast('\\').trim()
            // After path stripping, "../x/y.pdf" becomes "y.pdf". An empty name, "." or ".."
            // becomes "<flowInstanceId>.pdf", so the file is always written directly inside
            // savePath.
            if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                fileName = "$flowInstanceId.pdf"            // 如果没有获取到，使用默认名称
            }
            Logger.debug("JetpackMvvm", "headers： $headers")
            Logger.debug("JetpackMvvm", "保存文件： $fileName")
            // 保存文件
            body = response.body()
            // 创建输出文件
            val outputFile = File(savePath, fileName)
            // The result of delete is not checked; FileOutputStream truncates the file anyway.
            if (outputFile.exists()) {  // 存在就删除
                outputFile.delete()
            }
            body?.let { body1 ->
                inputStream = body1.byteStream()
                // Opening the file is blocking I/O, so it runs on the IO dispatcher.
                outputStream = withContext(Dispatchers.IO) {
                    FileOutputStream(outputFile)
                }
                withContext(Dispatchers.IO) {
                inputStream?.use { input ->
                    outputStream?.use { output ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        // The body is copied in 4096-byte chunks until read returns -1 at end of
                        // stream, so the whole PDF is never held in memory.
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }
                        output.flush()
                    }
                }
                }
            }
            // contentLength is -1 when the server sent no length.
            Logger.debug("JetpackMvvm", "body大小： ${body?.contentLength()}")
            return Pair(fileName, outputFile.path)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // 关闭输入输出流
            withContext(Dispatchers.IO) {
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                body?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 人工审核
     */
    fun verificationFlowInstance(
        tenantId: Int,
        flowInstanceId: String,             // 流程实例ID
        verificationFinally: String,
        activityNodeId: String,             // 节点ID
        signature: String?,                 // 用户签名
        continueUseSignature: Boolean,      // 是否继续使用用户签名
        messageInfo: TUIMessageBean
    ) {
        // A null signature is sent as an empty string; messageInfo goes to the helper as its
        // trailing argument, not to the server.
        request({
            val verificationFlowInstanceReq = VerificationFlowInstanceReq(
                flowInstanceId = flowInstanceId,
                verificationFinally = verificationFinally,
                activityNodeId = activityNodeId,
                signature = signature ?: "",
                continueUseSignature = continueUseSignature
            )
            apiService.verificationFlowInstance(verificationFlowInstanceReq, tenantId)
        }, verificationFlowInstanceResult, true, "", messageInfo)
    }
}
