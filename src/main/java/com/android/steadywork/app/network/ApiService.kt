/*
 * Declares the Retrofit contract for the app's REST backend: each method maps one HTTP call to a
 * path, and Retrofit builds the implementation at runtime, converting responses into ApiResponse
 * wrappers or, for the PDF download, a raw streamed response. Nearly all methods are suspend
 * functions called from coroutines, and the single method returning Call must be executed or
 * enqueued by its caller. Many calls carry a tenantId: usually as a query parameter, as a header
 * on file uploads, and as a path segment when selecting an enterprise. Static headers such as
 * isConfig:true and isUpload:true are attached to the config and file calls, so those requests can
 * be told apart by header.
 */
package com.android.steadywork.app.network

import com.android.steadywork.data.model.MessageCountBean
import com.android.steadywork.data.model.bean.ApiResponse
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.CountryRespBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.TokenBean
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.calendar.AddMeetingRoomReq
import com.android.steadywork.data.model.bean.calendar.AllCalendarBean
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.BusyMeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalResp
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.CreateCalendarReq
import com.android.steadywork.data.model.bean.calendar.CreateCalendarResp
import com.android.steadywork.data.model.bean.calendar.CreateNewScheduleReq
import com.android.steadywork.data.model.bean.calendar.DealScheduleReq
import com.android.steadywork.data.model.bean.calendar.DeleteCalendarReq
import com.android.steadywork.data.model.bean.calendar.DeleteScheduleReq
import com.android.steadywork.data.model.bean.calendar.ExitCalendarReq
import com.android.steadywork.data.model.bean.calendar.HomeTodoPageBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomIdleResp
import com.android.steadywork.data.model.bean.calendar.MeetingScheduleSaveResp
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailReq
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventReq
import com.android.steadywork.data.model.bean.calendar.SearchCalendarReq
import com.android.steadywork.data.model.bean.calendar.SearchCalendarResp
import com.android.steadywork.data.model.bean.calendar.SubscribeToreMindReq
import com.android.steadywork.data.model.bean.calendar.TeamStatisticsBean
import com.android.steadywork.data.model.bean.calendar.TodoCompleteBean
import com.android.steadywork.data.model.bean.calendar.TodoInfoBean
import com.android.steadywork.data.model.bean.calendar.TodoSoreReq
import com.android.steadywork.data.model.bean.calendar.UpdateCalendarReq
import com.android.steadywork.data.model.bean.calendar.UpdateScheduleReq
import com.android.steadywork.data.model.bean.chat.ReadListBean
import com.android.steadywork.data.model.bean.config.WaterMarkBean
import com.android.steadywork.data.model.bean.contact.AddFriendReq
import com.android.steadywork.data.model.bean.contact.CompanyTagResp
import com.android.steadywork.data.model.bean.contact.ContactTreeOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.VerificationFlowInstanceReq
import com.android.steadywork.data.model.bean.friend.AddGroupMembersReq
import com.android.steadywork.data.model.bean.friend.DeleteGroupReq
import com.android.steadywork.data.model.bean.friend.EditGroupReq
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberAgreeBean
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberBean
import com.android.steadywork.data.model.bean.friend.Member
import com.android.steadywork.data.model.bean.friend.NewGroupReq
import com.android.steadywork.data.model.bean.friend.SaveGroupReq
import com.android.steadywork.data.model.bean.friend.SearchUserInfo
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.me.AccountSettingResp
import com.android.steadywork.data.model.bean.me.DeviceListResp
import com.android.steadywork.data.model.bean.me.LimitDeviceResp
import com.android.steadywork.data.model.bean.me.LogoutDeviceBean
import com.android.steadywork.data.model.bean.me.UpdateDeviceInfo
import com.android.steadywork.data.model.bean.meeting.MeetingRecordListBean
import com.android.steadywork.data.model.bean.message.SystemMessageResponse
import com.android.steadywork.data.model.bean.pc.PcInfoBean
import com.android.steadywork.data.model.bean.pc.PcLockDeviceBean
import com.android.steadywork.data.model.bean.pc.PcLoginOutDeviceBean
import com.android.steadywork.data.model.bean.pc.PcUnLockDeviceBean
import com.android.steadywork.data.model.bean.punch.ConnectedWifiInfoReq
import com.android.steadywork.data.model.bean.punch.MonthSummaryBean
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.data.model.bean.req.AddMeetingMembersReq
import com.android.steadywork.data.model.bean.req.AgreeFriendReq
import com.android.steadywork.data.model.bean.req.AgreeInviteGroupMemberReq
import com.android.steadywork.data.model.bean.req.AskLeaveDataReq
import com.android.steadywork.data.model.bean.req.BoundOpenidReq
import com.android.steadywork.data.model.bean.req.CallMemberReq
import com.android.steadywork.data.model.bean.req.CheckAccountReq
import com.android.steadywork.data.model.bean.req.CheckSmsCodeReq
import com.android.steadywork.data.model.bean.req.ChunkFilMergeReq
import com.android.steadywork.data.model.bean.req.ClockInByPhoneReq
import com.android.steadywork.data.model.bean.req.CreateFriendGroupReq
import com.android.steadywork.data.model.bean.req.CreateNoticeReq
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.req.DeleteFriendReq
import com.android.steadywork.data.model.bean.req.DeleteFriendRequestReq
import com.android.steadywork.data.model.bean.req.EmailAccountLoginReq
import com.android.steadywork.data.model.bean.req.EmailAccountOutLoginReq
import com.android.steadywork.data.model.bean.req.ExitGroupReq
import com.android.steadywork.data.model.bean.req.FestivalTabRankReq
import com.android.steadywork.data.model.bean.req.GetInstanceStatusReq
import com.android.steadywork.data.model.bean.req.GroupMemberBatchReq
import com.android.steadywork.data.model.bean.req.JoinGroupReq
import com.android.steadywork.data.model.bean.req.LanguageReq
import com.android.steadywork.data.model.bean.req.LoginByEmailCodeReq
import com.android.steadywork.data.model.bean.req.LoginByPhoneCodeReq
import com.android.steadywork.data.model.bean.req.ModifyfriendaliasReq
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.bean.req.PostChatTopReq
import com.android.steadywork.data.model.bean.req.PostSystemMessageReq
import com.android.steadywork.data.model.bean.req.PushNotificationReq
import com.android.steadywork.data.model.bean.req.ReadSystemMessageReq
import com.android.steadywork.data.model.bean.req.ReportReq
import com.android.steadywork.data.model.bean.req.RequestUploadFileReq
import com.android.steadywork.data.model.bean.req.SaveCompanyOrderReq
import com.android.steadywork.data.model.bean.req.SaveEmailNickNameReq
import com.android.steadywork.data.model.bean.req.SaveTabBarReq
import com.android.steadywork.data.model.bean.req.SaveUserEnterpriseAppSettingsReq
import com.android.steadywork.data.model.bean.req.ScanRQCodeReq
import com.android.steadywork.data.model.bean.req.SendQrCodeReq
import com.android.steadywork.data.model.bean.req.SendSignReq
import com.android.steadywork.data.model.bean.req.SendSmsReq
import com.android.steadywork.data.model.bean.req.SetCalendarColorReq
import com.android.steadywork.data.model.bean.req.SetGroupMemberMuteStatesReq
import com.android.steadywork.data.model.bean.req.SetGroupMuteStatesReq
import com.android.steadywork.data.model.bean.req.SetMessageSelfDestructReq
import com.android.steadywork.data.model.bean.req.SystemStyleReq
import com.android.steadywork.data.model.bean.req.TransferenceGroupLeaderReq
import com.android.steadywork.data.model.bean.req.UnBoundOpenidReq
import com.android.steadywork.data.model.bean.req.UpdateAvatarReq
import com.android.steadywork.data.model.bean.req.UpdateGroupAllowAutoJoinReq
import com.android.steadywork.data.model.bean.req.UpdateGroupAnnouncementReq
import com.android.steadywork.data.model.bean.req.UpdateGroupAvatarReq
import com.android.steadywork.data.model.bean.req.UpdateGroupDissolutionReq
import com.android.steadywork.data.model.bean.req.UpdateGroupNameReq
import com.android.steadywork.data.model.bean.req.UpdateGroupNoDisturbReq
import com.android.steadywork.data.model.bean.req.WebRQLoginReq
import com.android.steadywork.data.model.bean.resp.AddFriendResp
import com.android.steadywork.data.model.bean.resp.ContactOrgResp
import com.android.steadywork.data.model.bean.resp.CreateChannelResp
import com.android.steadywork.data.model.bean.resp.EmailAccountLoginUserResp
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.resp.GetBasePageCountResp
import com.android.steadywork.data.model.bean.resp.GetChatTopSetResp
import com.android.steadywork.data.model.bean.resp.GetGroupAnnouncementResp
import com.android.steadywork.data.model.bean.resp.GetLeaveFlowBean
import com.android.steadywork.data.model.bean.resp.GroupQRCodeResp
import com.android.steadywork.data.model.bean.resp.InvoiceDetailResp
import com.android.steadywork.data.model.bean.resp.IsCanClockInByPhoneResp
import com.android.steadywork.data.model.bean.resp.JoinGroupResp
import com.android.steadywork.data.model.bean.resp.LoginQrCodeResp
import com.android.steadywork.data.model.bean.resp.LoginResp
import com.android.steadywork.data.model.bean.resp.NoticeDetailResp
import com.android.steadywork.data.model.bean.resp.PollingResp
import com.android.steadywork.data.model.bean.resp.ReissueLimitResp
import com.android.steadywork.data.model.bean.resp.SearchUserOrChannelResp
import com.android.steadywork.data.model.bean.resp.UploadFileResp
import com.android.steadywork.data.model.bean.subscription.BusyListReq
import com.android.steadywork.data.model.bean.subscription.CompleteTodoReq
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import com.android.steadywork.data.model.bean.subscription.CreateTodoReq
import com.android.steadywork.data.model.bean.subscription.ScanQRCodeResp
import com.android.steadywork.data.model.bean.subscription.StartAndEndTimeReq
import com.android.steadywork.data.model.bean.subscription.UpdateCalendarSubscribeStateReq
import com.android.steadywork.data.model.bean.subscription.UpdateDescriptionReq
import com.android.steadywork.data.model.bean.subscription.UpdateTodoReq
import com.android.steadywork.data.model.bean.subscription.UpdateTypeReq
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.bean.workspace.AskLeaveDataBean
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.bean.workspace.ClockInRuleBean
import com.android.steadywork.data.model.bean.workspace.InstanceStatusBean
import com.android.steadywork.data.model.bean.workspace.MineStatisticsAfterResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsBeforeResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp
import com.android.steadywork.data.model.bean.workspace.NewPersonStatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.PersonStatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsResp
import com.android.steadywork.data.model.bean.workspace.PunchRuleBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.StatisticsHolidayBean
import com.android.steadywork.data.model.bean.workspace.TeamStatisticsListBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.dalralia.data.model.DealnotificationReq
import com.dalralia.data.model.InMeetBean
import com.dalralia.data.model.JoinReq
import com.dalralia.data.model.MeetingCreateBean
import com.dalralia.data.model.MeetingDetailResp
import com.dalralia.data.model.MeetingMemberBean
import com.dalralia.data.model.QuickMeetingReq
import com.dalralia.data.model.SimpleInfoBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Paths that start with a slash resolve from the root of the base URL's host, and paths without
 * one are appended to the base URL's own path, so the two styles used here differ whenever the
 * base URL contains a path segment. For the suspend methods that return ApiResponse, Retrofit
 * throws HttpException on a non-2xx status, so transport errors reach callers as exceptions rather
 * than as a filled-in wrapper.
 */
