/*
 * Collects a hand-drawn signature in a dialog and hands it back as a Base64 string through
 * DialogFragmentCallback. The activity-scoped WebH5ViewModel holds the drawn bitmap and an
 * isLandActive flag. This lets a signature survive when the rotate button changes the activity's
 * requested orientation and asks the callback's owner to recreate the dialog. onCreateView
 * restores any saved bitmap and sets the button states, onDestroyView drops the bitmap unless the
 * rotate path flagged it, and onStart sizes the window for the current orientation. setCallback
 * must be called before any click, since a null callback silently drops the finish and restart
 * requests.
 */
package com.android.steadywork.ui.dialog

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.util.Logger
import com.android.steadywork.R
import com.android.steadywork.app.ext.bitmapToBase64
import com.android.steadywork.app.widget.SignatureView
import com.android.steadywork.databinding.DialogSignatureLayoutBinding
import com.android.steadywork.viewmodel.state.WebH5ViewModel
import me.jessyan.autosize.internal.CancelAdapt

/**
 * useSignatureLater is the "use later" checkbox state; it is flipped by viewSelect and passed as
 * useLater when the signature is finished.
 */
class SignatureDialogFragment(
    private var useSignatureLater: Boolean = true
) : DialogFragment(), CancelAdapt {

    private lateinit var signatureView: SignatureView
    private lateinit var viewModel: WebH5ViewModel

    private var callback: DialogFragmentCallback? = null

    //记录初始方向
    private var initialOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * Set only when SignatureView reports a stroke and reset by Clear; the rotate button saves the
     * bitmap only while this is true.
     */
    private var haveBitmap: Boolean = false

    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun setCallback(callback: DialogFragmentCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保存当前方向
        initialOrientation = requireActivity().requestedOrientation
        // Scoped to the activity rather than this fragment, so the next dialog instance created
        // after a rotation reads the same bitmap and flag.
        viewModel = ViewModelProvider(requireActivity())[WebH5ViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Reset on every view creation, so only a rotate click made on this view can keep the
        // saved bitmap alive past onDestroyView.
        viewModel.isLandActive.value = false
        val binding = DialogSignatureLayoutBinding.inflate(inflater, container, false)

        // A bitmap is present here only when an earlier rotation saved one, so Clear and Finish
        // start enabled; otherwise both stay disabled until the first stroke.
        if (viewModel.signatureBitmap.value != null) {
            binding.btnClear.setTextColor(Color.parseColor("#327edc"))
            binding.tvFinish.setBackgroundResource(R.drawable.bg_327edc_8)
            binding.btnClear.isEnabled = true
            binding.tvFinish.isEnabled = true
        } else {
            binding.btnClear.setTextColor(Color.parseColor("#91c0fc"))
            binding.tvFinish.setBackgroundResource(R.drawable.bg_a9cbf9_8)
            binding.btnClear.isEnabled = false
            binding.tvFinish.isEnabled = false
        }

        signatureView = binding.signatureView

        // 初始化checkbox
        binding.viewSelect.setIsHollow(!useSignatureLater)
        binding.ivSelect.visibility = if (!useSignatureLater) View.GONE else View.VISIBLE
        // ivClose is nullable in the binding, so at least one layout variant has no close button.
        binding.ivClose?.setOnClickListener { dismiss() }
        binding.btnClear.setOnClickListener {
            haveBitmap = false
            binding.signatureView.clearSignature()
            // Dropping the shared bitmap stops a later recreation from restoring the signature
            // that was just cleared.
            viewModel.signatureBitmap.value = null
            binding.btnClear.setTextColor(Color.parseColor("#91c0fc"))
            binding.tvFinish.setBackgroundResource(R.drawable.bg_a9cbf9_8)
            binding.btnClear.isEnabled = false
            binding.tvFinish.isEnabled = false
        }
        binding.ivLand.setOnClickListener {
            // 有签名时先保存当前的位图数据，再切换横竖屏
            if (haveBitmap) {
                // The flag is set before the dialog is torn down, so onDestroyView sees true and
                // keeps the bitmap saved on the next line.
                viewModel.isLandActive.value = true
                viewModel.signatureBitmap.value = signatureView.getSignatureBitmap()
            } else {
                Logger.debug("TAG", "onCreateView: 无数据不保存")
            }

            // 切换横竖屏并请求重新创建Dialog
            if (!isPortrait()) {
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            // Recreating the dialog is left to the callback's owner; the new view then restores
            // the bitmap saved above.
            callback?.onDialogRestartRequested() // 请求重启Dialog
        }
        binding.tvFinish.setOnClickListener {
            //点击完成之后，回调到fragment,然后关闭dialog
            callback?.onSignFinish(
                base64 = binding.signatureView.saveSignatureBitmap().bitmapToBase64(),
                useLater = useSignatureLater
            )
            // Dismissing after a finish leaves isLandActive false, so onDestroyView clears the
            // stored bitmap.
            dismiss()
        }
        binding.viewSelect.setOnClickListener {
            // Toggles only the local value; it reaches the caller only through onSignFinish.
            useSignatureLater = !useSignatureLater
            binding.viewSelect.setIsHollow(!useSignatureLater)
            binding.ivSelect.visibility = if (useSignatureLater) View.VISIBLE else View.GONE
        }

        binding.signatureView.setSignatureListener(object :
            SignatureView.SignatureListener {
            override fun onSigned() {
                // Called by SignatureView on drawing; it turns both buttons on, matching the
                // restored-bitmap case above.
                haveBitmap = true
                binding.btnClear.setTextColor(Color.parseColor("#327edc"))
                binding.tvFinish.setBackgroundResource(R.drawable.bg_327edc_8)
                binding.btnClear.isEnabled = true
                binding.tvFinish.isEnabled = true
            }
        })
        // Restored after the listener is attached, but haveBitmap stays false until a new stroke,
        // so a restored signature alone is not re-saved on another rotation.
        val signatureBitmap: Bitmap? = viewModel.signatureBitmap.value
        signatureBitmap?.let {
            Log.e("TAG", "onCreateView: 恢复")
            binding.signatureView.restoreSignature(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 非横竖屏切换导致的关闭时清除已保存的签名
        if (viewModel.isLandActive.value == false) {
            viewModel.signatureBitmap.value = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Landscape fills the screen with system bars hidden; they can be revealed transiently by
        // swiping.
        if (!isPortrait()) {
            dialog?.window?.let { window ->
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // 隐藏状态栏和导航栏
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        } else {
            dialog?.window?.let { window ->
                // 竖屏下的布局参数
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                // Portrait shows the dialog as a full-width sheet anchored to the bottom, sized to
                // its content.
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    // 回调接口
    interface DialogFragmentCallback {
        /**
         * base64 is nullable, so receivers must handle a missing encoding.
         */
        fun onSignFinish(base64: String?, useLater: Boolean)
        fun onDialogRestartRequested()
    }
}
