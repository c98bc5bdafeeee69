/*
 * Shows a folder, or a zip archive unpacked into a sibling folder, as a name-sorted list the user
 * can drill into. onCreate reads the FileViewInfo from the intent and calls openFolder, which
 * either lists a ready folder at once or unpacks the archive on a background thread. For an
 * encrypted archive it asks for a password in a dialog and calls itself again once one is given.
 * EventBus revoke and delete events for the shown message close the screen.
 */
package com.tencent.qcloud.tuikit.tuichat.component.file;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.BuildConfig;
import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DialogUtil;
import com.android.steadywork.app.util.StatusBarUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageDeleteEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent;
import com.tencent.qcloud.tuikit.tuichat.util.NameComparator;

import com.tencent.qcloud.tuikit.tuichat.util.ThemeUtil;
import app.util.NightModeManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileFolderViewActivity extends AppCompatActivity {
    /**
     * Intent extra key for the serializable FileViewInfo; onCreate reads it, and item clicks write
     * it for nested views.
     */
    public static final String BUNDLE_KEY = "BUNDLE_KEY";

    private static final String TAG = "FileFolderViewActivity";

    private final FileListAdapter fileListAdapter = new FileListAdapter();
    /**
     * Password typed into the dialog, kept on the instance so the retried openFolder call can
     * apply it; empty means none has been entered yet.
     */
    private String password = "";

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(com.blankj.utilcode.util.LanguageUtils.attachBaseContext(newBase));
    }

    /**
     * When the shown message is among the revoked ids, shows the revoke alert, which finishes the
     * screen through its callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRevokeEvent event) {
        if (mFileViewInfo != null && event.getMsgIds().contains(mFileViewInfo.msgId)) {
            com.library.RevokeAlertDialog.show(this, event.isRevoke(), this::finish);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageDeleteEvent event) {
        try {
            if (mFileViewInfo != null && event.getMsgIds().contains(mFileViewInfo.msgId)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as one entry name holds the U+FFFD replacement character or cannot be
     * encoded as UTF-8, a sign that the current charset decoded the names badly.
     */
    private boolean hasGarbageFileName(ZipFile zipFile) throws ZipException {
        for (FileHeader fileHeader : zipFile.getFileHeaders()) {
            String fileName = fileHeader.getFileName();
            if (fileName.contains("\ufffd") ||
                    !Charset.forName("UTF-8").newEncoder().canEncode(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filled from the intent in onCreate and null before that, which is why both event handlers
     * test it first; openFolder and item clicks dereference it.
     */
    private FileViewActivity.FileViewInfo mFileViewInfo;

    private void openFolder() {
        boolean isZip = FileUtil.isZip(mFileViewInfo.fileName);
        // For an archive the target folder sits beside it and is named after the file without its
        // extension, e.g. /a/b/docs.zip named docs.zip unpacks into /a/b/docs; otherwise filePath
        // itself is the folder.
        File folder = isZip
                ? new File(new File(mFileViewInfo.filePath).getParentFile() + "/" + mFileViewInfo.fileName.replace("." + FileUtil.getFileExtension(mFileViewInfo.fileName), ""))
                : new File(mFileViewInfo.filePath);
        // Lists directly when this is not an archive, or when the archive was already unpacked
        // into a non-empty folder, so it is not extracted again.
        if (!isZip || (folder.exists() && folder.listFiles().length != 0)) {
            List<File> list = Arrays.stream(folder.listFiles()).toList();
            fileListAdapter.setNewInstance(sortFiles(list));
        } else {
            // Each call makes its own single-thread executor; shutdown right after submitting lets
            // the one task finish and then frees the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                try {
                    ZipFile zipFile = new ZipFile(mFileViewInfo.filePath);
                    // Names are read as GBK first; if that yields bad names, a fresh ZipFile is
                    // opened with UTF-8 so the headers are read again under the new charset.
                    zipFile.setCharset(Charset.forName("GBK"));
                    if (hasGarbageFileName(zipFile)) {
                        zipFile = new ZipFile(mFileViewInfo.filePath);
                        zipFile.setCharset(StandardCharsets.UTF_8);
                    }
                    if (zipFile.isEncrypted()) {
                        // With no password yet, asks for one on the UI thread and stops; the
                        // callback stores it and calls openFolder again, which finds the empty
                        // folder made above and retries the unpack.
                        if (TextUtils.isEmpty(password)) {
                            runOnUiThread(() -> DialogUtil.showInputPasswordDialog(this, password -> {
                                this.password = password;
                                openFolder();
                                return Unit.INSTANCE;
                            }));
                            return;
                        }
                        zipFile.setPassword(password.toCharArray());
                    }
                    for (FileHeader entry : zipFile.getFileHeaders()) {
                        // Skips any entry whose resolved path would land outside the target
                        // folder, such as one named ../x.
                        if (!isInsideFolder(folder, entry.getFileName())) {
                            continue;
                        }
                        zipFile.extractFile(entry, folder.getAbsolutePath());
                    }
                    List<File> list = Arrays.stream(folder.listFiles()).toList();
                    runOnUiThread(() -> fileListAdapter.setNewInstance(sortFiles(list)));
                } catch (ZipException e) {
                    // Only a wrong password leads to a retry: the partly filled folder is deleted
                    // so the next call does not list it as already unpacked, then the dialog and
                    // an error toast appear. Other errors are only printed and the list stays
                    // empty.
                    if (e.getType() == ZipException.Type.WRONG_PASSWORD) {
                        kotlin.io.FilesKt.deleteRecursively(folder);
                        runOnUiThread(() -> {
                            DialogUtil.showInputPasswordDialog(this, password -> {
                                this.password = password;
                                openFolder();
                                return Unit.INSTANCE;
                            });
                            ToastUtil.showToast(getString(R.string.password_error));
                        });
                    }
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Compares canonical paths, so .. segments are resolved first: with folder /a/b/docs, entry
     * sub/f.txt gives /a/b/docs/sub/f.txt and passes, while ../x gives /a/b/x and fails. The
     * appended separator stops /a/b/docs2 from matching, and an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, String entryName) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, entryName).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sorts the names with NameComparator, then rebuilds the list in that order through a
     * name-to-file map; an empty input yields an empty list.
     */
    private List<File> sortFiles(List<File> files) {
        Map<String, File> map = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
            map.put(file.getName(), file);
        }
        names.sort(NameComparator.INSTANCE);
        List<File> resultList = new ArrayList<>();
        for (String name : names) {
            resultList.add(map.get(name));
        }
        return resultList;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.tencent.qcloud.tuikit.tuichat.R.anim.translate_activity_out);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates only when uiMode equals exactly normal type with night off while
        // NightModeManager reports support, or normal type with night on while it reports none;
        // any other type bits never match.
        if (newConfig.uiMode == (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO) && NightModeManager.isNightModeSupported(this) || newConfig.uiMode == (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES) && !NightModeManager.isNightModeSupported(this)) {
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(com.tencent.qcloud.tuikit.tuichat.R.layout.activity_file_folder_view);
        ThemeUtil.applyTheme(this);
        if (BuildConfig.isWorkIM) {
            StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
            statusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil statusBarUtil = StatusBarUtil.INSTANCE;
            statusBarUtil.setDarkMode(this);
        }
        findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.view_status_bar).getLayoutParams().height = App.Companion.getStatusBarHeight();

        findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_cancel).setOnClickListener(view -> finish());

        mFileViewInfo = (FileViewActivity.FileViewInfo) getIntent().getSerializableExtra(BUNDLE_KEY);

        RecyclerView recyclerView = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(fileListAdapter);
        fileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            File item = fileListAdapter.getItem(position);
            FileViewActivity.FileViewInfo fileViewInfo = new FileViewActivity.FileViewInfo();
            fileViewInfo.filePath = item.getAbsolutePath();
            fileViewInfo.fileName = item.getName();
            fileViewInfo.fileSize = item.length();
            // Each child view gets a new FileViewInfo with its own path, name and size but the
            // parent's messageId.
            fileViewInfo.messageId = mFileViewInfo.messageId;
            // Directories and zip archives open in a new instance of this activity;
            // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
            // context, not an activity.
            if (item.isDirectory() || FileUtil.isZip(item.getName())) {
                Intent intent = new Intent(TUIChatService.getAppContext(), FileFolderViewActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra(FileFolderViewActivity.BUNDLE_KEY, fileViewInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIChatService.getAppContext().startActivity(intent, bundle);
            } else {
                com.tencent.qcloud.tuicore.util.FileUtil.openFile(fileViewInfo.filePath, fileViewInfo.fileName);
            }
        });

        openFolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
