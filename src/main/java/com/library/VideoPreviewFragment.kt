/*
 * Shows one video page of a swipeable preview. It reads an ImageInfo from its arguments, picks a
 * cover image, and then plays a content URI or a complete local file, or first downloads the video
 * through MessageCenter. onViewCreated and setUserVisibleHint repeat the same cover and readiness
 * checks. videoReady, userVisible and videoPath decide whether playback may start.
 * applyPlaybackState switches the cover, video surface, bottom bar and play icon, and
 * SeekChangeListener also calls it. A 100 ms timer moves the seek bar. A revoke event pauses
 * playback and shows a dialog that finishes the host activity.
 */
package com.library

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.android.steadywork.R
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.databinding.DialogMessageRevokeAlertBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import app.imageload.ImageCacheHelper
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.DownloadParam
import com.im.imsdk.message.DownloadProgressInfo
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMElem
import com.im.imsdk.v1.V2TIMValueCallback
import com.library.bean.ImageInfo
import com.library.view.CircularProgressView
import com.library.view.helper.FingerDragHelper
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView
import com.tencent.qcloud.tuikit.tuichat.component.video.VideoViewActivity
import com.tencent.qcloud.tuikit.tuichat.component.video.util.TimeConvertUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.yz.fastimage.FastImageView
import event.CoverUrlEvent
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import display.ScreenMetrics
import listener.ItemClickListener

class VideoPreviewFragment : Fragment() {
    /**
     * Source size used by updateVideoLayout. It starts from the message metadata and is replaced
     * by the cover bitmap's pixel size whenever displayCover decodes a cover.
     */
    private var videoWidth = 0

    private var videoHeight = 0
    private var imageInfo: ImageInfo? = null
    /**
     * Also set true when the message carries a content URI. The play button and onPause check it,
     * so the player is only paused or started once a source exists.
     */
    private var videoReady = false // 是否下载完成
    private var position = -1
    /**
     * Filled from the player when it is prepared. It serves as the seek bar maximum and as the
     * upper bound checked by the progress timer tick.
     */
    private var duration = 0
    /**
     * Position the user dragged to, written by SeekChangeListener while dragging and read back
     * when the drag ends.
     */
    internal var seekPosition = 0
    private var clickListener: ItemClickListener? = null
    /**
     * Expected local path of the downloaded video. It stays empty until onViewCreated builds it,
     * and setUserVisibleHint returns early while it is empty.
     */
    private var videoPath: String = ""
    /**
     * Last visibility hint. Playback on load, playback after download and the revoke dialog act
     * only while it is true.
     */
    private var userVisible: Boolean = false
    private val TAG = VideoPreviewFragment::class.java.simpleName
    private var progressTask: TimerTask? = null
    private var progressTimer: Timer? = null
    /**
     * Set by onMessageEvent. It stops a download that finishes later from posting the cover event
     * or starting playback.
     */
    private var isRevoked = false
    private lateinit var progressView: View
    private lateinit var videoBackground: FrameLayout
    private lateinit var reloadText: TextView
    private lateinit var bottomLayout: RelativeLayout
    private lateinit var videoView: UIKitVideoView
    private lateinit var progressText: TextView
    private lateinit var bottomPlayButton: FastImageView
    private lateinit var seekBar: SeekBar
    private lateinit var startTimeText: TextView
    private lateinit var endTimeText: TextView
    private lateinit var coverImage: ImageView
    private lateinit var progressBar: CircularProgressView
    private lateinit var fingerDragHelper: FingerDragHelper

