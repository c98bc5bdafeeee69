package com.tencent.qcloud.tuikit.tuichat.bean.bus

/**
 * Asks an open chat to redraw its message rows.
 */
class ChatRefreshEvent
