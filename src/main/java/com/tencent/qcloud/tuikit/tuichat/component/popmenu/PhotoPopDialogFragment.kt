/*
 * Shows a long-press menu as a full-screen transparent dialog, with a grid of actions and a strip
 * of quick emoji placed around a touch point. newInstance stores the touch point, the anchor view
 * and the action list. onCreateView binds the views in initView and then calls layout(), which
 * sizes the grid from the action count and font scale. layout() then picks a horizontal alignment
 * and a vertical placement with a ConstraintSet and margins, and sets the flags that choose the
 * entrance animation. Taps on an action or an emoji report to their listener and dismiss the
 * dialog; emoji taps are also recorded as recent for the current user.
 */
package com.tencent.qcloud.tuikit.tuichat.component.popmenu

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.RecentEmojiManager
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.ChatPopMenuAction
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.yz.fastimage.FastImageView

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

import kotlin.math.abs

/**
 * Create instances through newInstance only: onCreateView reads the lateinit anchorView, which
 * nothing else assigns.
 */
class PhotoPopDialogFragment : DialogFragment() {
    private var bgView: View? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var clRootLayout: ConstraintLayout
    private lateinit var anchorView: View
    private lateinit var rvSticker:RecyclerView
    private lateinit var rvRecent:RecyclerView
    private lateinit var popScrollView:NestedScrollView
    /**
     * Height in pixels of the action grid, used for placement. layout() sets it from the action
     * count, and the global layout listener in onCreateView later replaces it with the measured
     * height.
     */
    private var popMenuHeight = 0
    /**
     * Assumed menu width in pixels for the left and right fit tests in layout(). The measured
     * width replaces it only after the first layout pass, which comes after layout() has already
     * run.
     */
    private var popMenuWidth = 1104
    /**
     * Touch point in pixels. newInstance stores touchY already reduced by the status bar height,
     * so it is measured from below the status bar.
     */
    private var touchX = 0
    private var touchY = 0
    /**
     * Height of the flMsgContainer strip, set to 50dp in layout(). The placement math treats the
     * touch point as the vertical center of this strip.
     */
    private var anchorHeight = 0
    private var stateBarHeight = 0
    private var touchYMinusHalfHeight = 0
    private var needScroll = false
    /**
     * Set by layout() when the menu cannot sit at the touch point. Either flag makes layout() end
     * with a slide into the placed position instead of the scale-in.
     */
    private var needDownTranslate = false
    private var needUpTranslate = false
    private var copyBitmapImageView: ImageView? = null
    private var bitmap: Bitmap? = null
    /**
     * Index of the quick emoji; 0 means none is shown.
     */
    private var quickEmojiIndex = 0
    private var mEmojiClickListener: OnReplayEmojiClickListener? = null
    private var rootCl: ConstraintLayout? = null
    private lateinit var moreSticker:FastImageView
    internal lateinit var flMsgContainer:FrameLayout
    private lateinit var clSticker:ConstraintLayout
    private lateinit var myEmojiContainer:FastImageView
    /**
     * Flips on each tap of moreSticker; the expand branch runs only while it is false.
     */
    private var moreStickerOpen = false
    private var stickerAdapter = StickerAdapter()
    private var allStickerAdapter = AllStickerAdapter()
    /**
     * Evaluated once, when the fragment instance is created, so it keeps out the emoji that are
     * deprecated at that moment.
     */
    private val steadyEmojiList =
        FaceManager.getEmojiResourceBeanHashMap().values.filter { !it.isDeprecated }
    private val adapter = MenuAdapter()
    /**
     * newInstance replaces this with the caller's own list object. Later clear and addAll calls in
     * setChatPopMenuActionList therefore change the caller's list as well.
     */
    private var  chatPopMenuActionList: MutableList<ChatPopMenuAction> = ArrayList<ChatPopMenuAction>()
    /**
     * Decides whether the expanded sticker panel is pulled up over the message strip. layout()
     * sets it to false when the touch is more than 400dp below the top.
     */
    private var moreEmojiDown = true
    /**
     * Binds the views of the inflated layout. It must run before layout(), which uses every
     * lateinit view bound here; the 4-column grid set here is replaced in layout().
     */
    private fun initView(view: View) {

        recyclerView = view.findViewById(R.id.chat_pop_menu_content_view)
        bgView = view.findViewById(R.id.bgView)
        copyBitmapImageView = view.findViewById(R.id.image_copy_bitmap)
        flMsgContainer = view.findViewById(R.id.flMsgContainer)
        clRootLayout = view.findViewById(R.id.cl_root_layout)
         recyclerView = view.findViewById(R.id.chat_pop_menu_content_view)
         rvSticker = view.findViewById<RecyclerView>(R.id.rvSticker)
         rvRecent = view.findViewById<RecyclerView>(R.id.rvRecent)
         popScrollView = view.findViewById<NestedScrollView>(R.id.popScrollView)
        copyBitmapImageView = view.findViewById(R.id.image_copy_bitmap)
        rootCl = view.findViewById(R.id.rootCl)
        moreSticker = view.findViewById<FastImageView>(R.id.moreSticker)
        clSticker = view.findViewById<ConstraintLayout>(R.id.cl_sticker)
        flMsgContainer = view.findViewById<FrameLayout>(R.id.flMsgContainer)
        myEmojiContainer = view.findViewById<FastImageView>(R.id.myEmojiContainer)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    fun dismissMenu() {
        dismiss()
    }

    /**
     * Places the menu around the stored touch point and starts its entrance animation. The
     * anchorView parameter supplies only the context. The method sizes the grid, then chooses the
     * horizontal branch by testing whether half of popMenuWidth fits on each side of touchX. Last
     * comes the vertical case: below the touch, pinned from the bottom with an upward slide, or
     * held 120dp down with a downward slide.
     */
    fun layout(anchorView: View) {
        val context = anchorView.context
        val navigationBarHeight = ScreenUtils.getHeightOfNavigationBar(context)
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context)

        // The recent row starts with five columns and the five most recent quick-reply emoji;
        // expanding the panel switches it to six.
        val layoutManager = GridLayoutManager(context, 5)
        val stickerLayoutManager = GridLayoutManager(context, 6)
        rvRecent.layoutManager = layoutManager
        rvSticker.layoutManager = stickerLayoutManager
        val recentQuickReplyEmoji = RecentEmojiManager.getRecentQuickReplyEmoji(
            appViewModel.getMyUserInfo(0)?.steadyWorkUserId?:"",
            5
        )
        stickerAdapter.setList(recentQuickReplyEmoji)

        rvRecent.adapter = stickerAdapter
        rvSticker.adapter = allStickerAdapter
        recyclerView.adapter = adapter
        // Up to four actions fit on one row, so the grid gets one column per action and a fixed
        // one-row height of 341 px. The list must hold at least one action here, since
        // GridLayoutManager needs a span count of at least 1.
        if (chatPopMenuActionList.size <= 4) {
            recyclerView.layoutManager = GridLayoutManager(context, chatPopMenuActionList.size)
            //手动计算PopMenu高度
            popMenuHeight = 341
        } else {
            // With an enlarged private font scale each item is 80dp wide (see MenuItemViewHolder).
            // Only three fit per row, and each extra row adds 221 px.
            if (AutoSizeConfig.getInstance().getPrivateFontScale() > 1.0f) {
                recyclerView.layoutManager = GridLayoutManager(context, 3)
                if (chatPopMenuActionList.size <= 3) {
                    //手动计算PopMenu高度
                    popMenuHeight = 341
                } else {
                    //每行3个 n%3 =0 -->n/3行;n%3>0 ---> n/3+1 行
                    popMenuHeight = if (chatPopMenuActionList.size % 3 > 0) {
                        // For 7 actions, 7 % 3 = 1, so the height is 7 / 3 * 221 + 341 = 783
                        // (three rows). For 6 actions it is (6 / 3 - 1) * 221 + 341 = 562 (two
                        // rows).
                        chatPopMenuActionList.size / 3 * 221 + 341
                    } else {
                        (chatPopMenuActionList.size / 3 - 1) * 221 + 341
                    }
                }
            } else {
                // Normal font scale with five or more actions: four columns and a fixed height of
                // three 184 px rows, whatever the count.
                recyclerView.layoutManager = GridLayoutManager(context, 4)
                //手动计算PopMenu高度
                popMenuHeight = 184 * 3
            }
        }
        // Subtracting half of the 50dp strip height puts the strip's vertical center on the touch
        // point. The strip is sized to that height and 1 px wide, so it acts as a thin anchor that
        // the grid and sticker panel attach to.
        anchorHeight = DensityUtil.dp2px(context,50)
        touchYMinusHalfHeight = touchY - anchorHeight / 2
        val layoutParams = flMsgContainer.layoutParams
        layoutParams.height = anchorHeight
        layoutParams.width = 1

        // Cloned from the current layout so only the strip's constraints are redone. Its top and
        // bottom are cleared so each branch below sets exactly one of them.
        val constraintSet = ConstraintSet()
        constraintSet.clone(clRootLayout)
        constraintSet.clear(R.id.flMsgContainer, ConstraintSet.TOP)
        constraintSet.clear(R.id.flMsgContainer, ConstraintSet.BOTTOM)
        val msgParams = flMsgContainer.layoutParams as ConstraintLayout.LayoutParams

        // For touches more than 400dp below the top, expanding the sticker panel leaves it in
        // place instead of pulling it up over the strip.
        if (touchY-stateBarHeight > DensityUtil.dp2px(context, 400)){
            moreEmojiDown = false
        }

        // If half the menu width would pass the right edge, the grid, sticker panel and strip are
        // right-aligned; if it would pass the left edge, they are left-aligned; otherwise the
        // strip sits at touchX. With popMenuWidth 1104 and screenWidth 1080, touchX 600 gives 600
        // + 552 > 1080 (right-aligned). touchX 300 gives 300 < 552 (left-aligned).
        if (touchX + popMenuWidth / 2f > screenWidth) {
            constraintSet.connect(R.id.chat_pop_menu_content_view,ConstraintSet.RIGHT,R.id.flMsgContainer,ConstraintSet.RIGHT)
            constraintSet.connect(R.id.flMsgContainer,ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT)
            constraintSet.connect(R.id.cl_sticker, ConstraintSet.RIGHT,R.id.flMsgContainer,ConstraintSet.RIGHT)
            // This vertical choice repeats in each horizontal branch. When the touch is more than
            // 120dp below the top, the menu goes under the strip if it fits above the navigation
            // bar; otherwise the strip is pinned from the bottom.
            if (touchY-stateBarHeight > DensityUtil.dp2px(context, 120)) {
                // Fit test example: screenHeight 2400, a 150 px strip, popMenuHeight 552 and a 120
                // px navigation bar. Then touchY 1800 needs 1800 + 75 + 552 + 120 = 2547 > 2400,
                // so the else branch runs.
                if ((screenHeight-(touchY + anchorHeight / 2f + popMenuHeight + navigationBarHeight)) > DensityUtil.dp2px(context, 0)) {
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(clRootLayout)
                    msgParams.setMargins(
                        0,
                        touchYMinusHalfHeight,
                        0,
                        0
                    )
                } else {
                    // No room below, so the strip is anchored by its bottom with a margin of the
                    // menu height plus the navigation bar, and the menu ends just above the
                    // navigation bar. In the example above that margin is 552 + 120 = 672, and
                    // needUpTranslate makes the views slide up into place.
                    needUpTranslate = true
                    constraintSet.clear(R.id.flMsgContainer, ConstraintSet.TOP)
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(clRootLayout)
                    msgParams.setMargins(
                        0,
                        0,
                        0,
                        popMenuHeight + DensityUtil.dp2px(
                            context,
                            0
                        ) + navigationBarHeight
                    )
                }
            } else {
                // The touch is within 120dp of the top, so the strip is held 120dp below the
                // status bar. needDownTranslate makes it slide down from the touch point.
                needDownTranslate = true
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.applyTo(clRootLayout)
                msgParams.setMargins(
                    0,
                    DensityUtil.dp2px(context, 120) + stateBarHeight,
                    0,
                    0
                )
            }
        } else if (touchX < popMenuWidth / 2f) {
            // Same vertical cases as the right-aligned branch, with everything tied to the left
            // edge instead.
            constraintSet.connect(R.id.chat_pop_menu_content_view,ConstraintSet.LEFT,R.id.flMsgContainer,ConstraintSet.LEFT)
            constraintSet.connect(R.id.flMsgContainer,ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT)
            constraintSet.connect(R.id.cl_sticker, ConstraintSet.LEFT,R.id.flMsgContainer,ConstraintSet.LEFT)
            if (touchY-stateBarHeight > DensityUtil.dp2px(context, 120)) {
                if ((screenHeight-(touchY + anchorHeight / 2f + popMenuHeight + navigationBarHeight)  > DensityUtil.dp2px(context, 0))) {
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(clRootLayout)
                    msgParams.setMargins(
                        0,
                        touchYMinusHalfHeight,
                        0,
                        0
                    )
                } else {
                    needUpTranslate = true
                    constraintSet.clear(R.id.flMsgContainer, ConstraintSet.TOP)
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(clRootLayout)
                    msgParams.setMargins(
                        0,
                        0,
                        0,
                        popMenuHeight + DensityUtil.dp2px(
                            context,
                            0
                        ) + navigationBarHeight
                    )
                }
            } else {
                needDownTranslate = true
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.applyTo(clRootLayout)
                msgParams.setMargins(
                    0,
                    DensityUtil.dp2px(context, 120) + stateBarHeight,
                    0,
                    0
                )
            }
        } else {
            // Centered case: the strip's left margin is touchX, and the grid and sticker panel are
            // tied to both of its sides, so they center on a 1 px anchor at the touch x. For
            // example, screenWidth 1440 and touchX 800 give 800 + 552 <= 1440 and 800 >= 552.
            flMsgContainer.requestLayout()
            constraintSet.connect(R.id.chat_pop_menu_content_view,
                ConstraintSet.LEFT, R.id.flMsgContainer, ConstraintSet.LEFT)
            constraintSet.connect(R.id.chat_pop_menu_content_view, ConstraintSet.RIGHT, R.id.flMsgContainer,
                ConstraintSet.RIGHT
            )

            constraintSet.connect(R.id.flMsgContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            constraintSet.clear(R.id.flMsgContainer, ConstraintSet.RIGHT)
            constraintSet.connect(R.id.cl_sticker, ConstraintSet.LEFT,R.id.flMsgContainer,ConstraintSet.LEFT)
            constraintSet.connect(R.id.cl_sticker, ConstraintSet.RIGHT,R.id.flMsgContainer,ConstraintSet.RIGHT)
            if (touchY-stateBarHeight > DensityUtil.dp2px(context, 120)) {
                if ((screenHeight-(touchY + anchorHeight / 2f + popMenuHeight + navigationBarHeight) >= DensityUtil.dp2px(context, 0))) {
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(clRootLayout)
                    msgParams.setMargins(
                        touchX,
                        touchYMinusHalfHeight,
                        0,
                        0
                    )
                } else {
                    needUpTranslate = true
                    constraintSet.clear(R.id.flMsgContainer, ConstraintSet.TOP)
                    constraintSet.connect(
                        R.id.flMsgContainer,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(clRootLayout)
                    msgParams.setMargins(
                        touchX,
                        0,
                        0,
                        popMenuHeight + DensityUtil.dp2px(
                            context,
                            0
                        ) + navigationBarHeight
                    )
                }
            } else {
                needDownTranslate = true
                constraintSet.connect(
                    R.id.flMsgContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.applyTo(clRootLayout)
                msgParams.setMargins(
                    touchX,
                    DensityUtil.dp2px(context, 120) + stateBarHeight,
                    0,
                    0
                )
            }
        }

        val animation = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.fillAfter = true
        animation.duration = 200
        animation.interpolator = DecelerateInterpolator()

        val animationDown = RotateAnimation(
            180f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animationDown.fillAfter = true
        animationDown.duration = 200
        animationDown.interpolator = DecelerateInterpolator()


        // Scale-in from 70% about the grid's center with an overshoot. It runs only when neither
        // slide is needed.
        val scaleAnimation =
            ScaleAnimation(
                0.7f,
                1.0f,
                0.7f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 250
        scaleAnimation.interpolator = OvershootInterpolator()

        // Expands the sticker area. The recent row gets a background and, when moreEmojiDown is
        // set, the panel is re-anchored so its top sits 65dp above the strip's top with its bottom
        // freed. The expand button and the action grid are then hidden, with their animations
        // cleared first.
        moreSticker.setOnClickListener {
            if (!moreStickerOpen){
                rvRecent.background = context.getDrawable(R.drawable.bg_eef2f8_20)
                if (moreEmojiDown){
                    val lastConstraintSet = ConstraintSet()
                    lastConstraintSet.clone(clRootLayout)
                    lastConstraintSet.connect(R.id.cl_sticker, ConstraintSet.TOP, R.id.flMsgContainer, ConstraintSet.TOP)
                    lastConstraintSet.setMargin(R.id.cl_sticker, ConstraintSet.TOP,DensityUtil.dp2px(context,-65))
                    lastConstraintSet.clear(R.id.cl_sticker, ConstraintSet.BOTTOM)
                    lastConstraintSet.applyTo(clRootLayout)
                }
                // With no recent emoji at all the recent row is hidden. Otherwise it is refilled
                // with six entries in six columns, matching the full panel's grid.
                if (RecentEmojiManager.getRecentEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId?:"").isEmpty()){
                    rvRecent.visibility = View.GONE
                }else {
                    (rvRecent.layoutManager as? GridLayoutManager)?.spanCount = 6
                    val recentQuickReplyEmoji = RecentEmojiManager.getRecentQuickReplyEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId?:"", 6)
                    stickerAdapter.setList(recentQuickReplyEmoji)
                }

                // The full emoji panel is filled only here, on expand, so it stays empty until the
                // first tap.
                allStickerAdapter.setList(steadyEmojiList)
                moreSticker.clearAnimation()
                recyclerView.clearAnimation()
                rvRecent.clearAnimation()
                moreSticker.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
            moreStickerOpen = !moreStickerOpen
        }

        if (needScroll || needDownTranslate || needUpTranslate) {

        } else {
            recyclerView.startAnimation(scaleAnimation)
        }

        // A tap on the root layout around the menu closes the dialog.
        clRootLayout.setOnClickListener {
            dismiss()
        }
        if (needScroll) {
            popScrollView.post {
                popScrollView.fullScroll(android.view.View.FOCUS_DOWN)
                val translateAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.ABSOLUTE,
                    anchorHeight + touchY + popMenuHeight - screenHeight + DensityUtil.dp2px(context,45) - stateBarHeight.toFloat(),
                    Animation.RELATIVE_TO_SELF,
                    0f
                )
                translateAnimation.fillAfter = true
                translateAnimation.duration = 250
                translateAnimation.interpolator = LinearInterpolator()
                translateAnimation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation?) {
                        flMsgContainer.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
                flMsgContainer.startAnimation(translateAnimation)
                recyclerView.startAnimation(translateAnimation)
            }

        }else {
            if (!needUpTranslate && !needDownTranslate) {
                flMsgContainer.visibility = View.VISIBLE
            }
        }

        // Without a slide the strip is shown at once. With one, the strip becomes visible only
        // when the slide starts, so it does not appear at its final spot first. The slide is
        // posted so it starts once the strip is attached.
        if (!needUpTranslate && !needDownTranslate) {
            flMsgContainer.visibility = View.VISIBLE
        } else {
            flMsgContainer.post {
                // The up slide starts below the final spot by anchorHeight + touchY +
                // popMenuHeight - screenHeight - stateBarHeight and moves to 0. In the example
                // that is 150 + 1800 + 552 - 2400 = 102 px when stateBarHeight is 0.
                val translateAnimation = if (needUpTranslate){
                     TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0f,
                         Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.ABSOLUTE,
                        anchorHeight + touchY + popMenuHeight - screenHeight + DensityUtil.dp2px(context,0) - stateBarHeight.toFloat(),
                        Animation.RELATIVE_TO_SELF,
                        0f
                    )
                }else{
                     // The down slide starts above the final spot by the distance between the
                     // 120dp slot and the touch. At density 3, 120dp is 360 px, so touchY 200
                     // gives -|360 - 200| = -160 px, moving down to 0.
                     TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0f,
                         Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.ABSOLUTE,
                         -abs(DensityUtil.dp2px(context, 120) + stateBarHeight - touchY.toFloat()),
                        Animation.RELATIVE_TO_SELF,
                        0f
                    )
                }
                translateAnimation.fillAfter = true
                translateAnimation.duration = 200
                translateAnimation.interpolator = LinearInterpolator()

                translateAnimation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation?) {
                        flMsgContainer.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })

                // One animation object runs on the strip, grid, sticker panel and quick emoji
                // view, so they all move by the same offsets.
                flMsgContainer.startAnimation(translateAnimation)
                recyclerView.startAnimation(translateAnimation)
                clSticker.startAnimation(translateAnimation)
                myEmojiContainer.startAnimation(translateAnimation)
            }
        }


