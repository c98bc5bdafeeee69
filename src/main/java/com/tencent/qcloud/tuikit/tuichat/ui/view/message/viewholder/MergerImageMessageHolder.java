/*
 * Shows a merged-forward message of images as a two-column grid of at most four thumbnails, and
 * opens the full set in a viewer on tap. layoutVariableViews hands the bean to performImage.
 * performImage builds a fresh adapter on each bind, gives it the total image count along with the
 * trimmed list, and routes a long-press on a cell to the message-level listener. A tap packs the
 * whole image list, the tapped cell index and chat details into a Bundle. On tablets that Bundle
 * goes to the listener; otherwise it goes to a container activity.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.AppUtil;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.fragment.chat.MergerImageFragment;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergerImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatMergerImageMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并转发图片样式
 */
public class MergerImageMessageHolder extends MessageContentHolder {
    private final RecyclerView rlImage;
    private final RelativeLayout rlImageHolder;
    private final FileExpiryView fileExpiryView;

    public MergerImageMessageHolder(View itemView) {
        super(itemView);
        rlImage = itemView.findViewById(R.id.rl_image);
        rlImageHolder = itemView.findViewById(R.id.rl_image_holder);
        fileExpiryView = itemView.findViewById(R.id.file_expiry_view);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_merger_image;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // This holder must only be bound to a MergerImageMessageBean; any other message type makes
        // the cast throw ClassCastException.
        performImage((MergerImageMessageBean) msg, position);
    }

    private void performImage(MergerImageMessageBean msg, int position) {
        List showMessageBeans = new ArrayList<>();
        // Only the first four images are listed. With six images, the grid shows items 0–3, while
        // setImgNumber below still receives 6.
        if (msg.getShowMessageBeans().size() > 4) {
            showMessageBeans.addAll(msg.getShowMessageBeans().subList(0, 4));
        } else {
            showMessageBeans.addAll(msg.getShowMessageBeans());
        }
        ChatMergerImageMessageAdapter chatMergerImageMessageAdapter = new ChatMergerImageMessageAdapter();
        chatMergerImageMessageAdapter.setImgNumber(msg.getShowMessageBeans().size());
        // Two columns over at most four items gives a grid of at most 2x2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rlImage.getContext(), 2);
        rlImage.setLayoutManager(gridLayoutManager);
        rlImage.setAdapter(chatMergerImageMessageAdapter);
        chatMergerImageMessageAdapter.setList(showMessageBeans);

        // A long-press on any cell is reported as a long-press on the whole message container. It
        // returns true in both branches, so the event is consumed even with no listener set.
        chatMergerImageMessageAdapter.setOnItemLongClickListener((adapter, view, cellPosition) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
                return true;
            }
            return true;
        });

        chatMergerImageMessageAdapter.setOnItemClickListener((adapter, view, cellPosition) -> {

            // Taps are ignored while the presenter's getIsRecord() is true, and rapid repeats are
            // dropped by ClickUtil.
            if (presenter.getIsRecord()) return;
            if (ClickUtil.INSTANCE.isFastClick()) return;

            // The presenter reaches the viewer through a static setter on the fragment's
            // companion, not through the Bundle.
            MergerImageFragment.Companion.setPresenter(presenter);
            Bundle bundle = new Bundle();
            // Passes the full image list, not just the four shown. cellPosition still points to the
            // right image because the shown cells are the first four of that list.
            bundle.putSerializable("merger_image_message_key", msg.getShowMessageBeans().toArray());
            bundle.putInt("position", cellPosition);
            bundle.putString("groupId", presenter.getChatInfo().getGroupId());
            bundle.putInt("myTenantId", presenter.getChatInfo().getMyTenantId());
            bundle.putInt("groupType", presenter.getChatInfo().getGroupType());
            bundle.putInt("memberStatus", presenter.getChatInfo().getMemberStatus());
            bundle.putInt("myMemberType", presenter.getMyMemberType());
            // A tablet without a listener falls through to the activity path, just like a phone.
            if (AppUtil.INSTANCE.isPad(rlImageHolder.getContext()) && onItemClickListener != null) {
                onItemClickListener.onMessagePadMergerImageClick(bundle);
            } else {
                ContainerActivity.openActivity(rlImageHolder.getContext(), MergerImageFragment.class, bundle);
            }
            AppKt.getEventViewModel().sendEmojiMsgMapEvent(presenter.mEmojiMsgMap);
        });
    }
}
