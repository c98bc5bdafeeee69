package com.im.imsdk.event

/**
 * 日程改变事件
 */
class ScheduleChangedEvent(val recordId: String) : IMEvent()
