/*
 * Font size settings page that previews three chat bubbles at the chosen size and applies the
 * choice app-wide. initView loads the saved follow-system flag and scale into
 * oldIsFollowSystem/oldFontScale and the view model, positions the slider, and calls updateViews.
 * updateViews resizes the preview from the 16sp/10sp base sizes times either the system font size
 * or the slider scale, and it dims Save when nothing differs from the loaded values. Save is
 * refused during a voice call or a conference. Otherwise it writes CacheUtil, empties AutoSize's
 * cache, restarts AutoSizeConfig with the new font-scale settings, posts appFontScaleEvent and
 * closes the page.
 */
package com.android.steadywork.ui.fragment.me

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.FontSizeUtil
import com.android.steadywork.databinding.FragmentFontSizeBinding
import com.android.steadywork.viewmodel.state.FontSizeViewModel
import com.dalralia.manager.ConferenceController
import com.dalralia.state.ViewState
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.DisplayMetricsInfo
import app.util.NightModeManager
import com.blankj.utilcode.util.ScreenUtils

/**
 * @Description: 字体大小
 */
class FontSizeFragment : BaseFragment<FontSizeViewModel, FragmentFontSizeBinding>() {
    /**
     * The slider's position indexes this list. Index 2 (1.0f) is the position used when following
     * the system, and saved scales are matched by exact float equality.
     */
    private var fontSizeArray = arrayListOf(
        0.8f,
        0.9f,
        1.0f,
        1.1f,
        1.2f,
        1.3f
    )
    /**
     * Base sizes in sp for bubble text and time text; they are converted to px and then multiplied
     * by the active scale.
     */
    private var standerSizeSp = 16
    private var standerTimeSizeSp = 10

    /**
     * Set when follow-system is saved; both save branches return early while it is true.
     */
    private var isRecreating = false

    /**
     * Values loaded from the cache at startup. They are compared against the view model to decide
     * whether Save is active and whether anything is applied.
     */
    private var oldIsFollowSystem = false
    private var oldFontScale = 0.0f

    private var fontSizeScale: Float = 0.0f

