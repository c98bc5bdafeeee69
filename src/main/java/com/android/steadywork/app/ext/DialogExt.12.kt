package com.android.steadywork.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.android.steadywork.R
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.me.PushShowContentBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.me.PushContentAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.contrarywind.view.WheelView
import com.yz.fastimage.FastImageView
import customview.customView
import customview.getCustomView
import dialogcallbacks.onDismiss
import dialoglifecycle.lifecycleOwner
import dialogsize.DialogSize
import wheeladapter.ListWheelAdapter

fun Fragment.showMergeEmailDialog(
    listener: (bMerge: Boolean) -> Unit
) {
    // A detached fragment has no activity, and a finishing one cannot host a dialog, so nothing is
    // shown in either case.
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        MaterialDialog(activity).show {
            f(true)
            e(true)
            maxWidth(res = R.dimen.dialog_width)
            customView(R.layout.dialog_merge_email_confirm)
            // A transparent dialog background lets the custom layout's own background show.
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            // Ties the dialog to this fragment's lifecycle, so it does not outlive the fragment's
            // view.
            lifecycleOwner(this@showMergeEmailDialog)
            val root = getCustomView()
            val close = root.findViewById<FastImageView>(R.id.img_close)
            // Closing reports nothing. Only the two buttons call the listener, with true for
            // confirm and false for cancel.
            close.setOnClickListener {
                this.dismiss()
            }
            val encrypt = root.findViewById<TextView>(R.id.btn_confirm)
            // The listener runs before dismiss, so it is called even if dismissal triggers other
            // callbacks.
            encrypt.setOnClickListener {
                listener(true)
                this.dismiss()
            }
            val decrypt = root.findViewById<TextView>(R.id.btn_cancel)
            decrypt.setOnClickListener {
                listener(false)
                this.dismiss()
            }
        }
    }
}

fun Fragment.showNotificationContentDialog(
    activity: Activity,
    title: String,
    itemList: List<PushShowContentBean>,
    currentType: Int = 0,
    listener: (Int) -> (Unit)
) {
    // The caller passes the activity explicitly, and no lifecycle owner is attached here.
    if(!activity.isFinishing){
        val bottomSheet = BottomSheet(DialogSize.WRAP_CONTENT)
        MaterialDialog(activity, bottomSheet).show {
            f(true)
            e(true)
            customView(R.layout.dialog_push_show_content, null, false, true)
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            val root = getCustomView()
            val adapter = PushContentAdapter()
            root.findViewById<RecyclerView>(R.id.recycler).init(
                LinearLayoutManager(activity),
                adapter
            )
            // The selection stores the item's type, not its position. notifyDataSetChanged redraws
            // every row so the old mark clears.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectedType = adapter.data[position].type
                adapter.notifyDataSetChanged()
            }
            // selectedType is set before setList, so the first bind already marks currentType.
            adapter.selectedType = currentType
            adapter.setList(itemList)
            val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title
            val btnSubmit = root.findViewById<TextView>(R.id.btnSubmit)
            // The chosen type is delivered only on submit. Cancel and outside dismissal report
            // nothing.
            btnSubmit.setOnClickListener {
                listener(adapter.selectedType)
                dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btnCancel)
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}

fun showNumberDialog(
    activity: Activity,
    itemDefaultIndex: Int,
    list: List<String>,
    listener: (mInt: Int, mIndex: Int) -> Unit
) {
    if (!activity.isFinishing) {
        val bottomSheet = BottomSheet(DialogSize.WRAP_CONTENT)
        MaterialDialog(activity, bottomSheet).show {
            f(true)
            e(false)
            customView(R.layout.wheelview_number, null, false, true)
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            val root = getCustomView()
            val wheelView = root.findViewById<WheelView>(R.id.wv_number)
            val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
            // The title is cleared because this layout is shared and only the wheel is meant to
            // show.
            tvTitle.text = ""
            val btnSubmit = root.findViewById<TextView>(R.id.btnSubmit)
            btnSubmit.setOnClickListener {
                // Every list entry must be an integer string, or toInt() throws. For example, list
                // ["5","10"] with the second item centered gives listener(10, 1).
                listener(wheelView.adapter.getItem(wheelView.currentItem).toString().toInt(), wheelView.currentItem)
                dismiss()
            }
            val btnCancel = root.findViewById<TextView>(R.id.btnCancel)
            btnCancel.setOnClickListener {
                dismiss()
            }
            wheelView.setTextColorCenter(root.resources.getColor(R.color.text_color_2D2D2D))
            wheelView.setDividerColor(ContextCompat.getColor(wheelView.context, R.color.color_00000000))
            wheelView.setTextSize(22f)
            wheelView.setCyclic(false)
            // The adapter goes in before currentItem, so itemDefaultIndex is applied to this list.
            // It is expected to be a valid index into list.
            wheelView.setAdapter(ListWheelAdapter(list))
            wheelView.currentItem = itemDefaultIndex
        }
    }
}

@SuppressLint("CutPasteId")
fun Fragment.showPcLoginOut(
    title: String,
    confirmListener: () -> (Unit)
) {
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        MaterialDialog(activity).show {
            f(true)
            e(true)
            maxWidth(res = R.dimen.dialog_width)
            customView(R.layout.dialog_pc_loginout)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            lifecycleOwner(this@showPcLoginOut)
            val root = getCustomView()
            // An empty title keeps the text set in the layout.
            if (!TextUtils.isEmpty(title)) root.findViewById<TextView>(R.id.tv_title).text = title
            val encrypt = root.findViewById<TextView>(R.id.btn_confirm)
            encrypt.setOnClickListener {
                confirmListener()
                this.dismiss()
            }
            val decrypt = root.findViewById<TextView>(R.id.btn_cancel)
            decrypt.setOnClickListener {
                this.dismiss()
            }
        }
    }
}

