/*
 * Shows how much storage the app uses and lets the user clear the image cache. Each time the
 * screen resumes it refreshes three figures: the chat history size, which arrives by callback and
 * is posted to the UI thread; the app's cache and data total against the device's data partition,
 * which arrives through an AppSizeUtils listener; and the size of Glide's disk cache folder, which
 * is read directly. ProxyClick is bound to the layout. Clearing the cache deletes Glide's disk
 * cache on the IO dispatcher, then returns to the main thread to re-read the sizes and show a
 * toast.
 */
package com.android.steadywork.ui.fragment.me

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showConfirmDialogWithoutCloseIcon
import com.android.steadywork.app.util.AppSizeUtils
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentStorageManageBinding
import com.android.steadywork.viewmodel.state.StorageManageViewModel
import com.bumptech.glide.Glide
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.v1.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.NumberFormat

class StorageManageFragment :
    BaseFragment<StorageManageViewModel, FragmentStorageManageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            resources.getString(R.string.setting_storage)
        )
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
    }

    override fun onResume() {
        // The sizes are recomputed on every resume, not only on creation, so they are current
        // again after coming back from the chat history screen.
        super.onResume()
        calculateChatHistorySize()
        getAppSizeDetail()
        setCacheSize(requireContext())
    }

    /**
     * 计算文件大小
     */
    fun getAppSizeDetail() {
        // The listener is attached before init is called with the activity on the returned object.
        AppSizeUtils.getInstance().setDataListener(object : AppSizeUtils.OnBackListener {
            @SuppressLint("SetTextI18n")
            override fun backData(cacheSize: Long, dataSize: Long, externalCacheSize: Long) {
                val stat = StatFs(Environment.getDataDirectory().path)
                val total = stat.totalBytes
                val available = stat.availableBytes

                // The app footprint is internal cache, data and external cache added together, and
                // it is compared with the total size of the data partition rather than the free
                // space.
                val steadyOccupied = cacheSize + dataSize + externalCacheSize
                mDatabind.storageInfoView.setStorageData(steadyOccupied, available, total)
                mDatabind.tvSteadyStorageUsed.text = DataCleanManager.getUnit(steadyOccupied.toFloat())
                // For example, 1 GB used of 50 GB total gives 0.02, shown with one fraction digit
                // as 2.0%; anything below 0.01 shows a fixed "less than one percent" text instead.
                val percentage = steadyOccupied.toDouble() / (total)
                if (percentage >= 0.01) {
                    val numberFormatter: NumberFormat = NumberFormat.getPercentInstance()
                    numberFormatter.minimumFractionDigits = 1
                    val percentString: String = numberFormatter.format(percentage)
                    mDatabind.tvSteadyUsedPercent.text =
                        resources.getString(R.string.occupied_storage_size_about, percentString)
                } else {
                    mDatabind.tvSteadyUsedPercent.text =
                        resources.getString(R.string.storage_occupied_less_than_one_percent)
                }
            }
        }).init(requireActivity())

    }

    /**
     *  得到Glide图片磁盘缓存文件夹的大小
     */
    private fun calculateCacheSize(context: Context): Float {
        // Although the variable is named externalCacheDir, it is the internal cache directory;
        // only Glide's image_manager_disk_cache subfolder inside it is measured.
        val externalCacheDir = context.cacheDir
        var cacheSize =
            DataCleanManager.getFolderSize(File("${externalCacheDir?.path}/image_manager_disk_cache"))
        return cacheSize.toFloat()
    }

    /**
     * The folder size is computed on the calling thread; this runs from onResume and again after
     * the cache is cleared.
     */
    fun setCacheSize(context: Context) {
        mDatabind.tvSteadyStorageCacheSize.text = DataCleanManager.getUnit(calculateCacheSize(context))
    }

    private fun calculateChatHistorySize() {
        FileUtil.getAllChatStorage(object : V2TIMValueCallback<Long> {
            override fun onSuccess(total: Long) {
                // The callback is not assumed to run on the main thread, so the view updates are
                // posted with runOnUiThread.
                requireActivity().runOnUiThread {
                    setChatHistorySize(DataCleanManager.getUnit(total.toFloat()))
                    mDatabind.clLoadingBg.visibility = View.GONE
                }
            }

            // On failure the chat size text keeps its previous value, but the loading cover is
            // still hidden.
            override fun onError(code: Int, desc: String?) {
                requireActivity().runOnUiThread {
                    mDatabind.clLoadingBg.visibility = View.GONE
                }
            }
        })

    }

    fun setChatHistorySize(size: String) {
        mDatabind.tvSteadyChatHistorySize.text = size
    }


    fun clearImageDiskCache(context: Context) {
        // This call blocks while files are deleted, so the only caller here runs it on
        // Dispatchers.IO.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 代理类
     */
    inner class ProxyClick {
        /** 清空缓存 */
        fun clearCache() {
            val context = requireContext()
            showConfirmDialogWithoutCloseIcon(
                context,
                resources.getString(R.string.clear_alert),
                resources.getString(R.string.clear_cache_confirm)
            ) {
                // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled if
                // the fragment is destroyed before deletion ends.
                lifecycleScope.launch(Dispatchers.IO) {
                    //因为Glide的clearDiskCache要执行大量IO操作，所以放在IO线程执行
                    clearImageDiskCache(requireContext())
                    // The view updates run only after deletion has finished; getAppSizeDetail is
                    // called again so the total footprint reflects the cleared cache.
                    withContext(Dispatchers.Main) {
                        setCacheSize(requireContext())
                        ToastUtil.showToast(R.string.clear_complete)
                        getAppSizeDetail()
                    }
                }
            }
        }

        fun manageChatHistory() {
            // Opens the chat history management screen without arguments; this screen's sizes
            // refresh on return through onResume.
            startFragmentJump(
                R.id.StorageManageFragment_to_ChatHistoryManageFragment,
                ChatHistoryManageFragment::class.java.canonicalName,
                null
            )
        }
    }


}
