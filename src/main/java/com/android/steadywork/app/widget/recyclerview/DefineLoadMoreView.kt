package com.android.steadywork.app.widget.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.android.steadywork.R
import com.android.steadywork.databinding.LayoutFotterLoadmoreBinding
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Load-more footer of a SwipeRecyclerView: a spinner while loading, "no more data" at the end, and
 * "tap to load more" (or the error) when the next page waits for the user; a tap then asks the
 * listener for it.
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView,
    View.OnClickListener {

    private val binding = LayoutFotterLoadmoreBinding.inflate(LayoutInflater.from(context), this)
    private var mLoadMoreListener: SwipeRecyclerView.LoadMoreListener? = null
    private var mNoMore = false

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        minimumHeight = (36 * resources.displayMetrics.density).toInt()
        visibility = GONE
        setOnClickListener(this)
    }

    fun setmLoadMoreListener(listener: SwipeRecyclerView.LoadMoreListener) {
        mLoadMoreListener = listener
    }

    fun setLoadViewColor(color: ColorStateList) {
        binding.loadingView.indeterminateTintList = color
    }

    override fun onLoading() {
        visibility = VISIBLE
        binding.loadingView.visibility = VISIBLE
        binding.tvMessage.visibility = VISIBLE
        binding.tvMessage.setText(R.string.footer_loading)
    }

    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        mNoMore = !hasMore
        if (!hasMore) {
            // An empty list has its own empty page, so the footer only shows below data.
            visibility = if (dataEmpty) GONE else VISIBLE
            binding.loadingView.visibility = GONE
            binding.tvMessage.visibility = VISIBLE
            binding.tvMessage.setText(R.string.footer_no_more)
        } else {
            visibility = INVISIBLE
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        mLoadMoreListener = loadMoreListener
        mNoMore = false
        visibility = VISIBLE
        binding.loadingView.visibility = GONE
        binding.tvMessage.visibility = VISIBLE
        binding.tvMessage.setText(R.string.footer_click_to_load)
    }

    override fun onLoadError(errorCode: Int, errorMessage: String?) {
        mNoMore = false
        visibility = VISIBLE
        binding.loadingView.visibility = GONE
        binding.tvMessage.visibility = VISIBLE
        binding.tvMessage.text =
            if (TextUtils.isEmpty(errorMessage)) context.getString(R.string.footer_load_failed) else errorMessage
    }

    override fun onClick(v: View) {
        // Only a footer that waits (tap to load / error) reacts; while loading it is busy.
        if (binding.loadingView.visibility != VISIBLE && !mNoMore) {
            mLoadMoreListener?.onLoadMore()
        }
    }
}
