/*
 * Lets the user rearrange which tab entries show in the bottom bar and which stay in the "more"
 * grid above it, by dragging between and within two grids. Both grids start from cached settings:
 * displayed entries go to bottomList, hidden ones go to topList, and each list is sorted by its
 * sort value. Drag listeners work out dropPosition, and then handlerDragAndDrop moves the bean
 * between the two lists. From Android S on, DropHelper delivers the bean; below S it is delivered
 * when the drag ends. ProxyClick.clickSave builds the request, and the save observer caches it,
 * raises the change event and closes the screen.
 */
package com.android.steadywork.ui.activity

import android.content.ClipDescription
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import androidx.activity.viewModels
import androidx.draganddrop.DropHelper
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.tab.TabBarSettingBean
import com.android.steadywork.data.model.enums.TabBarType
import com.android.steadywork.databinding.ActivityMainTabMoreEditBinding
import com.android.steadywork.ui.adapter.tab.MainTabAdapter
import com.android.steadywork.ui.adapter.tab.MainTabMoreAdapter
import com.android.steadywork.viewmodel.request.RequestTabBarViewModel
import com.im.imsdk.gson.GsonUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Both RecyclerViews, their adapters and the drop state belong to this activity; the drag
 * listeners and handlerDragAndDrop read and write that state on the main thread.
 */
