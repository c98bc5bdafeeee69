/*
 * Extension helpers that set up screen widgets in one call each: loading-state pages, list and
 * refresh widgets, custom title and search bars, bottom navigation badges, tab and dot indicators,
 * and pagers. The loading page flow runs in order. loadServiceInit registers a view with LoadSir.
 * The show* calls then switch between loading, error, empty and content states, and loadListData
 * drives those states from one list result. Title bar initialisers all size an optional status_bar
 * spacer and fill views looked up by fixed ids, so the inflated layout must contain those ids.
 * Most click handlers drop rapid repeats through ClickUtil.isFastClick before calling the caller's
 * listener.
 */
package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.network.stateCallback.ListDataUiState
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SettingUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.widget.horizontalPage.MyCircleNavigator
import com.dalralia.widget.PagingScrollHelper
import com.android.steadywork.app.widget.loadCallBack.EmptyCallback
import com.android.steadywork.app.widget.loadCallBack.ErrorCallback
import com.android.steadywork.app.widget.loadCallBack.LoadingCallback
import com.android.steadywork.app.widget.recyclerview.DefineLoadMoreView
import com.android.steadywork.app.widget.viewpager.ScaleTransitionPagerTitleView
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.calendar.MeetingFragment
import com.android.steadywork.ui.fragment.cloud.CloudAndEmailEmptyFragment
import com.android.steadywork.ui.fragment.cloud.CloudFragment
import com.android.steadywork.ui.fragment.contact.ContactHomeFragment
import com.android.steadywork.ui.fragment.message.MessageFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yz.fastimage.FastImageView
import app.util.Logger
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.toHtml
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.ArrayList
import java.util.HashMap

/**
 * 设置loadsir加载样式
 *
 */
fun View.loadServiceInit(callback: () -> Unit): LoadService<Any> {
    // Registers this view with the default LoadSir; the lambda becomes the retry action LoadSir
    // invokes on reload. showSuccess is called at once so the real content stays visible until a
    // show* call replaces it, and the loading callback is then tinted with the colour stored in
    // settings.
    val loadService = LoadSir.getDefault().register(this) { callback() }
    loadService.showSuccess()
    val color = SettingUtil.getColor(appContext)
    SettingUtil.setLoadingColor(color, loadService)
    return loadService
}

fun LoadService<*>.showLoading() {
    // Swaps the registered view for the LoadingCallback layout; the content stays hidden until
    // showSuccess or another state is shown.
    this.showCallback(LoadingCallback::class.java)
}

fun LoadService<*>.showError(message: String = App.instance.applicationContext.getString(R.string.refresh),  callback: () -> Unit) {
    // The message and click handler are installed before the switch so the error layout already
    // shows them when it appears. If the message is empty, setErrorText changes nothing, and the
    // error view keeps whatever text and click handler it had before.
    setErrorText(message, callback)
    this.showCallback(ErrorCallback::class.java)
}

fun LoadService<*>.showEmpty(image: String = "no_data.png",message: String = App.instance.applicationContext.getString(R.string.no_data)) {
    // Text and image are written into the empty layout before it is shown; passing an empty string
    // for either leaves that part as it was.
    setEmptyView(image,message)
    this.showCallback(EmptyCallback::class.java)
}

fun LoadService<*>.showEmptyCalendarDetail(image: String = "share_calendar_no_data.png",message: String = App.instance.applicationContext.getString(R.string.no_calendar_detail_data)) {
    // Same flow as showEmpty, differing only in the default image name and message used for
    // calendar detail screens.
    setEmptyView(image,message)
    this.showCallback(EmptyCallback::class.java)
}

fun LoadService<*>.setEmptyView(image: String,message: String) {
    // Each non-empty value gets its own setCallBack so the text and the image can be updated
    // independently; an empty string skips that update entirely.
    if (message.isNotEmpty()) {
        this.setCallBack(EmptyCallback::class.java) { context, view ->
            view.findViewById<TextView>(R.id.tv_empty).text = message
        }
    }
    if (image.isNotEmpty()) {
        this.setCallBack(EmptyCallback::class.java) { context, view ->
            view.findViewById<FastImageView>(R.id.img_empty).setImageName(image)
        }
    }
}

/**
 * 设置出错时文字
 */
fun LoadService<*>.setErrorText(message: String, callback: () -> Unit) {
    // Only a non-empty message installs the handler, so the click-to-retry on error_text exists
    // only when a message was given; a rapid repeat tap is dropped before callback runs.
    if (message.isNotEmpty()) {
        this.setCallBack(ErrorCallback::class.java) { context, view ->
            view.findViewById<TextView>(R.id.error_text).apply {
                text = message
                setOnClickListener {
                    if (ClickUtil.isFastClick())
                        return@setOnClickListener
                    callback()
                }
            }
        }
    }
}

