/*
 * Renders a PDF-export notification as a card with the file name, its size in KB, an optional
 * tenant label and an application icon. layoutViews fills these views from a PDFExportMessageBean.
 * It also sets a click listener on the card that calls openFile for the bound bean. openFile
 * builds a FileViewInfo and picks a local path under the app's internal files directory. It then
 * either starts FileViewActivity, which receives the remote URL for download and viewing, or opens
 * an already stored copy directly.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.im.imsdk.appExt.NotificationApplicationType;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PDFExportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity;
import com.yz.fastimage.FastImageView;

import java.io.File;
import java.io.IOException;

import me.hgj.jetpackmvvm.ext.download.FileTool;

public class PDFExportMessageHolder extends MessageNotificationHolder {

    private final Context mContext;
    private final FastImageView applicationIcon;
    private final ShadowLayout shadowLayout;
    private final TextView tvTitle;
    private final TextView tvCompany;
    private final TextView tvFileSize;

    public PDFExportMessageHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        applicationIcon = itemView.findViewById(R.id.application_icon);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvCompany = itemView.findViewById(R.id.tv_company);
        tvFileSize = itemView.findViewById(R.id.tv_file_size);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_pdf_export;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Hidden first so that a message which is not a PDFExportMessageBean, skipping the block
        // below, shows no tenant name from an earlier bind of this recycled holder.
        tvCompany.setVisibility(View.GONE);
        if (msg instanceof PDFExportMessageBean) {
            PDFExportMessageBean bean = (PDFExportMessageBean) msg;
            tvTitle.setText(bean.getFileName());
            tvFileSize.setText(FileTool.INSTANCE.bytes2kb(bean.getFileSize()));

            // The tenant label appears only when the chat's own tenant id is 0 and the app holds
            // more than one enterprise. The tenant is derived from the receiver's IM user id, and
            // its text color is applied only when the lookup returns a non-empty string.
            if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true));
                String color = TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
                if (!TextUtils.isEmpty(color)) {
                    tvCompany.setTextColor(Color.parseColor(color));
                }
            } else {
                tvCompany.setVisibility(View.GONE);
            }
            // With tenant id 0 the icon comes from matching the chat's group id against
            // NotificationApplicationType by name. Otherwise it comes from the stored group info
            // for the message's group and tenant. If either lookup yields null, the icon view is
            // left as it was.
            if (presenter.getChatInfo().getMyTenantId() == 0){
                NotificationApplicationType type = NotificationApplicationType.fromName(presenter.getChatInfo().getGroupId());
                if (type != null) {
                    applicationIcon.setImageName(EnterpriseAppBean.getIcon(type.getType()));
                }
            }else {
                SGroupInfoBean groupInfoBean = SGroupManager.getGroupInfo(msg.getGroupId(), presenter.getChatInfo().getMyTenantId());
                if (groupInfoBean != null) {
                    applicationIcon.setImageName(groupInfoBean.getApplicationIcon());
                }
            }

            // Replaced on every bind, so a tap always opens the bean bound last.
            shadowLayout.setOnClickListener(v->{
                openFile(bean);
            });
        }
    }

    /**
     * Fills FileViewInfo from the message, then chooses a destination file name inside
     * files/download/pdf. It stops without doing anything when that path does not stay inside the
     * directory or cannot be resolved.
     */
    public void openFile(PDFExportMessageBean message) {
        // 打开文件
        FileViewActivity.FileViewInfo fileViewInfo = new FileViewActivity.FileViewInfo();
        fileViewInfo.msgId = message.getId();
        fileViewInfo.fileName = message.getFileName();
        fileViewInfo.fileSize = message.getFileSize();
        fileViewInfo.fileUUID = message.getUUID();
        fileViewInfo.fileUrl = message.getFileUrl();
        fileViewInfo.groupId = message.getGroupId();
        // msgId and messageId both carry the same message id.
        fileViewInfo.messageId = message.getId();

        fileViewInfo.tenantId = message.getMyTenantId();

        File downloadDir = new File(mContext.getFilesDir(), "download/pdf");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        // Only the last path segment of the file name is kept, so "reports/a.pdf" becomes "a.pdf".
        // A null name becomes the text "null" through String.valueOf.
        File destFile = new File(downloadDir, new File(String.valueOf(fileViewInfo.fileName)).getName());
        try {
            // The separator is appended so that a sibling directory such as "pdf2" does not pass
            // the prefix test against "pdf".
            if (!destFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        fileViewInfo.filePath = destFile.getPath();
        // The viewer activity is used when a URL exists and the local copy is missing or its
        // length differs from the recorded size. For example, size 2048 against a 1000-byte file
        // takes this branch. An empty URL always goes to the local open.
        if (!TextUtils.isEmpty(fileViewInfo.fileUrl) && (!destFile.exists() || destFile.length() != fileViewInfo.fileSize) ) {
            Intent intent = new Intent(TUIChatService.getAppContext(), FileViewActivity.class);
            intent.putExtra("BUNDLE_KEY", fileViewInfo);
            // Required because the activity is started from the application context rather than
            // from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TUIChatService.getAppContext().startActivity(intent);
        } else {
            FileUtil.openFile(fileViewInfo.filePath, fileViewInfo.fileName);
        }

    }

}
