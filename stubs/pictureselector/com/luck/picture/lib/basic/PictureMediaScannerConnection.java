// Stand-in for PictureSelector v3's PictureMediaScannerConnection (not served): has a saved file scanned
// into the media store, so that the gallery shows it.
package com.luck.picture.lib.basic;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class PictureMediaScannerConnection {
    public PictureMediaScannerConnection(Context context, String path) {
        // A content Uri is in the media store already.
        if (path != null && Uri.parse(path).getScheme() == null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        }
    }
}
