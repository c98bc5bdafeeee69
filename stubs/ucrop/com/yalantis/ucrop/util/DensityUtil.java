// Stand-in for uCrop's DensityUtil (com.github.yalantis:ucrop util, not served): dp to pixels.
package com.yalantis.ucrop.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