        myEmojiContainer.setOnClickListener {

        }

        if (quickEmojiIndex != 0) {
            val emojiResourceBean = FaceManager.getEmojiResourceBeanHashMap().values.find {
                it.index == quickEmojiIndex
            }
            val drawable = FaceManager.getEmojiDrawableHashMap()[emojiResourceBean?.key]
            myEmojiContainer.setImageDrawable(drawable)

        }
    }

    /**
     * The transparent full-screen theme is set here because a DialogFragment's style must be set
     * before its dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.android.steadywork.R.style.TransparentFullScreenDialogTheme)
        // The anchor, the touch point and the actions are given only to newInstance, so a menu the
        // system recreates has none of them and closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Inflates the layout, binds the views and runs layout() right away. The global layout
     * listener fires later and only records the measured grid size; it does not run the placement
     * again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.photo_pop_menu_layout, container, false)
        initView(rootView)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removed on the first callback, so only the first layout pass is recorded.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                popMenuHeight = recyclerView.height
                popMenuWidth = recyclerView.width
            }

        })
        layout(anchorView)
        return rootView
    }


    /**
     * Runs on each start. System window animations are turned off so only the views' own
     * animations play, and the window is sized to match its parent with a transparent background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Replaces the actions in place and refreshes the grid. A non-zero quickEmojiIndex writes to
     * myEmojiContainer, which initView binds, so the view must exist first. Because newInstance
     * keeps the caller's list object, passing that same list here would clear it before copying
     * and leave it empty.
     */
    fun setChatPopMenuActionList(actionList: List<ChatPopMenuAction>, quickEmojiIndex: Int) {
        this.chatPopMenuActionList.clear()
        this.chatPopMenuActionList.addAll(actionList)
        if (quickEmojiIndex != 0) {
            val emojiResourceBean = FaceManager.getEmojiResourceBeanHashMap().values.find {
                it.index == quickEmojiIndex
            }
            val drawable = FaceManager.getEmojiDrawableHashMap()[emojiResourceBean?.key]
            myEmojiContainer.setImageDrawable(drawable)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Renders chatPopMenuActionList directly, so the grid always reflects that list's current
     * contents.
     */
    inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.MenuItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_pop_menu_item_layout, null)
            return MenuItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
            val action = chatPopMenuActionList[position]
            holder.title.text = action.actionName
            holder.icon.setImageName(action.actionIcon)
            // The dialog is dismissed before the action's listener runs, and the listener always
            // receives false.
            holder.itemView.setOnClickListener {
                dismissMenu()
                if (action.actionClickListener != null) {
                    action.actionClickListener.onClick(false)
                }
            }
        }

        override fun getItemCount(): Int {
            return chatPopMenuActionList.size
        }

        /**
         * Item width is fixed in dp to match the column counts chosen in layout(): 80dp with an
         * enlarged font (three per row), 67dp otherwise.
         */
        inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView
            val icon: FastImageView
            val llRoot: LinearLayout

            init {
                title = itemView.findViewById<TextView>(R.id.menu_title)
                icon =  itemView.findViewById<FastImageView>(R.id.menu_icon)
                llRoot =  itemView.findViewById<LinearLayout>(R.id.ll_root)

                //修改LinearLayout宽度
                val params: ViewGroup.LayoutParams = llRoot.layoutParams
                params.width = if (AutoSizeConfig.getInstance().getPrivateFontScale() > 1.0f) {
                    DensityUtil.dp2px(itemView.context, 80)
                } else {
                    DensityUtil.dp2px(itemView.context, 67)
                }
            }
        }
    }

    /**
     * Receives emoji taps from both sticker grids. Without a listener, a tap still records the
     * emoji and closes the menu.
     */
    fun setEmojiClickListener(mEmojiClickListener: OnReplayEmojiClickListener) {
        this.mEmojiClickListener = mEmojiClickListener
    }

    /**
     * Both adapters in this class call it with isCurrent false and the index of the tapped emoji.
     */
    interface OnReplayEmojiClickListener {
        fun onClick(isCurrent:Boolean, emojiIndex: Int)
    }

    inner class StickerAdapter() : RecyclerView.Adapter<StickerAdapter.StickerItemViewHolder>() {

        private val mList = ArrayList<EmojiResourceBean>()

        inner class StickerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val stickerImage: FastImageView

            init {
                stickerImage = itemView.findViewById(R.id.stickerImage)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_pop_sticker_item_layout, parent, false)
            return StickerItemViewHolder(view)
        }

        /**
         * The item count comes from mList. Each item's image and reported index come from a new
         * query of the six most recent quick-reply emoji at the same position; mList supplies only
         * the file name shown in myEmojiContainer on tap. position must therefore stay below that
         * query's size.
         */
        override fun onBindViewHolder(holder: StickerItemViewHolder, position: Int) {
            val emoji = mList[position]
            val recentQuickReplyEmoji = RecentEmojiManager.getRecentQuickReplyEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId?:"", 6)
            val drawable = FaceManager.getEmojiDrawableHashMap()[recentQuickReplyEmoji[position].key]
            holder.stickerImage.setImageDrawable(drawable)
            holder.itemView.setOnClickListener {
                myEmojiContainer.setImageName(emoji.fileName)
                mEmojiClickListener?.onClick(false,recentQuickReplyEmoji[position].index)
                // The tapped emoji is added to the current user's recent list before the menu
                // closes.
                RecentEmojiManager.addRecentEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId?:"", recentQuickReplyEmoji[position])
                dismissMenu()
            }
        }

        fun addList(list: List<EmojiResourceBean>) {
            mList.addAll(list)
            notifyItemRangeInserted(5, 5)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        fun removeList(list: List<EmojiResourceBean>) {
            mList.removeAll(list)
            notifyItemRangeRemoved(5, 5)
        }

        fun setList(list: List<EmojiResourceBean>) {
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Full panel of non-deprecated emoji. A tap shows the emoji in myEmojiContainer by file name,
     * reports its index, records it as recent and closes the menu.
     */
    inner class AllStickerAdapter() : RecyclerView.Adapter<AllStickerAdapter.StickerItemViewHolder>() {

        private val mList = ArrayList<EmojiResourceBean>()

        inner class StickerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val stickerImage: FastImageView

            init {
                stickerImage = itemView.findViewById(R.id.stickerImage)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_pop_sticker_item_layout, parent, false)
            return StickerItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: StickerItemViewHolder, position: Int) {
            val emoji = mList[position]
            val drawable = FaceManager.getEmojiDrawableHashMap()[emoji.key]
            holder.stickerImage.setImageDrawable(drawable)
            holder.itemView.setOnClickListener {
                myEmojiContainer.setImageName(emoji.fileName)
                mEmojiClickListener?.onClick(false,emoji.index)
                RecentEmojiManager.addRecentEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId?:"", emoji)
                dismissMenu()
            }
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        fun setList(list: List<EmojiResourceBean>) {
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
        }
    }
    companion object {
        /**
         * The only place that sets the anchor, touch point and actions. The anchor and the action
         * list are stored as the caller's own objects, not copies.
         */
        fun newInstance(touchX: Int, touchY: Int, chatPopMenuActionList: MutableList<ChatPopMenuAction>, anchorView: View): PhotoPopDialogFragment {
            val fragment = PhotoPopDialogFragment()
            fragment.chatPopMenuActionList = chatPopMenuActionList
            fragment.anchorView = anchorView

            // 初始化定位参数
            fragment.touchX = touchX // 显示菜单点击的位置X坐标
            // Stored relative to the bottom of the status bar, matching the top offsets layout()
            // measures from there. For example, a raw 900 with a 75 px status bar becomes 825.
            fragment.touchY = (touchY - ScreenUtils.getStatusBarHeight())
            return fragment
        }
    }
}
