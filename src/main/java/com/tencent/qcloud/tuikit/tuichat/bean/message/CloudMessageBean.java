/*
 * Turns a cloud-drive element into a notification bean with a one-line summary. onProcessMessage
 * copies the tenant id, items, operation type, destination name, stats and receivers from the
 * element. It then looks up the sender's contact under that tenant and formats a localized
 * sentence chosen by the operation type. The sentence becomes the extra that onGetDisplayString
 * returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.message.CloudElement;
import com.im.imsdk.v1.V2TIMCloudElem;
import com.im.imsdk.v1.V2TIMMessage;

import java.util.List;

public class CloudMessageBean extends BaseNotificationMessageBean {

    /**
     * 租户ID
     */
    private int tenantId;

    /**
     * 操作内容
     */
    private List<CloudElement.ContentMessage> contentMessages;

    /**
     * Copied from the element, but not used to build the summary text.
     */
    public CloudElement.StatsData statsData;

    /**
     * 操作类型,详情:CloudDriveOperationType
     */
    public int cloudDriveOperationType = 0;

    /**
     * 目标名称
     */
    public String destName = "";

    public int getCloudDriveOperationType() {
        return cloudDriveOperationType;
    }

    public List<CloudElement.ContentMessage> getContentMessages() {
        return contentMessages;
    }

    public int getTenantId() {
        return tenantId;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // When the element is missing, nothing is copied and setExtra is never called.
        if (v2TIMMessage.getCloudElem() != null) {
            V2TIMCloudElem v2TIMCloudElem = v2TIMMessage.getCloudElem();
            tenantId = v2TIMCloudElem.getTenantId();
            contentMessages = v2TIMCloudElem.getContentMessages();
            cloudDriveOperationType = v2TIMCloudElem.getCloudDriveOperationType();
            destName = v2TIMCloudElem.getDestName();
            statsData = v2TIMCloudElem.getStatsData();
            // Assigned directly to the field, with the same effect as setReceiverList.
            receiverList = v2TIMCloudElem.getReceiverList();
            // Stays empty when the operation type matches no branch, so the extra becomes an empty
            // string.
            StringBuilder str = new StringBuilder("");
            // A null contact turns the nickname argument into an empty string in every branch that
            // uses it.
            ContactUserBean userBean = AppKt.getAppViewModel().getContactUserInfo(v2TIMMessage.getSender(), tenantId);
            // Expects at least one item. The first item decides between the folder and file
            // wording and supplies the name, while the count is the full list size. For example,
            // three items whose first is a folder named "Docs" give the folder string with 3 and
            // "Docs".
            if (cloudDriveOperationType == CloudElement.CloudDriveOperationType.Delete) {
                CloudElement.ContentMessage item = contentMessages.get(0);
                // A null first item leaves the summary empty.
                if (item != null) {
                    if (item.isFolder) {
                        str.append(IMContext.getInstance().getApplicationContext().getString(R.string.cloud_delete_folder, userBean != null ? userBean.getNickName() : "", contentMessages.size(), item.name));
                    } else {
                        str.append(IMContext.getInstance().getApplicationContext().getString(R.string.cloud_delete_file, userBean != null ? userBean.getNickName() : "", contentMessages.size(), item.name));
                    }
                }

            } else if (cloudDriveOperationType == CloudElement.CloudDriveOperationType.Create) {
                // Only the first item's name is shown for a create.
                str.append(IMContext.getInstance().getApplicationContext().getString(R.string.cloud_create_folder, userBean != null ? userBean.getNickName() : "", contentMessages.get(0).name));
            } else if (cloudDriveOperationType == CloudElement.CloudDriveOperationType.Upload) {
                // The item count both picks the plural form and fills the count argument. In
                // English, 1 item picks the "one" form and 5 items pick the "other" form.
                str.append(IMContext.getInstance().getApplicationContext().getResources().getQuantityString(R.plurals.cloud_upload_file, contentMessages.size(), userBean != null ? userBean.getNickName() : "", contentMessages.size(), destName));
            } else if (cloudDriveOperationType == CloudElement.CloudDriveOperationType.CancelShare) {
                // A cancelled share names only the destination, not the sender.
                str.append(IMContext.getInstance().getApplicationContext().getString(R.string.canceled_share_cloud, destName));
            } else if (cloudDriveOperationType == CloudElement.CloudDriveOperationType.WeekReport) {
                str.append(IMContext.getInstance().getApplicationContext().getString(R.string.cloud_week_report_title));
            }
            setExtra(str.toString());
        }
    }

    public void setCloudDriveOperationType(int cloudDriveOperationType) {
        this.cloudDriveOperationType = cloudDriveOperationType;
    }

    public void setContentMessages(List<CloudElement.ContentMessage> contentMessages) {
        this.contentMessages = contentMessages;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
