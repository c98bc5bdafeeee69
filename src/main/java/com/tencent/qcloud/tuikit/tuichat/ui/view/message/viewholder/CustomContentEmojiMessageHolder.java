/*
 * Renders a custom-content message either as an emoji sticker or as a call record, choosing the
 * branch from the message's business ID. The content is JSON whose "customContent" field is itself
 * a JSON string, which each branch parses again. For emojis, the face is looked up by index and
 * the image is sized; the animated form plays once, and later binds show the still form.
 * emojiPlayHashMap, gifface and giffaceIndex carry that state between layoutVariableViews,
 * onSelfDestructRead and onRecycled. For calls, the frame gets bubble styling and padding, and
 * layoutTelephoneViews fills the label and icon from the call type and duration.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.EmojiUtil;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.event.IMEventManager;
import com.im.imsdk.event.SVGAEmojiEvent;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.yz.fastimage.FastImageView;
import com.yz.fastimage.FastImageUtils;

import java.util.HashMap;
import java.util.Objects;

import app.util.NightModeManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomContentEmojiMessageHolder extends MessageContentHolder {

    /**
     * Start time of each emoji animation, keyed by the message's hashCode. A bind within 1000 ms
     * of that time treats the animation as still running and does not reload it.
     * layoutVariableViews only adds missing entries, so the first start time counts;
     * onSelfDestructRead overwrites it and onRecycled empties the map.
     */
    private final HashMap<Integer, Long> emojiPlayHashMap = new HashMap<>();

    public final ImageView imgEmoji;
    /**
     * Face resolved from giffaceIndex in the last emoji bind, read by onSelfDestructRead to play
     * its animation; onRecycled resets the pair to null and 0.
     */
    private FaceBean.Gifface gifface;
    private int giffaceIndex;

    private final LinearLayout ll_telephone_root;
    private final LinearLayout mLlTelephone;
    private final AppCompatTextView mTvTelephone;
    private final FastImageView mIvTelephone;
    /**
     * Each bind zeroes this frame's padding, and only the call branch adds padding and a bubble
     * background; the emoji branch removes the background.
     */
    private final FrameLayout flRoot;
    private final TextView tvMsgTime;
    /**
     * tvMsgTime1 shows the time for emojis and tvMsgTime the time inside call bubbles; both use
     * the "HH:mm" format.
     */
    private final TextView tvMsgTime1;

    public CustomContentEmojiMessageHolder(View itemView) {
        super(itemView);
        imgEmoji = itemView.findViewById(R.id.img_emoji);
        ll_telephone_root = itemView.findViewById(R.id.ll_telephone_root);
        mLlTelephone = itemView.findViewById(R.id.telephone_ll);
        mTvTelephone = itemView.findViewById(R.id.telephone_tv);
        mIvTelephone = itemView.findViewById(R.id.telephone_iv);
        flRoot = itemView.findViewById(R.id.fl_root);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        tvMsgTime1 = itemView.findViewById(R.id.tv_msg_time1);
    }

    /**
     * Removes the tint applied by setHighLightBackground; does nothing while the image has no
     * drawable.
     */
    @Override
    public void clearHighLightBackground() {
        Drawable drawable = imgEmoji.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(null);
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_content_emoji;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // Hide every variant first because the view is reused across messages, so an early return
        // or an unknown business ID cannot leave a previous message's emoji, time or call row on
        // screen.
        imgEmoji.setVisibility(View.GONE);
        tvMsgTime1.setVisibility(View.GONE);
        ll_telephone_root.setVisibility(View.GONE);
        if (!(msg instanceof CustomContentMessageBean)) {
            return;
        }
        CustomContentMessageBean customContentMessageBean = (CustomContentMessageBean) msg;

        if (TextUtils.isEmpty(customContentMessageBean.getContent())) {
            return;
        }

        // Clears padding a reused call bubble may have set; the call branch sets its own below.
        flRoot.setPadding(0, 0, 0, 0);
        try {
            // The outer content must be JSON with a string "customContent", which each branch
            // parses again as JSON.
            JSONObject jsonObject = new JSONObject(customContentMessageBean.getContent());
            String customContent = jsonObject.getString("customContent");
            switch (customContentMessageBean.getBusinessID()) {
                case "steady_message_emoji":
                    tvMsgTime1.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
                    if (isForwardMode) {
                        tvMsgTime1.setVisibility(View.GONE);
                    } else {
                        tvMsgTime1.setVisibility(View.VISIBLE);
                    }

                    imgEmoji.setVisibility(View.VISIBLE);
                    JSONObject messageContentJsonObject = new JSONObject(customContent);

                    flRoot.setBackground(null);
                    // getInt throws when "index" is missing, ending the bind through the catch; an
                    // index absent from the face map returns with the image visible but without
                    // loading a new image.
                    giffaceIndex = messageContentJsonObject.getInt("index");
                    gifface = EmojiUtil.INSTANCE.getFaceMap().get(giffaceIndex);
                    if (gifface == null) {
                        return;
                    }

                    // Each side is the face's size in dp with a floor of 40 dp, then converted to
                    // pixels; a face of 24 by 60 gives 40 by 60 dp.
                    int sizeWidth = DensityUtil.INSTANCE.dp2px(imgEmoji.getContext(), Math.max(gifface.getWidth(), 40));
                    int sizeHeight = DensityUtil.INSTANCE.dp2px(imgEmoji.getContext(), Math.max(gifface.getHeight(), 40));
                    ViewGroup.LayoutParams layoutParams = imgEmoji.getLayoutParams();
                    layoutParams.width = sizeWidth;
                    layoutParams.height = sizeHeight;
                    imgEmoji.setLayoutParams(layoutParams);

                    // isPlayed is true only within 1000 ms of the recorded start. On the first
                    // bind there is no entry, so the default 0 makes the gap huge and isPlayed
                    // false. With localCustomInt 0 and selfDestruct 0, isPlay is true, the start
                    // time is stored, the gif loads animated and localCustomInt becomes 1. A
                    // rebind 300 ms later gives isPlayed true, so nothing reloads. A rebind 2000
                    // ms later gives isPlayed false and isPlay false, so the still image loads.
                    boolean isPlayed = System.currentTimeMillis() - emojiPlayHashMap.getOrDefault(msg.hashCode(), 0L) < 1000;
                    // An unplayed message (localCustomInt 0) plays if it does not self-destruct or
                    // already has an end time; a self-destructing message without an end time
                    // stays still until onSelfDestructRead plays it.
                    boolean isPlay = isPlayed || (msg.getLocalCustomInt() == 0 && (msg.getSelfDestruct() == 0 || msg.getEndTime() > 0));
                    if (isPlay && !emojiPlayHashMap.containsKey(msg.hashCode())) {
                        emojiPlayHashMap.put(msg.hashCode(), System.currentTimeMillis());
                    }
                    // Faces with a super-animation path load through FaceManager and the rest
                    // through FastImageUtils; in both, the gif name with a true last argument is
                    // the animated load and the file name with false is the still one.
                    if (!TextUtils.isEmpty(gifface.getSuperAnimationPath())) {
                        if (isPlay) {
                            if (!isPlayed) {
                                FaceManager.getSuperAnimation(gifface.getGifName(), imgEmoji, true);
                            }
                        } else {
                            FaceManager.getSuperAnimation(gifface.getFileName(), imgEmoji, false);
                        }
                    } else if (isPlay) {
                        if (!isPlayed) {
                            FastImageUtils.loadImageInternal(App.instance.getApplicationContext(), gifface.getGifName(), imgEmoji, true);
                        }
                    } else {
                        FastImageUtils.loadImageInternal(App.instance.getApplicationContext(), gifface.getFileName(), imgEmoji, false);
                    }
                    // Setting the played flag is what makes a bind after the 1000 ms window load
                    // the still image.
                    if (msg.getLocalCustomInt() == 0 && (msg.getSelfDestruct() == 0 || msg.getEndTime() > 0)) {
                        msg.setLocalCustomInt(1, true);
                    }
                    // The image consumes its own long clicks, so they are forwarded to the content
                    // container's long-click handling.
                    imgEmoji.setOnLongClickListener(v -> {
                        msg_content_container.performLongClick();
                        return true;
                    });
                    break;
                // Four call business IDs share this branch; layoutTelephoneViews picks the video
                // icon only for the two video IDs.
                case "steady_message_voicecall":
                case "message_videocall":
                case "steady_message_groupvoicecall":
                case "message_groupvideocall":
                    tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
                    if (msg.isSelf()) {
                        tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
                    } else {
                        tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
                    }

                    // Bubble background plus the standard horizontal item padding and 6 dp
                    // vertical padding; the reset at the top of the next bind undoes the padding.
                    setFileBg(msg, flRoot, false);
                    int paddingHorizontal = msg_content_container.getResources().getDimensionPixelSize(R.dimen.chat_item_padding_horizontal);
                    int paddingVertical = DensityUtil.INSTANCE.dp2px(itemView.getContext(), 6);
                    flRoot.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

                    ll_telephone_root.setVisibility(View.VISIBLE);
                    layoutTelephoneViews(msg, customContentMessageBean.getBusinessID(), customContent, position);
                    // In multi-select mode a tap goes to onMessageClick. Otherwise it goes to
                    // onTelephoneMessageClick, skipped while presenter.getIsRecord() is true, and
                    // long clicks are forwarded to the container. Both ignore taps that ClickUtil
                    // reports as fast.
                    if (isMultiSelectMode) {
                        msgContentFrame.setOnClickListener(v -> {
                            if (ClickUtil.INSTANCE.isFastClick()) {
                                return;
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onMessageClick(v, position, msg);
                            }
                        });
                    } else {
                        msgContentFrame.setOnClickListener(v -> {
                            if (ClickUtil.INSTANCE.isFastClick() || presenter.getIsRecord()) {
                                return;
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onTelephoneMessageClick(v, position, msg);
                            }
                        });

                        msgContentFrame.setOnLongClickListener(v -> {
                            msg_content_container.performLongClick();
                            return true;
                        });
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets the face and every recorded start time, so a recycled holder neither skips nor
     * replays another message's animation.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
        gifface = null;
        giffaceIndex = 0;
        emojiPlayHashMap.clear();
    }

    /**
     * Plays the animated form of the face from the last bind. For super-animation faces it posts
     * an SVGAEmojiEvent carrying group, tenant and face index. It then records a fresh start time
     * so a rebind within 1000 ms does not restart the animation, and sets the played flag. Does
     * nothing if no face was resolved.
     */
    @Override
    public void onSelfDestructRead(TUIMessageBean msg) {
        super.onSelfDestructRead(msg);
        if (gifface != null) {
            if (!TextUtils.isEmpty(gifface.getSuperAnimationPath())) {
                FaceManager.getSuperAnimation(gifface.getGifName(), imgEmoji, true);
                IMEventManager.post(new SVGAEmojiEvent(msg.getGroupId(), msg.getMyTenantId(), giffaceIndex));
            } else {
                FastImageUtils.loadImageInternal(App.instance.getApplicationContext(), gifface.getGifName(), imgEmoji, true);
            }
            emojiPlayHashMap.put(msg.hashCode(), System.currentTimeMillis());
            if (msg.getLocalCustomInt() == 0 && (msg.getSelfDestruct() == 0 || msg.getEndTime() > 0)) {
                msg.setLocalCustomInt(1, true);
            }
        }
    }

    /**
     * Tints the current emoji drawable by drawing the given colour over it with SRC_OVER; has no
     * effect until a drawable is loaded.
     */
    @Override
    public void setHighLightBackground(int background) {
        Drawable drawable = imgEmoji.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(background, PorterDuff.Mode.SRC_OVER);
        }
    }

    /**
     * Fills the call row from the nested JSON, throwing JSONException to the caller when "type" is
     * missing, or "duration" for the two types that read it.
     */
    private void layoutTelephoneViews(TUIMessageBean msg, String businessID, String customContent, int position) throws JSONException {
        JSONObject jsonObject = new JSONObject(customContent);
        // Messages from others are laid out right-to-left, so the icon and text order is mirrored
        // relative to the user's own messages.
        if (!msg.isSelf()) {
            mLlTelephone.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            mLlTelephone.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        final int type = jsonObject.getInt("type");
        // Each known type code picks a string resource, for several depending on whether the user
        // sent the message; 102 and 103 append the duration after two spaces. Unknown codes clear
        // the text so a reused view shows no stale label.
        switch (type) {
            case 100:
                mTvTelephone.setText(getString(msg.isSelf() ? com.android.steadywork.R.string.message_telephone_cancel : com.android.steadywork.R.string.message_telephone_be_cancel));
                break;
            case 101:
                mTvTelephone.setText(getString(msg.isSelf() ? com.android.steadywork.R.string.message_telephone_be_reject : com.android.steadywork.R.string.message_telephone_reject));
                break;
            case 102: {
                final int duration = jsonObject.getInt("duration");
                mTvTelephone.setText(getString(com.android.steadywork.R.string.message_telephone_duration) + "  " + getDurationString(duration));
                break;
            }
            case 103: {
                final int duration = jsonObject.getInt("duration");
                mTvTelephone.setText(getString(com.android.steadywork.R.string.message_telephone_stop) + "  " + getDurationString(duration));
                break;
            }
            case 104:
                mTvTelephone.setText(getString(msg.isSelf() ? com.android.steadywork.R.string.message_telephone_be_noanswer : com.android.steadywork.R.string.message_telephone_noanswer));
                break;
            case 105:
                mTvTelephone.setText(getString(msg.isSelf() ? com.android.steadywork.R.string.message_telephone_be_busy : com.android.steadywork.R.string.message_telephone_busy));
                break;
            case 106:
                mTvTelephone.setText(com.android.steadywork.R.string.chat_group_call_answer_by_other);
                break;
            case 107:
                mTvTelephone.setText(com.android.steadywork.R.string.chat_group_call_reject_by_other);
                break;
            default:
                mTvTelephone.setText("");
                break;
        }

        // Only the two video IDs get the video icon; every other ID falls back to the voice icon.
        if (Objects.equals(businessID, "message_videocall") || Objects.equals(businessID, "message_groupvideocall")) {
            mIvTelephone.setImageName("message_video_call.png");
        } else {
            mIvTelephone.setImageName("message_voice_call.png");
        }
        // Own messages always use dark text; others use white when NightModeManager reports night
        // mode support, and dark otherwise.
        if (msg.isSelf()) {
            mTvTelephone.setTextColor(mTvTelephone.getContext().getResources().getColor(R.color.color_333333));
        } else {
            if (NightModeManager.isNightModeSupported(mTvTelephone.getContext())) {
                mTvTelephone.setTextColor(mTvTelephone.getContext().getResources().getColor(R.color.color_FFFFFF));
            } else {
                mTvTelephone.setTextColor(mTvTelephone.getContext().getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Formats seconds as mm:ss, or as hh:mm:ss from one hour up, zero-padding each part to two
     * digits; values below 1 show as one second. Examples: 75 gives "01:15", 3725 gives "01:02:05"
     * and 0 gives "00:01".
     */
    private String getDurationString(int duration) {
        duration = Math.max(duration, 1);
        int hour = duration / 3600;
        duration = duration % 3600;
        int minute = duration / 60;
        int second = duration % 60;
        if (hour == 0) {
            return (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        } else {
            return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        }
    }

    /**
     * Resolves strings through the IM context's application context, not the item view's context.
     */
    private String getString(int stringId) {
        return IMContext.getInstance().getApplicationContext().getString(stringId);
    }
}
