/*
 * A small badge that shows either a remote avatar image or a one-character text fallback, plus a
 * selection marker. The constructor inflates the bound layout and hides the image, the text and
 * its background. setData or setImageName then decides which of these to show. setSelectIndex
 * changes only the marker.
 */
package com.android.steadywork.app.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.databinding.FloatCompanyPopupItemBinding
import com.bumptech.glide.Glide

/**
 * 悬浮按钮
 */
class FloatCompanyPopupButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: FloatCompanyPopupItemBinding

    init {
        // Inflating with this as parent and attachToParent true adds the layout's views directly
        // under this ConstraintLayout.
        binding = FloatCompanyPopupItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
            img.visibility = View.GONE
            tvContent.visibility = View.GONE
            bgView1.visibility = View.GONE
        }
    }

    fun setData(imgUrl: String, content: String, isCheck: Boolean) {
        binding.run {
            // An empty URL or the literal default_avatar.png name falls back to the text badge;
            // anything else is appended to UrlConfig.avatarUrl and loaded by Glide.
            if (imgUrl.isNotEmpty() && imgUrl != "default_avatar.png") {
                Glide.with(context).load(UrlConfig.avatarUrl + imgUrl).into(img)
                img.visibility = View.VISIBLE
                tvContent.visibility = View.GONE
                bgView1.visibility = View.GONE
            } else {
                img.visibility = View.GONE
                tvContent.visibility = View.VISIBLE
                bgView1.visibility = View.VISIBLE
                // Only the second character is shown, so "ABC" displays "B"; a one-character
                // string is shown whole, and an empty string leaves the text empty.
                if (content.length > 1) {
                    tvContent.text = content.substring(1, 2)
                } else {
                    tvContent.text = content
                }
            }

            if (isCheck) {
                imgSel.visibility = View.VISIBLE
            } else {
                imgSel.visibility = View.GONE
            }
        }
    }
    
    /**
     * The name goes straight to img, and the image replaces the text badge no matter what was
     * shown before.
     */
    fun setImageName(imageName: String, isCheck: Boolean) {
        binding.run {
            img.setImageName(imageName)
            img.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
            bgView1.visibility = View.GONE
            if (isCheck) {
                imgSel.visibility = View.VISIBLE
            } else {
                imgSel.visibility = View.GONE
            }
        }
    }

    /**
     * Only the marker changes, so the image or text chosen earlier stays visible.
     */
    fun setSelectIndex(isCheck: Boolean) {
        binding.run {
            if (isCheck) {
                imgSel.visibility = View.VISIBLE
            } else {
                imgSel.visibility = View.GONE
            }
        }
    }
}
