/*
 * Shows one chat file attachment, downloads it with a progress bar and pause, resume or cancel,
 * then opens it: zip archives go to a folder viewer and other files to an external app. The
 * launching Intent carries a FileViewInfo under BUNDLE_KEY, which onCreate reads. The flags
 * fileDownload and isDownloading decide what each call to updateViews draws on the main button.
 * getFile starts the transfer through MessageCenter, and its progress and completion callbacks
 * update the bar and those flags. EventBus handlers close the screen when the message is revoked
 * or deleted, and they complete a forward started from the more menu; registration happens in
 * onCreate and unregistration in onDestroy.
 */
package com.tencent.qcloud.tuikit.tuichat.component.file;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.steadywork.BuildConfig;
import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.app.db.MessageImageSaveDbController;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.manger.ReceivedShareManager;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DialogUtil;
import com.android.steadywork.app.util.StatusBarUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean;
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuType;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.android.steadywork.data.model.enums.CloudDriveH5Enum;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.dialog.MessageFileUploadToCloudDialog;
import com.android.steadywork.ui.fragment.chat.ForwardFragment;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.DownloadParam;
import com.im.imsdk.message.DownloadProgressInfo;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageDeleteEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil;
import com.yz.fastimage.FastImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import app.util.NightModeManager;
import com.tencent.qcloud.tuikit.tuichat.util.ThemeUtil;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.NetworkUtils;

import com.tencent.qcloud.tuikit.tuichat.bean.bus.CoverUrlEvent;

public class FileViewActivity extends AppCompatActivity {
    /**
     * Intent extra key whose value must be a FileViewInfo; onCreate reads it with
     * getSerializableExtra, and the same key passes the info on to FileFolderViewActivity.
     */
    public static final String BUNDLE_KEY = "BUNDLE_KEY";

