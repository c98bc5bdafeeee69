/*
 * Sends group-chat requests to the backend and posts each outcome as a ResultState on a matching
 * UnPeekLiveData field. createChannel packs an optional avatar file and three text fields into a
 * multipart upload. updateGroupNoDisturb wraps the flag in an UpdateGroupNoDisturbReq. Both pass a
 * suspend call to the library's request extension, which writes the result to the given field.
 */
package com.android.steadywork.viewmodel.request

import android.text.TextUtils
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.UpdateGroupNoDisturbReq
import com.android.steadywork.data.model.bean.resp.CreateChannelResp
import com.android.steadywork.data.model.bean.resp.JoinGroupResp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class RequestCreateChannelViewModel : BaseViewModel() {

    var createChannelResult = UnPeekLiveData<ResultState<CreateChannelResp>>()
    var joinGroupResult = UnPeekLiveData<ResultState<JoinGroupResp>>()
    var getMyGroupResult = UnPeekLiveData<ResultState<MutableList<SGroupInfoBean>>>()
    var getBatchGroupResult = UnPeekLiveData<ResultState<MutableList<SGroupInfoBean>>>()
    var updateGroupAvatarResult = UnPeekLiveData<ResultState<String>>()
    var updateGroupNameResult = UnPeekLiveData<ResultState<Any>>()
    var exitGroupResult = UnPeekLiveData<ResultState<Any>>()
    var updateGroupNoDisturbResult = UnPeekLiveData<ResultState<Any>>()
    var updateGroupDissolutionResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 创建群聊
     *
     * @param channelType 群聊类型
     * @param groupName 群聊名称
     * @param description 公告
     * @param groupAvatar 群聊头像
     */
    fun createChannel(channelType: String, groupName: String, description: String, groupAvatar: String?, myTenantId: Int) {
        // Stays null when groupAvatar is null or empty, so the call goes out without an avatar
        // file.
        var part: MultipartBody.Part? = null
        if (!TextUtils.isEmpty(groupAvatar)) {
            // groupAvatar is read as a local file path, and the isEmpty check above rules out null
            // before the !! here.
            val file = File(groupAvatar!!)
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            // The file name comes from the path's last segment, so "/sdcard/a.jpg" is sent as
            // "a.jpg" under the "GroupAvatar" field.
            part = MultipartBody.Part.createFormData("GroupAvatar", file.name, requestFile)
        }
        // Each text field is a separate plain-text UTF-8 part, and the description goes out under
        // the "announcement" key.
        val map: MutableMap<String, RequestBody> = LinkedHashMap()
        map["channelType"] = channelType.toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull())
        map["groupName"] = groupName.toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull())
        map["announcement"] = description.toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull())
        // A loading dialog with an empty message is shown while the call runs.
        request(
            { apiService.createChannel(part, map, myTenantId) },
            createChannelResult, isShowDialog = true, loadingMessage = ""
        )
    }

    /**
     * 修改群聊免打扰
     *
     * @param groupId  群ID
     * @param tenantId 租户ID
     * @param isNoDisturb 是否免打扰
     */
    fun updateGroupNoDisturb(groupId: String, tenantId: Int, isNoDisturb: Boolean) {
        // The positional true and "" are the same isShowDialog and loadingMessage values that
        // createChannel passes by name.
        request({ apiService.updateGroupNoDisturb(groupId, tenantId, UpdateGroupNoDisturbReq(isNoDisturb)) }, updateGroupNoDisturbResult, true, "")
    }
}
