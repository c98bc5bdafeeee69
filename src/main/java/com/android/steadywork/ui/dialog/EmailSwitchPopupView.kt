/*
 * Shows a drop-down popup that lists email accounts and ends with an add-account footer. onCreate
 * fills the adapter from the constructor list, wires the RecyclerView, and turns row and footer
 * taps into callbacks on one listener. Each tap notifies the listener and then dismisses the
 * popup. Set the listener with setEmailSelectListener before the user can tap. If no listener is
 * set, taps only close the popup.
 */
package com.android.steadywork.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.email.EmailAccountBean
import com.android.steadywork.ui.adapter.calendar.EmailSwitchAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

class EmailSwitchPopupView (context: Context,val list: List<EmailAccountBean>): PartShadowPopupView(context)  {
    /**
     * The adapter is created lazily on first access, which is in onCreate, so the list is set
     * before it is attached to the RecyclerView.
     */
    val mAdapter: EmailSwitchAdapter by lazy {
        EmailSwitchAdapter()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.email_switch_popup
    }

    lateinit var recyclerView : RecyclerView

    override
    fun onCreate() {
        super.onCreate()
        mAdapter.setList(list)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(DefaultItemDecoration(resources.getColor(
            R.color.split_line_color)))
        // Only views with these ids report child clicks, so the listener below sees exactly the
        // three cases it handles.
        mAdapter.addChildClickViewIds(R.id.btn_delete,R.id.root,R.id.iv_error)

       // The clicked view's id picks the callback. Each branch reads the row's bean at the same
       // position, hands it over, and then closes the popup.
       mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.root->{
                    onEmailSelectListener?.onSelect(mAdapter.data[position] as EmailAccountBean)
                    dismiss()
                }
                R.id.iv_error->{
                    onEmailSelectListener?.onErrorIconClick(mAdapter.data[position] as EmailAccountBean)
                    dismiss()
                }
                R.id.btn_delete->{
                    onEmailSelectListener?.onExitClick(mAdapter.data[position] as EmailAccountBean)
                    dismiss()
                }
            }
        }

        // The footer is inflated with no parent and added after the rows, so it always sits below
        // the last account.
        val footerView = LayoutInflater.from(context).inflate(R.layout.item_add_email, null)
        footerView.setOnClickListener {
            onEmailSelectListener?.onAddEmailClick()
            dismiss()
        }
        mAdapter.addFooterView(footerView)

    }

    override
    fun onDismiss() {
        super.onDismiss()
    }

    override
    fun onShow() {
        super.onShow()
    }
    interface OnEmailSelectListener {
        fun onSelect(emailAccount: EmailAccountBean)
        fun onAddEmailClick()
        fun onErrorIconClick(emailAccount: EmailAccountBean)
        fun onExitClick(emailAccount: EmailAccountBean)
    }
    /**
     * The listener is null until it is set, and the safe calls above then skip the callback but
     * still dismiss.
     */
    private var onEmailSelectListener: OnEmailSelectListener? = null
    fun setEmailSelectListener(listener: OnEmailSelectListener) {
        this.onEmailSelectListener = listener
    }
}
