/*
 * Manages floating buttons, one per tag, built with EasyFloat. Each button shows the selected
 * enterprise's logo or an initial, and tapping it opens a popup list of enterprises. The first
 * showFloatView call for a tag creates the float and stores its list, listener, selected tenant id
 * and relative position in maps keyed by that tag. Later calls reuse the float and only refresh
 * its image and visibility. Popup item clicks redraw the image and reach the stored listener after
 * a delay. updateFloat re-applies borders and positions after a size change, and dismiss drops a
 * tag's state.
 */
package com.android.steadywork.ui.floatview

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.constant.Constants
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.widget.dialog.FloatCompanyPopup
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.DensityUtil
import com.yz.fastimage.FastImageView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.util.getScreenHeight
import me.hgj.jetpackmvvm.ext.util.getScreenWidth
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern

object FloatUtils {


    /**
     * Cached screen width read by isOpenToLeft; it is written by showFloatView and updateFloat.
     */
    private var mScreenWidth = 0
    private val floatBtnSize = DensityUtil.dip2px(App.instance.applicationContext, 90f)

    private val floatMarginX = DensityUtil.dip2px(App.instance.applicationContext, 10f)

    /**
     * Vertical margin kept free at the top and bottom edges, larger on pads; it is the top border
     * and is subtracted from the bottom border.
     */
    private val safeDistance = if (App.instance.isPadDevice()) {
        DensityUtil.dip2px(App.instance.applicationContext, 150f)
    } else {
        DensityUtil.dip2px(App.instance.applicationContext, 130f)
    }

    private val popupWidth = DensityUtil.dip2px(App.instance.applicationContext, 158f)

    private val popupHeight = DensityUtil.dip2px(App.instance.applicationContext, 196f)

    /**
     * Selected tenant id per tag, matched against EnterpriseInfo.tenantId to pick which entry
     * setImage draws.
     */
    private var mSelectedTenantIdMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Tags whose float has been created. Membership decides between creating and reusing, and
     * createResult dismisses a float whose tag was removed before creation finished.
     */
    private var tagList: MutableList<String> = mutableListOf()

    /**
     * One flag shared by all tags, so hide(tag) also makes a later createResult or showFloatView
     * for another tag hide its float.
     */
    private var mIsShowFloat = true

    private val mListMap: MutableMap<String, List<EnterpriseInfo>?> = mutableMapOf()

    private var mListenerMap: MutableMap<String, OnItemClickListener?> = mutableMapOf()


    /**
     * Relative position per tag: x is 1f for the right side or 0f for the left, and y is a
     * fraction of screen height. dismiss leaves it in place, but it is reset when the tag is
     * created again.
     */
    private var mFloatLocationMap: MutableMap<String, PointF?> = mutableMapOf()

