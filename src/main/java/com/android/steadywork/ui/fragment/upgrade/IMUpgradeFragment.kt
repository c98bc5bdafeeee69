/*
 * Runs a blocking upgrade screen: it takes a list of database file paths from the fragment
 * arguments and hands them to WCDBEncryptHelper.encryptDatabases. Progress callbacks drive the
 * seek bar, and the finish callback opens MainActivity and closes this screen. Back presses are
 * swallowed the whole time.
 */
package com.android.steadywork.ui.fragment.upgrade

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentImUpgradeBinding
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.db.WCDBEncryptHelper
import java.io.File

class IMUpgradeFragment : BaseFragment<MainViewModel, FragmentImUpgradeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 全面拦截返回键
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            // Registering with this fragment as the lifecycle owner ties the callback to the
            // fragment's lifecycle, so the dispatcher drops it once the fragment is destroyed.
            override fun handleOnBackPressed() {

            }
        })
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        arguments?.let {
            val data = it.getStringArrayList("data")

            val start = System.currentTimeMillis()

            // A missing "data" argument gives a null list, which becomes an empty file list. The
            // start time is only used for the elapsed-time log in the finish callback.
            WCDBEncryptHelper.encryptDatabases(
                App.instance,
                data?.map { File(it) } ?: emptyList(),
                { finishedCount, totalCount ->
                    Log.e("TAG", "processCallBack: $finishedCount       $totalCount")
                    databindIsNull() ?: return@encryptDatabases
                    // 直接更新进度条
                    mDatabind.seekBar.post {
                        mDatabind.seekBar.visibility = View.VISIBLE
                        // Multiplying before dividing keeps integer precision; for example, 3 of 8
                        // finished gives 300 / 8 = 37 percent.
                        mDatabind.seekBar.progress =  finishedCount * 100 / totalCount
                    }
                },
                { success, error ->
                    databindIsNull() ?: return@encryptDatabases
                    Log.e("TAG", "finishCallback  耗时: ${System.currentTimeMillis() - start}")
                    // 数据库加密完成，跳转到MainActivity
                    mDatabind.seekBar.post {
                        // The navigation is posted to the same view as the progress updates, so it
                        // runs on the UI thread after the updates already queued there.
                        startActivity(Intent(context, MainActivity::class.java))
                        finish()
                    }

                }
            )
        }
    }
}
