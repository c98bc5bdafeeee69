/*
 * Tracks how many users are picked for muting and formats that count into a label.
 */
package com.android.steadywork.viewmodel.state;

import com.android.steadywork.R;
import com.android.steadywork.app.App;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class AddMuteUserViewModel extends BaseViewModel {
    /**
     * Same format as AddGroupManagerViewModel: a count of 5 yields the done string followed by
     * "(5)", recomputed on each call.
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
