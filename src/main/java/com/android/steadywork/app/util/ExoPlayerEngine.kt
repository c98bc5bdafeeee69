package com.android.steadywork.app.util

import com.luck.picture.lib.engine.VideoPlayerEngine

/**
 * The video player the picture preview uses for videos (calendar type screens:
 * `openPreview().setVideoPlayerEngine(ExoPlayerEngine())`). The stand-in PictureSelector asks
 * the engine for nothing: its preview hands videos to the system viewer.
 */
class ExoPlayerEngine : VideoPlayerEngine<Any>
