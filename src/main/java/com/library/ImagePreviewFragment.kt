/*
 * Shows one page of an image preview pager. It reads an ImageInfo and page position from its
 * arguments, checks the disk for a cached original or thumbnail, and starts a download when
 * neither is found. Each file goes either to a subsampling static view or to a Glide-loaded
 * PhotoView, and showing one hides the other. Two nested download callbacks update the progress
 * overlay and, on success, rerun updateImageView so the new file is picked up. The fragment stays
 * registered on EventBus from onCreate to onDestroy, and it casts its host to ImagePreviewActivity
 * to toggle the download button and background alpha.
 */
package com.library

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.utils.MD5Utils
import com.library.bean.ImageInfo
import com.library.view.CircularProgressView
import com.library.view.helper.FingerDragHelper
import com.library.view.helper.SubsamplingScaleImageViewDragClose
import com.library.view.photoview.PhotoView
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.ImageUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.CoverUrlEvent
import app.imageload.ImageCacheHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import java.io.File

class ImagePreviewFragment : Fragment() {

    private lateinit var progressBar: CircularProgressView
    private lateinit var fingerDragHelper: FingerDragHelper
    /**
     * imageStatic and imageAnim are alternatives: showStaticImage, showErrorImage and
     * loadAnimImage each make one VISIBLE and the other GONE, and the drag listener scales
     * whichever is visible.
     */
    private lateinit var imageStatic: SubsamplingScaleImageViewDragClose
    private lateinit var imageAnim: PhotoView
    private lateinit var textView: TextView
    private lateinit var progressView: View
    private lateinit var tvReload: TextView
    private lateinit var tvExpire: TextView
    private lateinit var btnViewSource: TextView

    /**
     * Set only in onViewCreated from the "data" argument; every display method returns early while
     * it is still null.
     */
    private var imageInfo: ImageInfo? = null
    private var position: Int = -1
    private var clickListener: ItemClickListener? = null
    private var longClickListener: View.OnLongClickListener? = null
    /**
     * Set by onMessageEvent once this page's message is revoked; both download callbacks check it
     * so a late download does not redraw a revoked image.
     */
    private var revoked: Boolean = false
    /**
     * Mirrors the last setUserVisibleHint value; it gates the host's download button and makes
     * sure only the visible page shows the revoke dialog.
     */
    private var visibleToUser = false

    /**
     * Registering here and unregistering in onDestroy keeps the subscription across view
     * recreation, so revoke events still arrive while the view is torn down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Only inflates and binds views; all listeners, zoom limits and the first image load are set
     * up in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.sh_item_photoview1, container, false)
        progressBar = view.findViewById(R.id.sh_progress_view)
        fingerDragHelper = view.findViewById(R.id.fingerDragHelper)
        imageStatic = view.findViewById(R.id.static_view)
        imageAnim = view.findViewById(R.id.anim_view)
        textView = view.findViewById(R.id.sh_progress_text)
        progressView = view.findViewById(R.id.progress_view)
        tvReload = view.findViewById(R.id.tv_reload)
        tvExpire = view.findViewById(R.id.tv_expire)
        btnViewSource = view.findViewById(R.id.btn_view_source)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Listeners are dropped with the view, so the setters must be called again before the next
     * onViewCreated, or the new views get no click handlers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        longClickListener = null
        clickListener = null
    }

    /**
     * Returns without touching views when detached; otherwise shows the configured error
     * placeholder resource in the static view with zoom turned off.
     */
    private fun showErrorImage(e: GlideException?) {
        if (getActivity() == null) {
            return
        }
        imageAnim.visibility = View.GONE
        imageStatic.visibility = View.VISIBLE
        imageStatic.setZoomEnabled(false)
        imageStatic.setImage(ImageSource.resource(AppConfig2.getInstance().errorPlaceHolder))
    }

    /**
     * filePath must be non-null, because java.io.File throws on a null path.
     */
    private fun showStaticImage(filePath: String?) {
        imageAnim.visibility = View.GONE
        imageStatic.visibility = View.VISIBLE
        // Zoom limits are applied before setImage so that the limits chosen for this file are in
        // place when the image is set.
        configureZoom(filePath, imageStatic)
        imageStatic.setOrientation(-1)
        val imageSource = ImageSource.uri(Uri.fromFile(File(filePath)))
        // BMP files are loaded with tiling disabled; other formats keep the default tiled
        // decoding.
        if (ImageHelper.isBmpImage(filePath, filePath)) {
            imageSource.tilingDisabled()
        }
        imageStatic.setImage(imageSource)
    }

