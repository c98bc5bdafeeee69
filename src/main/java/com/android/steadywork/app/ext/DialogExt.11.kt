package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.MeetingMuteBean
import com.android.steadywork.ui.adapter.meet.MeetingMuteDialogAdapter
import com.luck.picture.lib.utils.DensityUtil
import com.dalralia.adapter.MeetingViewPagerAdapter
import com.dalralia.data.model.Attendee
import com.dalralia.data.model.PeopleMeetingBean
import com.dalralia.manager.ConferenceController
import com.dalralia.ui.fragment.PeopleInMeetingFragment
import com.dalralia.ui.fragment.PeopleOutMeetingFragment
import com.yz.fastimage.FastImageView
import customview.customView
import customview.getCustomView
import dialogs.LayoutMode
import me.hgj.jetpackmvvm.ext.util.getScreenHeight

/**
 * 静音弹窗
 */
fun showMeetingMuteDialog(activity: Activity, mutes: MutableList<MeetingMuteBean>, muteListener: (Int) -> Unit): MaterialDialog? {
    // Showing a dialog on a finishing activity fails, so this returns null instead and callers
    // must handle that.
    if (activity.isFinishing) return null
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    return MaterialDialog(activity, bottomSheet).apply {
        cancelOnTouchOutside(true)
        customView(R.layout.meeting_dialog_mute, null, false, true)

        bottomSheet.setBackgroundColor(view, Color.TRANSPARENT, 16f)
        getCustomView().run {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

            val muteDialogAdapter = MeetingMuteDialogAdapter(mutes)
            recyclerView.apply {
                adapter = muteDialogAdapter
                layoutManager = LinearLayoutManager(context)
            }

            // The mute option is single choice: every item is cleared, then only the tapped one is
            // marked.
            muteDialogAdapter.setOnItemClickListener { _, _, position ->
                muteDialogAdapter.data.forEach { data ->
                    data.isSelect = false
                }
                muteDialogAdapter.data[position].isSelect = true
                // The listener gets the option's type, not its position, and the dialog closes
                // right after, so the new selection is not shown here.
                muteListener(muteDialogAdapter.data[position].type)
                dismiss()
            }

            findViewById<FastImageView>(R.id.closeIcon).setOnClickListener { dismiss() }
        }
        show()
    }
}

/**
 * 密码弹窗
 */
fun showMeetingPasswordDialog(activity: Activity, onPasswordEntered: (String) -> Unit): MaterialDialog? {
    if (activity.isFinishing) return null
    // Wraps the callback so the click handler below depends only on this local function.
    val submitPassword: (String) -> Unit = { password -> onPasswordEntered(password) }
    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    return MaterialDialog(activity, bottomSheet).apply {
        cancelOnTouchOutside(true)
        customView(R.layout.meeting_dialog_password, null, false, true)

        // The padding_16 dimension is converted to pixels here, while the mute dialog passes the
        // raw value 16f.
        val window16 = context.resources.getDimensionPixelSize(R.dimen.padding_16).toFloat()
        bottomSheet.setBackgroundColor(view, Color.TRANSPARENT, window16)

        getCustomView().run {
            val passwordText = findViewById<EditText>(R.id.password)
            findViewById<TextView>(R.id.submit).setOnClickListener {
                // Only empty input is rejected. Whitespace-only text is still submitted.
                // Submitting does not dismiss the dialog, so the caller decides when to close it.
                if (passwordText.text.toString().length > 0) {
                    submitPassword(passwordText.text.toString())
                    return@setOnClickListener
                }
                ToastUtil.showToast(R.string.please_input_password)
            }
            findViewById<TextView>(R.id.cancel).setOnClickListener {
                dismiss()
            }
        }
        show()
    }
}

/**
 * 人员列表弹窗
 */
