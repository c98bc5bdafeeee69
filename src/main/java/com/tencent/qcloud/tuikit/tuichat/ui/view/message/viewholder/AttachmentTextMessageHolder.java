/*
 * Renders one chat message whose content is a list of mixed elements (plain or rich text, images,
 * videos, files) as a vertical stack of rows inside a single bubble, with an optional
 * quoted-message header and a group-announcement banner. layoutVariableViews clears the row
 * container and draws the quote header. It then walks the element list by index, handing each
 * element to a per-type builder that inflates a row, styles it by sender, night mode and contact
 * state, and wires click, double-click and long-click to the shared item listener. Image and video
 * builders either show cached local files or start downloads, and the download callbacks write
 * progress, paths and status codes back into the message bean at the same index. Content image
 * views are tracked so onRecycled can cancel their Glide loads, and the fold methods cap or lift
 * the root view's maximum height.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.bumptech.glide.Glide;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.v1.V2TIMImageElem;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.MaxHeightLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TextReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil;
import com.tencent.qcloud.tuikit.tuichat.util.RichTextUtil;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.yz.fastimage.FastImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.util.NightModeManager;

/**
 * ViewHolder for the mixed-element message. Element rows are rebuilt on every bind, while the
 * header, quote and status views below are found once in the constructor and reused across binds.
 */
public class AttachmentTextMessageHolder extends MessageContentHolder {

    /**
     * Content image views from image and video rows, kept so onRecycled can clear their Glide
     * requests. addToImageViews skips duplicates, and the list is emptied only in onRecycled, not
     * on rebind.
     */
    private final List<ImageView> imageViews = new ArrayList<>();

    /**
     * Container that receives every element row (text, image, video and file) in element order.
     */
    private final LinearLayout llImage;
    /**
     * Quoted-message header. It is hidden at the start of each bind and shown again only when the
     * message carries quoted content outside forward mode.
     */
    private final View originMsgLayout;
    private final FrameLayout quoteFrameLayout;
    private final TextView senderNameTv;
    private final MaxHeightLinearLayout rootView;
    private final View line;
    private final LinearLayout llAnnouncement;
    private final View view_announcement_line;

    /**
     * Holder-level time view, filled at each bind outside forward mode. The last text row shows
     * its own separate time view.
     */
    private final TextView tvMsgTime;
    private final LinearLayout llStatus;
    private final FastImageView ivEditStatus;
    private final FastImageView ivPinStatus;

    /**
     * Time of the last click counted as a single click. It is shared by all text rows of this
     * holder to detect double clicks within 500 ms.
     */
    private long lastClickTime;

    /**
     * Looks up the fixed views once. Element rows are inflated per bind, so only the header,
     * status and quote views live in fields.
     */
    public AttachmentTextMessageHolder(View itemView) {
        super(itemView);
        llImage = itemView.findViewById(R.id.ll_image);
        senderNameTv = itemView.findViewById(R.id.tv_source_nike_name);
        originMsgLayout = itemView.findViewById(R.id.origin_msg_abs_layout);
        quoteFrameLayout = itemView.findViewById(R.id.quote_frame_layout);
        rootView = itemView.findViewById(R.id.attachment_view);
        llAnnouncement = itemView.findViewById(R.id.ll_announcement);
        line = itemView.findViewById(R.id.line);

        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        view_announcement_line = itemView.findViewById(R.id.view_announcement_line);
        llStatus = itemView.findViewById(R.id.ll_status);
        ivEditStatus = itemView.findViewById(R.id.iv_edit_status);
        ivPinStatus = itemView.findViewById(R.id.iv_pin_status);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_attachment_text;
    }

