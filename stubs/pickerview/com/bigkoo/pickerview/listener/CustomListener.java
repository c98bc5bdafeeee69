// Stand-in for Android-PickerView's CustomListener (as the app's copy has it): sets up a picker's
// custom layout, given the layout and the wheels it holds.
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.view.WheelTime;

public interface CustomListener {
    void customLayout(View v, WheelTime wheelTime);
}