    /**
     * Read only in onViewCreated, so it must be set before the view is created to reach the three
     * tappable views.
     */
    private var longClickListener: View.OnLongClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; onMessageEvent is delivered on the main thread.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every lateinit view below is assigned here, so any code that touches them before
        // onCreateView would throw.
        val view = inflater.inflate(R.layout.sh_item_videoview, container, false)
        progressBar = view.findViewById(R.id.sh_progress_view)
        // 初始化FingerDragHelper
        fingerDragHelper = view.findViewById(R.id.fingerDragHelper)
        videoView = view.findViewById(R.id.video_play_view)
        progressText = view.findViewById(R.id.sh_progress_text)
        progressView = view.findViewById(R.id.progress_view)
        coverImage = view.findViewById(R.id.ivCover)
        seekBar = view.findViewById(R.id.seekBar)
        bottomPlayButton = view.findViewById(R.id.ivBottomPlay)
        startTimeText = view.findViewById(R.id.tvStartTime)
        endTimeText = view.findViewById(R.id.tvEndTime)
        videoBackground = view.findViewById(R.id.video_bg)
        bottomLayout = view.findViewById(R.id.rlBottom)
        reloadText = view.findViewById(R.id.tv_reload)
        return view
    }

    companion object Factory {
        /**
         * The "data" and "position" keys must match the keys read in onViewCreated.
         */
        fun newInstance(bean: ImageInfo, position: Int): VideoPreviewFragment {
            val fragment = VideoPreviewFragment()
            val args = Bundle()
            args.putParcelable("data", bean)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoViewActivity.isOpened = false
        // Stops the polling task so it no longer posts UI updates after the fragment is destroyed.
        progressTimer?.cancel()
        progressTimer = null
        videoView.stop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Cancels any previous timer before creating a new one, so repeated play presses do not stack
     * pollers. The task runs every 100 ms after a 100 ms delay on the timer thread. It switches to
     * the UI thread with runOnUiThread because views and the player must be touched there. Each
     * tick copies the player position into the seek bar and start label, and mutes or unmutes
     * depending on whether a call is active. Ticks do nothing once the fragment is detached.
     */
    private fun startProgressTimer() {
        progressTimer?.cancel()
        progressTimer = Timer()
        progressTask = object : TimerTask() {
            override fun run() {
                val activity = activity
                if (activity != null) {
                    activity.runOnUiThread {
                        // While paused or completed, the tick leaves the bar alone, so a user drag
                        // or the reset to 0 in state 3 stays in place.
                        if (videoView.isPlaying && seekBar.progress <= duration) {
                            val currentPosition = videoView.currentPosition
                            seekBar.progress = currentPosition
                            startTimeText.text = TimeConvertUtil.secToTime(currentPosition)
                            if (CallManager.checkIsCalling(false)) {
                                //通话时关闭声音
                                videoView.closeSound()
                            } else {
                                videoView.openSound()
                            }
                        }
                    }
                }
            }
        }
        progressTimer?.schedule(progressTask, 100, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageRevokeEvent) {
        // The event may carry many groups and messages. This page reacts only when both its group
        // and its message id are listed and it is the visible page.
        val imageInfo = imageInfo
        //刷新这一条消息
        if (imageInfo != null && event.groupIds.contains(imageInfo.groupId) && event.msgIds.contains(
                imageInfo.msgId
            ) && userVisible
        ) {
            // Set before the dialog, even when the activity is gone, so that a download finishing
            // later never starts playback.
            isRevoked = true
            activity?.let { activity ->
                val dialog = MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR).f(false)
                    .cornerRadius(14f, null)
                    .maxWidth(R.dimen.dialog_width, null)
                dialog.view.contentLayout.addCustomView(
                    null,
                    DialogMessageRevokeAlertBinding.inflate(layoutInflater).root,
                    false,
                    true,
                    false
                )
                val tvContent: TextView = dialog.view.contentLayout.findViewById(R.id.tv_content)
                // One event covers both revoke and delete; isRevoke picks which text the dialog
                // shows.
                if (event.isRevoke) {
                    tvContent.setText(R.string.message_revoked)
                } else {
                    tvContent.setText(R.string.message_delete)
                }
                dialog.view.contentLayout.findViewById<View>(R.id.btn_confirm)
                    .setOnClickListener { v ->
                        dialog.dismiss()
                        // Confirming closes the whole preview activity, not just this page.
                        activity.finish()
                    }
                dialog.show()
                // Pauses only when a source is loaded and playing; state 2 keeps the play icon in
                // step with the paused player.
                if (videoReady) {
                    if (videoView.isPlaying) {
                        applyPlaybackState(2)
                        videoView.pause()
                    }
                }
            }
        }
    }

    /**
     * Shows the progress overlay and asks MessageCenter to download the video to the directory
     * plus the video UUID, which is the same path onViewCreated stores in videoPath. Later size
     * checks therefore find the finished file. Both anonymous callbacks are wrapped in
     * ProgressCallback and CompletionCallback. Either error path shows the reload text, and
     * clicking it calls this method again.
     */
    private fun downloadVideo() {
        val imageInfo = imageInfo ?: return
        progressView.visibility = View.VISIBLE
        // 视频下载
        val path =
            TUIConfig.getVideoDownloadDir(imageInfo.groupId, imageInfo.myImUserId)
        val params = DownloadParam()
        params.downloadUrl = imageInfo.videoUrl
        params.uuid = imageInfo.videoUuidValue
        params.uuidType = MessageBaseElement.UUID_TYPE_VIDEO
        params.fileSavePath = path + imageInfo.videoUuidValue
        // 视频下载
        val progressCallback: V2TIMValueCallback<DownloadProgressInfo> =
            object : V2TIMValueCallback<DownloadProgressInfo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(downloadProgressInfo: DownloadProgressInfo) {
                    val progress = V2TIMElem.V2ProgressInfo(
                        downloadProgressInfo.currentSize,
                        downloadProgressInfo.totalSize
                    )
                    // The multiplication by 1.0 forces floating division before rounding. For
                    // example, 512 of 2048 bytes gives 100 * 512.0 / 2048 = 25.0, which rounds to
                    // 25 and is shown as "25%".
                    val percentage = (100 * (progress.currentSize * 1.0) / progress.totalSize).roundToInt()
                    val activity = activity
                    // Progress can arrive after the user has left the page, so the views are
                    // updated only while the activity is alive and not finishing.
                    if (activity != null && !activity.isFinishing) {
                        progressBar.setProgress(percentage)
                        progressText.text = "$percentage%"
                    }
                }

                override fun onError(code: Int, desc: String) {
                    reloadText.visibility = View.VISIBLE
                    val activity = activity
                    if (activity != null && !activity.isFinishing) {
                        progressView.visibility = View.GONE
                    }
                }
            }

        val completionCallback: V2TIMCallback = object : V2TIMCallback() {
            override fun onError(code: Int, desc: String) {
                reloadText.visibility = View.VISIBLE
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    progressView.visibility = View.GONE
                }
            }

            override fun onSuccess() {
                // Set even when the activity is gone, so a later visibility hint can still load
                // the finished file.
                videoReady = true
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    progressText.text = "0%"
                    progressView.visibility = View.GONE
                    if (!isRevoked) {
                        if (imageInfo.videoUrl != null) {
                            // Subscribers receive the video URL with BaseManager.fileDomain
                            // removed, that is, a path relative to that domain.
                            val coverUrlMessage: CoverUrlEvent = CoverUrlEvent(imageInfo.videoUrl!!.replace(BaseManager.fileDomain, ""))
                            EventBus.getDefault().post(coverUrlMessage)
                        }
                        // Only the visible page starts playing. Other pages wait for
                        // setUserVisibleHint, which finds the finished file by its length.
                        if (userVisible) {
                            val uri: Uri = Uri.parse(params.fileSavePath)
                            videoView.setVideoURI(uri)
                            applyPlaybackState(1)
                            (activity as ImagePreviewActivity).setDownloadVisibility(
                                View.VISIBLE
                            )
                            if (ImagePreviewActivity.canShowBottomBar()) {
                                bottomLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        MessageCenter.getInstance()
            .downloadMessageElement(
                params,
                ProgressCallback(progressCallback),
                CompletionCallback(completionCallback)
            )
    }

    override fun onPause() {
        super.onPause()
        // A page with no source yet has nothing to pause; state 2 shows the play icon for the next
        // visit.
        if (videoReady) {
            videoView.pause()
            applyPlaybackState(2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also {
            // The non-null assertion and the cast throw if the "data" argument is missing or has
            // another type; newInstance always supplies it.
            imageInfo = it.getParcelable<Parcelable>("data")!! as ImageInfo
            position = it.getInt("position")

        }
        videoView.setOnClickListener { view1 -> toggleControls(view1) }
        coverImage.setOnClickListener { view1 -> toggleControls(view1) }
        videoBackground.setOnClickListener { view1 -> toggleControls(view1) }
        // Attached only if setViewOnLongClickListener was called before this point.
        longClickListener?.let { videoView.setOnLongClickListener(it) }
        longClickListener?.let { coverImage.setOnLongClickListener(it) }
        longClickListener?.let { videoBackground.setOnLongClickListener(it) }
        reloadText.setOnClickListener { view1 ->
            reloadText.visibility = View.GONE
            downloadVideo()
        }
        // The page starts with the host background fully opaque; the drag listener below lowers
        // it.
        if (activity is ImagePreviewActivity) {
            (activity as ImagePreviewActivity).updateBackgroundAlpha(1f)
        }
        bottomLayout.visibility = View.GONE
        // 根据配置设置手指拖拽监听器
        if (AppConfig2.getInstance().isFingerDragEnabled()) {
            fingerDragHelper.setOnAlphaChangeListener { event, translation ->
                context?.let { ctx ->
                    val alpha = 1f - abs(translation) / ScreenMetrics.getWindowHeight(ctx)
                    if (activity is ImagePreviewActivity) {
                        (activity as ImagePreviewActivity).updateBackgroundAlpha(alpha)
                    }
                    // Only the views currently shown are scaled, each by the same factor used for
                    // the background alpha.
                    if (videoView.visibility == View.VISIBLE) {
                        videoView.scaleY = alpha
                        videoView.scaleX = alpha
                    }
                    if (coverImage.visibility == View.VISIBLE) {
                        coverImage.scaleY = alpha
                        coverImage.scaleX = alpha
                    }
                    if (videoBackground.visibility == View.VISIBLE) {
                        videoBackground.scaleY = alpha
                        videoBackground.scaleX = alpha
                    }
                }
            }
        }
        // Runs each time a source is prepared. It takes the seek range from the player's duration
        // and binds a new SeekChangeListener to this player. It then restarts the polling timer
        // and starts playback, muted if a call is in progress.
        videoView.setOnPreparedListener { player ->
            duration = videoView.duration
            seekBar.max = duration
            endTimeText.text = TimeConvertUtil.secToTime(duration)
            seekBar.visibility = View.VISIBLE
            seekBar.setOnSeekBarChangeListener(SeekChangeListener(this, player))
            applyPlaybackState(1)
            startProgressTimer()
            //通话时关闭声音
            if (CallManager.checkIsCalling(false)) {
                videoView.closeSound()
            }
            videoView.start()
        }
        // State 3 shows the play icon and resets the bar to 0. The timer keeps running, but its
        // tick does nothing while the player is not playing.
        videoView.setOnCompletionListener { applyPlaybackState(3) }
        // Taps before a source exists are ignored. Resuming also restarts the timer, so the bar
        // moves again after a pause.
        bottomPlayButton.setOnClickListener {
            if (!videoReady) {
                return@setOnClickListener
            }
            if (videoView.isPlaying) {
                applyPlaybackState(2)
                videoView.pause()
            } else {
                applyPlaybackState(1)
                startProgressTimer()
                videoView.start()
            }
        }
        TUIChatLog.i(TAG, "onCreate end")
        //处理视频显示尺寸
        startTimeText.text = TimeConvertUtil.secToTime(0)
        endTimeText.text = TimeConvertUtil.secToTime(0)
        val imageInfo: ImageInfo = imageInfo ?: return
        videoPath = (TUIConfig.getVideoDownloadDir(imageInfo.groupId,imageInfo.myImUserId)
                + imageInfo.videoUuidValue)
        // Initial size comes from the message metadata; displayCover later replaces it with the
        // cover bitmap size.
        videoWidth = imageInfo.videoWidthValue
        videoHeight = imageInfo.videoHeight
        updateVideoLayout()
        // 视频封面
        val videoImagePath = imageInfo.videoCoverPath
        // 判断封面图片是否存在,如果有，直接展示，没有的话重新去下载
        if (videoImagePath != null) {
            val file = File(videoImagePath)
            if (file.exists()) {
                if (imageInfo.messageStatus == 1 || imageInfo.messageStatus == 3 || imageInfo.videoUriValue != null) {
                    displayCover(videoImagePath)
                } else {
                    if (BaseManager.getInstance().serverTime <= 1673343600000L || file.length() >= imageInfo.videoCoverSize) {
                        loadLocalCover()
                    } else {
                        displayCover(videoImagePath)
                    }
                }
            } else {
                loadLocalCover()
            }
        } else {
            loadLocalCover()
        }
        // 判断视频是否存在，如果有，直接播放，没有的话去下载
        if (imageInfo.videoUriValue != null) {
            videoReady = true
            // Hidden pages keep videoReady true and load their source later in setUserVisibleHint.
            if (userVisible) {
                videoView.setVideoURI(imageInfo.videoUriValue)
                applyPlaybackState(1)
                (activity as ImagePreviewActivity?)?.setDownloadVisibility(View.VISIBLE)
            }
        } else {
            val file = File(videoPath)
            // 判断视频是否存在，如果有，直接播放，没有的话去下载
            if (file.exists() && file.length() == imageInfo.videoSizeValue) {
                videoReady = true
                if (userVisible) {
                    videoView.setVideoURI(Uri.parse(videoPath))
                    applyPlaybackState(1)
                    (activity as ImagePreviewActivity?)?.setDownloadVisibility(View.VISIBLE)
                }
            } else {
                videoReady = false
                downloadVideo()
            }
        }
    }

    // 点击与隐藏
    private fun toggleControls(view: View) {
        // Reports the tap to clickListener with 1 as the second argument, then toggles the bottom
        // bar. A visible bar is hidden only when ImagePreviewActivity.canShowBottomBar() is false.
        // A hidden bar is shown only when that check allows it and the video is available, either
        // as a complete file or as a content URI.
        clickListener?.onClick(view, 1)
        if (bottomLayout.visibility == View.VISIBLE) {
            if (!ImagePreviewActivity.canShowBottomBar()) {
                bottomLayout.visibility = View.GONE
            }
        } else {
            val imageInfo = imageInfo ?: return
            val file = File(videoPath)
            if (file.exists() && file.length() == imageInfo.videoSizeValue) {
                if (ImagePreviewActivity.canShowBottomBar()) {
                    bottomLayout.visibility = View.VISIBLE
                }
            } else {
                if (imageInfo.videoUriValue != null) {
                    if (ImagePreviewActivity.canShowBottomBar()) {
                        bottomLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 从封面 URL 下载视频封面并显示
     */
    private fun loadCoverFromUrl() {
        // Returns quietly when detached or when the thumbnail URL is null or empty. Glide only
        // downloads the file. CoverRequestListener consumes the result and calls displayCover, and
        // because the listener returns true, CoverTarget receives nothing.
        if (context == null) return
        val imageInfo = imageInfo ?: return
        val videoUrl = imageInfo.thumbnailUrl ?: return
        if (videoUrl.isEmpty()) return
        Glide.with(requireContext())
            .downloadOnly()
            .load(videoUrl)
            .addListener(CoverRequestListener(imageInfo, this))
            .into(CoverTarget())
    }

    /**
     * 封面显示
     */
    private fun showCoverOnError(e: GlideException) {
        if (activity != null) {
            videoView.visibility = View.GONE
            coverImage.visibility = View.VISIBLE
        }
    }

    /**
     * 封面显示
     */
    internal fun displayCover(coverImagePath: String) {
        // Also called by CoverRequestListener with Glide's cached file. The image is loaded only
        // while attached, and the cover is hidden right away if the video is already ready. The
        // file is then decoded again to take its pixel size as the video size; for example, a 720
        // by 1280 cover makes updateVideoLayout size the view for a 9:16 frame.
        val activity = activity
        if (activity != null) {
            Glide.with(activity)
                .load(coverImagePath)
                .into(coverImage)
        }
        if (videoReady) { //隐藏封面
            coverImage.visibility = View.GONE
        }
        val bitmap = ImageUtil.getBitmapFormPath(coverImagePath)
        if (bitmap != null) {
            videoWidth = bitmap.width
            videoHeight = bitmap.height
        }
        updateVideoLayout()
    }

    private fun showVideoSurface() {
        // The bottom bar appears only when the host activity allows it.
        coverImage.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        if (ImagePreviewActivity.canShowBottomBar()) {
            bottomLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 按播放状态更新界面
     *
     * @param state 0=未准备, 1=播放中, 2=暂停, 3=完成
     */
    internal fun applyPlaybackState(state: Int) {
        // States 1 to 3 all switch to the video surface through showVideoSurface. They differ only
        // in the icon, and state 3 also resets the bar to 0. Any other value changes nothing.
        when (state) {
            0 -> {
                coverImage.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                bottomPlayButton.setImageName("video_play.png")
            }

            1 -> {
                showVideoSurface()
                bottomPlayButton.setImageName("video_pause.png")
            }

            2 -> {
                showVideoSurface()
                bottomPlayButton.setImageName("video_play.png")
            }

            3 -> {
                showVideoSurface()
                bottomPlayButton.setImageName("video_play.png")
                seekBar.progress = 0
            }
        }
    }

    /**
     * Fits the video into a screen box for the current orientation and writes the result into the
     * view's layout params; size[0] is the width and size[1] the height. The box is built from the
     * larger and smaller screen sides, so it follows the orientation even if the screen size calls
     * report the sides swapped. The method returns only when both sizes are zero or negative.
     */
    private fun updateVideoLayout() {
        val activity = context ?: return
        TUIChatLog.i(TAG, "updateVideoView videoWidth: $videoWidth videoHeight: $videoHeight")
        if (videoWidth <= 0 && videoHeight <= 0) {
            return
        }
        val isLandscape = resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
        val screenWidth = ScreenUtil.getScreenWidth(activity)
        val screenHeight = ScreenUtil.getScreenHeight(activity)
        val maxWidth: Int
        val maxHeight: Int
        if (isLandscape) {
            maxWidth = max(screenWidth, screenHeight)
            maxHeight = min(screenWidth, screenHeight)
        } else {
            maxWidth = min(screenWidth, screenHeight)
            maxHeight = max(screenWidth, screenHeight)
        }
        val size = ScreenUtil.scaledSize(maxWidth, maxHeight, videoWidth, videoHeight)
        TUIChatLog.i(TAG, "scaled width: " + size[0] + " height: " + size[1] + "  isLandscape: " + isLandscape)
        val layoutParams = videoView.layoutParams
        layoutParams.width = size[0]
        layoutParams.height = size[1]
        videoView.layoutParams = layoutParams
    }

    /**
     * Looks up the thumbnail URL in ImageCacheHelper's cache. A file that exists is shown
     * directly; a null or missing file sends the thumbnail to loadCoverFromUrl. The method returns
     * when imageInfo or the context is missing.
     */
    private fun loadLocalCover() {
        val imageInfo = imageInfo ?: return
        val context = context ?: return
        val cachedFile = ImageCacheHelper.getCachedFile(context, imageInfo.thumbnailUrl)
        if (cachedFile != null) {
            if (cachedFile.exists()) {
                //封面存在
                Log.d("instantiateItem", "视频封面存在，直接显示 videoImagePath = ${cachedFile.absolutePath}")
                displayCover(cachedFile.absolutePath)
            } else {
                //封面不存在，需要加载
                Log.d(
                    "instantiateItem",
                    "视频封面不存在，开始加载视频封面  url = ${imageInfo.thumbnailUrl}"
                )
                loadCoverFromUrl()
            }
        } else {
            //封面不存在，需要加载
            loadCoverFromUrl()
        }
    }

    /**
     * Hosts can call this before the view exists. The empty videoPath check keeps it away from
     * lateinit views until onViewCreated has run. Hiding the page pauses a ready video. Showing it
     * repeats the cover choice from onViewCreated and then, if the video is ready, either loads
     * the source for the first time or restarts the loaded video from the start.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored before the early return, so a download that completes later sees the current
        // visibility.
        userVisible = isVisibleToUser
        if (videoPath.isEmpty()) {
            return
        }
        if (!isVisibleToUser) {
            if (videoReady) {
                videoView.pause()
                applyPlaybackState(2)
            }
        } else {
            val imageInfo = imageInfo ?: return
            // 视频封面
            val videoImagePath = imageInfo.videoCoverPath
            // 判断封面图片是否存在,如果有，直接展示，没有的话重新去下载
            if (videoImagePath != null) {
                val file = File(videoImagePath)
                if (file.exists()) {
                    if (imageInfo.messageStatus == 1 || imageInfo.messageStatus == 3 || imageInfo.videoUriValue != null) {
                        displayCover(videoImagePath)
                    } else {
                        if (BaseManager.getInstance().serverTime <= 1673343600000L || file.length() >= imageInfo.videoCoverSize) {
                            loadLocalCover()
                        } else {
                            displayCover(videoImagePath)
                        }
                    }
                } else {
                    loadLocalCover()
                }
            } else {
                loadLocalCover()
            }
            // When videoReady is false, a download is pending or has failed, and its completion
            // handler starts playback because userVisible is now true.
            if (videoReady) {
                // A null videoURI means the page was hidden when the source became ready, so the
                // source is set now.
                if (videoView.videoURI == null) {
                    val file = File(videoPath)
                    if (imageInfo.videoUriValue != null) {
                        videoReady = true
                        videoView.setVideoURI(imageInfo.videoUriValue)
                        applyPlaybackState(1)
                        (activity as ImagePreviewActivity?)?.setDownloadVisibility(View.VISIBLE)
                    } else {
                        if (file.exists() && file.length() == imageInfo.videoSizeValue) {
                            videoReady = true
                            videoView.setVideoURI(Uri.parse(videoPath))
                            applyPlaybackState(1)
                            (activity as ImagePreviewActivity?)?.setDownloadVisibility(View.VISIBLE)
                        } else {
                            // The file is missing or has the wrong length even though the page
                            // counted as ready, so it is downloaded again.
                            videoReady = false
                            downloadVideo()
                        }
                    }
                } else {
                    // The source is already loaded, so the page replays from the start with a
                    // fresh progress timer.
                    videoView.start()
                    videoView.seekTo(0)
                    startProgressTimer()
                    applyPlaybackState(1)
                }
            }
        }
    }

    /**
     * Takes effect only if called before onViewCreated, which copies the listener onto the views.
     */
    fun setViewOnLongClickListener(longClickListener: View.OnLongClickListener) {
        this.longClickListener = longClickListener
    }

    /**
     * Read at tap time by toggleControls, so it can be replaced at any point.
     */
    fun setViewOnclickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }
}
