/*
 * Draws the quoted preview of a shared-notice message above a reply, showing only its title. Beans
 * of other types are ignored. When the original is revoked or deleted, it hides the content block
 * and shows the matching status string instead.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareNoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareNoticeReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import app.util.Logger;

public class ShareNoticeReplyQuoteView extends TUIReplyQuoteView{
    private final ConstraintLayout root;
    private final TextView tvTitle;
    private final TextView messageRevokedTv;
    public ShareNoticeReplyQuoteView(Context context) {
        super(context);
        root = findViewById(R.id.cl_root);
        tvTitle = findViewById(R.id.tv_title);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_share_notice;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if(data instanceof ShareNoticeReplyQuoteBean){
            // Revoked is tested first, so a message marked both revoked and deleted shows the
            // revoked text.
            if (data.getMessageBean().isRevoke()){
                root.setVisibility(View.GONE);
                messageRevokedTv.setVisibility(View.VISIBLE);
                messageRevokedTv.setText(com.android.steadywork.R.string.message_revoked);
            }else if(data.getMessageBean().isDelete()){
                root.setVisibility(View.GONE);
                messageRevokedTv.setVisibility(View.VISIBLE);
                messageRevokedTv.setText(com.android.steadywork.R.string.message_delete);
            }else{
                root.setPadding(0,0,0,0);
                // The cast assumes a ShareNoticeReplyQuoteBean wraps a ShareNoticeMessageBean.
                ShareNoticeMessageBean shareNoticeMessageBean=(ShareNoticeMessageBean)((ShareNoticeReplyQuoteBean)data).getMessageBean();
                // Only the title call is guarded. An exception there is logged under a literal tag
                // with the layoutViews prefix and leaves the previous title in place.
                try{
                    tvTitle.setText(shareNoticeMessageBean.getTitle());
                }catch(Exception exception){
                    Logger.error("ShareNoticeReplyQuoteView","layoutViews:"+exception.getMessage());
                }
            }

        }
    }
}