    /**
     * 显示悬浮窗
     */
    fun showFloatView(
        activity: Activity?,
        tag: String,
        list: List<EnterpriseInfo>,
        listener: OnItemClickListener,
        selectedTenantId: Int,
        isShow: Boolean = true
    ) {
        if (activity == null || activity.isFinishing) return
        mScreenWidth = getScreenWidth(activity)
        // Starts at the right edge minus the button; with a 1080 px width and a 270 px button, x =
        // 810. The pad main float instead uses the right edge of the width * PAD_MAIN_RATIO pane.
        val x =
            if (tag == "MainFloatView" && App.instance.isPadDevice()) {
                (getScreenWidth(activity) * Constants.PAD_MAIN_RATIO - floatBtnSize).toInt()
            } else getScreenWidth(activity) - floatBtnSize
        // Places the button above the bottom safe area; with a 2340 px height, a 270 px button and
        // a 390 px margin, y = 1680.
        val y = getScreenHeight(activity) - (floatBtnSize + safeDistance)
        // Only set for a new tag, so repeated calls do not reset a position saved by dragEnd.
        if (!tagList.contains(tag)) mFloatLocationMap[tag] = PointF(1f, y.toFloat() / getScreenHeight(activity))
        mSelectedTenantIdMap[tag] = selectedTenantId
        mIsShowFloat = isShow
        mListMap[tag] = list
        mListenerMap[tag] = listener
        if (!tagList.contains(tag)) {
            tagList.add(tag)
            // Runs once per tag; later calls take the else branch and reuse the existing float.
            EasyFloat.with(activity)
                .setLayout(R.layout.layout_float_company) { view ->
                    val moreTextView: View = view.findViewById(R.id.button)
                    moreTextView.setOnClickListener {
                        if (ClickUtil.isFastClick()) return@setOnClickListener
                        view.post {
                            val location = IntArray(2)
                            view.getLocationOnScreen(location)
                            // If the view reports a position at the screen width or below zero,
                            // this falls back to the initial x computed above, captured from the
                            // enclosing call.
                            val x = if (location[0] == getScreenWidth(activity) ||
                                location[0] < 0
                            ) {
                                x
                            } else location[0]
                            val y = location[1]
                            showMorePop(
                                view, PointF(x.toFloat(), y.toFloat()),
                                isOpenToLeft(x, tag), tag
                            )
                        }
                    }
                }
                .setLocation(x, y)
                .setBorder(
                    if (tag != "MainFloatView" && App.instance.isPadDevice())
                        (getScreenWidth(activity) * Constants.PAD_MAIN_RATIO).toInt() else 0,
                    safeDistance,
                    if (tag == "MainFloatView" && App.instance.isPadDevice())
                        (getScreenWidth(activity) * Constants.PAD_MAIN_RATIO).toInt() else getScreenWidth(
                        activity
                    ),
                    getScreenHeight(activity) - safeDistance
                )
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(tag)
                .registerCallback {
                    // Creation finishes after show(), and the tag may have been dismissed or
                    // hidden in the meantime, so state is re-checked here before the first image
                    // is drawn.
                    createResult { isSuccess, _, _ ->
                        if (isSuccess) {
                            if (!tagList.contains(tag)) {
                                EasyFloat.dismiss(tag)
                            } else {
                                if (!mIsShowFloat) EasyFloat.hide(tag)
                                else {
                                    // Draws the entry whose tenantId matches the selection; if
                                    // none matches, the layout keeps its default look.
                                    mListMap[tag]?.let {
                                        for (enterpriseInfo in it) {
                                            if (enterpriseInfo.tenantId == mSelectedTenantIdMap[tag])
                                                setImage(enterpriseInfo, tag)
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // Stores the side the float ended on, taken from isOpenToLeft, plus the y
                    // fraction, so updateFloat can restore the position after a screen size
                    // change.
                    dragEnd {
                        it.post {
                            val location = IntArray(2)
                            it.getLocationOnScreen(location)
                            mFloatLocationMap[tag] = PointF(
                                if (isOpenToLeft(location[0], tag)) 1f else 0f,
                                location[1].toFloat() / getScreenHeight(activity)
                            )
                        }
                    }
                }
                .show()
        } else {
            // Existing float: redraw from the latest list and selection, then show it if it is
            // hidden.
            if (mIsShowFloat) {
                mListMap[tag]?.let {
                    for (enterpriseInfo in it) {
                        if (enterpriseInfo.tenantId == mSelectedTenantIdMap[tag])
                            setImage(enterpriseInfo, tag)
                    }
                }
                if (!EasyFloat.isShow(tag)) {
                    EasyFloat.show(tag)
                }
            } else {
                EasyFloat.hide(tag)
            }
        }
    }

    /**
     * offsetY centres the popup on the button; with a 588 px popup and a 270 px button it is -294
     * + 135 = -159.
     */
    private fun showMorePop(view: View, f: PointF, isOpenToLeft: Boolean, tag: String) {
        XPopup.Builder(view.context)
            .atPoint(f)
            .offsetX(if (isOpenToLeft) floatMarginX else popupWidth + floatMarginX - floatBtnSize)
            .offsetY(-popupHeight / 2 + floatBtnSize / 2)
            .animationDuration(0)
            .popupPosition(PopupPosition.Bottom)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .asCustom(
                FloatCompanyPopup(
                    view.context, isOpenToLeft, mListMap[tag] ?: arrayListOf(),
                    mSelectedTenantIdMap[tag] ?: 0,
                    object : OnItemClickListener {
                        // The image updates at once, while the stored listener is called 200 ms
                        // later on the main thread. A tag dismissed in between gets no callback
                        // because its listener entry is gone.
                        override fun onItemClick(info: EnterpriseInfo?) {
                            info?.let {
                                setImage(info, tag)
                            }
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(
                                {
                                    if (mListenerMap.contains(tag))
                                        mListenerMap[tag]?.onItemClick(info)
                                }, 200
                            )
                        }
                    }
                )
            )
            .show()
    }

    /**
     * The centre is taken with popupWidth, not the button size. On a 1080 px phone with a 474 px
     * popup, x = 810 gives 1047 > 540, so the popup opens to the left. Pads compare against 0.225
     * or 0.725 of the width.
     */
    private fun isOpenToLeft(x: Int, tag: String): Boolean {
        // mScreenWidth comes from the last showFloatView or updateFloat call, so it is 0 until one has run.
        val floatCenter = x + popupWidth / 2
        return when {
            App.instance.isPadDevice() && tag == "MainFloatView" -> {
                floatCenter > 0.225F * mScreenWidth
            }
            App.instance.isPadDevice() -> {
                floatCenter > 0.725F * mScreenWidth
            }
            else -> floatCenter > mScreenWidth / 2.0F
        }
    }

    /**
     * Public entry point to setImage for callers outside this object.
     */
    fun setFloatImage(info: EnterpriseInfo, tag: String) {
        setImage(info, tag)
    }

    /**
     * 隐藏悬浮窗
     */
    fun hide(tag: String) {
        // Clears the shared flag, which also affects how other tags are shown later.
        mIsShowFloat = false
        if (EasyFloat.isShow(tag)) {
            EasyFloat.hide(tag)
        }
    }

    /**
     * Picks one of three looks. Tenant id 0 gets a blue background with the small select image. An
     * empty logo or "default_avatar.png" gets a blue background with the second character of
     * showName, so "ABC" shows "B". Otherwise the logo is loaded with Glide over a white
     * background.
     */
    private fun setImage(info: EnterpriseInfo, tag: String) {
        // Does nothing while the float view does not exist yet, which is why createResult draws
        // the image again.
        EasyFloat.getFloatView(tag)?.let { floatView ->
            val name: TextView = floatView.findViewById(R.id.tv_name)
            val img: FastImageView = floatView.findViewById(R.id.img)
            val bgImg: FastImageView = floatView.findViewById(R.id.bg_white)
            val selectImg: FastImageView = floatView.findViewById(R.id.img_small)
            selectImg.visibility = View.GONE
            img.visibility = View.GONE
            name.visibility = View.GONE
            if (info.tenantId == 0) {
                selectImg.visibility = View.VISIBLE
                bgImg.setImageName("float_view_blue_bg.png")
            } else if (TextUtils.isEmpty(info.floatBallOrgLogoUrl) || info.floatBallOrgLogoUrl == "default_avatar.png") {
                name.visibility = View.VISIBLE
                bgImg.setImageName("float_view_blue_bg.png")
                val tempName = info.showName
                name.text =
                    if (tempName.length > 1) tempName.substring(1, 2) else tempName
            } else {
                Glide.with(App.instance.applicationContext)
                    .load(UrlConfig.avatarUrl + info.floatBallOrgLogoUrl)
                    .into(img)
                img.visibility = View.VISIBLE
                bgImg.setImageName("float_view_white_bg.png")
            }
        }
    }

    /**
     * Recomputes borders and positions for each shown float from its stored relative location;
     * hidden or uncreated floats are skipped.
     */
    fun updateFloat(context: Context) {
        mScreenWidth = getScreenWidth(context)
        tagList.forEach { tag ->
            EasyFloat.let { floatManager ->
                if (!floatManager.isShow(tag)) return@let
                mFloatLocationMap[tag]?.let { location ->
                    floatManager.updateBorder(
                        tag,
                        if (tag != "MainFloatView" && App.instance.isPadDevice())
                            (getScreenWidth(context) * Constants.PAD_MAIN_RATIO).toInt() else 0,
                        safeDistance,
                        if (tag == "MainFloatView" && App.instance.isPadDevice())
                            (getScreenWidth(context) * Constants.PAD_MAIN_RATIO).toInt() else getScreenWidth(
                            context
                        ),
                        getScreenHeight(context) - safeDistance
                    )
                    // Clamps y between safeDistance + button and height - (safeDistance + button).
                    // With 2340, 390 and 270 the range is 660 to 1680, so a stored 0.2 (468)
                    // becomes 660.
                    var tempY = location.y * getScreenHeight(context)
                    if (tempY < safeDistance + floatBtnSize) tempY =
                        (safeDistance + floatBtnSize).toFloat() else if (tempY > getScreenHeight(
                            context
                        ) - (safeDistance + floatBtnSize)
                    ) tempY =
                        (getScreenHeight(context) - (safeDistance + floatBtnSize)).toFloat()
                    // On phones, x is 0 or width - button; with 1080 and 270 that is 0 or 810. Pad
                    // side floats go to the pane start at width * PAD_MAIN_RATIO when x is 0f,
                    // otherwise to the right edge. The pad main float scales within its pane.
                    val tempX = if (App.instance.isPadDevice()) {
                        if (tag == "MainFloatView")
                            location.x * (getScreenWidth(context) * Constants.PAD_MAIN_RATIO - floatBtnSize).toInt()
                        else {
                            if (location.x == 0F) {
                                (getScreenWidth(context) * Constants.PAD_MAIN_RATIO).toInt()
                            } else {
                                getScreenWidth(context) - floatBtnSize
                            }
                        }
                    } else {
                        location.x * (getScreenWidth(context) - floatBtnSize)
                    }
                    floatManager.updateFloat(tag, tempX.toInt(), tempY.toInt())
                }
            }
        }
    }


    /**
     * Removing the tag from tagList also makes a pending createResult dismiss the float.
     */
    fun dismiss(tag: String) {
        tagList.remove(tag)
        mListenerMap.remove(tag)
        mListMap.remove(tag)
        mSelectedTenantIdMap.remove(tag)
        EasyFloat.dismiss(tag, true)
    }

    /**
     * Only records the id; the image changes on the next showFloatView, setFloatImage or
     * createResult.
     */
    fun setSelectTenantId(tag: String, selectTenantId: Int) {
        mSelectedTenantIdMap[tag] = selectTenantId
    }

    /**
     * Callback for an enterprise chosen in the popup; showMorePop invokes it 200 ms after the item
     * click.
     */
    interface OnItemClickListener {
        fun onItemClick(info: EnterpriseInfo?)
    }
}