    /**
     * A message that is not an AttachmentTextMessageBean returns without touching any view.
     * Otherwise the method styles and fills the quote header (outside forward mode), toggles the
     * announcement banner and appends one row per element. Last, it sets a root click handler that
     * acts only in multi-select mode, and a long-click handler that expands the message and opens
     * the menu.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof AttachmentTextMessageBean)) {
            return;
        }
        final AttachmentTextMessageBean attachmentTextMessageBean = (AttachmentTextMessageBean) msg;
        // Holders are reused across messages and rows are only ever appended, so without this
        // clear the previous message's rows would remain above the new ones.
        llImage.removeAllViews();

        List<MessageBaseElement> messageBaseElementList = msg.getV2TIMMessage().getMessage().getMessageBaseElements();
        // Hidden first so a reused holder does not show a stale quote; only the quoted-content
        // branch below makes it visible again.
        originMsgLayout.setVisibility(View.GONE);
        if (!isForwardMode) {
            // Own messages get one fixed header style. For received messages, the background and
            // accent line depend on whether the presenter reports the friend as deleted.
            if (msg.isSelf()) {
                originMsgLayout.setBackgroundResource(R.drawable.bg_a7cfee_8);
                line.setBackgroundResource(R.drawable.bg_94b6d1_8);
                tvMsgTime.setTextColor(ContextCompat.getColor(tvMsgTime.getContext(), R.color.text_color_8ea6b8));
            } else {
                if (presenter.isDeleteByFriend()) {
                    originMsgLayout.setBackgroundResource(R.drawable.replay_msg_del_bg);
                    line.setBackgroundResource(R.drawable.replay_msg_del_line_bg);
                } else {
                    originMsgLayout.setBackgroundResource(R.drawable.replay_msg_bg);
                    line.setBackgroundResource(R.drawable.replay_msg_line_bg);
                }
                tvMsgTime.setTextColor(ContextCompat.getColor(tvMsgTime.getContext(), R.color.text_color_b5b5b5));
            }
            tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
            // Edit and pin markers of the holder-level status row. That row is hidden later when
            // the last element is text, because that text row carries its own markers.
            if (msg.isEdited()) {
                ivEditStatus.setVisibility(View.VISIBLE);
            } else {
                ivEditStatus.setVisibility(View.GONE);
            }
            if (isPinned) {
                ivPinStatus.setVisibility(View.VISIBLE);
            } else {
                ivPinStatus.setVisibility(View.GONE);
            }
            // The header is built only when a quoted content bean exists. The sender name starts
            // from the stored origin sender and is replaced by a fresher nickname when the quoted
            // message bean is available. Own messages use the user's nickname, steady group chats
            // use the static current-member map, and other chats use the contact cache keyed by
            // sender id and tenant; each lookup keeps the stored name when it finds nothing.
            if (attachmentTextMessageBean.getContentMessageBean() != null) {
                String senderName = attachmentTextMessageBean.getOriginMsgSender();
                if (attachmentTextMessageBean.getReplyQuoteBean().getMessageBean() != null) {
                    if (attachmentTextMessageBean.getReplyQuoteBean().getMessageBean().isSelf()) {
                        if (getMyUserInfo() != null) {
                            senderName = getMyUserInfo().getNickName();
                        }
                    } else {
                        if (TUIChatUtils.isGroupChatSteady(presenter.getChatInfo().getGroupType())) {
                            if (!GroupChatPresenter.sCurrentGroupMembers.isEmpty()) {
                                SGroupUserInfoBean groupUserInfoBean = GroupChatPresenter.sCurrentGroupMembers.get(attachmentTextMessageBean.getReplyQuoteBean().getMessageBean().getSenderUserID());
                                if (groupUserInfoBean != null) {
                                    senderName = groupUserInfoBean.getNickName();
                                }
                            }
                        } else {
                            ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(attachmentTextMessageBean.getReplyQuoteBean().getMessageBean().getSenderUserID(), presenter.getChatInfo().getMyTenantId());
                            if (contactUserBean != null) {
                                senderName = contactUserBean.getNickName();
                            }
                        }
                    }
                }
                // Group type 7 always shows the chat name. Otherwise names longer than 10
                // characters are cut to 10 plus "...": a 13-character name becomes its first 10
                // characters followed by "...:", while "Alice" becomes "Alice:".
                if (!TextUtils.isEmpty(senderName)) {
                    if (presenter.getChatInfo().getGroupType() == 7) {
                        senderNameTv.setText(presenter.getChatInfo().getChatName() + ":");
                    } else {
                        senderNameTv.setText((senderName.length() > 10 ? (senderName.substring(0, 10) + "...") : senderName) + ":");
                    }
                }
                // Fills the quote frame and sets its tap handler before the header is made
                // visible.
                performMsgAbstract(attachmentTextMessageBean, position);
                originMsgLayout.setVisibility(View.VISIBLE);
                // Long-pressing the header behaves like long-pressing the bubble: it expands the
                // folded layout, then opens the long-click menu anchored on msg_content_container.
                originMsgLayout.setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        expandMessageLayout(msg);
                        onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
                    }
                    return true;
                });
            }
        }
        // 群公告
        if (!isForwardMode && attachmentTextMessageBean.isGroupAnnouncement()) {
            // The banner is shown only outside forward mode; its divider color differs for own and
            // received messages.
            llAnnouncement.setVisibility(View.VISIBLE);
            if (msg.isSelf()) {
                view_announcement_line.setBackgroundColor(Color.parseColor("#ACCCE5"));
            } else {
                view_announcement_line.setBackgroundColor(Color.parseColor("#E8ECF2"));
            }
        } else {
            llAnnouncement.setVisibility(View.GONE);
        }
        // Number of elements to render. It can be one less than the element list size, as
        // described below.
        int elementLength = messageBaseElementList.size();
        // 存在空文本时不处理最后一个元素
        if (attachmentTextMessageBean.getTextMap().containsValue("")) {
            // If any text slot holds an empty string, the final element is not rendered. For
            // example, five elements give loop indices 0 to 3.
            elementLength--;
        }
        // Index i is both the position in the element list and the key into the bean's per-index
        // getters, so every builder receives the same i.
        for (int i = 0; i < elementLength; i ++) {
            int type = messageBaseElementList.get(i).getElementType();
            // The element type picks the row builder, and unknown types add nothing. Text-like
            // rows are skipped when their text is empty or their rich-text slot is null.
            switch (type) {
                case 1:   // 文本
                case 11:
                case 12:
                    if (!TextUtils.isEmpty(attachmentTextMessageBean.getText(i))) {
                        // Only the final rendered element embeds the time and edit/pin markers
                        // inline, so the holder's status row is hidden for it. Earlier text rows
                        // make the status row visible, and non-text elements never change it.
                        if (i == elementLength - 1) {
                            // Measures the root with an unspecified spec (a spec value of 0), so
                            // its measured width is up to date when addTextViewWithMessageTime
                            // passes it to the emoji layout.
                            rootView.measure(0, 0);
                            llStatus.setVisibility(View.GONE);
                            addTextViewWithMessageTime(msg, attachmentTextMessageBean,i, position, false);
                        } else {
                            llStatus.setVisibility(View.VISIBLE);
                            addTextView(msg, attachmentTextMessageBean,i, position, false);
                        }
                    }
                    break;
                case 61:     //富文本
                    // Uses the same last-or-earlier split as plain text, with the rich-text flag
                    // set so the row builds spans from the rich element list.
                    if (attachmentTextMessageBean.getRichText(i) != null) {
                        if (i == elementLength - 1) {
                            rootView.measure(0, 0);
                            llStatus.setVisibility(View.GONE);
                            addTextViewWithMessageTime(msg, attachmentTextMessageBean,i, position, true);
                        } else {
                            llStatus.setVisibility(View.VISIBLE);
                            addTextView(msg, attachmentTextMessageBean,i, position, true);
                        }
                    }
                    break;
                case 3:      //图片
                    addImageView(msg, attachmentTextMessageBean,i, position);
                    break;
                case 5:      //视频
                    addVideoView(msg, attachmentTextMessageBean,i, position);
                    break;
                case 6:       //文件
                    addFileView(msg, attachmentTextMessageBean,i, position);
                    break;
                default:
                    break;
            }
        }
        // A tap on the bubble background reports a click only in multi-select mode; otherwise taps
        // are handled by the element rows' own listeners.
        rootView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (isMultiSelectMode) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });
        // Every long press, whether on the bubble or on a row, expands a folded message before
        // asking the listener to show the menu.
        rootView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                expandMessageLayout(msg);
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
    }

    /**
     * Draws the quote preview: a typed quote view when the quoted message was found, or a text
     * fallback when it was not. The header tap reports the quoted message id in both cases.
     */
    private void performMsgAbstract(AttachmentTextMessageBean attachmentTextMessageBean, final int position) {
        TUIMessageBean originMessageBean = attachmentTextMessageBean.getOriginMessageBean();
        TUIReplyQuoteBean replyQuoteBean = attachmentTextMessageBean.getReplyQuoteBean();
        if (originMessageBean != null) {
            performQuote(replyQuoteBean);
        } else {
            performNotFound(replyQuoteBean);
        }
        originMsgLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onReplyMessageClick(v, position, attachmentTextMessageBean.getOriginMsgId());
            }
        });
    }

    /**
     * Creates the quote view class named by the bean through its single-Context constructor. On a
     * reflection failure the exception is printed and no view is drawn or added.
     */
    private void performQuote(TUIReplyQuoteBean replyQuoteBean) {
        Class replyQuoteViewClass = replyQuoteBean.getReplyQuoteViewClass();
        TUIReplyQuoteView replyQuoteView = null;
        if (replyQuoteViewClass != null) {
            try {
                Constructor constructor = replyQuoteViewClass.getConstructor(Context.class);
                replyQuoteView = (TUIReplyQuoteView) constructor.newInstance(itemView.getContext());
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException
                    | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (replyQuoteView != null) {
            replyQuoteView.onDrawReplyQuote(replyQuoteBean);
            quoteFrameLayout.removeAllViews();
            quoteFrameLayout.addView(replyQuoteView);
        }
    }

    /**
     * Fallback for a quoted message that could not be found. The text is the type label followed
     * by the default abstract, and the abstract is dropped for file types so only the label shows.
     */
    private void performNotFound(TUIReplyQuoteBean replyQuoteBean) {
        String msgType = ChatMessageParser.getMsgTypeStr(replyQuoteBean.getMessageType());
        String abstrat = replyQuoteBean.getDefaultAbstract();
        if (ChatMessageParser.isFileType(replyQuoteBean.getMessageType())) {
            abstrat = "";
        }
        TextReplyQuoteBean textReplyQuoteBean = new TextReplyQuoteBean();
        textReplyQuoteBean.setText(msgType + abstrat);

        TUIReplyQuoteView textReplyQuoteView = new TextReplyQuoteView(itemView.getContext());
        textReplyQuoteView.onDrawReplyQuote(textReplyQuoteBean);

        quoteFrameLayout.removeAllViews();
        quoteFrameLayout.addView(textReplyQuoteView);
    }

    /**
     * Builds a text row for an element that is not the last one, so the row has no inline time.
     * Rich text is rendered as plain text in forward mode and as spans from its element list
     * otherwise.
     */
    private void addTextView(final TUIMessageBean msg, final AttachmentTextMessageBean attachmentTextMessageBean, final int index, final int position, final boolean isRichTextMessage) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(llImage.getContext(), R.layout.message_adapter_content_text, null);
        view.setLayoutParams(layoutParams);
        TextView contentText = view.findViewById(R.id.msg_body_tv);
        contentText.setTag("copyable");
        llImage.addView(view);
        SpannableStringBuilder faceText = null;
        if (isRichTextMessage) {
            String text = attachmentTextMessageBean.getRichText(index).getText();
            faceText = isForwardMode ? new SpannableStringBuilder(text) : RichTextUtil.buildSpannableFromList(attachmentTextMessageBean.getRichText(index).getElementList());
        } else {
            String text = attachmentTextMessageBean.getText(index);
            faceText = new SpannableStringBuilder(text);
        }
        FaceManager.handlerEmojiText(contentText, faceText, false, true);
        // Color rules: own messages and forward mode 1 use dark text. Received messages use white
        // in night mode and dark otherwise, and in non-steady-group chats they turn grey when the
        // sender's contact entry has both delete flags set. The same rules repeat in the time row
        // and file builders.
        if (msg.isSelf() || (isForwardMode && forwardMode == 1)){
            contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_333333));
        }else{
            if (NightModeManager.isNightModeSupported(TUIConfig.getAppContext())) {
                contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_FFFFFF));
            } else {
                contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_333333));
            }
            if (!TUIChatUtils.isGroupChatSteady(presenter.getChatInfo().getGroupType())) {
                String userId = msg.getV2TIMMessage().getMessage().getSenderUserID();
                ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(userId, presenter.getChatInfo().getMyTenantId());
                if (contactUserBean != null && contactUserBean.getIsDeleteByFriend() && contactUserBean.getIsDeleteByExternalContact()) {
                    contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_CCCCCC));
                }
            }
        }
        // A font size of 0 means no size is configured, so the layout's own size is kept.
        if (properties.getChatContextFontSize() != 0) {
            contentText.setTextSize(properties.getChatContextFontSize());
        }
        contentText.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                expandMessageLayout(msg);
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
        contentText.setOnClickListener(v -> {
            // A click within 500 ms of the last recorded single click fires
            // onTextHolderDoubleClick and does not update the time. For clicks at 0, 300 and 600
            // ms, the second is a double click, and the third, 600 ms after the recorded one,
            // counts as single again. In multi-select mode every click is also reported as a
            // message click.
            long duration = System.currentTimeMillis() - lastClickTime;
            if (duration < 500L) {
                onItemClickListener.onTextHolderDoubleClick((TextView) v, position, msg);
            } else {
                lastClickTime = System.currentTimeMillis();
            }
            if (isMultiSelectMode) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });
    }

    /**
     * Builds the last text row, which also carries the message time and edit/pin markers inline.
     * The emoji layout receives the root's measured width, the container's maximum width and the
     * time view.
     */
    @SuppressLint("SetTextI18n")
    private void addTextViewWithMessageTime(final TUIMessageBean msg, final AttachmentTextMessageBean attachmentTextMessageBean, final int index, final int position, final boolean isRichTextMessage) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(llImage.getContext(), R.layout.message_adapter_content_text, null);
        view.setLayoutParams(layoutParams);
        TextView contentText = view.findViewById(R.id.msg_body_tv);
        contentText.setTag("copyable");
        llImage.addView(view);
        SpannableStringBuilder faceText = null;
        if (isRichTextMessage) {
            String text = attachmentTextMessageBean.getRichText(index).getText();
            faceText = isForwardMode ? new SpannableStringBuilder(text) : RichTextUtil.buildSpannableFromList(attachmentTextMessageBean.getRichText(index).getElementList());
        } else {
            String text = attachmentTextMessageBean.getText(index);
            // Plain text that contains both "attrs" and "message" is parsed as RichTextElement
            // JSON when it can be. Any other text, including text with only one of the words or
            // text that does not parse, is shown as is.
            RichTextElement richTextElement = null;
            if (text.contains("attrs") && text.contains("message")) {
                try {
                    richTextElement = GsonUtil.jsonToBean(text, RichTextElement.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            faceText = richTextElement != null && richTextElement.getMessage() != null ? RichTextUtil.buildSpannableFromList(richTextElement.getMessage()) : new SpannableStringBuilder(text);
        }
        // These are the row's own time and marker views, separate from the holder fields with the
        // same names.
        TextView tvMsgTime = view.findViewById(R.id.tv_msg_time);
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
        FastImageView ivEditStatus = view.findViewById(R.id.iv_edit_status);
        FastImageView ivPinStatus = view.findViewById(R.id.iv_pin_status);
        if (msg.isEdited()) {
            ivEditStatus.setVisibility(View.VISIBLE);
        } else {
            ivEditStatus.setVisibility(View.GONE);
        }
        if (isPinned) {
            ivPinStatus.setVisibility(View.VISIBLE);
        } else {
            ivPinStatus.setVisibility(View.GONE);
        }
        // Applies the same color rules as addTextView, also to the time text; in night mode the
        // time is white as well.
        if (msg.isSelf() || (isForwardMode && forwardMode == 1)){
            contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_333333));
            tvMsgTime.setTextColor(ContextCompat.getColor(tvMsgTime.getContext(), R.color.text_color_8ea6b8));
        }else{
            if (NightModeManager.isNightModeSupported(TUIConfig.getAppContext())) {
                contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_FFFFFF));
                tvMsgTime.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_FFFFFF));
            } else {
                contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_333333));
                tvMsgTime.setTextColor(ContextCompat.getColor(tvMsgTime.getContext(), R.color.text_color_b5b5b5));
            }
            if (!TUIChatUtils.isGroupChatSteady(presenter.getChatInfo().getGroupType())) {
                String userId = msg.getV2TIMMessage().getMessage().getSenderUserID();
                ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(userId, presenter.getChatInfo().getMyTenantId());
                if (contactUserBean != null && contactUserBean.getIsDeleteByFriend() && contactUserBean.getIsDeleteByExternalContact()) {
                    contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.color_CCCCCC));
                }
            }
        }
        // Forward mode 1 hides the inline time.
        if (isForwardMode && forwardMode == 1) {
            tvMsgTime.setVisibility(View.GONE);
        } else {
            tvMsgTime.setVisibility(View.VISIBLE);
        }
        if (properties.getChatContextFontSize() != 0) {
            contentText.setTextSize(properties.getChatContextFontSize());
        }

        // Called after the time view's text, color and visibility are final, because the time view
        // is passed in together with the edit and pin states.
        FaceManager.handlerAnimatedEmojiText(contentText, faceText, false, rootView.getMeasuredWidth(),
                getContainerMaxWidth(), tvMsgTime, true, "", msg.isEdited(), isPinned);
        contentText.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                expandMessageLayout(msg);
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
        contentText.setOnClickListener(v -> {
            long duration = System.currentTimeMillis() - lastClickTime;
            if (duration < 500L) {
                onItemClickListener.onTextHolderDoubleClick((TextView) v, position, msg);
            } else {
                lastClickTime = System.currentTimeMillis();
            }
            if (isMultiSelectMode) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });
    }

    /**
     * Builds an image row. It sizes the thumbnail from the stored width and height and shows
     * progress from the bean. Then it loads a local file, starts a download, or shows the error
     * state, and finally toggles the expiry badge.
     */
    @SuppressLint("SetTextI18n")
    private void addImageView(final TUIMessageBean msg, final AttachmentTextMessageBean attachmentTextMessageBean, final int index, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(llImage.getContext()).inflate(R.layout.message_adapter_content_image, null);
        view.setLayoutParams(layoutParams);
        ImageView contentImage = view.findViewById(R.id.content_image_iv);
        addToImageViews(contentImage);
        ImageView videoStartIcon = view.findViewById(R.id.video_play_btn);
        LinearLayout llVideoLayout = view.findViewById(R.id.ll_video_duration);
        ImageView ivError = view.findViewById(R.id.iv_error);
        View viewProgressBg = view.findViewById(R.id.view_progress_bg);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        ConstraintLayout constraintLayout = view.findViewById(R.id.rl_image_holder);
        FileExpiryView fileExpiryView = view.findViewById(R.id.file_expiry_view);

        TextView tvMsgTime = view.findViewById(R.id.tv_msg_time);
        tvMsgTime.setVisibility(View.GONE);

        // In multi-select mode a tap only reports a message click. Otherwise it opens the picture,
        // unless the presenter is recording or the click came too soon after the previous one.
        constraintLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (isMultiSelectMode) {
                    onItemClickListener.onMessageClick(v, position, msg);
                    return;
                }
                if (!presenter.getIsRecord() && !ClickUtil.INSTANCE.isFastClick()) {
                    onItemClickListener.onMessagePicClick(contentImage, position, msg, index);
                }
            }
        });
        constraintLayout.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                expandMessageLayout(msg);
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
        // The row is appended here, so rows keep element order whatever happens during loading.
        llImage.addView(view);

        // Width and height come from the bean as a two-entry array. getImageParams turns them into
        // bounded layout params using the shared maximum and attachment minimum sizes, and a 4 dp
        // top and bottom margin is added when the params support margins.
        Integer[] size = attachmentTextMessageBean.getImageWH(index);
        ViewGroup.LayoutParams contentImageLayoutParams = TUIChatUtils.getImageParams(contentImage.getLayoutParams(), size[0], size[1], isForwardMode, ImageMessageHolder.DEFAULT_MAX_SIZE, ImageMessageHolder.DEFAULT_ATTACHMENT_MIN_SIZE, mContentLayout);
        if (contentImageLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) contentImageLayoutParams).setMargins(0, DensityUtil.INSTANCE.dp2px(App.instance, 4), 0, DensityUtil.INSTANCE.dp2px(App.instance, 4));
        }
        contentImage.setLayoutParams(contentImageLayoutParams);
        contentImage.setBackground(TUIChatUtils.getGradientDrawable(contentImage.getContext(), true, ImageMessageHolder.DEFAULT_RADIUS, false));
        // The shared image layout also serves video rows, so video-only views are hidden here.
        videoStartIcon.setVisibility(View.GONE);
        llVideoLayout.setVisibility(View.GONE);
        ivError.setVisibility(View.GONE);
        viewProgressBg.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);

        //设置上传和下载的进度
        updateProgress(attachmentTextMessageBean.getLoadProgressMap(index), viewProgressBg, tvProgress);

        // Picks which remote variant to download if no local file is found (see
        // getDownloadImageBean).
        ImageMessageBean.ImageBean downloadImageBean = getDownloadImageBean(attachmentTextMessageBean.getImageBeanList(index));
        // Local path order: the origin image path is used when that file exists; otherwise the
        // stored data path is used.
        String imagePath = attachmentTextMessageBean.getDataImagePath(index);
        String imageOriginPath = TUIChatUtils.getOriginImagePath(msg, index);
        if (!TextUtils.isEmpty(imageOriginPath)) {
            File imageOriginFile = com.im.imsdk.utils.FileUtil.getPathToFile(imageOriginPath);
            if (imageOriginFile != null && imageOriginFile.exists()) {
                imagePath = imageOriginPath;
            }
        }

        // A readable local file resets a nonzero image code to 0 and is loaded directly. With no
        // file, code -1 together with a downloadable variant starts a download; any other code, or
        // no variant, shows the error state.
        if (!TextUtils.isEmpty(imagePath) && (new File(imagePath).exists()) && (new File(imagePath).isFile())) {
            if (attachmentTextMessageBean.getImageCode(index) != 0) {
                attachmentTextMessageBean.setImageCode(index, 0);
            }
            ivError.setVisibility(View.GONE);
            viewProgressBg.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, imagePath, null, ImageMessageHolder.DEFAULT_RADIUS, 50);
        } else {
            viewProgressBg.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            GlideEngine.clear(contentImage);
            if (attachmentTextMessageBean.getImageCode(index) == -1 && downloadImageBean != null) {
                downloadImage(downloadImageBean, index, msg.getGroupId(), msg.getReceiver(), attachmentTextMessageBean, viewProgressBg, tvProgress, ivError, contentImage);
            } else {
                setImageError(attachmentTextMessageBean, index, ivError, viewProgressBg, tvProgress);
            }
        }
        // The expiry badge appears only when the origin image resource is not present locally.
        if (!FileExpiryUtil.isResourceExist(attachmentTextMessageBean.getDataImageOriginPath(index))) {
            fileExpiryView.setExpiryDate(attachmentTextMessageBean.getImageExpireDate(index), msg.isSelf(), true, false);
        } else {
            fileExpiryView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips duplicates so the same view is not cleared twice on recycle.
     */
    private void addToImageViews(ImageView imageView) {
        if (!imageViews.contains(imageView)) {
            imageViews.add(imageView);
        }
    }

    /**
     * Builds a file row with name, size, status text and type icon. A tap opens the file unless
     * multi-select mode is on.
     */
    @SuppressLint("SetTextI18n")
    private void addFileView(final TUIMessageBean msg, final AttachmentTextMessageBean attachmentTextMessageBean, final int index, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(llImage.getContext()).inflate(R.layout.message_adapter_attachment_text_file, null);
        view.setLayoutParams(layoutParams);
        TextView fileName = view.findViewById(R.id.file_name_tv);
        TextView fileSize = view.findViewById(R.id.file_size_tv);
        TextView tvStatus = view.findViewById(R.id.file_status_tv);
        FastImageView fileIcon = view.findViewById(R.id.file_icon_iv);
        LinearLayout llFileView = view.findViewById(R.id.ll_file);
        FileExpiryView fileExpiryView = view.findViewById(R.id.file_expiry_view);
        view.setOnClickListener(v -> {
            if (isMultiSelectMode) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            } else {
                if (!ClickUtil.INSTANCE.isFastClick()) {
                    openFile(attachmentTextMessageBean, index);
                }
            }
        });
        // With download status 5 outside multi-select mode, this replaces the previous click
        // listener with one that only opens the file.
        if (attachmentTextMessageBean.getDownloadStatus() == 5 && !isMultiSelectMode) {
            view.setOnClickListener(v -> {
                if (!ClickUtil.INSTANCE.isFastClick()) {
                    openFile(attachmentTextMessageBean, index);
                }
            });
        }
        view.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                expandMessageLayout(msg);
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
        llImage.addView(view);

        // 设置背景颜色
        setFileBg(msg, llFileView, true);
        fileName.setText(attachmentTextMessageBean.getFileName(index));
        // A size string containing ".00" keeps its integer part plus its final character, so
        // "2.00K" becomes "2K".
        String size = FileUtil.formatFileSize(attachmentTextMessageBean.getFileSize(index));
        if (size.contains(".00")) {
            String[] split = size.split("\\.");
            String byteStr = size.charAt(size.length() - 1) + "";
            size = split[0] + byteStr;
        }
        fileSize.setText(size);

        tvStatus.setVisibility(View.GONE);
        // The chain is checked in order. The first branch needs both send success and download
        // status 6; after it, the sending and failed-send states take precedence over download
        // statuses 4, 6 and 5.
        if (attachmentTextMessageBean.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS && attachmentTextMessageBean.getDownloadStatus() == 6) {
            tvStatus.setText(R.string.sended);
        } else if (attachmentTextMessageBean.getStatus() == TUIMessageBean.MSG_STATUS_SENDING) {
            tvStatus.setText(R.string.sending);
        } else if (attachmentTextMessageBean.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
            tvStatus.setText(R.string.send_failed);
        } else if (attachmentTextMessageBean.getDownloadStatus() == 4) {
            tvStatus.setText(R.string.downloading);
        } else if (attachmentTextMessageBean.getDownloadStatus() == 6) {
            if (!attachmentTextMessageBean.isSelf()) {
                tvStatus.setText(R.string.downloaded);
            } else {
                tvStatus.setText(R.string.sended);
            }
        } else if (attachmentTextMessageBean.getDownloadStatus() == 5) {
            tvStatus.setText(R.string.un_download);
        }

        // The icon resource is chosen from the file name.
        fileIcon.setImageName(com.im.imsdk.utils.FileUtil.getFileTypeRes(attachmentTextMessageBean.getFileName(index)));
        if (msg.isSelf() || (isForwardMode && forwardMode == 1)){
            fileName.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_333333));
            fileSize.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_747683));
        }else{
            if (NightModeManager.isNightModeSupported(TUIConfig.getAppContext())) {
                fileName.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_FFFFFF));
                fileSize.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_FFFFFF));
            } else {
                fileName.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_333333));
                fileSize.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_747683));
            }
            if (!TUIChatUtils.isGroupChatSteady(presenter.getChatInfo().getGroupType())) {
                String userId = msg.getV2TIMMessage().getMessage().getSenderUserID();
                ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(userId, presenter.getChatInfo().getMyTenantId());
                if (contactUserBean != null && contactUserBean.getIsDeleteByFriend() && contactUserBean.getIsDeleteByExternalContact()) {
                    fileName.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_CCCCCC));
                    fileSize.setTextColor(ContextCompat.getColor(fileName.getContext(), R.color.color_CCCCCC));
                }
            }
        }
        // The expiry badge appears only when no file is present at the data file path.
        if (!FileExpiryUtil.isResourceExist(attachmentTextMessageBean.getDataFilePath(index))) {
            fileExpiryView.setExpiryDate(attachmentTextMessageBean.getFileExpireDate(index), msg.isSelf(), false, false);
        } else {
            fileExpiryView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a video row on the image layout. It sizes the thumbnail and shows progress, then
     * loads a local snapshot, downloads one, or shows the error state. It also sets the duration
     * text and the holder's send-status views, and toggles the expiry badge.
     */
    @SuppressLint("SetTextI18n")
    private void addVideoView(final TUIMessageBean msg, final AttachmentTextMessageBean attachmentTextMessageBean, final int index, final int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(llImage.getContext()).inflate(R.layout.message_adapter_content_image, null);
        view.setLayoutParams(layoutParams);
        ImageView contentImage = view.findViewById(R.id.content_image_iv);
        addToImageViews(contentImage);
        ImageView videoPlayBtn = view.findViewById(R.id.video_play_btn);
        LinearLayout llVideoDuration = view.findViewById(R.id.ll_video_duration);
        TextView videoDurationTv = view.findViewById(R.id.video_duration_tv);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        ImageView ivError = view.findViewById(R.id.iv_error);
        ivError.setVisibility(View.GONE);
        TextView tvMsgTime = view.findViewById(R.id.tv_msg_time);
        FileExpiryView fileExpiryView = view.findViewById(R.id.file_expiry_view);
        tvMsgTime.setVisibility(View.GONE);

        // The cast requires the content image to sit in a ConstraintLayout. Only a 4 dp bottom
        // margin is set here, unlike image rows.
        ConstraintLayout.LayoutParams contentImageLayoutParams = (ConstraintLayout.LayoutParams)contentImage.getLayoutParams();
        contentImageLayoutParams.setMargins(0, 0, 0, DensityUtil.INSTANCE.dp2px(App.instance, 4));
        // Same tap rules as image rows, but the listener is on the whole row.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (isMultiSelectMode) {
                    onItemClickListener.onMessageClick(v, position, msg);
                    return;
                }
                if (!presenter.getIsRecord() && !ClickUtil.INSTANCE.isFastClick()) {
                    onItemClickListener.onMessagePicClick(contentImage, position, msg, index);
                }
            }
        });
        view.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                expandMessageLayout(msg);
                onItemClickListener.onMessageLongClick(msg_content_container, position, msg);
            }
            return true;
        });
        llImage.addView(view);

        Integer[] videoSize = attachmentTextMessageBean.getVideoWHMap(index);
        contentImage.setLayoutParams(TUIChatUtils.getImageParams(contentImage.getLayoutParams(), videoSize[0], videoSize[1], isForwardMode, ImageMessageHolder.DEFAULT_MAX_SIZE, ImageMessageHolder.DEFAULT_ATTACHMENT_MIN_SIZE, mContentLayout));

        videoPlayBtn.setVisibility(View.GONE);
        llVideoDuration.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.GONE);
        // Progress 100 shows the play button; any lower value shows the percentage and hides the
        // button.
        updateVideoProgress(attachmentTextMessageBean.getLoadProgressMap(index), tvProgress, videoPlayBtn);
        contentImage.setBackground(TUIChatUtils.getGradientDrawable(contentImage.getContext(), false, ImageMessageHolder.DEFAULT_RADIUS, true));
        String videoPath = attachmentTextMessageBean.getDataVideoPath(index);
        // 本地缩略图缺失或不完整时，超过该服务器时间后重新下载
        if (attachmentTextMessageBean.getVideoCode(index) != 0) {
            // Runs only for a nonzero video code. An empty path becomes "". An existing path is
            // cleared when its file is missing or shorter than the expected snapshot size and the
            // server time is past a fixed cutoff, which sends the row to the download or error
            // branch below.
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = "";
            } else {
                File videoFile = new File(videoPath);
                boolean complete = videoFile.exists() && videoFile.length() >= attachmentTextMessageBean.getVideoImageSize(index);
                if (!complete && BaseManager.getInstance().getServerTime() > 1673343600000L) {
                    videoPath = "";
                }
            }
        }
        // A usable local snapshot resets the video code to 0 and is loaded with the play button
        // shown. Without one, code -1 starts a snapshot download, and any other code shows the
        // error state, with the expired text when the stored expiry date has passed.
        if ((!TextUtils.isEmpty(videoPath)) && (new File(videoPath).exists()) && (new File(videoPath).isFile())) {
            attachmentTextMessageBean.setVideoCode(index, 0);
            if (attachmentTextMessageBean.getVideoCode(index) != 0) {
                attachmentTextMessageBean.setVideoCode(index, 0);
            }
            tvProgress.setVisibility(View.GONE);
            videoPlayBtn.setVisibility(View.VISIBLE);
            GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, videoPath, null, ImageMessageHolder.DEFAULT_RADIUS, 50);
        } else {
            tvProgress.setVisibility(View.VISIBLE);
            GlideEngine.clear(contentImage);
            String snapShotUUID = attachmentTextMessageBean.getSnapshotUUID(index);
            if (attachmentTextMessageBean.getVideoCode(index) == -1) {
                downloadVideo(msg.getGroupId(), msg.getReceiver(), snapShotUUID, attachmentTextMessageBean, index, videoPlayBtn, tvProgress, contentImage);
            } else {
                boolean videoExpire = FileExpiryUtil.isExpiry(attachmentTextMessageBean.getVideoExpireDate(index));
                setVideoError(videoExpire, videoPlayBtn, tvProgress);
            }
        }
        videoDurationTv.setText(DateTimeUtil.formatSecondsTo00(attachmentTextMessageBean.getDuration(index)));

        // The sending spinner is shown only while the message is sending and the video file for
        // this UUID exists in the download directory. Statuses not listed leave both base-class
        // views unchanged.
        String filePath = TUIConfig.getVideoDownloadDir(msg.getGroupId(), msg.getReceiver()) + attachmentTextMessageBean.getVideoUUID(index);
        File file = new File(filePath);
        if (msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS) {
            statusImage.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        }else if (file.exists() && msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING){
            statusImage.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        }else if (msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL){
            statusImage.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        }
        // The expiry badge appears only when no resource is present at the data video path.
        if (!FileExpiryUtil.isResourceExist(attachmentTextMessageBean.getDataVideoPath(index))) {
            fileExpiryView.setExpiryDate(attachmentTextMessageBean.getVideoExpireDate(index), msg.isSelf(), true, false);
        } else {
            fileExpiryView.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the chosen image variant to a path built from group, user, UUID and type. The
     * callbacks write state back into the bean at this index, so a rebind shows the latest
     * progress, path or error code. Exceptions thrown inside the callbacks are printed.
     */
    private void downloadImage(ImageMessageBean.ImageBean newImageBean, int index,final String groupId, final String currentUserId, final AttachmentTextMessageBean attachmentTextMessageBean, final View progressBg, final TextView progressTv, final ImageView ivError, final ImageView contentImage) {
        String imagePath = ImageUtil.generateImagePath(groupId, currentUserId, newImageBean.getUuid(), newImageBean.getType());
        newImageBean.downloadImage(imagePath, new ImageMessageBean.ImageBean.ImageDownloadCallback() {
            @Override
            public void onError(int code, String desc, String url) {
                try {
                    attachmentTextMessageBean.setImageCode(index, 1);
                    // A 403 error also stores a fixed expire date, so setImageError shows the
                    // expired text.
                    if (code == 403) {
                        //过期10.10
                        attachmentTextMessageBean.setImageExpireDate(index, "2025-10-10T11:23:45.123+08:00");
                    }
                    setImageError(attachmentTextMessageBean, index, ivError, progressBg, progressTv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String url) {
                // The path is stored first. The image code becomes 0 and the file is loaded only
                // when getPathToFile returns a file; otherwise the error state is shown.
                try {
                    attachmentTextMessageBean.setDataImagePath(index, imagePath);
                    ivError.setVisibility(View.GONE);
                    progressBg.setVisibility(View.GONE);
                    progressTv.setVisibility(View.GONE);
                    File imageFile = com.im.imsdk.utils.FileUtil.getPathToFile(imagePath);
                    if (imageFile != null) {
                        attachmentTextMessageBean.setImageCode(index, 0);
                        GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, imagePath, null, ImageMessageHolder.DEFAULT_RADIUS);
                    } else {
                        setImageError(attachmentTextMessageBean, index, ivError, progressBg, progressTv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize, String url) {
                // Integer percent, truncated: 512 of 2048 bytes gives 25. The value is stored in
                // the bean before the views are updated.
                int progress = (int) (currentSize * 1.0 / totalSize * 100.0);
                try {
                    attachmentTextMessageBean.setLoadProgressMap(index, progress);
                    updateProgress(progress, progressBg, progressTv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Downloads the video snapshot into the image download directory under its snapshot UUID,
     * writing progress, path and code back to the bean the same way downloadImage does.
     */
    private void downloadVideo(final String groupId, final String currentUserId, final String snapShotUUID, final AttachmentTextMessageBean attachmentTextMessageBean, final int index, final ImageView start, final TextView textView, final ImageView contentImage) {
        String imagePath = TUIConfig.getImageDownloadDir(groupId, currentUserId) + snapShotUUID;

        attachmentTextMessageBean.downloadSnapshot(index, imagePath, new VideoMessageBean.VideoDownloadCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(long currentSize, long totalSize, String url) {
                TUIChatLog.i("downloadSnapshot progress current:", currentSize + ", total:" + totalSize);
                int progress = (int) (currentSize * 1.0 / totalSize * 100.0);
                try {
                    attachmentTextMessageBean.setLoadProgressMap(index, progress);
                    updateVideoProgress(progress, textView, start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String desc, String url) {
                try {
                    // A 403 error stores a fixed expire date. Every error then sets code 1 and
                    // shows the error state with the expired text, since true is always passed.
                    if (code == 403) {
                        //过期10.13
                        attachmentTextMessageBean.setVideoExpireDate(index,"2025-10-13T11:23:45.123+08:00");
                    }
                    attachmentTextMessageBean.setVideoCode(index, 1);
                    setVideoError(true, start, textView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String url) {
                try {
                    // The path and code are saved before the views change. The play button is
                    // shown, and the snapshot is loaded only when the path resolves to a file.
                    attachmentTextMessageBean.setDataVideoPath(index, imagePath);
                    attachmentTextMessageBean.setVideoCode(index, 0);
                    start.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    File imageFile = com.im.imsdk.utils.FileUtil.getPathToFile(imagePath);
                    if (imageFile != null) {
                        GlideEngine.loadCornerImageWithoutPlaceHolder(contentImage, imagePath, null, ImageMessageHolder.DEFAULT_RADIUS, 50);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the first entry that is either the thumbnail of a non-GIF URL or the origin of a GIF
     * URL, so GIFs are fetched as the origin image. The URL check is case-insensitive, so "a.GIF"
     * counts as a GIF. Returns null when no entry matches, including for an empty list.
     */
    public static ImageMessageBean.ImageBean getDownloadImageBean(List<ImageMessageBean.ImageBean> list) {
        for (ImageMessageBean.ImageBean imageBean : list) {
            int type = imageBean.getType();
            String originUrl = imageBean.getUrl();
            originUrl = originUrl.toLowerCase();
            if (type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB && !originUrl.endsWith(".gif")) {
                return imageBean;
            } else if (type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN && originUrl.endsWith(".gif")) {
                return imageBean;
            }
        }
        return null;
    }

    /**
     * 预览文件
     *
     * @param messageBean
     */
    public static void openFile(AttachmentTextMessageBean messageBean, int index) {
        // Collects the file details into FileViewInfo and picks a file path. When a URL exists and
        // the local copy is missing or has the wrong size, it shows an expired toast or starts
        // FileViewActivity; otherwise it opens the local path directly.
        FileViewActivity.FileViewInfo bundleInfo = new FileViewActivity.FileViewInfo();
        bundleInfo.msgId = messageBean.getId();
        bundleInfo.fileName = messageBean.getFileName(index);
        bundleInfo.fileSize = messageBean.getFileSize(index);
        bundleInfo.fileUUID = messageBean.getFileUUID(index);
        bundleInfo.fileUrl = messageBean.getFileUrl(index);
        bundleInfo.groupId = messageBean.getGroupId();
        bundleInfo.messageId = messageBean.getId();
        bundleInfo.tenantId = messageBean.getMyTenantId();
        bundleInfo.expiryDate = messageBean.getFileExpireDate(index);
        if (messageBean.isGroupAnnouncement()) {
            // 来自群公告
            bundleInfo.fromSource = FileViewActivity.FileViewInfo.FROM_GROUP_NOTICE;
        }
        // Messages still sending or failed use the sender's local file path. All others expect the
        // downloaded copy at downloadDir + UUID + "/" + name.
        if (messageBean.getStatus() == TUIMessageBean.MSG_STATUS_SENDING || messageBean.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
            bundleInfo.filePath = messageBean.getFilePath(index);
        } else {
            String downloadDir = TUIConfig.getFileDownloadDir(messageBean.getGroupId(), messageBean.getReceiver());
            bundleInfo.filePath = downloadDir + messageBean.getUUID(index) + "/" + messageBean.getFileName(index);
            // A UUID or file name with segments such as ".." could resolve outside the download
            // directory; such a path makes the method return without opening anything.
            if (!isInsideDir(downloadDir, bundleInfo.filePath)) {
                return;
            }
        }
        File file = new File(bundleInfo.filePath);
        // Example: with a URL present and a local file of 900 bytes where 1000 are expected, the
        // copy counts as incomplete and goes to the expiry check or the viewer; with a matching
        // length, the file opens locally.
        if (!TextUtils.isEmpty(bundleInfo.fileUrl) && (!file.exists() || file.length() != bundleInfo.fileSize)) {
            if (FileExpiryUtil.isExpiry(bundleInfo.expiryDate)) {
                ToastUtil.showToast(R.string.resource_has_expired);
            } else {
                Intent intent = new Intent(TUIChatService.getAppContext(), FileViewActivity.class);
                intent.putExtra("BUNDLE_KEY", bundleInfo);
                // The app context is not an Activity, so the new-task flag is required to start an
                // activity from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIChatService.getAppContext().startActivity(intent);
            }
        } else {
            FileUtil.openFile(bundleInfo.filePath, bundleInfo.fileName);
        }
    }

    /**
     * Returns true only when the canonical path lies below the canonical dir. The separator suffix
     * stops sibling prefixes from matching: base "/data/dl" gives prefix "/data/dl/", so
     * "/data/dl2/f" fails while "/data/dl/u/f" passes. A null dir becomes "", which resolves to
     * the current directory, and any IOException returns false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Marks the image as failed (code 1) and shows the error icon. The progress overlay is reused
     * to show the expired text when the stored expiry date has passed. The failure drawable
     * follows night mode and loads through Glide with the app context.
     */
    private void setImageError(AttachmentTextMessageBean attachmentTextMessageBean, int index, ImageView ivError, View progressBg, TextView progressTv) {
        if (attachmentTextMessageBean.getImageCode(index) != 1) {
            attachmentTextMessageBean.setImageCode(index, 1);
        }
        ivError.setVisibility(View.VISIBLE);
        progressBg.setVisibility(View.GONE);
        progressTv.setVisibility(View.GONE);
        boolean expired = FileExpiryUtil.isExpiry(attachmentTextMessageBean.getImageExpireDate(index));
        if (expired) {
            progressBg.setVisibility(View.VISIBLE);
            progressTv.setVisibility(View.VISIBLE);
            progressTv.setText(progressTv.getContext().getString(R.string.resource_has_expired));
        } else {
            progressBg.setVisibility(View.GONE);
            progressTv.setVisibility(View.GONE);
        }
        Glide.with(TUILogin.getAppContext())
                .load(NightModeManager.isNightModeSupported(App.instance) ?
                        R.drawable.load_image_fail_night : R.drawable.load_image_fail)
                .into(ivError);
    }


    /**
     * @param expired          是否过期
     * @param videoPlayBtn     播放按钮
     * @param videoProgressTip 进度
     */
    private void setVideoError(boolean expired, ImageView videoPlayBtn, TextView videoProgressTip) {
        // The play button is always shown, and the tip shows the expired text only when expired is
        // true.
        videoPlayBtn.setVisibility(View.VISIBLE);
        if (expired) {
            videoProgressTip.setVisibility(View.VISIBLE);
            videoProgressTip.setText(videoProgressTip.getContext().getString(R.string.resource_has_expired));
        } else {
            videoProgressTip.setVisibility(View.GONE);
        }
    }

    /**
     * Progress 100 hides the overlay; any other value shows it as "N%", so 0 shows "0%".
     */
    @SuppressLint("SetTextI18n")
    private void updateProgress(int progress, View progressBg, TextView progressTv) {
        if (progress == 100) {
            progressBg.setVisibility(View.GONE);
            progressTv.setVisibility(View.GONE);
            return;
        }

        progressBg.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(progress + "%");
    }

    /**
     * @param progress  进度
     * @param videoProgressTip 进度
     * @param videoPlayBtn     完成后显示的视图
     */
    @SuppressLint("SetTextI18n")
    private void updateVideoProgress(int progress, TextView videoProgressTip, ImageView videoPlayBtn) {
        if (progress == 100) {
            videoProgressTip.setVisibility(View.GONE);
            videoPlayBtn.setVisibility(View.VISIBLE);
            return;
        } else {
            videoProgressTip.setVisibility(View.VISIBLE);
            videoPlayBtn.setVisibility(View.GONE);
        }
        videoProgressTip.setText(progress + "%");
    }

    /**
     * Folding applies only outside forward mode.
     */
    @Override
    public boolean hasFoldMode() {
        return !isForwardMode;
    }

    /**
     * Caps the root height at the fold height minus the content frame's vertical padding: 600 with
     * 12 top and 12 bottom gives 576.
     */
    @Override
    public void showFoldUI(final TUIMessageBean msg) {
        super.showFoldUI(msg);
        rootView.setMaxHeight(foldMaxHeight - msgContentFrame.getPaddingTop() - msgContentFrame.getPaddingBottom());
    }

    /**
     * Lifts the cap by setting Integer.MAX_VALUE. Every long-click handler calls this before
     * opening the menu, so the full message is shown.
     */
    @Override
    public void expandMessageLayout(final TUIMessageBean msg) {
        super.expandMessageLayout(msg);
        rootView.setMaxHeight(Integer.MAX_VALUE);
    }

    /**
     * Cancels Glide work on every tracked content image so late loads do not land in a reused
     * view, then empties the list.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
        for (int i = 0; i < imageViews.size(); i ++) {
            GlideEngine.clear(imageViews.get(i));
        }
        imageViews.clear();
    }
}
