/*
 * Event carrying a mutable string set; equality follows the set's current contents.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus

data class ApproveMessageLoadCompletedEvent(
	var data: MutableSet<String>
)