/**
 * Order matters: the refresh spinner is stopped and the load-more footer is told whether the page
 * was empty and whether more pages exist before any state is chosen. On success with a first empty
 * page the empty view is shown and the adapter is left untouched. A refresh replaces the list with
 * setList, while a later page is appended with addData. A failed refresh shows the error page with
 * a retry that does nothing. A failed later page only marks load-more as failed and keeps the
 * items already shown.
 */
inline fun <T> loadListData(data: ListDataUiState<T>, baseQuickAdapter: BaseQuickAdapter<T, *>, loadService: LoadService<*>, recyclerView: SwipeRecyclerView, swipeRefreshLayout: SwipeRefreshLayout) {
    //结束下拉刷新
    swipeRefreshLayout.isRefreshing = false
    //判断数据是否为空
    recyclerView.loadMoreFinish(data.isEmpty, data.hasMore)
    // isFirstEmpty is checked before isRefresh, so an empty first page never reaches setList and
    // old items are not cleared here.
    if (data.isSuccess) {
        if (data.isFirstEmpty) {
            loadService.showEmpty()
            return
        }
        if (data.isRefresh) {
            baseQuickAdapter.setList(data.listData)
            loadService.showSuccess()
        } else {
            baseQuickAdapter.addData(data.listData)
            loadService.showSuccess()
        }
    } else {
        if (data.isRefresh) {
            // The retry lambda is empty, so tapping the error text triggers no reload from this
            // path.
            loadService.showError(data.errMessage) {}
        } else {
            //如果不是第一页则请求失败时触发加载更多失败
            recyclerView.loadMoreError(0, data.errMessage)
        }
    }
}

/**
 * 初始化列表
 */
fun SwipeRecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isNestedScrolling: Boolean = true
): SwipeRecyclerView {
    // The layout manager is set before the adapter, and setHasFixedSize(true) tells RecyclerView
    // that adapter content changes do not resize the list itself; returning the list allows
    // chained calls.
    layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isNestedScrolling
    return this
}

/**
 * 初始化列表
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isNestedScrolling: Boolean = true
): RecyclerView {
    // Same setup as the SwipeRecyclerView overload for a plain RecyclerView.
    layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isNestedScrolling
    return this
}

/**
 * 设置下拉刷新样式
 */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    // The pull gesture forwards straight to the caller's lambda; stopping the spinner is left to
    // the caller, which loadListData does.
    this.setOnRefreshListener {
        onRefreshListener()
    }
    //设置颜色
    this.setColorSchemeColors(SettingUtil.getColor(appContext))
}

/**
 * 其他页面初始化标题栏
 */
fun RelativeLayout.init(
    titleStr: String = "",
    leftImg: String = "navi_back_white.png",
    rightImg: String = "",
    leftClick: View.OnClickListener,
    rightClick: View.OnClickListener,
    titleColor: Int = -99,
    backgroundColorRes:Int = 0,
    isPadDelayClose: Boolean = true
) {
    // The status_bar spacer is optional; when present, its height is set to App.statusBarHeight so
    // the bar's content sits below the system status bar.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    findViewById<TextView>(R.id.title).apply {
        text = titleStr
        // -99 marks that no colour was passed, so the layout's own title colour is kept; any other
        // value, including 0, is applied.
        if (titleColor != -99) {
            setTextColor(titleColor)
        }

    }

    // The left icon is only touched when an image name is given. On pad devices its visibility
    // follows isPadDelayClose, and elsewhere it is always shown.
    if (!TextUtils.isEmpty(leftImg)) {
        findViewById<FastImageView>(R.id.left_icon).apply {
            if (App.instance.isPadDevice()) {
                if (isPadDelayClose) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.VISIBLE
            }
            setImageName(leftImg)
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                leftClick?.onClick(this)
            }
        }
    }
    // The right icon is made visible only when an image name is passed; otherwise it keeps the
    // layout's visibility and gets no listener.
    if (!TextUtils.isEmpty(rightImg)) {
        findViewById<FastImageView>(R.id.right_icon).apply {
            setImageName(rightImg)
            visibility = View.VISIBLE
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                rightClick?.onClick(this)
            }
        }
    }
    // Only positive resource ids are applied, so the default 0 keeps the layout's background.
    if (backgroundColorRes > 0) {
        setBackgroundResource(backgroundColorRes)
    }
}

/**
 * 其他页面初始化标题栏 关闭
 */
