/*
 * Runs a pre-meeting network check with the Agora engine's last-mile probe and shows the results
 * on screen. initView builds the nested AgoraLastmileTester, which creates the engine and
 * registers this fragment as its LastmileListener. The start and retest buttons begin a probe, and
 * the engine callbacks pass through the tester's handler to onLastmileQuality and
 * onLastmileProbeResult, which switch to the main thread to update the labels and the status icon.
 * A probe stops itself once a full result arrives, so each retest starts a new one. A separate
 * observer fills a meeting-room list from the calendar request view model.
 */
package com.android.steadywork.ui.fragment.calendar

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.databinding.FragmentMeetingNetTestBinding
import com.android.steadywork.ui.adapter.calendar.MeetingAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.kingja.loadsir.core.LoadService
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.LastmileProbeConfig
import me.hgj.jetpackmvvm.ext.parseState
import com.blankj.utilcode.util.ThreadUtils
import java.util.Calendar
import kotlin.math.min

/**
 * Function: 会议网络检测
 */
class MeetingNetTestFragment : BaseFragment<MeetingViewModel, FragmentMeetingNetTestBinding>(), View.OnClickListener,
    LastmileListener {
    /**
     * Scoped to this fragment; its getMeetingRoomResult feeds createObserverOnList through the
     * observer set up in createObserver.
     */
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()

    private val adapter: MeetingAdapter by lazy { MeetingAdapter() }

    /**
     * Only its tenantId is read, and it falls back to 0 when nothing is selected.
     */
    var selectBean: EnterpriseInfo? = null
    private lateinit var loadSir: LoadService<Any>
    /**
     * Assigned in initView, so the button handlers and onDestroy depend on initView having run
     * first.
     */
    private lateinit var lastmileTester: AgoraLastmileTester

    var selectDate: Calendar = Calendar.getInstance()

    inner class ProxyClick {
        // Swaps the ready panel for the testing panel, then starts the probe; unlike reTest it
        // leaves the result labels unchanged.
        fun startTest() {
            mDatabind.clReady.visibility = View.GONE
            mDatabind.clStartTest.visibility = View.VISIBLE
            lastmileTester.startLastmileProbeTest()
            requireActivity().window.decorView.postDelayed({

            }, 30 * 1000)

        }

        fun reTest() {
            mDatabind.clReady.visibility = View.GONE
            mDatabind.clStartTest.visibility = View.VISIBLE
            lastmileTester.startLastmileProbeTest()
            // Resets every label to the testing text so values from the previous probe do not show
            // while the new one runs; the next callbacks overwrite them.
            mDatabind.tvNetState.text = getString(R.string.net_testing)
            mDatabind.tvInfo1.text = getString(R.string.net_testing)
            mDatabind.tvInfo2.text = getString(R.string.net_testing)
            mDatabind.tvInfo3.text = getString(R.string.net_testing)
            mDatabind.tvInfo4.text = getString(R.string.net_testing)
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestCalendarViewModel.getMeetingRoomResult.observe(this) {
            // parseState sends a successful list to createObserverOnList and sends an error
            // message to a toast.
            parseState(it, ::createObserverOnList, { error -> showToast(error) })
        }
    }

    private fun createObserverOnList(meetingRoomList: List<MeetingRoomBean>) {
        // An empty list switches to the empty-state page; otherwise the tenant id is set on the
        // adapter before the rows are bound, so every row sees it.
        if (meetingRoomList.isNotEmpty()) {
            adapter.myTenantId = selectBean?.tenantId ?: 0
            loadSir.showSuccess()
            adapter.setList(meetingRoomList)
        } else {
            loadSir.showEmpty()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.init(
            mDatabind.titleLayout.titleLayout.context.getString(R.string.network_test),
            "navi_back_white.png",
            "",
            leftClick = {
                closePager()
            }, rightClick = {
            })
        // The engine is created and the listener attached here, before any button can start a
        // probe; if creation throws, the tester keeps no engine and starting does nothing.
        lastmileTester = AgoraLastmileTester(requireContext(), AppConfig.AGORA_APP_ID)
        lastmileTester.initEngine()
        lastmileTester.setLastmileListener(this)

        adapter.setOnItemClickListener { _, _, position ->
            val meetingRoomBean = this.adapter.data[position]
        }
    }

    override fun onClick(v: View) {
        // Repeated taps in quick succession are dropped before the view id is checked.
        if (ClickUtil.isFastClick())
            return

        when (v.id) {
            R.id.ivRight1 -> {
                startContainerActivity(MeetingSettingFragment::class.java.canonicalName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the probe and drops the listener and the engine reference; afterwards start
        // and stop do nothing. The engine is the process's one (RtcEngine.create hands back the
        // engine ConferenceController's controllers hold), so it is not destroyed here.
        lastmileTester.destroy()
    }

    /**
     * 声网网络探测结果
     */
    override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult) {
        // Posts to the main thread because the callback touches views.
        ThreadUtils.runOnUiThread {
            // Engine-reported bandwidth (bps) is divided by 1,000,000 and shown to two decimals, e.g.
            // 25,000,000 becomes "25.00 Mbps".
            mDatabind.tvInfo1.text = "%.2f Mbps".format(result.uplinkReport.availableBandwidth / 1_000_000.0f)
            mDatabind.tvInfo2.text = "%.2f Mbps".format(result.downlinkReport.availableBandwidth / 1_000_000.0f)
            // Shows the lower of the two loss rates, e.g. downlink 5 and uplink 2 give "2%".
            mDatabind.tvInfo3.text = min(result.downlinkReport.packetLossRate, result.uplinkReport.packetLossRate).toString() + "%"
            // Round-trip time, shown with an "ms" suffix.
            mDatabind.tvInfo4.text = result.rtt.toString() + "ms"

        }
    }

    /**
     * 网络质量评估回调
     */
    override fun onLastmileQuality(quality: Int) {
        ThreadUtils.runOnUiThread {
            // Branches are checked in order, so a value takes the first one it matches: 0 shows
            // the normal icon with empty text; 1 or 2, or any negative value, shows OK; 3 to 6
            // shows the warning icon with the bad text; 7 shows the error text; anything above 7
            // shows the testing text. For example, 4 gives warning plus bad.
            when {
                quality == 0 -> {
                    mDatabind.ivNetState.setImageName("network_result_normal.png")
                    mDatabind.tvNetState.text = ""
                }
                quality <= 2 -> {
                    mDatabind.ivNetState.setImageName("network_result_normal.png")
                    mDatabind.tvNetState.text = getString(R.string.net_test_result_ok)
                }
                quality <= 6 -> {
                    mDatabind.ivNetState.setImageName("network_result_warning.png")
                    mDatabind.tvNetState.text = getString(R.string.net_test_result_bad)
                }
                quality == 7 -> {
                    mDatabind.ivNetState.setImageName("network_result_warning.png")
                    mDatabind.tvNetState.text = getString(R.string.net_test_result_error)
                }
                else -> {
                    mDatabind.ivNetState.setImageName("network_result_warning.png")
                    mDatabind.tvNetState.text = getString(R.string.net_testing)
                }
            }
        }
    }

    /**
     * 声网网络探测
     */
    class AgoraLastmileTester(
        private val context: Context,
        private val appId: String
    ) {
        companion object {
            private const val TAG = "AgoraLastmileTester"
        }

        /**
         * Null until initEngine succeeds and again after destroy; every engine call uses a safe
         * call, so start and stop do nothing then.
         */
        private var rtcEngine: RtcEngine? = null
        private var listener: LastmileListener? = null

        private val rtcEventHandler = object : IRtcEngineEventHandler() {

            // Null results are ignored; a full result goes to the listener first, then the probe
            // is stopped, so one result ends a run.
            override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult?) {
                if (result != null) {
                    listener?.onLastmileProbeResult(result)
                    // 检测完即关闭
                    stopLastmileProbeTest()
                    Log.d(
                        TAG,
                        "onLastmileProbeResult: state=${result.state.toInt()}, " +
                                "uplink=${result.uplinkReport.availableBandwidth}bps, " +
                                "downlink=${result.downlinkReport.availableBandwidth}bps, " +
                                "rtt=${result.rtt}ms"
                    )
                }
            }

            // Quality is logged and forwarded unchanged; the fragment maps it to a UI state.
            override fun onLastmileQuality(quality: Int) {
                Log.d(TAG, "onLastmileQuality: $quality")
                listener?.onLastmileQuality(quality)
            }
        }

        fun destroy() {
            // The listener is cleared before the probe is stopped, so nothing that fires during
            // the stop reaches the fragment.
            listener = null
            if (null != rtcEngine) {
                rtcEngine?.stopLastmileProbeTest()
                rtcEngine = null
            }
        }

        fun initEngine() {
            // The null check keeps repeated calls from replacing an engine that already exists.
            if (rtcEngine == null)
                try {
                    // Creates and configures the engine.
                    val config = RtcEngineConfig()
                    config.mContext = context
                    config.mAppId = appId
                    config.mEventHandler = rtcEventHandler
                    rtcEngine = RtcEngine.create(config)
                } catch (e: Exception) {
                    // A failure is only logged; rtcEngine stays null and later calls have no
                    // effect.
                    Log.e(TAG, "RtcEngine init error: ${e.message}")
                }
        }

        fun setLastmileListener(listener: LastmileListener) {
            this.listener = listener
        }


        // 开始探测
        fun startLastmileProbeTest() {
            rtcEngine?.let {
                // Probes both directions, with an expected bitrate of 1,000,000 bps each way.
                val config = LastmileProbeConfig().apply {
                    probeUplink = true
                    probeDownlink = true
                    expectedUplinkBitrate = 1_000_000
                    expectedDownlinkBitrate = 1_000_000
                }
                it.startLastmileProbeTest(config)
                Log.d(TAG, "startLastmileProbeTest called")
            }
        }

        // 停止探测
        fun stopLastmileProbeTest() {
            // Called by the user and by the handler after each result; with no engine it only
            // logs.
            rtcEngine?.stopLastmileProbeTest()
            Log.d(TAG, "stopLastmileProbeTest called")
        }
    }
}
