/*
 * Supplies a pager with one fragment per ImageInfo. An item with a video source gets a video
 * fragment, and any other item gets an image fragment. Click and long-click listeners stored here
 * are passed to each fragment only when that fragment is created, so set them before pages are
 * built. The data hooks let the stateful base adapter match saved pages to items by equality and
 * position.
 */
package com.library

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.kongpf8848.pageadapter.FragmentStatePagerAdapterEx
import com.library.bean.ImageInfo

class ImagePreviewAdapter(fm: FragmentManager, private val imageList: MutableList<ImageInfo>) : FragmentStatePagerAdapterEx<ImageInfo?>(fm) {
    private var viewOnclickListener: ItemClickListener? = null
    private var viewOnLongClickListener: View.OnLongClickListener? = null

    fun setViewOnclickListener(listener: ItemClickListener?) {
        viewOnclickListener = listener
    }

    fun setViewOnLongClickListener(listener: View.OnLongClickListener?) {
        viewOnLongClickListener = listener
    }

    /**
     * Two nulls count as equal; otherwise ImageInfo.equals decides.
     */
    override fun dataEquals(oldData: ImageInfo?, newData: ImageInfo?): Boolean {
        return oldData?.equals(newData) ?: (newData == null)
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun getItem(position: Int): Fragment {
        var pos = position
        // A negative position is clamped to 0, but a position past the end still throws.
        if (pos < 0) pos = 0
        // Only items with neither videoUrl nor videoUri get the image fragment; any video
        // source selects the video fragment.
        if (TextUtils.isEmpty(imageList[pos].videoUrl) && imageList[pos].videoUri == null ){
            val fragment = ImagePreviewFragment.newInstance(imageList[pos], pos)
            viewOnclickListener?.let { fragment.setViewOnclickListener(it) }
            viewOnLongClickListener?.let { fragment.setViewOnLongClickListener(it) }
            return fragment
        } else {
            val fragment = ExoVideoPreviewFragment.newInstance(imageList[pos], pos)
            viewOnclickListener?.let { fragment.setViewOnclickListener(it) }
            viewOnLongClickListener?.let { fragment.setViewOnLongClickListener(it) }
            return fragment
        }
    }

    /**
     * Returns -1 when the item is no longer in the list.
     */
    override fun getDataPosition(data: ImageInfo?): Int {
        return imageList.indexOf(data)
    }

    /**
     * Unlike getItem, an out-of-range position returns null instead of throwing.
     */
    override fun getItemData(position: Int): ImageInfo? {
        return if (position in imageList.indices) imageList[position] else null
    }
}