fun RelativeLayout.initClose(
    activity: Activity?,
    titleStr: String = "",
    backgroundColorRes:Int = 0,
    backIcon: String = "navi_back_white.png",
    textColorRes:Int = R.color.title_text_color,
    isPadHome:Boolean = false,
    isPadDelayClose: Boolean = true,
    goBackClick: View.OnClickListener? = null
) {
    // With a null activity the status bar height and title are left untouched, but the back button
    // is still set up.
    if(activity != null) {
        val statusBar = findViewById<View>(R.id.status_bar)
        statusBar?.layoutParams?.apply { height = StatusBarUtil.getStatusBarHeight(activity) }
        val titleView = findViewById<TextView>(R.id.title)
        // textColorRes 0 or below skips recolouring; positive values are resolved against the
        // activity.
        if (textColorRes > 0) titleView.setTextColor(ContextCompat.getColor(activity,textColorRes))
        if (titleStr.isNotEmpty()) {
            titleView.text = titleStr
        }
    }

    val back = findViewById<FastImageView>(R.id.left_icon)
    if (App.instance.isPadDevice()) {
        if (isPadDelayClose) {
            back.visibility = View.VISIBLE
        } else {
            back.visibility = View.GONE
        }
    } else {
        back.visibility = View.VISIBLE
    }
    back.setImageName(backIcon)
    // On a pad with isPadHome set, back pops the navigation controller found from this bar's view
    // and goBackClick is not called. In every other case goBackClick runs first and then the
    // activity is finished.
    back.setOnClickListener {
        if (ClickUtil.isFastClick())
            return@setOnClickListener
        if (isPadHome && App.instance.isPadDevice()) {
            Navigation.findNavController(this).popBackStack()
        } else {
            goBackClick?.onClick(it)
            activity?.finish()
        }
    }
    if (backgroundColorRes > 0) {
        setBackgroundResource(backgroundColorRes)
    }
}


/**
 * 其他页面初始化标题栏 关闭
 */
fun RelativeLayout.initClose(
    fragment: Fragment,
    titleStr: String = "",
    backgroundColorRes:Int = 0,
    backIcon: String = "navi_back_white.png",
    textColorRes:Int = R.color.title_text_color,
    isPadHome:Boolean = false,
    isPadDelayClose: Boolean = true,
    goBackClick: View.OnClickListener? = null
) {

    val statusBar = findViewById<View>(R.id.status_bar)
    // Unlike the activity overload, this path always recolours the title and uses
    // fragment.requireContext(), which throws if the fragment is not attached when this runs.
    statusBar?.layoutParams?.apply { height = StatusBarUtil.getStatusBarHeight(fragment.requireContext()) }
    val view = findViewById<TextView>(R.id.title)
    view.setTextColor(ContextCompat.getColor(fragment.requireContext(),textColorRes))
    if (titleStr.isNotEmpty()) {
        view.text = titleStr
    }

    val back = findViewById<FastImageView>(R.id.left_icon)
    if (App.instance.isPadDevice()) {
        if (isPadDelayClose) {
            back.visibility = View.VISIBLE
        } else {
            back.visibility = View.GONE
        }
    } else {
        back.visibility = View.VISIBLE
    }
    back.setImageName(backIcon)
    back.setOnClickListener {
        if (ClickUtil.isFastClick())
            return@setOnClickListener
        // The navigation lookup runs inside try. If the current destination is the graph's start
        // destination there is nothing to pop inside this graph, so a FragmentBean is posted to
        // eventViewModel.selectFragment instead. Pads get nav_pad_empty and other devices get 0,
        // and goBackClick is not called. Otherwise goBackClick runs and the fragment's controller
        // pops. Any exception, such as findNavController failing for a fragment outside a
        // NavHostFragment, falls back to goBackClick followed by finishing the hosting activity.
        try {
            val navController: NavController = NavHostFragment.findNavController(fragment)
            val backStackEntry: NavDestination? = navController.currentDestination
            val parentNavGraph: NavGraph = navController.graph
            // A null current destination counts as not top, so the code takes the pop branch.
            val isTopFragment = backStackEntry != null && backStackEntry.id == parentNavGraph.startDestinationId
            if (isTopFragment) {
                if (App.instance.isPadDevice()) {
                    eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_pad_empty,null))
                }else {
                    eventViewModel.selectFragment.postValue(FragmentBean(0,null))
                }
            } else {
                goBackClick?.onClick(it)
                fragment.nav().popBackStack()
            }
        }catch (e: Exception) {
            goBackClick?.onClick(it)
            fragment.activity?.finish()
        }

    }
    if (backgroundColorRes > 0) {
        setBackgroundResource(backgroundColorRes)
    }
}


