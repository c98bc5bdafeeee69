/*
 * Hosts the image editor: it decodes a downsampled source bitmap, routes toolbar actions to the
 * editor, and on save either writes the edited bitmap to an output Uri or opens a preview sheet.
 * In preview mode, the sheet can share the bitmap or save it to the gallery. State passes through
 * the ImageEditState singleton: a one-time cached bitmap, the output Uri, the preview flag, share
 * data and a cancel callback. The activity listens on EventBus while alive. A forward event whose
 * source matches the value the share button sends makes it share the last saved bitmap to contacts
 * and finish.
 */
package com.lanvitec;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.R;
import com.android.steadywork.app.manger.SubscriptionQRShareManager;
import com.android.steadywork.app.util.SavePicExtKt;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent;
import com.yalantis.ucrop.util.DensityUtil;

import com.lanvitec.core.EditMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lanvitec.core.AssetImageSource;
import com.lanvitec.core.FileImageSource;
import com.lanvitec.core.ImageSource;
import com.lanvitec.core.ImageUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.lanvitec.core.EditMode;

public class IMGEditActivity extends IMGEditBaseActivity {

    /**
     * The width and height limits bound the decoded size by choosing a sample factor, not by
     * scaling pixels afterwards.
     */
    public static final int MAX_WIDTH = 1024;
    public static final int MAX_HEIGHT = 1024;
    public MaterialDialog loadingDialog = null;
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    /**
     * Set by onSave. A later forward event reads it, so sharing sends the bitmap from the most
     * recent save.
     */
    public Bitmap bitmap;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onRegisterBus, so the destroyed activity stops
        // receiving forward events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRegisterBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public Bitmap loadSourceBitmap() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }

