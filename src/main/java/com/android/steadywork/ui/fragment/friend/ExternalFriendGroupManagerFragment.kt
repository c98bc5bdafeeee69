/*
 * Lets the user reorder, rename and delete external friend groups kept in a local database.
 * lazyLoadData copies the stored groups into groupList and hands that list to the adapter. A drag
 * started from a row's touch callback reorders rows, and onDragFinish then renumbers each group's
 * sort. Rename and delete requests go through RequestContactViewModel, and their observers update
 * the database and the list only on success. The title's Done action sends every group's id, name
 * and sort in one save request, and a successful save writes groupList to the database and closes
 * the page.
 */
package com.android.steadywork.ui.fragment.friend

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.ExternalFriendGroupDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.setTitleMarginHorizontal
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showSetGroupIdNameDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.data.model.bean.friend.SaveGroupBean
import com.android.steadywork.data.model.bean.friend.SaveGroupReq
import com.android.steadywork.databinding.FragmentExternalGroupManagerBinding
import com.android.steadywork.ui.adapter.friend.ExternalFriendGroupManagerAdapter
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.ExternalFriendGroupManagerViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.parseStateHasTime
import me.hgj.jetpackmvvm.ext.util.toJson
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener

class ExternalFriendGroupManagerFragment :
    BaseFragment<ExternalFriendGroupManagerViewModel, FragmentExternalGroupManagerBinding>() {

    /**
     * Assigned in initView; lazyLoadData and the delete observer call it, so both depend on
     * initView having run first.
     */
    private lateinit var loadsir: LoadService<Any>
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val mAdapter by lazy { ExternalFriendGroupManagerAdapter() }
    private val mManager by lazy { CustomLinearLayoutManager(context) }
    /**
     * Shared list behind saving, delete-mode toggling and sort numbering; it is also the list
     * given to the adapter through submitList.
     */
    private val groupList = ArrayList<GroupItemNode>()

    override fun createObserver() {

        // Re-applies the watermark to the list background each time the watermark event fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance()
                .setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.rvFriends);
        }

        // Success and failure are split here: failure only shows a toast, while success persists
        // the whole list and closes the page.
        requestContactViewModel.saveGroupResult.observe(this) {
            parseStateHasTime(it, { _, _ ->
            }, {
                showToast(it)
            }, null, {
                // Writes every group with its new sort value in one transaction, so the local
                // order matches what the server accepted.
                ExternalFriendGroupDbController.get().insertOrReplaceInTx(groupList)
                closePager()
            })
        }

        requestContactViewModel.deleteGroupResult.observe(this) {
            // The attached parameter is the GroupItemNode given to deleteGroup, so the removed row
            // is the one the user confirmed.
            parseStateAndRequestAttachedParameters(it, { _, _ ->
            }, { exception, _ ->
                showToast(exception)
            }, null, { _, attachedParameters ->
                val item = attachedParameters as GroupItemNode
                ExternalFriendGroupDbController.get().removeGroupId(item.groupId)
                mAdapter.remove(item)
                mAdapter.notifyDataSetChanged()
                // When the last group is gone, the empty state appears and the Done text is
                // hidden, because there is nothing left to save.
                if(groupList.isNullOrEmpty()){
                    loadsir.showEmpty("external_friends_no_data.png", getString(R.string.dont_have_group))
                    mDatabind.titleLayout.rightText.visibility = View.GONE
                }else{
                    mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                }
            })
        }

        // Rename results arrive with the same item passed to editGroup; on success it is stored
        // again and the list is redrawn.
        requestContactViewModel.editGroupResult.observe(this) {
            parseStateAndRequestAttachedParameters(it, { _, _ ->
            }, { exception, _ ->
                showToast(exception)
            }, null, { _, attachedParameters ->
                val item = attachedParameters as GroupItemNode
                ExternalFriendGroupDbController.get().insertOrReplace(item)
                mAdapter.notifyDataSetChanged()
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance()
            .setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.rvFriends);
        mDatabind.viewModel = mViewModel
        // The retry callback passed to the load service is empty.
        loadsir = mDatabind.rvFriends.loadServiceInit {

        }
        initAdapter()
        setTitle()
    }

    /**
     * Runs after initView. It appends database rows to groupList and then picks the empty or
     * success state from the result.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        val groupList = ExternalFriendGroupDbController.get().searchAll()
        // Clears the delete flag on every loaded group, so no row opens with its delete button
        // showing.
        groupList.forEach {
            it.isDelStatus = false
        }
        this.groupList.addAll(groupList)
        mAdapter.submitList(this.groupList)
        if (this.groupList.isNullOrEmpty()) {
            loadsir.showEmpty("external_friends_no_data.png", getString(R.string.dont_have_group))
            mDatabind.titleLayout.rightText.visibility = View.GONE
        } else {
            loadsir.showSuccess()
            mDatabind.titleLayout.rightText.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one SaveGroupBean per group in list order, carrying the sort values that onDragFinish
     * assigned. For example, three groups after a drag are sent with sort 1, 2 and 3.
     */
    private fun done() {
        val sortList: ArrayList<SaveGroupBean> = arrayListOf()
        groupList.forEach {
            sortList.add(SaveGroupBean(it.groupId, it.name, it.sort))
        }

        val req = SaveGroupReq(sortList)
        requestContactViewModel.saveGroup(req)
    }

    private fun initAdapter() {
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.core_list_divider)
        if (drawable != null) itemDecoration.setDrawable(drawable)
        mDatabind.rvFriends.addItemDecoration(itemDecoration)

        // Allows only vertical moves. Long-press drag and swipe are off, so a drag starts only
        // through the adapter touch callback set below.
        val dragAndSwipe = QuickDragAndSwipe().setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            .setLongPressDragEnabled(false).setItemViewSwipeEnabled(false)
        dragAndSwipe.attachToRecyclerView(mDatabind.rvFriends).setDataCallback(mAdapter).setItemDragListener(object :
            OnItemDragListener {
            override fun onItemDragStart(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder?, pos: Int) {
                // Fades the dragged row's background from white to light grey over 300 ms;
                // onItemDragEnd runs the reverse fade.
                val animator = ValueAnimator.ofArgb(
                    Color.WHITE,
                    Color.rgb(245, 245, 245)
                )
                animator.addUpdateListener {
                    viewHolder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()
            }

            override fun onItemDragEnd(
                viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                pos: Int
            ) {
                Log.d(TAG, "drag end" + mAdapter.items.toJson())
                // Renumbers sort values as soon as a drag ends, so a later Done sends the new
                // order.
                onDragFinish()
                val animator = ValueAnimator.ofArgb(
                    Color.rgb(245, 245, 245),
                    Color.WHITE
                )
                animator.addUpdateListener {
                    viewHolder.itemView.setBackgroundColor(it.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()
            }

            override fun onItemDragMoving(
                source: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                from: Int,
                target: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                to: Int
            ) {
            }
        })

        // The adapter is wrapped by QuickAdapterHelper, and the RecyclerView gets the helper's
        // adapter rather than mAdapter itself.
        val adapterAnimation = QuickAdapterHelper.Builder(mAdapter).build()
        mAdapter.setOnTouchListener(object : ExternalFriendGroupManagerAdapter.OnItemTouchListener {
            // The Int passed to onTouch is used as the position handed to startDrag.
            override fun onTouch(holder: Int) {
                dragAndSwipe.startDrag(holder)
            }
        })
        mDatabind.rvFriends.layoutManager = mManager
        mDatabind.rvFriends.adapter = adapterAnimation.adapter

        // The delete button first asks for confirmation. The row is removed only later, when
        // deleteGroupResult reports success.
        mAdapter.addOnItemChildClickListener(R.id.btn_del,
            object : BaseQuickAdapter.OnItemChildClickListener<GroupItemNode> {
                override fun onItemClick(
                    adapter3: BaseQuickAdapter<GroupItemNode, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter3.getItem(position)
                    if (item != null) {
                        showCommonAlertDialog(
                            resources.getString(R.string.alert),
                            getString(R.string.deletion_of_the_group)
                        ) {
                            requestContactViewModel.deleteGroup(item)
                        }
                    }
                }
            })

        // Toggles delete mode for the tapped group and clears it on all the others, so at most one
        // row shows its delete button. For example, if A is open and B is tapped, A closes and B
        // opens; tapping B again closes B.
        mAdapter.addOnItemChildClickListener(R.id.imgDel,
            object : BaseQuickAdapter.OnItemChildClickListener<GroupItemNode> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<GroupItemNode, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position)
                    if (item != null) {
                        for (grounNote in groupList) {
                            if (item.groupId == grounNote.groupId) {
                                grounNote.isDelStatus = !item.isDelStatus
                            } else {
                                grounNote.isDelStatus = false
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })

        // A row tap opens the name dialog prefilled with the current name and sends the entered
        // value to editGroup.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item != null) {
                showSetGroupIdNameDialog(
                    item.name,
                    false
                ) { value: String ->
                    requestContactViewModel.editGroup(item, value)
                }
            }
        }
    }

    /**
     * Assigns sort values 1 to n in groupList iteration order. With four groups, for example, they
     * receive 1, 2, 3 and 4.
     */
    private fun onDragFinish() {
        var order = 0
        groupList.forEach { grounNote ->
            order += 1
            grounNote.sort = order
        }
    }

    /**
     * 设置标题
     */
    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // The back action closes the page without saving, and Done triggers the save request.
        mDatabind.titleLayout.titleLayout.initRightText(
            mDatabind.titleLayout.titleLayout.context.getString(R.string.external_friend_group_manager),
            "navi_back_white.png",
            getString(R.string.done), {
                closePager()
            }, {
                done()
            })
        // Keeps a 50-unit horizontal margin around the title so it stays clear of the back and
        // Done controls.
        mDatabind.titleLayout.middleContainer.setTitleMarginHorizontal(50f)
    }
}
