/*
 * Lets the user switch a group channel between open and private from a two-row radio list. The
 * arguments give the group id, the tenant id and the current channel type. That type sets the row
 * that starts checked and the notice text. Each row tap updates the notice, stores the new type in
 * the state view model and sends updateChannelType at once. The page closes when the observed
 * result reports done, or shows a toast with the error.
 */
package com.android.steadywork.ui.fragment.subscription

import android.os.Bundle
import com.android.steadywork.ui.fragment.chat.parseDone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.me.RadioItemBean
import com.android.steadywork.databinding.FragmentSubscriptionTypeBinding
import com.android.steadywork.ui.adapter.me.RadioItemAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SubscriptionTypeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class SubscriptionTypeFragment : BaseFragment<SubscriptionTypeViewModel, FragmentSubscriptionTypeBinding>() {

    /**
     * The list row position, kept in step with type: type 1 maps to row 0 and any other type to
     * row 1.
     */
    private var selectIndex = 0 //0：完全开放 1：限制进入
    private var type = 1 // 1公开 2私有
    private lateinit var groupId:String
    private var myTenantId = 0

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()


    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            getString(R.string.select_type))

        // The arguments must be present before any tap, since groupId is lateinit and the click
        // listener reads it.
        arguments?.let {
            groupId = it.getString("groupId", "")
            myTenantId = it.getInt("myTenantId", 0)
            // Any value other than 1 counts as private, so channelType 2 gives selectIndex 1 and
            // the invite-only notice.
            type = it.getInt("channelType", 1)//默认公开
            if(type == 1){
                selectIndex = 0
                mDatabind.tvNotice.text = getString(R.string.join_every_where)
            } else {
                selectIndex = 1
                mDatabind.tvNotice.text = getString(R.string.only_invite_by_qrcode)
            }

        }

        initAdapter()

    }

    override fun createObserver() {

        /**
         * 更新成功后关闭页面
         */
        requestGroupViewModel.updateGroupDissolutionResult.observe(viewLifecycleOwner) {
            parseDone(it, onError = {
                showToast(it)
            }, onDone = {
                closePager()
            })
        }
    }

    private fun initAdapter() {
        val data: MutableList<RadioItemBean> = ArrayList<RadioItemBean>()
        data.add(RadioItemBean(resources.getString(R.string.public_text), "1"))
        data.add(RadioItemBean(resources.getString(R.string.privacy), "2"))
        mDatabind.rvRadio.init(LinearLayoutManager(context), radioItemAdapter)
        // Row 0 stores type 1 and row 1 stores type 2. The request goes out on every tap,
        // including a tap on the row that is already checked.
        radioItemAdapter.setOnItemClickListener { _, _, position ->
            selectIndex = position
            radioItemAdapter.selectIndex = selectIndex
            when(position){
                0 -> {
                    mDatabind.tvNotice.text = getString(R.string.join_every_where)
                    mViewModel.type.set(1)
                }
                1 -> {
                    mDatabind.tvNotice.text = getString(R.string.only_invite_by_qrcode)
                    mViewModel.type.set(2)
                }
            }
            requestGroupViewModel.updateChannelType(groupId, mViewModel.type.get(), myTenantId)
        }
        radioItemAdapter.setList(data)
        // This is set after setList so that the row chosen from the arguments shows as checked.
        radioItemAdapter.selectIndex = selectIndex
    }

    private val radioItemAdapter: RadioItemAdapter by lazy { RadioItemAdapter() }

}