/**
 * 其他页面初始化标题栏 返回 及 右侧 文字
 */
fun RelativeLayout.initRightText(
    titleStr: String = "",
    leftImg: String = "navi_back_white.png",
    rightText: String = "",
    leftClick: View.OnClickListener,
    rightClick: View.OnClickListener,
    titleColor: Int = -99,
    backgroundColorRes:Int = 0
) {

    // Like the icon bar, but the right side is the right_text TextView; a blank rightText leaves
    // it untouched, and titleColor -99 keeps the layout's colour.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    val view = findViewById<TextView>(R.id.title)
    view.text = titleStr
    if (titleColor != -99) {
        view.setTextColor(titleColor)
    }
    if (!TextUtils.isEmpty(leftImg)) {
        findViewById<FastImageView>(R.id.left_icon).apply {
            visibility = View.VISIBLE
            setImageName(leftImg)
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                leftClick?.onClick(this)
            }
        }
    }
    if (!TextUtils.isEmpty(rightText)) {
        findViewById<TextView>(R.id.right_text).apply {
            text = rightText
            visibility = View.VISIBLE
            setOnClickListener {
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                rightClick?.onClick(this)
            }
        }
    }
    if (backgroundColorRes > 0) {
        setBackgroundResource(backgroundColorRes)
    }
}
/**
 * 其他页面初始化标题栏 返回 及 右侧 文字
 */
fun RelativeLayout.initRightText(
    titleStr: String = "",
    leftImg: String = "navi_back_white.png",
    rightText: String = "",
    leftClick: View.OnClickListener,
    rightClick: View.OnClickListener
) {
    // Reduced form of the overload above, without title colour or background options; the title
    // text is always overwritten, even with an empty string.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    val view = findViewById<TextView>(R.id.title)
    view.text = titleStr
    if (!TextUtils.isEmpty(leftImg)) {
        findViewById<FastImageView>(R.id.left_icon).apply {
            visibility = View.VISIBLE
            setImageName(leftImg)
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                leftClick?.onClick(this)
            }
        }
    }
    if (!TextUtils.isEmpty(rightText)) {
        findViewById<TextView>(R.id.right_text).apply {
            text = rightText
            visibility = View.VISIBLE
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                rightClick?.onClick(this)
            }
        }
    }
}

/**
 * 其他页面初始化标题栏
 */
