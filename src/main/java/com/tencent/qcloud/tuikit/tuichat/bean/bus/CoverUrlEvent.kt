package com.tencent.qcloud.tuikit.tuichat.bean.bus

/**
 * Posted when a picture, video cover or file finished downloading; originUrl is its URL without
 * the file domain, which rows match against to redraw.
 */
class CoverUrlEvent(val originUrl: String)
