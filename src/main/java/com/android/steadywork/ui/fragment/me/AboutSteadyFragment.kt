/*
 * Shows the about screen, where tapping the version row asks the server for the app config and the
 * observer in createObserver decides what to show from the reply. When the reply carries a newer
 * version with a positive update flag, an update dialog opens. Its confirm action picks a path by
 * build flag: download and install the APK in-app for isMY or isCN builds, otherwise open a
 * download link in the browser. Its other action remembers the version as ignored. Any other
 * reply, including a failed request, only shows the "already latest" toast. The privacy and terms
 * rows open web pages.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showAppUpdateDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.ApkDownloadManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.PackageUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.databinding.FragmentAboutSteadyBinding
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.state.SettingViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File

/**
 * 功能描述: 关于Steady
 */
class AboutSteadyFragment : BaseFragment<SettingViewModel, FragmentAboutSteadyBinding>() {

    /**
     * Assigned only in the success callback below and read only inside that same callback, so it
     * is always set before use there.
     */
    private lateinit var configResponse: ConfigResponse

    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        // Results arrive here only after setClick's version-row listener calls getConfig, so
        // nothing is shown until the user taps that row.
        requestConfigViewModel.getConfigResult.observe(this, { resultState ->
            parseState(resultState, { data ->
                configResponse = data
                // Both conditions are needed: newAppVersion "2.1" with isUpdate 0 falls to the
                // "already latest" toast, and so does a null or empty version with any isUpdate.
                if (!data.newAppVersion.isNullOrEmpty() && data.isUpdate > 0) {
                    // Started on its own thread so the call does not run on the main thread that
                    // delivers this observer callback.
                    Thread { PackageUtil.pingAppMarket() }.start()
                    showAppUpdateDialog(
                        "",
                        configResponse.updateContent,
                        configResponse.isUpdate,
                        {
                            // isMY and isCN builds both take this in-app download path, and the
                            // dialog closes once the file is complete.
                            if (BuildConfig.isMY || BuildConfig.isCN) {
                                ApkDownloadManager.downloadApk(
                                    requireContext(),
                                    data.appWebDownloadUrl,
                                    object : ApkDownloadManager.DownloadListener {
                                        /**
                                         * 下载完成
                                         * @param file 下载的apk文件
                                         */
                                        override fun onCompleted(file: File) {
                                            // The file name is stored before installing, so the
                                            // downloaded APK stays recorded even if the install is
                                            // cancelled.
                                            CacheUtil.setDownloadedApk(file.name)
                                            ApkDownloadManager.dismissDownloadingDialog()
                                            ApkDownloadManager.installApk(requireContext(), file)
                                        }

                                        /**
                                         * 下载进度
                                         * @param progress 进度
                                         */
                                        override fun onProgress(progress: Int) {
                                            // Progress is posted to the main looper before
                                            // updating the dialog; if the fragment is detached by
                                            // then, context is null and the update is dropped.
                                            Handler(Looper.getMainLooper()).post {
                                                ApkDownloadManager.showDownloadingDialog(context ?: return@post, progress)
                                            }
                                        }

                                        /**
                                         * 下载异常
                                         * @param e 异常
                                         */
                                        override fun onError(e: Exception) {
                                            e.printStackTrace()
                                            // The dialog is dismissed and the message shown on the
                                            // main looper, and the toast text falls back to
                                            // toString() when the exception has no localized
                                            // message.
                                            Handler(Looper.getMainLooper()).post {
                                                ApkDownloadManager.dismissDownloadingDialog()
                                                showToast(e.localizedMessage ?: e.toString())
                                            }
                                        }

                                    })
                            } else if (BuildConfig.isCN) {
                                if (data.appDownloadUrl == data.appWebDownloadUrl) {
                                    openBrowser(data.appWebDownloadUrl)
                                } else if (!PackageUtil.goToAppMarket(requireContext())) {
                                    openBrowser(data.appWebDownloadUrl)
                                }
                            } else {
                                // Builds that are neither isMY nor isCN use appDownloadUrl when
                                // Google Play is installed, otherwise appWebDownloadUrl.
                                if (PackageUtil.isInstalledGooglePlay(requireContext())) {
                                    openBrowser(data.appDownloadUrl)
                                } else {
                                    openBrowser(data.appWebDownloadUrl)
                                }
                            }
                        },
                        {
                            // Runs from the dialog's second action and stores this version as
                            // ignored.
                            CacheUtil.setIgnoreNewAppVersion(data.newAppVersion)
                        })
                } else {
                    showToast(getString(com.android.steadywork.R.string.set_app_version_is_new))
                }
            }, {
                // A failed config request shows the same "already latest" toast as a reply with no
                // update.
                showToast(getString(com.android.steadywork.R.string.set_app_version_is_new))
            }, {
            })
        })
    }

    private fun setClick() {
        mDatabind.viewVersion.setOnClickListener {
            // Each tap sends a new request, and every result goes to the observer registered in
            // createObserver.
            requestConfigViewModel.getConfig(CacheUtil.getBaseUrl(), true)
        }

        mDatabind.viewPrivacyPolicy.setOnClickListener {
            // context?.let skips the launch when the fragment is detached, and the terms row below
            // does the same.
            context?.let { it1 -> WebActivity.openActivity(it1, getString(com.android.steadywork.R.string.privacy_policy), AppConfig.privacypolicyUrl, 0, false) }
        }
        mDatabind.viewTermsOfService.setOnClickListener {
            context?.let { it1 -> WebActivity.openActivity(it1, getString(com.android.steadywork.R.string.terms_of_service), AppConfig.termsofserviceUrl, 0, false) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        this.mDatabind.titleLayout.titleLayout.initClose(
            this,
            getString(com.android.steadywork.R.string.about_steady)
        )
        setClick()
    }
}
