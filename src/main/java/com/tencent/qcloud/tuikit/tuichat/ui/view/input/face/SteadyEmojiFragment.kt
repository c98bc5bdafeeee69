/*
 * Builds a chat input emoji panel with two grids, one of recently used emojis and one of every
 * non-deprecated emoji, each laid out seven columns wide with full-width title and footer rows.
 * Taps go to an OnEmojiClickListener and are saved to the current user's recent list through
 * RecentEmojiManager. A long press shows a small popup above the pressed cell with the emoji
 * drawable and a name in the cached language, and the popup closes when the finger lifts. The send
 * and delete buttons are styled from the current input content, first from mInputContent when the
 * view is built and later from InputViewEditTextEvent posts on EventBus.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.RecentEmojiManager
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.linecorp.apng.ApngDrawable
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.bus.InputViewEditTextEvent
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.EmojiFooterBinder.EmojiFooter
import com.yz.fastimage.FastImageView
import app.util.NightModeManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Input fragment that owns both emoji adapters, the send and delete buttons and the long-press
 * preview popup; onCreateView wires all of them, so none of the lateinit views exist before it
 * runs.
 */
class SteadyEmojiFragment : BaseInputFragment(), View.OnClickListener {
    /**
     * Filled once in init from the values of FaceManager's emoji map, with deprecated entries
     * dropped, so its order is the map's iteration order.
     */
    private val steadyEmojiList: MutableList<EmojiResourceBean>
    /**
     * Nullable so onDestroyView can drop the host's callback; the send and delete buttons
     * dereference it with !!.
     */
    private var listener: OnEmojiClickListener? = null

    /**
     * Column count of both grids. An emoji cell takes one column, while a title or footer row
     * takes all of them.
     */
    private val SPACE_COUNT = 7

    val emojiPanelAdapter = BaseBinderAdapter()
    val emojiRecentAdapter = BaseBinderAdapter()

    private lateinit var btn_send: TextView
    private lateinit var btn_delete: FastImageView

    /**
     * Read only in onCreateView to choose the first button style; later changes arrive through
     * onMessageEvent.
     */
    private var mInputContent: String? = ""

