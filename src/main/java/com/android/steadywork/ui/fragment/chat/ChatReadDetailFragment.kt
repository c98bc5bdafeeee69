/*
 * Shows who has and has not read a group message, as two tabs over a ViewPager. `initView` copies
 * the arguments into the view model and creates one list page per tab. `setUpTabs` links a
 * MagicIndicator tab strip to the pager. `lazyLoadData` fetches the read list. The observer passes
 * the result to `showReaders`, which splits it by `isRead`, hands each part to its page and
 * refreshes the tab counts.
 */
package com.android.steadywork.ui.fragment.chat

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ReadListBean
import com.android.steadywork.databinding.FragmentChatReadDetailBinding
import com.android.steadywork.viewmodel.request.RequestChatReadViewModel
import com.android.steadywork.viewmodel.state.ChatReadDetailViewModel
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

/**
 * Who has read a group message: two tabs, the members who read it and those who have not, filled
 * from the server's read list of the message (arguments groupId, myTenantId, messageId,
 * readCount). Tapping a member opens their profile.
 */
class ChatReadDetailFragment : BaseFragment<ChatReadDetailViewModel, FragmentChatReadDetailBinding>() {

    /**
     * Created directly rather than through a provider, so it lives only as long as this fragment.
     */
    private val requestChatReadViewModel by lazy { RequestChatReadViewModel() }
    private val pages = mutableListOf<ChatReadListFragment>()
    /**
     * Shown in the tab titles. `readCount` starts from the "readCount" argument and `unreadCount`
     * starts at 0 until the server list arrives.
     */
    private var readCount = 0
    private var unreadCount = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        val args = arguments
        // A missing argument falls back to tenant 0. The same id is also used to look up the IM
        // user id.
        val tenantId = args?.getInt("myTenantId", 0) ?: 0
        mViewModel.groupId.set(args?.getString("groupId") ?: "")
        mViewModel.myTenantId.set(tenantId)
        mViewModel.myImUserId.set(TenantImUserIdMapping.getImUserIdByTenantId(tenantId))
        mViewModel.messageId.set(args?.getString("messageId") ?: "")
        mViewModel.readCount.set(args?.getInt("readCount", 0) ?: 0)
        readCount = mViewModel.readCount.get()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.chat_read_title))

        // Cleared first so that running `initView` again, when the view is recreated, leaves two
        // pages and not four.
        pages.clear()
        val chatGroupId = mViewModel.groupId.get()
        // The loop index is also the page `type`, so page 0 holds readers and page 1 non-readers.
        // `showReaders` and the tab titles depend on this order.
        for (pageType in 0..1) {
            val page = ChatReadListFragment(tenantId)
            page.type = pageType
            page.groupId = chatGroupId
            pages.add(page)
        }
        // Only the visible page is moved up to RESUMED. The other page stays created but paused.
        mDatabind.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        setUpTabs()
    }

    /**
     * Called again for every title view, so after `notifyDataSetChanged` the titles show the
     * current counts.
     */
    private fun tabTitles(): List<String> = listOf(
        getString(R.string.chat_read_tab_read, readCount),
        getString(R.string.chat_read_tab_unread, unreadCount)
    )

    private fun setUpTabs() {
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            // Fixed at 2 to match `pages` and `tabTitles`.
            override fun getCount(): Int = 2

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ColorTransitionPagerTitleView(context)
                title.text = tabTitles()[index]
                title.normalColor = Color.GRAY
                title.selectedColor = Color.WHITE
                title.setOnClickListener { mDatabind.viewPager.currentItem = index }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply { setColors(Color.WHITE) }
            }
        }
        mDatabind.magicIndicator.navigator = navigator
        // Passes every pager scroll and selection to the indicator, so the tab strip follows
        // swipes as well as taps.
        mDatabind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mDatabind.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mDatabind.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mDatabind.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with `viewLifecycleOwner`, so results that arrive after the view is destroyed
        // are dropped.
        requestChatReadViewModel.getReadListResult.observe(viewLifecycleOwner) { state ->
            parseState(state, onSuccess = { list -> showReaders(list) }, onError = {
                ToastUtil.showToast(it.errorMsg)
            }, onEmpty = { showReaders(mutableListOf()) })
        }
    }

    /**
     * The fetch runs on lazy load, not in `initView`, using the ids already stored in the view
     * model.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        requestChatReadViewModel.getReadList(
            mViewModel.groupId.get(),
            mViewModel.messageId.get(),
            mViewModel.myTenantId.get()
        )
    }

    /**
     * Every entry goes to exactly one tab. For example, 5 entries of which 3 have `isRead` give
     * the tabs 3 and 2. An empty result gives 0 and 0 and replaces the count taken from the
     * arguments.
     */
    private fun showReaders(list: List<ReadListBean>) {
        val read = list.filter { it.isRead }.toMutableList()
        val unread = list.filter { !it.isRead }.toMutableList()
        readCount = read.size
        unreadCount = unread.size
        // `getOrNull` skips a page that does not exist instead of throwing.
        pages.getOrNull(0)?.list = read
        pages.getOrNull(1)?.list = unread
        // Each part is both set on its page and posted as a change event tagged with the page type
        // 0 or 1.
        EventBus.getDefault().post(ChatReadListFragment.ChatReadListChangeEvent(0, read))
        EventBus.getDefault().post(ChatReadListFragment.ChatReadListChangeEvent(1, unread))
        // Rebuilds the title views, which read the new counts through `tabTitles`.
        mDatabind.magicIndicator.navigator?.notifyDataSetChanged()
    }
}