    /**
     * WebP files get FitCenter applied both to plain bitmaps and, through
     * WebpDrawableTransformation, to animated WebpDrawable frames; everything else is forced
     * through asGif. Both paths cache only the source data and show the error placeholder on
     * failure, and requireContext throws if the fragment is detached.
     */
    fun loadAnimImage(originalUrl: String?, filePath: String) {
        imageAnim.visibility = View.VISIBLE
        imageStatic.visibility = View.GONE
        if (ImageHelper.isWebp(originalUrl, filePath)) {
            val transformation = FitCenter()
            Glide.with(requireContext())
                .load(filePath)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(AppConfig2.getInstance().errorPlaceHolder)
                )
                .optionalTransform(transformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .into(imageAnim)
            return
        }
        val request = Glide.with(requireContext())
            .asGif()
            .load(filePath)
            .apply (
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(AppConfig2.getInstance().errorPlaceHolder)
            )
        request.into(imageAnim)
    }

    fun showCachedFile(file: File) {
        // Called with an original file already on disk; exits quietly when detached or before
        // imageInfo is set.
        val activity = activity ?: return
        val info = imageInfo ?: return
        // The cast requires the host to be ImagePreviewActivity. The download button is shown
        // only for the page the user is on.
        if (visibleToUser) {
            (activity as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
        }
        val absolutePath = file.absolutePath
        // isOriginalReady picks the renderer: true sends the file to the subsampling view, false
        // to the Glide PhotoView path.
        if (ImageHelper.isOriginalReady(info.originUrl, absolutePath)) {
            showStaticImage(absolutePath)
            return
        }
        loadAnimImage(info.originUrl, absolutePath)
    }

    @SuppressLint("SetTextI18n")
    fun showProgress() {
        // An expired file shows only the expiry label. Otherwise the overlay opens at the last
        // stored progress, so a page that is rebuilt mid-download starts from the known percentage
        // instead of 0.
        val info = imageInfo ?: return
        if (FileExpiryUtil.isExpiry(info.expiryDate)) {
            tvExpire.visibility = View.VISIBLE
            tvReload.visibility = View.GONE
            return
        }
        progressView.visibility = View.VISIBLE
        textView.text = "${info.progress}%"
        // DownloadCallback reports into this fragment; on success it reruns updateImageView, which
        // then finds the downloaded original on disk.
        info.downloadOrigin(DownloadCallback(info, this))
    }

    /** 下载原图 */
    @SuppressLint("SetTextI18n")
    fun downloadOrigin() {
        // Unlike showProgress, this does not check expiry. It calls downloadSource with
        // RetryDownloadCallback, and a 403 there shows the expiry label instead.
        val info = imageInfo ?: return
        progressView.visibility = View.VISIBLE
        textView.text = "${info.progress}%"
        info.downloadSource(RetryDownloadCallback(info, this))
    }

    /** 用下载到的文件显示图片 */
    fun showDownloadedFile(originUrl: String?, file: File) {
        val filePath = file.absolutePath
        if (ImageHelper.isOriginalReady(originUrl, filePath)) {
            showStaticImage(filePath)
        } else {
            loadAnimImage(originUrl, filePath)
        }
    }

    /** 加载缩略图 */
    fun loadThumbnail(file: File, originFilePath: String) {
        // Starts the original download first (or shows the expiry label), then fills the page with
        // a thumbnail meanwhile. The thumbnail comes from the ImageCacheHelper entry for imageUrl,
        // else the path built from thumbnailUuid, else a Glide download.
        val activity = activity ?: return
        val info = imageInfo ?: return
        if (FileExpiryUtil.isExpiry(info.expiryDate)) {
            tvExpire.visibility = View.VISIBLE
            tvReload.visibility = View.GONE
        } else {
            showProgress()
        }
        var tFile = ImageCacheHelper.getCachedFile(activity, info.imageUrl)
        val thumbnailPath = ImageUtil.generateImagePath(info.groupId, info.myImUserId, info.thumbnailUuid, 1)
        if (tFile == null || !tFile.exists()) {
            tFile = File(thumbnailPath)
        }
        if (tFile.exists()) {
            Log.d("instantiateItem", "缩略图存在，直接显示 tFile =  $tFile")
            val filePath = tFile.absolutePath
            // imageUrl is force-unwrapped here and in the listener, so a null thumbnail URL
            // throws.
            if (ImageHelper.isOriginalReady(info.imageUrl!!, filePath)) {
                showStaticImage(filePath)
            } else {
                loadAnimImage(info.imageUrl!!, filePath)
            }
            return
        }
        Log.d("instantiateItem", "缩略图不存在，开始加载缩略图 url = ${info.imageUrl}")
        // downloadOnly fetches just the file. Because the listener returns true from both
        // callbacks, Glide treats the result as handled, and PreviewTarget does not receive it.
        Glide.with(requireContext())
            .downloadOnly()
            .load(info.imageUrl)
            .addListener(object : RequestListener<File> {
                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val activity = getActivity()
                    if (activity != null) {
                        // A finishing activity skips both the copy and the display, so nothing is
                        // cached for that attempt.
                        if (activity.isFinishing) {
                            return true
                        }
                        // Copying into thumbnailPath lets the next visit take the existing-file
                        // branch above without going to the network.
                        ImageFileStore.copyFile(thumbnailPath, resource)
                        Log.d("instantiateItem", "缩略图下载完成 = $thumbnailPath")
                        showDownloadedFile(info.imageUrl!!, resource)
                    }
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failures are swallowed: no error image or reload label is shown for a
                    // missing thumbnail, and the original download started above goes on.
                    return true
                }
            })
            .into(PreviewTarget())
    }