@SuppressLint("StringFormatInvalid")
fun FragmentActivity.showMeetingPeopleDialog(
    meetingId: String,
    list: List<Attendee>,
    activity: FragmentActivity,
    listener: (Int) -> Unit
): MaterialDialog? {
    // Returns null when the activity is finishing, so callers must handle a missing dialog.
    if (isFinishing) return null

    // This flag picks the title string, sets what the in-meeting page allows, and is passed to
    // every search refresh.
    val isHost = meIsHost(list)

    // Only status 1 counts as in the meeting. Every other status value goes to the out-of-meeting
    // page.
    val (inMeeting, outMeeting) = list.partition { it.status == 1 }

    val inPeoples = inMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    val outPeoples = outMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
    return MaterialDialog(this, bottomSheet).apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_meeting_people, null, false, true)
        bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)

        getCustomView().run {
            val closeIcon = findViewById<FastImageView>(R.id.closeIcon)
            val titleText = findViewById<TextView>(R.id.titleText)
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            val pagerLiner = findViewById<LinearLayout>(R.id.pagerLiner)
            val viewTitle = findViewById<RelativeLayout>(R.id.viewTitle)
            val inMeetingText = findViewById<TextView>(R.id.inMeeting)
            val outMeetingText = findViewById<TextView>(R.id.outMeeting)
            val search = findViewById<EditText>(R.id.ediText)
            val ivClear = findViewById<FastImageView>(R.id.iv_clear)
            val layout = findViewById<LinearLayout>(R.id.dialogLayout)

            // In landscape the left padding equals what getScreenHeight returns, so the panel only
            // fills the width left to the right of it.
            if (activity.isLandscape()) {
                val width = this@showMeetingPeopleDialog.getScreenHeight()
                layout.setPadding(width, 0, 0, 0)
            }

            // The title always counts the full list, so it does not change when a search narrows
            // the pages.
            titleText.text = context.getString(
                if (isHost) R.string.meeting_host_member_num else R.string.meeting_member_num, list.size
            )
            inMeetingText.text = context.getString(R.string.meeting_in_meeting, inPeoples.size)
            outMeetingText.text = context.getString(R.string.meeting_out_meeting, outPeoples.size)

            // 设置pagerLiner高度充满屏幕
            pagerLiner.post {
                // This runs in post so that viewTitle has been laid out; before layout its height
                // would read as 0. For example, a 2000 px screen with a 120 px title and an 80 px
                // status bar gives 1800 px.
                val viewTitleHeight = viewTitle.height
                val statusBarHeight = DensityUtil.getStatusBarHeight()
                val height = context.getScreenHeight() - viewTitleHeight - statusBarHeight
                val layoutParams = pagerLiner.layoutParams
                layoutParams.height = height
                pagerLiner.layoutParams = layoutParams
            }

            val localAccountUuid = ConferenceController.getInstance().userState.myUserId.get()
            // The local user id must already be set, because a null value throws here.
            val inMeetingFragment = PeopleInMeetingFragment.newInstance(PeopleMeetingBean.sortedByName(inPeoples, true, localAccountUuid!!), meetingId, isHost)
            val outMeetingFragment = PeopleOutMeetingFragment.newInstance(PeopleMeetingBean.sortedByName(outPeoples, false), meetingId)
            val fragments = listOf(inMeetingFragment, outMeetingFragment)
            val adapter = MeetingViewPagerAdapter(activity, fragments)

            viewPager.adapter = adapter
            // Only the in-meeting page gets the join callback; the out-of-meeting page has no
            // listener attached.
            for (fragment in fragments) {
                if (fragment is PeopleInMeetingFragment) {
                    fragment.setOnJoinMeetingClickListener(object : PeopleInMeetingFragment.OnJoinMeetingClickListener {
                        override fun onJoinMeetingClick(type: Int) {
                            listener.invoke(type)
                        }
                    })
                }
            }
            // This is shared by the text watcher and the clear button, so both agree on the last
            // filtered query.
            var lastQuery = ""

            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty()
                    ivClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                    // Skips refiltering when the text is unchanged, while the clear icon still
                    // follows the current text.
                    if (query == lastQuery) return
                    lastQuery = query
                    // Filtering always starts from the full attendee list, not from the previous
                    // result.
                    filterAndRefreshData(query, list, viewPager, isHost)
                }
            })

            ivClear.setOnClickListener {
                // setText fires the text watcher, which updates the icon and filter state before
                // the lines below run.
                search.setText("")
                lastQuery = ""
                filterAndRefreshData("", list, viewPager, isHost)
                ivClear.visibility = View.GONE
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Only positions 0 and 1 exist. The selected tab is styled white and the other
                    // one grey.
                    when (position) {
                        0 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            inMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                            outMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                        }

                        1 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            inMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                            outMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                        }
                    }
                }
            })
            // 设置预加载
            viewPager.offscreenPageLimit = 1

            inMeetingText.setOnClickListener {
                viewPager.setCurrentItem(0, true)
            }

            outMeetingText.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }

            closeIcon.setOnClickListener {
                dismiss()
            }
        }
        show()
    }
}

