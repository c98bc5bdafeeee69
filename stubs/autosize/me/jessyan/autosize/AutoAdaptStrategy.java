// Stand-in for AutoSize's AutoAdaptStrategy: decides how each activity / fragment is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
