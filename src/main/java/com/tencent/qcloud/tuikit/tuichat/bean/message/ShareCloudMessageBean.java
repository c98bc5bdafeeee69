/*
 * Holds a shared cloud-drive message. onProcessMessage copies the share list and the sharer's
 * details out of the message's share-cloud element, then builds the preview string and stores it
 * with setExtra, and onGetDisplayString returns that string unchanged. The static formatFileName
 * shortens long file names for that preview and can also be called by other code.
 * getReplyQuoteBeanClass links this message type to ShareCloudReplyQuoteBean when it is quoted in
 * a reply.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareCloudElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareCloudReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.List;

/**
 * 拓展CustomMessage中的实体类
 * <p>
 * 分享云盘文件消息实体
 */
public class ShareCloudMessageBean extends TUIMessageBean {

    /**
     * 分享文件信息
     */
    private List<ShareCloudElement.ShareCloudBean> shareList;
    /**
     * 文件分享人昵称
     */
    private String nickName;
    /**
     * 文件分享人头像
     */
    private String avatar;
    /**
     * 文件分享人用户编号
     */
    private long userId;
    /**
     * 文件分享人租户编号
     */
    private int tenantId;
    /**
     * 分享时间
     */
    private long shareTimestamp;

    /**
     * 获取分享时间
     */
    public long getShareTimestamp() {
        return shareTimestamp;
    }

    /**
     * 设置分享时间
     *
     * @param shareTimestamp 分享时间
     */
    public void setShareTimestamp(long shareTimestamp) {
        this.shareTimestamp = shareTimestamp;
    }

    /**
     * 获取分享文件信息
     */
    public List<ShareCloudElement.ShareCloudBean> getShareList() {
        // Returns the stored list reference itself, which is null until onProcessMessage has found
        // an element.
        return shareList;
    }

    /**
     * 获取文件分享人昵称
     */
    public String getNikeName() {
        return nickName;
    }

    /**
     * 获取文件分享人头像
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取文件分享人用户编号
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 获取文件分享人租户编号
     */
    public int getTenantId() {
        return tenantId;
    }

    /**
     * 会话列表界面的显示
     *
     * @return 分享的内容
     */
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /**
     * 功能：处理当前收到的消息，可在此方法内部处理好实体类，用来展示界面
     * 说明：最后需要设置 mExtra 后会显示在 Item 对于的 mContentText 里
     *
     * @param v2TIMMessage 消息
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // If the message has no share-cloud element, every field keeps its earlier value, so the
        // preview below is built from that state, and a fresh bean still has a null list.
        if (v2TIMMessage.getShareCloudElem() != null) {
            V2TIMShareCloudElem shareCloudElem = v2TIMMessage.getShareCloudElem();
            shareList = shareCloudElem.getShareList();
            nickName = shareCloudElem.getNickName();
            avatar = shareCloudElem.getAvatar();
            userId = shareCloudElem.getUserId();
            tenantId = shareCloudElem.getTenantId();
            shareTimestamp = shareCloudElem.getShareTimestamp();
        }
        // The preview is the bracketed cloud label plus the first file's shortened name. With two
        // or more files, a localized count built from file_number and the list size is appended. A
        // null or empty list leaves just the label.
        if (shareList != null && !shareList.isEmpty()) {
            if (shareList.size() == 1) {
                setExtra("[" + App.instance.getString(R.string.cloud) + "]" + formatFileName(shareList.get(0).name));
            } else {
                setExtra("[" + App.instance.getString(R.string.cloud) + "]" + formatFileName(shareList.get(0).name) + TUIChatService.getAppContext().getString(R.string.file_number, shareList.size()));
            }
        } else {
            setExtra("[" + App.instance.getString(R.string.cloud) + "]");
        }
    }

    /**
     * 获取消息引用类
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareCloudReplyQuoteBean.class;
    }

    /**
     * 格式化文件名称
     *
     * @param filename 原文件名
     * @return 格式化文件名
     */
    public static String formatFileName(String filename) {
        String prefix = null;
        String suffix = null;
        // A name is split only when it has a dot, and the split is at the last dot, so
        // "archive.tar.gz" gives the prefix "archive.tar" and the suffix ".gz". A null name or a
        // name with no dot leaves prefix null and is returned as given.
        if (filename != null && filename.contains(".")) {
            int index = filename.lastIndexOf(".");
            prefix = filename.substring(0, index);
            suffix = filename.substring(index);
        }
        // A prefix longer than 10 characters keeps its first 5 and last 5 characters around an
        // ellipsis. For example, "quarterly_report.pdf" has the 16-character prefix
        // "quarterly_report" and becomes "quart…eport.pdf". A prefix of exactly 10 characters is
        // kept whole.
        if (prefix != null && prefix.length() > 10) {
            filename = prefix.substring(0, 5) + "…" + prefix.substring(prefix.length() - 5) + suffix;
        }
        return filename;
    }
}
