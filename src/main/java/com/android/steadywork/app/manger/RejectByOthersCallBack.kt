/*
 * Implements OnRequestCallBack with two empty handlers; neither failure nor success triggers
 * anything.
 */
package com.android.steadywork.app.manger

import com.im.imsdk.common.HttpClientUtils

class RejectByOthersCallBack : HttpClientUtils.OnRequestCallBack {

    override fun onError(errCode: Int, errorMsg: String) {}

    override fun onSuccess(response: String) {}
}
