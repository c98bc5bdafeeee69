/*
 * Shows a user info screen whose title bar has a close action, and offers an app update based on
 * the config request's result. When the config names a new version and its update flag is nonzero,
 * it pings the app market on a background thread and shows an update dialog. An empty version, a
 * zero flag or a failed request all give the same "version is new" toast. Confirming the dialog
 * either downloads and installs an APK with a progress dialog, or opens a store or web link,
 * depending on build flags.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import com.android.steadywork.BuildConfig
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showAppUpdateDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ApkDownloadManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.PackageUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.databinding.FragmentUserInfoMenuBinding
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.state.UserInfoMenuViewModel
import java.io.File
import me.hgj.jetpackmvvm.ext.parseState

class UserInfoMenuFragment : BaseFragment<UserInfoMenuViewModel, FragmentUserInfoMenuBinding>() {

    /**
     * Scoped to this fragment through viewModels(). Only its getConfigResult LiveData is used, and
     * that is observed in createObserver.
     */
    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    inner class ProxyClick

    private fun setClick(){
    }

//更新用
    override fun createObserver() {
        super.createObserver()
        // The observer is tied to the fragment's lifecycle. parseState routes each state to the
        // success, failure or loading callback in that order of arguments.
        requestConfigViewModel.getConfigResult.observe(this) { resultState ->
            parseState(resultState, { resultBean ->
                configResponse = resultBean
                // A null or empty newAppVersion counts as up to date, so no dialog is shown
                // whatever isUpdate holds.
                if (!configResponse.newAppVersion.isNullOrEmpty()) {
                    // Any nonzero isUpdate shows the dialog, and the same value is passed on to
                    // showAppUpdateDialog.
                    if (configResponse.isUpdate != 0) {
                        // This runs on its own thread so the main thread is not blocked, and its
                        // return value is ignored.
                        Thread {
                            PackageUtil.pingAppMarket()
                        }.start()
                        // The first lambda runs when the user confirms the update and the second
                        // when they cancel, which does nothing.
                        showAppUpdateDialog(
                            "",configResponse.updateContent,
                            configResponse.isUpdate,
                            {
                                //点击更新
                                if (BuildConfig.isMY || BuildConfig.isCN) {
                                    // The APK comes from appWebDownloadUrl, not appDownloadUrl.
                                    // The listener below receives progress, completion and error.
                                    ApkDownloadManager.downloadApk(requireContext(), resultBean.appWebDownloadUrl, object:
                                        ApkDownloadManager.DownloadListener {
                                        // The file name is cached before the progress dialog is
                                        // closed and installation starts. requireContext throws if
                                        // the fragment is detached by then.
                                        override fun onCompleted(file: File) {
                                            CacheUtil.setDownloadedApk(file.name)
                                            ApkDownloadManager.dismissDownloadingDialog()
                                            ApkDownloadManager.installApk(requireContext(), file)
                                        }

                                        override fun onError(e: Exception) {
                                            e.printStackTrace()
                                            // Posting to the main looper lets the dialog and toast
                                            // run on the UI thread, whichever thread calls
                                            // onError.
                                            Handler(Looper.getMainLooper()).post {
                                                ApkDownloadManager.dismissDownloadingDialog()
                                                showToast(e.message ?: e.toString())
                                            }
                                        }

                                        override fun onProgress(progress: Int) {
                                            val handler = Handler(Looper.getMainLooper())
                                            handler.post {
                                                // If the fragment has no context, the post returns
                                                // early and the progress update is dropped instead
                                                // of throwing.
                                                ApkDownloadManager.showDownloadingDialog(context ?: return@post, progress)
                                            }
                                        }
                                    })
                                } else {
                                    if (BuildConfig.isCN) {
                                        if (resultBean.appDownloadUrl == resultBean.appWebDownloadUrl) {
                                            openBrowser(resultBean.appWebDownloadUrl)
                                        } else {
                                            if (!PackageUtil.goToAppMarket(requireContext())) {
                                                openBrowser(resultBean.appWebDownloadUrl)
                                            }
                                        }
                                    } else {
                                        // When Google Play is installed, the store link
                                        // appDownloadUrl is opened. Otherwise the web download
                                        // link is used.
                                        if (PackageUtil.isInstalledGooglePlay(requireContext())) {
                                            openBrowser(resultBean.appDownloadUrl)
                                        } else {
                                            openBrowser(resultBean.appWebDownloadUrl)
                                        }
                                    }
                                }
                            },
                            {
                                //点击取消
                            }
                        )
                    } else {
                        showToast(getString(R.string.set_app_version_is_new))
                    }
                } else {
                    showToast(getString(R.string.set_app_version_is_new))
                }
            }, {
                //请求失败
                showToast(getString(R.string.set_app_version_is_new))
            }, {
                //请求中
            })
        }
    }

//更新用
    private lateinit var configResponse: ConfigResponse

    override fun initView(savedInstanceState: Bundle?) {
        // Binds the state view model to the layout, then sets the title bar's text and close
        // behaviour for this fragment.
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.user_info))

        setClick()
    }
}
