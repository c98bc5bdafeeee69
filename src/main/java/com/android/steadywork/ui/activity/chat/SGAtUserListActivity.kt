/*
 * Lets the user pick a group member to mention, or everyone at once, and returns the choice to the
 * caller. initView reads the group id and tenant id from the launching intent and starts a member
 * request. initAadapter then shows the members already cached in GroupMemberManager, and the
 * request's result later refreshes the cache and the list through setDate. Typing in the search
 * box filters the list by contact alias or nickname. Picking a member or the @all header row
 * finishes with result code 3, carrying id and name lists.
 */
package com.android.steadywork.ui.activity.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.DataItemDecoration1
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentAtUserListBinding
import com.android.steadywork.ui.adapter.chat.AtUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.AtUserListViewModel
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange

class SGAtUserListActivity : BaseActivity<AtUserListViewModel, FragmentAtUserListBinding>() {

    private val mAdapter: AtUserAdapter by lazy { AtUserAdapter() }
    private lateinit var headerView: View
    /**
     * Kept so the search handler can switch the header spacing off while results are filtered and
     * back on when the box is cleared.
     */
    private lateinit var itemDecoration: DataItemDecoration1

    /**
     * The same manager is handed to the index bar, so the bar drives the list this RecyclerView
     * lays out.
     */
    private val mManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(this) }

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    private lateinit var loadSir: LoadService<Any>

    /**
     * Current member list without the user themself; setDate fills it, and the header count and
     * the search filter both read it.
     */
    private val groupUserList = ArrayList<SGroupUserInfoBean>()

    /**
     * Both ids are filled from intent extras in initView before anything is loaded; a missing
     * tenant id stays 0.
     */
    private var groupId: String = ""

    private var myTenantId: Int = 0

    /**
     * Bound to the layout through mDatabind.click; finishActivity closes without setting a result.
     */
    inner class ProxyClick {
        fun finishActivity() {
            finish()
        }
    }

    /**
     * On success the fresh members go into the cache before setDate redraws. On failure a toast is
     * shown and the error page's retry sends the same request again.
     */
    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getGroupUserResult.observe(this) {
            val resultState = it
            parseState(resultState, {
                GroupMemberManager.insertWithDiff(groupId, it, myTenantId)
                setDate(it)
            }, {
                showToast(it)
                loadSir.showError {
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAadapter() {
        mDatabind.rvFriends.init(mManager, mAdapter)
        itemDecoration = DataItemDecoration1(this)
        mDatabind.rvFriends.addItemDecoration(itemDecoration)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(mManager)
        // The @all header sits above the members whenever the index bar shows.
        mDatabind.contactIndexBar.setHeaderViewCount(1)

        mDatabind.rvFriends.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The adapter position is shifted by the header count. With one header, a first
                // fully visible position of 0 gives -1 and is skipped, and position 3 maps to
                // data[2].
                val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() - mAdapter.headerLayoutCount
                if (mAdapter.data.size > firstVisibleItemPosition && firstVisibleItemPosition > -1) {
                    val contactInfoBean = mAdapter.data[firstVisibleItemPosition]
                    mDatabind.contactIndexBar.setSelectText(contactInfoBean.baseIndexTag)
                }
            }
        })

        // Wraps the single chosen id and nickname in one-element lists, which is the same shape
        // the @all header returns.
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            val contactInfoBean = mAdapter.data[position]
            val idList = ArrayList<String>()
            idList.add(contactInfoBean.imUserId)

            val nameList = ArrayList<String>()
            nameList.add(contactInfoBean.nickName)
            intent.putExtra("list", idList)
            intent.putStringArrayListExtra("user_namecard_select", nameList)
            intent.putStringArrayListExtra("user_id_select", idList)
            // Adds the launching intent's extras to the result as well, so the caller gets back
            // whatever it passed in.
            intent.putExtras(getIntent())
            setResult(3, intent)
            finish()
        }
        // Runs before initHeaderView, so setDate skips its header update here; the header then
        // reads the count from the cached list.
        setDate(GroupMemberManager.searchByGroupId(groupId, myTenantId))
        initHeaderView()
        mAdapter.addHeaderView(headerView)
    }

    @SuppressLint("SetTextI18n")
    private fun initHeaderView() {
        // Inflated with no parent and added as a list header by initAadapter, so it scrolls with
        // the members.
        headerView = layoutInflater.inflate(R.layout.adapter_at_user, null)
        val imgHeader = headerView.findViewById<FastImageView>(R.id.img_header)
        imgHeader.setImageName("group_default_avatar.png")
        val txtName = headerView.findViewById<TextView>(R.id.tv_name)
        // The count starts from whatever setDate last stored, and later setDate calls refresh it;
        // initAadapter calls this after setDate with the cached members.
        txtName.text = getString(R.string.at_all_user) + "(" + groupUserList.size + ")"
        val rlContent = headerView.findViewById<RelativeLayout>(R.id.rl_content)
        rlContent.setOnClickListener {
            val intent = Intent()
            val idList = ArrayList<String>()
            // Special user id that mentions every group member
            idList.add("__ksgImSDK_MesssageAtALL__")

            val nameList = ArrayList<String>()
            nameList.add(getString(R.string.at_all_user))
            intent.putExtra("list", idList)
            intent.putStringArrayListExtra("user_namecard_select", nameList)
            intent.putStringArrayListExtra("user_id_select", idList)
            intent.putExtras(getIntent())
            setResult(3, intent)
            finish()
        }
    }

    /**
     * Replaces the stored list, drops the current user, refreshes the header count, index bar and
     * adapter, and switches between the empty page and the content page.
     */
    private fun setDate(it: List<SGroupUserInfoBean>) {
        groupUserList.clear()
        groupUserList.addAll(it)
        // Leave the current user out of the list
        for (bean in groupUserList) {
            if (bean.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                // Breaking right after the remove stops the for-each loop from touching the
                // changed list again. Only the first matching entry is dropped.
                groupUserList.remove(bean)
                break
            }
        }
        if (::headerView.isInitialized) {
            headerView.findViewById<TextView>(R.id.tv_name).text =
                getString(R.string.at_all_user) + "(" + groupUserList.size + ")"
        }
        // The index bar and the adapter are given the same list object, so they hold the same
        // members.
        mDatabind.contactIndexBar.setSourceDatas(groupUserList).invalidate()
        mAdapter.setList(groupUserList)
        if (groupUserList.size == 0) {
            mDatabind.rlIndexBar.visibility = View.GONE
            loadSir.showEmpty()
        } else {
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            loadSir.showSuccess()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        intent?.let {
            // The member request starts here, before loadSir exists. The result is only handled
            // through the observer.
            groupId = it.getStringExtra("group_id").toString()
            myTenantId = it.getIntExtra("myTenantId",0)
            requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
        }
        // Must be set before initAadapter, because setDate there calls showEmpty or showSuccess on
        // it.
        loadSir = mDatabind.rvFriends.loadServiceInit {

        }
        initAadapter()

        mDatabind.editText.afterTextChange {
            mAdapter.searchKey = it
            // While a search key is present the header is hidden, so the decoration is told there
            // is no header to space for.
            itemDecoration.setHasHeader(it.isEmpty())
            if (it.isEmpty()) {
                if (groupUserList.size == 0) {
                    mDatabind.rlIndexBar.visibility = View.GONE
                    loadSir.showEmpty()
                } else {
                    mDatabind.rlIndexBar.visibility = View.VISIBLE
                    loadSir.showSuccess()
                }
                mDatabind.contactIndexBar.setSourceDatas(groupUserList).invalidate()
                mAdapter.setList(groupUserList)
                // Added back after setList so the @all row sits above the full list again.
                mAdapter.addHeaderView(headerView)
            } else {
                mAdapter.removeHeaderView(headerView)
                mDatabind.rlIndexBar.visibility = View.GONE
                val matchedList = ArrayList<SGroupUserInfoBean>()
                for (groupFriendsData in groupUserList) {
                    // The alias is checked first, and the nickname is the fallback, also used when
                    // no contact record exists. For example, the key "an" matches alias "Dan". The
                    // comparison is case-sensitive.
                    val contactUserInfo = appViewModel.getContactUserInfo(groupFriendsData.imUserId,
                        groupFriendsData.myTenantId)
                    if(contactUserInfo != null){
                        if(contactUserInfo.userAlias.contains(it)){
                            matchedList.add(groupFriendsData)
                        } else if(groupFriendsData.nickName.contains(it)){
                            matchedList.add(groupFriendsData)
                        }
                    } else if(groupFriendsData.nickName.contains(it)){
                        matchedList.add(groupFriendsData)
                    }
                }
                // Only the load page changes here. The index bar stays hidden for any non-empty
                // search.
                if (matchedList.size == 0) {
                    loadSir.showEmpty()
                } else {
                    loadSir.showSuccess()
                }
                mDatabind.contactIndexBar.setSourceDatas(matchedList).invalidate()
                mAdapter.setList(matchedList)
            }

        }
    }
}