        // The cached bitmap is taken and cleared in one step, so it is used once and later loads
        // decode from the intent Uri.
        ImageEditState editState = ImageEditState.getInstance();
        Bitmap bitmap = editState.getCachedBitmap();
        editState.setCachedBitmap(null);
        if (bitmap != null) {
            return bitmap;
        } else {
            ImageSource source = null;
            Uri sourceUri = intent.getParcelableExtra(EXTRA_IMAGE_URI);
            if (sourceUri == null) {
                return null;
            }
            final String imagePath = sourceUri.getPath();
            final String scheme = sourceUri.getScheme();
            // Only file and asset schemes with a non-empty path yield a source; any other Uri
            // makes the method return null.
            if (!TextUtils.isEmpty(imagePath) && scheme != null) {
                if (scheme.equals("file")) {
                    source = new FileImageSource(sourceUri);
                } else if (scheme.equals("asset")) {
                    source = new AssetImageSource(this, sourceUri);
                }
            }

            if (source == null) {
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // This first pass only fills outWidth and outHeight in the options, which the
            // sample-size choice below relies on.
            options.inJustDecodeBounds = true;// 先获取原大小
            source.load(options);
            options.inJustDecodeBounds = false;
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            // For example, 3000x2000 gives a width scale of round(2.93)=3 and a height scale of
            // round(1.95)=2. The larger of the two computed sample sizes wins. An image within
            // 1024x1024 keeps inSampleSize 1.
            if (originalWidth > MAX_WIDTH) {
                int widthScale = Math.round(((float) originalWidth)
                        / ((float) MAX_WIDTH));
                options.inSampleSize = ImageUtils.calculateInSampleSize(widthScale);
            }
            if (originalHeight > MAX_HEIGHT) {
                int heightScale = Math.round(((float) originalHeight)
                        / ((float) MAX_HEIGHT));
                int maxInSampleSize = ImageUtils.calculateInSampleSize(heightScale);
                options.inSampleSize = Math.max(options.inSampleSize,
                        maxInSampleSize);
            }
            return source.load(options);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForwardEvent event) {
        // Only events carrying 16 are handled, the same value setupPreviewButtons passes when
        // starting a share.
        if (event.getSource() == 16) {
            SubscriptionQRShareManager.Companion.shareSubscriptionQRToContacts(event, bitmap, this);
            // Finishing here ends the preview flow after the share is sent.
            finish();
        }
    }

    @Override
    public void onShowMessage(EditMessage message) {
        editor.showToast(this, message);
    }

    @Override
    public void onDoneCurrentMode() {
        // Only these six drawing modes have a finish step; CLIP, NONE or any other mode does
        // nothing.
        EditMode mode = editor.getMode();
        if (mode == EditMode.DOODLE) {
            editor.finishDoodle();
        } else if (mode == EditMode.HIGHLIGHTER) {
            editor.finishHighlighter();
        } else if (mode == EditMode.MOSAIC) {
            editor.finishMosaic();
        } else if (mode == EditMode.ROUND) {
            editor.finishRound();
        } else if (mode == EditMode.BOX) {
            editor.finishBox();
        } else if (mode == EditMode.ARROW) {
            editor.finishArrow();
        }
    }

    @Override
    public void onCancelEdit() {
        // The callback hears of the cancel before the activity closes, so the caller is told
        // before this screen goes away.
        ImageEditState.getInstance().getCallback().onCancel();
        finish();
    }

    @Override
    public void onSave() {
        // The bitmap is kept both in the field and in the shared state, so the preview sheet and a
        // later forward event use this same image.
        bitmap = editor.getEditedBitmap();
        // 保存缓存
        ImageEditState.getInstance().setEditedBitmap(bitmap);
        if (ImageEditState.getInstance().isPreviewMode()) {
            // 预览模式，显示预览弹窗（不立即关闭Activity）
            showPreviewDialog(bitmap);
        } else {
            // 正常模式，直接保存并关闭
            boolean saveSuccess = saveBitmapToUri(bitmap, ImageEditState.getInstance().getOutputUri(),
                    "image/jpeg", 100);
            // If writing fails, no result is set and the activity stays open, so the user can try
            // again.
            if (saveSuccess) {
                setResult(RESULT_OK, new Intent().putExtra("output", ImageEditState.getInstance().getOutputUri()));
                finish();
            }
        }
    }

    @Override
    public void onModeChanged(EditMode mode) {
        // Choosing the mode that is already active turns it off, so toolbar buttons act as
        // toggles.
        if (editor.getMode() == mode) {
            mode = EditMode.NONE;
        }
        editor.setMode(mode);
        updateToolbar();
        // Entering CLIP switches to panel 1 right away.
        if (mode == EditMode.CLIP) {
            showPanel(1);
        }
    }

    @Override
    public void onUndo() {
        editor.undo();
    }

    @Override
    public void onRedo() {
        editor.redo();
    }

    @Override
    public void onRotateLeft() {
        editor.rotateLeft();
        // After rotating, the panel is reset to 1 while clipping, or to 0 otherwise.
        showPanel(editor.getMode() == EditMode.CLIP ? 1 : 0);
    }

    @Override
    public void onRotateRight() {
        editor.rotateRight();
        showPanel(editor.getMode() == EditMode.CLIP ? 1 : 0);
    }

    @Override
    public void onPenColorChanged(int checkedColor) {
        editor.setPenColor(checkedColor);
    }

    /**
     * 保存图片到指定 Uri（支持 SAF 目录或内容 Uri）
     *
     * @param bitmap   要保存的 Bitmap
     * @param uri      目标 Uri
     * @param mimeType 文件类型（如 "image/jpeg"、"image/png"）
     * @param quality  压缩质量（0-100，仅对 JPEG 有效）
     * @return 保存成功返回 true，失败返回 false
     */
    public final boolean saveBitmapToUri(Bitmap bitmap, Uri uri, String mimeType, int quality) {
        // The stream is closed in the finally block on every path, including the early false
        // returns and caught exceptions.
        OutputStream os = null;
        try {
            // 通过 ContentResolver 打开输出流（支持 SAF 的 document Uri）
            os = getContentResolver().openOutputStream(uri);
            if (os == null) {
                Log.e("BitmapUtils", "Failed to open output stream");
                return false;
            }

            // 压缩并写入数据
            boolean success;
            // The match ignores case, and any other value, including null, falls through to JPEG
            // at the given quality.
            if ("image/png".equalsIgnoreCase(mimeType)) {
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); // PNG 不支持质量参数
            } else {
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }

            // A compress failure returns false before the media scan, so the scan runs only for
            // written data.
            if (!success) {
                Log.e("BitmapUtils", "Failed to compress bitmap");
                return false;
            }

            // 通知系统媒体库更新（可选，让图片在相册中可见）
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{uri.getPath()},
                    new String[]{mimeType},
                    null
            );
            return true;

        } catch (SecurityException e) {
            // Permission and IO failures are logged and reported as false instead of being thrown
            // to the caller.
            Log.e("BitmapUtils", "Permission denied: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.e("BitmapUtils", "IO error: " + e.getMessage());
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e("BitmapUtils", "Error closing stream: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Any existing file at the path is removed first, and the same path string is returned whether
     * or not the write succeeded.
     */
    public String saveBitmapToFile(Bitmap bitmap, String file) {
        File myCaptureFile = new File(file);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
            // 压缩并写入数据
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public void showLoading(String tips) {
        // The dialog is built once and reused. Later calls only change the tips text and show it
        // again.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .cancelable(false)
                    .cornerRadius(20.0F, null)
                    .maxWidth(null, DensityUtil.dip2px(this, 150));
            DialogCustomViewExtKt.customView(loadingDialog, R.layout.loading_dialog, null, false, true, false, true);
        }
        TextView tv = DialogCustomViewExtKt.getCustomView(loadingDialog).findViewById(R.id.loading_tips);
        tv.setText(tips);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling it early or twice does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 预览弹窗专用处理
     */
    public final void showPreviewDialog(Bitmap previewBitmap) {
        // Opening a dialog on a finishing activity is skipped.
        if (this.isFinishing()) {
            return; // Activity 正在关闭，不执行任何操作
        }
        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog dialog = new MaterialDialog(this, bottomSheet);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_image_preview_edit, null, false, true, false, true);
        // A transparent sheet background lets the custom layout's own shape show.
        bottomSheet.setBackgroundColor(dialog.getView(), ContextCompat.getColor(this, R.color.transparent), 0f);
        // Buttons are wired once the preview layout is in place, so their views can be found.
        setupPreviewButtons(dialog, previewBitmap);
        dialog.show();
    }

    /**
     * 设置预览弹窗按钮
     */
    public final void setupPreviewButtons(MaterialDialog dialog,Bitmap previewBitmap) {
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        TextView shareButton = view.findViewById(R.id.tvText2);
        TextView saveButton = view.findViewById(R.id.tvText3);
        // Share closes only the sheet. The activity finishes later, when the forward event with 16
        // comes back through onMessageEvent.
        shareButton.setOnClickListener(v -> {
            SubscriptionQRShareManager.Companion.toShareSubscriptionQR(this,previewBitmap,ImageEditState.getInstance().getShareData(),16);
            dialog.dismiss();
        });

        // 保存按钮：保存+关闭Activity
        saveButton.setOnClickListener(v -> {
            showLoading("");
            // The loading dialog stays up until the gallery save calls back. The callback then
            // hides it and finishes the activity, returning null to meet the Kotlin function type.
            SavePicExtKt.saveImageToGallery(this, previewBitmap, this.getString(R.string.toast_save_success), () -> {
                dismissLoading();
                this.finish(); // 保存成功后关闭Activity
                return null;
            });
            // The sheet is closed at once, while the gallery save keeps running behind the loading
            // dialog.
            dialog.dismiss();
        });

        // 取消按钮：仅关闭弹窗
        ((TextView) view.findViewById(R.id.btn_cancel)).setOnClickListener(v -> {
            // Cancel leaves the activity open in the editor, so the user can keep editing or save
            // again.
            dialog.dismiss();
        });
    }
}
