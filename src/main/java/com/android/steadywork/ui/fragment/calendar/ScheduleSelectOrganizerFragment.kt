/*
 * Shows a contact list for picking one organizer and returns the pick to the calling activity.
 * initView wires the search box and the list through initAdapter first, then fills contactList
 * from the "contactList" argument. That field stays the full source that every search filters and
 * that losing focus restores. Tapping a row marks it selected, puts it in the result intent under
 * "selectOrganizer" with RESULT_OK, and finishes the host activity.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.OnFocusChangeListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentSelectScheduleOrganizerListBinding
import com.android.steadywork.ui.adapter.calendar.SelectOrganizerAdapter
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.io.Serializable
import java.util.ArrayList

class ScheduleSelectOrganizerFragment : BaseFragment<CalendarListViewModel, FragmentSelectScheduleOrganizerListBinding>() {

    /**
     * Full list taken from the arguments. It stays null when the key is absent, and searches then
     * pass null to the adapter.
     */
    private var contactList: ArrayList<ContactUserBean>? = null

    private val myAdapter by lazy {
        SelectOrganizerAdapter()
    }

    private fun initAdapter() {
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Match by display name (case-insensitive) or by pinyin
                myAdapter.setList(contactList?.filter {
                    // contains is called with ignoreCase true, so typing "li" matches "Li Na".
                    // Each keystroke filters the whole contactList again, not the previous result.
                    it.showName.contains(s.toString(), true) || PinyinUtil.match(s.toString(), it.showName)
                })
            }
        })
        mDatabind.rvOrganizer.init(LinearLayoutManager(context), myAdapter)
        // Every flag is cleared first, so at most one row is marked selected in the item passed
        // back.
        myAdapter.setOnItemClickListener { _, _, i ->
            myAdapter.data.forEach {
                it.isSelected = false
            }
            myAdapter.data[i].isSelected = true
            val intent = Intent()
            intent.putExtra("selectOrganizer", myAdapter.data[i] as Serializable)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
        // With an empty box, all rows are hidden while it has focus and the full list comes back
        // when focus leaves. Once text is typed, focus changes leave the filtered list as it is.
        mDatabind.editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    myAdapter.setList(arrayListOf())
                }
            } else {
                if (mDatabind.editText.text.isEmpty()) {
                    myAdapter.setList(contactList)
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        arguments?.let { args ->
            if (args.containsKey("contactList")) {
                // API 33 and up use the typed lookup, and older releases use the untyped one. In
                // both cases as? gives null instead of throwing when the value is not an
                // ArrayList.
                contactList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(
                        "contactList", ArrayList::class.java
                    ) as? ArrayList<ContactUserBean>
                } else {
                    args.getSerializable("contactList") as? ArrayList<ContactUserBean>
                }
                myAdapter.setList(contactList)
            }
        }

        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(
            activity,
            mDatabind.titleLayout.titleLayout.context.getString(R.string.select_organizer)
        )
    }

    override fun onResume() {
        super.onResume()
    }
}
