/*
 * Draws the quoted preview of a shared-email message shown above a reply. onDrawReplyQuote ignores
 * any bean that is not a ShareEmailReplyQuoteBean. For a revoked or deleted original it hides the
 * content block and shows a status line instead. Otherwise it fills in the email title and picks
 * the time-text colour from the sender and the night-mode setting.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareEmailMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareEmailReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import app.util.NightModeManager;

public class ShareEmailReplyQuoteView extends TUIReplyQuoteView{
    private final ConstraintLayout root;
    private final TextView tvMsgTime;
    private final LinearLayout mLlFiles;
    private final TextView tvCloud;
    private final TextView messageRevokedTv;

    public ShareEmailReplyQuoteView(Context context) {
        super(context);
        root = findViewById(R.id.cl_root);
        tvMsgTime = findViewById(R.id.tv_msg_time);
        mLlFiles = findViewById(R.id.ll_files);
        tvCloud = findViewById(R.id.tv_cloud);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_share_email;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if (!(data instanceof ShareEmailReplyQuoteBean)) {
            return;
        }
        // Revoke is checked before delete, so a message flagged as both shows the revoked text.
        if (data.getMessageBean().isRevoke()){
            root.setVisibility(View.GONE);
            messageRevokedTv.setVisibility(View.VISIBLE);;
            messageRevokedTv.setText(com.android.steadywork.R.string.message_revoked);
        }else if(data.getMessageBean().isDelete()){
            root.setVisibility(View.GONE);
            messageRevokedTv.setVisibility(View.VISIBLE);
            messageRevokedTv.setText(com.android.steadywork.R.string.message_delete);
        }else{
            root.setPadding(0,0,0,0);

            // The double cast relies on a ShareEmailReplyQuoteBean wrapping a
            // ShareEmailMessageBean.
            ShareEmailMessageBean shareEmailMessageBean=(ShareEmailMessageBean)((ShareEmailReplyQuoteBean)data).getMessageBean();
            tvCloud.setText(shareEmailMessageBean.getTitle());

            // Own messages always get the text_color_8ea6b8 colour. For other senders the colour
            // depends on whether night mode is supported: color_FFFFFF when it is and
            // text_color_b5b5b5 when it is not.
            if (shareEmailMessageBean.isSelf()){
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
            }else{
                // All colour lookups go through the application context from App.instance rather
                // than this view's own context.
                boolean isNightMode = NightModeManager.isNightModeSupported(App.instance);
                if(isNightMode){
                    //夜间模式
                    tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
                }else{
                    tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
                }
            }


        }
    }
}
