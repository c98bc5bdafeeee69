/*
 * Compresses one image given as a Uri with the Luban library and hands the caller a Uri for the
 * result. The Uri is turned into a file path, Luban runs with the application context, and its
 * callback reports either the compressed file's Uri or, on error, the Uri passed in. After a
 * success, the original and compressed images are measured by decoding only their bounds.
 */
package com.android.steadywork.app.util;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.android.steadywork.app.App;
import com.tencent.qcloud.tuicore.util.FileUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 鲁班压缩
public class LuBanUtils {
    public interface OnLubanListener {
        void onListener(Uri uri);
    }

    public void luban(final Uri uri, final OnLubanListener listener) {

        List<String> array = new ArrayList<>();
        array.add(FileUtil.getPathFromUri(uri));

        Luban.with(App.Companion.getInstance().getApplicationContext())
                .load(array)
                // GIF 和空路径不压缩
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File photos) {

                        // The caller gets the compressed file's Uri before the two images are
                        // measured.
                        listener.onListener(Uri.fromFile(photos));
                        showResult(new File(FileUtil.getPathFromUri(uri)), photos);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // On failure the caller still gets a Uri, the original one, so the flow
                        // can go on with the uncompressed image.
                        listener.onListener(uri);
                    }
                }).launch();
    }
    private void showResult(File photos, File photo) {
        int[] originSize = computeSize(photos);
        int[] thumbSize = computeSize(photo);
        // Shifting right by 10 divides the byte length by 1024, e.g. 204800 bytes gives 200k.
        String originArg = String.format(Locale.CHINA, "原图参数：%d*%d, %dk", originSize[0], originSize[1], photos.length() >> 10);
        String thumbArg = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", thumbSize[0], thumbSize[1], photo.length() >> 10);
    }
    private int[] computeSize(File srcImg) {
        int[] size = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight are filled without allocating
        // pixels; if decoding fails they are -1.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg.getAbsolutePath(), options);

        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }
}
