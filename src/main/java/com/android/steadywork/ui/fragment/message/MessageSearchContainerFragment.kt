/*
 * Switches the child area `fragment_container` between a home fragment and a search-result
 * fragment, driven by the edit text. Text changes are debounced through a main-thread Handler.
 * When the settled text is blank, the home fragment is shown; when it is not blank, a search runs.
 * The IME search key searches at once. `showingSearch` records which child is visible, so repeated
 * searches only re-query the result fragment. Fragment transactions are committed synchronously so
 * that tag lookups made right after them see the new state.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initEditText
import com.android.steadywork.databinding.FragmentMessageSearchContainerBinding
import com.android.steadywork.viewmodel.state.MessageSearchViewModel
import com.blankj.utilcode.util.KeyboardUtils

class MessageSearchContainerFragment :
    BaseFragment<MessageSearchViewModel, FragmentMessageSearchContainerBinding>() {

    companion object {
        private const val TAG_SEARCH = "message_search_result"
        private const val TAG_HOME = "message_search_home"
    }

    private val searchDebounceHandler = Handler(Looper.getMainLooper())
    /**
     * Every text change cancels the pending runnable and reposts it, so a search runs only after
     * 300 ms with no typing. For example, "a" then "b" typed 100 ms apart give one search, 300 ms
     * after "b".
     */
    private val debounceDelay: Long = 300     //搜索防抖：用户在输入内容后，多少毫秒后发起搜索行为
    private var searchRunnable: Runnable? = null
    private var showingSearch: Boolean = false

    private fun findSearchFragment(): MessageSearchFragment? {
        return childFragmentManager.findFragmentByTag(TAG_SEARCH) as? MessageSearchFragment
    }

    private fun initSearch() {
        searchRunnable = Runnable {
            val text = mDatabind.editText.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                showHomeContent()
            } else {
                // While the result fragment is visible, only its query is refreshed. Otherwise the
                // fragments are swapped first.
                if (showingSearch) {
                    findSearchFragment()?.search(text)
                } else {
                    performSearchFromInput()
                }
            }
        }

        mDatabind.editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The action can arrive with a key event. It is handled only when there is no
                // event or the event is not ACTION_DOWN, so one key press starts one search.
                // Returning true consumes the action.
                if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                    performSearchFromInput()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // `searchRunnable` is null after onDestroy, so late text changes post nothing.
                searchRunnable?.let {
                    searchDebounceHandler.removeCallbacks(it)
                    searchDebounceHandler.postDelayed(it, debounceDelay)
                }
            }
        })
    }

    /**
     * 执行从输入框的内容的搜索
     */
    private fun performSearchFromInput() {
        val text = mDatabind.editText.text.toString().trim()
        // Blank or whitespace-only input is ignored here. Switching back to home happens only
        // through the debounced runnable or the clear button.
        if (text.isNotEmpty()) {
            showSearchContentAndSearch(text)
        }
    }

    private fun showHomeContent() {
        showingSearch = false
        val fragmentManager = childFragmentManager
        val ft = fragmentManager.beginTransaction()
        val searchFragment =
            fragmentManager.findFragmentByTag(TAG_SEARCH) as? MessageSearchFragment
        if (searchFragment != null) {
            ft.hide(searchFragment)
            // The hidden result fragment is given an empty keyword.
            searchFragment.search("")
        }
        val homeFragment =
            fragmentManager.findFragmentByTag(TAG_HOME) as? MessageSearchHomeFragment
        if (homeFragment == null) {
            ft.add(R.id.fragment_container, MessageSearchHomeFragment(), TAG_HOME)
        } else {
            ft.show(homeFragment)
        }
        // commitNow applies the change before returning, so the tag lookups that follow see it.
        // AllowingStateLoss lets the call run after state is saved, but this change can then be
        // missing after a restore.
        ft.commitNowAllowingStateLoss()
    }

    private fun showSearchContentAndSearch(keyword: String) {
        showingSearch = true
        val fragmentManager = childFragmentManager
        val ft = fragmentManager.beginTransaction()
        val homeFragment =
            fragmentManager.findFragmentByTag(TAG_HOME) as? MessageSearchHomeFragment
        if (homeFragment != null) {
            ft.hide(homeFragment)
        }
        var searchFragment =
            fragmentManager.findFragmentByTag(TAG_SEARCH) as? MessageSearchFragment
        if (searchFragment == null) {
            searchFragment = MessageSearchFragment()
            ft.add(R.id.fragment_container, searchFragment, TAG_SEARCH)
        } else {
            ft.show(searchFragment)
        }
        ft.commitNowAllowingStateLoss()
        // This runs after commitNow, so a newly created result fragment is already added when it
        // receives the keyword.
        searchFragment.search(keyword)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        //设置状态栏高度
        mDatabind.statusBar.layoutParams.height = App.statusBarHeight

        //设置搜索标题栏
        mDatabind.searchTitleRoot.initEditText(
            mDatabind.searchTitleRoot.context.getString(R.string.message_search)) {
            closePager()
        }

        // On recreation the FragmentManager restores the children itself, so adding the home
        // fragment again would duplicate it. Instead, `showingSearch` is rebuilt from whether the
        // restored result fragment is visible.
        if (savedInstanceState == null) {
            //首次进来，默认显示搜索首页
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, MessageSearchHomeFragment(), TAG_HOME)
                .commit()

            showingSearch = false
        } else {
            showingSearch =
                getChildFragmentManager().findFragmentByTag(TAG_SEARCH)?.isVisible == true
        }

        // The runnable and the listeners are set up only after the initial child is in place.
        initSearch()
        KeyboardUtils.showSoftInput(mDatabind.editText)
    }

    inner class ProxyClick {
        fun clickClearInput() {
            mViewModel.input.set("")
            // Home is shown immediately, without waiting for the debounce delay.
            showHomeContent()
        }
    }

    override fun onDestroy() {
        // Dropping the queued runnable keeps it from reading `mDatabind` or changing fragments
        // after destruction.
        searchDebounceHandler.removeCallbacksAndMessages(null)
        searchRunnable = null
        super.onDestroy()
    }
}