class MainTabMoreEditActivity :
    BaseActivity<BaseViewModel, ActivityMainTabMoreEditBinding>() {

    companion object {
        /**
         * Companion storage that survives across instances; below S the drag-end handlers read it
         * as the bean to move, and a null value means nothing is moved.
         */
        var dragTabBarSettingBean: TabBarSettingBean? = null
    }

    private val requestTabBarViewModel: RequestTabBarViewModel by viewModels()

    /**
     * Kept as a field because the bottom grid's span count is reset to bottomList.size after each
     * change, so all bottom entries share one row.
     */
    private lateinit var mainTabLayoutManager: GridLayoutManager

    /**
     * Hidden entries, shown in recyclerView with a fixed four-column grid.
     */
    private val mainTabMoreAdapter = MainTabMoreAdapter(isEdit = true, isSameHeight = true)
    /**
     * Displayed entries, shown in recyclerView2.
     */
    private val mainTabAdapter = MainTabAdapter(isEdit = true)

    private var topList: MutableList<TabBarSettingBean> = mutableListOf()
    private var bottomList: MutableList<TabBarSettingBean> = mutableListOf()
    /**
     * Filled only by clickSave and read again in the save observer, so the cache receives exactly
     * the list that was sent.
     */
    private var reqList: MutableList<TabBarSettingBean> = mutableListOf()
    /**
     * Insert index in the target list for the next drop; -1 means append at the end.
     */
    private var dropPosition: Int = -1
    /**
     * Last pointer position seen by ACTION_DRAG_LOCATION below S, used when the drag ends.
     */
    private var dropLocation: Pair<Float, Float> = Pair(0f, 0f)
    /**
     * The view that last reported a drag location below S; only that view's listener acts on
     * ACTION_DRAG_ENDED.
     */
    private lateinit var dropReceiveView: View

    override fun createObserver() {
        super.createObserver()

        // In the last callback the cache, the change event and finish all follow from the saved
        // list; the error callback only shows a toast and keeps the screen open.
        requestTabBarViewModel.saveTabBarResult.observe(this) {
            parseState(it, { }, {
                showToast(it)
            }, null, {
                CacheUtil.setTabBarSettings(reqList)

                eventViewModel.tabBarSettingChanged.value = true
                finish()
            })
        }
    }

    inner class ProxyClick {
        fun clickFinish() {
            finish()
        }

        fun clickSave() {
            // A new list is built on every save, so an earlier failed attempt leaves nothing
            // behind.
            reqList = mutableListOf()

            // Visibility is taken from list membership, not from the flags on the beans, and
            // bottom entries come first in the order.
            for (bean in bottomList) {
                bean.isDisplay = true
            }
            for (bean in topList) {
                bean.isDisplay = false
            }

            reqList.addAll(bottomList)
            reqList.addAll(topList)

            // Email and CloudDrive are appended as hidden when absent, for example when initView
            // filtered them out because their feature flag was false.
            if (!reqList.any { it.applicationType == TabBarType.Email.type }) {
                reqList.add(TabBarSettingBean(TabBarType.Email.type, reqList.size + 1, false))
            }
            if (!reqList.any { it.applicationType == TabBarType.CloudDrive.type }) {
                reqList.add(TabBarSettingBean(TabBarType.CloudDrive.type, reqList.size + 1, false))
            }

            // Sort values are renumbered 0..n-1 in list order, which overwrites the size+1 values
            // above. Example: 3 bottom entries, 5 top entries and a missing Email give sort 0..8,
            // with Email at 8.
            reqList.forEachIndexed { index, tabBarSettingBean ->
                tabBarSettingBean.sort = index
            }

            requestTabBarViewModel.saveTabBar(reqList)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish(), so the screen leaves through bottom_out
        // instead of the default transition.
        overridePendingTransition(0, R.anim.bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is requested before the base onCreate runs.
        overridePendingTransition(R.anim.bottom_in, 0)
        super<BaseActivity>.onCreate(savedInstanceState)
    }

    /**
     * 处理拖拽结束
     */
    fun handlerDragAndDrop(target: TabBarSettingBean, receiverView: View) {
        // Removal always uses applicationType rather than object identity, because beans from
        // DropHelper are fresh objects parsed from JSON.
        if (receiverView == mDatabind.recyclerView) {
            if (target.isDisplay) {
                // The bottom bar keeps at least one entry. A grid span count below 1 is rejected,
                // and spanCount follows bottomList.size (1 while a moved entry is re-inserted).
                if (bottomList.size == 1) {
                    return
                }
                // Moving within the bottom bar also passes through here only when dropped on
                // recyclerView2; dropping on this view always hides the entry.
                bottomList.removeIf { it.applicationType == target.applicationType }
                mainTabLayoutManager.spanCount = bottomList.size
                mainTabAdapter.notifyDataSetChanged()
            } else {
                topList.removeIf { it.applicationType == target.applicationType }
                mainTabMoreAdapter.notifyDataSetChanged()
            }

            // The flag is cleared after removal so the else branch above matches the list the bean
            // came from.
            target.isDisplay = false

            if (dropPosition == -1) {
                topList.add(target)
            } else {
                topList.add(dropPosition, target)
            }

            mainTabMoreAdapter.notifyDataSetChanged()
        } else if (receiverView == mDatabind.recyclerView2) {
            // A displayed bean dropped here is being reordered within the bottom bar; the span
            // count is kept at least 1 while the list may be empty.
            if (target.isDisplay) {
                bottomList.removeIf { it.applicationType == target.applicationType }
                mainTabLayoutManager.spanCount = bottomList.size.coerceAtLeast(1)
                mainTabAdapter.notifyDataSetChanged()
            } else {
                // The bottom bar holds at most 4 entries, so a hidden entry dropped on a full bar
                // is ignored and stays in topList.
                if (bottomList.size == 4) {
                    return
                }
                topList.removeIf { it.applicationType == target.applicationType }
                mainTabMoreAdapter.notifyDataSetChanged()
            }

            target.isDisplay = true

            // The insert runs 100 ms later on mainHandler, after the removal has already been
            // notified; the span count is then set back to the full size.
            mainHandler.postDelayed({
                if (dropPosition == -1) {
                    bottomList.add(target)
                } else {
                    bottomList.add(dropPosition, target)
                }
                mainTabLayoutManager.spanCount = bottomList.size
                mainTabAdapter.notifyDataSetChanged()
            }, 100)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The layout binds its click handlers to ProxyClick.
        mDatabind.click = ProxyClick()

        mDatabind.recyclerView.layoutManager = GridLayoutManager(this@MainTabMoreEditActivity, 4)
        mDatabind.recyclerView.adapter = mainTabMoreAdapter

        mainTabLayoutManager = GridLayoutManager(this@MainTabMoreEditActivity, 4)
        mDatabind.recyclerView2.layoutManager = mainTabLayoutManager
        mDatabind.recyclerView2.adapter = mainTabAdapter

        // An entry is skipped only when its feature flag is exactly false; a null flag keeps it.
        val tabBarSettings = CacheUtil.getTabBarSettings()
        tabBarSettings?.forEach {
            if (
                (appViewModel.showMainTableCalendar.value == false && it.applicationType == TabBarType.Schedule.type) ||
                (appViewModel.showMainTableEmail.value == false && it.applicationType == TabBarType.Email.type) ||
                (appViewModel.showMainTableCloud.value == false && it.applicationType == TabBarType.CloudDrive.type) ||
                (appViewModel.showMainTableMeeting.value == false && it.applicationType == TabBarType.Meeting.type)
            ) {
                return@forEach
            }

            if (it.isDisplay) {
                bottomList.add(it)
            } else {
                topList.add(it)
            }
        }

        // sortedBy returns new lists, so the reassignment has to come before setNewInstance; later
        // edits only notify the adapters and never hand them new lists.
        topList = topList.sortedBy { it.sort }.toMutableList()
        bottomList = bottomList.sortedBy { it.sort }.toMutableList()

        mainTabMoreAdapter.setNewInstance(topList)
        mainTabLayoutManager.spanCount = bottomList.size
        mainTabAdapter.setNewInstance(bottomList)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S on, DropHelper receives drops. The clip label is expected to carry a
            // TabBarSettingBean as JSON; a label that does not parse becomes null through
            // runCatching and the drop is ignored.
            DropHelper.configureView(
                this@MainTabMoreEditActivity,
                mDatabind.recyclerView,
                arrayOf(
                    ClipDescription.MIMETYPE_TEXT_PLAIN,
                    "imgae/*",
                ),
                DropHelper.Options.Builder()
                    .setHighlightColor(Color.TRANSPARENT)
                    .build(),
                androidx.core.view.OnReceiveContentListener { view, payload ->
                    if (!payload.clip.description.label.isNullOrEmpty()) {
                        val bean = runCatching {
                            GsonUtil.jsonToBean(
                                payload.clip.description.label.toString(),
                                TabBarSettingBean::class.java
                            )
                        }.getOrNull()
                        if (bean != null) {
                            handlerDragAndDrop(bean, mDatabind.recyclerView)
                        }
                    }
                    // Returning null tells the content receiver that the whole payload was
                    // consumed.
                    null
                }
            )
            // Same setup as the top grid, except that the target passed on is recyclerView2.
            DropHelper.configureView(
                this@MainTabMoreEditActivity,
                mDatabind.recyclerView2,
                arrayOf(
                    ClipDescription.MIMETYPE_TEXT_PLAIN,
                    "imgae/*",
                ),
                DropHelper.Options.Builder()
                    .setHighlightColor(Color.TRANSPARENT)
                    .build(),
                androidx.core.view.OnReceiveContentListener { view, payload ->
                    if (!payload.clip.description.label.isNullOrEmpty()) {
                        val bean = runCatching {
                            GsonUtil.jsonToBean(
                                payload.clip.description.label.toString(),
                                TabBarSettingBean::class.java
                            )
                        }.getOrNull()
                        if (bean != null) {
                            handlerDragAndDrop(bean, mDatabind.recyclerView2)
                        }
                    }
                    null
                }
            )
        }

        mDatabind.recyclerView.setOnDragListener { view, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_LOCATION -> {
                    // Positions are recorded only below S, where the drop is applied at drag end
                    // instead of through DropHelper.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        dropReceiveView = view
                        dropLocation = Pair(event.x, event.y)
                    }
                }

                DragEvent.ACTION_DROP -> {
                    // The drop index comes from the child under the pointer. isRight is true when
                    // the pointer is nearer the child's right edge; example: child.x 0, width 100,
                    // x 70 gives 30 < 70, so the index is position+1.
                    val child = mDatabind.recyclerView.findChildViewUnder(event.x, event.y)
                    if (child != null) {
                        val isRight =
                            child.x + child.width - event.x < event.x - child.x
                        val position = mDatabind.recyclerView.getChildAdapterPosition(child)
                        dropPosition = if (isRight) {
                            // Past the last item the index becomes -1, so the bean is appended;
                            // with 4 items and position 3, 4 is not < 4, giving -1.
                            if (position + 1 < mainTabMoreAdapter.data.size) {
                                position + 1
                            } else {
                                -1
                            }
                        } else {
                            position
                        }
                    } else {
                        // A drop on empty space appends.
                        dropPosition = -1
                    }
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // ACTION_DRAG_ENDED reaches every listening view, so this check lets only
                        // the view that last saw the pointer apply the move.
                        if (view == dropReceiveView) {
                            val child = mDatabind.recyclerView.findChildViewUnder(
                                dropLocation.first,
                                dropLocation.second
                            )
                            if (child != null) {
                                // the end event carries no position, so use the last drag location
                                val isRight =
                                    child.x + child.width - dropLocation.first < dropLocation.first - child.x
                                val position = mDatabind.recyclerView.getChildAdapterPosition(child)
                                dropPosition = if (isRight) {
                                    if (position + 1 < mainTabMoreAdapter.data.size) {
                                        position + 1
                                    } else {
                                        -1
                                    }
                                } else {
                                    position
                                }
                            } else {
                                dropPosition = -1
                            }

                            // The index computed above is the one handlerDragAndDrop uses to
                            // insert.
                            if (dragTabBarSettingBean != null) {
                                val tabBar = dragTabBarSettingBean!!
                                handlerDragAndDrop(tabBar, view)
                            }
                        }
                    }
                }
            }
            // Returns true only below S; under the platform's drag contract, true tells the system
            // this view wants the rest of the drag's events.
            return@setOnDragListener Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        }
        // Mirrors the top grid's listener, but against recyclerView2 and mainTabAdapter, so
        // indices are measured in bottomList.
        mDatabind.recyclerView2.setOnDragListener { view, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_LOCATION -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        dropReceiveView = view
                        dropLocation = Pair(event.x, event.y)
                    }
                }

                DragEvent.ACTION_DROP -> {
                    val child = mDatabind.recyclerView2.findChildViewUnder(event.x, event.y)
                    if (child != null) {
                        val isRight =
                            child.x + child.width - event.x < event.x - child.x
                        val position = mDatabind.recyclerView2.getChildAdapterPosition(child)
                        dropPosition = if (isRight) {
                            // The bound uses the bottom adapter's size, so a drop on the right
                            // half of the last bottom entry appends.
                            if (position + 1 < mainTabAdapter.data.size) {
                                position + 1
                            } else {
                                -1
                            }
                        } else {
                            position
                        }
                    } else {
                        dropPosition = -1
                    }
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Only the view that last reported a location handles the end of the drag.
                        if (view == dropReceiveView) {
                            val child =
                                mDatabind.recyclerView2.findChildViewUnder(
                                    dropLocation.first,
                                    dropLocation.second
                                )
                            if (child != null) {
                                // the end event carries no position, so use the last drag location
                                val isRight =
                                    child.x + child.width - dropLocation.first < dropLocation.first - child.x
                                val position =
                                    mDatabind.recyclerView2.getChildAdapterPosition(child)
                                dropPosition = if (isRight) {
                                    if (position + 1 < mainTabAdapter.data.size) {
                                        position + 1
                                    } else {
                                        -1
                                    }
                                } else {
                                    position
                                }
                            } else {
                                dropPosition = -1
                            }

                            // A null companion bean means no move is applied, even when a drop
                            // index was computed.
                            if (dragTabBarSettingBean != null) {
                                val tabBar = dragTabBarSettingBean!!
                                handlerDragAndDrop(tabBar, view)
                            }
                        }
                    }
                }
            }
            // Same return rule as the top grid: the rest of the drag's events are requested only
            // below S.
            return@setOnDragListener Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        }
    }
}