fun ConstraintLayout.initEditText(hint: String = "", rightText: String = App.instance.getString(R.string.steady_cancel), rightClick: View.OnClickListener) {
    val statusBar = findViewById<View>(R.id.status_bar)
    // This bar sizes its spacer from StatusBarUtil for the current context rather than from
    // App.statusBarHeight.
    statusBar?.layoutParams?.apply { height = StatusBarUtil.getStatusBarHeight(context) }
    val clearText = findViewById<FastImageView>(R.id.iv_clear)
    val editText = findViewById<EditText>(R.id.edit_text)
    // The clear icon is optional; tapping it empties the field, which fires the watcher below and
    // hides the icon again.
    clearText?.apply {
        setOnClickListener { editText.setText("") }
    }
    editText.apply {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                clearText?.apply {
                    // The clear icon is visible exactly while the field has text: for example,
                    // typing "a" shows it, and deleting back to "" hides it.
                    if (TextUtils.isEmpty(s?.toString())) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setHint(hint)
    }
    val right = findViewById<TextView>(R.id.btn_search)
    // The btn_search view is optional; when present, it shows rightText (cancel by default) and
    // forwards non-repeated taps to rightClick.
    if (right != null) {
        right.text = rightText
        right.setOnClickListener {
            if (ClickUtil.isFastClick())
                return@setOnClickListener
            rightClick?.onClick(right)
        }
    }

}

/**
 * 其他页面初始化标题栏
 */
fun ConstraintLayout.initEditTextWithBack(hint: String = "", clickListener: View.OnClickListener) {
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    val editText = findViewById<EditText>(R.id.edit_text)
    editText.setHint(hint)
    // The back icon is shown, but its image is not set here; its click has no fast-click filter,
    // unlike the other bars in this file.
    findViewById<FastImageView>(R.id.left_icon).apply {
        visibility = View.VISIBLE
        setOnClickListener {
            clickListener?.onClick(this)
        }
    }

}

/**
 * Top-level, so one timestamp is shared by every EditText set up with initSearch. It is written by
 * both immediate and deferred deliveries, and 0 means nothing has been delivered yet.
 */
var lastInputTime: Long = 0L
//搜索
inline fun EditText.initSearch(
    activity: Activity?,
    changeEnable: Boolean = true,
    interval: Long = 500L,
    crossinline listener: (String) -> Unit
) {
    // Pressing the keyboard's search action hides the keyboard and delivers the trimmed text. A
    // null key event (IME action) or any non-ACTION_DOWN event counts, so a hardware Enter fires
    // once on key up rather than twice; the action is then consumed. Other actions return false
    // and get default handling.
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                //隐藏键盘
                hideSoftKeyboard(activity)
                listener(text.trim().toString())
                return@setOnEditorActionListener true
            }
        }
        false
    }

    if (changeEnable) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The deferred delivery reads the field's current text when it runs, not the text from
            // the change that scheduled it, so the latest input is delivered.
            private val deliver = Runnable {
                lastInputTime = System.currentTimeMillis()
                listener(this@initSearch.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {
                val time: Long = System.currentTimeMillis()
                // A change within interval ms of the last one delivered is deferred until the
                // interval ends, and a newer change replaces the pending one.
                this@initSearch.removeCallbacks(deliver)
                // Example with interval 500: the last delivery was at t=1000, and a change at
                // t=1200 is posted with delay 300 and fires at 1500. A further change at 1300
                // replaces it with delay 200, still firing at 1500. A change at t=1600 is
                // delivered at once and sets lastInputTime to 1600. The first change ever, when
                // lastInputTime is 0, is always immediate.
                if (lastInputTime != 0L) {
                    //做时间间隔控制，间隔内的输入延后处理
                    if ((time - lastInputTime) < interval) {
                        this@initSearch.postDelayed(deliver, interval - (time - lastInputTime))
                        return
                    }
                }
                lastInputTime = time
                // Immediate deliveries pass the untrimmed text, while the keyboard search action
                // trims it.
                listener(s.toString())
            }
        })

    }

}
//隐藏键盘
fun hideSoftKeyboard(activity: Activity?) {
    // Does nothing when the activity is null or no view has focus, because the hide request needs
    // the focused view's window token.
    activity?.apply {
        val view = currentFocus
        if (view != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

/**
 * 其他页面初始化标题栏和中间logo
 */
fun RelativeLayout.init(
    titleStr: String = "",
    leftImg: String = "navi_back_white.png",
    rightImg: String = "",
    middleImg: String = "",
    clickListener: View.OnClickListener,
    rightClick: View.OnClickListener
) {

    // Same as the icon title bar, plus an optional middleIcon image; the left and right icons and
    // the middle image each appear only when their name is non-empty.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    findViewById<TextView>(R.id.title).apply {
        text = titleStr
    }
    if (!TextUtils.isEmpty(leftImg)) {
        findViewById<FastImageView>(R.id.left_icon).apply {
            visibility = View.VISIBLE
            setImageName(leftImg)
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                clickListener?.onClick(this)
            }
        }
    }
    if (!TextUtils.isEmpty(rightImg)) {
        findViewById<FastImageView>(R.id.right_icon).apply {
            setImageName(rightImg)
            visibility = View.VISIBLE
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                rightClick?.onClick(this)
            }
        }
    }
    if (!TextUtils.isEmpty(middleImg)) {
        findViewById<FastImageView>(R.id.middleIcon).apply {
            visibility = View.VISIBLE
            setImageName(middleImg)
        }
    }
}

/**
 * 初始化编辑
 */
fun RelativeLayout.initLeftRightText(titleStr: String = "", leftText: String = "", rightText: String = "", leftClick: View.OnClickListener, rightClick: View.OnClickListener) {
    // Text buttons on both sides: tv_left and right_text are made visible only when their text is
    // non-empty, and each forwards non-repeated taps to its listener.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    findViewById<TextView>(R.id.title).apply {
        text = titleStr
    }
    if (!TextUtils.isEmpty(leftText)) {
        findViewById<TextView>(R.id.tv_left).apply {
            visibility = View.VISIBLE
            text = leftText
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                leftClick?.onClick(this)
            }
        }
    }
    if (!TextUtils.isEmpty(rightText)) {
        findViewById<TextView>(R.id.right_text).apply {
            text = rightText
            visibility = View.VISIBLE
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                rightClick?.onClick(this)
            }
        }
    }
}

/**
 * 初始化父view
 */
fun RelativeLayout.init(titleStr: String = "") {
    // Minimal bar: only the status bar spacer and title text are set, and no buttons are wired.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    findViewById<TextView>(R.id.title).apply {
        text = titleStr
    }
}

/**
 * 其他页面初始化标题栏
 */