    /** 根据图片特征设置缩放策略 */
    fun configureZoom(filePath: String?, subsampling: SubsamplingScaleImageViewDragClose) {
        // Checks run in a fixed order (tablet, long image, wide image, GIF, then the default), and
        // the first match wins. Every branch sets the same four properties, so none keeps values
        // from an earlier file.
        val context = getContext() ?: return
        // requireContext cannot throw here, because getContext was checked non-null on the line
        // above.
        val isTablet = ImageHelper.isTablet(requireContext())
        val isLongImage = ImageHelper.isLongImage(context, filePath)
        if (isTablet) {
            subsampling.setMinimumScaleType(1)
            subsampling.setMinScale(AppConfig2.getInstance().minScale)
            subsampling.setMaxScale(AppConfig2.getInstance().maxScale)
            subsampling.setDoubleTapZoomScale(AppConfig2.getInstance().mediumScale)
            return
        }
        if (isLongImage) {
            subsampling.setMinimumScaleType(1)
            subsampling.setMinScale(ImageHelper.minScaleFor(context, filePath))
            subsampling.setMaxScale(ImageHelper.maxScaleFor(context, filePath))
            subsampling.setDoubleTapZoomScale(ImageHelper.maxScaleFor(context, filePath))
            return
        }
        val isWideImage = ImageHelper.isWideImage(activity, filePath)
        val isGifImage = ImageHelper.isGifImage(context, filePath)
        if (isWideImage) {
            subsampling.setMinimumScaleType(1)
            subsampling.setMinScale(AppConfig2.getInstance().minScale)
            subsampling.setMaxScale(AppConfig2.getInstance().maxScale)
            subsampling.setDoubleTapZoomScale(ImageHelper.doubleTapScaleFor(context, filePath))
            return
        }
        if (isGifImage) {
            subsampling.setMinimumScaleType(1)
            subsampling.setMinScale(ImageHelper.gifMinScale(context, filePath))
            subsampling.setMaxScale(ImageHelper.gifMaxScale(context, filePath))
            subsampling.setDoubleTapZoomScale(ImageHelper.gifMaxScale(context, filePath))
            return
        }
        subsampling.setMinimumScaleType(1)
        subsampling.setMinScale(AppConfig2.getInstance().minScale)
        subsampling.setMaxScale(AppConfig2.getInstance().maxScale)
        subsampling.setDoubleTapZoomScale(AppConfig2.getInstance().mediumScale)
    }

