/*
 * Groups several chat messages into one entry whose displayable members are the successfully sent
 * image and video beans. messageBeans holds the members and messageIds holds their numeric ids.
 * setMessageBeans rebuilds the ids from the beans, and each removeMessage overload drops an entry
 * from both lists. setMessageIds replaces only the id list, so the two lists can diverge. The
 * expiry date comes from the first member, while the resource check and the show lists apply the
 * sent image or video filter, and the display string is empty because onProcessMessage clears
 * extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ImageReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.ArrayList;
import java.util.List;

public class MergerImageMessageBean extends TUIMessageBean {

    /**
     * Ids are kept as Long while beans expose ids as strings, so every lookup compares through
     * toString.
     */
    private List<Long> messageIds = new ArrayList<>();

    private List<TUIMessageBean> messageBeans = new ArrayList<>();

    public TUIMessageBean removeMessage(TUIMessageBean messageBean) {
        // Matches by id rather than by reference, so any bean with an equal id is removed too; the
        // argument is returned whether or not anything matched.
        messageIds.removeIf(messageId -> messageBean.getId().equals(messageId.toString()));
        messageBeans.removeIf(bean -> messageBean.getId().equals(bean.getId()));
        return messageBean;
    }

    public TUIMessageBean removeMessage(Long messageId) {
        TUIMessageBean messageBean = null;
        // The loop has no break, so with duplicate ids the last match is returned; the result is
        // null when no member has that id.
        for (TUIMessageBean bean : messageBeans) {
            if (bean.getId().equals(messageId.toString())) {
                messageBean = bean;
            }
        }
        messageIds.removeIf(messageId1 -> messageId.toString().equals(messageId1.toString()));
        messageBeans.removeIf(bean -> messageId.toString().equals(bean.getId()));
        return messageBean;
    }

    @Override
    public String getExpiryDate() {
        if (messageBeans == null || messageBeans.isEmpty()) {
            return "";
        } else {
            // Taken from the first member in list order before any filtering, so it may come from
            // a bean that getShowMessageBeans would exclude.
            return messageBeans.get(0).getExpiryDate();
        }
    }

    public List<TUIMessageBean> getMessageBeans() {
        return messageBeans;
    }

    public List<Long> getMessageIds() {
        return messageIds;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ImageReplyQuoteBean.class;
    }

    public List<Long> getShowMessageBeanIds() {
        List<TUIMessageBean> messageBeans = getShowMessageBeans();
        List<Long> ids = new ArrayList<>();
        for (TUIMessageBean messageBean : messageBeans) {
            // Each shown bean needs a numeric id string, since Long.valueOf throws
            // NumberFormatException otherwise.
            ids.add(Long.valueOf(messageBean.getId()));
        }
        return ids;
    }

    public List<TUIMessageBean> getShowMessageBeans() {
        List<TUIMessageBean> messageBeans = new ArrayList<>();
        for (TUIMessageBean messageBean : this.messageBeans) {
            // A member is kept only when it was sent successfully and is an image or a video, and
            // the order of messageBeans is preserved.
            if (messageBean.getStatus() == MSG_STATUS_SEND_SUCCESS &&
                    (messageBean.getElemType() == MessageBean.SIM_ELEM_TYPE_IMAGE ||
                            messageBean.getElemType() == MessageBean.SIM_ELEM_TYPE_VIDEO)) {
                messageBeans.add(messageBean);
            }
        }
        return messageBeans;
    }

    @Override
    public boolean isExpiryAndResourceNotExist() {
        List<TUIMessageBean> messageBeans = getShowMessageBeans();
        // Returns true only when every shown member reports it, which includes the empty case:
        // with no sent image or video the loop never runs and the group counts as expired.
        for (TUIMessageBean messageBean : messageBeans) {
            if (!messageBean.isExpiryAndResourceNotExist()) {
                return false;
            }
        }
        return true;
    }

    public boolean isImageMessageEmpty() {
        // Returns true as soon as one member is a successfully sent image or video, and false when
        // none is.
        for (TUIMessageBean messageBean : messageBeans) {
            if (messageBean.getStatus() == MSG_STATUS_SEND_SUCCESS &&
                    (messageBean.getElemType() == MessageBean.SIM_ELEM_TYPE_IMAGE ||
                            messageBean.getElemType() == MessageBean.SIM_ELEM_TYPE_VIDEO)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra("");
    }

    /**
     * Keeps the caller's list by reference. messageIds is replaced by a new list built from these
     * beans. Beans with an empty id are skipped.
     */
    public void setMessageBeans(List<TUIMessageBean> messageBeans) {
        this.messageBeans = messageBeans;
        this.messageIds = new ArrayList<>();
        for (TUIMessageBean messageBean : messageBeans) {
            if (!TextUtils.isEmpty(messageBean.getId()) && messageBean.getStatus() == MSG_STATUS_SEND_SUCCESS &&
                    (messageBean.getElemType() == MessageBean.SIM_ELEM_TYPE_IMAGE ||
                            messageBean.getElemType() == MessageBean.SIM_ELEM_TYPE_VIDEO)) {
                // Only successfully sent images and videos contribute ids. For example, three sent
                // image beans with ids "5", "" and "7" give messageIds [5, 7].
                messageIds.add(Long.valueOf(messageBean.getId()));
            }
        }
    }

    public void setMessageIds(List<Long> messageIds) {
        // Leaves messageBeans untouched.
        this.messageIds = messageIds;
    }
}
