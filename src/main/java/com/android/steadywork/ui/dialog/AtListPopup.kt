/*
 * A bottom popup that lists a group's members so the user can mention one or several of them, or
 * everyone at once, and hands the choice back to the caller as an Intent. onCreate binds the views
 * and wires the single and multi mode toggles. initAdapter then fills the list from the members
 * cached in GroupMemberManager, and initViewModel requests fresh members, stores them in that
 * cache and passes them through setDate again. groupUserList is the shared member list: setDate
 * replaces it, the search watcher filters from it, and the header label shows its size. Every pick
 * path puts the ids under "list" and "user_id_select" and the names under "user_namecard_select",
 * calls the listener, then dismisses.
 */
package com.android.steadywork.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.AtDataItemDecoration
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.ui.adapter.chat.AtUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.kingja.loadsir.core.LoadService
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.widget.VerticalRecyclerView
import app.window.InsetsHelper
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.EditTextFocusableEvent
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView
import com.yz.fastimage.FastImageView
import org.greenrobot.eventbus.EventBus
import com.android.steadywork.app.util.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Lint's ViewConstructor warning is suppressed because this view needs a group id, tenant id and
 * result callback, so it can only be built from code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class AtListPopup(
    context: Context,
    groupId: String,
    private val myTenantId: Int,
    onListener: (Intent) -> Unit
) : BottomPopupView(context) {

    private val mGroupId: String = groupId
    private val mListener: (Intent) -> Unit = onListener

    private val mAdapter: AtUserAdapter by lazy { AtUserAdapter() }
    private val mManager by lazy { CustomLinearLayoutManager(context) }

    private lateinit var rvFriends: VerticalRecyclerView

    private lateinit var tvCancel: TextView


    private lateinit var tvMulti: TextView

    private lateinit var tvFinish: Button
    private lateinit var editText: EditText

    private lateinit var clBottom: ConstraintLayout

    private lateinit var popupClose: FastImageView

    private lateinit var contactIndexBar: IndexBar1

    private lateinit var rlIndexBar: RelativeLayout

    /**
     * Holds the group's members minus the current user. Search results are built as new lists, so
     * this one keeps the full set for when the query is cleared.
     */
    private val groupUserList = ArrayList<SGroupUserInfoBean>()

    private lateinit var itemDecoration: AtDataItemDecoration

    private lateinit var headerView: View

    /**
     * Decides what a row click does: toggle the row's selection when true, or return that single
     * member at once when false.
     */
    private var multiMode: Boolean = false

    private lateinit var requestGroupViewModel: RequestGroupViewModel
    private lateinit var loadsir: LoadService<Any>


    /**
     * The popup is capped at 75% of the window height; a 2000 px window gives 1500 px.
     */
    override fun getMaxHeight(): Int {
        return (DensityUtil.getWindowHeight(context) * 0.75f).toInt()
    }

    override fun getImplLayoutId() = R.layout.layout_at_popup

    override fun onCreate() {
        super.onCreate()
        bottomPopupContainer.getChildAt(0)?.let(InsetsHelper::attachInsetsHandler)
        rvFriends = findViewById(R.id.rv_friends)
        tvFinish = findViewById(R.id.tv_finish)
        editText = findViewById(R.id.edit_text)
        tvCancel = findViewById(R.id.tv_cancel)
        tvMulti = findViewById(R.id.tv_Multi)
        // Text input stays off while the popup is built. onShow switches it to TYPE_CLASS_TEXT
        // once the popup is on screen.
        editText.inputType = InputType.TYPE_NULL
        popupClose = findViewById(R.id.popup_close)
        contactIndexBar = findViewById(R.id.contact_indexBar)
        rlIndexBar = findViewById(R.id.rl_indexBar)
        clBottom = findViewById(R.id.cl_bottom)
        popupClose.setOnClickListener {
            dismiss()
        }
        mAdapter.myTenantId = myTenantId
        // Multi mode hides the @all header and the close button, and shows cancel, finish and the
        // bottom bar instead.
        tvMulti.setOnClickListener {
            multiMode = true
            headerView.visibility = View.GONE
            mAdapter.setMode(true)
            popupClose.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
            tvFinish.visibility = View.VISIBLE
            tvMulti.visibility = View.GONE
            clBottom.visibility = View.VISIBLE
        }
        // Cancel drops all selections and puts Finish back into the same disabled grey state used
        // for an empty selection. It then restores single mode.
        tvCancel.setOnClickListener {
            mAdapter.clearSelectContactsMap()
            tvFinish.isEnabled = false
            tvFinish.isClickable = false
            tvFinish.text = resources.getString(R.string.ok)
            tvFinish.setBackgroundResource(R.drawable.bg_ededed_5)
            tvFinish.setTextColor(Color.parseColor("#979797"))
            headerView.visibility = View.VISIBLE
            multiMode = false
            mAdapter.setMode(false)
            popupClose.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
            tvFinish.visibility = View.GONE
            tvMulti.visibility = View.VISIBLE
            clBottom.visibility = View.GONE
        }
        // Must exist before initAdapter, because setDate switches it between empty and success.
        loadsir = rvFriends.loadServiceInit {}
        // Order matters here. initAdapter creates itemDecoration, which the text watcher uses, and
        // calls setDate, which needs loadsir. The request starts last, so its result always finds
        // the views ready.
        initAdapter()
        addTextChangeListener()
        initViewModel()
    }

    private fun initViewModel() {
        requestGroupViewModel = RequestGroupViewModel()
        // Observed with the popup itself as lifecycle owner, so results only arrive while the
        // popup's lifecycle is active.
        requestGroupViewModel.getGroupUser(mutableListOf(mGroupId), myTenantId)
        requestGroupViewModel.getGroupUserResult.observe(this) {
            BaseViewModel().parseState(it, {
                // Fresh members are merged into the cache before display, so the next popup for
                // this group starts from them.
                GroupMemberManager.insertWithDiff(mGroupId, it, myTenantId)
                setDate(it)
            }, { error ->
                (context as FragmentActivity).showToast(error)
                // A failure always shows a toast. The error page with retry replaces the list only
                // when nothing is shown, so cached members stay visible.
                if (mAdapter.data.isEmpty()) {
                    loadsir.showError {
                        // Retry sends the same request again, and its result comes back through
                        // this same observer.
                        requestGroupViewModel.getGroupUser(
                            mutableListOf(mGroupId),
                            myTenantId
                        )
                    }
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addTextChangeListener() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty query restores the full list, the index bar and the @all header. Any other
            // query removes the header, hides the index bar and shows only the matching members.
            override fun afterTextChanged(s: Editable) {
                val query = s.toString()
                mAdapter.searchKey = query
                itemDecoration.setHasHeader(s.isEmpty())
                if (s.isEmpty()) {
                    if (groupUserList.isEmpty()) {
                        rlIndexBar.visibility = View.GONE
                        loadsir.showEmpty()
                    } else {
                        rlIndexBar.visibility = View.VISIBLE
                        loadsir.showSuccess()
                    }
                    contactIndexBar.setSourceDatas(groupUserList).invalidate()
                    mAdapter.setList(groupUserList)
                    mAdapter.addHeaderView(headerView)
                } else {
                    mAdapter.removeHeaderView(headerView)
                    rlIndexBar.visibility = View.GONE
                    val list = ArrayList<SGroupUserInfoBean>()
                    // When the member has contact info, only the contact's alias and then its
                    // nickname are tested; the member's own group nickname is checked only when no
                    // contact info exists. Each test is a case-insensitive substring or a
                    // PinyinUtil match. For example, with alias "Anna" and group nickname "Bob",
                    // the query "bob" finds nothing.
                    for (g in groupUserList) {
                        val contactUserInfo = appViewModel
                            .getContactUserInfo(g.imUserId, myTenantId)
                        if (contactUserInfo != null) {
                            if (contactUserInfo.userAlias.contains(s, true) ||
                                PinyinUtil.match(query, contactUserInfo.userAlias)
                            ) {
                                list.add(g)
                            } else if (contactUserInfo.nickName.contains(s, true) ||
                                PinyinUtil.match(query, contactUserInfo.nickName)
                            ) {
                                list.add(g)
                            }
                        } else if (g.nickName.contains(query, true) ||
                            PinyinUtil.match(query, g.nickName)
                        ) {
                            list.add(g)
                        }
                    }
                    // With no matches the empty page is shown, but the index bar and adapter are
                    // still given the empty list.
                    if (list.isEmpty()) {
                        loadsir.showEmpty()
                    } else {
                        loadsir.showSuccess()
                    }
                    contactIndexBar.setSourceDatas(list).invalidate()
                    mAdapter.setList(list)
                }
            }
        })
    }

    private fun initAdapter() {
        rvFriends.init(mManager, mAdapter)
        itemDecoration = AtDataItemDecoration(context)
        (rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contactIndexBar.apply {
            setNeedRealIndex(true)
            setLayoutManager(mManager)
            // The @all header sits above the members whenever the index bar shows.
            setHeaderViewCount(1)
        }
        rvFriends.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                    .let { firstVisibleItemPosition ->
                        val dataPosition = firstVisibleItemPosition - mAdapter.headerLayoutCount
                        if (dataPosition in mAdapter.data.indices) {
                            contactIndexBar.setSelectText(
                                (mAdapter.data[dataPosition])
                                    .baseIndexTag
                            )
                        }
                    }
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            val contact = mAdapter.data[position]
            if (multiMode) {
                if (mAdapter.containsSelectContactsMapKey(contact)) {
                    mAdapter.removeSelectContactsMap(contact)
                } else {
                    mAdapter.putSelectContactsMap(contact)
                }
                // Finish is enabled only while something is selected. Its label then shows the
                // count, e.g. the ok string followed by "(3)" for three picks.
                if (mAdapter.myMap.isEmpty()) {
                    tvFinish.isEnabled = false
                    tvFinish.isClickable = false
                    tvFinish.text = resources.getString(R.string.ok)
                    tvFinish.setBackgroundResource(R.drawable.bg_ededed_5)
                    tvFinish.setTextColor(Color.parseColor("#979797"))
                } else {
                    tvFinish.isEnabled = true
                    tvFinish.isClickable = true
                    tvFinish.text =
                        resources.getString(R.string.ok) + "(" + mAdapter.myMap.size + ")"
                    tvFinish.setBackgroundResource(R.drawable.bg_327edc_8)
                    tvFinish.setTextColor(resources.getColor(R.color.color_FFFFFF))
                }
            } else {
                // Single mode returns a one-element list with this member's id and nickname.
                val intent = Intent()
                val conversationIDList = ArrayList<String>()
                val nameCardList = ArrayList<String>()
                conversationIDList.add(contact.imUserId)
                nameCardList.add(contact.nickName)
                intent.putExtra("list", conversationIDList)
                intent.putStringArrayListExtra("user_namecard_select", nameCardList)
                intent.putStringArrayListExtra("user_id_select", conversationIDList)
                mListener(intent)
                dismiss()
            }
        }
        // Cached members are shown at once, before the network request in initViewModel answers.
        setDate(GroupMemberManager.searchByGroupId(mGroupId, myTenantId))
        // The header count is read from groupUserList when the header is inflated, so setDate has
        // to run first. Later setDate calls refresh the count.
        initHeaderView()
        mAdapter.addHeaderView(headerView)
        tvFinish.setOnClickListener {
            val intent = Intent()
            val conversationIDList = ArrayList<String>()
            val nameCardList = ArrayList<String>()
            // The lists follow myMap's iteration order, and ids and names stay paired by index.
            mAdapter.myMap.forEach {
                conversationIDList.add(it.value.imUserId)
                nameCardList.add(it.value.nickName)
            }
            intent.putExtra("list", conversationIDList)
            intent.putStringArrayListExtra("user_namecard_select", nameCardList)
            intent.putStringArrayListExtra("user_id_select", conversationIDList)
            mListener(intent)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initHeaderView() {
        // The header reuses the member row layout, with its selection marker hidden.
        headerView = LayoutInflater.from(context).inflate(R.layout.adapter_at_user, null)
        headerView.findViewById<View>(R.id.img_select).visibility = View.GONE
        headerView.findViewById<ConversationIconView>(R.id.img_header)
            .setImageName("group_at_all.png")
        headerView.findViewById<TextView>(R.id.tv_name).text =
            context.getString(R.string.at_all_user) + "(" + groupUserList.size + ")"
        headerView.findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener {
            val intent = Intent()
            val conversationIDList = ArrayList<String>()
            // A fixed identifier string stands in for a user id, and the at_all_user text is sent
            // as its display name.
            conversationIDList.add("__ksgImSDK_MesssageAtALL__")
            val nameCardList = ArrayList<String>()
            nameCardList.add(context.getString(R.string.at_all_user))
            intent.putExtra("list", conversationIDList)
            intent.putStringArrayListExtra("user_namecard_select", nameCardList)
            intent.putStringArrayListExtra("user_id_select", conversationIDList)
            mListener(intent)
            dismiss()
        }
    }


    /**
     * Replaces the member list, drops the current user, then refreshes the index bar, adapter,
     * state page and header count.
     */
    private fun setDate(list: List<SGroupUserInfoBean>) {
        groupUserList.clear()
        groupUserList.addAll(list)
        val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
        if (myUserInfo != null) {
            for (g in groupUserList) {
                if (g.imUserId == myUserInfo.imUserId) {
                    // Only the first entry matching the current user is removed. The break also
                    // stops the loop right after the remove, so the loop never iterates over a
                    // list it has just changed.
                    groupUserList.remove(g)
                    break
                }
            }
        }
        contactIndexBar.setSourceDatas(groupUserList).invalidate()
        mAdapter.setList(groupUserList)
        if (groupUserList.isEmpty()) {
            rlIndexBar.visibility = View.GONE
            loadsir.showEmpty()
        } else {
            rlIndexBar.visibility = View.VISIBLE
            loadsir.showSuccess()
        }
        // On the first call from initAdapter the header does not exist yet, so this update is
        // skipped.
        if (::headerView.isInitialized) {
            headerView.findViewById<TextView>(R.id.tv_name).text =
                context.getString(R.string.at_all_user) + "(" + groupUserList.size + ")"
        }
    }

    override fun dismiss() {
        // The keyboard is hidden and focus cleared only when the search field holds focus, before
        // the popup starts closing.
        if (editText.hasFocus()) {
            KeyboardUtils.hideSoftInput(editText)
            editText.clearFocus()
        }
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        editText.inputType = InputType.TYPE_CLASS_TEXT
    }

    override fun onDismiss() {
        // After the popup is gone, an EditTextFocusableEvent(true) is posted on the default
        // EventBus for its subscribers.
        EventBus.getDefault().post(EditTextFocusableEvent(true))
    }
}
