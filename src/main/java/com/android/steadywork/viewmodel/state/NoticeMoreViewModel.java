/*
 * Holds three bindable toggles for a notice's options: pinned on top, do-not-disturb and starred.
 * Each is its own field, so changing one leaves the others as they are.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

import org.jetbrains.annotations.NotNull;

public final class NoticeMoreViewModel extends BaseViewModel {

    @NotNull
    private final BooleanObservableField isTop;
    @NotNull
    private final BooleanObservableField isNoDisturb;
    @NotNull
    private final BooleanObservableField isStar;

    @NotNull
    public final BooleanObservableField isNoDisturb() {
        return this.isNoDisturb;
    }

    @NotNull
    public final BooleanObservableField isStar() {
        return this.isStar;
    }

    @NotNull
    public final BooleanObservableField isTop() {
        return this.isTop;
    }

    public NoticeMoreViewModel() {
        super();
        // All three use the no-argument constructor, so each starts at the library default until a
        // caller sets it.
        this.isTop = new BooleanObservableField();
        this.isNoDisturb = new BooleanObservableField();
        this.isStar = new BooleanObservableField();
    }
}
