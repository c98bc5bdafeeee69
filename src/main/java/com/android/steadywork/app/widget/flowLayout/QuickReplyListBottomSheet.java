/*
 * Shows a bottom popup that lists the quick emoji reactions (MessageBean items whose message text
 * is JSON holding quoteMsgId and exprIndex) left on one or more chat messages. onCreate fills a
 * header with the channel's or the sender's avatar and name, plus a one-line preview of the
 * message when only one message is shown, then binds the reaction list to
 * QuickReplyBottomSheetAdapter. Tapping a reaction's image opens MergerImageFragment over all the
 * shown messages, while setAdapterClick's map branch lets the current user drop their own reaction
 * through QuickEmojiClickListener. EventBus registration spans attach to detach so that revoking
 * or deleting any shown message closes the popup.
 */
package com.android.steadywork.app.widget.flowLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.EmojiUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.fragment.chat.MergerImageFragment;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.mapping.MessageMapping;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.InvitationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReplyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextAtMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.QuickReplyBottomSheetAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.yz.fastimage.FastImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickReplyListBottomSheet extends BottomPopupView {

    /**
     * Three-level lookup that this class never reads into; it is only forwarded through
     * sendEmojiMsgMapEvent when the image viewer opens.
     */
    public Map<String, Map<Integer, Map<String , MessageBean>>> mEmojiMsgMap;
    private int mgroupType;
    private int mMemberType;
    private String mGroupId;
    private int mMemberStatus;
    /**
     * Holds its own copy of the caller's list, filled in the constructor, so later adds or removes
     * on the caller's list do not reach it.
     */
    private List<TUIMessageBean> mTuiMessageBeans = new ArrayList<>();
    /**
     * The caller's own list, not a copy, so the removals in setAdapterClick also shrink the
     * caller's list; positions here must match adapter positions.
     */
    private final List<MessageBean> mMessageBeans;
    private QuickReplyBottomSheetAdapter quickReplyBottomSheetAdapter;
    RecyclerView recyclerview;
    /**
     * First element of mTuiMessageBeans, set in onCreate and used for the header; it stays null
     * before onCreate and when the list is empty, which onMessageEvent checks.
     */
    private TUIMessageBean mTuiMessageBean;
    private int myTenantId;

    private final QuickEmojiReplyBean mClickEmojiBean;
    private QuickEmojiClickListener mQuickEmojiClickListener;

    private final boolean isChannel;
    private final String channelAvatar;
    private final String channelName;
    private final String leaderId;
    /**
     * Parses the reaction at position as JSON; a missing quoteMsgId or exprIndex, a bad position
     * or any other exception is caught below, so the click then does nothing. A null map opens the
     * image viewer, and a non-null map (message id to message) removes the reaction.
     */
    private void setAdapterClick(int position, Map<String, TUIMessageBean> data) {
        try {
            MessageBean messageBean = mMessageBeans.get(position);
            JSONObject jsonObject = new JSONObject(messageBean.getMessage());
            String targetMsgId = jsonObject.getString("quoteMsgId");
            int exprIndex = jsonObject.getInt("exprIndex");
            if (data == null) {
                //用于查看大图
                int index = 0;
                // Finds where the quoted message sits among the shown messages; for ids A, B, C
                // and quoteMsgId B the viewer opens at 1, and an id not found falls back to 0.
                for (int i = 0; i < mTuiMessageBeans.size(); i++) {
                    if (targetMsgId.equals(mTuiMessageBeans.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                Bundle bundle = new Bundle();
                // toArray yields an Object[], which Bundle can store as Serializable.
                bundle.putSerializable("merger_image_message_key", mTuiMessageBeans.toArray());
                bundle.putInt("position", index);
                bundle.putString("groupId", mGroupId);
                bundle.putInt("myTenantId", myTenantId);
                bundle.putInt("groupType", mgroupType);
                bundle.putInt("memberStatus",mMemberStatus);
                bundle.putInt("myMemberType",mMemberType);
                ContainerActivity.openActivity(getContext(), MergerImageFragment.class, bundle);
                // Sends the reaction map out before the popup closes, so the opened viewer's side
                // can pick it up.
                AppKt.getEventViewModel().sendEmojiMsgMapEvent(mEmojiMsgMap);
                dismiss();
            } else {
                //用于取消快捷回复表情
                ContactUserBean myUserInfo = AppKt.getAppViewModel().getMyUserInfo(myTenantId);
                // Only reactions whose sender id equals the current user's IM id for this tenant
                // can be removed.
                if (myUserInfo != null && myUserInfo.getImUserId().equals(messageBean.getFromId())) {
                    if (data.containsKey(targetMsgId)) {
                        TUIMessageBean message = data.get(targetMsgId);
                        if (message != null) {
                            // Without a listener nothing is removed, so the list is only trimmed
                            // when the reaction is also handed off for removal; adapter and list
                            // are cut at the same position to stay aligned.
                            if (mQuickEmojiClickListener != null) {
                                mQuickEmojiClickListener.onRemoveQuickEmojiListener(message,exprIndex);
                                quickReplyBottomSheetAdapter.removeAt(position);
                                mMessageBeans.remove(position);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores its arguments; no views exist yet, they are looked up in onCreate.
     */
    public QuickReplyListBottomSheet(@NonNull Context context, int groupType, String groupId, int myTenantId
            , int memberType, int memberStatus, Map<String, Map<Integer, Map<String , MessageBean>>> emojiMsgMap
            , List<MessageBean> messageBeans, List<TUIMessageBean> tuiMessageBeans, QuickEmojiReplyBean clickEmojiBean
            , boolean isChannel,String channelAvatar, String channelName, String leaderId, QuickEmojiClickListener quickEmojiClickListener) {
        super(context);
        this.myTenantId = myTenantId;
        this.mMessageBeans = messageBeans;
        this.mClickEmojiBean = clickEmojiBean;
        this.mTuiMessageBeans.addAll(tuiMessageBeans);
        this.isChannel = isChannel;
        this.channelAvatar = channelAvatar;
        this.channelName = channelName;
        this.leaderId = leaderId;
        this.mQuickEmojiClickListener = quickEmojiClickListener;
        this.mgroupType = groupType;
        this.mGroupId = groupId;
        this.mMemberType = memberType;
        this.mMemberStatus = memberStatus;
        this.mEmojiMsgMap = emojiMsgMap;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_quick_reply_bottom_sheet;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at screen height minus 144dp; on a 2400 px screen at density 3 that is
        // 2400 − 432 = 1968 px.
        int screenHeight = DensityUtil.getScreenHeight(getContext());
        return screenHeight - DensityUtil.INSTANCE.dp2px(getContext(),144);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow so revoke events reach this popup only
        // while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onCreate() {
        super.onCreate();
        // With no messages the whole setup is skipped, leaving the layout without header data or
        // adapter.
        if (!mTuiMessageBeans.isEmpty()) {
            mTuiMessageBean = mTuiMessageBeans.get(0);

            recyclerview = findViewById(R.id.recyclerview);
            TextView tvClose = findViewById(R.id.tv_close);
            FastImageView ivAvatar = findViewById(R.id.iv_dialog_avatar);
            TextView nickNameTextView = findViewById(R.id.tv_dialog_nike_name);
            TextView tvOriginalMessage = findViewById(R.id.tv_original_message);
            View viewSplitLine = findViewById(R.id.view_split_line);
            ConstraintLayout rootView = findViewById(R.id.root_view);

            if (isChannel) {
                ivAvatar.setChannelImageHeaderUrl(channelAvatar);
            } else {
                ivAvatar.setImageHeaderUrl(TUIChatUtils.getGroupDisplayAvatar(mTuiMessageBean.getGroupId(),mTuiMessageBean.getSender(), mTuiMessageBean.getFaceUrl()
                        , myTenantId));
            }
            if (isChannel) {
                nickNameTextView.setText(channelName);
            } else {
                nickNameTextView.setText(TUIChatUtils.getGroupDisplayName(mTuiMessageBean.getGroupId(),mTuiMessageBean.getSender(), mTuiMessageBean.getNickName()
                        , false, myTenantId));
            }

            // One message gets the first background and shows the preview and divider; several
            // messages get the other background and hide both.
            if (mTuiMessageBeans.size() == 1) {//单选
                rootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_dialog_bg_shape));
                tvOriginalMessage.setVisibility(View.VISIBLE);
                viewSplitLine.setVisibility(View.VISIBLE);
                // valueOf("END") resolves to TruncateAt.END, so long previews cut at the end.
                tvOriginalMessage.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

                // Maps the underlying SDK message to a MessageBean only to read its type; a null
                // result leaves the preview blank.
                MessageBean messageBean = MessageMapping.getSMessage(mTuiMessageBean.getV2TIMMessage().getMessage());

                if (messageBean != null) {
                    switch (messageBean.getMessageType()) {
                        case 0: {
                            // text
                            FaceManager.handlerStaticEmojiText(tvOriginalMessage, messageBean.getMessage(), true, 0, 0, null, false, "");
                        }
                        break;
                        case 1:
                            // picture
                            tvOriginalMessage.setText(getContext().getResources().getString(R.string.picture_extra));
                            break;
                        case 4:
                            // video
                            tvOriginalMessage.setText(getContext().getResources().getString(R.string.video_extra));
                            break;
                        case 3:
                            // voice
                            tvOriginalMessage.setText(getContext().getResources().getString(R.string.audio_extra));
                            break;
                        case 2:
                            // file
                            tvOriginalMessage.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
                            tvOriginalMessage.setText(((FileMessageBean) mTuiMessageBean).getFileName());
                            break;
                        case 7: {
                            // The preview comes from the wrapped content message of either bean
                            // class; any other class leaves the preview blank.
                            TUIMessageBean contentMessageBean = null;
                            if (mTuiMessageBean instanceof AttachmentTextMessageBean) {
                                contentMessageBean = ((AttachmentTextMessageBean) mTuiMessageBean).getContentMessageBean();
                            } else if (mTuiMessageBean instanceof ReplyMessageBean) {
                                contentMessageBean = ((ReplyMessageBean) mTuiMessageBean).getContentMessageBean();
                            }
                            if (contentMessageBean != null) {
                                tvOriginalMessage.setText(contentMessageBean.getExtra());
                            }
                        }
                        break;
                        case 10:
                            tvOriginalMessage.setText(((InvitationMessageBean) mTuiMessageBean).getExtra());
                            break;
                        case 8: {
                            if (mTuiMessageBean instanceof AttachmentTextMessageBean) {
                                tvOriginalMessage.setText(((AttachmentTextMessageBean) mTuiMessageBean).getExtra());
                            } else if (mTuiMessageBean instanceof TextAtMessageBean) {
                                TextAtMessageBean textAtMessageBean = (TextAtMessageBean) mTuiMessageBean;
                                if (textAtMessageBean.getText() != null) {
                                    tvOriginalMessage.setText(textAtMessageBean.getText());
                                } else if (!TextUtils.isEmpty(textAtMessageBean.getExtra())) {
                                    tvOriginalMessage.setText(textAtMessageBean.getExtra());
                                } else {
                                    tvOriginalMessage.setText(TUIChatService.getAppContext().getString(R.string.no_support_msg));
                                }
                            }
                        }
                        break;
                        case 24:
                            tvOriginalMessage.setText(((AttachmentTextMessageBean) mTuiMessageBean).getExtra());
                            break;
                        case 99:
                            tvOriginalMessage.setText(((CustomContentMessageBean) mTuiMessageBean).getExtra());
                            break;
                        default:
                            break;
                    }
                }
            } else {//群选
                rootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_dialog_bg_shape_20));
                tvOriginalMessage.setVisibility(View.GONE);
                viewSplitLine.setVisibility(View.GONE);
            }

            tvClose.setOnClickListener(view -> dismiss());

            // Keyed by message id; if two messages share an id, the later one wins.
            Map<String, TUIMessageBean> data = new HashMap<>();//这种map结构用于删除快捷回复表情
            for (TUIMessageBean bean : mTuiMessageBeans) {
                data.put(bean.getId(), bean);
            }

            quickReplyBottomSheetAdapter = new QuickReplyBottomSheetAdapter(EmojiUtil.INSTANCE.getQuickEmojiMap(), data, myTenantId);
            quickReplyBottomSheetAdapter.setList(mMessageBeans);

            recyclerview.setAdapter(quickReplyBottomSheetAdapter);
            // Only taps on the image view are routed, and they open the viewer via setAdapterClick
            // with a null map.
            quickReplyBottomSheetAdapter.addChildClickViewIds(R.id.img_content);
            quickReplyBottomSheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.img_content) {
                    setAdapterClick(position, null);
                }
            });

            // Row taps are accepted but deliberately do nothing.
            quickReplyBottomSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            });


            // When opened from a tapped emoji, the adapter is told which emoji it is and the list
            // scrolls to the first reaction with the same exprIndex.
            if (mClickEmojiBean != null) {
                quickReplyBottomSheetAdapter.setClickEmojiBean(mClickEmojiBean);

                int dataIndex = 0;
                // counts the parsed items that do not match
                int unmatchedCount = 0;
                boolean found = false;
                for (int i = 0; i < mMessageBeans.size(); i++) {
                    try {
                        // Items whose JSON fails to parse or lacks exprIndex are skipped and the
                        // search goes on.
                        JSONObject jsonObject = new JSONObject(mMessageBeans.get(i).getMessage());
                        int exprIndex = jsonObject.getInt("exprIndex");
                        // For exprIndex values 3, 5, 7 and a clicked index of 7, the loop stops at
                        // i = 2, so the list scrolls to 2.
                        if (exprIndex == mClickEmojiBean.getEmojiIndex()) {
                            dataIndex = i;
                            found = true;
                            break;
                        }
                        unmatchedCount++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Without a match, the list stays at the top.
                if (!found) {
                    dataIndex = 0;
                }
                // A match at 0 is already on screen, so no scroll is needed.
                if (dataIndex > 0) {
                    recyclerview.scrollToPosition(dataIndex);
                }
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register call in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so dismiss and the toast touch the UI safely from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRevokeEvent event) {
        boolean isDismiss = false;
        // In the single-message case the check uses mTuiMessageBean, which is null until onCreate
        // has run, so an early event is ignored.
        if (mTuiMessageBeans.size() == 1) {
            if (mTuiMessageBean != null) {
                List<String> msgIds = event.getMsgIds();
                if (msgIds.contains(mTuiMessageBean.getId())) {
                    isDismiss = true;
                }
            }
        } else if (mTuiMessageBeans.size() > 1) {
            // Several messages: one revoked or deleted id among them is enough to close the popup.
            for (TUIMessageBean messageBean : mTuiMessageBeans) {
                List<String> msgIds = event.getMsgIds();
                if (msgIds.contains(messageBean.getId())) {
                    isDismiss = true;
                    break;
                }
            }
        }
        // Closes only a popup that is still showing; the toast then says whether the message was
        // revoked or deleted.
        if (this.isShow() && isDismiss) {
            this.dismiss();
            if (event.isRevoke()) {
                ToastUtil.showToast(R.string.message_revoked);
            } else {
                ToastUtil.showToast(R.string.message_delete);
            }
        }
    }


    /**
     * Implemented by the caller to remove the current user's reaction, given by exprIndex, from
     * the given message.
     */
    public interface QuickEmojiClickListener {
        void onRemoveQuickEmojiListener(TUIMessageBean messageBean,int exprIndex);
    }
}
