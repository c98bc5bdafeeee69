/*
 * Lets the user pick the app language from two radio rows and applies it only after the change
 * request succeeds. A tap is refused during a voice call or while a meeting room is entered, and
 * is ignored if it matches the cached language or a request is already pending. Otherwise the
 * tapped position is stored and the view model is asked to change the language. The observer then
 * calls setLanguage on success, which updates push, app locale and cache, rebuilds the task from
 * MainActivity and closes this page.
 */
package com.android.steadywork.ui.fragment.me

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.me.RadioItemBean
import com.android.steadywork.databinding.FragmentUpdateCountryBinding
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.me.RadioItemAdapter
import com.android.steadywork.viewmodel.request.RequestPushNotificationViewModel
import com.android.steadywork.viewmodel.state.DarkModeViewModel
import com.blankj.utilcode.util.LanguageUtils
import com.dalralia.manager.ConferenceController
import com.dalralia.state.ViewState
import app.util.LocaleUtils
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Locale

/**
 * @Description : 切换语言
 */
class SettingLanguageFragment : BaseFragment<DarkModeViewModel, FragmentUpdateCountryBinding>() {

    private val requestSystemStyleViewModel: RequestPushNotificationViewModel by viewModels()

    /**
     * Position of the last tap that passed every check; -1 until then, and read by setLanguage
     * after a successful request.
     */
    private var selectIndex = -1

    private val radioItemAdapter: RadioItemAdapter by lazy {
        RadioItemAdapter()
    }

    /**
     * Set when a request is sent and cleared in the error callback, so repeated taps cannot send
     * overlapping requests.
     */
    private var isChanging = false

    override fun createObserver() {
        super.createObserver()
        // On error the flag is reset so the user can tap again; on success the stored position is
        // applied.
        requestSystemStyleViewModel.changeLanguageResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, onError = {
                isChanging = false
                showToast(it)
            }, onLoading = {
            }, onSuccess = {
                setLanguage()
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(
            this, resources.getString(R.string.language))
        initAdapter()
    }

    private fun initAdapter(){
        val list = mutableListOf<RadioItemBean>()

        // The second value is the type compared with CacheUtil.getLanguage() and sent to
        // changeLanguage; row order must match the 0 and 1 cases in setLanguage.
        list.add(RadioItemBean(resources.getString(R.string.english),"en"))
        list.add(RadioItemBean(resources.getString(R.string.simplified_chinese),"zh-Hans"))

        mDatabind.rvCountry.init(
            LinearLayoutManager(context),
            radioItemAdapter
        )
        radioItemAdapter.setOnItemClickListener { adapter, view, position ->
            if (CallManager.checkIsCalling(false)){
                showToast(resources.getString(R.string.voice_call_can_not_change_language))
                return@setOnItemClickListener
            }
            if (ConferenceController.getInstance().viewState.roomProcess.get() == ViewState.RoomProcess.IN){
                showToast(resources.getString(R.string.meeting_call_can_not_change_language))
                return@setOnItemClickListener
            }
            // Tapping the language already in the cache sends no request.
            if (CacheUtil.getLanguage() == radioItemAdapter.getItem(position).type){
                return@setOnItemClickListener
            }
            if (isChanging) return@setOnItemClickListener
            isChanging = true
            // Saved before the request because the success callback receives no position.
            selectIndex = position
            requestSystemStyleViewModel.changeLanguage(radioItemAdapter.getItem(position).type)
        }
        radioItemAdapter.setList(list)

        // The initial highlight comes from the app locale, not the cache; any other locale, e.g.
        // Locale.FRENCH, falls back to row 0 (English).
        val locale = LocaleUtils.getAppLocale(this.context)
        if (locale == Locale.ENGLISH){
            radioItemAdapter.selectIndex = 0
        } else if (locale == Locale.SIMPLIFIED_CHINESE){
            radioItemAdapter.selectIndex = 1
        } else {
            radioItemAdapter.selectIndex = 0
        }
    }

    private fun setLanguage(){
        radioItemAdapter.selectIndex = selectIndex
        // Position 0 maps to "en" and Locale.ENGLISH, 1 to "zh-Hans" and
        // Locale.SIMPLIFIED_CHINESE; any other value skips all three updates but still restarts.
        when (selectIndex) {
            0 -> {
                PushUtil.setLanguage("en")
                LanguageUtils.applyLanguage(Locale.ENGLISH)
                CacheUtil.setLanguage("en")
            }
            1 -> {
                PushUtil.setLanguage("zh-Hans")
                LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE)
                CacheUtil.setLanguage("zh-Hans")
            }
        }


        // Starting MainActivity with its parent stack rebuilds the screens so they show strings in
        // the new locale, then this page closes.
        val intent = Intent(context, MainActivity::class.java)
        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntentWithParentStack(intent)
        taskStackBuilder.startActivities()
        closePager()
    }
}
