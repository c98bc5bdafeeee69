/*
 * Tracks how many members are selected and turns that count into a confirm label.
 */
package com.android.steadywork.viewmodel.state;

import com.android.steadywork.R;
import com.android.steadywork.app.App;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class AddGroupManagerViewModel extends BaseViewModel {

    /**
     * Rebuilt on every call and never cached: with a count of 3 it returns the localized done text
     * followed by "(3)".
     */
    @NotNull
    public final String getRightText(){
        return App.Companion.getInstance().getString(R.string.done)+"("+selectCount.get().intValue()+")";
    }

    @NotNull
    private final IntObservableField selectCount = new IntObservableField();

    @NotNull
    public final IntObservableField getSelectCount() {
        return selectCount;
    }


}
