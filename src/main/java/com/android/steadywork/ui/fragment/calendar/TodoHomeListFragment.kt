/*
 * Hosts the to-do home screen: three pages (unfinished, completed, created by me) in a ViewPager2
 * that custom tab views drive instead of swipes. initView binds the click holder, then
 * initTabLayout builds the adapter, pages and titles, attaches the TabLayoutMediator and wires the
 * three tab views. Each tab click restyles all three tabs, jumps to its page, and posts true on
 * the matching LiveData of the shared eventViewModel.
 */
package com.android.steadywork.ui.fragment.calendar

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.databinding.FragmentTodoHomeListBinding
import com.android.steadywork.ui.adapter.calendar.TodoHomePagerAdapter
import com.android.steadywork.viewmodel.state.TodoViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 日历首页--To-do Lists
 */
class TodoHomeListFragment : BaseFragment<TodoViewModel, FragmentTodoHomeListBinding>() {

    /**
     * Assigned only in initTabLayout. Reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TodoHomePagerAdapter

    /**
     * Empty holder bound to the layout's click variable in initView.
     */
    inner class ProxyClick {

    }

    private fun initTabLayout() {
        mDatabind.viewModel = mViewModel
        pagerAdapter = TodoHomePagerAdapter(childFragmentManager, lifecycle)

        val fragments = buildFragments()
        // Titles must follow the same order as buildFragments, because the mediator labels tab N
        // with titles[N].
        val titles = listOf(
            getString(R.string.home_todo_unfinished),
            getString(R.string.home_todo_completed),
            getString(R.string.home_todo_created_by_me)
        )
        pagerAdapter.setFragments(fragments, titles)
        mDatabind.viewPager.adapter = pagerAdapter
        // Swiping is off, so only the tab views change pages. A limit of 3 keeps all three pages
        // around instead of recreating them.
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.viewPager.offscreenPageLimit = 3

        val tabLayout = mDatabind.tabLayout
        // Bind TabLayout.Tab to ViewPager2
        val mediator = TabLayoutMediator(tabLayout, mDatabind.viewPager) { tab, position -> tab.text = titles[position] }
        mediator.attach()

        // The three click handlers mirror each other. The clicked tab gets color_327edc and the
        // select background, and the other two get color_2D2D2D and the unselect background. Then
        // the pager moves and refreshTab posts for that index.
        mDatabind.tabUnCompleted.setOnClickListener {
            mDatabind.tabUnCompleted.setTextColor(requireActivity().resources.getColor(R.color.color_327edc))
            mDatabind.tabUnCompleted.setBackgroundResource(R.drawable.todo_home_tab_select)
            mDatabind.tabCompleted.setTextColor(requireActivity().resources.getColor(R.color.color_2D2D2D))
            mDatabind.tabCompleted.setBackgroundResource(R.drawable.todo_home_tab_unselect)
            mDatabind.tabMyCreated.setTextColor(requireActivity().resources.getColor(R.color.color_2D2D2D))
            mDatabind.tabMyCreated.setBackgroundResource(R.drawable.todo_home_tab_unselect)
            mDatabind.viewPager.setCurrentItem(0)
            refreshTab(0)
        }

        mDatabind.tabCompleted.setOnClickListener {
            mDatabind.tabCompleted.setTextColor(requireActivity().resources.getColor(R.color.color_327edc))
            mDatabind.tabCompleted.setBackgroundResource(R.drawable.todo_home_tab_select)
            mDatabind.tabUnCompleted.setTextColor(requireActivity().resources.getColor(R.color.color_2D2D2D))
            mDatabind.tabUnCompleted.setBackgroundResource(R.drawable.todo_home_tab_unselect)
            mDatabind.tabMyCreated.setTextColor(requireActivity().resources.getColor(R.color.color_2D2D2D))
            mDatabind.tabMyCreated.setBackgroundResource(R.drawable.todo_home_tab_unselect)
            mDatabind.viewPager.setCurrentItem(1)
            refreshTab(1)
        }

        mDatabind.tabMyCreated.setOnClickListener {
            mDatabind.tabMyCreated.setTextColor(requireActivity().resources.getColor(R.color.color_327edc))
            mDatabind.tabMyCreated.setBackgroundResource(R.drawable.todo_home_tab_select)
            mDatabind.tabCompleted.setTextColor(requireActivity().resources.getColor(R.color.color_2D2D2D))
            mDatabind.tabCompleted.setBackgroundResource(R.drawable.todo_home_tab_unselect)
            mDatabind.tabUnCompleted.setTextColor(requireActivity().resources.getColor(R.color.color_2D2D2D))
            mDatabind.tabUnCompleted.setBackgroundResource(R.drawable.todo_home_tab_unselect)
            mDatabind.viewPager.setCurrentItem(2)
            refreshTab(2)
        }
    }

    /**
     * Maps a page index to its event: 0 unfinished, 1 completed, 2 created by me; any other value
     * does nothing. postValue may be called off the main thread and delivers on it later.
     */
    private fun refreshTab(position: Int) {
        when (position) {
            0 -> eventViewModel.refreshTodoUnFinish.postValue(true)
            1 -> eventViewModel.refreshTodoComplete.postValue(true)
            2 -> eventViewModel.refreshTodoMyCreate.postValue(true)
        }
    }

    /**
     * The order here fixes the page indices 0 to 2 that the tab handlers and refreshTab use. Each
     * call builds a fresh set of fragments.
     */
    fun buildFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        fragments.add(TodoUnfinishedFragment())
        fragments.add(TodoCompletedFragment())
        fragments.add(TodoCreateByMeFragment())
        return fragments.toList()
    }

    override fun createObserver() {
        super.createObserver()
    }

    /**
     * Multiplies by screen density and truncates, so 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val px = dp * displayMetrics.density
        return px.toInt()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        initTabLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
