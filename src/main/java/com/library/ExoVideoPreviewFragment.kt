/*
 * Shows one video page of a preview pager: it reads an ImageInfo and position from the arguments,
 * shows a cover image, and plays the video with ExoPlayer on a TextureView once the media is
 * available locally, downloading it first with a progress display when needed. isReady records
 * whether playable media exists, and isUserVisible, set by setUserVisibleHint, decides whether it
 * is actually loaded and played. Player state callbacks drive applyPlayState for the bottom bar
 * and start a 100 ms Timer that syncs the seek bar and mutes audio during a call. EventBus is
 * registered in onCreate and unregistered in onDestroy; a matching revoke event pauses playback
 * and stops a finished download from starting it. newInstance must supply the arguments, and the
 * long-click listener must be set before onViewCreated runs.
 */
package com.library

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.util.Logger
import com.android.steadywork.R
import com.android.steadywork.app.manger.CallManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.utils.MD5Utils
import com.library.bean.ImageInfo
import com.library.view.CircularProgressView
import com.library.view.helper.FingerDragHelper
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent
import com.tencent.qcloud.tuikit.tuichat.component.video.VideoViewActivity
import com.tencent.qcloud.tuikit.tuichat.component.video.util.TimeConvertUtil
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.yz.fastimage.FastImageView
import com.tencent.qcloud.tuikit.tuichat.bean.bus.CoverUrlEvent
import java.io.File
import java.util.Timer
import java.util.TimerTask
import app.imageload.EmptyFileTarget
import app.imageload.ImageCacheHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Play states handled by applyPlayState
private const val PLAY_STATE_INIT = 0
private const val PLAY_STATE_PLAY = 1
private const val PLAY_STATE_PAUSE = 2
private const val PLAY_STATE_COMPLETE = 3

class ExoVideoPreviewFragment: Fragment() {
    private val TAG: String = ExoVideoPreviewFragment::class.java.simpleName
    private var clickListener: ItemClickListener? = null
    private var longClickListener: View.OnLongClickListener? = null
    private var imageInfo: ImageInfo? = null
    /**
     * Stays -1 until onViewCreated reads the "position" argument.
     */
    private var position: Int = -1
    private lateinit var progressBar: CircularProgressView
    private lateinit var fingerDragHelper: FingerDragHelper
    private lateinit var mVideoView: TextureView
    private lateinit var progressText: TextView
    private lateinit var progressView: View
    private lateinit var mIvCover: ImageView
    private lateinit var mSeekBar: SeekBar
    private lateinit var mIvBottomPlay: FastImageView
    private lateinit var mTvStartTime: TextView
    private lateinit var mTvEndTime: TextView
    /**
     * Created in onViewCreated and released in onDestroy; code that runs before the view exists
     * must check isInitialized or isReady before touching it.
     */
    private lateinit var mVideoPlayer: ExoPlayer
    /**
     * Seeded from ImageInfo, then overwritten by the decoded cover bitmap size and finally by
     * onVideoSizeChanged; updateVideoView sizes the TextureView from these two fields.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private lateinit var videoBg: FrameLayout
    private lateinit var rlBottom: RelativeLayout
    /**
     * Player duration in milliseconds, truncated to Int; it is also the seek bar maximum, so seek
     * bar progress is in milliseconds too.
     */
    private var duration: Int = 0
    /**
     * Written only by user drags and applied as a seek when the drag ends.
     */
    private var seekPosition: Int = 0
    private var progressTimer: Timer? = null
    private var progressTask: ProgressTimerTask? = null
    /**
     * True once playable media exists (a content uri, a complete local file or a finished
     * download); pause and play actions are skipped while it is false.
     */
    private var isReady: Boolean = false
    private lateinit var tvReload: TextView
    private var observer: Observer<Boolean>? = null
    private lateinit var tvExpire: TextView
    /**
     * Once set by a revoke event, a download that finishes afterwards neither posts the cover
     * event nor starts playback.
     */
    private var isRevoked = false
    /**
     * Starts false, so nothing is loaded into the player until the pager reports this page as
     * visible.
     */
    private var isUserVisible = false

