/*
 * Lets the user edit a meeting's settings: an optional password, the mute mode and who gets a call
 * notice. Starting values come from the fragment arguments. Mute mode and call notice are changed
 * through dialogs, and the notice recipients through a member-picker screen opened for a result.
 * On leaving, the values go back to the host activity as result extras under the same keys that
 * were read in. The password must be 4 to 6 characters while the switch is on. A meeting-room list
 * result is also observed and fed into an adapter, with load-state handling.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.meetingCallNoticeDialog
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showMeetingMuteDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentScheduleMeetingSettingBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.MeetingAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat
import java.util.Calendar

class ScheduleMeetingSettingFragment : BaseFragment<MeetingViewModel, FragmentScheduleMeetingSettingBinding>(),
    View.OnClickListener {

    /**
     * Must be assigned before getMeetingRoomResult emits, because the observer uses it in every
     * branch and a lateinit read before assignment throws.
     */
    private lateinit var loadSir: LoadService<Any>
    /**
     * Its tenantId scopes room requests and the adapter; when it is null, 0 is used.
     */
    var selectBean: EnterpriseInfo? = null
    private val requestCalendarViewModel: RequestCalendarViewModel by viewModels()
    private val adapter: MeetingAdapter by lazy { MeetingAdapter() }
    /**
     * Turns selectDate into a day-only string for the room-list request.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    var selectDate: Calendar = Calendar.getInstance()
    /**
     * Holds one of the MuteType codes; initView overwrites it from the arguments, and saveAndBack
     * returns it.
     */
    private var currentTypeMute = MuteType.MuteWhenOver6
    /**
     * Holds one of the MeetingCallNotice codes; it drives the notice label and is returned in
     * saveAndBack.
     */
    private var currentRemind: Int = MeetingCallNotice.Host
    /**
     * Members, each carrying an isMeetingRemindSelect flag; the list is passed to the picker and
     * comes back from it, is read by formatNames and is returned to the caller.
     */
    private var contactList: ArrayList<ContactUserBean>? = null
    /**
     * Forwarded to the member picker together with contactList.
     */
    private var hostId: Long = 0
    /**
     * Password switch state; it controls the field's visibility and whether length validation and
     * the typed text apply on exit.
     */
    private var havePsw: Boolean = false

    /**
     * The picker's result replaces contactList and derives the notice mode from the flags: three
     * members with one flagged gives Designee and a label of that one name, while none flagged
     * gives No.
     */
    private val selectUserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                // From API 33 the typed overload is used; the as? cast gives null instead of
                // throwing when the extra is missing or not a list.
                contactList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("contactList", ArrayList::class.java) as? ArrayList<ContactUserBean>
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("contactList") as? ArrayList<ContactUserBean>
                }
                val selectedList = contactList?.filter {
                    it.isMeetingRemindSelect
                }
                val myCallNotice = if (selectedList?.isNotEmpty() == true) {
                    MeetingCallNotice.Designee
                } else {
                    MeetingCallNotice.No
                }
                currentRemind = myCallNotice
                setMeetingRemind(myCallNotice)
            }
        }
    }


    override fun createObserver() {
        super.createObserver()
        requestCalendarViewModel.getMeetingRoomResult.observe(this) { resultState ->
            parseState(resultState, {
                // A null or empty list shows the empty state instead of the list.
                if (it.isNullOrEmpty()) {
                    loadSir.showEmpty()
                } else {
                    // The tenant id is set before setList so rows bound by that call already see
                    // it.
                    adapter.myTenantId = selectBean?.tenantId ?: 0
                    loadSir.showSuccess()
                    adapter.setList(it)
                }
            }, {
                showToast(it)
                // The retry action repeats the request for the same date and tenant.
                loadSir.showError {
                    requestCalendarViewModel.getMeetingRoomList(formatter.format(selectDate.time), null, selectBean?.tenantId ?: 0)
                }
            }
            )
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.SCHEDULE, mDatabind.waterView)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        arguments?.let {
            val meetingPsw = it.getString("meetingPsw")
            // hostId falls back to 1 when the key is absent.
            hostId = it.getLong("hostId", 1)
            // Absent keys fall back to Mute and No, not to the field defaults.
            currentTypeMute = it.getInt("meetingMute", MuteType.Mute)
            currentRemind = it.getInt("meetingRemind", MeetingCallNotice.No)
            mDatabind.etPsw.setText(meetingPsw)
            setMeetingMute(currentTypeMute)
            // The switch starts on only when a non-empty password was passed in.
            if (meetingPsw.isNullOrEmpty()) {
                havePsw = false
                mDatabind.etPsw.visibility = View.GONE
                mDatabind.ivShowPsw.setImageName("switch_off.png")
            } else {
                havePsw = true
                mDatabind.ivShowPsw.setImageName("switch_on.png")
                mDatabind.etPsw.visibility = View.VISIBLE
            }
            // contactList is replaced only when the key exists, so a missing key keeps the current
            // list.
            if (it.containsKey("contactList")) {
                @Suppress("DEPRECATION")
                contactList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("contactList", ArrayList::class.java) as? ArrayList<ContactUserBean>
                } else {
                    it.getSerializable("contactList") as? ArrayList<ContactUserBean>
                }
                Log.e(TAG, "initView22: ${contactList?.size}")
            }
            // This runs after contactList is loaded, because the Designee label is built from that
            // list.
            setMeetingRemind(currentRemind)
        }
        mDatabind.titleLayout.titleLayout.init(
            this.getString(R.string.meeting_setting),
            "navi_back_white.png",
            "",
            leftClick = {
                if (havePsw && (mDatabind.etPsw.text.length < 4 || mDatabind.etPsw.text.length > 6)) {
                    showPswNotice()
                } else {
                    saveAndBack(if (havePsw) mDatabind.etPsw.text.toString() else "")
                }
            },
            rightClick = {
                startFragmentJump(
                    R.id.CalendarHomeFragment_to_MyReservationListFragment,
                    MyReservationListFragment::class.java.canonicalName
                )
            })
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter.data[position] as MeetingRoomBean
        }
        // The UI is updated from the old state before havePsw is flipped. Typed text stays in the
        // hidden field but is not returned while the switch is off.
        mDatabind.ivShowPsw.setOnClickListener {
            if (havePsw) {
                mDatabind.etPsw.visibility = View.GONE
                mDatabind.ivShowPsw.setImageName("switch_off.png")
            } else {
                mDatabind.etPsw.visibility = View.VISIBLE
                mDatabind.ivShowPsw.setImageName("switch_on.png")
            }
            havePsw = !havePsw
        }
        mDatabind.etPsw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length >= 4) {
                    s.toString()
                }
            }

        })
        // Applies the same rule as the title back button; passing this as owner removes the
        // callback with the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (havePsw && (mDatabind.etPsw.text.length < 4 || mDatabind.etPsw.text.length > 6)) {
                showPswNotice()
            } else {
                saveAndBack(if (havePsw) mDatabind.etPsw.text.toString() else "")
            }
        }
    }

    override fun onClick(v: View) {
        // Repeated clicks within ClickUtil's window are ignored.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sends the current contactList and hostId so the picker can start from the current choices;
     * the reply is handled by selectUserLauncher.
     */
    fun selectReminder() {
        val bundle = Bundle()
        bundle.putSerializable("contactList", contactList)
        bundle.putLong("hostId", hostId)
        val intent = ContainerActivity.buildIntent(requireContext(), MeetingSelectMemberRemindFragment::class.java, bundle)
        selectUserLauncher.launch(intent)
    }

    /**
     * Sets the result on the host activity before finishing, so the caller receives these extras.
     */
    private fun saveAndBack(meetingPsw: String) {
        val intent = Intent().apply {
            putExtra("meetingPsw", meetingPsw)
            putExtra("meetingMute", currentTypeMute)
            putExtra("meetingRemind", currentRemind)
            putExtra("contactList", contactList)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showPswNotice() {
        if (havePsw) {
            // 先不退出页面
        } else {
            finish()
        }
        // The second button leaves with an empty password; the first and third close the dialog
        // and keep the page open.
        multipleBtnDialogWithTitle(
            this.getString(R.string.meeting_psw_notice),
            this.getString(R.string.meeting_add_psw),
            this.getString(R.string.meeting_not_use_psw_back),
            "",
            false,
            listener1 = {},
            listener2 = {
                saveAndBack("")
            },
            listener3 = {}
        )
    }

    /**
     * Integer mute codes stored in currentTypeMute and exchanged through the "meetingMute" extra.
     */
    object MuteType {
        const val Mute = 1
        const val NotMute = 2
        const val MuteWhenOver6 = 3
    }

    /**
     * Integer notice codes exchanged through the "meetingRemind" extra; None shows an empty label.
     */
    object MeetingCallNotice {
        const val None = 0
        const val No = 1
        const val Host = 2
        const val Designee = 3
        const val All = 4
    }

    private fun setMeetingMute(type: Int) {
        when (type) {
            MuteType.Mute -> {
                mDatabind.tvMute.text = this.getString(R.string.enable)
            }

            MuteType.NotMute -> {
                mDatabind.tvMute.text = this.getString(R.string.disable)
            }

            MuteType.MuteWhenOver6 -> {
                mDatabind.tvMute.text = this.getString(R.string.mute_over_6)
            }
        }
    }

    /**
     * Maps a notice code to the label text; codes outside MeetingCallNotice leave the label
     * unchanged.
     */
    private fun setMeetingRemind(type: Int) {
        when (type) {
            MeetingCallNotice.None -> {
                mDatabind.tvNoticeValue.text = ""
            }

            MeetingCallNotice.No -> {
                mDatabind.tvNoticeValue.text = this.getString(R.string.meeting_remind_not_remind)
            }

            MeetingCallNotice.Host -> {
                mDatabind.tvNoticeValue.text = this.getString(R.string.meeting_remind_host_only)
            }

            MeetingCallNotice.Designee -> {
                mDatabind.tvNoticeValue.text = formatNames()
            }

            MeetingCallNotice.All -> {
                mDatabind.tvNoticeValue.text = this.getString(R.string.meeting_remind_all_member)
            }
        }
    }
    /**
     * Builds the Designee label from the flagged members. With A, B and C flagged, it gives "A,B"
     * plus a count of 3 through the format string. With none flagged, it gives the host-only text.
     * With an empty list, it gives "".
     */
    private fun formatNames(): String {
        if (contactList.isNullOrEmpty()) {
            return ""
        }
        val remindList = contactList?.filter {
            it.isMeetingRemindSelect
        }
        val count = remindList?.size?:0
        return when (count) {
            0 -> this.getString(R.string.meeting_remind_host_only)
            1 -> remindList?.getOrNull(0)?.showName ?: ""
            2 -> remindList?.joinToString(",") { it.showName }.orEmpty()
            else -> requireContext().getString(
                R.string.meeting_member_etc_people2,
                remindList?.take(2)?.joinToString(",") { it.showName }.orEmpty(),
                count
            )
        }
    }


    /**
     * Bound to the layout through mDatabind.click in initView.
     */
    inner class ProxyClick {
        fun callNotice() {
            meetingCallNoticeDialog (currentRemind) {
                // Designee opens the picker instead of being stored; currentRemind changes only
                // when the picker returns RESULT_OK.
                if (it == MeetingCallNotice.Designee) {
                    selectReminder()
                } else {
                    currentRemind = it
                    setMeetingRemind(currentRemind)
                }
            }
        }
        fun showPsw() {
        }
        fun setMute() {
            // The chosen mute code is stored and its label is shown at once.
            showMeetingMuteDialog(currentTypeMute) {
                currentTypeMute = it
                setMeetingMute(currentTypeMute)
            }
        }
    }
}
