/*
 * Holds bindable state for a publisher's more-options view: whether an extra view is visible,
 * do-not-disturb, starred, the user's member type and the label of an action button. The label
 * does not follow the member type on its own. setBtnName reads the current member type and writes
 * the matching string resource into btnName, so it must be called again after myMemberType
 * changes.
 */
package com.android.steadywork.viewmodel.state;

import com.android.steadywork.R;
import com.android.steadywork.app.App;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class PublisherMoreViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isVisMoreView;
    @NotNull
    private final BooleanObservableField isNoDisturb;
    @NotNull
    private final IntObservableField myMemberType;
    @NotNull
    private final StringObservableField btnName;
    @NotNull
    private final BooleanObservableField isStar;

    @NotNull
    public final StringObservableField getBtnName() {
        return this.btnName;
    }

    @NotNull
    public final IntObservableField getMyMemberType() {
        return this.myMemberType;
    }

    @NotNull
    public final BooleanObservableField isNoDisturb() {
        return this.isNoDisturb;
    }

    @NotNull
    public final BooleanObservableField isStar() {
        return this.isStar;
    }

    @NotNull
    public final BooleanObservableField isVisMoreView() {
        return this.isVisMoreView;
    }

    public PublisherMoreViewModel() {
        super();
        this.isVisMoreView = new BooleanObservableField();
        this.isNoDisturb = new BooleanObservableField();
        this.myMemberType = new IntObservableField(0);
        this.btnName = new StringObservableField();
        this.isStar = new BooleanObservableField();
    }

    // Member type 1 may delete the subscription; others may only unsubscribe
    public final void setBtnName() {
        // The strings are loaded through the application instance. With member type 1 the label is
        // delete_subscription. The starting value 0, like any other value, gives unsubscribe.
        this.btnName.set(this.myMemberType.get().intValue() == 1 ? App.Companion.getInstance().getString(R.string.delete_subscription) : App.Companion.getInstance().getString(R.string.unsubscribe));
    }
}
