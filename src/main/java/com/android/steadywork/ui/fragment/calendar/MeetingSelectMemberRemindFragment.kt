/*
 * Screen for picking which contacts get a meeting reminder. It reads the contacts from the
 * arguments, keeps only those without a schedule email, and shows them in a list that can be
 * searched by name. Tapping a row flips that contact's isMeetingRemindSelect flag. A horizontal
 * strip then shows the selected contacts, and the OK button shows their count. The filtered lists
 * handed to the adapters hold the same ContactUserBean objects as contactList, so a flag changed
 * through the adapter is seen in contactList, which OK returns to the calling activity.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentSelectScheduleOrganizerListBinding
import com.android.steadywork.ui.adapter.calendar.SelectMeetingRemindAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.viewmodel.state.CalendarListViewModel
import me.hgj.jetpackmvvm.ext.util.toJson

class MeetingSelectMemberRemindFragment  : BaseFragment<CalendarListViewModel, FragmentSelectScheduleOrganizerListBinding>() {
    /**
     * Null until initView reads the arguments; the listeners read it when events fire, not when
     * they are registered.
     */
    private var contactList: ArrayList<ContactUserBean>? = null

    private val myAdapter: SelectMeetingRemindAdapter by lazy { SelectMeetingRemindAdapter() }

    private val selectedContactsAdapter: SelectedContactsAdapter by lazy { SelectedContactsAdapter() }

    private fun initAdapter() {
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Matching is a case-insensitive substring test on showName, so clearing the text
            // again shows every contact.
            override fun afterTextChanged(s: Editable?) {
                Log.e(TAG, "initAdapter: ${contactList?.map { it.showName }.toJson()}")
                val list = contactList?.filter { it1 ->
                    it1.showName.contains(s.toString(), ignoreCase = true)
                }
                myAdapter.setList(list)
            }
        })
        mDatabind.rvOrganizer.init(LinearLayoutManager(context), myAdapter)
        myAdapter.setOnItemClickListener { _, _, position ->
            contactList?.let {
                // The position indexes the adapter's current data, which may be search results, so
                // the flag flips on the contact actually shown.
                myAdapter.data[position].isMeetingRemindSelect = !myAdapter.data[position].isMeetingRemindSelect
                myAdapter.notifyItemChanged(position)
                // The strip is rebuilt from the full list, so selections hidden by the current
                // search stay visible there.
                val list = contactList?.filter { item -> item.isMeetingRemindSelect }
                selectedContactsAdapter.setList(list)
                // With no contacts at all, the button falls back to the plain label and stays
                // disabled.
                if(it.isEmpty()){
                    mDatabind.btnOk.text = requireContext().getString(R.string.ok)
                    mDatabind.btnOk.isEnabled = false
                    return@setOnItemClickListener
                }
                if(it.none { item -> item.isMeetingRemindSelect }){
                    mDatabind.btnOk.text = requireContext().getString(R.string.ok)
                    mDatabind.btnOk.isEnabled = false
                } else {
                    mDatabind.btnOk.isEnabled = true
                    // The count shown on the button is taken from the full contact list.
                    mDatabind.btnOk.text = requireContext().getString(R.string.ok) +"(${it.filter { item -> item.isMeetingRemindSelect }.size})"
                }
            }

        }
        // Gaining focus with an empty box clears the list until the user types; losing focus with
        // an empty box restores the full list.
        mDatabind.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if(mDatabind.editText.getText().length == 0){
                    myAdapter.setList(ArrayList())
                }
            } else {
                if(mDatabind.editText.getText().length == 0){
                    myAdapter.setList(contactList)
                }
            }
        }
        mDatabind.rlList.adapter = selectedContactsAdapter
        mDatabind.rlList.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Listeners are set up before the arguments are read; the contact data comes afterwards
        // through setList.
        initAdapter()
        arguments?.apply {
            if (containsKey("contactList")) {
                // A missing hostId becomes 0 before it is passed to the adapter.
                val hostId: Long = getLong("hostId", 0)
                myAdapter.setHostId(hostId)
                // API 33 and later need the typed getSerializable overload; on both paths the cast
                // yields null if the value is not an ArrayList.
                contactList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("contactList", ArrayList::class.java) as? ArrayList<ContactUserBean>
                } else {
                    getSerializable("contactList") as? ArrayList<ContactUserBean>
                }
                // Only contacts whose scheduleEmail is null or empty are kept.
                contactList = ArrayList(contactList?.filter {
                    it.scheduleEmail.isNullOrEmpty()
                })
                Log.e(TAG, "initView333: ${contactList?.size}")
                myAdapter.setList(contactList)
                val list = contactList?.filter { it.isMeetingRemindSelect }
                selectedContactsAdapter.setList(list)
                // The initial button state comes from flags that were already set; for example,
                // two preselected contacts give the ok text followed by "(2)", enabled.
                if(myAdapter.data.any { item -> item.isMeetingRemindSelect }){
                    mDatabind.btnOk.isEnabled = true
                    mDatabind.btnOk.text = requireContext().getString(R.string.ok) +"(${myAdapter.data.filter { item -> item.isMeetingRemindSelect }.size})"
                } else {
                    mDatabind.btnOk.text = requireContext().getString(R.string.ok)
                    mDatabind.btnOk.isEnabled = false
                }
                Log.e(TAG, "initView:--- ${contactList.toJson()}")
            }
        }
        mDatabind.setViewModel(mViewModel)
        mDatabind.titleLayout.titleLayout.initClose(activity, getString(R.string.remind_designated_member))
        mDatabind.selectUser.visibility = View.VISIBLE
        // The whole filtered contact list is returned, unselected contacts included, so the caller
        // must read each isMeetingRemindSelect flag.
        mDatabind.btnOk.setOnClickListener {
            val intent = Intent()
            intent.putExtra("contactList", contactList)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }

    }
    override fun onResume() {
        super.onResume()

    }



}
