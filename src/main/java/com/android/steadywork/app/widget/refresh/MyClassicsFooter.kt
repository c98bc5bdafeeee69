/*
 * Pull-up footer that SmartRefreshLayout drives through onStateChanged while the user pulls and
 * loads, onFinish when loading ends, and setNoMoreData at the end of the list. noMoreData is the
 * shared switch. Once it is set, state changes are ignored and onFinish leaves the "no more" text
 * in place until the flag is cleared. The footer moves with the content.
 */
package com.android.steadywork.app.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.databinding.SrlMyClassicsFooterBinding
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-up footer for SmartRefreshLayout: an arrow and a line of text while pulling, a progress
 * mark while loading, and "no more data" once the list has reached its end.
 */
class MyClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {

    private val binding = SrlMyClassicsFooterBinding.inflate(LayoutInflater.from(context), this)
    private var noMoreData = false

    init {
        mSpinnerStyle = SpinnerStyle.Translate
        // The minimum height is 60dp converted to px.
        minimumHeight = (60 * resources.displayMetrics.density).toInt()
        binding.srlClassicsProgress.visibility = View.GONE
        binding.srlClassicsTitle.setText(R.string.footer_pull_up)
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // colors[0] is the background, colors[1] the text.
        if (colors.isNotEmpty()) setBackgroundColor(colors[0])
        if (colors.size > 1) binding.srlClassicsTitle.setTextColor(colors[1])
    }

    /**
     * The returned value is the delay in ms before the layout retracts the footer after loading
     * finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.srlClassicsProgress.visibility = View.GONE
        if (!noMoreData) {
            binding.srlClassicsTitle.setText(if (success) R.string.footer_pull_up else R.string.footer_load_failed)
        }
        return 200
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Repeated calls with the same value change nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            binding.srlClassicsArrow.visibility = if (noMoreData) View.GONE else View.VISIBLE
            binding.srlClassicsProgress.visibility = View.GONE
            binding.srlClassicsTitle.setText(if (noMoreData) R.string.footer_no_more else R.string.footer_pull_up)
        }
        // Returning true tells the layout that this footer shows the no-more state itself.
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) return
        when (newState) {
            // Resets the arrow's rotation and shows the arrow again, since loading hides it.
            RefreshState.None, RefreshState.PullUpToLoad -> {
                binding.srlClassicsArrow.visibility = View.VISIBLE
                binding.srlClassicsArrow.rotation = 0f
                binding.srlClassicsTitle.setText(R.string.footer_pull_up)
            }
            RefreshState.ReleaseToLoad -> {
                // The arrow turns half a turn to signal that releasing will load.
                binding.srlClassicsArrow.rotation = 180f
                binding.srlClassicsTitle.setText(R.string.footer_release)
            }
            RefreshState.Loading, RefreshState.LoadReleased -> {
                // LoadReleased is treated like Loading, so the progress mark appears as soon as
                // the finger lifts.
                binding.srlClassicsArrow.visibility = View.GONE
                binding.srlClassicsProgress.visibility = View.VISIBLE
                binding.srlClassicsTitle.setText(R.string.footer_loading)
            }
            else -> {}
        }
    }
}