/**
 * 人员列表弹窗Pad
 */
@SuppressLint("StringFormatInvalid")
fun FragmentActivity.showMeetingPeopleDialogPad(
    meetingId: String,
    list: List<Attendee>,
    activity: FragmentActivity,
    listener: (Int) -> Unit
): MaterialDialog? {
    // Returns null when the activity is finishing, so callers must handle a missing dialog.
    if (isFinishing) return null

    val isHost = meIsHost(list)

    val (inMeeting, outMeeting) = list.partition { it.status == 1 }

    val inPeoples = inMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    val outPeoples = outMeeting.map { member -> PeopleMeetingBean.fromAttendee(member) }

    // The pad version uses the default dialog behavior instead of a bottom sheet. It skips the
    // landscape padding and the full-height sizing.
    return MaterialDialog(this).apply {
        cancelable(true)
        cancelOnTouchOutside(true)
        customView(R.layout.dialog_meeting_people_pad, null, false, true)
        // Here the background goes through the default behavior with a fixed value of 20f, unlike
        // the phone version's 0f.
        dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 20f)

        getCustomView().run {
            val closeIcon = findViewById<FastImageView>(R.id.closeIcon)
            val titleText = findViewById<TextView>(R.id.titleText)
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            val inMeetingText = findViewById<TextView>(R.id.inMeeting)
            val outMeetingText = findViewById<TextView>(R.id.outMeeting)
            val search = findViewById<EditText>(R.id.ediText)
            val ivClear = findViewById<FastImageView>(R.id.iv_clear)

            titleText.text = context.getString(
                if (isHost) R.string.meeting_host_member_num else R.string.meeting_member_num, list.size
            )
            inMeetingText.text = context.getString(R.string.meeting_in_meeting, inPeoples.size)
            outMeetingText.text = context.getString(R.string.meeting_out_meeting, outPeoples.size)

            // The local user id must be set before this dialog opens, because a null value throws
            // here.
            val localAccountUuid = ConferenceController.getInstance().userState.myUserId.get()
            val inMeetingFragment = PeopleInMeetingFragment.newInstance(PeopleMeetingBean.sortedByName(inPeoples, true, localAccountUuid!!), meetingId, isHost)
            val outMeetingFragment = PeopleOutMeetingFragment.newInstance(PeopleMeetingBean.sortedByName(outPeoples, false), meetingId)
            val fragments = listOf(inMeetingFragment, outMeetingFragment)
            val adapter = MeetingViewPagerAdapter(activity, fragments)

            viewPager.adapter = adapter
            for (fragment in fragments) {
                if (fragment is PeopleInMeetingFragment) {
                    fragment.setOnJoinMeetingClickListener(object : PeopleInMeetingFragment.OnJoinMeetingClickListener {
                        override fun onJoinMeetingClick(type: Int) {
                            listener.invoke(type)
                        }
                    })
                }
            }
            // 记录上一次的搜索关键字
            var lastQuery = ""

            // 添加搜索监听
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty()
                    ivClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                    // The clear icon is updated first, but filtering only runs when the query
                    // actually changed.
                    if (query == lastQuery) return
                    lastQuery = query
                    filterAndRefreshData(query, list, viewPager, isHost)
                }
            })

            // Clearing resets lastQuery and refreshes with an empty query, which shows the
            // unfiltered lists again.
            val clearClick = View.OnClickListener {
                search.setText("")
                lastQuery = ""
                filterAndRefreshData("", list, viewPager, isHost)
                ivClear.visibility = View.GONE
            }

            ivClear.setOnClickListener(clearClick)

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            inMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                            outMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                        }

                        1 -> {
                            inMeetingText.setBackgroundResource(R.drawable.meeting_pager_unselect)
                            outMeetingText.setBackgroundResource(R.drawable.meeting_pager_select)
                            inMeetingText.setTextColor(resources.getColor(R.color.color_A4A4A4))
                            outMeetingText.setTextColor(resources.getColor(R.color.bg_color_FFFFFF))
                        }
                    }
                }
            })
            // 设置预加载
            viewPager.offscreenPageLimit = 1

            inMeetingText.setOnClickListener {
                viewPager.setCurrentItem(0, true)
            }

            outMeetingText.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }

            closeIcon.setOnClickListener {
                dismiss()
            }
        }
        show()
    }
}