fun AppCompatActivity.showPermissionDeniedAlertDialog(
    title: String = "",
    content: String = "",
    confirmListener: () -> (Unit),
    cancelListener: () -> (Unit)
) {
    if (!isFinishing) {
        MaterialDialog(this).show {
            f(true)
            e(true)
            maxWidth(res = R.dimen.dialog_width)
            customView(R.layout.dialog_common_alert)
            dialogBehavior.setBackgroundColor(view, ContextCompat.getColor(context, R.color.transparent), 0f)
            lifecycleOwner(this@showPermissionDeniedAlertDialog)
            val root = getCustomView()
            // An empty content keeps the layout's text.
            if (!TextUtils.isEmpty(content)) root.findViewById<TextView>(R.id.tv_content).text = content
            if (!TextUtils.isEmpty(title)) {
                root.findViewById<TextView>(R.id.tv_title).text = title
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
                // when no title is given.
                root.findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
            }
            val encrypt = root.findViewById<TextView>(R.id.btn_confirm)
            // Both button labels are set here, overriding whatever the shared alert layout shows.
            encrypt.text = this@showPermissionDeniedAlertDialog.getString(R.string.confirm)
            encrypt.setOnClickListener {
                confirmListener()
                this.dismiss()
            }
            val decrypt = root.findViewById<TextView>(R.id.btn_cancel)
            decrypt.text = this@showPermissionDeniedAlertDialog.getString(R.string.cancel)
            decrypt.setOnClickListener {
                cancelListener()
                this.dismiss()
            }
        }
    }
}

