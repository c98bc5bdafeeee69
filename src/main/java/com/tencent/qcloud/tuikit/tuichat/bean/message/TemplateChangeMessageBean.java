/*
 * Builds the approval-template system notification. onProcessMessage reads the title, content,
 * new-content JSON, record id and receiver list from the template-change element. When new content
 * is present, it parses that JSON into ContentNewBean and replaces the title and content with
 * localized approval strings. The title alone becomes the preview through setExtra, which
 * onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMTemplateChangeElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * 拓展CustomMessage中的实体类
 * <p>
 * 审批流程中有关的系统消息实体类
 */
public class TemplateChangeMessageBean extends BaseNotificationMessageBean {
    /**
     * 审批模板消息标题
     */
    private String title;

    /**
     * 审批模板消息内容
     */
    private String content;

    /**
     * 审批模板新消息内容
     */
    private String contentNew;

    /**
     * 获取审批模板消息标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置审批模板消息标题
     *
     * @param title 审批模板消息标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取审批模板消息内容
     */
    @Override
    public String getContent() {
        return content;
    }

    /**
     * 设置审批模板消息内容
     *
     * @param content 审批模板消息内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取审批模板新消息内容
     */
    public String getContentNew() {
        return contentNew;
    }

    /**
     * 设置审批模板新消息内容
     *
     * @param contentNew 审批模板新消息内容
     */
    public void setContentNew(String contentNew) {
        this.contentNew = contentNew;
    }

    /**
     * 会话列表界面的显示
     *
     * @return 显示的内容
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
        if (v2TIMMessage.getTemplateChangeElem() != null) {
            V2TIMTemplateChangeElem templateChangeElem = v2TIMMessage.getTemplateChangeElem();
            title = templateChangeElem.getTitle();
            content = templateChangeElem.getContent();
            contentNew = templateChangeElem.getContentNew();
            // recordId and receiverList are inherited from BaseNotificationMessageBean and are set
            // here from the element.
            recordId = templateChangeElem.getRecordId();
            receiverList = templateChangeElem.getReceiverList();
            // This branch runs only when contentNew holds text. Otherwise the element's title and
            // content are used unchanged.
            if (!TextUtils.isEmpty(contentNew)) {
                ContentNewBean contentNewBean = GsonUtil.jsonToBean(contentNew, ContentNewBean.class);
                // If jsonToBean yields null, content keeps the element's value, and only the title
                // below is replaced.
                if (contentNewBean != null)
                    content = TUIChatService.getAppContext().getString(R.string.approve_template_message_content, contentNewBean.getNickName(), contentNewBean.getName());
                // The title is replaced whenever contentNew is non-empty, whether or not the JSON
                // produced a bean.
                title = TUIChatService.getAppContext().getString(R.string.approve_template_message_title);
            }
        }
        // The preview is just the title, with no bracketed label, unlike the share beans.
        setExtra(title);
    }

    /**
     * Gson target for the contentNew JSON. It supplies the nickname and name placed into the
     * approve_template_message_content string.
     */
    public class ContentNewBean {
        /**
         * 审核人
         */
        private String nickName;

        /**
         * 模版名称
         */
        private String name;

        /**
         * 获取审核人昵称
         */
        public String getNickName() {
            return nickName;
        }

        /**
         * 设置审核人昵称
         *
         * @param nickName 审核人昵称
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * 获取模版名称
         */
        public String getName() {
            return name;
        }

        /**
         * 设置模版名称
         *
         * @param name 模版名称
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