    private static final String TAG = "FileViewActivity";
    private FileViewInfo mFileViewInfo;
    private TextView mButtonView;
    private TextView buttonCancel;
    private TextView tvAgain;
    private TextView tvTitle;
    private View buttonViewBg;
    private ProgressBar progressBar;
    /**
     * True when nothing needs fetching, either because there is no remote URL or because the file
     * at filePath already exists; the download success callback also sets it.
     */
    private boolean fileDownload = false;
    /**
     * True from the start of getFile's request until success, error, pause or cancel; it chooses
     * between pause and start on the main button and blocks recreate on a night-mode change.
     */
    private boolean isDownloading = false;
    /**
     * Follows onResume and onPause so that a finished download opens the file on its own only
     * while this screen is in front.
     */
    private boolean isVisible = false;
    private LinearLayout ll_expiry;
    private FastImageView iv_expiry;
    private TextView tv_expiry;
    /**
     * Message built by forward and held until the matching ForwardEvent arrives; it is cleared
     * after sharing, so a repeated event does nothing.
     */
    private TUIMessageBean shareMessage;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(com.blankj.utilcode.util.LanguageUtils.attachBaseContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit slide animation replaces the default transition,
        // with no enter animation for the screen underneath.
        overridePendingTransition(0, com.tencent.qcloud.tuikit.tuichat.R.anim.translate_activity_out);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 17: normal UI type with night mode off, 33: normal UI type with night mode on
        if (((newConfig.uiMode == 17)
                && NightModeManager.isNightModeSupported(this)) ||
                ((newConfig.uiMode == 33)
                        && !NightModeManager.isNightModeSupported(this))) {
            // Recreating would build a new instance with reset fields while the running download's
            // callbacks still point at this one, so a rebuild is skipped during a download.
            if (!isDownloading) {
                recreate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any setup so revoke, delete and forward events reach this instance;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(com.tencent.qcloud.tuikit.tuichat.R.layout.activity_file_view);
        ThemeUtil.applyTheme(this);
        if (BuildConfig.isWorkIM) {
            StatusBarUtil.INSTANCE.setLightMode(this);
        } else {
            StatusBarUtil.INSTANCE.setDarkMode(this);
        }
        View status = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.view_status_bar);
        // Sizes a placeholder view to the status bar height so the content starts below the bar.
        status.getLayoutParams().height = App.Companion.getStatusBarHeight();

        progressBar = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.progressBar);
        FastImageView fileIconView = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.file_icon);
        tvTitle = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_title);
        TextView fileSizeView = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_file_size);
        mButtonView = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.button_view);
        tvAgain = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_again);
        TextView fileNameView = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.file_name);
        buttonViewBg = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.button_view_bg);
        buttonCancel = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.button_cancel);
        ll_expiry = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.ll_expiry);
        iv_expiry = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_expiry);
        tv_expiry = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_expiry);

        // Precondition: the launching Intent must carry a FileViewInfo under BUNDLE_KEY, since
        // every later line dereferences it.
        mFileViewInfo = (FileViewInfo) getIntent().getSerializableExtra(BUNDLE_KEY);
        // The more menu (forward, cloud save, open elsewhere) is shown only for FROM_DEFAULT;
        // group notice and H5 sources hide it.
        if (mFileViewInfo.fromSource == FileViewInfo.FROM_DEFAULT) {
            findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_more).setVisibility(View.GONE);
        }
        fileNameView.setText(mFileViewInfo.fileName);
        tvTitle.setText(mFileViewInfo.fileName);
        fileSizeView.setText(com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(mFileViewInfo.fileSize));
        // When the name only maps to the generic icon, the URL is tried instead, since it may end
        // in a recognisable extension.
        String fileName = FileUtil.getFileTypeRes(mFileViewInfo.fileName);
        if (fileName.equals("file_default_icon.png")) {
            fileIconView.setImageName(FileUtil.getFileTypeRes(mFileViewInfo.fileUrl));
        } else {
            fileIconView.setImageName(fileName);
        }
        File file = new File(mFileViewInfo.filePath);
        // Example: an empty fileUrl counts as already available; a set fileUrl with nothing at
        // filePath gives false, so the download button and expiry label apply.
        fileDownload = TextUtils.isEmpty(mFileViewInfo.fileUrl) || file.exists();
        // The expiry label appears only for default-source files that still need downloading and
        // have an expiry date; it switches to a grey expired state or a blue countdown.
        if (mFileViewInfo.fromSource != FileViewInfo.FROM_GROUP_NOTICE && mFileViewInfo.fromSource != FileViewInfo.FROM_H5 && !fileDownload && !TextUtils.isEmpty(mFileViewInfo.expiryDate)) {
            ll_expiry.setVisibility(View.VISIBLE);
            if (FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
                iv_expiry.setImageName("message_expiry_gray.png");
                tv_expiry.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
                tv_expiry.setText(getString(R.string.file_expired));
            } else {
                iv_expiry.setImageName("message_expiry_blue.png");
                tv_expiry.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_3a93de));
                tv_expiry.setText(FileExpiryUtil.getExpiryCountDown(FileViewActivity.this, mFileViewInfo.expiryDate, false));
            }
        } else {
            ll_expiry.setVisibility(View.GONE);
        }
        updateViews();
        // If a transfer for this URL is already running, the downloading layout is shown at once
        // and getFile is called, which sets isDownloading and installs callbacks that update this
        // screen.
        if (!fileDownload && HttpClientUtils.isFileDownloading(mFileViewInfo.fileUrl)) {
            progressBar.setVisibility(View.VISIBLE);
            buttonViewBg.setVisibility(View.GONE);
            mButtonView.setTextColor(getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_2D2D2D));
            mButtonView.setText(R.string.download_pause);
            getFile();
        }

        mButtonView.setOnClickListener(v -> {
            // Drops taps that come too soon after the last one, so one tap cannot both start and
            // pause a download.
            if (ClickUtil.INSTANCE.isFastClick()) {
                return;
            }
            // Three states: not on disk and idle starts a download and hides the re-download hint;
            // not on disk and downloading pauses and keeps the partial file, so updateViews offers
            // resume; on disk opens the file.
            if (!fileDownload) {
                if (!isDownloading) {
                    tvAgain.setVisibility(View.GONE);
                    getFile();
                } else {
                    HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
                    isDownloading = false;
                    updateViews();
                }
            } else {
                if (FileUtil.isZip(mFileViewInfo.fileName)) {
                    Intent intent = new Intent(FileViewActivity.this, FileFolderViewActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra(FileViewActivity.BUNDLE_KEY, mFileViewInfo);
                    // The empty Bundle is only the activity options argument; the FileViewInfo
                    // travels as an Intent extra.
                    startActivity(intent, bundle);
                } else {
                    com.tencent.qcloud.tuicore.util.FileUtil.openFile(mFileViewInfo.filePath, mFileViewInfo.fileName);
                }
            }
        });

        // Cancel differs from pause by deleting the partial file at filePath + "_download", so
        // updateViews falls back to the start-download label instead of resume.
        buttonCancel.setOnClickListener(v -> {
            HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
            File f = FileUtil.getPathToFile(mFileViewInfo.filePath + "_download");
            if (f != null) {
                f.delete();
            }
            isDownloading = false;
            updateViews();
        });
        findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_cancel).setOnClickListener(view -> finish());

        findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_more).setOnClickListener(v -> {
            // The menu is rebuilt on each tap: forward always, cloud save only when the tenant has
            // the cloud drive app enabled, and open in another app only once the file is on disk.
            List<H5FilePreviewMenuBean> list = new ArrayList<>();
            list.add(new H5FilePreviewMenuBean(H5FilePreviewMenuType.FORWARD));
            if (AppViewModel.isEnterpriseAppEnable(mFileViewInfo.tenantId, ApplicationType.CloudDrive)) {
                list.add(new H5FilePreviewMenuBean(H5FilePreviewMenuType.SAVE_CLOUD));
            }
            if (fileDownload) {
                list.add(new H5FilePreviewMenuBean(H5FilePreviewMenuType.OPEN_BY_OTHER_APP));
            }
            DialogUtil.showH5FilePreviewMenuDialog(this, list, (item) -> {
                switch (item.getType()) {
                    case FORWARD:
                        // An expired file can still be forwarded when a local copy exists; only a
                        // file that is both missing locally and expired is refused.
                        if (!fileDownload && FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
                            ToastUtil.showToast(R.string.message_forward_resource_has_expired);
                            return Unit.INSTANCE;
                        }
                        forward(mFileViewInfo);
                        break;
                    case OPEN_BY_OTHER_APP:
                        com.tencent.qcloud.tuicore.util.FileUtil.openFile(mFileViewInfo.filePath, mFileViewInfo.fileName);
                        break;
                    case SAVE_CLOUD:
                        // Unlike forward, cloud save checks expiry even when a local copy exists.
                        if (FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
                            ToastUtil.showToast(getResources().getString(com.tencent.qcloud.tuikit.tuichat.R.string.resource_has_expired));
                        } else {
                            CloudDriveH5Enum page = CloudDriveH5Enum.FromChat;
                            int tenantId = mFileViewInfo.tenantId;
                            String filePath = mFileViewInfo.fileUrl;
                            // A URL starting with "http" is used as is; any other value, such as
                            // "/a/b.pdf", gets BaseManager.fileDomain prefixed, while filePath
                            // keeps the raw fileUrl.
                            String downloadUrl = mFileViewInfo.fileUrl.startsWith("http") ? mFileViewInfo.fileUrl : BaseManager.fileDomain + mFileViewInfo.fileUrl;
                            MessageFileUploadToCloudDialog.uploadFileToCloud(this, page, tenantId, filePath, downloadUrl, mFileViewInfo.fileName, mFileViewInfo.fileSize);
                        }
                        break;
                }
                // The Kotlin menu callback needs a Unit result on every path, including the early
                // return for an expired forward.
                return Unit.INSTANCE;
            });
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRevokeEvent event) {
        // Acts only when the event's ID list contains this file's msgId; it stops any running
        // transfer, then shows the revoke alert, whose callback finishes the screen.
        if (mFileViewInfo != null && event.getMsgIds().contains(mFileViewInfo.msgId)) {
            if (isDownloading) {
                HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
            }
            com.library.RevokeAlertDialog.show(this, event.isRevoke(), this::finish);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageDeleteEvent event) {
        // Same match as the revoke handler but closes at once with no alert; any exception while
        // checking the event is printed and swallowed.
        try {
            if (mFileViewInfo != null && event.getMsgIds().contains(mFileViewInfo.msgId)) {
                if (isDownloading) {
                    HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForwardEvent event) {
        // 19 is the source value that forward puts in its bundle, so only forwards started from
        // this screen are completed here.
        if (event.getSource() == 19) {
            if (shareMessage != null) {
                ReceivedShareManager.Companion.shareToContacts(event, this, shareMessage, false);
                shareMessage = null;
            }
        }
    }

    /**
     * Builds a file message from the info and marks it as forwarded, then opens ForwardFragment
     * inside ContainerActivity with a one-item list; the chosen targets come back as the
     * ForwardEvent handled above.
     */
    private void forward(FileViewInfo info) {
        Bundle bundle = new Bundle();
        bundle.putInt("forward_mode", 0);
        shareMessage = ChatMessageBuilder.buildFileMessage(info);
        shareMessage.getV2TIMMessage().getMessage().setForward(true);
        bundle.putBoolean("isMultiSelect", false);
        List<TUIMessageBean> msgList = new ArrayList<>();
        msgList.add(shareMessage);
        // The cast holds because ArrayList is Serializable; messageSize is 1 to match this
        // single-item list.
        bundle.putSerializable("messageList", (Serializable) msgList);
        bundle.putInt("messageSize", 1);
        bundle.putInt("source", 19);
        bundle.putInt("myTenantId", mFileViewInfo.tenantId);
        ContainerActivity.openActivity(this, ForwardFragment.class, bundle);
    }

    /**
     * Needs a connected network and an unexpired file; either failure shows a toast and returns
     * before isDownloading is set, so the button keeps its idle label.
     */
    private void getFile() {
        if (!NetworkUtils.isConnected()) {
            mButtonView.setAlpha(1f);
            mButtonView.setEnabled(true);
            ToastUtil.showToast(getResources().getString(com.tencent.qcloud.tuikit.tuichat.R.string.net_error));
            return;
        }
        if (FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
            ToastUtil.showToast(R.string.file_expired);
            return;
        }
        DownloadParam param = new DownloadParam();
        param.setPassword(mFileViewInfo.password);
        param.setDownloadUrl(mFileViewInfo.fileUrl);
        param.setUuid(mFileViewInfo.fileUUID);
        param.setUuidType(MessageBaseElement.UUID_TYPE_VIDEO);
        param.setFileSavePath(mFileViewInfo.filePath);
        V2TIMValueCallback<DownloadProgressInfo> progress = new V2TIMValueCallback<DownloadProgressInfo>() {
            @Override
            public void onSuccess(DownloadProgressInfo progressInfo) {
                // Ignores empty updates and any that arrive after the screen has begun finishing.
                if (progressInfo == null || isFinishing()) {
                    return;
                }
                setDownloadProgress(progressInfo);
            }

            @Override
            public void onError(int code, String desc) {

            }
        };

        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The result is dropped if the screen is finishing; otherwise both flags switch to
                // the downloaded state before updateViews redraws.
                if (!isFinishing()) {
                    isDownloading = false;
                    fileDownload = true;
                    // For group messages, records the download so that if the local file later
                    // goes missing, updateViews shows the re-download label instead of the plain
                    // one.
                    if (!TextUtils.isEmpty(mFileViewInfo.groupId)) {
                        MessageImageSaveDbController
                                .Companion
                                .get()
                                .insertOrReplace(
                                        mFileViewInfo.groupId,
                                        mFileViewInfo.messageId,
                                        mFileViewInfo.tenantId,
                                        mFileViewInfo.fileUrl
                                );
                    }

                    if (!TextUtils.isEmpty(mFileViewInfo.fileUrl)) {
                        // The event key is the URL without BaseManager.fileDomain, e.g. fileDomain
                        // + "/x.zip" becomes "/x.zip".
                        String imageUrlKey = mFileViewInfo.fileUrl.replace(BaseManager.fileDomain, "");
                        EventBus.getDefault().post(new CoverUrlEvent(imageUrlKey));
                    }

                    updateViews();
                    // Opens the file on its own only while resumed; otherwise the user taps the
                    // now open-labelled button later.
                    if (isVisible) {
                        if (FileUtil.isZip(mFileViewInfo.fileName)) {
                            Intent intent = new Intent(FileViewActivity.this, FileFolderViewActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra(BUNDLE_KEY, mFileViewInfo);
                            startActivity(intent, bundle);
                        } else {
                            com.tencent.qcloud.tuicore.util.FileUtil.openFile(mFileViewInfo.filePath, mFileViewInfo.fileName);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (isFinishing()) {
                    return;
                }
                // Codes other than -1 are passed to HttpClientUtils.isResourceExpired.
                if (code != -1) {
                    HttpClientUtils.isResourceExpired(code);
                }
                isDownloading = false;
                File f = FileUtil.getPathToFile(mFileViewInfo.filePath + "_download");
                // A 403 deletes the partial file so the button resets to a fresh download; other
                // errors keep it, and updateViews offers resume.
                if (f != null && code == 403) {
                    f.delete();
                }
                updateViews();
            }
        };
        // Set before the request so the button acts as pause at once; the IMCallback subclasses
        // below only call super, passing results to the progress and completion callbacks above.
        isDownloading = true;
        MessageCenter.getInstance().downloadMessageElement(param, new IMCallback<DownloadProgressInfo>(progress) {
            @Override
            public void success(DownloadProgressInfo data) {
                super.success(data);
            }

            @Override
            public void fail(int code, String errorMessage) {
                super.fail(code, errorMessage);
            }
        }, new IMCallback(callback) {
            @Override
            public void fail(int code, String errorMessage) {
                super.fail(code, errorMessage);
            }

            @Override
            public void success(Object data) {
                super.success(data);
            }
        });
    }

    /**
     * Called on each progress update and reapplies the whole downloading layout, since updateViews
     * may have redrawn the button since the last one.
     */
    private void setDownloadProgress(DownloadProgressInfo progressInfo) {
        buttonCancel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        buttonViewBg.setVisibility(View.GONE);
        mButtonView.setAlpha(1f);
        mButtonView.setEnabled(true);
        mButtonView.setText(R.string.download_pause);
        mButtonView.setTextColor(getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_2D2D2D));
        // Percent is computed in long arithmetic: 512000 of 2048000 bytes gives 51200000 / 2048000
        // = 25.
        progressBar.setProgress((int) (progressInfo.getCurrentSize() * 100L / progressInfo.getTotalSize()));
    }


    /**
     * Picks one of four button states: on disk (zip-open or open-in-other-app), partial file
     * present (continue, with percent from its length), saved before (download again), or a plain
     * download.
     */
    private void updateViews() {
        mButtonView.setAlpha(1f);
        mButtonView.setEnabled(true);
        if (fileDownload) {
            if (FileUtil.isZip(mFileViewInfo.fileName)) {
                mButtonView.setText(R.string.zip_open);
            } else {
                mButtonView.setText(R.string.file_open_in_other_app);
            }
            mButtonView.setTextColor(getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
            buttonCancel.setVisibility(View.INVISIBLE);
            buttonViewBg.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The partial file path filePath + "_download" is the same one cancel and the 403 error
        // branch delete.
        if (FileUtil.getPathToFile(mFileViewInfo.filePath + "_download") != null) {
            mButtonView.setText(R.string.continue_downloading);
            progressBar.setVisibility(View.GONE);
            mButtonView.setTextColor(getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
            buttonViewBg.setVisibility(View.VISIBLE);
            buttonCancel.setVisibility(View.VISIBLE);
            File f = FileUtil.getPathToFile(mFileViewInfo.filePath + "_download");
            // A positive fileSize is required for the percent; example: 300 bytes written of 1200
            // gives 30000 / 1200 = 25.
            if (f != null && mFileViewInfo.fileSize > 0) {
                progressBar.setProgress((int) (f.length() * 100L / mFileViewInfo.fileSize));
            }
        } else {
            boolean isSavedToDownload = false;
            // The saved-download lookup runs only for group messages; for any other message the
            // plain download label is shown.
            if (!TextUtils.isEmpty(mFileViewInfo.groupId)) {
                isSavedToDownload = MessageImageSaveDbController
                        .Companion
                        .get()
                        .isSaved(mFileViewInfo.groupId, mFileViewInfo.messageId, mFileViewInfo.tenantId, mFileViewInfo.fileUrl);
            }
            if (isSavedToDownload) {
                tvAgain.setVisibility(View.VISIBLE);
                mButtonView.setText(R.string.file_download_open_again);
                mButtonView.setTextColor(getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
                progressBar.setVisibility(View.GONE);
                buttonViewBg.setVisibility(View.VISIBLE);
            } else {
                tvAgain.setVisibility(View.GONE);
                mButtonView.setText(R.string.file_download_open);
                mButtonView.setTextColor(getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
                progressBar.setVisibility(View.GONE);
                buttonViewBg.setVisibility(View.VISIBLE);
            }
            buttonCancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(FileViewActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    /**
     * Serializable description of the file passed through the Intent; the caller fills the public
     * fields, and the activity reads them but never saves them.
     */
    public static class FileViewInfo implements Serializable {

        public static final int FROM_DEFAULT = 0;
        public static final int FROM_GROUP_NOTICE = 1;
        public static final int FROM_H5 = 2;
        /**
         * Local save path; it is also the base of the partial "_download" path and the key for
         * stopping a transfer.
         */
        public String filePath;
        public String fileName;
        public long fileSize;
        public int tenantId;

        public String fileUUID;
        public String fileUrl;
        /**
         * Matched against revoke and delete event ID lists, while messageId is used for the
         * saved-download record.
         */
        public String msgId;
        public String groupId;
        public String myImUserId;
        public String password;
        /**
         * An empty value hides the expiry label; FileExpiryUtil checks it before download, forward
         * and cloud save.
         */
        public String expiryDate;
        /**
         * One of the three FROM_ constants; it decides whether the more menu and the expiry label
         * can appear.
         */
        public int fromSource = FROM_DEFAULT;
        public String messageId;
    }

}