    @SuppressLint("SetTextI18n")
    private fun updateImageView() {
        val activity = activity ?: return
        val info = imageInfo ?: return
        // An expired file hides both image views, so only the expiry label is left; the originUuid
        // lookup below still runs and may show a cached file again.
        if (FileExpiryUtil.isExpiry(info.expiryDate)) {
            tvExpire.visibility = View.VISIBLE
            tvReload.visibility = View.GONE
            imageStatic.visibility = View.GONE
            imageAnim.visibility = View.GONE
        } else {
            // The view-source button applies only when there is a sourceUuid and the source URL
            // does not end in "gif", compared case-insensitively.
            if (!TextUtils.isEmpty(info.sourceUuid) && !info.sourceUrl.endsWith("gif", true)) {
                val path = ImageUtil.generateImagePath(info.groupId, info.myImUserId, info.sourceUuid, 2)
                val sFile = File(path)
                var sizeFile: File? = null
                // originPath is considered only when it is non-empty and does not end in "_0"; in
                // any other case, only the generated source path counts.
                if (info.originPath.isNotEmpty() && !info.originPath.endsWith("_0")) {
                    sizeFile = File(info.originPath)
                }
                // A zero-length file counts as missing, so an interrupted download still offers
                // the button.
                val hasJpg = (sFile.exists() && sFile.length() != 0L)
                        || (sizeFile != null && sizeFile.exists() && sizeFile.length() != 0L)
                btnViewSource.visibility = if (hasJpg) View.GONE else View.VISIBLE
                if (btnViewSource.visibility == View.VISIBLE){
                    // Example: originSize 2,621,440 gives "(2.5MB)" appended to the localized
                    // label.
                    btnViewSource.text = getString(R.string.view_original_image) + "(" + formatSize(info.originSize) + ")"
                }
            } else {
                btnViewSource.visibility = View.GONE
            }
        }
        // When originUuid is set and non-empty, the lookup below always returns, so the originPath
        // fallback after this block runs only when originUuid is null or empty.
        info.originUuid?.let {
            if (it.isNotEmpty()) {
                val path = ImageUtil.generateImagePath(info.groupId, info.myImUserId, it, 0)
                var oFile = File(path)
                // Lookup order is the generated path for originUuid, then originPath, then the
                // TUIConfig download directory plus the uuid; the last candidate is kept even if
                // missing.
                if (!oFile.exists()) {
                    oFile = File(info.originPath)
                }
                if (!oFile.exists()) {
                    oFile = File(TUIConfig.getImageDownloadDir(info.groupId, info.myImUserId) + it)
                }
                Log.d("instantiateItem", "原图缓  ${oFile.length()}   ${info.originSize}")
                if (oFile.exists()) {
                    Log.d("instantiateItem", "原图缓存存在，直接显示 originPathUrl = ${info.originUrl}")
                    showCachedFile(oFile)
                } else {
                    // No original anywhere, so loadThumbnail starts the download and shows a
                    // thumbnail in the meantime; its file arguments are not read.
                    loadThumbnail(oFile, path)
                }
                return
            }
        }

        // Reached only without an originUuid: originPath is shown directly, with no existence
        // check first.
        val originFile = File(info.originPath)
        if (visibleToUser) {
            (activity as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
        }
        if (ImageHelper.isOriginalReady(info.originUrl, originFile.absolutePath)) {
            showStaticImage(originFile.absolutePath)
        } else {
            loadAnimImage(info.originUrl, originFile.absolutePath)
        }
    }

    /**
     * Integer division to KB, then one decimal of MB from 1024 KB upward. Examples: 512,000 bytes
     * gives "500KB", 1,048,576 gives "1.0MB", and negative sizes give "0KB". The decimal separator
     * follows the default locale.
     */
    fun formatSize(size: Long): String {
        val size = if (size < 0) 0L else size
        val kb = size / 1024
        return if (kb < 1024) "${kb}KB" else String.format("%.1fMB", size / 1024.0 / 1024.0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageRevokeEvent) {
        val info = imageInfo ?: return
        if (!event.groupIds.contains(info.groupId) || !event.msgIds.contains(info.msgId)) {
            return
        }
        if (!visibleToUser) {
            return
        }
        revoked = true
        // 显示「消息已删除/已撤回」dialog
        val activity = activity ?: return
        RevokeAlertDialog.show(activity, event.isRevoke) { activity.finish() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Throws if the "data" argument is missing; newInstance always supplies it.
            imageInfo = bundle.getParcelable<ImageInfo>("data")!!
            position = bundle.getInt("position")
            imageInfo?.apply {
                // Images without a group get the "h5" group and an MD5 of originUrl as originUuid,
                // which gives the path-based cache lookups in updateImageView and
                // setUserVisibleHint a key. This must run before updateImageView at the end of
                // this method.
                if (groupId.isEmpty()) {
                    groupId = "h5"
                    originUuid = MD5Utils.getMD5String(originUrl)
                }
            }
        }
        // Default zoom settings for the static view; configureZoom later overrides the scale
        // limits for each file.
        imageStatic.setMinimumScaleType(1)
        imageStatic.setDoubleTapZoomStyle(2)
        imageStatic.setDoubleTapZoomDuration(AppConfig2.getInstance().zoomTransitionDuration)
        imageStatic.setMinScale(AppConfig2.getInstance().minScale)
        imageStatic.setMaxScale(AppConfig2.getInstance().maxScale)
        imageStatic.setDoubleTapZoomScale(AppConfig2.getInstance().mediumScale)
        imageAnim.setZoomTransitionDuration(AppConfig2.getInstance().zoomTransitionDuration)
        imageAnim.setMinimumScale(AppConfig2.getInstance().minScale)
        imageAnim.setMaximumScale(AppConfig2.getInstance().maxScale)
        imageAnim.setScaleType(ImageView.ScaleType.FIT_CENTER)
        imageStatic.setOnClickListener {
            clickListener?.onClick(imageStatic, 0)
        }
        imageAnim.setOnClickListener {
            clickListener?.onClick(imageAnim, 0)
        }
        // Long-click handlers are attached only if the setter ran before the view was created;
        // setting one later has no effect on these views.
        longClickListener?.let { imageStatic.setOnLongClickListener(it) }
        longClickListener?.let { imageAnim.setOnLongClickListener(it) }
        // The reload label hides itself and restarts the download, with the expiry check that
        // showProgress applies.
        tvReload.setOnClickListener {
            tvReload.visibility = View.GONE
            showProgress()
        }

        btnViewSource.setOnClickListener {
            downloadOrigin()
        }

        // The base margin is captured once, so repeated inset dispatches add the navigation-bar
        // height to the layout margin instead of stacking onto an already enlarged margin.
        val baseBottomMargin = (btnViewSource.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(btnViewSource) { v, insets ->
            val navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = baseBottomMargin + navBarInset.bottom
            v.layoutParams = lp
            insets
        }
        ViewCompat.requestApplyInsets(btnViewSource)

        // Resets the host background to fully opaque, since a drag on a previous page may have
        // left it faded.
        if (activity is ImagePreviewActivity) {
            (activity as ImagePreviewActivity).updateBackgroundAlpha(1f)
        }
        if (AppConfig2.getInstance().isEnableDragClose || AppConfig2.getInstance().isEnableUpDragClose) {
            fingerDragHelper.setOnAlphaChangeListener({ event, alpha ->
                val absAlpha = Math.abs(alpha)
                getContext()?.let {
                    val alphaAdjust = 1 - absAlpha / it.resources.displayMetrics.heightPixels
                    if (activity is ImagePreviewActivity) {
                        (activity as ImagePreviewActivity).updateBackgroundAlpha(alphaAdjust)
                    }
                    if (imageAnim.visibility == View.VISIBLE) {
                        imageAnim.scaleY = alphaAdjust
                        imageAnim.scaleX = alphaAdjust
                    }
                    if (imageStatic.visibility == View.VISIBLE) {
                        imageStatic.scaleY = alphaAdjust
                        imageStatic.scaleX = alphaAdjust
                    }
                }
            })
        }
        updateImageView()
    }

    /**
     * Runs on every page change, possibly before the view or imageInfo exist. Only the newly
     * visible page updates the host's download button, using the same three-step file lookup as
     * updateImageView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        val activity = activity
        if (activity != null && isVisibleToUser) {
            val info = imageInfo ?: return
            val path = ImageUtil.generateImagePath(info.groupId, info.myImUserId, info.originUuid, 0)
            var oFile = File(path)
            if (!oFile.exists()) {
                oFile= File(info.originPath)
            }
            if (!oFile.exists()) {
                oFile =  File(TUIConfig.getImageDownloadDir(info.groupId, info.myImUserId) + info.originUuid)
            }
            if (oFile.exists()) {
                (activity as ImagePreviewActivity).setDownloadButtonVisibility(View.VISIBLE)
            } else {
                (activity as ImagePreviewActivity).setDownloadButtonVisibility(View.GONE)
            }
        }
    }

    /**
     * Must be called before the view is created; onViewCreated reads it once, and onDestroyView
     * clears it.
     */
    fun setViewOnLongClickListener(listener: View.OnLongClickListener) {
        longClickListener = listener
    }

    /**
     * Read on each click, so it can be set any time before a click, though onDestroyView clears
     * it.
     */
    fun setViewOnclickListener(listener: ItemClickListener) {
        clickListener = listener
    }

    /** 下载原图回调 */
    private class DownloadCallback(
        private val info: ImageInfo,
        private val fragment: ImagePreviewFragment
    ) : ImageInfo.DownloadCallback {

        /**
         * A 403 is treated as an expired file and shows the expiry label; any other code offers
         * reload. The two labels are always set opposite to each other.
         */
        override fun onError(code: Int, desc: String, extra: String?) {
            if (code == 403) {
                fragment.tvExpire.visibility = View.VISIBLE
                fragment.tvReload.visibility = View.GONE
            } else {
                fragment.tvReload.visibility = View.VISIBLE
                fragment.tvExpire.visibility = View.GONE
            }
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.progressView.visibility = View.GONE
            }
        }

        override fun onProgress(current: Long, total: Long, extra: String?) {
            // Example: current 256 and total 1024 give 25. The value is stored on info, so a
            // rebuilt page resumes the overlay from it.
            val percent = (1.0 * current / total * 100).toInt()
            info.progress = percent
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.progressBar.setProgress(percent)
                fragment.textView.text = "$percent%"
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onSuccess(fileOrigin: String?) {
            // A revoked message is not redisplayed; the overlay then stays up behind the revoke
            // dialog.
            if (fragment.revoked) return
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.progressView.visibility = View.GONE
                fragment.updateImageView()
                // The file domain is stripped from originUrl before posting, so subscribers
                // receive the same string whatever domain the URL used.
                val url = info.originUrl.replace(BaseManager.fileDomain, "")
                EventBus.getDefault().post(CoverUrlEvent(url))
            }
        }
    }

    /**
     * Used by downloadOrigin for the view-source download. It behaves the same as
     * DownloadCallback: 403 shows the expiry label, progress is stored on info, and success reruns
     * updateImageView and posts a CoverUrlEvent.
     */
    private class RetryDownloadCallback(
        private val info: ImageInfo,
        private val fragment: ImagePreviewFragment
    ) : ImageInfo.DownloadCallback {

        override fun onError(code: Int, desc: String, extra: String?) {
            if (code == 403) {
                fragment.tvExpire.visibility = View.VISIBLE
                fragment.tvReload.visibility = View.GONE
            } else {
                fragment.tvReload.visibility = View.VISIBLE
                fragment.tvExpire.visibility = View.GONE
            }
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.progressView.visibility = View.GONE
            }
        }

        override fun onProgress(current: Long, total: Long, extra: String?) {
            val percent = (1.0 * current / total * 100).toInt()
            info.progress = percent
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.progressBar.setProgress(percent)
                fragment.textView.text = "$percent%"
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onSuccess(fileOrigin: String?) {
            if (fragment.revoked) return
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                fragment.progressView.visibility = View.GONE
                fragment.updateImageView()
                val url = info.originUrl.replace(BaseManager.fileDomain, "")
                EventBus.getDefault().post(CoverUrlEvent(url))
            }
        }

    }

    companion object {
        /**
         * Packs the image under "data" and the index under "position"; onViewCreated reads both
         * keys back.
         */
        fun newInstance(bean: ImageInfo, position: Int): ImagePreviewFragment {
            val previewFragment = ImagePreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", bean)
            bundle.putInt("position", position)
            previewFragment.arguments = bundle
            return previewFragment
        }
    }
}
