/*
 * Shows a full-screen dialog that redraws a long-pressed chat message at its on-screen position
 * and places an action grid and quick-reply sticker rows around it. newInstance stores every
 * argument in plain fields before the fragment attaches. onViewCreated then binds the views
 * through initView and calls show. show copies the message image, estimates the menu height, picks
 * one of four placements (in place, shifted up, shifted down or scrolled) through ConstraintSet
 * changes and margins, and starts the matching animations. The three adapters send clicks back
 * through mEmojiClickListener or each action's listener after dismissing, and a DialogDismissEvent
 * posted on the default EventBus closes any open instance.
 */
package com.tencent.qcloud.tuikit.tuichat.component.popmenu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Outline
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.qcloud.tuikit.tuichat.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.EmojiUtil
import com.android.steadywork.app.util.RecentEmojiManager
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatPopMenuAction
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView
import com.yz.fastimage.FastImageUtils
import com.yz.fastimage.FastImageView

import app.util.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

/**
 * All inputs live in fields assigned by newInstance and none go into the arguments bundle. A
 * fragment recreated by the system therefore has no anchorView, and onViewCreated dismisses it
 * instead of drawing.
 */
class ChatPopMenuDialogFragment : DialogFragment() {
    /**
     * Becomes the dialog window's background in onStart, behind the copied bubble and the menu.
     */
    private var bitmap: Bitmap? = null
    private lateinit var anchorView: View
    /**
     * Passed unchanged to every click callback, both menu actions and emoji picks, so the caller
     * knows the keyboard state at the moment the menu opened.
     */
    private var isOpenKeyboard = false
    private var isShowQuickReplyEmoji = false
    private var chatPopMenuActionList: List<ChatPopMenuAction> = ArrayList()
    /**
     * Zero means no preset quick emoji; any other value is matched against EmojiResourceBean.index
     * at the end of show to set myEmojiContainer's image.
     */
    private var quickEmojiIndex = 0
    /**
     * -1 means the message is not a gif face and the anchor bubble is copied; otherwise it keys
     * EmojiUtil.getFaceMap() and the copy is sized from that face.
     */
    private var faceIndex = -1
    private lateinit var bgView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var copyBitmapImageView: ImageView
    private lateinit var rvSticker: RecyclerView
    private lateinit var rvRecent: RecyclerView
    private lateinit var popScrollView: NestedScrollView
    internal lateinit var  flMsgContainer: FrameLayout
    private lateinit var clRootLayout: ConstraintLayout
    private lateinit var rootCl: ConstraintLayout
    private lateinit var moreSticker: FastImageView
    private lateinit var myEmojiContainer: FastImageView
    private lateinit var clSticker: ConstraintLayout
    /**
     * Pixel estimate that show uses for every placement check. The global layout listener writes
     * the measured grid height only after the first layout, which comes after show has already set
     * the margins.
     */
    private var popMenuHeight = 0
    /**
     * Stays true unless the anchor sits more than 400dp below the top; while true, opening the
     * full sticker panel pins cl_sticker to the message container's top with a -65dp margin.
     */
    private var moreEmojiDown = true
    private var moreStickerOpen = false
    private var stateBarHeight = 0
    /**
     * needScroll, needDownTranslate and needUpTranslate record which placement branch show took;
     * at most one is set per call, and later code reads them to choose the entry animation.
     */
    private var needScroll = false
    private var needDownTranslate = false
    private var needUpTranslate = false
    private lateinit var ivTriangleLeft : FastImageView
    private lateinit var ivTriangleRight : FastImageView

    // 自毁消息遮罩相关
    private lateinit var cl_overlay: FrameLayout
    private lateinit var video_play_btn: FastImageView
    private lateinit var tv_overlay_view: TextView
    private lateinit var tv_overlay_time: TextView
    private lateinit var file_expiry_view: FileExpiryView

    // 是否显示小三角
    private var isShowTriangle = false

    /**
     * Built once when the fragment is constructed, from the values of FaceManager's emoji map with
     * deprecated entries removed; the order follows the map's value iteration.
     */
    private val steadyEmojiList: List<EmojiResourceBean> = FaceManager.getEmojiResourceBeanHashMap().values.filter { !it.isDeprecated }

