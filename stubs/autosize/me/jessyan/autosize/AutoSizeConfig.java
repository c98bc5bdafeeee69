// Stand-in for AutoSize's AutoSizeConfig: the design size, font-scale settings and strategy that
// AutoSize applies to every activity it sees start; stop() / restart() pause and resume that.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private float initDensity;
    private int initDensityDpi;
    private float initScaledDensity;
    /**
     * The published AutoSize reads the design width and height at init from the manifest meta-data
     * design_width_in_dp and design_height_in_dp; this stub reads no manifest and keeps 360 by 640
     * dp unless a setter changes them.
     */
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    private boolean excludeFontScale;
    private float privateFontScale;
    private boolean customFragment;
    private boolean log;
    private boolean stopped;
    private AutoAdaptStrategy autoAdaptStrategy;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        if (this.application != null) return;
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initDensityDpi = metrics.densityDpi;
        initScaledDensity = metrics.scaledDensity;
        // The published default strategy leaves a screen marked CancelAdapt alone and gives a
        // CustomAdapt screen its own size; this one adapts every activity to the design width,
        // whatever it implements.
        autoAdaptStrategy = (target, activity) -> AutoSize.autoConvertDensity(activity, designWidthInDp, true);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl());
    }

    /** Stops adapting and gives [activity] back the system density. */
    public void stop(Activity activity) {
        stopped = true;
        if (activity != null) AutoSize.cancelAdapt(activity);
    }

    public void restart() {
        stopped = false;
    }


    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    /** A font scale of our own instead of the system's; 0 means the system's. */
    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        this.privateFontScale = privateFontScale;
        return this;
    }

    public float getPrivateFontScale() {
        return privateFontScale;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }


    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }


    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }


    public AutoSizeConfig setAutoAdaptStrategy(AutoAdaptStrategy autoAdaptStrategy) {
        this.autoAdaptStrategy = autoAdaptStrategy;
        return this;
    }

    AutoAdaptStrategy getAutoAdaptStrategy() {
        return autoAdaptStrategy;
    }

    Application getApplication() {
        return application;
    }

    float getInitDensity() {
        return initDensity;
    }

    int getInitDensityDpi() {
        return initDensityDpi;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }

    private final class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
        private void adapt(Activity activity) {
            if (!stopped && autoAdaptStrategy != null) autoAdaptStrategy.applyAdapt(activity, activity);
        }

        @Override
        public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
            adapt(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            adapt(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
