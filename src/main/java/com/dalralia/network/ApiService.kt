package com.dalralia.network

import com.android.steadywork.data.model.bean.ApiResponse
import com.dalralia.data.model.CameraReq
import com.dalralia.data.model.IdentityReq
import com.dalralia.data.model.JoinReq
import com.dalralia.data.model.MeetingCallingTypeReq
import com.dalralia.data.model.MeetingFullBean
import com.dalralia.data.model.MeetingPollingBean
import com.dalralia.data.model.MeetingRemoveReq
import com.dalralia.data.model.MeetingRoomStateReq
import com.dalralia.data.model.MeetingShareBean
import com.dalralia.data.model.MicOccupiedReq
import com.dalralia.data.model.MicReq
import com.dalralia.data.model.ResolutionReq
import com.dalralia.data.model.SelectNameReq
import com.dalralia.data.model.SetHostReq
import com.dalralia.data.model.ShareScreenReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Meeting endpoints, each a suspend call made from a coroutine. Every meeting call puts meetingId
 * into the path, so it must be non-null. identity is the only path without a leading slash; keep that difference in mind when
 * the base URL carries a path of its own. refreshAgoraToken is the only GET and passes muid as an
 * int query parameter. leave, end, refuse/mic, full and polling send no body. polling takes
 * version as a path string, separate from full, which returns the whole member list. Most calls
 * answer Boolean, but join answers a plain Object, and shareScreen answers MeetingShareBean.
 * Changing a generic type here changes how the response is parsed.
 */
interface ApiService {

    /**
     * 用户身份认证
     */
    @POST("api/v1/Auth/Identity")
    suspend fun identity(@Body request: IdentityReq): ApiResponse<String>

    /**
     * 刷新agora token
     */
    @GET("/api/v1/sdk/RealTime/{meetingId}/refreshAgoraToken")
    suspend fun refreshAgoraToken(@Path("meetingId") meetingId: String, @Query("muid") muid: Int): ApiResponse<String>

    /**
     * 加入会议
     */
    @POST("/api/v1/sdk/RealTime/Join")
    suspend fun getMeetingJoin(@Body request: JoinReq): ApiResponse<Any>

    /**
     * 切换会议中声音状态
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/mic")
    suspend fun getMeetingMic(@Path("meetingId") meetingId: String, @Body request: MicReq): ApiResponse<Boolean>

    /**
     * 切换会议中视频状态
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/camera")
    suspend fun getMeetingCamera(@Path("meetingId") meetingId: String, @Body request: CameraReq): ApiResponse<Boolean>

    /**
     * 离开会议
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/leave")
    suspend fun getMeetingLeave(@Path("meetingId") meetingId: String): ApiResponse<Boolean>

    /**
     * 结束会议
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/end")
    suspend fun getMeetingEnd(@Path("meetingId") meetingId: String): ApiResponse<Boolean>

    /**
     * 指定用户名
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/username")
    suspend fun getMeetingSelectUserName(@Path("meetingId") meetingId: String, @Body request: SelectNameReq): ApiResponse<Boolean>

    /**
     * 变更主持人
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/host")
    suspend fun getMeetingSetHost(@Path("meetingId") meetingId: String, @Body request: SetHostReq): ApiResponse<Boolean>

    /**
     * 全部静音，或解除静音
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/status")
    suspend fun getMeetingRoomState(@Path("meetingId") meetingId: String, @Body request: MeetingRoomStateReq): ApiResponse<Boolean>

    /**
     * 拒绝麦克风申请
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/refuse/mic")
    suspend fun getMeetingRefuseMic(@Path("meetingId") meetingId: String): ApiResponse<Boolean>

    /**
     * 移除会议成员
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/remove")
    suspend fun getMeetingRemove(@Path("meetingId") meetingId: String, @Body request: MeetingRemoveReq): ApiResponse<Boolean>

    /**
     * 获取全量成员信息
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/full")
    suspend fun getMeetingFull(@Path("meetingId") meetingId: String): ApiResponse<MeetingFullBean>

    /**
     * 获取增量成员信息
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/polling/{version}")
    suspend fun getMeetingPolling(@Path("meetingId") meetingId: String, @Path("version") version: String): ApiResponse<MeetingPollingBean>

    /**
     * 申请麦克风/举手，或取消申请麦克风/举手
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/occupied")
    suspend fun setMicOccupied(@Path("meetingId") meetingId: String, @Body request: MicOccupiedReq): ApiResponse<Boolean>

    /**
     * 设置会议通话类型
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/calling")
    suspend fun setCallingType(@Path("meetingId") meetingId: String, @Body request: MeetingCallingTypeReq): ApiResponse<Boolean>

    /**
     * 设置分辨率
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/resolution")
    suspend fun setResolutionType(@Path("meetingId") meetingId: String, @Body request: ResolutionReq): ApiResponse<Boolean>

    /**
     * 设置共享信息
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/shareScreen")
    suspend fun getMeetingShareScreen(@Path("meetingId") meetingId: String, @Body request: ShareScreenReq): ApiResponse<MeetingShareBean>
}