fun RelativeLayout.initLeft(titleStr: String = "", clickListener: View.OnClickListener) {
    // The back icon is always shown with a fixed image name, whatever the layout had.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    findViewById<TextView>(R.id.title).apply {
        text = titleStr
    }

    findViewById<FastImageView>(R.id.left_icon).apply {
        visibility = View.VISIBLE
        setImageName("navi_back_white.png")
        setOnClickListener {
            if (ClickUtil.isFastClick())
                return@setOnClickListener
            clickListener?.onClick(this)
        }
    }
}

/**
 * 其他页面初始化标题栏
 */
fun RelativeLayout.initRight(titleStr: String = "", rightImg: String = "", rightClick: View.OnClickListener) {
    // Title plus an optional right icon; no left icon is touched.
    val statusBar = findViewById<View>(R.id.status_bar)
    statusBar?.layoutParams?.apply { height = App.statusBarHeight }
    findViewById<TextView>(R.id.title).apply {
        text = titleStr
    }

    if (!TextUtils.isEmpty(rightImg)) {
        findViewById<FastImageView>(R.id.right_icon).apply {
            setImageName(rightImg)
            visibility = View.VISIBLE
            setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                rightClick?.onClick(this)
            }
        }
    }
}


/**
 * 加载更多的footview
 */
fun SwipeRecyclerView.initFooter(loadMoreListener: SwipeRecyclerView.LoadMoreListener): DefineLoadMoreView {

    // The footer is built from the application context and tinted from settings. Its own trigger
    // first switches it into the loading state and then asks the caller to load. Registered both
    // as footer and as the list's load-more view, it receives loadMoreFinish and loadMoreError
    // calls, and it is returned so callers can recolour it, for example through setUiTheme.
    val loadMoreView = DefineLoadMoreView(appContext)
    loadMoreView.setLoadViewColor(SettingUtil.getOneColorStateList(appContext))
    loadMoreView.setmLoadMoreListener {
        loadMoreView.onLoading()
        loadMoreListener.onLoadMore()
    }
    addFooterView(loadMoreView)
    setLoadMoreView(loadMoreView)
    setLoadMoreListener(loadMoreListener)
    return loadMoreView
}

//底部栏 选中监听
fun BottomNavigationView.init(navigationItemSelectedAction: (menuId: Int) -> Unit): BottomNavigationView {
    // Returning true accepts every selection, so the tapped item is always shown as selected after
    // the action runs.
    setOnItemSelectedListener {
        navigationItemSelectedAction(it.itemId)
        true
    }
    return this
}

/**
 * A count of exactly 0 removes the badge; any other value, negative included, shows it. maxNumber
 * 99 makes larger counts display in the Material badge's capped form, and the offsets move the
 * badge 20 px from its default anchor. Any failure, such as an unknown menu id, is logged and
 * swallowed.
 */
@SuppressWarnings("RestrictedApi")
@SuppressLint("SetTextI18n")
fun BottomNavigationView.bindRedDot(@IdRes menuID: Int, rightCount: Int, badgeColor: Int = ContextCompat.getColor(this.getContext(), R.color.red_dot_bg)) {
    try {
        if (rightCount == 0) { //消息数为0 移除红点
            removeBadge(menuID)
        } else {
            getOrCreateBadge(menuID).apply {
                backgroundColor = badgeColor
                isVisible = true
                verticalPadding = 0
                maxNumber = 99
                verticalOffset = 20
                horizontalOffset = 20
                number = rightCount
            }
        }
    } catch (e: Exception) {
        Logger.error("BottomNavigationView", "bindRedDot:${e.message.toString()}")
    }
}

/**
 * Each title in mStringList becomes a white, scaling tab parsed through toHtml, under a 30 dp by 3
 * dp white line with 6 dp rounded ends. A tab tap sets the pager's page and calls action. The page
 * callback forwards scroll, selection and state changes to the indicator so it tracks swipes, and
 * also calls action on selection. A tap that changes the page can therefore reach action from both
 * paths.
 */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    mStringList: MutableList<String> = ArrayList(),
    action: (Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(appContext)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        // The tab count is read from the list on each call, so the list should match the pager's
        // page count; a title index past its end throws.
        override fun getCount(): Int {
            return mStringList.size
        }

        override fun getTitleView(context: Context, pos: Int): IPagerTitleView {
            val title = ScaleTransitionPagerTitleView(appContext)
            title.text = mStringList[pos].toHtml()
            title.textSize = 17f
            title.normalColor = Color.WHITE //配置颜色
            title.selectedColor = Color.WHITE
            title.setOnClickListener {
                if (ClickUtil.isFastClick())
                    return@setOnClickListener
                viewPager.currentItem = pos
                action(pos)
            }
            return title
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY makes the line use lineWidth instead of stretching to the title width.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = DensityUtil.dp2px(appContext, 3.0).toFloat() //配置指示器高度
            indicator.lineWidth = DensityUtil.dp2px(appContext, 30.0).toFloat() //配置指示器宽度
            indicator.roundRadius = DensityUtil.dp2px(appContext, 6.0).toFloat() //配置指示器圆角
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.setColors(Color.WHITE) //配置指示器颜色
            return indicator
        }
    }
    this.navigator = commonNavigator
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager2.onPageSelected(position)
            action(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindViewPager2.onPageScrollStateChanged(state)
        }
    })
}