    /**
     * Empty until onViewCreated fills it; setUserVisibleHint uses that to ignore hints that arrive
     * before the view is set up.
     */
    private var videoPath: String = ""

    companion object {
        /**
         * The bundle keys "data" and "position" must match what onViewCreated reads back.
         */
        fun newInstance(bean: ImageInfo, pos: Int): ExoVideoPreviewFragment {
            val exoVideoPreviewFragment = ExoVideoPreviewFragment()
            val args = Bundle()
            args.putParcelable("data", bean)
            args.putInt("position", pos)
            exoVideoPreviewFragment.setArguments(args)
            return exoVideoPreviewFragment
        }
    }

    /**
     * Installed when the player first reports STATE_READY, so dragging has no effect before the
     * media is prepared.
     */
    class ProgressSeekListener(private val fragment: ExoVideoPreviewFragment) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Timer updates set progress programmatically with fromUser false, so only real drags
            // change the pending seek target.
            if (fromUser) {
                fragment.seekPosition = progress
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        /**
         * ExoPlayer reports a negative duration while it is unknown, so the check skips seeks
         * without prepared media; dragging to 5000 seeks to 5000 ms and resumes playback if it was
         * paused.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (fragment.mVideoPlayer.currentMediaItem != null && fragment.mVideoPlayer.duration > 0) {
                fragment.mVideoPlayer.seekTo(fragment.seekPosition.toLong())
                if (!fragment.mVideoPlayer.isPlaying) {
                    fragment.applyPlayState(PLAY_STATE_PLAY)
                    fragment.mVideoPlayer.play()
                }
            }
        }
    }

    /**
     * Runs on the Timer's background thread and moves all UI and player work onto the main thread
     * through the activity; with no activity attached, a tick does nothing.
     */
    private class ProgressTimerTask : TimerTask {
        private var fragment: ExoVideoPreviewFragment?

        constructor(v: ExoVideoPreviewFragment) {
            fragment = v
        }

        override fun run() {
            var fragment = fragment ?: return
            fragment.activity?.runOnUiThread {
                // The timer keeps ticking while paused; this check makes those ticks do nothing.
                if (fragment.mVideoPlayer.isPlaying) {
                    if (fragment.mSeekBar.progress <= fragment.duration) {
                        // Position in milliseconds, the same unit as duration and the seek bar
                        // maximum, so it is passed directly to the formatter.
                        var time = fragment.mVideoPlayer.currentPosition.toInt()
                        fragment.mSeekBar.progress = time
                        fragment.mTvStartTime.text = TimeConvertUtil.secToTime(time)
                        // Checked on every tick: volume is 0 while a call is active and goes back
                        // to 1 after it ends.
                        if(CallManager.checkIsCalling(false)){
                            fragment.mVideoPlayer.volume = 0f
                        }else{
                            fragment.mVideoPlayer.volume = 1f
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than with the view, so revoke events are received for the whole
        // fragment lifetime until onDestroy.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.sh_item_videoview_exo, container, false)
        progressBar = view.findViewById(R.id.sh_progress_view)
        fingerDragHelper = view.findViewById(R.id.fingerDragHelper)
        mVideoView = view.findViewById(R.id.video_play_view)
        progressText = view.findViewById(R.id.sh_progress_text)
        progressView = view.findViewById(R.id.progress_view)
        mIvCover = view.findViewById(R.id.ivCover)
        mSeekBar = view.findViewById(R.id.seekBar)
        mIvBottomPlay = view.findViewById(R.id.ivBottomPlay)
        mTvStartTime = view.findViewById(R.id.tvStartTime)
        mTvEndTime = view.findViewById(R.id.tvEndTime)
        videoBg = view.findViewById(R.id.video_bg)
        rlBottom = view.findViewById(R.id.rlBottom)
        tvReload = view.findViewById(R.id.tv_reload)
        tvExpire = view.findViewById(R.id.tv_expire)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static flag on VideoViewActivity whenever a preview page is destroyed.
        VideoViewActivity.isOpened = false
        if (progressTimer != null) {
            progressTimer!!.cancel()
            progressTimer = null
        }
        // The player exists only if onViewCreated ran; stop then release frees its decoder and
        // surface.
        if (::mVideoPlayer.isInitialized) {
            mVideoPlayer.stop()
            mVideoPlayer.release()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listeners means they must be set again before the next onViewCreated to be
        // attached to a recreated view.
        longClickListener = null
        clickListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageRevokeEvent) {
        val info = imageInfo ?: return
        var groupId = info.groupId
        var msgId = info.msgId

        if (event.groupIds.contains(groupId) && event.msgIds.contains(msgId) && isUserVisible) {
            // Set before the activity check so that, even with no activity, a download finishing
            // later will not start playback.
            isRevoked = true
            val activity = activity ?: return
            // The dialog's callback closes the whole preview activity.
            RevokeAlertDialog.show(activity, event.isRevoke) { activity.finish() }

            // isReady implies onViewCreated has created the player, so it is safe to read here.
            if (isReady) {
                if (mVideoPlayer.isPlaying) {
                    applyPlayState(PLAY_STATE_PAUSE)
                    mVideoPlayer.pause()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Without media the player has nothing to pause and the bar should keep its state.
        if (isReady) {
            mVideoPlayer.pause()
            applyPlayState(PLAY_STATE_PAUSE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // The "data" parcelable is required; a missing one throws here.
            imageInfo = args.getParcelable<ImageInfo>("data")!!
            position = args.getInt("position")
            imageInfo?.let {
                // An empty groupId is replaced by "h5", and the uuid comes from the MD5 of
                // videoUrl, so the download path stays the same for the same URL.
                if (it.groupId.isEmpty()) {
                    it.groupId = "h5"
                    it.videoUuid = MD5Utils.getMD5String(it.videoUrl)
                }
            }
        }
        Logger.debug(TAG, "arguments  mImageInfo:" +imageInfo)
        // Releases a player left from an earlier view of the same fragment instance before
        // replacing it.
        if (::mVideoPlayer.isInitialized) {
            mVideoPlayer.release()
        }
        mVideoPlayer = ExoPlayer.Builder(requireContext()).build()
        mVideoPlayer.setVideoTextureView(mVideoView)
        mVideoView.setOnClickListener {
            onVideoViewClick(it)
        }
        mIvCover.setOnClickListener {
            onCoverClick(it)
        }
        videoBg.setOnClickListener {
            onVideoBgClick(it)
        }
        // Applied only if setViewOnLongClickListener was called before this point.
        longClickListener?.let {
            mVideoView.setOnLongClickListener(it)
            mIvCover.setOnLongClickListener(it)
            videoBg.setOnLongClickListener(it)
        }
        tvReload.setOnClickListener {
            onReloadClick(it)
        }
        // Resets the pager background to fully opaque, undoing any leftover drag fade.
        if (activity is ImagePreviewActivity) {
            (activity as ImagePreviewActivity).updateBackgroundAlpha(1f)
        }
        // Hidden until applyPlayState or a successful download shows it.
        rlBottom.visibility = View.GONE
        if (AppConfig2.getInstance().isEnableDragClose || AppConfig2.getInstance().isEnableUpDragClose) {
            fingerDragHelper.setOnAlphaChangeListener { target, alpha ->
                //透明度变化
                val context = context ?: return@setOnAlphaChangeListener
                // The drag offset becomes a 0..1 factor: with a 2400 px tall screen and an offset
                // of 600, realAlpha is 1 - 600/2400 = 0.75; abs makes up and down drags shrink
                // alike.
                val realAlpha = 1 - abs(alpha)/ context.resources.displayMetrics.heightPixels
                if (activity is ImagePreviewActivity) {
                    (activity as ImagePreviewActivity).updateBackgroundAlpha(realAlpha)
                }
                // The same factor scales only the visible views, so the content shrinks as the
                // background fades.
                if (mVideoView.visibility == View.VISIBLE) {
                    mVideoView.scaleY = realAlpha
                    mVideoView.scaleX = realAlpha
                }
                if (mIvCover.visibility == View.VISIBLE) {
                    mIvCover.scaleY = realAlpha
                    mIvCover.scaleX = realAlpha
                }
                if (videoBg.visibility == View.VISIBLE) {
                    videoBg.scaleY = realAlpha
                    videoBg.scaleX = realAlpha
                }
            }
        }
        mVideoPlayer.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                Logger.debug(TAG, "onPlayWhenReadyChanged  playWhenReady:" +playWhenReady + "  reason:" +reason)
                // Any change of play-when-ready hides the cover, so the first play or pause
                // reveals the video surface.
                mIvCover.visibility = View.GONE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                Logger.debug(TAG, "onPlaybackStateChanged  playbackState:" +playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {

                    }

                    Player.STATE_BUFFERING -> {


                    }

                    // Runs on every transition into STATE_READY, not only the first, so each one
                    // refreshes the seek bar, restarts the timer and calls play().
                    Player.STATE_READY -> {
                        duration = mVideoPlayer.duration.toInt()
                        mSeekBar.max = duration
                        mTvEndTime.text = TimeConvertUtil.secToTime(duration)
                        mSeekBar.visibility = View.VISIBLE
                        mSeekBar.setOnSeekBarChangeListener(ProgressSeekListener(this@ExoVideoPreviewFragment))
                        applyPlayState(PLAY_STATE_PLAY)
                        startProgressTimer()
                        // Starts muted if a call is already active; ProgressTimerTask keeps re-evaluating
                        // this while playing.
                        if(CallManager.checkIsCalling(false)){
                            mVideoPlayer.volume = 0f
                        }
                        mVideoPlayer.play()
                    }

                    Player.STATE_ENDED -> {
                        applyPlayState(PLAY_STATE_COMPLETE)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Logger.debug(TAG, "onPlayerError  error:" +error.message)
                super.onPlayerError(error)
            }

            // The decoded size replaces the size from ImageInfo or the cover, then the view is
            // resized to match.
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                videoHeight = videoSize.height
                videoWidth = videoSize.width
                updateVideoView()
            }
        })
        mIvBottomPlay.setOnClickListener {
            onPlayClick(it)
        }
        TUIChatLog.i(TAG, "onCreate end")

        // Labels start at zero until STATE_READY supplies the real duration.
        mTvStartTime.text = TimeConvertUtil.secToTime(0)
        mTvEndTime.text = TimeConvertUtil.secToTime(0)

        imageInfo?.let {
            // Without an explicit path, this is the same directory plus uuid that downloadVideo
            // saves to, so an earlier download is found here.
            videoPath = if (!TextUtils.isEmpty(it.videoPath)) {
                it.videoPath.toString()
            } else {
                TUIConfig.getVideoDownloadDir(it.groupId, it.myImUserId) + it.videoUuid
            }
            videoWidth = it.videoWidth
            videoHeight = it.videoHeight
            val path = it.videoCoverPath
            if (path != null) {
                val videoImageFile = File(path)
                if (videoImageFile.exists()) {
                    // The local cover file is used directly when messageStatus is 1 or 3, when a
                    // content uri exists, or when the server time is past a fixed threshold and
                    // the file is smaller than videoCoverSize; in every other case the cover comes
                    // from the thumbnail cache or URL.
                    if ((it.messageStatus == 1 || it.messageStatus == 3 || it.videoUri != null) || (BaseManager.getInstance().getServerTime() > 1673343600000 && videoImageFile.length() < it.videoCoverSize)) {
                        loadCover(path)
                    } else {
                        loadCoverImage()
                    }
                } else {
                    loadCoverImage()
                }
            } else {
                loadCoverImage()
            }
            // A content uri counts as ready at once; when the page is hidden, loading is deferred
            // to setUserVisibleHint, which checks for a missing media item.
            if (it.videoUri != null) {
                isReady = true
                if (isUserVisible) {
                    it.videoUri?.let {
                        val mediaItem = MediaItem.fromUri(it)
                        mVideoPlayer.setMediaItem(mediaItem)
                        mVideoPlayer.prepare()
                    }
                    applyPlayState(PLAY_STATE_PLAY)
                    // The host is cast to ImagePreviewActivity, so this fragment requires that
                    // activity.
                    activity?.let {
                        (it as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
                    }
                }
            } else {
                val videoFile = File(videoPath)
                // A videoSize of 0 means no expected size, so any existing file is accepted; with
                // videoSize 1048576 a 524288-byte file counts as partial and is downloaded again.
                if (videoFile.exists() && (it.videoSize == 0L || videoFile.length() == it.videoSize)) {
                    isReady = true
                    if (isUserVisible) {
                        val uri = Uri.parse(videoPath)
                        val mediaItem = MediaItem.fromUri(uri)
                        mVideoPlayer.setMediaItem(mediaItem)
                        mVideoPlayer.prepare()
                        applyPlayState(PLAY_STATE_PLAY)
                        if (activity != null) {
                            (activity as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    isReady = false
                    // Downloads start even for hidden pages; onSuccess begins playback only if the
                    // page is visible by then.
                    downloadVideo()
                }
            }
        }
    }

    /**
     * The pager calls this for each page change; before onViewCreated it only records visibility,
     * which onViewCreated then reads.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (videoPath.isEmpty()) {
            return
        }
        if (!isVisibleToUser) {
            if (isReady) {
                mVideoPlayer.pause()
                applyPlayState(PLAY_STATE_PAUSE)
            }
        } else {
            // The cover is refreshed on every show, using the same rule as onViewCreated.
            imageInfo?.let {
                var path = it.videoCoverPath
                if (path != null) {
                    val videoImageFile = File(path)
                    if (videoImageFile.exists()) {
                        if ((it.messageStatus == 1 || it.messageStatus == 3 || it.videoUri != null) || (BaseManager.getInstance().getServerTime() > 1673343600000 && videoImageFile.length() < it.videoCoverSize)) {
                            loadCover(path)
                        } else {
                            loadCoverImage()
                        }
                    } else {
                        loadCoverImage()
                    }
                } else {
                    loadCoverImage()
                }
                // When not ready, a running download starts playback itself in onSuccess, because
                // isUserVisible is now true.
                if (isReady) {
                    // No media item means the page was hidden when it became ready, so loading
                    // follows the same steps as onViewCreated.
                    if (mVideoPlayer.currentMediaItem == null) {
                        if (it.videoUri != null) {
                            isReady = true
                            it.videoUri?.let {
                                mVideoPlayer.setMediaItem(MediaItem.fromUri(it))
                                mVideoPlayer.prepare()
                            }
                            applyPlayState(PLAY_STATE_PLAY)
                            activity?.let {
                                (it as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
                            }
                        } else {
                            val videoFile = File(videoPath)
                            // The file is checked again because it may have been removed or
                            // truncated since onViewCreated.
                            if (!videoFile.exists() || (it.videoSize != 0L && videoFile.length() != it.videoSize)) {
                                isReady = false
                                downloadVideo()
                                return
                            }
                            isReady = true
                            val uri = Uri.parse(videoPath)
                            val mediaItem = MediaItem.fromUri(uri)
                            mVideoPlayer.setMediaItem(mediaItem)
                            mVideoPlayer.prepare()
                            applyPlayState(PLAY_STATE_PLAY)
                            activity?.let {
                                (it as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
                            }
                        }
                    } else {
                        // Media is already prepared, so returning to this page always restarts
                        // playback from the beginning.
                        mVideoPlayer.play()
                        mVideoPlayer.seekTo(0)
                        startProgressTimer()
                        applyPlayState(PLAY_STATE_PLAY)
                    }
                }
            }
        }
    }

    /**
     * Takes effect only if called before onViewCreated, which is the only place it is attached to
     * views.
     */
    fun setViewOnLongClickListener(listener: View.OnLongClickListener) {
        this.longClickListener = listener
    }

    /**
     * Invoked by toggleBottomBar with the value 1 on every tap on the video, cover or background.
     */
    fun setViewOnclickListener(listener: ItemClickListener) {
        this.clickListener = listener
    }

    /**
     * Cancelling first keeps repeated calls from STATE_READY and play clicks from stacking timers;
     * the new one first fires after 100 ms and then every 100 ms until cancelled.
     */
    private fun startProgressTimer() {
        if (progressTimer != null) {
            progressTimer!!.cancel()
        }
        progressTimer = Timer()
        progressTask = ProgressTimerTask(this)
        progressTimer!!.schedule(progressTask!!, 100, 100)
    }

    @SuppressLint("SetTextI18n")
    private fun downloadVideo() {
        imageInfo?.let {
            val isExpire = FileExpiryUtil.isExpiry(it.expiryDate)
            if(isExpire){
                tvExpire.visibility = View.VISIBLE
                tvReload.visibility = View.GONE
                return
            }
            progressView.visibility = View.VISIBLE
            progressText.text = "${it.progress}%"
            val savePath = TUIConfig.getVideoDownloadDir(it.groupId, it.myImUserId) + it.videoUuid
            it.downloadVideo(
                savePath,
                DownloadCallback(it, this, savePath)
            )
        }
    }
    /**
     * Receives download events for one ImageInfo and updates this fragment's views, skipping view
     * changes once the activity is finishing.
     */
    private class DownloadCallback(private val info: ImageInfo,private val fragment:ExoVideoPreviewFragment, private val savePath: String) : ImageInfo.DownloadCallback {

        override fun onProgress(offset: Long, size: Long, data: String?) {
            // Percent of bytes received: offset 250 of size 1000 gives 25; the value is also
            // stored on the ImageInfo so a new fragment shows it.
            val progress = (offset * 1.0 / size * 100).toInt()
            info.progress = progress
            fragment?.let { fragment ->
                fragment.activity?.let {
                    if (!it.isFinishing) {
                        fragment.progressBar.setProgress(progress)
                        fragment.progressText.text = "$progress%"
                    }
                }
            }
        }

        override fun onError(code: Int, desc: String, data: String?) {
            fragment?.let { fragment ->
                if(code==403){
                    fragment.tvExpire.visibility = View.VISIBLE
                    fragment.tvReload.visibility = View.GONE
                }else{
                    fragment.tvReload.visibility = View.VISIBLE
                    fragment.tvExpire.visibility = View.GONE
                }

                fragment.activity?.let {
                    if (!it.isFinishing) {
                        fragment.progressView.visibility = View.GONE
                    }
                }
            }
        }

        override fun onSuccess(data: String?) {
            fragment?.let { fragment ->
                fragment.isReady = true
                fragment.activity?.let { activity ->
                    if (!activity.isFinishing) {
                        fragment.progressView.visibility = View.GONE
                        if (!fragment.isRevoked) {
                            info.videoUrl?.let {
                                // The posted URL is videoUrl with BaseManager.fileDomain removed.
                                val relativeUrl = it.replace(BaseManager.fileDomain, "")
                                EventBus.getDefault().post(CoverUrlEvent(relativeUrl))
                            }
                            if (fragment.isUserVisible) {
                                // Plays from savePath, the path the download wrote to.
                                val mediaItem = MediaItem.fromUri(Uri.parse(savePath))
                                fragment.mVideoPlayer.setMediaItem(mediaItem)
                                fragment.mVideoPlayer.prepare()
                                fragment.applyPlayState(PLAY_STATE_PLAY)
                                (activity as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
                                if (ImagePreviewActivity.canShowBottomBar()) {
                                    fragment.rlBottom.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards every tap to clickListener; a visible bar is hidden only when canShowBottomBar is
     * false, and a hidden bar is shown only when the media is playable locally.
     */
    private fun toggleBottomBar(view: View) {
        clickListener?.onClick(view, 1)
        if (rlBottom.visibility == View.VISIBLE) {
            if (!ImagePreviewActivity.canShowBottomBar()) {
                rlBottom.visibility = View.GONE
            }
        } else {
            imageInfo?.let {
                val videoFile = File(videoPath)
                // Uses the same completeness rule as onViewCreated: the file exists and either no
                // size is expected or the sizes match.
                if (videoFile.exists() && ((it.videoSize == 0L) || videoFile.length() == it.videoSize)) {
                    if (ImagePreviewActivity.canShowBottomBar()) {
                        rlBottom.visibility = View.VISIBLE
                    }
                } else {
                    if (it.videoUri != null) {
                        if (ImagePreviewActivity.canShowBottomBar()) {
                            rlBottom.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads the thumbnail into a file, copies it to the image download directory under
     * videoCoverUuid so later loads find it locally, then shows it.
     */
    private fun loadCoverFromUrl() {
        val imageInfo = imageInfo ?: return
        val coverUrl = imageInfo.thumbnailUrl
        if (coverUrl?.isNotEmpty() == true) {
            Glide.with(requireActivity()).downloadOnly().load(coverUrl).addListener(object :
                RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning true marks the failure as handled, so no cover is shown and
                    // nothing retries.
                    return true
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // A result that arrives after the page left its activity is dropped.
                    val activity: Activity? = activity
                    if (activity == null) {
                        return true
                    }
                    if (activity.isFinishing) {
                        return true
                    }
                    val path = TUIConfig.getImageDownloadDir(
                        imageInfo.groupId,
                        imageInfo.myImUserId
                    ) + imageInfo.videoCoverUuid
                    ImageFileStore.copyFile(
                        path,
                        resource
                    )
                    Log.d("instantiateItem","视频封面下载完成 = "+path)
                    loadCover(resource.absolutePath)
                    // Returning true keeps Glide from also passing the file to CoverTarget.
                    return true
                }
            })
                .into(CoverTarget())
        }
    }

    private fun onLoadEvent(e: GlideException?) {
        val activity: Activity? = activity
        if (activity == null) {
            return
        }
    }

    /**
     * Only a required target for into(); the listener above handles every result.
     */
    private class CoverTarget : EmptyFileTarget()

    /**
     * Glide shows the image asynchronously, while the bitmap is decoded synchronously only to take
     * its size as the video size.
     */
    private fun loadCover(path: String) {
        Glide.with(requireActivity())
            .load(path)
            .into(mIvCover)
        val bitmap = ImageUtil.getBitmapFormPath(path)
        if (bitmap != null) {
            videoWidth = bitmap.width
            videoHeight = bitmap.height
        }
    }

    /**
     * Does nothing without a context, an ImageInfo or a thumbnail URL; the cache is used only when
     * it returns an existing file, otherwise the cover is downloaded.
     */
    private fun loadCoverImage() {
        val context = this.context ?: return
        val imageInfo = this.imageInfo ?: return
        if (imageInfo.thumbnailUrl?.isNotEmpty() == true) {
            val cache = ImageCacheHelper.getCachedFile(context, imageInfo.thumbnailUrl)
            if (cache != null) {
                if (cache.exists()) {
                    Logger.debug(TAG, "视频封面存在，直接显示 videoImagePath = " + cache.absolutePath)
                    loadCover(cache.absolutePath)
                } else {
                    Logger.debug(
                        TAG, "视频封面不存在，开始加载视频封面  url = " + imageInfo.thumbnailUrl
                    )
                    loadCoverFromUrl()
                }
            } else {
                loadCoverFromUrl()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyPlayState(playState: Int) {
        when (playState) {
            PLAY_STATE_INIT -> {
                rlBottom.visibility = View.GONE
                mIvBottomPlay.setImageName("video_play.png")
            }

            PLAY_STATE_PLAY -> {
                if (ImagePreviewActivity.canShowBottomBar()) {
                    rlBottom.visibility = View.VISIBLE
                }
                mIvBottomPlay.setImageName("video_pause.png")
            }

            PLAY_STATE_PAUSE -> {
                if (ImagePreviewActivity.canShowBottomBar()) {
                    rlBottom.visibility = View.VISIBLE
                }
                mIvBottomPlay.setImageName("video_play.png")
            }

            PLAY_STATE_COMPLETE -> {
                if (ImagePreviewActivity.canShowBottomBar()) {
                    rlBottom.visibility = View.VISIBLE
                }
                mIvBottomPlay.setImageName("video_play.png")
                // The player stays at its end position; onPlayClick sees STATE_ENDED and seeks
                // back to 0.
                mSeekBar.progress = 0
                mTvStartTime.text = "00:00"
            }
        }
    }

    private fun updateVideoView() {
        val context = context ?: return
        TUIChatLog.i(TAG, "updateVideoView videoWidth: $videoWidth videoHeight: $videoHeight")

        // One positive dimension is enough to resize; with both at 0 the view keeps its layout
        // size.
        if (videoWidth > 0 || videoHeight > 0) {
            val isLandscape = resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
            val screenWidth = ScreenUtil.getScreenWidth(context)
            val screenHeight = ScreenUtil.getScreenHeight(context)

            // The box follows the current orientation: a 1080x2340 screen gives 1080x2340 in
            // portrait and 2340x1080 in landscape.
            val (targetWidth, targetHeight) = if (isLandscape) {
                max(screenWidth, screenHeight) to min(screenWidth, screenHeight)
            } else {
                min(screenWidth, screenHeight) to max(screenWidth, screenHeight)
            }

            // The video size is scaled into that box, and the result gives the TextureView's width
            // ([0]) and height ([1]).
            val scaledSize = ScreenUtil.scaledSize(targetWidth, targetHeight, videoWidth, videoHeight)
            TUIChatLog.i(TAG, "scaled width: ${scaledSize[0]} height: ${scaledSize[1]}  isLandscape: $isLandscape")

            mVideoView.layoutParams = mVideoView.layoutParams.apply {
                width = scaledSize[0]
                height = scaledSize[1]
            }
        }
    }

    /**
     * Ignored until media is ready; otherwise it toggles between pause and play and restarts the
     * timer on play.
     */
    private fun onPlayClick(view: View) {
        if (!isReady) {
            return
        }
        if (mVideoPlayer.isPlaying) {
            applyPlayState(PLAY_STATE_PAUSE)
            mVideoPlayer.pause()
        } else {
            applyPlayState(PLAY_STATE_PLAY)
            startProgressTimer()
            Logger.debug(
                TAG, "mVideoPlayer.currentPosition" + mVideoPlayer.currentPosition + "  mVideoPlayer.duration" + mVideoPlayer.duration
                    + "  playbackState " + mVideoPlayer.getPlaybackState()
            )
            // An ended video restarts from 0; any other state seeks to the current position before
            // play().
            if (mVideoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                mVideoPlayer.seekTo(0)
            } else {
                mVideoPlayer.seekTo(mVideoPlayer.currentPosition)
            }
            mVideoPlayer.play()
        }
    }

    /**
     * The video, the cover and the background all route taps to toggleBottomBar.
     */
    private fun onVideoViewClick(view: View) {
        toggleBottomBar(view)
    }

    private fun onCoverClick(view: View) {
        toggleBottomBar(view)
    }

    private fun onVideoBgClick(view: View) {
        toggleBottomBar(view)
    }

    /**
     * Retries the download, which checks expiry again before starting.
     */
    private fun onReloadClick(view: View) {
        tvReload.visibility = View.GONE
        downloadVideo()
    }


}