    /**
     * Adapter for the short row of recent quick-reply emojis in rvRecent.
     */
    private var stickerAdapter = StickerAdapter()
    /**
     * Adapter for the full sticker grid in rvSticker; it stays empty until the moreSticker button
     * is pressed.
     */
    private var allStickerAdapter = AllStickerAdapter()
    private val adapter = MenuAdapter()
    /**
     * Nullable: when null, no triangle shows and no overlay is drawn, but the bubble copy is still
     * placed.
     */
    private var messageInfo: TUIMessageBean ?= null
    /**
     * Covers the copied image with a darkened blur and a label for received self-destructing
     * messages that are not yet opened. Only the listed media, share, merge and reply types
     * qualify, plus custom content whose businessID equals "steady_message_emoji"; all other types
     * leave the overlay untouched.
     */
    private fun addOverlayView(messageInfo: TUIMessageBean?, videoImageView: View) {
        messageInfo?.let { message ->
            if (message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CALENDAR ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_SCHEDULER ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_APPROVALS ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_MEETING ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_MERGER ||
                message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_REPLY || (message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT && (messageInfo as CustomContentMessageBean).businessID == "steady_message_emoji")) {
                // Requires a message from someone else with a positive selfDestruct and an endTime
                // still at zero; a message that fails this test while in the listed types gets its
                // overlay hidden.
                if (!message.isSelf && message.selfDestruct > 0 && message.endTime == 0L) {
                    // Images and videos get rounded corners, a smaller label and the play or image
                    // icon; other types get square edges and no icon.
                    val isImageOrVideo = message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO
                    val overlayCornerRadius = DensityUtil.dp2px(requireContext(), 3)
                    // RenderEffect exists only from API 31. On older systems this branch is
                    // skipped, so neither the blur nor the overlay views are changed from their
                    // layout defaults.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val colorMatrix = ColorMatrix()
                        // Scaling red, green and blue by 0.8 with alpha kept at 1 darkens the copy
                        // by a fifth. In the chain the blur is the inner effect and runs first,
                        // then the darkening filter.
                        colorMatrix.setScale(0.8f, 0.8f, 0.8f, 1f)
                        val colorFilter = RenderEffect.createColorFilterEffect(ColorMatrixColorFilter(colorMatrix))
                        val blurEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)
                        val finalEffect = RenderEffect.createChainEffect(colorFilter, blurEffect)
                        videoImageView.setRenderEffect(finalEffect)
                        videoImageView.clipToOutline = true
                        // Clipping to the outline keeps the blur from spreading past the copy's
                        // edges; the radius is 3dp converted to pixels.
                        videoImageView.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                // Rounded corners only for images and videos; other types keep
                                // square edges.
                                outline.setRoundRect(0, 0, view.width, view.height, if (isImageOrVideo) overlayCornerRadius.toFloat() else 0f)
                            }
                        }
                        cl_overlay.visibility = View.VISIBLE
                        tv_overlay_view.textSize = if (isImageOrVideo) 10f else 14f
                        // The overlay shows the message's send time as hours and minutes.
                        tv_overlay_time.text = DatetimeUtil.formatDate(message.messageTime, "HH:mm")
                        video_play_btn.visibility = if (isImageOrVideo) View.VISIBLE else View.GONE
                        if (message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            video_play_btn.setImageName("message_image_icon.png")
                            tv_overlay_view.text = this.tv_overlay_view.getContext().getString(com.android.steadywork.R.string.view_phone)
                        } else if (message.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            video_play_btn.setImageName("video_play_list.png")
                            tv_overlay_view.text = this.tv_overlay_view.getContext().getString(com.android.steadywork.R.string.view_play)
                        } else {
                            tv_overlay_view.text = this.tv_overlay_view.getContext().getString(com.android.steadywork.R.string.view_phone)
                        }
                        // The expiry notice appears only for messages that were sent successfully
                        // and whose resource is not present locally; otherwise it is hidden.
                        if (message.status == TUIMessageBean.MSG_STATUS_SEND_SUCCESS && !message.isResourceExist()) {
                            file_expiry_view.let {
                                it.setExpiryDate(message.expiryDate, message.isSelf, true, false)
                            }
                        } else {
                            file_expiry_view.visibility = View.GONE
                        }
                    }
                } else {
                    cl_overlay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Looks up every view from the layout this fragment inflates. It must run before show, because
     * all of these are lateinit and show reads them.
     */
    private fun initView(view: View) {
        bgView = view.findViewById(R.id.bgView)
        copyBitmapImageView = view.findViewById(R.id.image_copy_bitmap)
        flMsgContainer = view.findViewById(R.id.flMsgContainer)
        clRootLayout = view.findViewById(R.id.cl_root_layout)
        ivTriangleLeft = view.findViewById(R.id.iv_triangle_left)
        ivTriangleRight = view.findViewById(R.id.iv_triangle_right)
        recyclerView = view.findViewById(R.id.chat_pop_menu_content_view)
        rvSticker = view.findViewById(R.id.rvSticker)
        rvRecent = view.findViewById(R.id.rvRecent)
        popScrollView = view.findViewById(R.id.popScrollView)
        rootCl = view.findViewById(R.id.rootCl)
        moreSticker = view.findViewById(R.id.moreSticker) // 展开 趁手贴纸功能
        clSticker = view.findViewById(R.id.cl_sticker) // 贴纸显示
        myEmojiContainer = view.findViewById(R.id.myEmojiContainer) // 贴纸显示
        // A placeholder column count; show always replaces this layout manager with one sized to
        // the action list.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        cl_overlay = view.findViewById(R.id.cl_overlay)
        video_play_btn = view.findViewById(R.id.video_play_btn)
        tv_overlay_view = view.findViewById(R.id.tv_overlay_view)
        tv_overlay_time = view.findViewById(R.id.tv_overlay_time)
        file_expiry_view = view.findViewById(R.id.file_expiry_view)
    }

    // 设置 BitMap
    private fun setBitmap() {
        // Uses the anchor's measured size. Bitmap.createBitmap throws when either side is zero, so
        // the anchor must already have been measured.
        val width = anchorView.measuredWidth
        val height = anchorView.measuredHeight
        val anchorViewBackground = anchorView.background
        // 隐藏 anchorView 原有的背景
        if (anchorViewBackground != null) {
            // Sets the shared background drawable to transparent so the bitmap captures only the
            // bubble's content; bgView receives that same drawable to draw the background
            // separately.
            anchorView.background.alpha = 0
        }
        // 创建 Bitmap 并绘制 anchorView
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        anchorView.isDrawingCacheEnabled = true
        anchorView.buildDrawingCache(true)
        // Draws the anchor's current appearance into the bitmap, making a static copy that later
        // changes to the real message view do not affect.
        anchorView.draw(canvas)
        // 设置 bgView 的布局参数
        val params = FrameLayout.LayoutParams(width, height)
        // bgView takes the anchor's exact pixel size so the background lines up behind the copied
        // content.
        bgView.layoutParams = params

        // 显示 bgView 在原有的位置
        bgView.background = anchorViewBackground
        copyBitmapImageView.visibility = View.VISIBLE
        copyBitmapImageView.setImageBitmap(bmp)

        // 恢复 anchorView 原有的背景
        if (anchorViewBackground != null) {
            // Restores full opacity. The drawable object is shared with bgView, so both show it
            // fully opaque again.
            anchorView.background.alpha = 255
        }

        // The tail triangle points from the sender's side: right for own messages, left for
        // others. With no messageInfo neither triangle's visibility is changed here.
        if (isShowTriangle) {
            messageInfo?.let {
                if(it.isSelf){
                    ivTriangleLeft.visibility = View.GONE
                    ivTriangleRight.visibility = View.VISIBLE
                }else{
                    ivTriangleLeft.visibility = View.VISIBLE
                    ivTriangleRight.visibility = View.GONE
                }
            }
        } else {
            ivTriangleLeft.visibility = View.GONE
            ivTriangleRight.visibility = View.GONE
        }
        // Called last so the overlay effect applies to the finished copy.
        addOverlayView(messageInfo, copyBitmapImageView)

    }
    /**
     * Runs the bubble's move animation on whichever triangle is visible, so the tail travels with
     * the message. It does nothing when triangles are off or messageInfo is null.
     */
    private fun setTriangleAnimation(animation: Animation){
        if (isShowTriangle) {
            messageInfo?.let {
                if(it.isSelf){
                    ivTriangleRight.startAnimation(animation)
                }else{
                    ivTriangleLeft.startAnimation(animation)
                }
            }
        }
    }
    // 切换快捷表情展开/收起状态
    private fun toggleStickerExpand() {
        // Slides the sticker panel and the message 240dp in opposite directions, with the
        // direction chosen by which screen half holds the message's center. Example: screen height
        // 2000, container top 1200, height 200 gives center 1300 > 1000, so the stickers move up
        // 240dp and the message moves down.
        val context = requireContext()
        val screenHeight = ScreenUtil.getScreenHeight(context)
        val anchorView = flMsgContainer
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val isAnchorInLowerHalf = location[1] + anchorView.height / 2 > screenHeight / 2
        val fixedDistance = DensityUtil.dp2px(context, 240).toFloat()
        // false = 展开态，true = 收起态
        val shouldShrink = isAnchorInLowerHalf

        if (shouldShrink) {
            clSticker.animate().translationY(- fixedDistance).setDuration(200).setInterpolator(
                DecelerateInterpolator()).start()
            flMsgContainer.animate().translationY(fixedDistance).setDuration(200).setInterpolator(
                DecelerateInterpolator()).start()
        } else {
            // 展开到默认位置
            clSticker.animate().translationY(fixedDistance).setDuration(200).setInterpolator(DecelerateInterpolator()).start()
            flMsgContainer.animate().translationY(-fixedDistance).setDuration(200).setInterpolator(DecelerateInterpolator()).start()
        }
    }

    /**
     * Converts dp to pixels with the system display metrics, not this context's, so a per-activity
     * density change is not reflected. Example: density 3 turns 10f into 30f.
     */
    fun getDp(dpValue: Float): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return dpValue * displayMetrics.density
    }


    /**
     * Registers for DialogDismissEvent; the matching unregister is in onDestroy, so the fragment
     * receives events for its whole lifetime, including while not shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
       // The layout is inflated without attaching; every view lookup happens later in initView.
       return inflater.inflate(R.layout.chat_pop_menu_layout, container, false)
    }

    override fun onDestroy() {
        // Drops the caller's listener so this destroyed fragment no longer holds a reference to
        // it.
        mEmojiClickListener = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Any DialogDismissEvent posted on the default bus closes every registered instance; MAIN
     * delivery makes dismiss run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DialogDismissEvent) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        Logger.info("ChatPopMenuDialogFragment", "onStart")
        dialog?.let {
           it.window?.let {
                // Zero disables the window's enter and exit animation, so only the scale and
                // translate animations started in show are visible.
                it.setWindowAnimations(0)
                val layoutParams = it.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = layoutParams
                // The window fills the screen, and the bitmap passed to newInstance becomes its
                // background behind everything drawn here.
                it.setBackgroundDrawable(BitmapDrawable(bitmap))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // The listener removes itself on its first call, so popMenuHeight takes the measured grid
        // height only once, after the first layout.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove the listener to avoid being called multiple times
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                popMenuHeight = recyclerView.height
            }
        })
        // anchorView is set only by newInstance; without it there is nothing to copy or place, so
        // the dialog closes at once.
        if (this::anchorView.isInitialized) {
            show(anchorView, this.isOpenKeyboard, this.isShowQuickReplyEmoji)
        } else {
            dismiss()
        }
    }

    /**
     * isOpen echoes isOpenKeyboard and index is the chosen EmojiResourceBean.index.
     */
    interface OnReplayEmojiClickListener {
        fun onClick(isOpen: Boolean, index: Int)
    }

    private var mEmojiClickListener: OnReplayEmojiClickListener? = null

    /**
     * Must be set before an emoji is tapped; with no listener, taps still dismiss and record the
     * recent emoji but report nothing.
     */
    fun setEmojiClickListener(mEmojiClickListener: OnReplayEmojiClickListener) {
        this.mEmojiClickListener = mEmojiClickListener
    }

    /**
     * Builds the whole visible state in one pass. It copies the message, fills the sticker rows,
     * sizes the action grid, places flMsgContainer with constraints and margins, clones text
     * views, then starts animations matching the chosen placement. All positions are in screen
     * pixels taken from anchorView at call time.
     */
    fun show(anchorView: View, isOpenKeyboard: Boolean, isShowQuickReplyEmoji: Boolean) {
        val context = anchorView.context
        // The navigation bar height is added as extra bottom clearance in the fit checks and
        // bottom margins.
        val heightDifference = ScreenUtils.getHeightOfNavigationBar(context)
        this.isOpenKeyboard = isOpenKeyboard
        var customWidth = 0
        var customHeight = 0
        // For gif faces the copy is sized from the face, at least 40dp per side. Example: a 30x60
        // face becomes 40dp by 60dp, which is 120x180 px at density 3.
        if (faceIndex != -1) {
            EmojiUtil.getFaceMap()[faceIndex]?.let { faceBean ->
                val gifface = faceBean as FaceBean.Gifface
                customWidth = DensityUtil.dp2px(context, Math.max(gifface.width.toDouble(), 40.0).toInt())
                customHeight = DensityUtil.dp2px(context, Math.max(gifface.height.toDouble(), 40.0).toInt())
                copyBitmapImageView.visibility = View.VISIBLE
                val layoutParams = copyBitmapImageView.layoutParams
                layoutParams.width = customWidth
                layoutParams.height = customHeight
                copyBitmapImageView.layoutParams = layoutParams
                // A non-empty superAnimationPath plays the face through FaceManager's animation;
                // otherwise the file is loaded as a plain image.
                if (!TextUtils.isEmpty(gifface.superAnimationPath)) {
                    FaceManager.getSuperAnimation(gifface.fileName, copyBitmapImageView, false)
                } else {
                    FastImageUtils.loadImage(App.instance.applicationContext, gifface.fileName, copyBitmapImageView)
                }
                addOverlayView(messageInfo, copyBitmapImageView)

            }
        } else {
            messageInfo?.let { message ->
                if (message.getV2TIMMessage().message.originalMessageType == 0 && message is TextMessageBean ){
                    try {
                        val emojiText = FaceManager.getTextEmojiAnimation(message.content, copyBitmapImageView, 1)
                        if (TextUtils.isEmpty(emojiText)){
                            setBitmap()
                        }
                    }catch (e:java.lang.Exception){
                        e.printStackTrace()
                        setBitmap()
                    }
                }else{
                    setBitmap()
                }

            } ?: {
                setBitmap()
            }
        }
        // Both quick-reply views are shown or hidden together according to the flag passed in.
        if (!isShowQuickReplyEmoji) {
            clSticker.visibility = View.GONE
            myEmojiContainer.visibility = View.GONE
        } else {
            clSticker.visibility = View.VISIBLE
            myEmojiContainer.visibility = View.VISIBLE
        }
        // Recent emojis use five columns here and six once the full panel opens; the full sticker
        // grid always uses six.
        val RecentLayoutManager = GridLayoutManager(context, 5)
        val StickerLayoutManager = GridLayoutManager(context, 6)
        rvRecent.layoutManager = RecentLayoutManager
        rvSticker.layoutManager = StickerLayoutManager

        // With no user info the empty id is used, and the recent lists are read for that id.
        val steadyWorkUserId = appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: ""
        // Fills the recent row with at most five quick-reply emojis.
        stickerAdapter.setList(RecentEmojiManager.getRecentQuickReplyEmoji(steadyWorkUserId, 5))
        rvRecent.adapter = stickerAdapter
        rvSticker.adapter = allStickerAdapter



        recyclerView.adapter = adapter
        val layoutManager : GridLayoutManager
        // Picks the column count and a pixel height estimate. Fewer than 4 actions gives one row
        // of that many columns and 349 px. The span count comes from the list size and
        // GridLayoutManager needs at least one, so callers must pass at least one action.
        if (chatPopMenuActionList.size < 4) {
            layoutManager = GridLayoutManager(context, chatPopMenuActionList.size)
            popMenuHeight = 349
        } else {
            // 判断当前系统是否为后台对字体做缩放
            if (AutoSizeConfig.getInstance().privateFontScale > 1.0f) {
                layoutManager = GridLayoutManager(context, 3)
                if (chatPopMenuActionList.size > 3) {
                    popMenuHeight = 349 + (chatPopMenuActionList.size / 3 + if (chatPopMenuActionList.size % 3 > 0) 0 else -1) * 221
                } else {
                    popMenuHeight = 349
                }
            } else {
                layoutManager = GridLayoutManager(context, 4)
                popMenuHeight = 560
            }

        }
        recyclerView.layoutManager = layoutManager
        val anchorViewWidth : Float  // 想要覆盖的contrainlayout的宽度
        val anchorViewHeight : Float  // 想要覆盖的contrainlayout的高度
        // A gif face uses the size computed above; otherwise the copy keeps the anchor's laid-out
        // size.
        if (faceIndex != -1){
            anchorViewWidth = customWidth.toFloat()
            anchorViewHeight = customHeight.toFloat()
        }else{
            anchorViewWidth = anchorView.width.toFloat()
            anchorViewHeight = anchorView.height.toFloat()
        }

        // The container's parameters are changed in place; the new size applies on the next layout
        // pass.
        val flParams = flMsgContainer.layoutParams
        flParams.height = anchorViewHeight.toInt()
        flParams.width = anchorViewWidth.toInt()

        val xy = IntArray(2)

        anchorView.getLocationOnScreen(xy)
        // view到屏幕顶部的距离（去掉状态栏高度）
        val y = xy[1] - ScreenUtils.getStatusBarHeight()
        val x = xy[0]

        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context) - ScreenUtils.getStatusBarHeight()

        val constraintSet = ConstraintSet()
        constraintSet.clone(clRootLayout)
        val layoutParams = flMsgContainer.layoutParams as ConstraintLayout.LayoutParams
        // More than 400dp of room above keeps the full sticker panel from being pulled down over
        // the message.
        if (y - stateBarHeight > DensityUtil.dp2px(context, 400)){
            moreEmojiDown = false
        }

        // Right-aligns when the anchor's center lies right of the screen's middle, since x*2 +
        // width > screenWidth is the same as x + width/2 > screenWidth/2. Example: screen 1080, x
        // 600, width 400 gives 1600 > 1080, so right-aligned with right margin 1080 - 1000 = 80.
        if (x * 2 + anchorViewWidth > screenWidth) {
            // 右对齐
            constraintSet.connect(R.id.chat_pop_menu_content_view, ConstraintSet.RIGHT, R.id.flMsgContainer, ConstraintSet.RIGHT)
            constraintSet.connect(R.id.flMsgContainer, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            constraintSet.connect(R.id.cl_sticker, ConstraintSet.RIGHT, R.id.flMsgContainer, ConstraintSet.RIGHT)
            // Checks whether the message, 120dp of stickers above, the menu and 45dp of spacing
            // fit on one screen; if not, the scroll layout is used.
            if (anchorViewHeight + DensityUtil.dp2px(context, 120) + DensityUtil.dp2px(context, 45) + popMenuHeight + stateBarHeight < screenHeight) {
                // The message needs at least 120dp above it for the sticker rows; otherwise it is
                // pushed down to that line.
                if (y - stateBarHeight > DensityUtil.dp2px(context, 120)) {
                    // Checks that at least 45dp remains below the menu when it sits under the
                    // message at its current spot. Example at density 3: screen 2200, y 1500,
                    // height 200, menu 560, no nav bar gives 2200 - 2260 = -60, which is below
                    // 135, so the message is lifted.
                    if (screenHeight  - (y + anchorViewHeight.toInt() + popMenuHeight - stateBarHeight + heightDifference) > DensityUtil.dp2px(context, 45)) {
                        constraintSet.connect(R.id.flMsgContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        constraintSet.applyTo(clRootLayout)
                        // Fits as is: the top margin y and the right margin keep the copy exactly
                        // over the original bubble.
                        layoutParams.setMargins(0, y, screenWidth - (x + anchorViewWidth.toInt()), 0)

                    } else {
                        // Anchors the message to the parent's bottom so that the menu and 45dp of
                        // space, plus the nav bar, stay below it.
                        needUpTranslate = true
                        constraintSet.connect(
                            R.id.flMsgContainer,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.applyTo(clRootLayout)
                        layoutParams.setMargins(
                            0,
                            0,
                            screenWidth - (x + anchorViewWidth.toInt()),
                            popMenuHeight + DensityUtil.dp2px(context, 45)  + heightDifference
                        )
                    }
                } else {
                    // 距顶部不足 120dp 时下移
                    needDownTranslate = true
                    // Pins the message 120dp below the top, plus stateBarHeight, leaving room
                    // above for the sticker rows.
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(clRootLayout)
                    layoutParams.setMargins(
                        0, DensityUtil.dp2px(context, 120) + stateBarHeight,
                        screenWidth - (x + anchorViewWidth.toInt()), 0
                    )
                }
            } else {
                // 滚动
                needScroll = true
                // Too tall to fit: the container is constrained top and bottom, and its margins
                // below reserve room for stickers above and the menu under it.
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(clRootLayout)
                // The sticker panel and the emoji button are moved out of their current parent
                // into rootCl. Their ids stay the same, so the ConstraintSet below can address
                // them in their new parent.
                val parent: ViewGroup = clSticker.parent as ViewGroup
                parent.removeViewInLayout(clSticker)
                rootCl.addView(clSticker)
                val emojiContainerParent: ViewGroup = myEmojiContainer.parent as ViewGroup
                emojiContainerParent.removeViewInLayout(myEmojiContainer)
                rootCl.addView(myEmojiContainer)

                // In rootCl the panel is pinned to the top with its right edge on the parent's
                // right, and the emoji button sits just above it, right-aligned with it.
                val rootConstraintSet = ConstraintSet()
                rootConstraintSet.clone(rootCl)
                rootConstraintSet.connect(
                    R.id.cl_sticker,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                rootConstraintSet.connect(
                    R.id.cl_sticker,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )

                rootConstraintSet.connect(
                    R.id.myEmojiContainer,
                    ConstraintSet.RIGHT,
                    R.id.cl_sticker,
                    ConstraintSet.RIGHT
                )
                rootConstraintSet.connect(
                    R.id.myEmojiContainer,
                    ConstraintSet.BOTTOM,
                    R.id.cl_sticker,
                    ConstraintSet.TOP
                )

                rootConstraintSet.applyTo(rootCl)

                // The panel's right margin matches the message's, so both stay flush with the
                // original bubble's right edge.
                val clStickerParams = clSticker.layoutParams as ConstraintLayout.LayoutParams
                clStickerParams.setMargins(
                    0, DensityUtil.dp2px(context, 120),
                    screenWidth - (x + anchorViewWidth.toInt()), 0
                )


                // The message starts 8dp below the 120dp sticker band and keeps the menu height
                // plus 45dp free at the bottom.
                layoutParams.setMargins(
                    0, DensityUtil.dp2px(context, 120) + stateBarHeight + DensityUtil.dp2px(context, 8),
                    screenWidth - (x + anchorViewWidth.toInt()),popMenuHeight + DensityUtil.dp2px(context, 45) )
            }
        } else {
            // Left-aligned version of the same placement: the grid, container and sticker panel
            // share the container's left edge, and the margins use x in place of the right offset.
            constraintSet.connect(
                R.id.chat_pop_menu_content_view,
                ConstraintSet.LEFT,
                R.id.flMsgContainer,
                ConstraintSet.LEFT
            )
            constraintSet.connect(
                R.id.flMsgContainer,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            constraintSet.connect(
                R.id.cl_sticker,
                ConstraintSet.LEFT,
                R.id.flMsgContainer,
                ConstraintSet.LEFT
            )
            // Same fit test as the right-aligned branch: message, 120dp stickers, 45dp gap and the
            // menu against the screen height.
            if (anchorViewHeight + DensityUtil.dp2px(context, 120) + DensityUtil.dp2px(context, 45) + popMenuHeight + stateBarHeight < screenHeight) {
                if (y - stateBarHeight > DensityUtil.dp2px(context, 120)) {
                    if (screenHeight  - (y + anchorViewHeight.toInt() + popMenuHeight - stateBarHeight + heightDifference) > DensityUtil.dp2px(context, 45)) {
                        constraintSet.connect(R.id.flMsgContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        constraintSet.applyTo(clRootLayout)
                        // Fits as is: the left margin x and the top margin y put the copy over the
                        // original bubble.
                        layoutParams.setMargins(x, y, 0, 0)

                    } else {
                        // y > DensityUtil.dp2px(context, 120) 条件下上移
                        needUpTranslate = true
                        constraintSet.connect(
                            R.id.flMsgContainer,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.applyTo(clRootLayout)
                        // Lifted case: the bottom margin keeps the menu, 45dp and the nav bar
                        // height clear below the message.
                        layoutParams.setMargins(
                            x, 0, 0, popMenuHeight + DensityUtil.dp2px(context, 45)  +heightDifference
                        )
                    }
                } else {
                    // 距顶部不足 120dp 时下移
                    needDownTranslate = true
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(clRootLayout)
                    // Pushed down so the message starts 120dp below the top, plus stateBarHeight.
                    layoutParams.setMargins(
                        x, DensityUtil.dp2px(context, 120) + stateBarHeight, 0, 0
                    )
                }
            } else {
                // 滚动
                needScroll = true
                // Scroll case for left alignment: the container is pinned to both ends and the
                // sticker views move into rootCl as in the right-aligned branch.
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(clRootLayout)
                val parent: ViewGroup = clSticker.parent as ViewGroup
                parent.removeViewInLayout(clSticker)
                rootCl.addView(clSticker)
                val emojiContainerParent: ViewGroup = myEmojiContainer.parent as ViewGroup
                emojiContainerParent.removeViewInLayout(myEmojiContainer)
                rootCl.addView(myEmojiContainer)

                val rootConstraintSet = ConstraintSet()
                rootConstraintSet.clone(rootCl)
                rootConstraintSet.connect(
                    R.id.cl_sticker,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                // The panel's left edge is pinned to the parent's left, and its margin x below
                // lines it up with the message.
                rootConstraintSet.connect(
                    R.id.cl_sticker,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )

                rootConstraintSet.connect(
                    R.id.myEmojiContainer,
                    ConstraintSet.LEFT,
                    R.id.cl_sticker,
                    ConstraintSet.LEFT
                )
                rootConstraintSet.connect(
                    R.id.myEmojiContainer,
                    ConstraintSet.BOTTOM,
                    R.id.cl_sticker,
                    ConstraintSet.TOP
                )


                rootConstraintSet.applyTo(rootCl)

                val clStickerParams = clSticker.layoutParams as ConstraintLayout.LayoutParams
                // The panel starts at the bubble's x and 120dp from the top of rootCl.
                clStickerParams.setMargins(
                    x, DensityUtil.dp2px(context, 120), 0, 0
                )



                // The message sits 8dp below the sticker band, with the menu height plus 45dp kept
                // free below it.
                layoutParams.setMargins(
                    x, DensityUtil.dp2px(context, 120) + stateBarHeight + DensityUtil.dp2px(context, 8),0,
                    popMenuHeight + DensityUtil.dp2px(context, 45))
            }
        }

        // Container anchors not tagged "emoji" get a cloned text view group added over the copy,
        // unless the message matches the condition in the empty if-branch. ChatPopUtil builds the
        // clone; a null result adds nothing.
        if (anchorView is ViewGroup) {
            val vg = anchorView
            if (vg.tag != "emoji") {
                messageInfo?.let { message ->
                    if ((message.msgType != V2TIMMessage.V2TIM_ELEM_TYPE_REPLY || message.msgType != V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT) && !message.isSelf && message.selfDestruct > 0 && message.endTime == 0L) {
                    } else {
                        val cloneViewGroup = ChatPopUtil.cloneTextViewToNewGroup(vg)
                        if (cloneViewGroup != null) {
                            flMsgContainer.addView(cloneViewGroup)
                        }
                    }
                } ?: {
                    val cloneViewGroup = ChatPopUtil.cloneTextViewToNewGroup(anchorView)
                    if (cloneViewGroup != null) {
                        flMsgContainer.addView(cloneViewGroup)
                    }
                }
            }

        }

        // A half turn around the view's center over 200ms that stays at its end state; the close
        // animation below reverses it.
        val triangleTransitionOpen = RotateAnimation(
            0f,
            180f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        triangleTransitionOpen.setFillAfter(true)
        triangleTransitionOpen.setDuration(200)
        triangleTransitionOpen.setInterpolator(DecelerateInterpolator())

        val triangleTransitionClose = RotateAnimation(
            180f,
            0f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        triangleTransitionClose.setFillAfter(true)
        triangleTransitionClose.setDuration(200)
        triangleTransitionClose.setInterpolator(DecelerateInterpolator())

        // Grows the grid from 70% to full size around its center with an overshoot, over 250ms; it
        // is used only when the layout needs no translation.
        val contentOpenAnimation = ScaleAnimation(
            0.7f,
            1f,
            0.7f,
            1f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        contentOpenAnimation.setFillAfter(true)
        contentOpenAnimation.setDuration(250)
        contentOpenAnimation.setInterpolator(OvershootInterpolator())
        // moreSticker
        moreSticker.setOnClickListener {
            // Only the closed-to-open change does work. moreSticker is hidden at the end, so it
            // cannot be pressed again while the dialog is open.
            if (!moreStickerOpen) {
                rvRecent.background = context.getDrawable(R.drawable.bg_eef2f8_20)

                // Pulls the panel up over the message top by 65dp, and clearing its bottom
                // constraint lets it extend downward.
                if (moreEmojiDown) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(clRootLayout)
                    constraintSet.connect(
                        R.id.cl_sticker,
                        ConstraintSet.TOP,
                        R.id.flMsgContainer,
                        ConstraintSet.TOP
                    )
                    constraintSet.setMargin(R.id.cl_sticker, ConstraintSet.TOP, DensityUtil.dp2px(context, -65))
                    constraintSet.clear(R.id.cl_sticker, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(clRootLayout)
                }

                // Stops any running entry animations on these views before their visibility or
                // content changes.
                moreSticker.clearAnimation()
                recyclerView.clearAnimation()
                rvRecent.clearAnimation()

                val steadyWorkUserId = appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: ""
                // With no recent emojis the recent row is hidden; otherwise it switches to six
                // columns and six entries to line up with the full grid.
                if (RecentEmojiManager.getRecentEmoji(steadyWorkUserId).isEmpty()) {
                    rvRecent.visibility = View.GONE
                } else {
                    val layoutManager = rvRecent.layoutManager as? GridLayoutManager
                    layoutManager?.setSpanCount(6)
                    val steadyWorkUserId = appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: ""
                    stickerAdapter.setList(RecentEmojiManager.getRecentQuickReplyEmoji(steadyWorkUserId,6))
                }
                // The full grid is filled only now, with the non-deprecated list built at
                // construction.
                allStickerAdapter.setList(steadyEmojiList)

                // The action menu is hidden while the full sticker panel is open.
                moreSticker.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
            moreStickerOpen = !moreStickerOpen
        }

        // The scale-in runs only for the in-place layout; the other three placements play
        // translate animations instead.
        if (needScroll || needDownTranslate || needUpTranslate) {

        } else {
            recyclerView.startAnimation(contentOpenAnimation)
        }

        // Tapping anywhere on the background outside a clickable child closes the dialog.
        clRootLayout.setOnClickListener {
            dismiss()
        }
        // Posted so it runs after layout. It scrolls to the bottom, then slides content from a
        // start offset to zero. Example: y 300, height 1500, screen 2200, menu 560 gives 300 - 700
        // + 560 = 160; adding 135 for 45dp at density 3 gives 295 px, so content slides up from
        // 295 px below.
        if (needScroll) {
            popScrollView.post {
                popScrollView.fullScroll(View.FOCUS_DOWN)
                val scrollToTop = y + (anchorViewHeight.toInt() - screenHeight) + popMenuHeight
                val translateYTotal = scrollToTop + DensityUtil.dp2px(context, 45) - stateBarHeight
                val contentTranslateDown = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.ABSOLUTE,
                    translateYTotal.toFloat(),
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f
                )
                contentTranslateDown.fillAfter = true
                contentTranslateDown.duration = 250
                contentTranslateDown.interpolator = LinearInterpolator()

                contentTranslateDown.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })

                // The same animation object runs on the message, the grid and the triangle so they
                // move as one.
                flMsgContainer.startAnimation(contentTranslateDown)
                recyclerView.startAnimation(contentTranslateDown)
                setTriangleAnimation(contentTranslateDown)
            }
        } else {
            if (!needUpTranslate || !needDownTranslate) {
                flMsgContainer.visibility = View.VISIBLE
            }
        }
        // Posted so the offsets apply after the new margins take effect; each animation starts
        // from the bubble's original spot.
        if (needUpTranslate || needDownTranslate) {
            flMsgContainer.post {
                // Lifted: the offset equals how far the bubble's original bottom sat below its new
                // bottom. Example: y 1500, height 200, screen 2200, menu 560 gives 60, plus 135
                // for 45dp, so it starts 195 px lower. Pushed down: y 200 against 360 px for 120dp
                // gives -160, so it starts 160 px higher.
                val translateYTotal = if (needUpTranslate) {
                    val scrollToTop = y + (anchorViewHeight.toInt() - screenHeight) + popMenuHeight
                    val dp = scrollToTop + DensityUtil.dp2px(context, 45) - stateBarHeight
                    dp.toFloat()
                } else {
                    val dp =((DensityUtil.dp2px(context, 120) + stateBarHeight - y).toFloat())
                    -Math.abs(dp)
                }
                val contentTranslate = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.ABSOLUTE,
                    translateYTotal,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f
                )

                contentTranslate.fillAfter = true
                contentTranslate.duration = 200
                contentTranslate.interpolator = LinearInterpolator()

                contentTranslate.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })

                // The message, grid, sticker panel, emoji button and triangle all share the one
                // animation so their spacing holds during the slide.
                flMsgContainer.startAnimation(contentTranslate)
                recyclerView.startAnimation(contentTranslate)
                clSticker.startAnimation(contentTranslate)
                myEmojiContainer.startAnimation(contentTranslate)
                setTriangleAnimation(contentTranslate)
            }
        } else {
            flMsgContainer.visibility = View.VISIBLE
        }
        // The empty listener makes the button consume taps, so tapping it does not reach the
        // background's dismiss listener.
        myEmojiContainer.setOnClickListener {
        }
        // Finds the first emoji whose index matches and shows its drawable; with no match the key
        // is null, and the map lookup decides the image.
        if (quickEmojiIndex != 0) {
            val defaultEmoji = FaceManager.getEmojiResourceBeanHashMap().values.firstOrNull { it.index == quickEmojiIndex }
            myEmojiContainer.setImageDrawable(FaceManager.getEmojiDrawableHashMap()[defaultEmoji?.key])
        }
    }

    /**
     * Binds the full sticker grid. A tap sets the emoji button's image, dismisses, reports the
     * emoji's index and then records it as recently used.
     */
    inner class AllStickerAdapter : RecyclerView.Adapter<AllStickerAdapter.StickerItemViewHolder>() {

        // 仅保存所有未废弃的EmojiResourceBean，注意是未废弃的，不包含废弃的
        private val mList: MutableList<EmojiResourceBean> = mutableListOf()

        inner class StickerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val stickerImage = itemView.findViewById<FastImageView>(R.id.stickerImage)
        }

        override fun onBindViewHolder(
            holder: AllStickerAdapter.StickerItemViewHolder,
            position: Int,
        ) {
            // The drawable comes from FaceManager's map by key; the file name is kept for
            // setImageName on the emoji button when tapped.
            val singleEmoji = mList[position]
            val emojiImageName = singleEmoji.fileName
            val drawable = singleEmoji?.let { FaceManager.getEmojiDrawableHashMap()[it.key] }
            holder.stickerImage.setImageDrawable(drawable)

            // Steps run in this order: the image is set, the dialog closes, the listener is told,
            // and the pick is saved to the recent list under the current user id.
            holder.itemView.setOnClickListener {
                this@ChatPopMenuDialogFragment.myEmojiContainer.setImageName(emojiImageName)
                dismiss()
                mEmojiClickListener?.onClick(isOpenKeyboard, singleEmoji.index)
                val steadyWorkUserId = appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: ""
                RecentEmojiManager.addRecentEmoji(steadyWorkUserId, singleEmoji)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): AllStickerAdapter.StickerItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_pop_sticker_item_layout, parent, false)
            return StickerItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        /**
         * Appends the data and reports five inserted items starting at position 5, whatever the
         * size of data.
         */
        fun addList(data: List<EmojiResourceBean>){
            mList.addAll(data)
            notifyItemRangeInserted(5,5)
        }

        /**
         * Removes every matching entry and reports five removed items starting at position 5.
         */
        fun removeList(data: List<EmojiResourceBean>) {
            mList.removeAll(data)
            notifyItemRangeRemoved(5, 5)
        }

        /**
         * Replaces the contents and reports five items inserted at position 0.
         */
        fun setList(data: List<EmojiResourceBean>){
            mList.clear()
            mList.addAll(data)
            notifyItemRangeInserted(0,5)
        }
    }

    /**
     * Binds the recent quick-reply row. Its item count comes from mList, but each item's image and
     * click action come from a fresh lookup of up to six recent emojis at the same position.
     */
    inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.StickerItemViewHolder>() {

        private val mList: MutableList<EmojiResourceBean> = mutableListOf()

        inner class StickerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val stickerImage = itemView.findViewById<FastImageView>(R.id.stickerImage)
        }

        override fun onBindViewHolder(
            holder: StickerAdapter.StickerItemViewHolder,
            position: Int,
        ) {
            // singleEmoji from mList supplies only the file name set on the emoji button; the
            // drawable and the reported index come from recentEmoji.
            val singleEmoji = mList[position]
            val steadyWorkUserId = appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: ""
            // The recent list is read again on every bind, so the row shows the stored order at
            // bind time, capped at six.
            val recentEmoji = RecentEmojiManager.getRecentQuickReplyEmoji(steadyWorkUserId,6)
            val drawable = recentEmoji[position]?.let { FaceManager.getEmojiDrawableHashMap()[it.key] }
            holder.stickerImage.setImageDrawable(drawable)

            holder.itemView.setOnClickListener {
                this@ChatPopMenuDialogFragment.myEmojiContainer.setImageName(singleEmoji.fileName)
                dismiss()
                // Reports and re-records recentEmoji at this position, which is read again from
                // storage when bound rather than taken from mList.
                mEmojiClickListener?.onClick(isOpenKeyboard, recentEmoji[position].index)
                val steadyWorkUserId = appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: ""
                RecentEmojiManager.addRecentEmoji(steadyWorkUserId, recentEmoji[position])
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): StickerAdapter.StickerItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_pop_sticker_item_layout, parent, false)
            return StickerItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        fun addList(data: List<EmojiResourceBean>){

            mList.addAll(data)
            notifyItemRangeInserted(5,5)
        }

        fun removeList(data: List<EmojiResourceBean>) {
            mList.removeAll(data)
            notifyItemRangeRemoved(5, 5)
        }

        fun setList(data: List<EmojiResourceBean>){
            mList.clear()
            mList.addAll(data)
            // Replaces the contents and redraws the whole row.
            notifyDataSetChanged()
        }
    }
    /**
     * Binds the action grid directly from chatPopMenuActionList, so the list must be set before
     * show attaches this adapter.
     */
    inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.MenuItemViewHolder>() {

        inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title = itemView.findViewById<TextView>(R.id.menu_title)
            val icon = itemView.findViewById<FastImageView>(R.id.menu_icon)
            private val llRoot = itemView.findViewById<LinearLayout>(R.id.ll_root)

            /**
             * Enlarged font makes each cell 80dp wide instead of 67dp, which goes with the
             * three-column grid chosen in show.
             */
            init {
                val layoutParams = llRoot.layoutParams
                layoutParams.width = if (AutoSizeConfig.getInstance().privateFontScale > 1.0f) {
                    DensityUtil.dp2px(itemView.context, 80)
                } else {
                    DensityUtil.dp2px(itemView.context, 67)
                }
            }
        }

        override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
            val action = chatPopMenuActionList[position]
            holder.title.text = action.actionName
            holder.icon.setImageName(action.actionIcon)
            // Dismisses first, then runs the action's listener with the keyboard flag; an action
            // without a listener only closes the dialog.
            holder.itemView.setOnClickListener {
                dismiss()
                action.actionClickListener?.onClick(isOpenKeyboard)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            // Inflated with no parent, so the item root's XML layout attributes are not turned
            // into RecyclerView layout parameters.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_pop_menu_item_layout, null)
            return MenuItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return chatPopMenuActionList.size
        }

    }

    companion object {
        /**
         * The only supported way to build this dialog; every argument goes into a field that
         * onViewCreated and show depend on. anchorView should be laid out, since its measured size
         * and screen position drive the copy and the placement.
         */
        fun newInstance(
            bitmap: Bitmap,
            anchorView: View,
            isOpenKeyboard: Boolean,
            isShowQuickReplyEmoji: Boolean,
            actionList: List<ChatPopMenuAction>,
            quickEmojiIndex: Int,
            faceIndex: Int,
            messageInfo:TUIMessageBean,
            isShowTriangle:Boolean

        ): ChatPopMenuDialogFragment {
            return ChatPopMenuDialogFragment().apply {
                this.bitmap = bitmap
                this.anchorView = anchorView
                this.isOpenKeyboard = isOpenKeyboard
                this.isShowQuickReplyEmoji = isShowQuickReplyEmoji
                this.chatPopMenuActionList = actionList
                this.quickEmojiIndex = quickEmojiIndex
                this.faceIndex = faceIndex
                this.messageInfo = messageInfo
                this.isShowTriangle = isShowTriangle
            }
        }
    }

    /**
     * An event with no fields; posting one on the default EventBus closes every registered
     * instance of this dialog.
     */
    class DialogDismissEvent

}