    private val bubbleLayoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        Log.e("====","${left}   ${top}   ${right}  ${bottom}   oldLeft${oldLeft}  oldTop${oldTop}  oldRight${oldRight}  oldBottom${oldBottom}")
    }

    /**
     * Sizes arrive in px, already scaled by the caller, so COMPLEX_UNIT_PX keeps the system from
     * scaling them a second time. Each sample text is then re-rendered by FaceManager with its
     * time view and the bubble's maximum width.
     */
    private fun changeTextSize(contentSize: Int, timeSize: Int) {
        mDatabind.tvContent1.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize.toFloat())
        mDatabind.tvContent2.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize.toFloat())
        mDatabind.tvContent3.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize.toFloat())
        mDatabind.tvTime1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize.toFloat())
        mDatabind.tvTime2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize.toFloat())
        mDatabind.tvTime3.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize.toFloat())

        FaceManager.handlerEmojiText(
            mDatabind.tvContent1,
            getString(R.string.font_size_alert_1),
            false,
            0,
            getLayoutMaxWidth(),
            mDatabind.tvTime1,
            false,
            "",
            false,
            true
        )

        FaceManager.handlerEmojiText(
            mDatabind.tvContent2,
            getString(R.string.font_size_alert_2),
            false,
            0,
            getLayoutMaxWidth(),
            mDatabind.tvTime2,
            false,
            "",
            false,
            true
        )


        FaceManager.handlerEmojiText(
            mDatabind.tvContent3,
            getString(R.string.font_size_alert_3),
            false,
            0,
            getLayoutMaxWidth(),
            mDatabind.tvTime3,
            false,
            "",
            false,
            true
        )

        //打印消息气泡的布局变化
        mDatabind.fl1.removeOnLayoutChangeListener(bubbleLayoutListener)
        mDatabind.fl1.addOnLayoutChangeListener(bubbleLayoutListener)
    }

    /**
     * jessyn局部生效，每次全局字体大小变化后，需要将全局字体大小清除缓存，这里利用反射直接将系统字体大小先清除后，后续计算才会根据新的字体大小变化
     */
    private fun clearAutoSizeCache() {
        // mCache is static, which is why it is read with a null receiver. Any failure is only
        // printed, which leaves the cached metrics as they were.
        try {
            val aClass = Class.forName("me.jessyan.autosize.AutoSize")
            val cache = aClass.getDeclaredField("mCache")
            cache.isAccessible = true
            val sparseArray = cache[null] as SparseArray<DisplayMetricsInfo>
            sparseArray.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bubble text width is the screen width minus 108dp minus fl1's horizontal padding. For
     * example, on a 1080px screen at density 3 this is 1080 − 324 = 756px before padding.
     */
    private fun getLayoutMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(
            requireContext(),
            108
        )) - mDatabind.fl1.paddingStart - mDatabind.fl1.paddingEnd
    }


    /**
     * Divides by scaledDensity; for example, 48px at scaledDensity 3 gives 16sp.
     */
    private fun px2sp(context: Context, pxValue: Int): Float {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        return pxValue / fontScale
    }

    private fun setClick() {
        // The callback passes a slider index, which is mapped to a scale; for example, index 4
        // gives 1.2f. The preview updates, but nothing is saved yet.
        mDatabind.fontSizeView.setChangeCallbackListener {
            fontSizeScale = fontSizeArray[it]
            mViewModel.fontScale.set(fontSizeScale)
            updateViews()
        }
    }

    private var incomingBg: Drawable? = null
    private var outgoingBg: Drawable? = null

    /**
     * Each bubble gets its own Drawable from constantState, so fl1 and fl3 do not share one
     * instance; a missing drawable leaves the background null.
     */
    private fun setMessageBubble() {
        mDatabind.fl1.background = incomingBg?.constantState?.newDrawable()
        mDatabind.fl2.background = outgoingBg?.constantState?.newDrawable()
        mDatabind.fl3.background = incomingBg?.constantState?.newDrawable()

    }

    /**
     * Save is fully opaque only when the flag or the scale differs from the loaded values. When
     * following the system, the slider is disabled. Example: 16sp is 48px at density 3; with a
     * system size of 1.15 that gives 55.2, truncated to 55px, and a slider scale of 0.8 gives
     * 38px.
     */
    private fun updateViews() {
        mDatabind.titleLayout.rightText.alpha = if (mViewModel.fontScaleFollowSystem.get() != oldIsFollowSystem
            || mViewModel.fontScale.get() != oldFontScale
        ) {
            1.0f
        } else {
            0.5f
        }

        mDatabind.fontSizeView.setEnable(!mViewModel.fontScaleFollowSystem.get())

        if (mViewModel.fontScaleFollowSystem.get()) {
            //跟随系统
            val systemFontSize = FontSizeUtil.getSystemFontSize()
            changeTextSize(
                (DensityUtil.unAdapterSp2px(standerSizeSp) * systemFontSize).toInt(),
                (DensityUtil.unAdapterSp2px(standerTimeSizeSp) * FontSizeUtil.getSystemFontSize()).toInt()
            )
        } else {
            changeTextSize(
                (DensityUtil.unAdapterSp2px(standerSizeSp) * mViewModel.fontScale.get()
                    .toFloat()).toInt(),
                (DensityUtil.unAdapterSp2px(standerTimeSizeSp) * mViewModel.fontScale.get()
                    .toFloat()).toInt()
            )
        }
        setMessageBubble()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        //返回键
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.font_size), "navi_back_white.png", resources.getString(R.string.save),
            { closePager() },
            {
                // The checks run in order: voice call, then conference, then whether anything
                // changed. Only after all three pass is anything written.
                if (CallManager.checkIsCalling(false)) {
                    showToast(
                        resources.getString(
                            R.string.voice_call_can_not_change_font_size
                        )
                    )
                    return@initRightText
                }

                if (ConferenceController.getInstance().viewState.roomProcess.get() == ViewState.RoomProcess.IN) {
                    showToast(
                        resources.getString(R.string.meeting_call_can_not_change_font_size)
                    )
                    return@initRightText
                }

                //先判断是否改变
                if (mViewModel.fontScaleFollowSystem.get() == oldIsFollowSystem
                    && mViewModel.fontScale.get() == oldFontScale
                ) {
                    //都没变，不处理
                    return@initRightText
                }

                // Turning follow-system on stores scale 1.0, stops font-scale exclusion and sets
                // the private scale to 0. AutoSizeConfig is stopped before these changes and
                // restarted after them.
                if (mViewModel.fontScaleFollowSystem.get()) {
                    if (!oldIsFollowSystem) {
                        if (isRecreating) {
                            return@initRightText
                        }
                        isRecreating = true
                        CacheUtil.setFontScaleFollowSystem(true)
                        CacheUtil.setFontScale(1.0f)

                        clearAutoSizeCache()
                        AutoSizeConfig.getInstance().stop(activity)
                        AutoSizeConfig.getInstance().setExcludeFontScale(false)
                        AutoSizeConfig.getInstance().setPrivateFontScale(0.0f)
                        AutoSizeConfig.getInstance().restart()

                        eventViewModel.appFontScaleEvent.postValue(true)

                    }
                } else {
                    // A manual scale is applied only if it differs from oldFontScale. If
                    // follow-system is switched off while the slider stays at the old cached
                    // scale, nothing is written and the page just closes.
                    if (mViewModel.fontScale.get() != oldFontScale) {
                        if (isRecreating) {
                            return@initRightText
                        }

                        CacheUtil.setFontScaleFollowSystem(false)

                        CacheUtil.setFontScale(mViewModel.fontScale.get())
                        clearAutoSizeCache()

                        AutoSizeConfig.getInstance().stop(activity)
                        AutoSizeConfig.getInstance().setExcludeFontScale(true)
                        AutoSizeConfig.getInstance()
                            .setPrivateFontScale(CacheUtil.getFontScale())
                        AutoSizeConfig.getInstance().restart()

                        eventViewModel.appFontScaleEvent.postValue(true)
                    }
                }

                closePager()
            })

        incomingBg =
            ContextCompat.getDrawable(requireContext(), R.drawable.message_bubble_left)
        // In night mode, the night outgoing bubble is used.
        outgoingBg =
            if (NightModeManager.isNightModeSupported(App.instance)) {
                ContextCompat.getDrawable(requireContext(), R.drawable.msg_bubble_outgoing_night)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.message_bubble_right)
            }

        // The follow-system label stays at the base 16sp size whatever scale is chosen.
        mDatabind.tvFollowSystem.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DensityUtil.unAdapterSp2px(standerSizeSp).toFloat()
        )
        setClick()
        oldIsFollowSystem = CacheUtil.getFontScaleFollowSystem()
        oldFontScale = CacheUtil.getFontScale()

        // If the saved scale is not in the list, the slider keeps its own default and the preview
        // is drawn at base sizes. The updateViews call below then redraws it using the cached
        // scale.
        if (oldIsFollowSystem) {
            //跟随系统
            mDatabind.fontSizeView.setDefaultPosition(fontSizeArray.indexOf(1.0f))
        } else {
            //没有在系统大小中找到与app配置的字体大小相同的数值，需要恢复默认值
            val indexOfScale = fontSizeArray.indexOf(oldFontScale)
            if (indexOfScale != -1) {
                mDatabind.fontSizeView.setDefaultPosition(fontSizeArray.indexOf(oldFontScale))
            } else {
                changeTextSize(
                    DensityUtil.unAdapterSp2px(standerSizeSp),
                    DensityUtil.unAdapterSp2px(standerTimeSizeSp)
                )
            }
        }

        mViewModel.fontScale.set(CacheUtil.getFontScale())
        mViewModel.fontScaleFollowSystem.set(oldIsFollowSystem)

        updateViews()
    }

    inner class ProxyClick {
        /**
         * This only toggles the preview and the slider's enabled state; Save applies it.
         */
        fun clickFollowSystem() {
            mViewModel.fontScaleFollowSystem.set(!mViewModel.fontScaleFollowSystem.get())
            updateViews()
        }
    }
}
