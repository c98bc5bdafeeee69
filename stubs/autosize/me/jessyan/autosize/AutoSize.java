// Stand-in for AutoSize's AutoSize: sets an activity's density so that the design size (in dp)
// spans the screen width or height, with text scaled by the system or the private font scale.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.util.SparseArray;

public final class AutoSize {

    private static final SparseArray<DisplayMetricsInfo> mCache = new SparseArray<>();

    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        AutoSizeConfig.getInstance().init(application);
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null) return;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() == null) checkAndInit(activity.getApplication());
        DisplayMetrics system = config.getApplication().getResources().getDisplayMetrics();
        int screenSize = isBaseOnWidth
                ? system.widthPixels
                : system.heightPixels;
        float fontScale = config.getPrivateFontScale() > 0 ? config.getPrivateFontScale()
                : (config.isExcludeFontScale() ? 1f
                : config.getInitScaledDensity() / config.getInitDensity());
        int key = Float.floatToIntBits(sizeInDp) * 31 + (isBaseOnWidth ? 1 : 0);
        key = key * 31 + screenSize;
        key = key * 31 + Float.floatToIntBits(fontScale);
        DisplayMetricsInfo info = mCache.get(key);
        if (info == null) {
            float density = screenSize / sizeInDp;
            info = new DisplayMetricsInfo(density, (int) (density * DisplayMetrics.DENSITY_DEFAULT), density * fontScale);
            mCache.put(key, info);
        }
        // This stub writes only density, densityDpi and scaledDensity, to the activity's and the
        // application's metrics. AutoSize itself can also set the Configuration's screenWidthDp
        // and screenHeightDp, which stay untouched here.
        apply(activity.getResources().getDisplayMetrics(), info);
        apply(config.getApplication().getResources().getDisplayMetrics(), info);
    }

    /** Gives [activity] the system density back. */
    public static void cancelAdapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() == null) return;
        DisplayMetricsInfo info = new DisplayMetricsInfo(
                config.getInitDensity(), config.getInitDensityDpi(), config.getInitScaledDensity());
        apply(activity.getResources().getDisplayMetrics(), info);
        apply(config.getApplication().getResources().getDisplayMetrics(), info);
    }

    private static void apply(DisplayMetrics metrics, DisplayMetricsInfo info) {
        metrics.density = info.getDensity();
        metrics.densityDpi = info.getDensityDpi();
        metrics.scaledDensity = info.getScaledDensity();
    }
}
