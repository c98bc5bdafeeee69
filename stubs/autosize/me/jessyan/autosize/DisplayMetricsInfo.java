// Stand-in for AutoSize's DisplayMetricsInfo: the density values computed for one design size.
package me.jessyan.autosize;

public class DisplayMetricsInfo {

    private final float density;
    private final int densityDpi;
    private final float scaledDensity;

    public DisplayMetricsInfo(float density, int densityDpi, float scaledDensity) {
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
    }

    public float getDensity() {
        return density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }
}
