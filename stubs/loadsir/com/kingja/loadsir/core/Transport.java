// Stand-in for LoadSir's Transport: lets the caller adjust the view of a state page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