interface ApiService {

    /**
     * 获取应用配置
     * @param headers 请求头
     * @param appVersion 应用版本号
     * @param configType 配置类型
     */
    @Headers("isConfig:true")
    @GET("api/config")
    suspend fun getConfig(
        @HeaderMap headers: Map<String, String>,
        @Query("AppVersion") appVersion: String,
        @Query("ConfigType") configType: Int
    ): ApiResponse<ConfigResponse>

    /** 获取水印配置 */
    @GET("/rest/api/watermark")
    suspend fun getWaterMarkInfo(): ApiResponse<List<WaterMarkBean>>

    /** 获取闲置会议室列表 */
    @POST("/rest/api/meetingschedule/getroomlistidle")
    suspend fun getRoomListIdle(
        @Body req: StartAndEndTimeReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<MeetingRoomIdleResp>>

    // 检查账号
    @POST("rest/api/register/checkaccount")
    suspend fun checkAccount(@Body req: CheckAccountReq): ApiResponse<Boolean>

    // 检查短信验证码
    @POST("rest/api/verificationcode/checksmscode")
    suspend fun checkSmsCode(@Body req: CheckSmsCodeReq): ApiResponse<Any>

    // 发送短信验证码
    @POST("rest/api/verificationcode/sendsmscode")
    suspend fun sendSmsCode(@Body req: SendSmsReq): ApiResponse<Boolean>

    // 手机号登录
    @POST("rest/api/login/phonebycode")
    suspend fun loginByPhoneCode(@Body req: LoginByPhoneCodeReq): ApiResponse<LoginResp>

    // 邮箱登录
    @POST("rest/api/login/emailbycode")
    suspend fun loginByEmailCode(@Body req: LoginByEmailCodeReq): ApiResponse<TokenBean>

    /**
     * Takes no tenant or other parameter, so the same request is sent whichever enterprise is
     * selected; the path has no leading slash and is appended to the base URL's path.
     */
    @GET("rest/api/country")
    suspend fun getCountryList(): ApiResponse<List<CountryRespBean>>

    /** 自动登录 (获取token) */
    @GET("rest/api/login/autologin")
    suspend fun autoLogin(): ApiResponse<LoginResp>

    // 退出登录
    @POST("rest/api/login/logout")
    suspend fun logout(): ApiResponse<Any>

    /**
     * The fileId is substituted into the path and URL-encoded by Retrofit. As on every isUpload
     * call in this block, baseUrl and tenantId are sent as request headers rather than query
     * parameters, and callers that omit baseUrl get its declared default. The result is a list of
     * integers for that file.
     */
    @GET("/api/file/resumefile/{fileId}")
    @Headers("isUpload:true")
    suspend fun chunkResumeFile(
        @Path("fileId") fileId: String,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<List<Int>>

    @Headers("isUpload:true")
    @Multipart
    @POST("/api/file/chunkuploadfile")
    suspend fun chunkUploadFile(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<Any>

    /**
     * Sends RequestUploadFileReq as the JSON body with the same header rules as the other chunk
     * calls. It returns a String, which is the same type chunkResumeFile takes as its path fileId.
     */
    @Headers("isUpload:true")
    @POST("/api/file/requestuploadfile")
    suspend fun chunkRequestUploadFile(
        @Body req: RequestUploadFileReq,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<String>

    /**
     * Returns a nullable UploadFileResp inside the wrapper, while the single-shot uploadFile
     * declares it non-null, so callers of the merge step must handle a result that carries no file
     * record.
     */
    @Headers("isUpload:true")
    @POST("/api/file/filemerge")
    suspend fun chunkFileMerge(
        @Body req: ChunkFilMergeReq,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<UploadFileResp?>

    /*-------------------------文件上传--------------------------*/

    /** 文件上传 */
    @Headers("isUpload:true")
    @Multipart
    @POST("/api/file/file")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<UploadFileResp>


    /** 图片上传 */
    @Headers("isUpload:true")
    @Multipart
    @POST("/api/file/image")
    suspend fun uploadImage(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<UploadFileResp>

    /** 视频上传 */
    @Headers("isUpload:true")
    @Multipart
    @POST("/api/file/video")
    suspend fun uploadVideo(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Header("baseUrl") baseUrl: String = "",
        @Header("tenantId") tenantId: Int
    ): ApiResponse<UploadFileResp>

    /** 更新用户头像*/
    @Headers("isUpload:true")
    @Multipart
    @POST("/api/file/avatar")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part,
        @Header("tenantId") tenantId: Int
    ): ApiResponse<String>
    /*----------------------------------------------------------*/

    @GET("rest/api/agora")
    suspend fun agora(
        @Query("ChannelName") channelName: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<String?>

    /** 个人信息 (自己) */
    @GET("rest/api/user/me")
    suspend fun myUserInfo(): ApiResponse<UserInfo>

    /** 他人信息 (其他人) */
    @GET("rest/api/user/{userId}")
    suspend fun userInfo(
        @Path("userId") userId: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<UserInfo>

    /**
     * Same endpoint as the one-argument overload below. Kotlin picks this overload when
     * UserTenantId and tenantId are supplied, and its payload is nullable, while the overload
     * declares it non-null.
     */
    @GET("rest/api/user/getuser")
    suspend fun getUserInfo(
        @Query("userId") userId: Long,
        @Query("UserTenantId") userTenantId: Int,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<ContactUserBean?>

    /**
     * Sends only userId, so no tenant query parameter is attached. The payload is declared
     * non-null, unlike the three-argument overload above.
     */
    @GET("rest/api/user/getuser")
    suspend fun getUserInfo(@Query("userId") userId: Long): ApiResponse<ContactUserBean>

    /** 修改个人信息 */
    @FormUrlEncoded
    @POST("rest/api/user/update")
    suspend fun updateUserInfo(
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any>

    /** 上传图片*/
    @Multipart
    @POST("rest/api/user/update")
    suspend fun updateUserInfo(
        @Part file: MultipartBody.Part,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any>

    /**  设置个性签名 */
    @POST("rest/api/user/updatesignature")
    suspend fun updateSignature(
        @Body req: SendSignReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any>

    /** 重置个人二维码 */
    @POST("/rest/api/user/resetqrcode")
    suspend fun resetQRCode(): ApiResponse<String?>

    /** 修改员工头像 */
    @POST("/rest/api/employees/updateuseravatar")
    suspend fun updateUserAvatar(
        @Body req: UpdateAvatarReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Boolean?>

    /**
     * The IM user id is placed into the path and URL-encoded, and no tenant parameter is sent.
     */
    @GET("rest/api/user/searchbyimuserid/{IMUserId}")
    suspend fun searchByImUserId(@Path("IMUserId") imUserId: String): ApiResponse<SearchUserInfo>

    @GET("rest/api/user/searchbysteadyid/{steayID}")
    suspend fun searchBySteadyId(@Path("steayID") steadyId: String): ApiResponse<SearchUserInfo>

    /**
     * 搜索用户或频道
     */
    @GET("rest/api/search/searchuserorchannel/{steayID}")
    suspend fun searchUserOrChannel(@Path("steayID") steadyId: String): ApiResponse<SearchUserOrChannelResp>

    /**
     * Reads the account-level settings that the following accountsettings endpoints change one
     * field at a time. The payload is nullable, so a successful call can still return no settings
     * object.
     */
    @GET("rest/api/accountsettings")
    suspend fun accountsettings(): ApiResponse<AccountSettingResp?>

    /** 绑定第三方账号 */
    @POST("rest/api/accountsettings/boundopenid")
    suspend fun boundOpenid(@Body req: BoundOpenidReq): ApiResponse<Any?>

    /** 解绑第三方账号 */
    @POST("rest/api/accountsettings/unboundopenid")
    suspend fun unBoundOpenid(@Body req: UnBoundOpenidReq): ApiResponse<Any?>

    /** 切换语言 */
    @POST("rest/api/accountsettings/changelanguage")
    suspend fun changeLanguage(@Body req: LanguageReq): ApiResponse<Any?>

    /** 修改通知设置 */
    @POST("rest/api/accountsettings/changenotification")
    suspend fun changeNotification(@Body req: PushNotificationReq): ApiResponse<Any?>

    /** 修改系统样式 */
    @POST("rest/api/accountsettings/changesystemstyle")
    suspend fun changeSystemStyle(@Body req: SystemStyleReq): ApiResponse<Any?>

    /** 注销账号 */
    @DELETE("/rest/api/accountsettings/logoff")
    suspend fun closeAccount(): ApiResponse<Any?>

    /**
     * Posts the friend request for the given tenant. The response payload is nullable, so a
     * successful call may carry no AddFriendResp.
     */
    @POST("/rest/api/friend/initiatefriends")
    suspend fun addFriend(@Body req: AddFriendReq, @Query("tenantId") tenantId: Int): ApiResponse<AddFriendResp?>

    /**
     * The timestamp is written into the path, so each distinct value forms a distinct URL. A Long
     * is used, which holds values beyond Int range.
     */
    @GET("rest/api/friend/{lastTimeStamp}")
    suspend fun getFriend(@Path("lastTimeStamp") lastTimeStamp: Long): ApiResponse<List<ContactUserBean>>

    /**
     * Posts a star change as PostChatStarReq. Its nested StarGroup type is what getAllAsterisk
     * returns, so one model describes both the write and the read.
     */
    @POST("rest/api/group/updateasterisk")
    suspend fun updateAsterisk(@Body req: PostChatStarReq): ApiResponse<Boolean?>

    /**
     * Returns every starred entry as PostChatStarReq.StarGroup items. No tenant parameter is sent.
     */
    @GET("rest/api/group/getallasterisk")
    suspend fun getAllAsterisk(): ApiResponse<List<PostChatStarReq.StarGroup>>

    @Multipart
    @POST("rest/api/login/byoauth")
    suspend fun loginByOauth(
        @Part file: MultipartBody.Part?,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>
    ): ApiResponse<TokenBean?>


    /**
     * Uses the same SendQrCodeReq body as getQrCodeInfo below. This path starts with a slash and
     * that one does not, which changes the resolved URL only if the base URL has a path segment.
     */
    @POST("/rest/api/login/qrcancellogin")
    suspend fun getCancelQRLogin(@Body req: SendQrCodeReq): ApiResponse<Any?>

    /**
     * Returns a nullable LoginQrCodeResp. It shares its request model with the cancel call above,
     * so both are built from the same fields.
     */
    @POST("rest/api/login/qrcode")
    suspend fun getQrCodeInfo(@Body req: SendQrCodeReq): ApiResponse<LoginQrCodeResp?>

    /**
     * Both the list and each element are nullable, so callers must handle a missing list as well
     * as null entries inside it.
     */
    @GET("rest/api/chattop")
    suspend fun getChatTop(): ApiResponse<List<GetChatTopSetResp?>?>

    /**
     * Per-group variant: groupId goes into the path, tenantId goes into the query, and
     * PostChatTopReq is the body. batchPostChatTop posts the same body type to the same path
     * without the group segment or tenant.
     */
    @POST("rest/api/group/addsessiontop/{groupId}")
    suspend fun postChatTop(
        @Path("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Body req: PostChatTopReq
    ): ApiResponse<String?>

    /**
     * Has no groupId path segment and no tenantId, so anything that selects groups must be carried
     * inside the PostChatTopReq body.
     */
    @POST("rest/api/group/addsessiontop")
    suspend fun batchPostChatTop(@Body req: PostChatTopReq): ApiResponse<String?>

    /**
     * Both the list and its elements are nullable. EnterpriseInfo is also the body type of
     * setEnterpriseUserSettingDetail, so a fetched item has the shape that call posts.
     */
    @GET("rest/api/enterprise")
    suspend fun getEnterprise(): ApiResponse<List<EnterpriseInfo?>?>

    /**
     * Here the tenant id is a path segment rather than a query parameter. The call returns a
     * nullable UserInfo.
     */
    @POST("rest/api/enterprise/selectenterprise/{tenantId}")
    suspend fun selectEnterprise(@Path("tenantId") tenantId: Int): ApiResponse<UserInfo?>

    /** 保存企业排序设置 */
    @POST("/rest/api/enterpriseusersetting/save")
    suspend fun setEnterpriseUserSetting(@Body req: SaveCompanyOrderReq): ApiResponse<Any?>

    /** 保存单个企业设置 */
    @POST("/rest/api/enterpriseusersetting/savedetail")
    suspend fun setEnterpriseUserSettingDetail(@Body req: EnterpriseInfo): ApiResponse<Any?>

    /**-------------------------------------- 好友模块 ----------------------------------------------*/
    @GET("/rest/api/friend/getallinitiatefriendcount")
    suspend fun getAllInitiateFriendCount(): ApiResponse<Int>

    /** 所有企业下的外部好友申请列表 */
    @GET("/rest/api/friend/getallinitiatefriends")
    suspend fun getAllInitiateFriends(): ApiResponse<List<FriendRequestBean>>

    /**
     * Sent without a tenant parameter and returns a nullable Int, while getAllInitiateFriendCount
     * above declares a non-null Int.
     */
    @GET("/rest/api/friend/getinitiatefriendcount")
    suspend fun getInitiateFriendCount(): ApiResponse<Int?>

    /**
     * Callers still compile but get a deprecation warning. The IDE quick-fix rewrites the call to
     * getAllInitiateFriends(), which returns the same list type.
     */
    @Deprecated(
        "修改为获取所有企业下的外部好友申请列表",
        ReplaceWith("getAllInitiateFriends()")
    )
    /**
     * Returns the same FriendRequestBean list type as getAllInitiateFriends, so moving a caller to
     * the replacement needs no model change.
     */
    @GET("/rest/api/friend/getinitiatefriends")
    suspend fun getInitiateFriends(): ApiResponse<List<FriendRequestBean>>

    /**
     * The replacement named here is getAllEnterpriseFriends(), declared just below with an
     * identical return type.
     */
    @Deprecated(
        "修改为获取所有企业下外部好友",
        ReplaceWith("getAllEnterpriseFriends()")
    )
    /**
     * Returns List<ContactUserBean>, the same as getAllEnterpriseFriends, so at the type level the
     * replacement can be dropped in directly.
     */
    @GET("/rest/api/friend/getfriends")
    suspend fun getFriends(): ApiResponse<List<ContactUserBean>>

    /**
     * Sent without a tenant parameter. It returns contacts as ContactUserBean, the same model used
     * by getFriend, getExternalContacts and the org user lists.
     */
    @GET("/rest/api/friend/allenterprise")
    suspend fun getAllEnterpriseFriends(): ApiResponse<List<ContactUserBean>>

    /**
     * The path segment reads modifyfirendalias, and Retrofit sends it exactly as written. tenantId
     * goes as a query parameter next to the ModifyfriendaliasReq body.
     */
    @POST("rest/api/friend/modifyfirendalias")
    suspend fun modifyFriendAlias(
        @Body req: ModifyfriendaliasReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * Returns the accepted contact as a nullable ContactUserBean, so a caller can only use the new
     * contact when the payload is present.
     */
    @POST("/rest/api/friend/agreeinitiatefriends")
    suspend fun agreeInitiateFriends(
        @Body req: AgreeFriendReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<ContactUserBean?>

    /**
     * Unlike deleteFriend below, no tenantId is sent, so only the request body identifies what is
     * deleted.
     */
    @POST("/rest/api/friend/deletefriendrequest")
    suspend fun deleteFriendRequest(@Body req: DeleteFriendRequestReq): ApiResponse<Any?>

    /**
     * Sends tenantId as a query parameter alongside the DeleteFriendReq body.
     */
    @POST("/rest/api/friend/deletefriend")
    suspend fun deleteFriend(@Body req: DeleteFriendReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /** 外部联系人列表 */
    @GET("/rest/api/externalcontact/getexternalcontacts")
    suspend fun getExternalContacts(): ApiResponse<List<ContactUserBean>>

    /** 外部联系人分组列表 */
    @GET("/rest/api/externalcontact/getallexternalcontact")
    suspend fun getExternalFriendsGroup(): ApiResponse<List<GroupItemNode>>

    /** 新建外部联系人分组 */
    @POST("/rest/api/externalcontact/newgroup")
    suspend fun newGroup(@Body req: NewGroupReq): ApiResponse<GroupItemNode?>

    /** 保存外部联系人分组 */
    @POST("/rest/api/externalcontact/savegroups")
    suspend fun saveGroup(@Body req: SaveGroupReq): ApiResponse<Any?>

    /** 修改外部联系人分组详情 */
    @POST("/rest/api/externalcontact/savegroupdetail")
    suspend fun editGroup(@Body req: EditGroupReq): ApiResponse<Any?>

    /** 删除外部联系人分组 */
    @POST("/rest/api/externalcontact/deletegroup")
    suspend fun deleteGroup(@Body req: DeleteGroupReq): ApiResponse<Any?>

    /** 添加分组成员 */
    @POST("/rest/api/externalcontact/addgroupmembers")
    suspend fun addGroupMembers(@Body req: AddGroupMembersReq): ApiResponse<Any?>

    /** 移除分组成员 */
    @POST("/rest/api/externalcontact/deletegroupmembers")
    suspend fun removeGroupMembers(@Body req: AddGroupMembersReq): ApiResponse<Any?>

    /** ------------------------------------ 群组模块 -------------------------------------------- */

    /** 所有企业下的群组列表 */
    @GET("/rest/api/group/allenterprise?isSingleChat=true")
    suspend fun getAllGroup(): ApiResponse<List<SGroupInfoBean>>

    /**
     * This path keeps the mixed-case getInitiateJoinGroupCount, while the all-enterprise variant
     * below is lower case. Retrofit sends each spelling unchanged.
     */
    @GET("/rest/api/group/getInitiateJoinGroupCount")
    suspend fun getInitiateJoinGroupCount(): ApiResponse<Int?>

    /**
     * All-enterprise counterpart of the count above. Both return a nullable Int, so callers must
     * handle a missing count.
     */
    @GET("/rest/api/group/getallinitiatejoingroupcount")
    suspend fun getAllInitiateJoinGroupCount(): ApiResponse<Int?>

    /**
     * 群组列表
     */
    @GET("/rest/api/group?isSingleChat=true")
    suspend fun getGroup(): ApiResponse<List<SGroupInfoBean>>

    /** 文件传输助手 */
    @GET("/rest/api/group/getfileassistant")
    suspend fun getFileAssistant(@Query("tenantId") tenantId: Int): ApiResponse<SGroupInfoBean?>

    /**
     * 群组用户信息信息 ( 群成员 )
     */
    @POST("/rest/api/groupmember/batch")
    suspend fun getGroupUser(
        @Body req: GroupMemberBatchReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<SGroupUserInfoBean>?>

    /** 修改 群 名称 */
    @POST("/rest/api/group/updategroupname/{groupId}")
    suspend fun updateGroupName(
        @Path("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Body req: UpdateGroupNameReq
    ): ApiResponse<Any>

    /** 修改 群 公告 */
    @POST("/rest/api/group/updategroupannouncement/{groupId}")
    suspend fun updateGroupAnnouncement(
        @Path("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Body req: UpdateGroupAnnouncementReq
    ): ApiResponse<Any?>

    /** 获取 群 公告 */
    @GET("/rest/api/group/getgroupannouncement")
    suspend fun getGroupAnnouncement(
        @Query("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<GetGroupAnnouncementResp?>

    /** 修改 群 是否允许自有入群 */
    @POST("/rest/api/group/updategroupallowautojoin/{groupId}")
    suspend fun updateGroupAllowAutoJoin(
        @Path("groupId") groupId: String,
        @Body req: UpdateGroupAllowAutoJoinReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /** 修改 群 是否消息免打扰 */
    @POST("/rest/api/group/updategroupnodisturb/{groupId}")
    suspend fun updateGroupNoDisturb(
        @Path("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Body req: UpdateGroupNoDisturbReq
    ): ApiResponse<Any?>

    /** 修改 群 是否消息免打扰 */
    @POST("/rest/api/group/updategroupnodisturb")
    suspend fun updateGroupNoDisturb(@Body req: UpdateGroupNoDisturbReq): ApiResponse<Any?>

    /**
     * 解散群
     */
    @POST("/rest/api/group/updategroupdissolution/{groupId}")
    suspend fun updateGroupDissolution(
        @Path("groupId") groupId: String,
        @Body req: UpdateGroupDissolutionReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * 修改群头像
     * @return 群头像地址
     */
    @POST("rest/api/group/updategroupavatar")
    suspend fun updateGroupAvatar(
        @Body req: UpdateGroupAvatarReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<String>

    /** 修改频道描述 */
    @POST("/rest/api/group/updatedescription/{groupId}")
    suspend fun updateChannelDescription(
        @Path("groupId") groupId: String,
        @Body req: UpdateDescriptionReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /** 修改频道类型 */
    @POST("/rest/api/group/updatechanneltype/{groupId}")
    suspend fun updateChannelType(
        @Path("groupId") groupId: String,
        @Body req: UpdateTypeReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /** 转让群主 */
    @POST("/rest/api/group/setgrouplead/{groupId}")
    suspend fun setAsGroupLeader(
        @Path("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Body req: TransferenceGroupLeaderReq
    ): ApiResponse<Any?>

    /** 设置群管理员 */
    @POST("/rest/api/group/setgroupmanager/{groupId}")
    suspend fun setGroupManager(
        @Path("groupId") groupId: String,
        @Query("tenantId") tenantId: Int,
        @Body req: AddGroupManagerReq
    ): ApiResponse<Any?>

    /** 退出群组 */
    @POST("/rest/api/group/exit")
    suspend fun exitGroup(
        @Body req: ExitGroupReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /** 创建群组 */
    @POST("/rest/api/group")
    suspend fun createGroup(
        @Body req: CreateTenantGroupReq,
        @Query("tenantId") tenantId: Int,
    ): ApiResponse<CreateGroupResp?>


    /** 设置 群 全员禁言 */
    @POST("/rest/api/group/setgroupmutestatus/{groupId}")
    suspend fun setGroupMuteStatus(
        @Path("groupId") groupId: String,
        @Body req: SetGroupMuteStatesReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * 设置 群 成员禁言
     */
    @POST("/rest/api/group/setgroupmembermutestatus/{groupId}")
    suspend fun setGroupMemberMuteStatus(
        @Path("groupId") groupId: String,
        @Body req: SetGroupMemberMuteStatesReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * 设置群消息阅后即焚
     */
    @POST("/rest/api/group/setmessageselfdestruct")
    fun setMessageSelfDestructCall(
        @Body req: SetMessageSelfDestructReq,
        @Query("tenantId") tenantId: Int
    ): Call<ApiResponse<Any?>>

    /**
     * Marks system messages as read using only the body. No tenantId is sent, unlike the listing
     * call below.
     */
    @POST("rest/api/systemmessage/readsystemmessage")
    suspend fun readSystemMessage(@Body req: ReadSystemMessageReq): ApiResponse<Any?>

    /**
     * Paged listing: PageIndex and Limit are sent under these capitalized query names exactly as
     * written, together with tenantId.
     */
    @GET("rest/api/systemmessage")
    suspend fun getSystemMessage(
        @Query("PageIndex") pageIndex: Int,
        @Query("Limit") limit: Int,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<SystemMessageResponse>

    // 获取已读列表
    @GET("/rest/api/groupmessage/readlist")
    suspend fun getReadList(
        @Query("groupId") groupId: String,
        @Query("messageId") messageId: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<ReadListBean>?>

    /** 获取未读用户列表 */
    @GET("/rest/api/groupmessage/unreadlist")
    suspend fun getUnReadList(
        @Query("groupId") groupId: String,
        @Query("messageId") messageId: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<ReadListBean>?>

    /**
     * 创建一对一的会话
     */
    @POST("/rest/api/group/friendgroup")
    suspend fun createFriendGroup(
        @Body req: CreateFriendGroupReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<CreateGroupResp?>

    /**
     * 批量获取群组信息
     */
    @POST("/rest/api/group/batch")
    suspend fun getBatchGroup(
        @Body req: GroupMemberBatchReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<SGroupInfoBean>>

    /** 加入群组 */
    @POST("/rest/api/group/join")
    suspend fun joinGroup(
        @Body req: JoinGroupReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<JoinGroupResp?>

    /** * 确认Web扫码登录 */
    @POST("/rest/api/qrcode/ConfirmUserLoginByQRCode")
    suspend fun webQRCodeLogin(
        @Body req: WebRQLoginReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<String?>

    /** * 取消Web登陆 */
    @POST("/rest/api/qrcode/cancellationbyqrcodeasync")
    suspend fun cancelLoginByQrcode(
        @Body req: WebRQLoginReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /** * 获取二维码内容 */
    @POST("/rest/api/qrcode/getcontent")
    suspend fun getUserInfoByQRCode(
        @Body req: ScanRQCodeReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<ScanQRCodeResp?>

    /**
     *  轮询
     */
    @POST("/rest/api/common/polling")
    suspend fun polling(
        @Body ids: List<Int>,
        @Query("tenantId") tenantId: Int = 0,
        @Query("useTenantId") useTenantId: Boolean = false
    ): ApiResponse<PollingResp?>

    /** * 获取发票信息 */
    @GET("/rest/api/enterpriseinvoice/detail")
    suspend fun getInvoiceDetail(
        @Query("id") id: Int,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<InvoiceDetailResp>

    /**
     * 获取所有用户信息
     */
    @GET("/rest/api/user/allme")
    suspend fun getAllMe(): ApiResponse<List<UserInfo>>

    /**
     * 举报
     */
    @POST("rest/api/userwhistleblowing")
    suspend fun report(@Body req: ReportReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /**
     * Shares the rest/api/systemmessage path with getSystemMessage. Only the HTTP method separates
     * posting from listing, and this call carries tenantId plus a body.
     */
    @POST("rest/api/systemmessage")
    suspend fun postSystemMessage(@Body req: PostSystemMessageReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /**
     * The message id is a Long query parameter. NoticeDetailResp is declared non-null inside the
     * wrapper.
     */
    @GET("/rest/api/systemmessage/detail")
    suspend fun getNoticeDetail(
        @Query("systemMessageId") systemMessageId: Long,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<NoticeDetailResp>

    /**
     * 获取 PC 端登录设备列表
     */
    @GET("/rest/api/userdevice/onlinepcdevices")
    suspend fun getPcLoginList(): ApiResponse<List<PcInfoBean?>?>

    /**
     * PC锁定设备
     */
    @POST("/rest/api/userdevice/lockdevice")
    suspend fun lockDevice(@Body req: PcLockDeviceBean): ApiResponse<Any?>

    /**
     * PC 解锁设备
     */
    @POST("/rest/api/userdevice/unlockdevice")
    suspend fun unLockDevice(@Body req: PcUnLockDeviceBean): ApiResponse<Any?>

    /**
     * 退出用户已登录设备
     */
    @POST("/rest/api/userdevice/manualexitdevice")
    suspend fun logoutManualExitDevice(@Body req: PcLoginOutDeviceBean): ApiResponse<Any?>

    /**
     *  获取 邀请成员列表
     */
    @GET("rest/api/group/getjoingrouplist")
    suspend fun getInviteGroupMemberList(
        @Query("PageIndex") pageIndex: Int,
        @Query("Limit") limit: Int,
        @Query("IsContainsMember") isContainsMember: Boolean,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<InviteGroupMemberBean>

    /** 获取申请加群的成员详情 */
    @GET("rest/api/group/getjoingroupmembersdetail/{groupNo}")
    suspend fun getJoinGroupMembersDetail(
        @Path("groupNo") groupNo: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<Member>?>

    /** 同意加群邀请 */
    @POST("rest/api/group/agreejoingroupmember")
    suspend fun agreeInviteGroupMember(
        @Body req: AgreeInviteGroupMemberReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<InviteGroupMemberAgreeBean>

    /** 拒绝加群邀请 */
    @POST("rest/api/group/deletejoingroupmember")
    suspend fun deleteInviteGroupMember(
        @Body req: AgreeInviteGroupMemberReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<InviteGroupMemberAgreeBean>

    /**
     * 获取设备登录列表
     */
    @GET("/rest/api/login/getdeviceloginlist")
    suspend fun getdeviceloginlist(): ApiResponse<DeviceListResp?>

    /**
     * 退出设备登录
     */
    @POST("/rest/api/login/deviceloginout")
    suspend fun logoutDevice(@Body req: LogoutDeviceBean): ApiResponse<Any?>

    /**
     * 获取设备限制明细
     */
    @GET("/rest/api/userdevice/limitdevice")
    suspend fun getLimitDevice(): ApiResponse<List<LimitDeviceResp?>?>

    /**
     * 更新设备登录类型
     */
    @POST("/rest/api/login/updatedeviceinfo")
    suspend fun updateDeviceLoginType(@Body req: UpdateDeviceInfo): ApiResponse<Any?>

    /**
     * 根据群组id获取加群二维码
     */
    @GET("/rest/api/group/generategroupseed/{groupId}")
    suspend fun generateGroupSeed(@Path("groupId") groupId: String): ApiResponse<GroupQRCodeResp?>

    @POST("/rest/api/emailmanage/resetnewemailcount")
    suspend fun resetNewEmailCount(): ApiResponse<Any?>

    /**
     * 是否可用邮箱账号登录
     */
    @POST("/rest/api/emailaccount/login")
    suspend fun getEmailAccountLogin(@Body req: EmailAccountLoginReq): ApiResponse<Boolean?>

    /**
     * 获取已登录邮箱账号
     */
    @GET("/rest/api/emailaccount/getaccount")
    suspend fun getEmailAccountLoginUser(): ApiResponse<List<EmailAccountLoginUserResp>?>

    /**
     * 退出邮箱登录
     */
    @POST("/rest/api/emailaccount/signout")
    suspend fun getEmailAccountOutLogin(@Body req: EmailAccountOutLoginReq): ApiResponse<Boolean?>

    /** 保存邮箱昵称 */
    @POST("/rest/api/emailaccount/saveemailnickname")
    suspend fun saveEmailNickName(@Body req: SaveEmailNickNameReq): ApiResponse<Boolean?>

    /** 获取邮箱昵称 */
    @GET("/rest/api/emailaccount/getemailnickname/{email}")
    suspend fun getEmailNickName(@Path("email") email: String): ApiResponse<String?>

    /** 获取全域服务枚举 */
    @GET("/rest/api/enterprise/getalltaglist")
    suspend fun getAllTagList(): ApiResponse<List<CompanyTagResp>?>

    /** 部门用户选择树 */
    @GET("rest/api/orguser/getorgtree")
    suspend fun getOrgTree(
        @Query("tenantId") tenantId: Int,
        @Query("hasFilter") hasFilter: Boolean
    ): ApiResponse<List<ContactTreeOrgBean>>

    /** 获取企业组织用户 */
    @GET("rest/api/orguser/getorguser")
    suspend fun getOrgUser(@Query("tenantId") tenantId: Int): ApiResponse<ContactOrgResp?>

    /** 获取所有企业组织用户 */
    @GET("rest/api/orguser/getallorguser")
    suspend fun getAllOrgUser(): ApiResponse<List<ContactOrgResp>?>

    /** 获取所有企业组织用户列表 */
    @GET("rest/api/orguser/getallorguserlist")
    suspend fun getAllOrgUserList(): ApiResponse<List<ContactUserBean>?>

    /**
     * 获取可补卡次数
     */
    @GET("/rest/api/apply/reissuelimit")
    suspend fun reissueLimit(
        @Query("date") lastDay: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<ReissueLimitResp?>

    /**
     * 查询请假单据
     */
    @GET("/rest/api/flowinstance/getaskleave/{Type}")
    suspend fun getAskLeave(
        @Path("Type") type: Int,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<String?>

    /** 企业移动端应用设置 */
    @GET("/rest/api/user/getenterpriseapp")
    suspend fun getEnterpriseApp(@Query("tenantId") tenantId: Int): ApiResponse<List<EnterpriseAppBean>?>

    /**
     * 保存 移动端使用感设置
     */
    @POST("/rest/api/tabbar/save")
    suspend fun saveTabBar(@Body req: SaveTabBarReq): ApiResponse<Any?>

    /**
     * Saves per-tenant app settings, with tenantId in the query. getEnterpriseApp reads
     * EnterpriseAppBean items for the same kind of tenant id.
     */
    @POST("rest/api/enterprise/saveusersettings")
    suspend fun saveUserEnterpriseAppSettings(
        @Body req: SaveUserEnterpriseAppSettingsReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * 获取 可加入的应用
     */
    @GET("/rest/api/tabbar")
    suspend fun getTabBar(): ApiResponse<List<TabBarSettingBean?>?>

    @GET("/rest/api/flowinstance/topdf")
    @Streaming
    suspend fun toPdf(
        @Query("instanceId") instanceId: String,
        @Query("tenantId") tenantId: Int
    ): Response<ResponseBody>

    /**
     * Posts the verification body with tenantId. The payload is untyped and nullable.
     */
    @POST("/rest/api/flowinstance/verification")
    suspend fun verificationFlowInstance(
        @Body req: VerificationFlowInstanceReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * Nullability is nested: the list and each GetLeaveFlowBean item may be null.
     */
    @GET("/rest/api/flowinstance/getleaveflow")
    suspend fun getLeaveFlow(@Query("tenantId") tenantId: Int): ApiResponse<List<GetLeaveFlowBean?>?>

    /**
     * Posts AskLeaveDataReq for the tenant. Unlike getAskLeave above, which yields a String, this
     * returns structured AskLeaveDataBean items, each nullable.
     */
    @POST("/rest/api/flowinstance/getaskleavedata")
    suspend fun getAskLeaveData(
        @Body req: AskLeaveDataReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<AskLeaveDataBean?>?>

    /**
     * Returns a nullable Int count for the tenant, the same shape as the performance count just
     * below.
     */
    @GET("/rest/api/flowinstance/flowinstancecountwithwait")
    suspend fun getFlowInstanceCountWithWait(@Query("tenantId") tenantId: Int): ApiResponse<Int?>

    /** * 审批绩效 首页可操作数量 */
    @GET("/rest/api/performance/todocount")
    suspend fun getPerformanceTodoCount(@Query("tenantId") tenantId: Int): ApiResponse<Int?>

    /** * 获取绩效基础信息相关数量 */
    @GET("/rest/api/performance/getbasepagecount")
    suspend fun getPerformanceBasePageCount(@Query("tenantId") tenantId: Int): ApiResponse<GetBasePageCountResp?>


    /**打卡*/

    /** 获取班次数据
     * @param clockinRuleId 班次数据id
     * @return 班次数据
     */
    @GET("/rest/api/clockin/rule/{clockInRuleId}")
    suspend fun getClockInRule(
        @Path("clockInRuleId") clockinRuleId: Int,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<ClockInRuleBean?>

    /** 上传wifi
     */
    @POST("/rest/api/clockin/submitclockinrulewifi")
    suspend fun uploadPunchWifiInfo(
        @Body req: ConnectedWifiInfoReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /** 手机打卡
     */
    @POST("/rest/api/clockin/byphone")
    suspend fun clockInByPhone(
        @Body req: ClockInByPhoneReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<Any?>

    /**
     * Coordinates travel as strings, so the caller sets their format and precision. bssid is sent
     * as a further query value together with tenantId.
     */
    @GET("/rest/api/clockin/iscanclockinbyphone")
    suspend fun isCanClockInByPhone(
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("bssid") bssid: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<IsCanClockInByPhoneResp?>

    /**
     * Sends the same lng and lat strings as isCanClockInByPhone, but without bssid. It returns a
     * nullable Boolean, so callers must choose how to treat null.
     */
    @GET("/rest/api/clockin/isbelonglocationrange")
    suspend fun isInClockLimit(
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("tenantId") tenantId: Int,
    ): ApiResponse<Boolean?>

    /**
     * 返回异常打卡人数
     */
    @GET("/rest/api/clockin/abnormalnum")
    suspend fun abnormalNum(@Query("tenantId") tenantId: Int): ApiResponse<Int?>

    /**
     * Sends only tenantId and no date range. Both the list and its MonthSummaryBean items are
     * nullable.
     */
    @GET("/rest/api/clockin/monthsummary")
    suspend fun punchPersonMonthSummary(@Query("tenantId") tenantId: Int): ApiResponse<List<MonthSummaryBean?>?>

    /** 获取组打卡规则
     */
    @GET("/rest/api/clockin/groupstatisticsrulebyday/{date}")
    suspend fun getTeamRuleDay(
        @Path("date") date: String,
        @Query("tenantId") tenantId: Int,
    ): ApiResponse<List<PunchRuleBean?>?>

    /**
     * Range form of getTeamRuleDay: StartDate and EndDate go as query parameters, while the day
     * form puts the date in the path. Both return the same PunchRuleBean list shape.
     */
    @GET("rest/api/clockin/groupstatisticsrulebydate")
    suspend fun getTeamRuleRange(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<PunchRuleBean?>?>

    /**
     * 获取请假统计详情 -- 团队 按天
     */
    @GET("/rest/api/clockin/getgroupleaveattendancedetailbyday")
    suspend fun getTeamStatisticsHoliday(
        @Query("date") date: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<List<StatisticsHolidayBean?>?>

    /**
     * Returns a non-null list of InstanceStatusBean, while most nearby calls declare their lists
     * and items nullable.
     */
    @POST("/rest/api/flowinstance/getinstancestatus")
    suspend fun getInstanceStatus(
        @Body req: GetInstanceStatusReq,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<InstanceStatusBean>>

    /**
     * 获取个人请假统计详情 -- 按日期范围
     */
    @GET("/rest/api/clockin/personalleaveattendancedetailbydate")
    suspend fun getPersonStatisticsHolidayMonth(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("UserId") userId: Long,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<PersonStatisticsHolidayBean?>

    /**
     * 获取请假统计详情 -- 团队 按日期范围
     */
    @GET("/rest/api/clockin/getgroupleaveattendancedetailbydate")
    suspend fun getTeamStatisticsHolidayMonth(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<List<StatisticsHolidayBean?>?>

    /**
     * 获取个人打卡统计 本日的数据
     */
    @GET("/rest/api/clockin/todayrecord")
    suspend fun getMineStatisticsTodayRecord(
        @Query("userId") userId: Long,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<MineStatisticsTodayResp?>

    /**
     * 获取个人打卡统计 汇总数据
     */
    @GET("/rest/api/clockin/summary")
    suspend fun getMineStatisticsBeforeRecord(
        @Query("userId") userId: Long,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<List<MineStatisticsBeforeResp?>?>

    /**
     * 团队打卡详情 天
     */
    @GET("/rest/api/clockin/groupstatisticsdetailbyday")
    suspend fun getTeamClockInDetailsDay(
        @Query("date") date: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<List<ClockInDetailsBean?>?>

    /**
     * StartDate and EndDate are nullable. Retrofit omits a query parameter whose value is null, so
     * passing null for both sends only UserId and tenantId.
     */
    @GET("rest/api/clockin/personalstatistics")
    suspend fun getPersonalClockIn(
        @Query("UserId") userId: Long,
        @Query("StartDate") startDate: String?,
        @Query("EndDate") endDate: String?,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<PersonalStatisticsResp?>

    /**
     * 团队打卡详情 周
     */
    @GET("/rest/api/clockin/groupstatisticsdetailbyweek")
    suspend fun getTeamClockInDetailsWeek(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<List<ClockInDetailsBean?>?>

    /**
     * 团队打卡详情 月
     */
    @GET("/rest/api/clockin/groupstatisticsdetailbymonth")
    suspend fun getTeamClockInDetailsMonth(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<List<ClockInDetailsBean?>?>

    /** 获取个人请假统计汇总接口
     */
    @GET("/rest/api/clockin/leaveattendancesummary")
    suspend fun getPersonStatisticsHoliday(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("UserId") userId: Long,
        @Query("tenantId") tenantId: Int,
    ): ApiResponse<StatisticsHolidayBean?>

    /** 获取团队打卡列表
     */
    @GET("/rest/api/clockin/groupstatisticslist")
    suspend fun getTeamStatisticsList(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<List<TeamStatisticsListBean?>?>

    /** 获取团队打卡统计 */
    @GET("/rest/api/clockin/groupstatistics")
    suspend fun getTeamStatistics(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("tenantId") tenantId: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<TeamStatisticsBean?>

    /** 获取个人请假统计详情 -- 按日期*/
    @GET("/rest/api/clockin/newpersonalleaveattendancedetailbydate")
    suspend fun getNewPersonStatisticsHolidayMonth(
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("UserId") userId: Long,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<NewPersonStatisticsHolidayBean?>

    /**打卡 end**/

    /**日程相关**/
    @POST("/rest/api/calendar/getcalendar")
    suspend fun getCalendarFestival(@Body req: ScheduleEventReq, @Query("tenantId") tenantId: Int): ApiResponse<List<CalendarFestivalResp>>
    /**
     * Lists the tenant's subscribed calendars. The list itself may be null, so an empty state and
     * a null payload can both reach callers.
     */
    @GET("/rest/api/calendar/getmysubscribecalendar")
    suspend fun getMyCalendar(@Query("tenantId") tenantId: Int): ApiResponse<List<CalendarBean>?>
    /**
     * No tenantId is passed, unlike getMyCalendar, and the element type is AllCalendarBean rather
     * than CalendarBean.
     */
    @GET("/rest/api/calendar/gettenantcalendar")
    suspend fun getTenantCalendar(): ApiResponse<List<AllCalendarBean>?>
    /**
     * The Int is sent under the lower-case query key defaultsort, exactly as given.
     */
    @GET("/rest/api/calendar/calendarfestivaltype")
    suspend fun calendarfestivaltype(@Query("defaultsort") defaultsort: Int): ApiResponse<List<CalendarFestivalTypeModelListBaseResp>>
    /**
     * Posts the festival tab order as FestivalTabRankReq. No tenant parameter is sent, and the
     * payload is a nullable String.
     */
    @POST("/rest/api/calendar/festivaltyperank")
    suspend fun setFestivalTabRank(@Body req: FestivalTabRankReq): ApiResponse<String?>
    /**
     * Counterpart of cancelSubscribeTo below: both carry tenantId in the query but use different
     * request models.
     */
    @POST("/rest/api/calendar/subscribeto")
    suspend fun subscribeTo(@Body req: UpdateCalendarSubscribeStateReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    //取消订阅
    @POST("/rest/api/calendar/cancellation")
    suspend fun cancelSubscribeTo(@Body req: ExitCalendarReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    //设置订阅提醒
    @POST("/rest/api/calendar/setsubscribetoremind")
    suspend fun setSubscribeToreMind(@Body req: SubscribeToreMindReq): ApiResponse<Any?>

    //设置日历颜色
    @POST("/rest/api/calendar/setcolor")
    suspend fun setCalendarColor(@Body req: SetCalendarColorReq): ApiResponse<Any?>

    /**
     * Takes the same ScheduleEventReq body as getCalendarFestival and getMyBookSchedule, but sends
     * no tenantId.
     */
    @POST("rest/api/calendar/getschedule")
    suspend fun getCalendarSchedule(@Body req: ScheduleEventReq): ApiResponse<List<ScheduleEventBean>?>
    /**
     * Same request model as getCalendarSchedule with tenantId added. Both return ScheduleEventBean
     * items, so the two calls yield the same item type.
     */
    @POST("rest/api/calendar/getmybookschedule")
    suspend fun getMyBookSchedule(@Body req: ScheduleEventReq, @Query("tenantId") tenantId: Int): ApiResponse<List<ScheduleEventBean>?>
    /**
     * Sends two separate tenant values, calendarTenantId and tenantId, and callers must supply
     * both. The calendar id is a Long.
     */
    @GET("/rest/api/calendar/getcalendardetail")
    suspend fun getCalendarDetail(
        @Query("calendarId") calendarId: Long,
        @Query("calendarTenantId") calendarTenantId: Int,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<CalendarDetail?>

    /**
     * Creates a calendar for the tenant. CreateCalendarResp is nullable, so a successful call may
     * return no created record.
     */
    @POST("/rest/api/calendar/createcalendar")
    suspend fun createCalendar(@Body req: CreateCalendarReq, @Query("tenantId") tenantId: Int): ApiResponse<CreateCalendarResp?>

    //修改日历
    @POST("/rest/api/calendar/updatecalendar")
    suspend fun updateCalendar(@Body req: UpdateCalendarReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    //删除日历
    @POST("/rest/api/calendar/deletecalendar")
    suspend fun deleteCalendar(@Body req: DeleteCalendarReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    //搜索日程
    @POST("/rest/api/meetingschedule/searchschedulelist")
    suspend fun searchCalendar(@Body req: SearchCalendarReq): ApiResponse<List<SearchCalendarResp>?>


    /**
     * Takes the IM group id as a query parameter, whereas the group calls above put groupId in the
     * path.
     */
    @GET("/rest/api/meetingmanage/meetinggroupmember")
    suspend fun getMeetingGroupMember(@Query("imGroupId") imGroupId: String): ApiResponse<MeetingMemberBean?>

    /**
     * Has no parameters. The nullable InMeetBean means a null payload is a case callers must
     * handle separately.
     */
    @GET("/rest/api/meetingmanage/getuserinprocess")
    suspend fun getUserInProcess(): ApiResponse<InMeetBean?>

    /**
     * Has no parameters and no tenant. The MessageCountBean payload is nullable.
     */
    @GET("rest/api/user/messagecount")
    suspend fun getMessageCount(): ApiResponse<MessageCountBean?>

    /**
     * The Kotlin parameter is named startDate, but it is sent under the Date query key as a single
     * day, not as a range.
     */
    @GET("/rest/api/clockin/commutingtimebydate")
    suspend fun getMineStatisticsAfterRecord(@Query("userId") userId: Long,@Query("Date") startDate: String,@Query("tenantId") tenantId: Int): ApiResponse<MineStatisticsAfterResp?>

    /**
     * Has no parameters and returns the token as a nullable String, so callers must check for null
     * before use.
     */
    @GET("/rest/api/meetingmanage/meetingtoken")   /*会议模块*/
    suspend fun getMeetingToken(): ApiResponse<String?>

    /**
     * Posts CreateNoticeReq with tenantId. The payload is untyped and nullable.
     */
    @POST("/rest/api/systemmessage/create")
    suspend fun createNotice(@Body req: CreateNoticeReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /**
     * The notice id is a String path segment, while getNoticeDetail takes a Long systemMessageId
     * query, so callers converting between the two must keep the same value.
     */
    @POST("/rest/api/systemmessage/withdrawal/{id}")
    suspend fun revokeNotice(@Path("id") id: String, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /**
     * Multipart create: a null file part is left out of the request, and each PartMap entry
     * becomes a named part. tenantId stays a query parameter, unlike the upload calls that send it
     * as a header.
     */
    @Multipart
    @POST("/rest/api/group/channel")
    suspend fun createChannel(
        @Part file: MultipartBody.Part?,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>,
        @Query("tenantId") tenantId: Int
    ): ApiResponse<CreateChannelResp?>

    /**-------------------------------------- 我的带办模块，带办列表 ----------------------------------------------*/

    @GET("/rest/api/meetingschedule/gettodopage")
    suspend fun getTodoPage(@Query("Type") type: Int,@Query("KeyWords") keyWords: String,@Query("PageIndex") pageIndex: Int,@Query("Limit") limit: Int): ApiResponse<HomeTodoPageBean?>

    @GET("rest/api/meetingschedule/gettodolist")
    suspend fun getTodoList(@Query("tenantId") tenantId: Int): ApiResponse<List<TodoCompleteBean>>



    @GET("rest/api/meetingschedule/gettodo")
    suspend fun getTodo(@Query("toDoId") toDoId:Int,@Query("todoTenantId") todoTenantId:Int):  ApiResponse<TodoCompleteBean>

    @DELETE("/rest/api/meetingschedule/deletetodo/{toDoId}")
    suspend fun deleteTodo(@Path("toDoId") toDoId:Int,@Query("todoTenantId") todoTenantId:Int):  ApiResponse<Any?>

    /**
     * Posts UpdateTodoReq with tenantId. The payload is untyped and nullable.
     */
    @POST("rest/api/meetingschedule/updatetodo")
    suspend fun updateTodo(@Body req: UpdateTodoReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /**
     * Posts CreateTodoReq with tenantId. The call returns no typed created record.
     */
    @POST("rest/api/meetingschedule/createtodo")
    suspend fun createTodo(@Body req: CreateTodoReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    /**
     * Posts CompleteTodoReq with tenantId. As with update and create, only the untyped wrapper
     * comes back.
     */
    @POST("rest/api/meetingschedule/completetodo")
    suspend fun completeTodo(@Body req: CompleteTodoReq, @Query("tenantId") tenantId: Int): ApiResponse<Any?>

    @GET("/rest/api/meetingschedule/gettodocount")
    suspend fun getTodoCount(): ApiResponse<TodoInfoBean>

    @POST("/rest/api/meetingschedule/settoptodo")
    suspend fun setTopToDo(@Body req: TodoSoreReq): ApiResponse<String>

    @GET("/rest/api/meetingschedule/gettodoreminder")
    suspend fun getTodoReminder(): ApiResponse<List<TodoRemindBean>>

    /**
     * Posts BusyListReq with tenantId. It returns a non-null list of BusyListBean.
     */
    @POST("/rest/api/meetingschedule/getuserbusy")
    suspend fun getUserBusy(@Body req: BusyListReq, @Query("tenantId") tenantId: Int): ApiResponse<List<BusyListBean>>

    /**-------------------------------------- 我的会议 ----------------------------------------------*/

    @POST("/rest/api/meetingmanage/dealnotification")
    suspend fun getDealNotification(@Body req: DealnotificationReq): ApiResponse<Any>

    /**
     * meetingId is a String path segment, URL-encoded by Retrofit. The detail is declared
     * non-null.
     */
    @GET("/rest/api/meetingmanage/detail/{meetingId}")
    suspend fun getMeetingDetailById(@Path("meetingId") meetingId: String ): ApiResponse<MeetingDetailResp>

    /**
     * Posts AddMeetingMembersReq without a tenant parameter. The payload is typed Any.
     */
    @POST("/rest/api/meetingmanage/addmeetingmembers")
    suspend fun addMeetingMembers(@Body req: AddMeetingMembersReq): ApiResponse<Any>

    /**
     * Uses DELETE on the delete path, while cancelMeeting below uses POST on the cancel path, so
     * the two operations differ in both method and path.
     */
    @DELETE("/rest/api/meetingmanage/delete/{meetingId}")
    suspend fun deleteMeeting(@Path("meetingId") meetingId: String ): ApiResponse<Any>

    /**
     * Takes the same String meetingId in the path as deleteMeeting, with no body and no tenant.
     */
    @POST("/rest/api/meetingmanage/cancel/{meetingId}")
    suspend fun cancelMeeting(@Path("meetingId") meetingId: String ): ApiResponse<Any>

    /**
     * Uses the meeting number rather than the meeting id as the path key. The result is a non-null
     * SimpleInfoBean.
     */
    @GET("/rest/api/meetingmanage/getsimpleinfo/{meetingNo}")
    suspend fun getsimpleinfo(@Path("meetingNo")meetingNo: String): ApiResponse<SimpleInfoBean>

    /**
     * Posts CallMemberReq without a tenant parameter. The payload is typed Any.
     */
    @POST("/rest/api/meetingmanage/notify")
    suspend fun getNotify(@Body req: CallMemberReq): ApiResponse<Any>

    /**
     * Returns MeetingCreateBean, the same type join below returns, so creating a meeting and
     * joining one yield the same result shape.
     */
    @POST("/rest/api/meetingmanage/createquickmeeting")
    suspend fun createQuickMeeting(@Body req: QuickMeetingReq, @Query("tenantId") tenantId: Int): ApiResponse<MeetingCreateBean>

    /**
     * Posts JoinReq with tenantId and returns the same MeetingCreateBean as createQuickMeeting.
     */
    @POST("/rest/api/meetingmanage/join")
    suspend fun join(@Body req: JoinReq, @Query("tenantId") tenantId: Int): ApiResponse<MeetingCreateBean>

    /**
     * Returns a non-null list of ScheduleRemindBean with no parameters.
     */
    @GET("/rest/api/meetingschedule/getschedulereminder")
    suspend fun getScheduleReminder(): ApiResponse<List<ScheduleRemindBean>>

    /**
     * scheduleId and tenantId are nullable, and Retrofit drops a null query value, so passing null
     * sends only the date and whichever of those two are set.
     */
    @GET("rest/api/meetingschedule/meetingroomlist")
    suspend fun getMeetingroomlist(@Query("date") date: String,@Query("scheduleId") scheduleId: String?,@Query("tenantId") tenantId: Int?): ApiResponse<List<MeetingRoomBean>>

    /**
     * This is the meetingschedule getschedule path, which is separate from the calendar
     * getschedule path used by getCalendarSchedule. It returns a single ScheduleDetailResp.
     */
    @POST("/rest/api/meetingschedule/getschedule")
    suspend fun getScheduleDetail(@Body req: ScheduleDetailReq): ApiResponse<ScheduleDetailResp>

    /**
     * Looks a schedule up by meeting id in the path and returns the same ScheduleDetailResp type
     * as getScheduleDetail.
     */
    @GET("/rest/api/meetingschedule/getschedulebymeetingid/{meetingId}")
    suspend fun getMeetingScheduleById(@Path("meetingId")meetingId:String):ApiResponse<ScheduleDetailResp>
    /**
     * Paged: PageSize defaults to 10 when the caller omits it, and InProcess, SearchKey and
     * PageIndex are always sent under these query names.
     */
    @GET("/rest/api/meetingmanage/list")
    suspend fun getMeetingRecordList(
        @Query("InProcess")
        inProcess: Boolean,
        @Query("SearchKey")
        searchKey: String,
        @Query("PageIndex")
        pageIndex: Int,
        @Query("PageSize")
        pageSize: Int = 10,
    ): ApiResponse<MeetingRecordListBean?>


    //获取占用会议室
    @POST("/rest/api/meetingschedule/getroombusy")
    suspend fun getMeetingRoomBusy(@Body body:StartAndEndTimeReq,@Query("tenantId") tenantId:Int):ApiResponse<List<BusyMeetingRoomBean>>


    //创建日程/会议
    @POST("/rest/api/meetingschedule/create")
    suspend fun createSchedule(@Body body:CreateNewScheduleReq,@Query("tenantId") tenantId:Int):ApiResponse<MeetingScheduleSaveResp?>

    //新增日程/会议室
    @POST("/rest/api/meetingschedule/addmeetingroom")
    suspend fun addMeetingRoom(@Body body: AddMeetingRoomReq, @Query("tenantId") tenantId: Int):ApiResponse<MeetingScheduleSaveResp?>

    //更新日程/会议
    @POST("/rest/api/meetingschedule/updateschedule")
    suspend fun updateSchedule(@Body body:UpdateScheduleReq,@Query("tenantId") tenantId:Int):ApiResponse<MeetingScheduleSaveResp?>

    //删除日程/会议
    @POST("/rest/api/meetingschedule/deleteschedule")
    suspend fun deleteSchedule(@Body body:DeleteScheduleReq,@Query("tenantId") tenantId:Int):ApiResponse<Boolean>

    //处理邀请
    @POST("/rest/api/meetingschedule/acceptrefuse")
    suspend fun dealSchedule(@Body body:DealScheduleReq,@Query("tenantId") tenantId:Int):ApiResponse<Any?>

    /**
     * Has no tenant parameter. It returns a non-null list of ContactUserBean, the model shared
     * with the friend and contact calls.
     */
    @GET("rest/api/orguser/getorguserlist")
    suspend fun getOrgUserList():ApiResponse<List<ContactUserBean>>
}
