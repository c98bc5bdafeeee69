/*
 * Declares the meeting server's HTTP endpoints, one method per action: authentication, token
 * refresh, joining, leaving or ending, mic and camera switching, host and name changes, member
 * removal, mute-all, mic requests, calling type, resolution and screen sharing. Every method
 * except identity and getMeetingJoin puts the meeting ID into the URL through its meetingId path
 * segment. Members are read in two ways: full returns a MeetingFullBean, while polling takes a
 * version path segment and returns a MeetingPollingBean. Most actions answer ApiResponse<Boolean>;
 * identity and refreshAgoraToken answer a String, getMeetingJoin an untyped Object, and
 * getMeetingShareScreen a MeetingShareBean.
 */
package com.dalralia.network;

import com.android.steadywork.data.model.bean.ApiResponse;
import com.dalralia.data.model.CameraReq;
import com.dalralia.data.model.IdentityReq;
import com.dalralia.data.model.JoinReq;
import com.dalralia.data.model.MeetingCallingTypeReq;
import com.dalralia.data.model.MeetingFullBean;
import com.dalralia.data.model.MeetingPollingBean;
import com.dalralia.data.model.MeetingRemoveReq;
import com.dalralia.data.model.MeetingRoomStateReq;
import com.dalralia.data.model.MeetingShareBean;
import com.dalralia.data.model.MicOccupiedReq;
import com.dalralia.data.model.MicReq;
import com.dalralia.data.model.ResolutionReq;
import com.dalralia.data.model.SelectNameReq;
import com.dalralia.data.model.SetHostReq;
import com.dalralia.data.model.ShareScreenReq;

import http.Body;
import http.GET;
import http.POST;
import http.Path;
import http.Query;

import kotlin.coroutines.Continuation;

import annotations.NotNull;
import annotations.Nullable2;

/**
 * Each method is a Kotlin suspend function seen from Java: the trailing Continuation receives the
 * typed ApiResponse, and the returned Object is either that response or the coroutine suspension
 * marker, so Java callers must supply a Continuation themselves. Only refreshAgoraToken uses GET,
 * adding muid as a query parameter; all others are POST. Leave, end, refuse mic, full, polling and
 * refreshAgoraToken send no body, so the path alone carries their input; the rest send their
 * request object as the body.
 */
public interface ApiService {


    /**
     * 用户身份认证
     */
    @POST("api/v1/Auth/Identity")
    @Nullable2
    Object identity(@Body @NotNull IdentityReq request, @NotNull Continuation<? super ApiResponse<String>> continuation);

    /**
     * 刷新agora token
     */
    @GET("/api/v1/sdk/RealTime/{meetingId}/refreshAgoraToken")
    @Nullable2
    Object refreshAgoraToken(@Path("meetingId") @NotNull String meetingId, @Query("muid") int muid,
                     @NotNull Continuation<? super ApiResponse<String>> continuation);
    /**
     * 加入会议
     */
    @POST("/api/v1/sdk/RealTime/Join")
    @Nullable2
    Object getMeetingJoin(@Body @NotNull JoinReq request, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * 切换会议中声音状态
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/mic")
    @Nullable2
    Object getMeetingMic(@Path("meetingId") @NotNull String meetingId, @Body @NotNull MicReq request, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 切换会议中视频状态
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/camera")
    @Nullable2
    Object getMeetingCamera(@Path("meetingId") @NotNull String meetingId, @Body @NotNull CameraReq request, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 离开会议
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/leave")
    @Nullable2
    Object getMeetingLeave(@Path("meetingId") @NotNull String meetingId, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 结束会议
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/end")
    @Nullable2
    Object getMeetingEnd(@Path("meetingId") @NotNull String meetingId, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 指定用户名
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/username")
    @Nullable2
    Object getMeetingSelectUserName(@Path("meetingId") @NotNull String meetingId, @Body @NotNull SelectNameReq request, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 变更主持人
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/host")
    @Nullable2
    Object getMeetingSetHost(@Path("meetingId") @NotNull String meetingId, @Body @NotNull SetHostReq request, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 全部静音，或解除静音
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/status")
    @Nullable2
    Object getMeetingRoomState(@Path("meetingId") @NotNull String meetingId, @Body @NotNull MeetingRoomStateReq request, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 拒绝麦克风申请
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/refuse/mic")
    @Nullable2
    Object getMeetingRefuseMic(@Path("meetingId") @NotNull String meetingId, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 移除会议成员
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/remove")
    @Nullable2
    Object getMeetingRemove(@Path("meetingId") @NotNull String meetingId, @Body @NotNull MeetingRemoveReq request, @NotNull Continuation<? super ApiResponse<Boolean>> continuation);


    /**
     * 获取全量成员信息
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/full")
    @Nullable2
    Object getMeetingFull(
            @Path("meetingId") @NotNull String meetingId,
            @NotNull Continuation<? super ApiResponse<MeetingFullBean>> continuation
    );


    /**
     * 获取增量成员信息
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/polling/{version}")
    @Nullable2
    Object getMeetingPolling(
            @Path("meetingId") @NotNull String meetingId,
            @Path("version") @NotNull String version,
            @NotNull Continuation<? super ApiResponse<MeetingPollingBean>> continuation
    );


    /**
     * 申请麦克风/举手，或取消申请麦克风/举手
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/occupied")
    @Nullable2
    Object setMicOccupied(
            @Path("meetingId") @NotNull String meetingId,
            @Body @NotNull MicOccupiedReq request,
            @NotNull Continuation<? super ApiResponse<Boolean>> continuation
    );


    /**
     * 设置会议通话类型
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/calling")
    @Nullable2
    Object setCallingType(
            @Path("meetingId") @NotNull String meetingId,
            @Body @NotNull MeetingCallingTypeReq request,
            @NotNull Continuation<? super ApiResponse<Boolean>> continuation
    );

    /**
     * 设置分辨率
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/resolution")
    @Nullable2
    Object setResolutionType(
            @Path("meetingId") @NotNull String meetingId,
            @Body @NotNull ResolutionReq request,
            @NotNull Continuation<? super ApiResponse<Boolean>> continuation
    );

    /**
     * 设置共享信息
     */
    @POST("/api/v1/sdk/RealTime/{meetingId}/shareScreen")
    @Nullable2
    Object getMeetingShareScreen(
            @Path("meetingId") @NotNull String meetingId,
            @Body @NotNull ShareScreenReq request,
            @NotNull Continuation<? super ApiResponse<MeetingShareBean>> continuation
    );


}
