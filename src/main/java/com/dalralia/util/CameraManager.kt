/*
 * Turns the local camera on and off through the shared ConferenceController media controller and
 * binds a TextureView as the local video canvas of its RTC engine. setCameraStateListener supplies
 * both the listener and the TextureView, so it has to run before setupCamera; otherwise reading
 * cameraPreview throws inside setupCamera's try block and, with no listener set yet, the error is
 * only printed. Outcomes reach the listener as opened, closed or an error message.
 */
package com.dalralia.util

import android.Manifest
import android.view.TextureView
import com.android.steadywork.app.util.CacheUtil
import com.hjq.permissions.XXPermissions
import com.dalralia.manager.ConferenceController
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoCanvas
import me.hgj.jetpackmvvm.base.appContext

class CameraManager() {
    private var cameraStateListener: CameraStateListener? = null
    private lateinit var cameraPreview: TextureView


    private fun openCamera(): Boolean {
        try {
            // onCameraOpened fires only when both media controller calls return without throwing.
            ConferenceController.instance.mediaController.enableLocalVideo(true)
            ConferenceController.instance.mediaController.startPreview()
            cameraStateListener?.onCameraOpened()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("打开相机失败: ${e.message}")
            return false
        }
    }

    /**
     * 检查权限并打开相机
     */
    fun checkPermissionAndOpenCamera(): Boolean {
        try {
            // The permission is only checked, never requested; true is returned once it is
            // granted, even if openCamera then fails, and that failure reaches callers only
            // through onCameraError.
            if (XXPermissions.isGranted(appContext,Manifest.permission.CAMERA)){
                openCamera()
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("打开相机失败: ${e.message}")
        }
        return false
    }



    /**
     * 关闭相机
     */
    fun closeCamera() {
        try {
            ConferenceController.instance.mediaController.enableLocalVideo(false)
            ConferenceController.instance.mediaController.stopPreview()
            cameraStateListener?.onCameraClosed()
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("关闭相机失败: ${e.message}")
        }
    }


    /**
     * 销毁
     */
    fun destroy() {
        // 确保相机已关闭
        closeCamera()
    }

    /**
     * 获取相机状态
     */
    fun isCameraOpen(): Boolean = CacheUtil.meetingSet.autoCameraOn

    /**
     * 相机状态监听接口
     */
    interface CameraStateListener {
        fun onCameraOpened()
        fun onCameraClosed()
        fun onCameraError(message: String)
    }

    /**
     * 设置相机状态监听器
     */
    fun setCameraStateListener(listener: CameraStateListener,cameraPreview: TextureView) {
        this.cameraStateListener = listener
        this.cameraPreview= cameraPreview
    }



    fun setupCamera(){
        try {
            // With no RTC engine the block is skipped and no error is reported.
            ConferenceController.instance.rtcEngine?.apply {
                val localVideoCanvas = VideoCanvas(cameraPreview).apply {
                    renderMode = Constants.RENDER_MODE_HIDDEN
                }
                setupLocalVideo(localVideoCanvas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            cameraStateListener?.onCameraError("初始化相机预览失败: ${e.message}")
        }
    }

}