fun Fragment.showPermissionDialog(
    bean: CalendarDetail.User,
    listener1: (Int) -> (Unit),
    listener2: () -> (Unit)
) {
    // type mirrors the option last chosen: 4 and 3 for the first two rows, and 1 or 2 for the
    // third row depending on the switch.
    var isOpen = false
    var type = 2
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        val bottomSheet = BottomSheet(DialogSize.WRAP_CONTENT, false)
        MaterialDialog(activity, bottomSheet).show {
            f(true)
            e(true)
            customView(R.layout.dialog_calendar_permission, null, false, true)
            val root = getCustomView()
            val ivAvatar = root.findViewById<FastImageView>(R.id.ivAvatar)
            val ivCheck1 = root.findViewById<View>(R.id.ivCheck1)
            val ivCheck2 = root.findViewById<View>(R.id.ivCheck2)
            val ivCheck3 = root.findViewById<View>(R.id.ivCheck3)
            val ivSwitch = root.findViewById<FastImageView>(R.id.ivSwitch)
            val ivCancel = root.findViewById<FastImageView>(R.id.ivCancel)
            val cl1 = root.findViewById<ConstraintLayout>(R.id.cl1)
            val cl2 = root.findViewById<ConstraintLayout>(R.id.cl2)
            val cl3 = root.findViewById<ConstraintLayout>(R.id.cl3)
            val clCard2 = root.findViewById<View>(R.id.clCard2)
            val tvNotice = root.findViewById<TextView>(R.id.tvNotice)
            val tvName = root.findViewById<TextView>(R.id.tvName)
            val btnDelete = root.findViewById<CommonButton>(R.id.btnDelete)

            tvName.text = bean.nickName
            ivAvatar.setImageHeaderUrl(bean.avatar)
            // Roles 4 and 3 hide the switch card and notice. Roles 2 and 1 both check the third
            // row, and only 1 also starts the switch on. Any other role checks no row and leaves
            // the switch as the layout draws it.
            when (bean.subscribeRole) {
                4->{
                    ivCheck1.visibility = View.VISIBLE
                    clCard2.visibility = View.GONE
                    tvNotice.visibility = View.GONE
                }
                3->{
                    ivCheck2.visibility = View.VISIBLE
                    clCard2.visibility = View.GONE
                    tvNotice.visibility = View.GONE
                }
                2->{
                    ivCheck3.visibility = View.VISIBLE
                }
                1->{
                    ivCheck3.visibility = View.VISIBLE
                    ivSwitch.setImageName("switch_on.png")
                    isOpen = true
                }
            }
            tvNotice.text = activity.getString(R.string.create_calendar_view_state_notice)
            ivAvatar.setOnClickListener {
                // ContainerActivity receives the fragment class name under "fragment" and its
                // arguments under "bundle".
                val bundle = Bundle()
                bundle.putString("imUserId", bean.imUserId)
                bundle.putInt("myTenantId", bean.tenantId)
                val intent = Intent(root.context, ContainerActivity::class.java)
                intent.putExtra("fragment", OthersHomePageFragment::class.java.canonicalName)
                intent.putExtra("bundle", bundle)
                activity.startActivity(intent)
            }
            // Each row hides the other two checks, so only one check is visible at a time.
            cl1.setOnClickListener {
                ivCheck1.visibility = View.VISIBLE
                ivCheck2.visibility = View.GONE
                ivCheck3.visibility = View.GONE
                clCard2.visibility = View.GONE
                tvNotice.visibility = View.GONE
                type = 4
                listener1(4)
            }
            cl2.setOnClickListener {
                ivCheck1.visibility = View.GONE
                ivCheck2.visibility = View.VISIBLE
                ivCheck3.visibility = View.GONE
                clCard2.visibility = View.GONE
                tvNotice.visibility = View.GONE
                type = 3
                listener1(type)
            }
            cl3.setOnClickListener {
                ivCheck1.visibility = View.GONE
                ivCheck2.visibility = View.GONE
                ivCheck3.visibility = View.VISIBLE
                clCard2.visibility = View.VISIBLE
                tvNotice.visibility = View.VISIBLE
                type = if(isOpen) 1 else 2
                listener1(type)
            }
            ivCancel.setOnClickListener { dismiss() }
            // The switch always reports 1 when on and 2 when off, whichever row is checked.
            ivSwitch.setOnClickListener {
                isOpen = !isOpen
                if (isOpen) {
                    ivSwitch.setImageName("switch_on.png")
                } else {
                    ivSwitch.setImageName("switch_off.png")
                }
                type = if(isOpen) 1 else 2
                listener1(type)
            }
            bottomSheet.setBackgroundColor(view, ContextCompat.getColor(root.context, R.color.transparent), 0f)
            // The dialog is dismissed before listener2 runs, so the callback sees it already
            // closing.
            btnDelete.setOnClickListener {
                dismiss()
                listener2()
            }
            onDismiss {
            }
        }
    }
}
