// Stand-in for androidx.draganddrop's DropHelper (not served): makes a view a drop target whose drops of
// the given MIME types reach the listener, through the platform's receive-content path.
package androidx.draganddrop;

import android.app.Activity;
import android.view.View;

import androidx.core.view.OnReceiveContentListener;
import androidx.core.view.ViewCompat;

public final class DropHelper {
    private DropHelper() {
    }

    public static void configureView(Activity activity, View dropTarget, String[] mimeTypes,
                                     Options options, OnReceiveContentListener onReceiveContentListener) {
        ViewCompat.setOnReceiveContentListener(dropTarget, mimeTypes, onReceiveContentListener);
    }

    public static final class Options {
        final int highlightColor;

        Options(int highlightColor) {
            this.highlightColor = highlightColor;
        }

        public static final class Builder {
            private int highlightColor;

            public Builder setHighlightColor(int highlightColor) {
                this.highlightColor = highlightColor;
                return this;
            }

            public Options build() {
                return new Options(highlightColor);
            }
        }
    }
}
