/*
 * Builds a performance-review notification from the message's performance element.
 * onProcessMessage first copies the server title, content, routes, type, receivers and record id.
 * When contentNew is non-empty, it decodes that text into ContentNewBean and rewrites title and
 * content from localized strings chosen by type 0 to 11. Those strings are formatted with the
 * bean's project, time, user or reason. Types outside that range keep the server text, and the
 * final title becomes extra, with null mapped to an empty string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPerformanceElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class PerformanceMessageBean extends BaseNotificationMessageBean {

    private String appRoute;

    private String content;
    /**
     * Starts empty, so extra is "" when no element arrives.
     */
    private String title = "";
    private boolean isSelfEval;
    private String desktopRoute;
    private int type;

    private String contentNew;
    /**
     * Null until a non-empty contentNew is decoded; a later call without contentNew leaves the
     * earlier bean in place.
     */
    protected ContentNewBean contentNewBean;

    public String getAppRoute() {
        return appRoute;
    }

    @Override
    public String getContent() {
        return content;
    }

    public ContentNewBean getContentNewBean() {
        return contentNewBean;
    }

    public String getDesktopRoute() {
        return desktopRoute;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelfEval() {
        return isSelfEval;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getPerformanceElem() != null) {
            V2TIMPerformanceElem performanceElem = v2TIMMessage.getPerformanceElem();
            title = performanceElem.getTitle();
            content = performanceElem.getContent();
            contentNew = performanceElem.getContentNew();
            type = performanceElem.getType();
            appRoute = performanceElem.getAppRoute();
            desktopRoute = performanceElem.getDesktopRoute();
            isSelfEval = performanceElem.isSelfEval();
            // The receiver list and record id go through the inherited setters.
            setReceiverList(performanceElem.getReceiverList());
            setRecordId(performanceElem.getRecordId());
            // Without contentNew, the element's title and content are kept unchanged.
            if (!TextUtils.isEmpty(contentNew)) {
                contentNewBean = GsonUtil.jsonToBean(contentNew, ContentNewBean.class);
                // Every case checks the bean for null before reading it. Cases that set a title
                // outside that check still change the title when decoding gives no bean, while the
                // content then stays the server's.
                switch (type) {
                    case 0:
                        // Cases 0 and 1 set a fixed title even without a bean; only the content
                        // needs the project.
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_create_title);
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_create, contentNewBean.project);
                        break;
                    case 1:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_create_confirm_title);
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_create_confirm, contentNewBean.project);
                        break;
                    case 2:
                        if (contentNewBean != null) {
                            // A bean type of 1 selects the month variants of both title and
                            // content.
                            if (contentNewBean.type == 1) {
                                title = TUIChatService.getAppContext().getString(R.string.performance_message_start_title_month);
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_start_month, contentNewBean.project);
                            } else {
                                title = TUIChatService.getAppContext().getString(R.string.performance_message_start_title);
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_start, contentNewBean.project);
                            }
                        }
                        break;
                    case 3:
                        // A null bean falls through to the non-month title.
                        if (contentNewBean != null && contentNewBean.type == 1) {
                            title = TUIChatService.getAppContext().getString(R.string.performance_message_will_end_title_month);
                        } else {
                            title = TUIChatService.getAppContext().getString(R.string.performance_message_will_end_title);
                        }

                        // The will-end text takes both project and time, in that order.
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_will_end, contentNewBean.project, contentNewBean.time);
                        break;
                    case 4:
                        if (contentNewBean != null) {
                            if (contentNewBean.type == 1) {
                                title = TUIChatService.getAppContext().getString(R.string.performance_message_end_title);
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_end_new_type_1, contentNewBean.project);
                            } else {
                                title = TUIChatService.getAppContext().getString(R.string.performance_message_end_title);
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_end, contentNewBean.project);
                            }
                        }
                        break;
                    case 5:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_result_confirm_title);
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_result_confirm, contentNewBean.project);
                        break;
                    case 6:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_result_diff_title);
                        // Example: user "A" and project "Q1" fill the result-diff string in that
                        // order, user first.
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_result_diff, contentNewBean.user, contentNewBean.project);
                        break;
                    case 7:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_rescore_title);
                        if (contentNewBean != null) {
                            //月度绩效
                            if (contentNewBean.type == 1) {
                                // In the month variant the title itself carries the project and
                                // replaces the generic title set just above.
                                title = TUIChatService.getAppContext().getString(R.string.performance_message_rescore_title_new_type_1, contentNewBean.project);
                                // Looks up the sender's contact without a tenant; a missing
                                // contact puts an empty nickname into the content, followed by the
                                // reason.
                                ContactUserBean userBean = AppKt.getAppViewModel().getContactUserInfoWithoutTenantId(getSenderUserID());
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_rescore_new_type_1, userBean != null ? userBean.getNickName() : "", contentNewBean.reason);
                            } else {
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_rescore, contentNewBean.project);
                            }
                        }
                        break;
                    case 8:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_result_diff_result);
                        if (contentNewBean != null) {
                            // isSuccess picks between the rescore-confirmed text and the
                            // failed-result text; both take only the project.
                            if (contentNewBean.isSuccess)
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_result_rescore_confirm, contentNewBean.project);
                            else
                                content = TUIChatService.getAppContext().getString(R.string.performance_message_result_diff_fail, contentNewBean.project);
                        }
                        break;
                    case 9:
                        if (contentNewBean != null && contentNewBean.type == 1) {
                            title = TUIChatService.getAppContext().getString(R.string.performance_message_result_final_result_month);
                        } else {
                            title = TUIChatService.getAppContext().getString(R.string.performance_message_result_final_result);
                        }

                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_result_final, contentNewBean.project);
                        break;
                    case 10:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_confirm_will_end_title);
                        // Cases 10 and 11 pass project and time, like case 3.
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_confirmer_end_reminder, contentNewBean.project, contentNewBean.time);
                        break;
                    case 11:
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_appraisee_confirm_will_end_title);
                        if (contentNewBean != null)
                            content = TUIChatService.getAppContext().getString(R.string.performance_message_appraisee_confirmer_end_reminder, contentNewBean.project, contentNewBean.time);
                        break;
                }
            }
        }
        // A null server title that no case rewrote becomes "".
        setExtra(title != null ? title : "");
    }

    public void setAppRoute(String appRoute) {
        this.appRoute = appRoute;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesktopRoute(String desktopRoute) {
        this.desktopRoute = desktopRoute;
    }

    public void setSelfEval(boolean selfEval) {
        isSelfEval = selfEval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Decoded from contentNew. Every case reads project, and each case also reads time, user,
     * reason, isSuccess or type only where its string or title choice needs it.
     */
    public static class ContentNewBean {

        public boolean isSuccess;
        public String project;
        public String reason;
        public int role = -1;
        public String time;
        public String user;

        /**
         * 任务类型 0 传统，1 月度
         */
        public int type = 0;
    }
}
