/*
 * Keeps two bindable values for a publishing screen: whether publishing is allowed and a people
 * count.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class ActivityPushViewModel extends BaseViewModel {

    /**
     * Built with no initial value, unlike peopleNumber, which starts at 0.
     */
    @NotNull
    private final BooleanObservableField isCanPublish = new BooleanObservableField ();

    @NotNull
    private final IntObservableField peopleNumber = new IntObservableField(0);




    @NotNull
    public final IntObservableField getPeopleNumber() {
        return peopleNumber;
    }


    @NotNull
    public final BooleanObservableField isCanPublish() {
        return isCanPublish;
    }



}
