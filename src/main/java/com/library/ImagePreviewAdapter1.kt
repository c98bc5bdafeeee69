package com.library

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.kongpf8848.pageadapter.FragmentStatePagerAdapterEx
import com.library.bean.ImageInfo
import sm.ItemClickListener

class ImagePreviewAdapter1(fm: FragmentManager, private val imageList: MutableList<ImageInfo>) : FragmentStatePagerAdapterEx<ImageInfo?>(fm) {
    var viewOnclickListener: ItemClickListener? = null
    var viewOnLongClickListener: View.OnLongClickListener? = null

    override fun b(oldItem: ImageInfo?, newItem: ImageInfo?): Boolean {
        // Items match when equals() agrees, or when both are null.
        return oldItem?.equals(newItem) ?: (newItem == null)
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun getItem(position: Int): Fragment {
        var pos = position
        // Negative positions are clamped to 0; a position past the end still throws.
        if (pos < 0) pos = 0
        // Only items with neither videoUrl nor videoUriValue get the image fragment; any video
        // source selects the video fragment.
        if (TextUtils.isEmpty(imageList[pos].videoUrl) && imageList[pos].videoUriValue==null ){
            val obj = ImagePreviewFragment.FACTORY.newInstance(imageList[pos], pos)
            // Assigned only when set, so a null listener never overwrites the fragment's own
            // value.
            if (null != viewOnclickListener) {
                obj.viewOnclickListener = viewOnclickListener
            }
            if (null != viewOnLongClickListener) {
                obj.setViewOnLongClickListener(viewOnLongClickListener)
            }
            return obj
        } else {
            val obj = ExoVideoPreviewFragment.newInstance(imageList[pos], pos)
            if (null != viewOnclickListener) {
                obj.viewOnclickListener = viewOnclickListener
            }
            if (null != viewOnLongClickListener) {
                obj.setViewOnLongClickListener(viewOnLongClickListener)
            }
            return obj
        }
    }

    override fun d(item: ImageInfo?): Int {
        // Gives -1 when the item is absent; matching uses equals().
        return imageList.indexOf(item)
    }

    override fun f(position: Int): ImageInfo? {
        // Out-of-range positions give null instead of throwing.
        return if (position in imageList.indices) imageList[position] else null
    }
}