//圆点指示器绑定分页滚动的 RecyclerView
fun MagicIndicator.bindViewPager2(recyclerView: RecyclerView, count: Int) {
    // Shows count dots that only move when a page settles (isFollowTouch false), with grey
    // outlines and the theme colour for the selected dot. PagingScrollHelper is attached to the
    // list first; its page changes are relayed through FragmentContainerHelper, which moves the
    // dot without animation. The layout manager update and the jump to page 0 come last, so the
    // list and the indicator start together on the first page.
    val myCircleNavigator = MyCircleNavigator(recyclerView.context)
    myCircleNavigator.isFollowTouch = false
    myCircleNavigator.setCircleCount(count)
    myCircleNavigator.strokeWidth = DensityUtil.dp2px(1f)
    myCircleNavigator.circleColor = ContextCompat.getColor(recyclerView.context, R.color.color_999999)
    myCircleNavigator.radius = DensityUtil.dp2px(4.5f)
    myCircleNavigator.selectCircleColor = ContextCompat.getColor(App.Companion.instance, R.color.theme_color)
    this.navigator = myCircleNavigator
    val indicatorBinder = FragmentContainerHelper()
    indicatorBinder.attachMagicIndicator(this)
    val pagingScrollHelper = PagingScrollHelper()
    pagingScrollHelper.setUpRecycleView(recyclerView)
    pagingScrollHelper.setOnPageChangeListener {
        indicatorBinder.handlePageSelected(it, false)
    }
    pagingScrollHelper.updateLayoutManager()
    pagingScrollHelper.scrollToPosition(0)
}

//设置底部 Fragment
inline fun ViewPager2.init(fragment: Fragment, fragments: ArrayList<Fragment>, isScroll: Boolean = true): ViewPager2 {
    // isScroll false disables swiping, so pages change only through code. The adapter hands out
    // the given instances by position, and the item count follows the list's current size.
    isUserInputEnabled = isScroll
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments!!.size
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}

/**
 * 初始化首页 ViewPager2，map 为菜单id与页面位置的对应关系
 */
fun ViewPager2.initMain(fragment: Fragment, map: HashMap<Int, Int>): ViewPager2 {
    // Swiping is disabled so pages change only from code, such as the bottom bar.
    // offscreenPageLimit 7 keeps up to seven pages on each side alive, and the item count is the
    // number of map entries.
    isUserInputEnabled = false
    offscreenPageLimit = 7
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // Reverse lookup from position to menu id: for a map {menu_message to 0, menu_calendar
            // to 1}, position 1 yields menu_calendar. If several ids share a position the last one
            // iterated wins, and a position with no id keeps 0, which falls to the else branch and
            // creates MessageFragment.
            var menuId = 0
            for ((key, value) in map) {
                if (position == value) {
                    menuId = key
                }
            }
            return when (menuId) {
                R.id.menu_calendar -> {
                    val calendarFragment = CalendarHomeFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("isSingle", false)
                    // Pads get an extra isShowBackIcon false argument; on other devices the key is
                    // simply absent.
                    if (App.instance.isPadDevice()) {
                        bundle.putBoolean("isShowBackIcon", false)
                    }
                    calendarFragment.arguments = bundle
                    calendarFragment
                }
                R.id.menu_cloud -> {
                    // Cloud and email share the same pad empty page, told apart by pagerType: 2
                    // for cloud, 1 for email; phones get CloudFragment with the same number.
                    if (App.instance.isPadDevice()) {
                        val emptyFragment = CloudAndEmailEmptyFragment()
                        val bundle = Bundle()
                        bundle.putInt("pagerType", 2)
                        emptyFragment.arguments = bundle
                        emptyFragment
                    } else {
                        CloudFragment.newFragment(2)
                    }
                }
                R.id.menu_contact -> ContactHomeFragment()
                R.id.menu_email -> {
                    if (App.instance.isPadDevice()) {
                        val emptyFragment = CloudAndEmailEmptyFragment()
                        val bundle = Bundle()
                        bundle.putInt("pagerType", 1)
                        emptyFragment.arguments = bundle
                        emptyFragment
                    } else {
                        CloudFragment.newFragment(1)
                    }
                }
                R.id.menu_meeting -> MeetingFragment()
                R.id.menu_message -> MessageFragment()
                R.id.menu_work_space -> WorkSpaceFragment()
                else -> MessageFragment()
            }
        }

        override fun getItemCount(): Int = map.size
    }
    return this
}

