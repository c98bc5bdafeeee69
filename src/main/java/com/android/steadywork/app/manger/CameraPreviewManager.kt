/*
 * Drives the local camera preview through GroupVoiceCallManger's RTC engine and reports outcomes
 * to a single listener. setCameraStateListener must run before setupCamera, because it supplies
 * the lateinit TextureView that setupCamera binds as the local video canvas. Opening unmutes the
 * local video stream and starts the preview, and closing reverses both steps. isCameraOpen reads a
 * cached meeting setting and does not reflect calls made here.
 */
package com.android.steadywork.app.manger

import android.Manifest
import android.view.TextureView
import com.android.steadywork.app.util.CacheUtil
import com.hjq.permissions.XXPermissions
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoCanvas
import me.hgj.jetpackmvvm.base.appContext

class CameraPreviewManager {

    /**
     * Set only by setCameraStateListener. If setupCamera reads it before that call, the resulting
     * exception is caught and reported through onCameraError.
     */
    private lateinit var cameraPreview: TextureView
    private var cameraStateListener: CameraStateListener? = null

    // 相机状态监听接口
    interface CameraStateListener {
        fun onCameraOpened()
        fun onCameraClosed()
        fun onCameraError(message: String)
    }

    // 检查权限并打开相机
    fun checkPermissionAndOpenCamera(): Boolean {
        // Returns false without notifying the listener when the permission is missing. Only thrown
        // exceptions reach onCameraError.
        return try {
            // 检查权限
            if (XXPermissions.isGranted(appContext, Manifest.permission.CAMERA)) {
                openCamera()
            } else {
                // 没有权限
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("打开相机失败: ${e.message}")
            false
        }
    }

    // 打开相机
    private fun openCamera(): Boolean {
        // onCameraOpened fires only after both engine calls return without throwing.
        return try {
            // 1. 开启本地摄像头采集, 就是摄像头会亮
            GroupVoiceCallManger.instance.muteLocalVideoStream(false)
            // 2. 开始渲染本地摄像头
            GroupVoiceCallManger.instance.startPreview()
            cameraStateListener?.onCameraOpened()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("打开相机失败: ${e.message}")
            false
        }
    }

    // 关闭相机
    fun closeCamera() {
        // Undoes openCamera's two steps in the same order: it mutes capture, then stops the
        // preview.
        try {
            // 1. 关闭本地摄像头采集, 就是摄像头会关闭
            GroupVoiceCallManger.instance.muteLocalVideoStream(true)
            // 2. 结束渲染本地摄像头
            GroupVoiceCallManger.instance.stopPreview()
            cameraStateListener?.onCameraClosed()

        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("关闭相机失败: ${e.message}")
        }
    }

    // 销毁资源
    fun destroy() {
        closeCamera()
    }

    // 检查相机是否已打开
    fun isCameraOpen(): Boolean {
        // Returns the stored meeting preference, which neither openCamera nor closeCamera updates.
        return CacheUtil.getMeetingSet().autoCameraOn
    }

    fun setCameraStateListener(listener: CameraStateListener, cameraPreview: TextureView) {
        this.cameraStateListener = listener
        this.cameraPreview = cameraPreview
    }

    fun setupCamera() {
        try {
            // 开启本地摄像头显示
            GroupVoiceCallManger.instance.initRtcEngine()
            // If mRtcEngine is still null after initRtcEngine, no canvas is set and no error is
            // reported.
            GroupVoiceCallManger.instance.mRtcEngine?.apply {
                val mVDName = VideoCanvas(cameraPreview)
                // Hidden mode fills the view and crops whatever does not fit its aspect ratio.
                mVDName.renderMode = Constants.RENDER_MODE_HIDDEN
                setupLocalVideo(mVDName)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("初始化相机预览失败: ${e.message}")
        }
    }
}
