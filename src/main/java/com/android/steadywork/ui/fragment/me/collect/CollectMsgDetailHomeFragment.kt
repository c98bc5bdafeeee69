/*
 * Shows one collected message by placing a detail fragment chosen from its msgType into
 * collect_msg_container. The title bar's more button opens the collect action menu. Action 1
 * uncollects the message through the IM message manager, then finishes the host activity with
 * RESULT_OK and the "position" extra, so the collect list can remove that row.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.collectActionDialog
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentCollectMsgDetailBinding
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 * 收藏详情：按消息类型显示对应的详情页；取消收藏后把列表中的位置 "position" 返回给收藏列表
 */
class CollectMsgDetailHomeFragment : BaseFragment<PinMessageViewModel, FragmentCollectMsgDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.collection))
        // Without a TUIMessageBean under "data", only the title bar is set up, with no detail and
        // no menu.
        val bean = arguments?.getSerializable("data") as? TUIMessageBean ?: return
        // A missing "position" gives 0.
        val position = arguments?.getInt("position") ?: 0
        // msgType selects the detail fragment, and any other value falls back to
        // TextMsgDetailFragment, which also receives the msgType.
        val detail = when (bean.msgType) {
            3 -> ImageMsgDetailFragment.newInstance(bean)
            5 -> VideoMsgDetailFragment.newInstance(bean)
            6 -> FileMsgDetailFragment.newInstance(bean)
            10 -> MergeMsgDetailFragment.newInstance(bean)
            54 -> CloudMsgDetailFragment.newInstance(bean)
            99 -> CustomEmojiMsgDetailFragment.newInstance(bean)
            else -> TextMsgDetailFragment.newInstance(bean, bean.msgType)
        }
        childFragmentManager.beginTransaction().replace(R.id.collect_msg_container, detail).commit()

        mDatabind.titleLayout.rightIcon.setImageName("navi_more_dot_white.png")
        mDatabind.titleLayout.rightIcon.visibility = View.VISIBLE
        mDatabind.titleLayout.rightIcon.setOnClickListener {
            requireActivity().collectActionDialog { action ->
                // 1: 取消收藏
                if (action != 1) return@collectActionDialog
                // false is passed for the uncollect action.
                V2TIMManager.getMessageManager().collectMessage(bean.v2TIMMessage, false, object : V2TIMCallback {
                    override fun onSuccess() {
                        // The callback can arrive after the fragment is detached, so the result is
                        // set only while a host activity exists.
                        val host = activity ?: return
                        host.setResult(Activity.RESULT_OK, Intent().putExtra("position", position))
                        host.finish()
                    }

                    override fun onError(code: Int, desc: String) {
                        val host = activity ?: return
                        // On error the page stays open and shows the SDK's description.
                        Toast.makeText(host, desc, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }
}
