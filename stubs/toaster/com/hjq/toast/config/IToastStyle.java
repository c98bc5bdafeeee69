// Stand-in for Toaster's IToastStyle: builds the toast's view (a TextView, or a layout holding a
// TextView with id android.R.id.message) and says where the toast sits.
package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {

    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
