/*
 * Shows the external contacts that belong to one selected tenant, with a letter index bar, a
 * search field and tenant tags to switch between. initData picks the tenant id and fills allList
 * from the cached friend map. It then requests fresh friends, whose result replaces allList
 * through createObserverLambda. setView is the one place that filters allList by
 * mViewModel.tenantId and pushes the result to both the adapter and the index bar, so tag clicks
 * only change the id and call it again. The friend result observer is registered with
 * observeForever and removed in onDestroy.
 */
package com.android.steadywork.ui.fragment.friend

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.widget.tagView.TagAdapter
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentFriendsBinding
import com.android.steadywork.ui.adapter.friend.FriendItemDecoration
import com.android.steadywork.ui.adapter.friend.FriendsAdapter
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.FriendViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import me.hgj.jetpackmvvm.ext.parseStateHasTime
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 通讯录
 */
class FriendFragment : BaseFragment<FriendViewModel, FragmentFriendsBinding>() {

    /**
     * Assigned in initAdapter; setView and the result observer both touch it, so they must not run
     * before initAdapter.
     */
    lateinit var friendsAdapter: FriendsAdapter

    private val requestContactViewModel: RequestContactViewModel by viewModels()
    /**
     * Created on first use in initAdapter and shared by rvFriends and contactIndexBar, so the
     * index bar drives the same layout manager as the list.
     */
    private val mManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(context) }

    //所有列表
    val allList = mutableListOf<ContactUserBean>()

    /**
     * Kept so onDestroy can remove the observer, because observeForever is not tied to any
     * lifecycle.
     */
    private var friendResultObserver: Observer<ResultState<List<ContactUserBean>>>? = null

    /**
     * Handles each friendResult emission; the observer can outlive the view, so emissions are
     * dropped when databindIsNull() returns null.
     */
    private fun createObserverLambda(it: ResultState<List<ContactUserBean>>) {
        if(databindIsNull()==null){
            return
        }
        // parseStateHasTime routes a success to the first lambda with the list and a failure to
        // the second with the exception.
        parseStateHasTime(it,
            { recList, _ ->
                ContactUtil.saveFriendInfo(recList)
                // A non-empty result replaces allList wholesale, dropping the cached entries added
                // by getDbFriends. For example, 5 friends of which 3 have myTenantId equal to the
                // selected tenant show 3 rows after setView.
                if (recList.size > 0) {
                    allList.clear()
                    allList.addAll(recList)
                    setView()
                } else {
                    // An empty result clears both allList and the visible list, so a later tenant
                    // switch filters no earlier data.
                    allList.clear()
                    friendsAdapter.setList(emptyList())
                    mDatabind.rlIndexBar.visibility = View.GONE
                    mDatabind.emptyLayout.visibility = View.VISIBLE
                    mDatabind.errorLayout.llError.visibility = View.GONE
                    mDatabind.titleLayout.title.text =
                        getString(R.string.external_contact)
                }
            },
            { errorException ->
                //获取好友数据
                val friendIdMap = appViewModel.externalFriendKeyIMUserIdMap.values
                val mutableList = friendIdMap.toMutableList()

                if (mutableList.isEmpty()) {
                    mDatabind.rlIndexBar.visibility = View.GONE
                    showToast(errorException)
                    mDatabind.errorLayout.llError.visibility = View.VISIBLE
                    mDatabind.emptyLayout.visibility = View.GONE
                }
            })
    }


    /**
     * Registers the friend result observer without a lifecycle, paired with the removal in
     * onDestroy, then keeps the tenant tags in step with the shared enterprise list.
     */
    override fun createObserver() {

        //好友列表请求结果
        requestContactViewModel.friendResult.observeForever(Observer<ResultState<List<ContactUserBean>>> {
            createObserverLambda(it)
        }.also { observer -> friendResultObserver = observer })

        // Rebuilds the tags on each enterprise list change, keeping only tenantId > 0 sorted by
        // sort descending, and marks the tenant currently held in mViewModel.tenantId.
        appViewModel.enterpriseList.observe(this) { enterpriseInfo ->
            //可以切换的列表
            val filter = enterpriseInfo.filter {
                it.tenantId > 0
            }
            val sortBean = filter.sortedByDescending { it.sort }.toMutableList()
            mDatabind.tagRecyclerView.setTags(
                sortBean, mViewModel.tenantId.get()
            )
        }

    }

    /**
     * Chooses the tenant before any friends are shown. With tenant ids [0, 12, 34], two count as
     * real tenants, so the menu is shown and tenantId becomes the entry matching currentTenantId,
     * or 34/12 whichever sorts first. With exactly one real tenant the menu is hidden and
     * currentTenantId is used. A null list leaves tenantId untouched.
     */
    override fun initData() {
        super.initData()
        val tag = appViewModel.enterpriseList.value
        tag?.let {
            val tenants = it.count { bean ->
                bean.tenantId > 0
            }
            if (tenants == 1) {
                mDatabind.companyList.visibility = View.GONE
                mViewModel.tenantId.set(appViewModel.currentTenantId.value)
            } else {
                mDatabind.companyList.visibility = View.VISIBLE
                //企业列表
                val filter = it.filter {
                    it.tenantId > 0
                }.sortedByDescending {
                    it.realSort()
                }.toMutableList()
                mDatabind.tagRecyclerView.setTags(filter, appViewModel.currentTenantId.value ?: 0)
                // When no tenant has a positive id the filtered list is empty and tenantId keeps
                // its previous value.
                if (filter.isNotEmpty()) {
                    //查看本次历史存储选择得租户id
                    val localInfo = filter.firstOrNull { tagBean ->
                        tagBean.tenantId == appViewModel.currentTenantId.value
                    }
                    if (localInfo == null) {
                        mViewModel.tenantId.set(filter[0].tenantId)
                    } else {
                        mViewModel.tenantId.set(localInfo.tenantId)
                    }
                }
            }
        }
        //先显示本地好友，再请求最新好友
        getDbFriends()
        // The cached friends are shown first for an immediate list; this asynchronous request
        // later replaces them through createObserverLambda.
        requestContactViewModel.getFriends()
    }


    /**
     * 读取本地缓存中的外部好友
     */
    private fun getDbFriends() {
        // Only entries flagged isExternalFriend are kept, and they are appended to allList without
        // clearing it first.
        val friendIdMap = appViewModel.externalFriendKeyIMUserIdMap.values
        val filter = friendIdMap.filter {
            it.isExternalFriend
        }
        val mutableList = filter.toMutableList()
        allList.addAll(mutableList)
        setView()
    }


    /**
     * initAdapter runs before setTitle and initCompany so friendsAdapter exists before anything
     * can call setView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //绑定 viewModel
        mDatabind.viewModel = mViewModel

        //单击刷新
        mDatabind.errorLayout.errorText.setOnClickListener {
            requestContactViewModel.getFriends()
        }

        initAdapter()
        setTitle()
        initCompany()
    }

    private fun initCompany() {
        //初始化公司列表
        mDatabind.flMenu.setOnClickListener {
            //底部弹窗
            MessageCompanyListBottomDialog(true).show(
                childFragmentManager,
                "MessageCompanyListBottomDialog"
            )
        }
        mDatabind.tagRecyclerView.setOnItemClickListener(object : TagAdapter.OnItemClickListener {
            override fun onItemClick(item: EnterpriseInfo, position: Int) {
                // Clicks are ignored when repeated too quickly or while sortMode is on, so the
                // selection cannot change mid-sort.
                if (ClickUtil.isFastClick() || mViewModel.sortMode.get()) {
                    return
                }
                mDatabind.tagRecyclerView.setSelectedPosition(position)
                // Falls back to currentTenantId, or 0 when that is null, if the selected tag
                // carries no positive tenant id.
                mViewModel.tenantId.set(
                    if (mDatabind.tagRecyclerView.getSelectedTenantId() > 0) mDatabind.tagRecyclerView.getSelectedTenantId()
                    else (appViewModel.currentTenantId.value ?: 0)
                )
                // Re-filters the already loaded allList for the new tenant; no network request is
                // made.
                setView()
            }
        })
    }


    /**
     * 初始化列表 Adapter
     */
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {

        // 分割线
        val decoration = FriendItemDecoration(context)


        friendsAdapter = FriendsAdapter()

        mDatabind.rvFriends.init(
            mManager,
            friendsAdapter
        )
        mDatabind.rvFriends.addItemDecoration(decoration)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The index bar is given the same manager as the list so picking a letter can scroll
        // rvFriends.
        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(mManager)

        //rv监听事件
        mDatabind.rvFriends.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                // Returns -1 when no row is fully visible, which the check below skips; otherwise
                // the index bar highlights the tag of the top fully visible contact.
                val position = manager.findFirstCompletelyVisibleItemPosition()
                if (friendsAdapter.data.size > 0 && position > -1) {
                    val contactUser = friendsAdapter.data[position]
                    mDatabind.contactIndexBar.setSelectText(contactUser.getBaseIndexTag())
                }
            }
        })
        //点击item跳转到好友的主页
        friendsAdapter.addChildClickViewIds(R.id.rl_content)
        //item 点击事件
        friendsAdapter.setOnItemChildClickListener { _, _, position ->
            val bundle = Bundle()
            // The contact's IM user id and tenant id are what OthersHomePageFragment receives to
            // open that person's home page.
            bundle.putString("imUserId", friendsAdapter.getItem(position).imUserId)
            bundle.putInt("myTenantId", friendsAdapter.getItem(position).myTenantId)
            startContainerActivity(
                OthersHomePageFragment::class.java.canonicalName,
                bundle
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the forever observer registered in createObserver so the ViewModel no longer
        // calls back into this fragment.
        friendResultObserver?.let { requestContactViewModel.friendResult.removeObserver(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // Sets the external-contact title with a back action that finishes the hosting screen.
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.external_contact),
            "navi_back_white.png",
            ""
            , { finish() }, {}
        )

        mDatabind.flBg.setBackgroundResource(R.color.bg_color_FFFFFF)

        mDatabind.ivClear.setOnClickListener {
            mDatabind.editText.setText("")
        }
        mDatabind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The clear icon is shown only while the search field holds text; tapping it empties
            // the field, which hides it again here.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    mDatabind.ivClear.visibility = View.GONE
                } else {
                    mDatabind.ivClear.visibility = View.VISIBLE
                }
            }

        })
    }


    /**
     * 数据显示
     */
    @SuppressLint("SetTextI18n")
    fun setView() {
        // Keeps only contacts of the selected tenant. For example, with tenantId 12 and allList
        // entries for tenants 12, 12 and 34, two rows are shown and the index bar is made visible.
        val filter = allList.filter {
            it.myTenantId == mViewModel.tenantId.get()
        }
        if (filter.isEmpty()) {
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.emptyLayout.visibility = View.VISIBLE
            mDatabind.errorLayout.llError.visibility = View.GONE
            mDatabind.titleLayout.title.text =
                getString(R.string.external_contact)
        } else {
            mDatabind.emptyLayout.visibility = View.GONE
            mDatabind.errorLayout.llError.visibility = View.GONE
            mDatabind.rlIndexBar.visibility = View.VISIBLE

            mDatabind.titleLayout.title.text =
                getString(R.string.external_contact)
        }

        //重新设置资源
        mDatabind.contactIndexBar
            .setSourceDatas(filter)
            .invalidate()

        friendsAdapter.setList(ArrayList())
        friendsAdapter.setList(filter)
    }

}