/**
 * 关闭底部导航栏的长按事件
 */
fun BottomNavigationView.interceptLongClick(vararg ids: Int) {
    // Assumes the first child of the BottomNavigationView is the group of item views. ids[i] is
    // searched only inside the i-th item view, so ids must be passed in menu order. A missing item
    // or id is skipped, and a matched view gets a long-click handler that consumes the press.
    val view = getChildAt(0) as ViewGroup
    for (index in ids.indices) {
        view.getChildAt(index)?.findViewById<View>(ids[index])?.setOnLongClickListener { true }
    }
}

/**
 * 设置adapter 使用默认动画
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(position: Int) {
    // 0 disables item animation; any other value n picks the n-th BaseQuickAdapter.AnimationType,
    // so 1 selects the first type. Values below 0 or above the number of types throw an index
    // error.
    when (position) {
        0 -> {
            animationEnable = false
        }

        else -> {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[position - 1])
        }
    }
}

/**
 * 设置标题左右外边距
 */
fun LinearLayout.setTitleMarginHorizontal(margin: Float) {
    // The layout's parent must be a RelativeLayout, or the cast throws. Both margins are converted
    // from dp and truncated to whole pixels, so 16 dp at density 2.75 gives 44, while 10.5 dp at
    // 1.5 gives 15.
    val params = layoutParams as RelativeLayout.LayoutParams
    params.marginStart = DensityUtil.dp2pxF(context, margin).toInt()
    params.marginEnd = DensityUtil.dp2pxF(context, margin).toInt()
    layoutParams = params
}

/**
 * 设置主题
 */
fun setUiTheme(color: Int, vararg anyList: Any?) {
    // Branches are tried top to bottom and only the first match applies, so the more specific
    // widget types sit above the general layouts. Nulls and unmatched types are skipped silently.
    anyList.forEach { view ->
        when (view) {
            is LoadService<*> -> SettingUtil.setLoadingColor(color, view as LoadService<Any>)
            is FloatingActionButton -> view.backgroundTintList = SettingUtil.getOneColorStateList(color)
            is SwipeRefreshLayout -> view.setColorSchemeColors(color)
            is DefineLoadMoreView -> view.setLoadViewColor(SettingUtil.getOneColorStateList(color))
            is Toolbar -> view.setBackgroundColor(color)
            is TextView -> view.setTextColor(color)
            is LinearLayout -> view.setBackgroundColor(color)
            is RelativeLayout -> view.setBackgroundColor(color)
            is ConstraintLayout -> view.setBackgroundColor(color)
            is FrameLayout -> view.setBackgroundColor(color)
        }
    }
}

//平滑滚动到顶部展示floatActionButton
fun RecyclerView.initFloatBtn(floatbtn: FloatingActionButton) {
    // The listener only hides the button, once the list can no longer scroll up (it is at the
    // top); showing it again is left to other code.
    apply {
        addOnScrollListener(object: RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val canScrollUp = canScrollVertically(-1)
                if (!canScrollUp) { //滚动到顶部隐藏floatbtn
                    floatbtn.visibility = View.INVISIBLE
                }
            }
        })
    }

    //设置颜色
    floatbtn.backgroundTintList = SettingUtil.getOneColorStateList(appContext)

    // The list must use a LinearLayoutManager or the cast throws. From deep positions it jumps
    // instantly, and from nearer ones it scrolls smoothly: with the last visible item at 55 it
    // calls scrollToPosition(0), while at 12 it animates.
    floatbtn.setOnClickListener {
        val manager: LinearLayoutManager = layoutManager as LinearLayoutManager
        val lastPosition = manager.findLastVisibleItemPosition()
        //如果当前的view项大于等于40的话，就直接跳到顶部
        if (lastPosition >= 40) {
            scrollToPosition(0)
        } else {
            smoothScrollToPosition(0)
        }
    }
}

/**
 * 取消所有惯性滚动
 */
fun RecyclerView.stopInertiaRolling() {
    // Acts only while the list is settling after a fling. RecyclerView's non-public cancelScroll
    // is reached by reflection to halt the momentum at once; if the method cannot be found or
    // called, the stack trace is printed and scrolling continues.
    if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
        try {
            val declaredMethod = RecyclerView::class.java.getDeclaredMethod("cancelScroll")
            declaredMethod.isAccessible = true
            declaredMethod.invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
