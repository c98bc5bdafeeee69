/*
 * Parcelable search result carrying a matched user and/or a matched channel; both fields default
 * to null, so either may be absent.
 */
package com.android.steadywork.data.model.bean.resp

import android.os.Parcelable
import com.android.steadywork.data.model.bean.friend.SearchUserInfo
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchUserOrChannelResp(
    var userInfo: SearchUserInfo? = null,
    var channelInfo: SGroupInfoBean? = null
) : Parcelable