    /**
     * Reassigned by every createPopupWindow call, so these views always belong to the most
     * recently created popup and must be filled only after that call.
     */
    private lateinit var imgEmoji : ImageView
    private lateinit var tvName : TextView
    /**
     * Pixel sizes used both to build the popup and to place it above the pressed view.
     */
    private var popupWidth = ScreenUtil.dip2px(56F)
    private var popupHeight = ScreenUtil.dip2px(88F)
    /**
     * Inflates a new preview popup and points imgEmoji and tvName at its views; each long press
     * calls it again, so popups are not reused.
     */
    fun createPopupWindow(context: Context): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.emoji_pop, null)
        // 创建PopupWindow对象，并设置宽度和高度
        val popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true)
        // 设置PopupWindow外部点击不消失
        imgEmoji = popupView.findViewById(R.id.imgEmoji)
        tvName = popupView.findViewById(R.id.tvName)
        // The popup is also not focusable, so it does not take key focus from the window behind
        // it. Dismissal depends on the touch listener set on the pressed cell.
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        return popupWindow
    }

    init {
        steadyEmojiList = FaceManager.emojiResourceBeanHashMap.values.filter { !it.isDeprecated }.toMutableList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container:
        ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The guard prevents a second EventBus registration of the same instance if the view is
        // built again, because registering the same subscriber twice throws.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val v: View = inflater.inflate(R.layout.fragment_steady_emoji, container, false)
        val rl_btn = v.findViewById<RelativeLayout>(R.id.rl_btn)
        btn_delete = v.findViewById(R.id.btn_delete)
        btn_send = v.findViewById(R.id.btn_send)
        // The empty listener makes the button bar clickable, so taps between the buttons are
        // consumed there.
        rl_btn.setOnClickListener { }
        btn_delete.setOnClickListener {
            listener!!.onEmojiDelete()
        }
        btn_send.setOnClickListener {
            listener!!.onEmojiSend()
        }
        // Recent emojis are stored per user id, and an empty id is used when no user info is
        // available.
        val myUserInfo = appViewModel.getMyUserInfo(0);
        val recentEmoji = RecentEmojiManager.getRecentEmoji(myUserInfo?.steadyWorkUserId ?: "")
        emojiPanelAdapter.addItemBinder<String>(EmojiTitleBinder())
        // A tap notifies the listener first and then records the emoji as recent. The recent grid
        // keeps the list it loaded when the view was built.
        emojiPanelAdapter.addItemBinder<EmojiResourceBean>(EmojiSymbolBinder({ globalEmojiBean, _ ->
            listener?.onEmojiClick(globalEmojiBean)
            RecentEmojiManager.addRecentEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: "", globalEmojiBean)
        }, { emojiBean, _, view ->
            val popup = createPopupWindow(requireContext())
            listener?.onEmojiLongClick(emojiBean)
            // The active small drawable is tried first and started if it animates; otherwise the
            // deprecated map is used without starting it, and if both lookups miss the image stays
            // empty.
            var contentDrawable: Drawable? =
                FaceManager.emojiSmallDrawableHashMap[emojiBean.key]
            if (contentDrawable != null) {
                imgEmoji.setImageDrawable(contentDrawable)
                (contentDrawable as? android.graphics.drawable.Animatable)?.start()
            } else {
                contentDrawable =
                    FaceManager.deprecatedSmallEmojiDrawableHashMap[emojiBean.key]
                if (contentDrawable != null) {
                    imgEmoji.setImageDrawable(contentDrawable)
                }
            }
            // The name field is chosen by the cached language tag, with enName for any other
            // value. substring(1, length - 1) drops the first and last characters, so "[abc]"
            // shows as "abc".
            val onCurrentChange = CacheUtil.getLanguage()
            if (onCurrentChange == "zh-Hant") {
                tvName.text = emojiBean.tcName.substring(1,emojiBean.tcName.length - 1)
            } else if (onCurrentChange == "zh-Hans") {
                tvName.text = emojiBean.cnName.substring(1,emojiBean.cnName.length - 1)
            } else {
                tvName.text = emojiBean.enName.substring(1,emojiBean.enName.length - 1)
            }

            // The popup is centered horizontally over the cell and sits directly above it. For
            // example, with x = 100, a cell width of 48 and a popupWidth of 168 px, the left edge
            // is 100 + 24 - 84 = 40 and the top is y - popupHeight.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            // 在指定位置显示PopupWindow
            popup.showAtLocation(view, Gravity.NO_GRAVITY, x + view.width / 2 - popupWidth / 2, y - popupHeight)
            // Returning false lets the cell keep its normal touch handling. The popup stays open
            // while the finger is held and closes on UP or CANCEL. Each long press replaces this
            // listener with one bound to the new popup.
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    popup.dismiss()
                }
                false
            }
        }))

        emojiRecentAdapter.addItemBinder<String>(EmojiTitleBinder())
        // The recent grid's handlers behave the same as the panel's, so a tap here also moves the
        // emoji in the stored recent list.
        emojiRecentAdapter.addItemBinder<EmojiResourceBean>(EmojiSymbolBinder({ emojiBean, _ ->
            listener?.onEmojiClick(emojiBean)
            RecentEmojiManager.addRecentEmoji(appViewModel.getMyUserInfo(0)?.steadyWorkUserId ?: "", emojiBean)
        }, { emojiBean, _, view ->
            val popup = createPopupWindow(requireContext())
            listener?.onEmojiLongClick(emojiBean)
            var contentDrawable: Drawable? =
                FaceManager.emojiSmallDrawableHashMap[emojiBean.key]
            if (contentDrawable != null) {
                imgEmoji.setImageDrawable(contentDrawable)
                (contentDrawable as? android.graphics.drawable.Animatable)?.start()
            } else {
                contentDrawable =
                    FaceManager.deprecatedSmallEmojiDrawableHashMap[emojiBean.key]
                if (contentDrawable != null) {
                    imgEmoji.setImageDrawable(contentDrawable)
                }
            }
            val onCurrentChange = CacheUtil.getLanguage()
            if (onCurrentChange == "zh-Hant") {
                tvName.text = emojiBean.tcName.substring(1,emojiBean.tcName.length - 1)
            } else if (onCurrentChange == "zh-Hans") {
                tvName.text = emojiBean.cnName.substring(1,emojiBean.cnName.length - 1)
            } else {
                tvName.text = emojiBean.enName.substring(1,emojiBean.enName.length - 1)
            }

            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            // 在指定位置显示PopupWindow
            popup.showAtLocation(view, Gravity.NO_GRAVITY, x + view.width / 2 - popupWidth / 2, y - popupHeight)
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    popup.dismiss()
                }
                false
            }
        }))

        // Footer binders are registered so EmojiFooter items get a view; the span lookups below
        // make those rows full width.
        emojiRecentAdapter.addItemBinder<EmojiFooter>(EmojiFooterBinder())
        emojiPanelAdapter.addItemBinder<EmojiFooter>(EmojiFooterBinder())
        emojiRecentAdapter.setList(recentEmoji)
        emojiPanelAdapter.setList(steadyEmojiList)
        val recentRecyclerView = v.findViewById<RecyclerView>(R.id.rvEmojiRecent)
        val panelRecyclerView = v.findViewById<RecyclerView>(R.id.rvEmojiPanel)
        // The span lookup decides per item type, so a title String or an EmojiFooter fills a whole
        // row and starts a new one.
        val recentLayoutManager = GridLayoutManager(requireContext(), SPACE_COUNT)
        recentLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = emojiRecentAdapter.getItem(position)
                return when (item) {
                    is EmojiResourceBean -> 1  // EmojiSymbol 占一列
                    is String -> SPACE_COUNT    // 标题占满一行
                    is EmojiFooter -> SPACE_COUNT  // 底部区域占满一行
                    else -> 1
                }
            }
        }
        recentRecyclerView.layoutManager = recentLayoutManager
        recentRecyclerView.adapter = emojiRecentAdapter

        val panelLayoutManager = GridLayoutManager(requireContext(), SPACE_COUNT)
        panelLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = emojiPanelAdapter.getItem(position)
                return when (item) {
                    is EmojiResourceBean -> 1  // EmojiSymbol 占一列
                    is String -> SPACE_COUNT    // 标题占满一行
                    is EmojiFooter -> SPACE_COUNT  // 底部区域占满一行
                    else -> 1
                }
            }
        }
        panelRecyclerView.layoutManager = panelLayoutManager
        panelRecyclerView.adapter = emojiPanelAdapter

        // The starting style mirrors onMessageEvent. Empty or null content shows the disable
        // delete icon and the alternate send background, and the send text color then depends on
        // night-mode support.
        if (TextUtils.isEmpty(mInputContent)) {
            btn_delete.setImageName("chat_emotion_delete_disable.png");
            btn_send.setBackgroundResource(R.drawable.bg_cce8ff_8)
            if (NightModeManager.isNightModeSupported(App.instance)) {
                btn_send.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_666666))
            } else {
                btn_send.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
            }
        } else {
            btn_delete.setImageName("chat_emotion_delete.png");
            btn_send.setBackgroundResource(R.drawable.bg_327edc_8)
            btn_send.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
        }
        return v
    }

    override fun onClick(view: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onCreateView, so unregistering here runs once, when the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and stored content are cleared together with the view, so the host must
        // call setListener again after the view is recreated.
        setListener(null)
        this.setEdittextContent(null)
    }

    fun setListener(listener: OnEmojiClickListener?) {
        this.listener = listener
    }

    /**
     * Delivered on the main thread, so the buttons can be restyled directly. Registration happens
     * only after onCreateView has assigned the buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InputViewEditTextEvent) {
        if (event.contentEmpty) {
            btn_delete.setImageName("chat_emotion_delete_disable.png");
            btn_send.setBackgroundResource(R.drawable.bg_cce8ff_8)
            if (NightModeManager.isNightModeSupported(App.instance)) {
                btn_send.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_666666))
            } else {
                btn_send.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
            }
        } else {
            btn_delete.setImageName("chat_emotion_delete.png");
            btn_send.setBackgroundResource(R.drawable.bg_327edc_8)
            btn_send.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
        }
    }


    /**
     * Stores the content for the next onCreateView; it does not restyle buttons that already
     * exist.
     */
    fun setEdittextContent(mInputContent: String?) {
        this.mInputContent = mInputContent
        val zzzSticker: MutableList<String?> =
            ArrayList<String?>()
        for (stickerGroupBean in steadyEmojiList.take(5)) {
            zzzSticker.add(stickerGroupBean.fileName)
        }
    }

    /**
     * A single-item adapter that is always full-span and shows a blank 48 dp tall view with no
     * bound data.
     */
    inner class FooterAdapter : BaseSingleItemAdapter<Any, FooterAdapter.VH>() {
        inner class VH(val view: View) : RecyclerView.ViewHolder(view)

        // 决定该布局是否占满所有列
        override fun isFullSpanItem(itemType: Int): Boolean = true

        override fun onBindViewHolder(holder: VH, item: Any?) {
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            // 创建ViewHolder，返回一个视图
            val view = View(requireContext())
            // 设置布局参数，使其在 GridLayout 中占满一行
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(requireContext(),48)
            )
            return VH(view)
        }
    }

}
